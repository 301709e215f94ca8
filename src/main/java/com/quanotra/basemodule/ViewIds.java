/*
 * Copies the view ids used by the base module's layouts from R.id into constants of the same name,
 * listed in alphabetical order and set when the class is loaded.
 */
package com.quanotra.basemodule;

/**
 * View ids of the base module layouts
 */
public final class ViewIds {
    /**
     * Each field equals the R.id field of the same name; a new id goes in under that name at its
     * alphabetical place, and an id renamed in the layouts must be renamed here too, or this class
     * no longer compiles.
     */
    public static final int ad_advertiser = R.id.ad_advertiser;
    public static final int ad_app_icon = R.id.ad_app_icon;
    public static final int ad_body = R.id.ad_body;
    public static final int ad_call_to_action = R.id.ad_call_to_action;
    public static final int ad_choices_container = R.id.ad_choices_container;
    public static final int ad_headline = R.id.ad_headline;
    public static final int ad_media = R.id.ad_media;
    public static final int ad_price = R.id.ad_price;
    public static final int ad_stars = R.id.ad_stars;
    public static final int ad_store = R.id.ad_store;
    public static final int drawer_layout = R.id.drawer_layout;
    public static final int error = R.id.error;
    public static final int etErrorView = R.id.etErrorView;
    public static final int fab = R.id.fab;
    public static final int flContent = R.id.flContent;
    public static final int ibSendException = R.id.ibSendException;
    public static final int llBottom = R.id.llBottom;
    public static final int llTop = R.id.llTop;
    public static final int native_ad_body = R.id.native_ad_body;
    public static final int native_ad_call_to_action = R.id.native_ad_call_to_action;
    public static final int native_ad_icon = R.id.native_ad_icon;
    public static final int native_ad_media = R.id.native_ad_media;
    public static final int native_ad_social_context = R.id.native_ad_social_context;
    public static final int native_ad_sponsored_label = R.id.native_ad_sponsored_label;
    public static final int native_ad_title = R.id.native_ad_title;
    public static final int nav_view = R.id.nav_view;
    public static final int toolbar = R.id.toolbar;
    public static final int tvErrorTitle = R.id.tvErrorTitle;
}
