/*
 * Abstract base activity that sets the native ad main layout, keeps its top and bottom
 * LinearLayouts for subclasses, and on a fresh start puts a LoadingFragment into the content
 * frame.
 */
package com.quanotra.basemodule.nativead;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;

import com.quanotra.basemodule.LayoutRes;
import com.quanotra.basemodule.ViewIds;
import com.quanotra.basemodule.activities.FacebookAdsActivity;
import com.quanotra.basemodule.loading.LoadingFragment;

public abstract class NativeAdvanceRecyleListMainActivity extends FacebookAdsActivity {
	protected LinearLayout bottomLayout;
    protected LinearLayout topLayout;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(LayoutRes.module_nativead_main);
        topLayout = findViewById(ViewIds.llTop);
        bottomLayout = findViewById(ViewIds.llBottom);
		// On recreation the fragment manager restores the fragment from saved state, so adding it
		// again would stack a second loading fragment.
		if (savedInstanceState == null) {
			LoadingFragment loadingFragment = new LoadingFragment();
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.add(ViewIds.flContent, loadingFragment);
			ft.commit();
		}
	}
}
