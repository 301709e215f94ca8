package com.quanotra.basemodule.loading;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.quanotra.basemodule.LayoutRes;

public class LoadingFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Native Ad Loading. Passing false attaches no view here; the fragment manager adds the
        // returned view to the container itself.
        return inflater.inflate(LayoutRes.module_nativead_loading_screen, container, false);
    }
}
