/*
 * Main camera list screen. onCreate injects a PresenterMain through Dagger, inflates the binding,
 * starts the presenter, asks for a review and sets up Appodeal interstitials. The ViewMain methods
 * init, initMenu and updateData hold the view work: toolbar, banner, options menu and a ViewPager
 * of sections. onStart and onStop register and unregister the presenter, and onStart also asks it
 * to load server camera data if needed. Back presses are consumed while the back stack is empty
 * and the presenter's isShowAd returns true.
 */
package com.oblaza.android.cameras.forms;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;

import com.appbrain.AdService;
import com.appbrain.AppBrain;
import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;
import com.garritia.cameras.tennessee.R;
import com.garritia.cameras.worldwebcams.databinding.ComponentAdmobBinding;
import com.garritia.cameras.worldwebcams.databinding.LayoutSystemCamerasListMainBinding;
import com.vs.cameras.AbstractVisionActivity;
import com.vs.cameras.core.ads.ControlAdSettings;
import com.vs.cameras.core.ads.ControlAdsBanner;
import com.vs.cameras.core.controls.ControlExceptions;
import com.vs.cameras.transformations.ZoomOutTransformation;
import com.vs.cameras.util.ControlReview;
import com.oblaza.android.cameras.config.ControlCamerasConfiguration;
import com.oblaza.android.core.MainApplication;
import com.oblaza.android.library.util.ControlDevice;
import com.oblaza.android.live.comp.ControlLoadBitmap;
import com.oblaza.android.sectionadapter.SectionsPagerAdapter;
import com.oblaza.android.system.ControlSystemBack;
import com.oblaza.cameras.di.component.AppComponent;
import com.oblaza.cameras.di.component.DaggerMainViewComponent;
import com.oblaza.cameras.di.module.MainViewModule;
import com.oblaza.cameras.mvp.PresenterMain;
import com.oblaza.cameras.mvp.ViewMain;

import io.multimoon.colorful.ColorfulKt;

import javax.inject.Inject;

public class ActivityShowCamerasMain2 extends AbstractVisionActivity implements ViewMain {

    /**
     * Constant true, so onKeyDown passes every key event to ControlSystemBack.
     */
    private static final boolean HANDLE_BACK_BUTTON = true;
    private static final String CONSENT = "consent";

    @Inject
    PresenterMain presenter;

    private Menu menuMain;

    private LayoutSystemCamerasListMainBinding binding;

    /**
     * Builds the intent that opens this screen, storing isForm as a boolean extra under the
     * CONSENT key.
     */
    public static Intent getIntent(Context context, boolean isForm){
        Intent intent = new Intent(context, ActivityShowCamerasMain2.class);
        intent.putExtra(CONSENT, isForm);
        return intent;
    }

    private void setupComponent(AppComponent appComponent) {
        DaggerMainViewComponent.builder()
                .appComponent(appComponent)
                .mainViewModule(new MainViewModule(this, this))
                .build()
                .inject(this);
    }

    @Override
    public void onBackPressed() {
        try {
            // On a crawler device the activity closes at once; otherwise the press reaches the
            // default handling only when isShowAd allows it, and any error goes to
            // ControlExceptions instead of crashing.
            if (ControlDevice.isCrawler()) {
                finish();
            } else if (isShowAd()) {
                super.onBackPressed();
            }
        } catch (Throwable e) {
            ControlExceptions.showThrowable(e);
        }
    }

    private boolean isShowAd() {
        // True when there is a fragment to pop or the presenter's isShowAd is false. Example: back
        // stack count 0 and presenter.isShowAd() true gives false, so the back press does nothing.
        return getSupportFragmentManager().getBackStackEntryCount() > 0 || !presenter.isShowAd();
    }

    @Override
    protected void onDestroy() {
        // Dropping the binding lets the view tree be released; init and updateData would throw if
        // called after this.
        binding = null;
        ControlLoadBitmap.restartPool(this);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection and inflation come first: the presenter calls below need the injected field,
        // and the ViewMain methods read binding.
        setupComponent(MainApplication.get(this).component());
        binding = LayoutSystemCamerasListMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        presenter.init();
        ControlReview.askForReview(this);
        // The AdMob network is turned off for Appodeal, and its videos are muted when call volume
        // is muted.
        Appodeal.disableNetwork(this, "admob");

        Appodeal.muteVideosIfCallsMuted(true);
        String appKey = ControlAdSettings.getAppodealId(this);

        int adTypes = 131;


        // These callbacks only print each interstitial event; none of them changes activity state.
        InterstitialCallbacks interstitialCallbacks = new InterstitialCallbacks() {
            @Override
            public void onInterstitialLoaded(boolean isPrecache) {
                System.out.println("ActivityShowCamerasMain2.onInterstitialLoaded");
            }

            @Override
            public void onInterstitialFailedToLoad() {
                System.out.println("ActivityShowCamerasMain2.onInterstitialFailedToLoad");
            }

            @Override
            public void onInterstitialShown() {
                System.out.println("ActivityShowCamerasMain2.onInterstitialShown");
            }

            @Override
            public void onInterstitialShowFailed() {
                System.out.println("ActivityShowCamerasMain2.onInterstitialShowFailed");
            }

            @Override
            public void onInterstitialClicked() {
                System.out.println("ActivityShowCamerasMain2.onInterstitialClicked");
            }

            @Override
            public void onInterstitialClosed() {
                System.out.println("ActivityShowCamerasMain2.onInterstitialClosed");
            }

            @Override
            public void onInterstitialExpired() {
                System.out.println("ActivityShowCamerasMain2.onInterstitialExpired");
            }
        };

        Appodeal.setInterstitialCallbacks(interstitialCallbacks);

        // The completion listener ignores the errors it receives and only prints.
        Appodeal.initialize(this, appKey, adTypes, errors -> {
            System.out.println("ActivityShowCamerasMain2.onInitializationFinished");
        });

    }

    @Override
    public void init() {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null){

            actionBar.setDisplayHomeAsUpEnabled(false);

            // The logo is set only when ControlLoadBitmap returns a drawable; the toolbar then
            // takes the dark shade of the theme's primary color.
            RoundedBitmapDrawable drawable = ControlLoadBitmap.getRoundedBitmapDrawable(this);
            if (drawable != null) {
                actionBar.setLogo(drawable);
            }
        }

        int color = ColorfulKt.Colorful().getPrimaryColor().getColorPack().dark().asInt();
        binding.toolbar.setBackgroundColor(color);

        ComponentAdmobBinding componentAdmob = binding.componentAdmob;
        // The banner is added only when the layout variant includes the ad component.
        if (componentAdmob != null) {
            ControlAdsBanner.addAdMob(componentAdmob.LinearLayoutSystemCustomView, this);
        }

        // Keeps one page on each side of the current page alive; the true argument draws pages in
        // reverse order while ZoomOutTransformation animates the swipe.
        binding.pager.setOffscreenPageLimit(1);
        binding.pager.setPageTransformer(true, new ZoomOutTransformation());

        // The title strip exists only in some layouts; when present it gets the accent color with
        // white text.
        if (binding.pagerTitleStrip != null){

            int colorAccent = ColorfulKt.Colorful().getAccentColor().getColorPack().normal().asInt();
            binding.pagerTitleStrip.setBackgroundColor(colorAccent);

            binding.pagerTitleStrip.setTextColor(Color.WHITE);
        }

        SectionsPagerAdapter sectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        binding.pager.setAdapter(sectionsPagerAdapter);
    }

    @Override
    public void initMenu() {
        // menuMain is set in onCreateOptionsMenu before presenter.initMenu() is called there, so
        // this inflates into that menu; with menuMain still null the inflate would fail.
        getMenuInflater().inflate(R.menu.main, menuMain);

        // Non-crawler devices get an extra item, labelled by AppBrain, that opens its offer wall
        // when clicked.
        if (!ControlDevice.isCrawler()) {
            AdService adsService = AppBrain.getAds();
            CharSequence label = adsService.getOfferWallButtonLabel(this);
            MenuItem menuShowOfferWall = menuMain.add(label);
            adsService.setOfferWallMenuItemClickListener(this, menuShowOfferWall);
        }
    }

    @Override
    public void updateData() {
        // Replacing the adapter rebuilds every page from current data instead of updating pages in
        // place.
        SectionsPagerAdapter sectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        binding.pager.setAdapter(sectionsPagerAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so registration lasts only while the activity is
        // started.
        presenter.register();
        presenter.loadServerCamerasDataIfNeeded();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.unregister();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (HANDLE_BACK_BUTTON) {
            // The return value of handleKeyDown is ignored; the default key handling always runs
            // after it.
            ControlSystemBack.handleKeyDown(keyCode, event, this);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Stored before presenter.initMenu() so initMenu() has a menu to fill; returning true
        // shows the menu.
        menuMain = menu;
        presenter.initMenu();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == R.id.linkPrivacy) {
            final String packageName = getApplicationContext().getPackageName();
            // Opens the privacy policy URL for this package in a browser.
            String url = ControlCamerasConfiguration.getPrivacyUrl(packageName);
            final Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(browserIntent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
