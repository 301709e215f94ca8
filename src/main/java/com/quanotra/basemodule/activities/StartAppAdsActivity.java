/*
 * Abstract base for screens that host ads in top and bottom containers around a content frame,
 * optionally inside a navigation drawer. onCreate picks the drawer layout when drawerMode is 35
 * and the plain content layout otherwise, finds the ad containers, observes the process lifecycle
 * to track foreground and background, and installs ForceCloseHandler for uncaught exceptions.
 * setContentView and findViewById are redirected to contentLayout, so subclass layouts land inside
 * the content frame and lookups search only it; findBaseViewById reaches the whole window.
 * drawerMode and adPlacement are read in onCreate, so subclasses set them before calling
 * super.onCreate. Subclasses supply the app name and ad unit ids and may override the empty ad
 * hooks.
 */
package com.quanotra.basemodule.activities;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.quanotra.basemodule.LayoutRes;
import com.quanotra.basemodule.ViewIds;
import com.quanotra.basemodule.activities.AdsLoader.AdPlacedOn;
import com.quanotra.basemodule.forceclose.ForceCloseHandler;
import com.quanotra.basemodule.util.AppUtils;

public abstract class StartAppAdsActivity extends LocationPermissionActivity
        implements LifecycleObserver, NavController.OnDestinationChangedListener {

    /**
     * Static, so these slot ids are shared across every instance; all start at -1.
     */
    public static int adSlot1Id = -1;
    public static int adSlot2Id = -1;

    public static int adSlot3Id = -1;
    public static int adSlot4Id = -1;

    public static int adSlot5Id = -1;
    public static int adSlot6Id = -1;

    public static int adSlot7Id = -1;
    public static int adSlot8Id = -1;

    public static int adSlot0Id = -1;
    public static int adSlot9Id = -1;

    public static String destroyedScreenName;
    public boolean adShown;
    public boolean interstitialAdsEnabled;
    public boolean adDismissed;

    /**
     * Flipped by the process-lifecycle callbacks below, so it reflects the whole app being in the
     * foreground or background, not just this activity.
     */
    protected boolean inBackground;
    /**
     * Stays null in drawer mode 35, which makes findViewById fall back to the window and
     * loadLayout do nothing.
     */
    protected FrameLayout contentLayout;
    protected FrameLayout topAdContainer;
    protected FrameLayout bottomAdContainer;
    public int interstitialAdFrequency = 1;
    protected int resumeAdFrequency = 1;
    protected Toolbar toolbar;
    public String screenTitle = "";
    protected DrawerLayout drawerLayout;
    protected NavigationView navigationView;
    public NavController navController;
    protected AppBarConfiguration appBarConfiguration;
    protected FloatingActionButton floatingActionButton;
    /**
     * -1 by default; only 35 selects the drawer layout in onCreate.
     */
    protected int drawerMode = -1;
    protected boolean resumedOnce;
    /**
     * Read once in onCreate to reveal the matching container; NONE leaves both containers at their
     * layout visibility.
     */
    public AdPlacedOn adPlacement = AdPlacedOn.NONE;
    /**
     * Remembered so loadLayout can remove a fragment shown through showFragment before it puts a
     * plain view in its place.
     */
    private Fragment currentFragment;
    protected ActionBarDrawerToggle drawerToggle;

    /**
     * Called on the process ON_START once onCreate has registered this instance as an observer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        inBackground = false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onMoveToBackground() {
        inBackground = true;
    }

    public boolean isMovedToBackground() {
        return inBackground;
    }

    public void refreshSecondaryAd() {
        AppUtils.isAdMobInterstitialFailed();
    }

    public void onAdEvent(int event) {
        AppUtils.isAdMobInterstitialFailed();
    }

    protected View addViewOnTop(View adView, boolean forceRefresh) {
        return attachView(topAdContainer, adView, AdPlacedOn.ON_TOP, forceRefresh);
    }

    protected View addBottomView(View adView, boolean forceRefresh) {
        return attachView(bottomAdContainer, adView, AdPlacedOn.ON_BOTTOM, forceRefresh);
    }

    public View findBaseViewById(int id) {
        return super.findViewById(id);
    }

    /**
     * Placements other than ON_TOP and ON_BOTTOM, such as NONE, add nothing.
     */
    public void addViewAtPlacement(View adView, AdPlacedOn placement, boolean forceRefresh) {
        if (placement == AdPlacedOn.ON_TOP) {
            addViewOnTop(adView, forceRefresh);
        } else if (placement == AdPlacedOn.ON_BOTTOM) {
            addBottomView(adView, forceRefresh);
        }
    }

    /**
     * Returns null without touching anything when either adView or the container is null;
     * otherwise the container ends up holding only adView.
     */
    private View attachView(ViewGroup adContainer, View adView, AdPlacedOn placedOn, boolean forceRefresh) {
        if (adView == null) {
            AppUtils.logMessage(this, false, "AddingOnTop", "Adding on top view is null.");
            return null;
        }
        if (adContainer == null) return null;
        // Clearing first keeps a single ad per container, even when the same view is attached
        // again.
        adContainer.removeAllViews();
        // A view can only have one parent, so detach it from the previous one first.
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adContainer.addView(adView);

        // runOnUiThread runs the redraw and relayout at once when already on the UI thread and
        // queues them otherwise.
        runOnUiThread(() -> {
            adContainer.postInvalidate();
            adContainer.requestLayout();
        });
        return adView;
    }

    public void inflateLayout(int layoutId) {
        final View view;
        try {
            // Inflated against contentLayout for its layout params but not attached; loadLayout
            // attaches it. contentLayout may be null here in drawer mode.
            view = getLayoutInflater().inflate(layoutId, contentLayout, false);
            loadLayout(view);
        } catch (Exception es) {
            AppUtils.logMessage(this, true, "Error: adding on middle", "Layout not find with layoutId, please check.");
        }
    }

    /**
     * Once the content frame exists, lookups search only it, so ids in the ad containers, toolbar
     * or drawer need findBaseViewById.
     */
    @Override
    public <T extends View> T findViewById(@IdRes int id) {
        if (contentLayout == null) {
            return super.findViewById(id);
        }
        return contentLayout.findViewById(id);
    }

    @Override
    public void finish() {
        super.finish();
        onActivityFinish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Uses the NavController in flContent with the drawer configuration from
        // setupDrawerNavigation, and falls back to the default up behaviour when it cannot
        // navigate up.
        NavController navController = Navigation.findNavController(this, ViewIds.flContent);
        return NavigationUI.navigateUp(navController, appBarConfiguration)
                || super.onSupportNavigateUp();
    }

    public void loadLayout(View view) {
        if (contentLayout == null) {
            return;
        }
        // A fragment from showFragment is removed before the plain view takes its place; commit is
        // asynchronous, so the removal happens after this method returns.
        if (currentFragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(currentFragment);
            transaction.commit();
        }
        contentLayout.removeAllViews();
        contentLayout.addView(view);
        contentLayout.postInvalidate();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (drawerToggle != null) {
            drawerToggle.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // In drawer mode contentLayout is left null, so setContentView does nothing and content
        // comes through the navigation host in flContent.
        if (drawerMode == 35) {
            super.setContentView(LayoutRes.module_main_nav_activity);
        } else {
            super.setContentView(LayoutRes.module_content_main);
        }
        // super.findViewById is used because the override would search contentLayout, which is not
        // set yet.
        topAdContainer = super.findViewById(ViewIds.llTop);
        bottomAdContainer = super.findViewById(ViewIds.llBottom);
        if (drawerMode != 35)
            contentLayout = super.findViewById(ViewIds.flContent);
        try {
            // Registration drives inBackground; a failure is swallowed, leaving inBackground
            // false.
            ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        } catch (Exception lifecyceEx) {
        }
        // Replaces the default handler for every thread in the process on each onCreate of any
        // subclass instance, and gives the handler this activity.
        Thread.setDefaultUncaughtExceptionHandler(new ForceCloseHandler(this));
        // A container is shown only if adPlacement was set before super.onCreate.
        if (adPlacement == AdPlacedOn.ON_BOTTOM) {
            bottomAdContainer.setVisibility(View.VISIBLE);
        } else if (adPlacement == AdPlacedOn.ON_TOP) {
            topAdContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // Balances the addObserver in onCreate; the process lifecycle outlives activities and
        // would keep notifying this one.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
        super.onDestroy();
    }

    public abstract String getAppName();

    public abstract String getBannerAdId();

    public abstract String getInterstitialAdId();

    public abstract String getNativeAdId();

    /**
     * Back-press hook of the ad activities.
     */
    public void showBackPressAd() {
    }

    /**
     * Interstitial hook of the ad activities; interval is the interstitial frequency.
     */
    public void showInterstitial(int interval) {
    }

    /**
     * Ad teardown that the ad activities run on destroy.
     */
    public void releaseAds() {
    }

    public void onActivityFinish() {
    }

    @Override
    public void setContentView(int layoutResID) {
        inflateLayout(layoutResID);
    }

    public void loadBannerAd() {
        if (!AppUtils.isAdMobBannerFailed()) {
        }
    }

    public void prepareInterstitialAd() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        AppUtils.isAdMobInterstitialFailed();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onPostCreate(savedInstanceState, persistentState);
        if (drawerToggle != null) {
            drawerToggle.syncState();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // resumedOnce is set on the first resume and never cleared, so the check below runs on every
        // resume.
        if (!resumedOnce) {
            resumedOnce = true;
        }
        if (resumedOnce) {
            AppUtils.haveAdMobAdsFailed();
        }
    }

    @Override
    public void setContentView(View view) {
        loadLayout(view);
    }

    public void showFragment(Fragment newFragment) throws IllegalAccessException, InstantiationException {

        currentFragment = newFragment;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(ViewIds.flContent, newFragment);
        transaction.commit();
    }

    /**
     * Same as setupDrawerNavigation with no header view.
     */
    protected void setupDrawerNavigationIds(int menuId, int navGraphId, int... appBarDestinations) {
        setupDrawerNavigation(menuId, navGraphId, null, appBarDestinations);
    }

    protected void setupDrawerNavigation(int menuId, int navGraphId, View headerView, int... appBarDestinations) {
        // Needs the drawer layout (drawerMode 35) in place, since the toolbar, fab, drawer and
        // navigation view found here are used directly.
        toolbar = findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        // The up arrow starts off; setupActionBarWithNavController below manages it per
        // destination.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        floatingActionButton = super.findViewById(ViewIds.fab);
        floatingActionButton.hide();


        drawerLayout = (DrawerLayout) findBaseViewById(ViewIds.drawer_layout);

        navigationView = (NavigationView) findBaseViewById(ViewIds.nav_view);
        if (headerView != null) {
            navigationView.addHeaderView(headerView);
        }
        navigationView.inflateMenu(menuId);

        // Destinations listed here are top-level: they show the drawer icon instead of an up
        // arrow.
        AppBarConfiguration.Builder appBarBuilder = new AppBarConfiguration.Builder(appBarDestinations);
        appBarBuilder.setOpenableLayout(drawerLayout);
        appBarConfiguration = appBarBuilder.build();
        NavController navController = Navigation.findNavController(this, ViewIds.flContent);
        navController.setGraph(navGraphId);
        this.navController = navController;
        // Destination changes are delivered to this activity's onDestinationChanged.
        navController.addOnDestinationChangedListener(this);

        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
        // Menu item ids in the navigation view are matched to graph destinations so selecting one
        // navigates there.
        NavigationUI.setupWithNavController(navigationView, navController);

    }

}
