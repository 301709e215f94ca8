/*
 * Loads one AdMob native ad and, when it arrives, inflates the module's native ad layout, binds
 * the ad into it through NativeAdBinder and makes it the container's only child. The held ad is
 * kept in nativeAd, which stops showNativeAd from loading again and is destroyed by releaseAd or
 * when a newer ad replaces it. Load failures are shown to the user in an error dialog.
 */
package com.quanotra.basemodule.admob;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.quanotra.basemodule.LayoutRes;
import com.quanotra.basemodule.activities.AdMobAdsActivity;
import com.quanotra.basemodule.activities.AdsLoader.AdPlacedOn;
import com.quanotra.basemodule.activities.StartAppAdsActivity;
import com.quanotra.basemodule.nativead.NativeAdBinder;
import com.quanotra.basemodule.util.Dialogs;

public class AdMobNativeAds {

    private NativeAd nativeAd;

    private AdMobAdsActivity activity;

    public AdMobNativeAds(AdMobAdsActivity activity) {
        this.activity = activity;
    }


    public void showNativeAd(ViewGroup adContainer, AdPlacedOn placement) {

        // No load while backgrounded or when adSlot1Id is 0, 2 or 3; once an ad is held, later
        // calls also return early.
        if (activity.isMovedToBackground()) {
            return;
        }

        if (StartAppAdsActivity.adSlot1Id == 3) {
            return;
        }

        if (StartAppAdsActivity.adSlot1Id == 2) {
            return;
        }


        if (StartAppAdsActivity.adSlot1Id == 0) {
            return;
        }

        if (nativeAd != null) {
            return;
        }
        loadNativeAd(adContainer);
    }

    @SuppressLint("MissingPermission")
    private void loadNativeAd(ViewGroup adContainer) {

        AdLoader.Builder builder = new AdLoader.Builder
                (activity, activity.getNativeAdId());

        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                boolean isDestroyed = false;
                // isDestroyed exists only from API 17, so older versions rely on the finishing and
                // configuration checks.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    isDestroyed = activity.isDestroyed();
                }
                // An ad arriving for a dying or recreating activity is destroyed at once instead
                // of being kept.
                if (isDestroyed || activity.isFinishing() || activity.isChangingConfigurations()) {
                    nativeAd.destroy();
                    return;
                }
                // Destroy the previous ad before keeping the new one.
                if (AdMobNativeAds.this.nativeAd != null) {
                    AdMobNativeAds.this.nativeAd.destroy();
                }


                AdMobNativeAds.this.nativeAd = nativeAd;
                // Inflated without a parent; the layout's root must be a NativeAdView for this
                // cast to succeed.
                @SuppressLint("InflateParams")
                NativeAdView adView = (NativeAdView) activity.getLayoutInflater()
                        .inflate(LayoutRes.module_nativead, null);
                NativeAdBinder.bindUnifiedAd(nativeAd, adView);

                // Show the ad.

                adContainer.removeAllViews();
                // removeAllViews just above clears the container, so the ad view becomes its only
                // child.
                adContainer.addView(adView);
            }
        });
        // Video in native ads starts muted.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();

        builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build());

        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Joins the failure's domain, code and message into one line for the dialog.
                String error =
                        String.format(
                                "domain: %s, code: %d, message: %s",
                                loadAdError.getDomain(),
                                loadAdError.getCode(),
                                loadAdError.getMessage());
                Dialogs.showError(activity, "Failed to load native ad " + "with error " + error);
            }
        });

        builder.build().loadAd(AdRequestFactory.buildAdRequest(activity));
    }

    /**
     * The reference stays set after destroy, so showNativeAd keeps returning early.
     */
    public void releaseAd() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    public void pause() {
    }

    public void resume() {
    }
}
