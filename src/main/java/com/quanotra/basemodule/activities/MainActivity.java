/*
 * Base screen that adds a review prompt to back navigation, plus app sharing and store links, on
 * top of the StartApp ad activity. Back presses from the system and from the back view both go
 * through handleBackPress. That method either shows the rate dialog once, or shows the back-press
 * ad and leaves the screen. Whether to prompt is decided by a counter persisted in AppStore and
 * compared with reviewThreshold.
 */
package com.quanotra.basemodule.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.quanotra.basemodule.R;
import com.quanotra.basemodule.data.AppStore;
import com.quanotra.basemodule.data.AppUsageTracker;
import com.quanotra.basemodule.util.AdvertIdManager;
import com.quanotra.basemodule.util.AppUtils;
import com.quanotra.basemodule.util.Dialogs;
import com.quanotra.basemodule.util.StoreLinks;

public abstract class MainActivity extends StartAppAdsActivity {

    /**
     * False by default, so no review prompt appears until a subclass sets it.
     */
    protected boolean reviewEnabled;
    protected int reviewThreshold = 2;
    private boolean backPressed;
    private boolean backHandled;
    private boolean resumed3;
    private boolean paused;

    // counts back presses and resets the counter once the threshold is reached
    private boolean shouldPromptReview() {
        // The counter starts at 1 when nothing is stored. With threshold 2, a stored 1 gives false
        // and stores 2; the next call reads 2, returns true and stores 1 again, so it asks on
        // every second call.
        int reviewsToAsk = AppStore.getInt(this, "REVIEW_TO_ASK", 1);
        boolean shouldAsk = reviewsToAsk >= reviewThreshold;
        AppStore.putInt(this, "REVIEW_TO_ASK", shouldAsk ? 1 : reviewsToAsk + 1);
        return shouldAsk;
    }

    /**
     * The first press that qualifies only shows the rate prompt and sets backHandled; every later
     * press shows the back-press ad and then leaves the screen. Both callers here set backPressed
     * before calling.
     */
    public void handleBackPress() {
        if (backHandled) {
            if (backPressed) {
                showBackPressAd();
                super.onBackPressed();
            }
        }
        else if (AppUsageTracker.getAskReview(this)
                || !reviewEnabled
                || !shouldPromptReview()
                || !AppUsageTracker.isFrequentUser(this)) {
            // Reached when any check fails. Because the chain stops at the first true term,
            // shouldPromptReview only runs and advances its counter when the review was not yet
            // asked and reviewEnabled is true.
            if (backPressed) {
                showBackPressAd();
                super.onBackPressed();
            }
        }
        else {
            backHandled = true;
            Dialogs.showRatePrompt(this);
        }
    }

    public String getShareText() {
        // Joins four string resources, the quoted app name and the app store link into one
        // message.
        return getString(R.string.msg_share_line1) + "\n" +
                getString(R.string.msg_share_line2) + " '"
                + getAppName() + "'.\n\n" +
                getString(R.string.msg_share_line3) + "\n\n" +
                getString(R.string.msg_share_line4) + "\n" +
                StoreLinks.getAppStoreUri(this);
    }

    public void openStorePage() {
        // Opens the store only when warnIfOffline returns false; a failed intent shows its message
        // in an error dialog.
        if (!AppUtils.warnIfOffline(this)) {
            try {
                final Uri marketUri = StoreLinks.getVendorStoreUri(this);
                startActivity(new Intent(Intent.ACTION_VIEW, marketUri));
            } catch (Exception e) {
                Dialogs.showError(this, e.getMessage());
            }
        }
    }

    protected void shareApp() {
        final String textToShare = getShareText();
        final Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, textToShare);
        // The share text doubles as the chooser title.
        startActivity(Intent.createChooser(sendIntent, textToShare));
    }

    public void back(View view) {
        backPressed = true;
        handleBackPress();
    }

    @Override
    public void finish() {
        super.finish();
        paused = resumed3 = false;
    }

    @Override
    public void onBackPressed() {
        backPressed = true;
        handleBackPress();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls getInstance early; the returned object is not used here.
        AdvertIdManager.getInstance(this);
    }

    @Override
    public void onDestroy() {
        paused = resumed3 = false;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (!paused)
            super.onPause();
        else {
            paused = true;
            super.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed3 = true;
        if (adShown && !resumed3)
            showInterstitial(resumeAdFrequency);
    }

    public void removeAds(View view) {
        try {
            // Opens the vendor content link; any failure goes to an error dialog, as in
            // openStorePage.
            final Uri marketUri = StoreLinks.getVendorContentUri(this);
            startActivity(new Intent(Intent.ACTION_VIEW, marketUri));
        } catch (Exception e) {
            Dialogs.showError(this, e.getMessage());
        }
    }

    public void share(View view) {
        shareApp();
    }

}
