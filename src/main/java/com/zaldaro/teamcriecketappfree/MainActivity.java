/*
 * Hosts the app's four main screens in one fragment container and switches between them from a
 * bottom navigation bar. Leaving the app runs an ad chain: a non-cancelable loading dialog appears
 * and a Facebook interstitial loads. If that fails, AdController is tried, and if that also fails,
 * a StartApp ad is shown. Each path ends by opening ExitActivity and finishing this activity.
 * Connectivity is checked on create and on every resume; when offline, a banner and a Retry
 * snackbar appear, and Retry restarts the activity. currentTab records the selected tab and
 * decides what the back button does.
 */
package com.zaldaro.teamcriecketappfree;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.startapp.android.publish.adsCommon.StartAppAd;

import unnamed.AdController;
import unnamed.AdEventListener;
import unnamed.AdRequest;
import unnamed.CricketHomeFragment;
import unnamed.MoreFragment;
import unnamed.RankingFragment;
import unnamed.RecentFragment;
import unnamed.SplashFragment;

public class MainActivity extends AppCompatActivity  {

    public BottomNavigationView bottomNavigation;
    public AdController adManager;
    public InterstitialAd interstitialAd;
    public Snackbar snackbar;
    /**
     * Built once in onCreate and shown by showExitDialog. Every ad path dismisses it before
     * showing an ad or leaving; being non-cancelable, back cannot close it.
     */
    public Dialog loadingDialog;
    /**
     * Holds "home", "more", "recent" or "ranking"; only "home" is ever compared against.
     */
    public String currentTab = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        // The dialog is created before any other step so that showExitDialog always finds it
        // ready.
        loadingDialog = new Dialog(this, R.style.Custom);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(R.layout.custom_loading_layout);

        checkConnection();


        currentTab = "home";
        // This goes through showFragment, so the start screen is also a back-stack entry and the
        // count is 1 right after startup.
        showFragment(new CricketHomeFragment());
        bottomNavigation = findViewById(R.id.navigation);
        bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                Fragment fragment = null;
                switch (item.getItemId()) {
                    case R.id.home:
                        // Clears the back stack before pushing a fresh home fragment, so returning
                        // home does not pile entries on top of the other tabs.
                        for (int i = 0; i < getSupportFragmentManager().getBackStackEntryCount(); i++) {
                            getSupportFragmentManager().popBackStack();
                        }
                        fragment = new CricketHomeFragment();
                        currentTab = "home";
                        break;
                    case R.id.more:
                        fragment = new MoreFragment();
                        currentTab = "more";
                        break;
                    case R.id.recent:
                        fragment = new RecentFragment();
                        currentTab = "recent";
                        break;
                    case R.id.ranking:
                        fragment = new RankingFragment();
                        currentTab = "ranking";
                        break;
                }
                // fragment stays null for an unmatched item id; showFragment then returns false,
                // and the bar leaves that item unselected.
                return showFragment(fragment);
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        checkConnection();
    }



    @Override
    public void onBackPressed() {
        System.gc();
        // Example: after startup and a tap on Recent, the stack holds two entries, so one pop runs
        // and home is reselected and shown. With one entry or on home, back starts the exit flow.
        if(!currentTab.equals("home")){
            if(getSupportFragmentManager().getBackStackEntryCount() > 1){
                for (int i = 0; i < getSupportFragmentManager().getBackStackEntryCount() - 1; i++) {
                    getSupportFragmentManager().popBackStack();
                }
                currentTab = "home";
                bottomNavigation.setSelectedItemId(R.id.home);
                showFragment(new CricketHomeFragment());
            } else{
                showExitDialog();
            }
        }else{
            showExitDialog();
        }

    }

    /**
     * Second ad source, reached only when the Facebook interstitial reports an error. The ad unit
     * id comes from a static field of SplashFragment.
     */
    public void initAdManager(){
        adManager = new AdController(this);
        adManager.setAdUnitId(SplashFragment.operateAdId);
        adManager.loadAd(
                new AdRequest.Builder()
                        .build()
        );
        adManager.setAdListener(
                new AdEventListener() {
                    @Override
                    public void onAdClosed() {
                        // Closing this ad ends the exit flow the same way a dismissed interstitial
                        // does.
                        Intent i = new Intent(MainActivity.this, ExitActivity.class);
                        startActivity(i);
                        finish();
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        // Third and last fallback, which always leaves the app.
                        exitWithAd();
                    }

                    @Override
                    public void onAdLeftApplication() {

                    }

                    @Override
                    public void onAdLoaded() {
                        // Dismisses the dialog only when an ad is really ready, so the loading
                        // screen stays up until something is shown.
                        if(adManager.isLoaded()) {
                            loadingDialog.dismiss();
                            adManager.show();
                        }
                    }

                    @Override
                    public void onAdOpened() {

                    }
                }
        );
    }

    /**
     * Sole entry into the exit chain; the dialog blocks the screen until an ad loads or exitWithAd
     * runs.
     */
    public final void showExitDialog() {
        loadingDialog.show();
        loadInterstitialAd();
    }

    /**
     * Every non-null call replaces the container and pushes an unnamed back-stack entry, including
     * home; onBackPressed relies on these counts. The commit is applied asynchronously.
     */
    public final boolean showFragment(Fragment fragment) {
        if(fragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_container, fragment);
            transaction.addToBackStack(null);
            transaction.commit();
            return true;
        }

        return false;
    }

    /**
     * Acts only when offline; the banner is never hidden here, so coming back online needs Retry,
     * which rebuilds the layout.
     */
    public void checkConnection() {
        if(!isNetworkAvailable(this)) {
            LinearLayout nointernet = findViewById(R.id.nointernet);
            showSnackbar("No Internet Connection!",nointernet);
            nointernet.setVisibility(View.VISIBLE);
        }
    }

    public final boolean isNetworkAvailable(Context mContext) {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives null and counts as offline; a connection still being set up
        // counts as available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public void showSnackbar(String message, LinearLayout parentView){
        // The snackbar is indefinite and stays until Retry is pressed. Retry relaunches with the
        // same intent, so onCreate runs the check again.
        snackbar = Snackbar.make(parentView, message, Snackbar.LENGTH_INDEFINITE)
                .setAction("Retry", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Restart the activity to retry the connection
                        finish();
                        startActivity(getIntent());
                        snackbar.dismiss();
                    }
                });
        snackbar.setActionTextColor(getResources().getColor(R.color.colorretry));

        snackbar.show();
    }
    /**
     * First link of the exit chain; a new interstitial is created on each call.
     */
    public void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this,
                SplashFragment.moLaAdId);
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Intent i = new Intent(MainActivity.this, ExitActivity.class);
                startActivity(i);
                finish();
                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Fall back to the other ad network
                initAdManager();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The dialog is dismissed first so it does not cover the ad.
                loadingDialog.dismiss();
                interstitialAd.show();
                // Interstitial ad is loaded and ready to be displayed
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };
        interstitialAd.setAdListener(interstitialAdListener);

        interstitialAd.loadAd();
    }

    /**
     * Starts ExitActivity and finishes first, then passes this finishing activity to StartApp to
     * show its ad.
     */
    public void exitWithAd() {
        loadingDialog.dismiss();
        Intent i = new Intent(MainActivity.this, ExitActivity.class);
        startActivity(i);
        finish();
        StartAppAd.showAd(this);
    }

}
