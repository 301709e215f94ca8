/*
 * Fills native ad views for two ad networks. createAdView inflates the Facebook native layout and
 * wraps it in a list holder, and bindAdView then fills that holder from a Facebook NativeAd and
 * registers the clickable views, so a row is created before it is bound. bindUnifiedAd works on a
 * Google NativeAdView: it links each asset slot to its child view by id, fills or hides each slot,
 * and attaches the ad last. All three methods are static and share no state.
 */
package com.quanotra.basemodule.nativead;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.VideoController;
import com.quanotra.basemodule.LayoutRes;
import com.quanotra.basemodule.StringIds;
import com.quanotra.basemodule.ViewIds;
import com.quanotra.basemodule.adapter.NativeAdListAdapter;

import java.util.ArrayList;
import java.util.List;

public class NativeAdBinder {
  public static void bindAdView(final Context context, final NativeAd ad, final NativeAdListAdapter.NativeAdHolder holder) {

    // Clears any options view from an earlier bind so a recycled holder does not show two. This
    // runs even when ad is null, in which case the text views keep whatever they held before.
    holder.adChoicesContainer.removeAllViews();

    if (ad != null) {
      holder.titleView.setText(ad.getAdvertiserName());
      holder.bodyView.setText(ad.getAdBodyText());
      holder.socialContextView.setText(ad.getAdSocialContext());
      holder.sponsoredLabelView.setText(StringIds.sponsored);
      holder.callToActionButton.setText(ad.getAdCallToAction());
      // INVISIBLE rather than GONE keeps the button's space, so the row layout does not shift
      // between ads with and without a call to action.
      holder.callToActionButton.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

      // Create the AdOptionsView
      AdOptionsView adOptionsView = new AdOptionsView(context, ad, holder.adLayout);
      // Index 0 places the options view first in its container.
      holder.adChoicesContainer.addView(adOptionsView, 0);

      // Register the icon, media and CTA views to listen for clicks.
      List<View> clickableViews = new ArrayList<>();
      clickableViews.add(holder.iconView);
      clickableViews.add(holder.mediaView);
      clickableViews.add(holder.callToActionButton);
      // The icon and media views are passed as asset views and are also in the clickable list, so
      // taps on them or on the button are handled by the ad.
      ad.registerViewForInteraction(holder.adLayout,holder.mediaView, holder.iconView, clickableViews);

    }
  }

  /**
   * Each asset view must be set on adView before its getter is used below, and setNativeAd runs
   * only after every slot has been filled.
   */
  public static void bindUnifiedAd(com.google.android.gms.ads.nativead.NativeAd unifiedNativeAd,
                                          NativeAdView adView) {

    // Set the media view.
    adView.setMediaView(adView.findViewById(ViewIds.ad_media));

    // Set other ad assets.
    adView.setHeadlineView(adView.findViewById(ViewIds.ad_headline));
    adView.setBodyView(adView.findViewById(ViewIds.ad_body));
    adView.setCallToActionView(adView.findViewById(ViewIds.ad_call_to_action));
    adView.setIconView(adView.findViewById(ViewIds.ad_app_icon));
    adView.setPriceView(adView.findViewById(ViewIds.ad_price));
    adView.setStarRatingView(adView.findViewById(ViewIds.ad_stars));
    adView.setStoreView(adView.findViewById(ViewIds.ad_store));
    adView.setAdvertiserView(adView.findViewById(ViewIds.ad_advertiser));

    ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
    // The media view is never hidden, so the layout must contain ViewIds.ad_media or this line
    // throws a NullPointerException.
    adView.getMediaView().setMediaContent(unifiedNativeAd.getMediaContent());

    // Hide each optional asset that the ad does not provide.
    if (unifiedNativeAd.getBody() == null) {
      // INVISIBLE keeps the slot's space, so text ads and full ads share one layout without
      // shifting.
      adView.getBodyView().setVisibility(View.INVISIBLE);
    } else {
      adView.getBodyView().setVisibility(View.VISIBLE);
      ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
    }

    if (unifiedNativeAd.getCallToAction() == null) {
      adView.getCallToActionView().setVisibility(View.INVISIBLE);
    } else {
      adView.getCallToActionView().setVisibility(View.VISIBLE);
      ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
    }

    if (unifiedNativeAd.getIcon() == null) {
      // Only the icon uses GONE, so a missing icon gives its space back instead of leaving a gap.
      adView.getIconView().setVisibility(View.GONE);
    } else {
      ((ImageView) adView.getIconView()).setImageDrawable(
              unifiedNativeAd.getIcon().getDrawable());
      adView.getIconView().setVisibility(View.VISIBLE);
    }

    if (unifiedNativeAd.getPrice() == null) {
      adView.getPriceView().setVisibility(View.INVISIBLE);
    } else {
      adView.getPriceView().setVisibility(View.VISIBLE);
      ((TextView) adView.getPriceView()).setText(unifiedNativeAd.getPrice());
    }

    if (unifiedNativeAd.getStore() == null) {
      adView.getStoreView().setVisibility(View.INVISIBLE);
    } else {
      adView.getStoreView().setVisibility(View.VISIBLE);
      ((TextView) adView.getStoreView()).setText(unifiedNativeAd.getStore());
    }

    // The rating is a Double and is converted to float for the RatingBar.
    if (unifiedNativeAd.getStarRating() == null) {
      adView.getStarRatingView().setVisibility(View.INVISIBLE);
    } else {
      ((RatingBar) adView.getStarRatingView())
              .setRating(unifiedNativeAd.getStarRating().floatValue());
      adView.getStarRatingView().setVisibility(View.VISIBLE);
    }

    if (unifiedNativeAd.getAdvertiser() == null) {
      adView.getAdvertiserView().setVisibility(View.INVISIBLE);
    } else {
      ((TextView) adView.getAdvertiserView()).setText(unifiedNativeAd.getAdvertiser());
      adView.getAdvertiserView().setVisibility(View.VISIBLE);
    }

    // Attach the native ad to the populated view.
    adView.setNativeAd(unifiedNativeAd);

    // Get the video controller for the ad.
    VideoController vc = unifiedNativeAd.getMediaContent().getVideoController();

    // Only ads with video get the callback, and its onVideoEnd only calls the default
    // implementation.
    if (vc.hasVideoContent()) {

      // Attach a video lifecycle callback.
      vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
        @Override
        public void onVideoEnd() {
          super.onVideoEnd();
        }
      });
    }
  }

	/**
	 * The inflater uses the parent's context. attachToRoot is false, so the caller adds the view.
	 * The cast requires the layout's root to be a NativeAdLayout, or it throws ClassCastException.
	 */
	public static NativeAdListAdapter.NativeAdHolder createAdView(Context context, ViewGroup parent) {
		final NativeAdLayout adView = (NativeAdLayout) LayoutInflater.from(parent.getContext())
				.inflate(LayoutRes.layout_native_facebook, parent, false);
		return new NativeAdListAdapter.NativeAdHolder(adView);
	}
}
