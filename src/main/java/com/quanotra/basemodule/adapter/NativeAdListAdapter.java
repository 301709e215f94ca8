/*
 * Wraps a caller's list for a RecyclerView and, once, at construction, splices Facebook native ads
 * from a NativeAdsManager into that same list, so ads and content share one index space.
 * getItemViewType marks ad entries as type 1, which sends creation and binding to NativeAdBinder;
 * every other position goes to the subclass's createViewHolder and bindViewHolder. Entries added
 * to the list later get no new ad slots.
 */
package com.quanotra.basemodule.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdsManager;
import com.quanotra.basemodule.ViewIds;
import com.quanotra.basemodule.activities.StartAppAdsActivity;
import com.quanotra.basemodule.nativead.NativeAdBinder;
import com.quanotra.basemodule.util.AppUtils;

import java.util.List;
import java.util.Vector;

public abstract class NativeAdListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the caller's list object itself, not a copy, so the inserted ads are visible to the
     * caller too.
     */
    protected List items;

    private Context context;

    private NativeAdsManager adsManager;

    public NativeAdListAdapter(Context context, List<?> items, NativeAdsManager adsManager) {
        this.context = context;
        this.items = items;
        this.adsManager = adsManager;

        insertAds();
    }

    private void insertAds() {
        // Insertion needs both a manager and adSlot7Id equal to 1; otherwise the reason is logged
        // and the list is left untouched.
        if (adsManager == null || StartAppAdsActivity.adSlot7Id != 1) {
            AppUtils.logMessage(context, false,
                    "NativeListAdsE",
                    "Could not showing as NativeAdsMgr is " +
                            (adsManager == null ? "null" : " not null") + " or " +
                            (StartAppAdsActivity.adSlot7Id == 1 ? "loaded"
                                    : "Error Code: " + StartAppAdsActivity.adSlot7Id) + " loaded."
                    , true);
            return;
        }
        // Ad slots at positions 2, 7, 12, ...
        Vector<Integer> positions = new Vector<>();
        // Collects original indices i from 1 up to size-1 where (i + 3) is a multiple of 5; for a
        // list of 10 items that gives 2 and 7.
        for (int i = 1; i < items.size(); i++) {

            if (i > 0 && ((i + 3) % 5) == 0) {
                positions.add(i);
            }
        }
        // Each insert shifts later entries right by one, so offSet adds the number of ads already
        // placed: for 10 items the ads land at indices 2 and 8. A null ad from the manager is
        // skipped without moving offSet.
        int offSet = 0;
        for (int i = 0; i < positions.size(); i++) {
            NativeAdBase nextNativeAd = adsManager.nextNativeAd();
            if (nextNativeAd != null) {
                // Detaches the ad from any view it was registered with before it is stored as list
                // data.
                nextNativeAd.unregisterView();
                items.add((positions.get(i) + offSet), nextNativeAd);
                offSet++;
            }
        }
    }


    public abstract RecyclerView.ViewHolder createViewHolder(ViewGroup parent, boolean isAd, int viewType);

    /**
     * Receives the full list with ads included, so position counts ad entries as well.
     */
    public abstract void bindViewHolder(Context context, List<?> items, RecyclerView.ViewHolder holder, int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == 1) {
            return NativeAdBinder.createAdView(context, parent);
        } else {
            // Only 0 reaches here, since getItemViewType returns 0 or 1 unless a subclass
            // overrides it.
            return createViewHolder(parent, false, viewType);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder.getItemViewType() == 1) {
            NativeAdBinder.bindAdView(context, (NativeAd) items.get(position), (NativeAdHolder) holder);
        } else {

            bindViewHolder(context, items, holder, position);
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {

        return (items.get(position) instanceof NativeAd || items.get(position) instanceof NativeAdHolder) ? 1 : 0;
    }


    /**
     * Caches the child views of one ad layout; a field stays null when the layout lacks the
     * matching id.
     */
    public static class NativeAdHolder extends RecyclerView.ViewHolder {

        public NativeAdLayout adLayout;

        public MediaView iconView;
        public TextView titleView;
        public TextView sponsoredLabelView;
        public TextView socialContextView;
        public TextView bodyView;
        public Button callToActionButton;
        public MediaView mediaView;
        public LinearLayout adChoicesContainer;


        public NativeAdHolder(NativeAdLayout layout) {
            super(layout);

            this.adLayout = layout;
            mediaView = layout.findViewById(ViewIds.native_ad_media);
            titleView = layout.findViewById(ViewIds.native_ad_title);
            bodyView = layout.findViewById(ViewIds.native_ad_body);
            socialContextView = layout.findViewById(ViewIds.native_ad_social_context);
            sponsoredLabelView = layout.findViewById(ViewIds.native_ad_sponsored_label);
            callToActionButton = layout.findViewById(ViewIds.native_ad_call_to_action);
            iconView = layout.findViewById(ViewIds.native_ad_icon);
            adChoicesContainer = layout.findViewById(ViewIds.ad_choices_container);
        }
    }

}
