// Stand-in for the AdColony SDK class of this name: a blank banner view.
package com.adcolony.sdk;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class AdColonyAdView extends FrameLayout {

    AdColonyAdView(Context context) {
        super(context);
    }

    /** Takes the view off its parent. */
    public void destroy() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
