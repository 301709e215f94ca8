/*
 * Screen built on the StartApp ad activity whose onCreate only defers to the superclass and whose
 * showInterstitial ignores every call.
 */
package com.quanotra.basemodule.activities;

import android.os.Bundle;

public abstract class SammatoAdsActivity extends StartAppAdsActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Override
    public void showInterstitial(int interval) {

    }
}
