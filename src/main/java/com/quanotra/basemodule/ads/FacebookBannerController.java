/*
 * Manages one Facebook banner ad kept in a static view, with its state kept in the shared
 * StartAppAdsActivity.adSlot3Id field. loadBanner builds the view on first use and requests an ad
 * only when the SDK reports the current one invalidated. The SDK then calls onAdLoaded, which
 * places the banner in the container last passed to showInContainer, or else at the activity's ad
 * placement. canShowBanner guards both placement paths and starts a new load when the view is
 * missing or invalidated. onError records an error or blocked state, and a click swaps in a fresh
 * banner through reloadBanner.
 */
package com.quanotra.basemodule.ads;

import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.quanotra.basemodule.IntegerIds;
import com.quanotra.basemodule.activities.FacebookAdsActivity;
import com.quanotra.basemodule.activities.StartAppAdsActivity;
import com.quanotra.basemodule.util.AppUtils;

// Banner status in StartAppAdsActivity.adSlot3Id: -1 reset, 0 loading, 1 loaded, 2 error, 3 blocked
public class FacebookBannerController implements AdListener {
    /**
     * Static, so every controller instance shares this one view, and destroyBanner clears it for
     * all of them.
     */
    private static AdView bannerView;
    private FacebookAdsActivity activity;
    /**
     * -1 means no container was chosen, so onAdLoaded falls back to addToActivityLayout;
     * showInContainer stores the id even when it cannot place the banner yet.
     */
    private int containerId = -1;

    public FacebookBannerController(FacebookAdsActivity activity) {
        this.activity = activity;
    }

    /**
     * Leaves nothing to do when no view exists; the field is nulled even if destroy throws, so the
     * next loadBanner always builds a new view.
     */
    public void destroyBanner() {
        if (bannerView == null)
            return;

        try {
            bannerView.destroy();
            // The dead view leaves the screen with it
            if (bannerView.getParent() != null)
                ((ViewGroup) bannerView.getParent()).removeView(bannerView);
        } catch (Exception ex) {
            AppUtils.logAndShow(activity, "FbAdBanner", "Destroy banner error: " + ex.getLocalizedMessage(), true);
        }
        bannerView = null;
    }

    public void loadBanner() {
        // Returns early in the background, and while the status is loading (0), error (2) or
        // blocked (3); after an error, a new load needs a reset to -1, which reloadBanner and
        // canShowBanner do.
        if(activity.isMovedToBackground())
            return;

        if (StartAppAdsActivity.adSlot3Id == 3
                || StartAppAdsActivity.adSlot3Id == 2
                || StartAppAdsActivity.adSlot3Id == 0)
            return;

        try {
            // Tablets, as told by the is_tablet resource, get the 90 dp-high size and other
            // devices the 50 dp one.
            AdSize bannerType = activity.getResources().getBoolean(IntegerIds.is_tablet) ? AdSize.BANNER_HEIGHT_90 : AdSize.BANNER_HEIGHT_50;
            if (bannerView == null) {
                bannerView = createAdView(bannerType);

                // These FrameLayout params with 5 dp margins replace the LinearLayout params that
                // createAdView set.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER;
                int bannerPadding = (int) AppUtils.dpToPx(5, activity);
                params.setMargins(bannerPadding, bannerPadding, bannerPadding, bannerPadding);
                bannerView.setLayoutParams(params);
            }
            // A request is made only for an invalidated ad; otherwise the existing ad is kept and
            // the status is left as it was.
            if (bannerView.isAdInvalidated()) {
                bannerView.loadAd(bannerView.buildLoadAdConfig().withAdListener(this).build());

                // Loading status makes later loadBanner calls return early until onAdLoaded or
                // onError changes it.
                StartAppAdsActivity.adSlot3Id = 0;
            }
        }
        catch (Exception ex) {
            AppUtils.logAndShow(activity, "FbAdBanner", "Banner initialize error: " + ex.getMessage(), true);
            // Error status blocks loadBanner until something resets the status to -1.
            StartAppAdsActivity.adSlot3Id = 2;
        }
    }

    public void reloadBanner() {
        // Throws away the current view and, unless the banner is blocked, resets the status to -1
        // so that loadBanner's guard lets the new load through.
        destroyBanner();
        if (StartAppAdsActivity.adSlot3Id != 3) {
            StartAppAdsActivity.adSlot3Id = -1;
            loadBanner();
        }
    }

    private boolean canShowBanner() {
        // Returns true only when the status is not 3, 2 or 0 and a view exists whose ad is not
        // invalidated. For example, status 1 with a null view resets to -1, starts a load and
        // returns false, so placement then waits for onAdLoaded.
        if (StartAppAdsActivity.adSlot3Id == 3) {
            AppUtils.logAndShow(activity, "FbAdBanner", "Facebook banner are blocked.", false);
            return false;
        }
        if (StartAppAdsActivity.adSlot3Id == 3 || StartAppAdsActivity.adSlot3Id == 2) {
            // A failed load (2) is retried here with a new banner, but the result stays false until
            // that new load reports success.
            if (StartAppAdsActivity.adSlot3Id == 2 && StartAppAdsActivity.adSlot3Id != 0)
                reloadBanner();
            return false;
        }
        if (StartAppAdsActivity.adSlot3Id == 0) return false;

        if (bannerView == null) {
            AppUtils.logAndShow(activity, "FbAdBanner", "Banner is null initializing again.", false);
            if (StartAppAdsActivity.adSlot3Id == 3) {
                AppUtils.logAndShow(activity, "FbAdBanner", "Facebook banner are blocked.", false);
                return false;
            } else {
                StartAppAdsActivity.adSlot3Id = -1;
                loadBanner();
                return false;
            }
        } else if (bannerView.isAdInvalidated()) {
            StartAppAdsActivity.adSlot3Id = -1;
            loadBanner();
            return false;
        }

        return true;
    }

    protected AdView createAdView(AdSize adSize) {
        // Uses the activity's banner id; the 10-pixel top and bottom margins set here are replaced
        // when loadBanner creates the view.
        AdView adView = new AdView(activity, activity.getBannerAdId(), adSize);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        params.setMargins(0, 10, 0, 10);
        adView.setLayoutParams(params);
        return adView;
    }

    public void addToActivityLayout() {
        // Adds nothing unless canShowBanner confirms there is a valid loaded view.
        if (!canShowBanner()) {
            return;
        }

        activity.addViewAtPlacement(bannerView, activity.adPlacement, true);
    }

    public void showInContainer(int containerId) {
        // The id is stored before the check so that onAdLoaded can retry placement in this
        // container.
        this.containerId = containerId;
        if (!canShowBanner()) {
            return;
        }

        ViewGroup container = (ViewGroup) activity.findBaseViewById(containerId);
        // A view can have only one parent, so the banner is detached from wherever it sits before
        // it is added to the container.
        ViewParent viewParent = bannerView.getParent();
        if (viewParent != null) {
            ((ViewGroup) viewParent).removeView(bannerView);
        }
        container.addView(bannerView);
    }

    @Override
    public void onLoggingImpression(Ad ad) {}

    @Override
    public void onAdClicked(Ad ad) {
        // A click discards the banner and loads a new one; this runs on the UI thread because
        // reloadBanner removes views.
        activity.runOnUiThread(() -> {
            try {
                reloadBanner();
            } catch (Exception ex) {
                AppUtils.logAndShow(activity, "BannerAdE", ex.getLocalizedMessage(), true);
            }
        });
    }

    @Override
    public void onAdLoaded(Ad ad) {
        AppUtils.logAndShow(activity, "FbAdBanner", "Facebook banner ad loaded.", false);
        // The status must become 1 before placement, or canShowBanner would still see 0 (loading)
        // and refuse.
        StartAppAdsActivity.adSlot3Id = 1;

        try
        {
            if(containerId != -1) {
                showInContainer(containerId);
            } else {
                addToActivityLayout();
            }
            bannerView.postInvalidate();
        } catch (Exception e) {
            AppUtils.logAndShow(activity, "FbAdBanner", e.toString(), true);
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        AppUtils.logAndShow(activity, "FbAdBanner", adError.getErrorMessage(), true);
        // A message ending in either blocked phrase sets 3, which stops every later load,
        // reloadBanner's included; any other error sets 2, which canShowBanner retries.
        StartAppAdsActivity.adSlot3Id = adError.getErrorMessage().endsWith("Placement is blocked") || adError.getErrorMessage().endsWith("Application is blocked")
                                            ? 3
                                            : 2;
    }
}
