/*
 * Manages a single adaptive AdMob banner view and serves as that view's own AdListener, so load
 * results come back to this object. loadBanner creates and requests the view, and onAdLoaded adds
 * it to the activity's ad placement on the UI thread; showBanner can re-add an existing loaded
 * view. The static StartAppAdsActivity.adSlot0Id, shared with other code, gates every load, and
 * both a load failure and destroy reset it and drop the view so a later loadBanner can start over.
 */
package com.quanotra.basemodule.admob;

import android.annotation.SuppressLint;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.quanotra.basemodule.activities.AdMobAdsActivity;
import com.quanotra.basemodule.activities.StartAppAdsActivity;
import com.quanotra.basemodule.util.AppUtils;

public class AdMobBannerAds extends AdListener {

    private static final String TAG = "AdmobAdBanner";
    protected AdView bannerView;
    private AdMobAdsActivity activity;

    public AdMobBannerAds(AdMobAdsActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns true only when a banner view exists, adSlot0Id is not 0, 2 or 3, and
     * bannerView.isLoading() is false. The paths that return false may start a load as a side effect.
     */
    private boolean canShowBanner() {


        if (StartAppAdsActivity.adSlot0Id == 3) {
            AppUtils.logAndShow(activity, TAG, "Admob banner are blocked.", false);
            return false;
        }

        if (StartAppAdsActivity.adSlot0Id == 3 ||
                StartAppAdsActivity.adSlot0Id == 2) {

            if (StartAppAdsActivity.adSlot0Id != 0) {
                loadBanner();
            }
            return false;
        }


        if (StartAppAdsActivity.adSlot0Id == 0) {
            return false;
        }


        // With no view, adSlot3Id is reset to -1 (unless it is 3) and a new load starts; false is
        // returned because the new view is still loading, and onAdLoaded adds it when it arrives.
        if (bannerView == null) {
            AppUtils.logAndShow(activity, TAG, "Banner is null initializing again.", false);
            if (StartAppAdsActivity.adSlot3Id == 3) {
                AppUtils.logAndShow(activity, TAG, "Admob banner are blocked.", false);
                return false;
            }
            StartAppAdsActivity.adSlot3Id = -1;
            loadBanner();
            return false;
        }

        if (bannerView.isLoading()) {
            return false;
        }

        return true;
    }

    /**
     * Builds an anchored adaptive size for the current orientation from the screen width in dp;
     * for example 1080 pixels at density 2.75 gives (int) 392.7 = 392.
     */
    private AdSize buildAdSize() {
        // Use the full screen width in dp as the ad width.
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        int errorCode = error.getCode();
        String cause;
        // Maps the load error code to a readable label for the log; codes outside 0 to 3 become
        // "Unknown error".
        if (errorCode == 0) {
            cause = "BannerAd-" + "Internal Error";
        } else if (errorCode == 1) {
            cause = "BannerAd-" + "Invalid request";
        } else if (errorCode == 2) {
            cause = "BannerAd-" + "Network error";
        } else if (errorCode == 3) {
            cause = "BannerAd-" + "No Fill";
        } else {
            cause = "BannerAd-" + "Unknown error";
        }
        // The later assignment overwrites the 2, so after a failure adSlot0Id ends at -1, and the
        // failed view is dropped, so loadBanner is allowed to retry.
        StartAppAdsActivity.adSlot0Id = 2;

        StartAppAdsActivity.adSlot0Id = -1;
        bannerView = null;
        AppUtils.logMessage(activity, true, TAG, cause + " error code: " + errorCode, true);
    }


    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        // destroy may already have dropped the view before this callback runs, in which case
        // nothing is added.
        if (bannerView != null) {

            activity.runOnUiThread(() -> {
                activity.addViewAtPlacement(bannerView, activity.adPlacement, true);
                bannerView.postInvalidate();
                bannerView.requestLayout();
            });
        }
    }

    /**
     * Releases the view and resets adSlot0Id and bannerView so the next loadBanner builds a fresh
     * one; a Throwable from destroy is only logged, so the reset still happens.
     */
    public void destroy() {
        if (bannerView != null) {
            try {
                bannerView.destroy();
            } catch (Throwable e) {

                AppUtils.logAndShow(activity, TAG, "Banner destory error: " + e.toString(), true);
            }
        }
        StartAppAdsActivity.adSlot0Id = -1;
        bannerView = null;

    }

    @SuppressLint("MissingPermission")
    public void loadBanner() {

        // No request is made while the activity is in the background, when adSlot0Id is 0, 2 or 3,
        // or while a view already exists, so at most one banner view is held.
        if (activity.isMovedToBackground()) {
            return;
        }


        if (StartAppAdsActivity.adSlot0Id == 3) {
            return;
        }

        if (StartAppAdsActivity.adSlot0Id == 2) {
            return;
        }


        if (StartAppAdsActivity.adSlot0Id == 0) {
            return;
        }

        if (bannerView != null) {
            return;
        }

        try {

            // Create an ad.
            bannerView = new AdView(activity);
            // Full width, content height, centred, with a 2 dp margin on every side.
            FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params1.gravity = Gravity.CENTER;
            int margin = (int) AppUtils.dpToPx(2f, activity);
            params1.setMargins(margin, margin, margin, margin);
            bannerView.setLayoutParams(params1);

            bannerView.setAdSize(buildAdSize());


            bannerView.setAdUnitId(activity.getBannerAdId());
            // Registers this object so onAdLoaded and onAdFailedToLoad above receive this view's
            // results.
            bannerView.setAdListener(this);

            bannerView.loadAd(AdRequestFactory.buildAdRequest(activity));

        } catch (Throwable e) {
            // Any Throwable while building or requesting the view is logged and swallowed.
            AppUtils.logMessage(activity, true, TAG, e.toString());
        }

    }


    /**
     * pauseBanner and resumeBanner forward lifecycle calls to the view and do nothing when none
     * exists.
     */
    public void pauseBanner() {
        if (bannerView != null) {
            bannerView.pause();
        }
    }

    public void resumeBanner() {
        if (bannerView != null) {
            bannerView.resume();
        }
    }


    public void showBanner() {
        if (!canShowBanner()) {
            return;
        }

        activity.addViewAtPlacement(bannerView, activity.adPlacement, true);
    }


    @Override
    public void onAdClicked() {
        super.onAdClicked();
    }
}
