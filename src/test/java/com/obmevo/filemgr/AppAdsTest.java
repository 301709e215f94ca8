package com.obmevo.filemgr;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.quanotra.basemodule.activities.StartAppAdsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppAdsTest {
    @Before
    public void freeSlots() {
        // The static slots outlive each test, so all three are reset to free (-1) before each one.
        StartAppAdsActivity.adSlot0Id = StartAppAdsActivity.adSlot1Id = StartAppAdsActivity.adSlot2Id = -1;
    }

    @Test
    public void fileMgrPlacesBannerAtBottomAndReleasesSlotsOnDestroy() {
        ActivityController<FileMgrActivity> c = Robolectric.buildActivity(FileMgrActivity.class).setup();
        ViewGroup bottom = (ViewGroup) c.get().findBaseViewById(R.id.llBottom);
        assertEquals(View.VISIBLE, bottom.getVisibility());
        // Runs queued main-thread work so the banner is in place before the children are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, bottom.getChildCount());
        assertTrue(bottom.getChildAt(0) instanceof AdView);
        // A second showBanner must not add another banner.
        c.get().showBanner();
        assertEquals(1, bottom.getChildCount());
        // Slots 1 and 2 are marked taken so destroy can be seen releasing them.
        StartAppAdsActivity.adSlot1Id = StartAppAdsActivity.adSlot2Id = 1;
        c.pause().stop().destroy();
        assertEquals(-1, StartAppAdsActivity.adSlot1Id);
        assertEquals(-1, StartAppAdsActivity.adSlot2Id);
    }

    @Test
    public void fileInfoBindsNativeAdHidingMissingAssets() throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "a.txt");
        assertTrue(file.createNewFile());
        FileInfoActivity activity = Robolectric.buildActivity(FileInfoActivity.class,
                new Intent().putExtra("filePath", file.getPath())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup container = (ViewGroup) activity.findBaseViewById(R.id.native_ad_container);
        NativeAdView ad = (NativeAdView) container.getChildAt(0);
        assertEquals(View.GONE, ad.getIconView().getVisibility());
        // Missing assets: the icon is removed (GONE) while the text views keep their space
        // (INVISIBLE).
        assertEquals(View.INVISIBLE, ad.getBodyView().getVisibility());
        assertEquals(View.INVISIBLE, ad.getCallToActionView().getVisibility());
        assertEquals(View.INVISIBLE, ad.getAdvertiserView().getVisibility());
    }
}
