/*
 * Shows a live cricket scorecard of up to four innings, fetched as JSON through Volley and
 * refreshed while the fragment is resumed, with ads from several SDKs around it. onCreateView
 * binds the views, starts the banner ad and posts a first fetch after 500 ms, and that fetch also
 * starts a 3000 ms chain through scheduleScorecardRefresh; a swipe triggers an extra fetch.
 * fetchScorecard rebuilds the request URL, and its response listener clears and refills eight
 * shared lists of batting and bowling rows that the RecyclerView adapters read. Tapping an innings
 * header records the choice in the inn*Selected flags and starts an interstitial; that innings is
 * revealed only once the Facebook ad is dismissed, the AdController ad closes, or the StartApp
 * step runs. Banner and native ads fall back from the Facebook SDK to AdMob when the Facebook ad
 * reports an error.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.zaldaro.teamcriecketappfree.LiveActivity;
import com.zaldaro.teamcriecketappfree.R;
import com.zaldaro.teamcriecketappfree.StActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

public class LiveScorecardFragment extends Fragment {

    /**
     * Gate for the timed fetches: 1 while the view is created or resumed, 2 after onPause or
     * onStop, and 0 before onCreateView runs. Only the runnables in onCreateView and
     * scheduleScorecardRefresh read it, so swipe-to-refresh fetches whatever its value.
     */
    public int resumeState;
    // Runs the first fetch and the refresh loop of the current view
    public Handler refreshHandler = new Handler();
    /**
     * Root of the layout inflated in onCreateView. The ad callbacks find their containers through
     * it rather than through cached fields, so they act on whichever view was inflated last.
     */
    public View rootView;
    /**
     * 1 until the first response of the current view reaches the success listener, then 2. This
     * makes refreshFacebookNativeAd run once per view instead of on every 3000 ms refresh. It
     * flips before the JSON is parsed, so a malformed first response still uses up that view's one
     * native-ad request.
     */
    public int firstLoadPending;
    /**
     * AdMob native ad currently placed in the native container. The load callback destroys the
     * previous ad before storing a new one, so this field holds at most one.
     */
    public UnifiedNativeAd currentAdmobAd;
    public LinearLayout nativeAdView;
    /**
     * Most recent Facebook native ad. onAdLoaded compares the loaded ad with this field and
     * ignores callbacks for any older instance.
     */
    public com.facebook.ads.NativeAd facebookNativeAd;
    public com.facebook.ads.NativeAdLayout nativeAdContainer;
    /**
     * Its spinner is stopped on each of the three result paths in fetchScorecard: success, parse
     * failure and request error.
     */
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Overlay raised while an innings tap waits for an interstitial. Every fetch result also hides
     * it, so a response that arrives during that wait hides it early.
     */
    public LinearLayout progressLayout;
    /**
     * Made visible on a request error, a parse error or a response without Innings, and hidden
     * again by the next response that has Innings.
     */
    public LinearLayout notFoundLayout;
    /**
     * Has to be found before loadFacebookBannerAd runs, because that method adds the Facebook
     * banner to it.
     */
    public LinearLayout bannerContainer;
    public com.facebook.ads.AdView facebookBannerAd;
    /**
     * Receives the banner view created in loadAdmobBanner.
     */
    public FrameLayout admobBannerContainer;
    public AdMobBannerView admobBannerAd;
    /**
     * Interstitial of the latest innings tap; showFacebookInterstitial destroys the earlier one
     * before replacing it.
     */
    public com.facebook.ads.InterstitialAd facebookInterstitialAd;
    /**
     * Second interstitial in the chain, created only after the Facebook interstitial reports an
     * error; its own load failure leads on to showStartAppAd.
     */
    public AdController fallbackInterstitialAd;

    //Card Recycler View
    public RecyclerView inning1BatsmenView;
    /**
     * The eight row lists are created once with the fragment and never reassigned in this class.
     * Each fetch hands the same list objects to new adapters, and the response listener clears and
     * refills them in place, so any adapter bound to a list reads its current rows.
     */
    public List<BatsmanScore> inning1BatsmenList = new ArrayList<>();
    public RecyclerView inning1BowlersView;
    public List<BowlerScore> inning1BowlersList = new ArrayList<>();

    public RecyclerView inning2BatsmenView;
    public List<BatsmanScore2> inning2BatsmenList = new ArrayList<>();
    public RecyclerView inning2BowlersView;
    public List<BowlerScore2> inning2BowlersList = new ArrayList<>();

    public RecyclerView inning3BatsmenView;
    public List<BatsmanScore3> inning3BatsmenList = new ArrayList<>();
    public RecyclerView inning3BowlersView;
    public List<BowlerScore3> inning3BowlersList = new ArrayList<>();

    public RecyclerView inning4BatsmenView;
    public List<BatsmanScore4> inning4BatsmenList = new ArrayList<>();
    public RecyclerView inning4BowlersView;
    public List<BowlerScore4> inning4BowlersList = new ArrayList<>();

    /**
     * Created on the first fetchScorecard call and reused by every later fetch of the same
     * fragment instance.
     */
    public RequestQueue requestQueue;

    /**
     * Filled from header.status of each response; keeps its previous text when a response has no
     * header.
     */
    public TextView statusText;
    public TextView inning1TeamName;
    public TextView inning1Run;
    public TextView inning1ExtrasTotal;
    /**
     * Text of the extras breakdown, built in fetchScorecard from the innings extras object.
     */
    public TextView inning1Extras;
    public TextView inning2TeamName;
    public TextView inning2Run;
    public TextView inning2ExtrasTotal;
    public TextView inning2Extras;
    public TextView inning3TeamName;
    public TextView inning3Run;
    public TextView inning3ExtrasTotal;
    public TextView inning3Extras;
    public TextView inning4TeamName;
    public TextView inning4Run;
    public TextView inning4ExtrasTotal;
    public TextView inning4Extras;

    /**
     * Expandable body of each innings. Each reveal branch sets exactly one of them VISIBLE and the
     * other three GONE, and tapping an open innings hides all four.
     */
    public LinearLayout inn1ViewLayout;
    public LinearLayout inn2ViewLayout;
    public LinearLayout inn3ViewLayout;
    public LinearLayout inn4ViewLayout;
    /**
     * Selection flags for the innings taps: the tapped innings gets 1 and the other three get 2,
     * and the ad callbacks reveal the first innings, in order 1 to 4, whose flag is 1. All four
     * are 0 until the first tap, and then no reveal branch matches.
     */
    public int inn1Selected;
    public int inn2Selected;
    public int inn3Selected;
    public int inn4Selected;

    /**
     * Tappable innings headers. fetchScorecard makes the header of each innings present in a
     * response visible, and nothing in this class hides them again.
     */
    public LinearLayout inn1ClickLayout;
    public LinearLayout inn2ClickLayout;
    public LinearLayout inn3ClickLayout;
    public LinearLayout inn4ClickLayout;

    /**
     * Two decoded pieces of the scorecard URL, rebuilt by initMatchKeys before each fetch.
     * decodeUrlPartOne and decodeUrlPartTwo also write these fields directly while they build
     * their strings.
     */
    public String urlPartOne;
    public String urlPartTwo;

    /**
     * Public no-argument constructor, which the framework uses to recreate fragments; all state is
     * set up in onCreateView.
     */
    public LiveScorecardFragment() {
    }

    // Marks the fragment as inactive so the periodic refresh skips fetching.
    @Override
    public void onPause() {
        resumeState = 2;
        super.onPause();
    }

    /**
     * Same effect as onPause: the refresh loop keeps ticking but skips fetching until onResume sets
     * the state back to 1.
     */
    @Override
    public void onStop() {
        resumeState = 2;
        super.onStop();
    }

    // Marks the fragment as active again so the periodic refresh fetches.
    @Override
    public void onResume() {
        // Set before super.onResume(); if the refresh chain is running, its next tick, at most
        // 3000 ms away, fetches again.
        resumeState = 1;

        super.onResume();

    }

    // Ends the refresh loop with the view it fetches for, so a new view runs the only loop.
    @Override
    public void onDestroyView() {
        // Passing null clears every pending runnable and message of this handler, which covers
        // both the initial 500 ms runnable and the pending link of the 3000 ms chain.
        refreshHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * Builds the scorecard view and wires its inputs. bannerContainer is found before
     * loadFacebookBannerAd, which adds to it. The URL parts are decoded before any fetch can read
     * them. All the views below are found before the first fetch, which runs only from the
     * runnable posted at the end, after this method has returned.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        rootView = inflater.inflate(R.layout.fragment_live_scorecard, container, false);

        // Reset for each new view, so the native ad is requested again on the first response after
        // the view is recreated.
        firstLoadPending = 1;

        progressLayout = rootView.findViewById(R.id.l_scorecard_progressbar);
        notFoundLayout = rootView.findViewById(R.id.live_scorecard_notfound);
        bannerContainer = rootView.findViewById(R.id.banner_container_scorecard);
        loadFacebookBannerAd();

        initMatchKeys();

        // Marks the new view active, so the 500 ms runnable fetches and starts the refresh chain.
        resumeState = 1;

        inning1BatsmenView = rootView.findViewById(R.id.inning1_card_recycler);
        inning1BowlersView = rootView.findViewById(R.id.inning1_card_recycler_bowl);
        statusText = rootView.findViewById(R.id.l_scorecard_status);
        inning1TeamName = rootView.findViewById(R.id.inning1_tname);
        inning1Run = rootView.findViewById(R.id.inning1_run);
        inning1ExtrasTotal = rootView.findViewById(R.id.inn1_extras_total);
        inning1Extras = rootView.findViewById(R.id.inn1_extras);

        inning2BatsmenView = rootView.findViewById(R.id.inning2_card_recycler);
        inning2BowlersView = rootView.findViewById(R.id.inning2_card_recycler_bowl);
        inning2TeamName = rootView.findViewById(R.id.inning2_tname);
        inning2Run = rootView.findViewById(R.id.inning2_run);
        inning2ExtrasTotal = rootView.findViewById(R.id.inn2_extras_total);
        inning2Extras = rootView.findViewById(R.id.inn2_extras);

        inning3BatsmenView = rootView.findViewById(R.id.inning3_card_recycler);
        inning3BowlersView = rootView.findViewById(R.id.inning3_card_recycler_bowl);
        inning3TeamName = rootView.findViewById(R.id.inning3_tname);
        inning3Run = rootView.findViewById(R.id.inning3_run);
        inning3ExtrasTotal = rootView.findViewById(R.id.inn3_extras_total);
        inning3Extras = rootView.findViewById(R.id.inn3_extras);

        inning4BatsmenView = rootView.findViewById(R.id.inning4_card_recycler);
        inning4BowlersView = rootView.findViewById(R.id.inning4_card_recycler_bowl);
        inning4TeamName = rootView.findViewById(R.id.inning4_tname);
        inning4Run = rootView.findViewById(R.id.inning4_run);
        inning4ExtrasTotal = rootView.findViewById(R.id.inn4_extras_total);
        inning4Extras = rootView.findViewById(R.id.inn4_extras);


        inn1ViewLayout = rootView.findViewById(R.id.inn1_view_layout);
        inn2ViewLayout = rootView.findViewById(R.id.inn2_view_layout);
        inn3ViewLayout = rootView.findViewById(R.id.inn3_view_layout);
        inn4ViewLayout = rootView.findViewById(R.id.inn4_view_layout);

        inn1ClickLayout = rootView.findViewById(R.id.inn1_click);
        inn2ClickLayout = rootView.findViewById(R.id.inn2_click);
        inn3ClickLayout = rootView.findViewById(R.id.inn3_click);
        inn4ClickLayout = rootView.findViewById(R.id.inn4_click);
        // Each of the four header listeners follows one pattern. If its body is hidden, it records
        // the choice and starts the interstitial flow, which raises the progress overlay and
        // reveals the body later from an ad callback. If its body is open, it hides all four
        // bodies at once.
        inn1ClickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Example: tapping the header of a closed innings 1 sets the flags to 1,2,2,2.
                // Nothing becomes visible here; a later ad callback or showStartAppAd reads those
                // flags and opens innings 1.
                if (inn1ViewLayout.getVisibility() == View.GONE) {


                    inn1Selected = 1;
                    inn2Selected = 2;
                    inn3Selected = 2;
                    inn4Selected = 2;

                    showFacebookInterstitial();

                } else {
                    // Tapping an open innings closes every body, not only its own, and shows no
                    // ad.
                    inn1ViewLayout.setVisibility(View.GONE);
                    inn2ViewLayout.setVisibility(View.GONE);
                    inn3ViewLayout.setVisibility(View.GONE);
                    inn4ViewLayout.setVisibility(View.GONE);
                }
            }
        });

        inn2ClickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Example: with innings 1 open, tapping innings 2 finds its body GONE, sets the
                // flags to 2,1,2,2 and starts the ad flow; when that flow reveals the selection,
                // innings 2 becomes VISIBLE and innings 1 GONE.
                if (inn2ViewLayout.getVisibility() == View.GONE) {

                    inn1Selected = 2;
                    inn2Selected = 1;
                    inn3Selected = 2;
                    inn4Selected = 2;

                    showFacebookInterstitial();

                } else {
                    inn1ViewLayout.setVisibility(View.GONE);
                    inn2ViewLayout.setVisibility(View.GONE);
                    inn3ViewLayout.setVisibility(View.GONE);
                    inn4ViewLayout.setVisibility(View.GONE);
                }
            }
        });

        inn3ClickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (inn3ViewLayout.getVisibility() == View.GONE) {

                    inn1Selected = 2;
                    inn2Selected = 2;
                    inn3Selected = 1;
                    inn4Selected = 2;

                    showFacebookInterstitial();

                } else {
                    inn1ViewLayout.setVisibility(View.GONE);
                    inn2ViewLayout.setVisibility(View.GONE);
                    inn3ViewLayout.setVisibility(View.GONE);
                    inn4ViewLayout.setVisibility(View.GONE);
                }
            }
        });

        inn4ClickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (inn4ViewLayout.getVisibility() == View.GONE) {

                    inn1Selected = 2;
                    inn2Selected = 2;
                    inn3Selected = 2;
                    inn4Selected = 1;

                    showFacebookInterstitial();

                } else {
                    inn1ViewLayout.setVisibility(View.GONE);
                    inn2ViewLayout.setVisibility(View.GONE);
                    inn3ViewLayout.setVisibility(View.GONE);
                    inn4ViewLayout.setVisibility(View.GONE);
                }
            }

        });


        // A pull-to-refresh fetch ignores resumeState and starts no further timed chain; the
        // spinner is stopped by whichever listener handles that request's result.
        swipeRefresh = rootView.findViewById(R.id.swiperefresh_scorecard);
        swipeRefresh.setColorSchemeResources(R.color.colorAccent);
        swipeRefresh.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        initMatchKeys();
                        fetchScorecard();
                    }
                }
        );
        // First timed fetch, 500 ms after the view is built. It is also the only place in this
        // class that starts the 3000 ms chain, so if resumeState is not 1 when it runs, this view
        // gets no timed refreshes and only swipes fetch.
        refreshHandler.postDelayed(new Runnable() {
            public void run() {

                if (resumeState == 1) {
                    // This method will be executed once the timer is over
                    initMatchKeys();
                    // The chain's first link is queued 3000 ms from now. Because fetchScorecard
                    // only enqueues its request and returns, later fetches start about 3 s apart
                    // however long each request takes.
                    scheduleScorecardRefresh();
                    fetchScorecard();

                }

            }
        }, 500);

        return rootView;
    }

    /**
     * Fallback native ad, used when the Facebook native ad reports an error. It builds an AdLoader
     * for the unit ID in SplashFragment.livesConfig, and each loaded ad replaces whatever
     * native_main_container_setc held before.
     */
    public final void loadAdmobNativeAds() {

        AdLoader.Builder admobLoader = new AdLoader.Builder(getActivity(), SplashFragment.livesConfig);
        admobLoader.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                // Release the previously shown ad before replacing it.
                UnifiedNativeAd previousAd = currentAdmobAd;
                // The previous ad is destroyed only when a new one arrives, so the old one stays
                // on screen until it is replaced.
                if (previousAd != null) {
                    previousAd.destroy();
                }
                currentAdmobAd = ad;
                LinearLayout nativemain = rootView.findViewById(R.id.native_main_container_setc);
                // Inflated with no parent and fully populated before it is attached;
                // removeAllViews just before the add leaves the container holding exactly one
                // native ad view.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified, null);
                populateAdmobNativeView(ad, adView);
                nativemain.removeAllViews();
                nativemain.addView(adView);

            }
        });

        // The overrides only call through to the base class; a failure just logs and leaves the
        // container as it was, with no further fallback.
        AdEventListener adEventListener = new AdEventListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }


            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                Log.e("gfg", "no");
            }


        };
        // The listener and the request are attached to the builder before build(), so this
        // listener covers this load.
        admobLoader.withAdListener(adEventListener);
        admobLoader.build().loadAd(new AdRequest.Builder().build());
    }


    /**
     * Second step of the interstitial chain, reached from the Facebook interstitial's onError. It
     * creates a new AdController for SplashFragment.operateAdId and starts its load. On load it
     * hides the progress overlay and shows the ad, on failure it hands over to showStartAppAd, and
     * on close it reveals the innings chosen by the inn*Selected flags.
     */
    public void loadFallbackInterstitial() {

        fallbackInterstitialAd = new AdController(getActivity());
        fallbackInterstitialAd.setAdUnitId(SplashFragment.operateAdId);
        fallbackInterstitialAd.loadAd(new AdRequest.Builder().build());

        AdEventListener adEventListener = new AdEventListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // No ad is shown here; showStartAppAd hides the progress overlay, reveals the
                // selected innings and then shows a StartApp ad instead.
                showStartAppAd();
            }

            @Override
            public void onAdLoaded() {
                // Hides the progress overlay that showFacebookInterstitial raised, then shows the
                // ad, but only when it reports loaded.
                if (fallbackInterstitialAd.isLoaded()) {
                    progressLayout.setVisibility(View.GONE);
                    fallbackInterstitialAd.show();
                }
            }

            @Override
            public void onAdClosed() {
                // Same reveal rule as onInterstitialDismissed and showStartAppAd: the first flag
                // equal to 1, checked from innings 1 to 4, gets VISIBLE and the other three GONE.
                if (inn1Selected == 1) {

                    inn1ViewLayout.setVisibility(View.VISIBLE);
                    inn2ViewLayout.setVisibility(View.GONE);
                    inn3ViewLayout.setVisibility(View.GONE);
                    inn4ViewLayout.setVisibility(View.GONE);
                } else if (inn2Selected == 1) {
                    inn1ViewLayout.setVisibility(View.GONE);
                    inn2ViewLayout.setVisibility(View.VISIBLE);
                    inn3ViewLayout.setVisibility(View.GONE);
                    inn4ViewLayout.setVisibility(View.GONE);
                } else if (inn3Selected == 1) {
                    inn1ViewLayout.setVisibility(View.GONE);
                    inn2ViewLayout.setVisibility(View.GONE);
                    inn3ViewLayout.setVisibility(View.VISIBLE);
                    inn4ViewLayout.setVisibility(View.GONE);
                } else if (inn4Selected == 1) {
                    inn1ViewLayout.setVisibility(View.GONE);
                    inn2ViewLayout.setVisibility(View.GONE);
                    inn3ViewLayout.setVisibility(View.GONE);
                    inn4ViewLayout.setVisibility(View.VISIBLE);
                }


            }

            // Leaving the app and impressions need no action here.
            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdImpression() {
            }
        };
        fallbackInterstitialAd.setAdListener(adEventListener);


    }

    /**
     * Fallback banner, used after the Facebook banner reports an error. The admobad layout is made
     * visible before any load result, a banner view for SplashFragment.moonConfig is added to
     * ad_view_container with a width-based size, and a failed load also reveals
     * startappbannerlayout.
     */
    public void loadAdmobBanner() {
        final LinearLayout admobview = rootView.findViewById(R.id.admobad);
        admobview.setVisibility(View.VISIBLE);
        // Initialisation runs with an empty completion callback, and the banner request below does
        // not wait for it.
        MobileAdsInitializer.initialize(getActivity(), new AdMobInitListener() {
            @Override
            public void onInitializationComplete(AdMobAdStatus initStatus) {

            }
        });

        admobBannerContainer = rootView.findViewById(R.id.ad_view_container);


        // Each call creates a new banner view and appends it to ad_view_container.
        admobBannerAd = new AdMobBannerView(getContext());
        admobBannerAd.setAdUnitId(SplashFragment.moonConfig);
        admobBannerContainer.addView(admobBannerAd);


        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adRequestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequest adRequest = adRequestBuilder.build();
        // The size is applied before loadAd and comes from the current display width in dp; see
        // buildBannerAdSize.
        AdBannerSize adSize = buildBannerAdSize();
        admobBannerAd.setAdSize(adSize);
        admobBannerAd.loadAd(adRequest);

        // The listener is set after loadAd. A failure reveals the StartApp banner layout and
        // leaves admobad visible as well; a successful load sets admobad VISIBLE again.
        admobBannerAd.setAdListener(new AdEventListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {


                LinearLayout startappView = rootView.findViewById(R.id.startappbannerlayout);
                startappView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLoaded() {
                LinearLayout admobview = rootView.findViewById(R.id.admobad);
                admobview.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdImpression() {
            }
        });


    }

    /**
     * Converts the display width from pixels to dp, truncating the fraction, and passes it to
     * AdBannerSize.forWidth. getActivity() has to be non-null here, so this can only run while the
     * fragment is attached.
     */
    public final AdBannerSize buildBannerAdSize() {
        Display mainDisplay = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        mainDisplay.getMetrics(metrics);

        // Example: 1080 px at density 2.75 gives 392.7, which the int cast truncates to 392 dp.
        int widthDp = (int) (metrics.widthPixels / metrics.density);
        return AdBannerSize.forWidth(getContext(), widthDp);
    }

    /**
     * Starts one asynchronous GET for the scorecard and, in the same call, binds new adapters and
     * layout managers to all eight RecyclerViews over the shared lists. Volley delivers the
     * listeners after this method returns, so the adapters bound at its end are already in place
     * when the response listener clears and refills those lists.
     */
    public void fetchScorecard() {
        // The URL is the plain concatenation of StActivity.apiBaseUrl, SplashFragment.coolConfig,
        // urlPartOne, LiveActivity.dataPath and urlPartTwo, in that order. initMatchKeys has to
        // run first, or the two parts are null and appear in the URL as the text null.
        String url = StActivity.apiBaseUrl + SplashFragment.coolConfig + urlPartOne + LiveActivity.dataPath + urlPartTwo;


        // Needs an attached activity for its context; once created, the queue is kept for later
        // fetches.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity());
        }

        Response.Listener<String> stringListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {

                    // Only the first response of each view requests a native ad; later refreshes
                    // keep whichever ad is already showing.
                    if (firstLoadPending == 1) {
                        refreshFacebookNativeAd();
                        firstLoadPending = 2;
                    }


                    // All eight lists are emptied before parsing. An innings missing from this
                    // response therefore ends with an empty list, and a parse that fails ends with
                    // a partly filled one, instead of either keeping the previous response's rows.
                    inning1BatsmenList.clear();
                    inning1BowlersList.clear();
                    inning2BatsmenList.clear();
                    inning2BowlersList.clear();
                    inning3BatsmenList.clear();
                    inning3BowlersList.clear();
                    inning4BatsmenList.clear();
                    inning4BowlersList.clear();
                    // The bound adapters share these lists, so they are told at once.
                    for (RecyclerView inningView : new RecyclerView[]{inning1BatsmenView, inning1BowlersView,
                            inning2BatsmenView, inning2BowlersView, inning3BatsmenView, inning3BowlersView,
                            inning4BatsmenView, inning4BowlersView}) {
                        if (inningView.getAdapter() != null) {
                            inningView.getAdapter().notifyDataSetChanged();
                        }
                    }

                    // Text that is not a JSON object throws JSONException here and goes to the
                    // catch, which shows the not-found layout.
                    JSONObject jsonObject = new JSONObject(response);

                    jsonObject.has("matchId");

                    // The status is read only when header is present; a header without a status
                    // string throws and ends the parse.
                    if (jsonObject.has("header")) {
                        JSONObject matchStatus = null;
                        matchStatus = jsonObject.getJSONObject("header");

                        String status = matchStatus.getString("status");
                        statusText.setText(status);
                    }


                    // With no Innings object the not-found layout is shown and the lists stay
                    // empty, while team names, totals and extras keep whatever text earlier
                    // responses gave them.
                    if (jsonObject.has("Innings")) {
                        notFoundLayout.setVisibility(View.GONE);
                        JSONObject inningsObject = null;

                        inningsObject = jsonObject.getJSONObject("Innings");

                        // Each innings key from "1" to "4" is handled on its own, so a response
                        // with innings 1 and 3 but no 2 fills only those two. A present innings
                        // makes its header visible.
                        if (inningsObject.has("1")) {
                            inn1ClickLayout.setVisibility(View.VISIBLE);

                            String bTeamName = null;
                            String bTeamRuns = null;
                            String bTeamWickets = null;
                            String bTeamOvers = null;


                            JSONObject inn1 = null;
                            inn1 = inningsObject.getJSONObject("1");
                            bTeamName = inn1.getString("battingteam");
                            bTeamRuns = inn1.getString("runs");
                            bTeamWickets = inn1.getString("wickets");
                            bTeamOvers = inn1.getString("overs");

                            inning1TeamName.setText(bTeamName);
                            // Score line example: runs "145", wickets "3" and overs "19.4" give
                            // "145/3 (19.4)". The values are shown exactly as the strings
                            // received.
                            inning1Run.setText(bTeamRuns + "/" + bTeamWickets + " (" + bTeamOvers + ")");

                            // Rows, extras and bowlers are built only when the innings has batsmen
                            // and the response has a top-level players array; without either, the
                            // innings gets just its name and score line.
                            if (inn1.has("batsmen")) {
                                if (jsonObject.has("players")) {
                                    JSONArray playersObject = jsonObject.getJSONArray("players");

                                    JSONArray batsmanArray = inn1.getJSONArray("batsmen");

                                    // Extras sit inside the batsmen and players checks, so an
                                    // innings without batsmen never updates its extras text and
                                    // keeps what it showed before.
                                    if (inn1.has("extras")) {
                                        JSONObject extrasObject = inn1.getJSONObject("extras");
                                        String eTotal = extrasObject.getString("total");
                                        inning1ExtrasTotal.setText(eTotal);
                                        String eBye = extrasObject.getString("byes");
                                        String elBye = extrasObject.getString("legByes");
                                        String eWide = extrasObject.getString("wideBalls");
                                        String eNoBalls = extrasObject.getString("noBalls");
                                        String ePenalty = extrasObject.getString("penalty");

                                        // Example: byes 1, legByes 2, wideBalls 5, noBalls 0 and
                                        // penalty 0 give "b 1, lb 2, w 5, nb 0, p 0".
                                        inning1Extras.setText("b " + eBye + ", lb " + elBye + ", w " + eWide +
                                                ", nb " + eNoBalls + ", p " + ePenalty);
                                    }


                                    // One row per batsmen entry, in response order. Each entry
                                    // needs batsmanId, outdescription, run, ball, four, six and
                                    // sr; any missing key throws JSONException and stops the whole
                                    // parse.
                                    for (int i = 0; i < batsmanArray.length(); i++) {
                                        BatsmanScore inning1Batsmen = new BatsmanScore();
                                        JSONObject batsmenObject = batsmanArray.getJSONObject(i);

                                        // The name comes from a linear scan of players comparing
                                        // id strings. If several players match, the last one wins;
                                        // if none does, setName is not called for this row. The
                                        // scan costs one comparison per player for every batsman.
                                        String batsmanId = batsmenObject.getString("batsmanId");
                                        for (int j = 0; j < playersObject.length(); j++) {
                                            JSONObject playerIds = playersObject.getJSONObject(j);
                                            String batsmanIdd = playerIds.getString("id");
                                            if (batsmanIdd.equals(batsmanId)) {
                                                inning1Batsmen
                                                        .setName(playerIds
                                                                .getString("fName"));
                                            }
                                        }
                                        inning1Batsmen
                                                .setId(batsmenObject.getString("batsmanId"));

                                        inning1Batsmen
                                                .setOutDescription(batsmenObject.getString("outdescription"));
                                        inning1Batsmen
                                                .setRuns(batsmenObject.getString("run"));
                                        inning1Batsmen
                                                .setBalls(batsmenObject.getString("ball"));
                                        inning1Batsmen
                                                .setFours(batsmenObject.getString("four"));
                                        inning1Batsmen
                                                .setSixes(batsmenObject.getString("six"));
                                        inning1Batsmen
                                                .setStrikeRate(batsmenObject.getString("sr"));


                                        inning1BatsmenList.add(inning1Batsmen);
                                    }


                                    // Bowlers are read only inside the batsmen branch, so an
                                    // innings that lists bowlers but no batsmen gets no bowling
                                    // rows.
                                    if (inn1.has("bowlers")) {
                                        JSONArray bowlersArray = inn1.getJSONArray("bowlers");
                                        for (int i = 0; i < bowlersArray.length(); i++) {
                                            BowlerScore inning1Bowlers = new BowlerScore();

                                            JSONObject bowlersObject = bowlersArray.getJSONObject(i);

                                            // Same name lookup as for batsmen, matching bowlerId
                                            // against each players entry's id.
                                            String bowlerId = bowlersObject.getString("bowlerId");
                                            for (int j = 0; j < playersObject.length(); j++) {
                                                JSONObject playerIds = playersObject.getJSONObject(j);
                                                String bowlerIdd = playerIds.getString("id");
                                                if (bowlerIdd.equals(bowlerId)) {
                                                    inning1Bowlers
                                                            .setName(playerIds
                                                                    .getString("fName"));
                                                }
                                            }

                                            inning1Bowlers
                                                    .setId(bowlersObject.getString("bowlerId"));

                                            inning1Bowlers
                                                    .setOvers(bowlersObject.getString("over"));
                                            inning1Bowlers
                                                    .setMaidens(bowlersObject.getString("maiden"));
                                            inning1Bowlers
                                                    .setRuns(bowlersObject.getString("run"));
                                            inning1Bowlers
                                                    .setWickets(bowlersObject.getString("wicket"));
                                            inning1Bowlers
                                                    .setNoBalls(bowlersObject.getString("noball"));

                                            inning1Bowlers
                                                    .setWides(bowlersObject.getString("wideball"));
                                            // The economy column is filled from the bowler's sr
                                            // field.
                                            inning1Bowlers
                                                    .setEconomy(bowlersObject.getString("sr"));

                                            inning1BowlersList.add(inning1Bowlers);
                                        }
                                    }
                                }
                            }
                        }


                        // Innings 2 to 4 follow the innings 1 steps but also call getString on
                        // battingteamid, innDesc and RR, and innings 3 and 4 also on bowlingteam
                        // and bowlingteamid. A response missing any of these keys therefore aborts
                        // the parse at that innings.
                        if (inningsObject.has("2")) {
                            inn2ClickLayout.setVisibility(View.VISIBLE);

                            String bTeamRuns = null;
                            String bTeamWickets = null;
                            String bTeamOvers = null;

                            JSONObject inn2 = inningsObject.getJSONObject("2");
                            String batTeamId = inn2.getString("battingteamid");

                            String batTeam = inn2.getString("battingteam");

                            bTeamRuns = inn2.getString("runs");
                            bTeamWickets = inn2.getString("wickets");
                            bTeamOvers = inn2.getString("overs");
                            String inning2Desc = inn2.getString("innDesc");
                            String inn2Rr = inn2.getString("RR");

                            inning2TeamName.setText(batTeam);
                            inning2Run.setText(bTeamRuns + "/" + bTeamWickets + " (" + bTeamOvers + ")");

                            if (inn2.has("batsmen")) {
                                if (jsonObject.has("players")) {
                                    JSONArray playersObject = jsonObject.getJSONArray("players");

                                    JSONArray batsman2Array = inn2.getJSONArray("batsmen");

                                    if (inn2.has("extras")) {
                                        JSONObject extrasObject = inn2.getJSONObject("extras");
                                        String eTotal = extrasObject.getString("total");
                                        inning2ExtrasTotal.setText(eTotal);
                                        String eBye = extrasObject.getString("byes");
                                        String elBye = extrasObject.getString("legByes");
                                        String eWide = extrasObject.getString("wideBalls");
                                        String eNoBalls = extrasObject.getString("noBalls");
                                        String ePenalty = extrasObject.getString("penalty");

                                        inning2Extras.setText("b " + eBye + ", lb " + elBye + ", w " + eWide +
                                                ", nb " + eNoBalls + ", p " + ePenalty);
                                    }


                                    for (int i = 0; i < batsman2Array.length(); i++) {
                                        BatsmanScore2 inning2Batsmen = new BatsmanScore2();
                                        JSONObject batsmenObject = batsman2Array.getJSONObject(i);

                                        String batsmanId = batsmenObject.getString("batsmanId");
                                        for (int j = 0; j < playersObject.length(); j++) {
                                            JSONObject playerIds = playersObject.getJSONObject(j);
                                            String batsmanIdd = playerIds.getString("id");
                                            if (batsmanIdd.equals(batsmanId)) {
                                                inning2Batsmen
                                                        .setName(playerIds
                                                                .getString("fName"));
                                            }
                                        }
                                        inning2Batsmen
                                                .setId(batsmenObject.getString("batsmanId"));

                                        inning2Batsmen
                                                .setOutDescription(batsmenObject.getString("outdescription"));
                                        inning2Batsmen
                                                .setRuns(batsmenObject.getString("run"));
                                        inning2Batsmen
                                                .setBalls(batsmenObject.getString("ball"));
                                        inning2Batsmen
                                                .setFours(batsmenObject.getString("four"));
                                        inning2Batsmen
                                                .setSixes(batsmenObject.getString("six"));
                                        inning2Batsmen
                                                .setStrikeRate(batsmenObject.getString("sr"));


                                        inning2BatsmenList.add(inning2Batsmen);
                                    }


                                    if (inn2.has("bowlers")) {
                                        JSONArray bowlers2Array = inn2.getJSONArray("bowlers");
                                        for (int i = 0; i < bowlers2Array.length(); i++) {
                                            BowlerScore2 inning2Bowlers = new BowlerScore2();

                                            JSONObject bowlersObject = bowlers2Array.getJSONObject(i);

                                            String bowlerId = bowlersObject.getString("bowlerId");
                                            for (int j = 0; j < playersObject.length(); j++) {
                                                JSONObject playerIds = playersObject.getJSONObject(j);
                                                String bowlerIdd = playerIds.getString("id");
                                                if (bowlerIdd.equals(bowlerId)) {
                                                    inning2Bowlers
                                                            .setName(playerIds
                                                                    .getString("fName"));
                                                }
                                            }

                                            inning2Bowlers
                                                    .setId(bowlersObject.getString("bowlerId"));

                                            inning2Bowlers
                                                    .setOvers(bowlersObject.getString("over"));
                                            inning2Bowlers
                                                    .setMaidens(bowlersObject.getString("maiden"));
                                            inning2Bowlers
                                                    .setRuns(bowlersObject.getString("run"));
                                            inning2Bowlers
                                                    .setWickets(bowlersObject.getString("wicket"));
                                            inning2Bowlers
                                                    .setNoBalls(bowlersObject.getString("noball"));

                                            inning2Bowlers
                                                    .setWides(bowlersObject.getString("wideball"));
                                            inning2Bowlers
                                                    .setEconomy(bowlersObject.getString("sr"));

                                            inning2BowlersList.add(inning2Bowlers);
                                        }
                                    }
                                }
                            }
                        }

                        // Same checks and row building as innings 2; the rows go to the
                        // BatsmanScore3 and BowlerScore3 lists.
                        if (inningsObject.has("3")) {
                            inn3ClickLayout.setVisibility(View.VISIBLE);

                            String bTeamRuns = null;
                            String bTeamWickets = null;
                            String bTeamOvers = null;

                            JSONObject inn3 = inningsObject.getJSONObject("3");
                            String batTeamId = inn3.getString("battingteamid");

                            String batTeam = inn3.getString("battingteam");

                            String bowlTeam = inn3.getString("bowlingteam");

                            String bowlTeamId = inn3.getString("bowlingteamid");

                            bTeamRuns = inn3.getString("runs");
                            bTeamWickets = inn3.getString("wickets");
                            bTeamOvers = inn3.getString("overs");
                            String inning2Desc = inn3.getString("innDesc");
                            String inn2Rr = inn3.getString("RR");

                            inning3TeamName.setText(batTeam);
                            inning3Run.setText(bTeamRuns + "/" + bTeamWickets + " (" + bTeamOvers + ")");

                            if (inn3.has("batsmen")) {
                                if (jsonObject.has("players")) {
                                    JSONArray playersObject = jsonObject.getJSONArray("players");

                                    JSONArray batsman3Array = inn3.getJSONArray("batsmen");

                                    if (inn3.has("extras")) {
                                        JSONObject extrasObject = inn3.getJSONObject("extras");
                                        String eTotal = extrasObject.getString("total");
                                        inning3ExtrasTotal.setText(eTotal);
                                        String eBye = extrasObject.getString("byes");
                                        String elBye = extrasObject.getString("legByes");
                                        String eWide = extrasObject.getString("wideBalls");
                                        String eNoBalls = extrasObject.getString("noBalls");
                                        String ePenalty = extrasObject.getString("penalty");

                                        inning3Extras.setText("b " + eBye + ", lb " + elBye + ", w " + eWide +
                                                ", nb " + eNoBalls + ", p " + ePenalty);
                                    }


                                    for (int i = 0; i < batsman3Array.length(); i++) {
                                        BatsmanScore3 inning3Batsmen = new BatsmanScore3();
                                        JSONObject batsmenObject = batsman3Array.getJSONObject(i);

                                        String batsmanId = batsmenObject.getString("batsmanId");
                                        for (int j = 0; j < playersObject.length(); j++) {
                                            JSONObject playerIds = playersObject.getJSONObject(j);
                                            String batsmanIdd = playerIds.getString("id");
                                            if (batsmanIdd.equals(batsmanId)) {
                                                inning3Batsmen
                                                        .setName(playerIds
                                                                .getString("fName"));
                                            }
                                        }
                                        inning3Batsmen
                                                .setId(batsmenObject.getString("batsmanId"));

                                        inning3Batsmen
                                                .setOutDescription(batsmenObject.getString("outdescription"));
                                        inning3Batsmen
                                                .setRuns(batsmenObject.getString("run"));
                                        inning3Batsmen
                                                .setBalls(batsmenObject.getString("ball"));
                                        inning3Batsmen
                                                .setFours(batsmenObject.getString("four"));
                                        inning3Batsmen
                                                .setSixes(batsmenObject.getString("six"));
                                        inning3Batsmen
                                                .setStrikeRate(batsmenObject.getString("sr"));


                                        inning3BatsmenList.add(inning3Batsmen);
                                    }


                                    if (inn3.has("bowlers")) {
                                        JSONArray bowlers3Array = inn3.getJSONArray("bowlers");
                                        for (int i = 0; i < bowlers3Array.length(); i++) {
                                            BowlerScore3 inning3Bowlers = new BowlerScore3();

                                            JSONObject bowlersObject = bowlers3Array.getJSONObject(i);

                                            String bowlerId = bowlersObject.getString("bowlerId");
                                            for (int j = 0; j < playersObject.length(); j++) {
                                                JSONObject playerIds = playersObject.getJSONObject(j);
                                                String bowlerIdd = playerIds.getString("id");
                                                if (bowlerIdd.equals(bowlerId)) {
                                                    inning3Bowlers
                                                            .setName(playerIds
                                                                    .getString("fName"));
                                                }
                                            }

                                            inning3Bowlers
                                                    .setId(bowlersObject.getString("bowlerId"));

                                            inning3Bowlers
                                                    .setOvers(bowlersObject.getString("over"));
                                            inning3Bowlers
                                                    .setMaidens(bowlersObject.getString("maiden"));
                                            inning3Bowlers
                                                    .setRuns(bowlersObject.getString("run"));
                                            inning3Bowlers
                                                    .setWickets(bowlersObject.getString("wicket"));
                                            inning3Bowlers
                                                    .setNoBalls(bowlersObject.getString("noball"));

                                            inning3Bowlers
                                                    .setWides(bowlersObject.getString("wideball"));
                                            inning3Bowlers
                                                    .setEconomy(bowlersObject.getString("sr"));

                                            inning3BowlersList.add(inning3Bowlers);
                                        }
                                    }
                                }
                            }
                        }

                        // Same checks and row building as innings 3; the rows go to the innings 4
                        // lists.
                        if (inningsObject.has("4")) {
                            inn4ClickLayout.setVisibility(View.VISIBLE);

                            String bTeamRuns = null;
                            String bTeamWickets = null;
                            String bTeamOvers = null;

                            JSONObject inn4 = inningsObject.getJSONObject("4");
                            String batTeamId = inn4.getString("battingteamid");

                            String batTeam = inn4.getString("battingteam");

                            String bowlTeam = inn4.getString("bowlingteam");

                            String bowlTeamId = inn4.getString("bowlingteamid");

                            bTeamRuns = inn4.getString("runs");
                            bTeamWickets = inn4.getString("wickets");
                            bTeamOvers = inn4.getString("overs");
                            String inning2Desc = inn4.getString("innDesc");
                            String inn2Rr = inn4.getString("RR");

                            inning4TeamName.setText(batTeam);
                            inning4Run.setText(bTeamRuns + "/" + bTeamWickets + " (" + bTeamOvers + ")");

                            if (inn4.has("batsmen")) {
                                if (jsonObject.has("players")) {
                                    JSONArray playersObject = jsonObject.getJSONArray("players");

                                    JSONArray batsman4Array = inn4.getJSONArray("batsmen");

                                    if (inn4.has("extras")) {
                                        JSONObject extrasObject = inn4.getJSONObject("extras");
                                        String eTotal = extrasObject.getString("total");
                                        inning4ExtrasTotal.setText(eTotal);
                                        String eBye = extrasObject.getString("byes");
                                        String elBye = extrasObject.getString("legByes");
                                        String eWide = extrasObject.getString("wideBalls");
                                        String eNoBalls = extrasObject.getString("noBalls");
                                        String ePenalty = extrasObject.getString("penalty");

                                        inning4Extras.setText("b " + eBye + ", lb " + elBye + ", w " + eWide +
                                                ", nb " + eNoBalls + ", p " + ePenalty);
                                    }


                                    for (int i = 0; i < batsman4Array.length(); i++) {
                                        BatsmanScore4 inning4Batsmen = new BatsmanScore4();
                                        JSONObject batsmenObject = batsman4Array.getJSONObject(i);

                                        String batsmanId = batsmenObject.getString("batsmanId");
                                        for (int j = 0; j < playersObject.length(); j++) {
                                            JSONObject playerIds = playersObject.getJSONObject(j);
                                            String batsmanIdd = playerIds.getString("id");
                                            if (batsmanIdd.equals(batsmanId)) {
                                                inning4Batsmen
                                                        .setName(playerIds
                                                                .getString("fName"));
                                            }
                                        }
                                        inning4Batsmen
                                                .setId(batsmenObject.getString("batsmanId"));

                                        inning4Batsmen
                                                .setOutDescription(batsmenObject.getString("outdescription"));
                                        inning4Batsmen
                                                .setRuns(batsmenObject.getString("run"));
                                        inning4Batsmen
                                                .setBalls(batsmenObject.getString("ball"));
                                        inning4Batsmen
                                                .setFours(batsmenObject.getString("four"));
                                        inning4Batsmen
                                                .setSixes(batsmenObject.getString("six"));
                                        inning4Batsmen
                                                .setStrikeRate(batsmenObject.getString("sr"));


                                        inning4BatsmenList.add(inning4Batsmen);
                                    }


                                    if (inn4.has("bowlers")) {
                                        JSONArray bowlers4Array = inn4.getJSONArray("bowlers");
                                        for (int i = 0; i < bowlers4Array.length(); i++) {
                                            BowlerScore4 inning4Bowlers = new BowlerScore4();

                                            JSONObject bowlersObject = bowlers4Array.getJSONObject(i);

                                            String bowlerId = bowlersObject.getString("bowlerId");
                                            for (int j = 0; j < playersObject.length(); j++) {
                                                JSONObject playerIds = playersObject.getJSONObject(j);
                                                String bowlerIdd = playerIds.getString("id");
                                                if (bowlerIdd.equals(bowlerId)) {
                                                    inning4Bowlers
                                                            .setName(playerIds
                                                                    .getString("fName"));
                                                }
                                            }

                                            inning4Bowlers
                                                    .setId(bowlersObject.getString("bowlerId"));

                                            inning4Bowlers
                                                    .setOvers(bowlersObject.getString("over"));
                                            inning4Bowlers
                                                    .setMaidens(bowlersObject.getString("maiden"));
                                            inning4Bowlers
                                                    .setRuns(bowlersObject.getString("run"));
                                            inning4Bowlers
                                                    .setWickets(bowlersObject.getString("wicket"));
                                            inning4Bowlers
                                                    .setNoBalls(bowlersObject.getString("noball"));

                                            inning4Bowlers
                                                    .setWides(bowlersObject.getString("wideball"));
                                            inning4Bowlers
                                                    .setEconomy(bowlersObject.getString("sr"));

                                            inning4BowlersList.add(inning4Bowlers);
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        notFoundLayout.setVisibility(View.VISIBLE);
                    }
                    // The progress overlay and swipe indicator are reset after a complete
                    // parse, and after a failed one below.
                    progressLayout.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                } catch (JSONException e) {
                    // A missing key stops the parse at that point: rows added before the failure
                    // stay in the lists, and the not-found layout is made visible as well.
                    e.printStackTrace();
                    notFoundLayout.setVisibility(View.VISIBLE);
                    progressLayout.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                }
            }
        };


        // Network or request failure: the lists keep their previous contents; the not-found and
        // progress layouts change and the swipe indicator stops.
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                notFoundLayout.setVisibility(View.VISIBLE);
                progressLayout.setVisibility(View.GONE);
                swipeRefresh.setRefreshing(false);
            }
        };

        // Each call queues one request; a timed fetch and a swipe fetch can both be in flight, and
        // each response clears and refills the same lists.
        requestQueue.add(new StringRequest(Request.Method.GET, url, stringListener, errorListener));


        // The adapters are built right after the request is queued, before any response arrives;
        // every fetch replaces all eight adapters and layout managers with new ones over the same
        // lists.
        RecyclerView.Adapter inning1BatsmenAdapter = new InningOneBatsmenAdapter(getActivity(), inning1BatsmenList);
        LinearLayoutManager inning1BatsmenManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        inning1BatsmenView.setLayoutManager(inning1BatsmenManager);
        inning1BatsmenView.setAdapter(inning1BatsmenAdapter);

        RecyclerView.Adapter inning1BowlersAdapter = new InningOneBowlersAdapter(getActivity(), inning1BowlersList);
        LinearLayoutManager inning1BowlersManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        inning1BowlersView.setLayoutManager(inning1BowlersManager);
        inning1BowlersView.setAdapter(inning1BowlersAdapter);
        inning1BowlersAdapter.notifyDataSetChanged();


        RecyclerView.Adapter inning2BatsmenAdapter = new InningTwoBatsmenAdapter(getActivity(), inning2BatsmenList);
        LinearLayoutManager inning2BatsmenManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        inning2BatsmenView.setLayoutManager(inning2BatsmenManager);
        inning2BatsmenView.setAdapter(inning2BatsmenAdapter);
        inning2BatsmenAdapter.notifyDataSetChanged();

        RecyclerView.Adapter inning2BowlersAdapter = new InningTwoBowlersAdapter(getActivity(), inning2BowlersList);
        LinearLayoutManager inning2BowlersManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        inning2BowlersView.setLayoutManager(inning2BowlersManager);
        inning2BowlersView.setAdapter(inning2BowlersAdapter);
        inning2BowlersAdapter.notifyDataSetChanged();


        RecyclerView.Adapter inning3BatsmenAdapter = new InningThreeBatsmenAdapter(getActivity(), inning3BatsmenList);
        LinearLayoutManager inning3BatsmenManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        inning3BatsmenView.setLayoutManager(inning3BatsmenManager);
        inning3BatsmenView.setAdapter(inning3BatsmenAdapter);
        inning3BatsmenAdapter.notifyDataSetChanged();


        RecyclerView.Adapter inning3BowlersAdapter = new InningThreeBowlersAdapter(getActivity(), inning3BowlersList);
        LinearLayoutManager inning3BowlersManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        inning3BowlersView.setLayoutManager(inning3BowlersManager);
        inning3BowlersView.setAdapter(inning3BowlersAdapter);
        inning3BowlersAdapter.notifyDataSetChanged();


        RecyclerView.Adapter inning4BatsmenAdapter = new InningFourBatsmenAdapter(getActivity(), inning4BatsmenList);
        LinearLayoutManager inning4BatsmenManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        inning4BatsmenView.setLayoutManager(inning4BatsmenManager);
        inning4BatsmenView.setAdapter(inning4BatsmenAdapter);
        inning4BatsmenAdapter.notifyDataSetChanged();


        RecyclerView.Adapter inning4BowlersAdapter = new InningFourBowlersAdapter(getActivity(), inning4BowlersList);
        LinearLayoutManager inning4BowlersManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        inning4BowlersView.setLayoutManager(inning4BowlersManager);
        inning4BowlersView.setAdapter(inning4BowlersAdapter);
        inning4BowlersAdapter.notifyDataSetChanged();
    }

    /**
     * Recomputes both URL parts from fixed encoded strings, so each call yields the same values.
     * It runs once in onCreateView and again before every timed and swipe fetch.
     */
    public void initMatchKeys() {

        // decodeUrlPartOne already assigns urlPartOne while it works; this assignment then stores
        // its return value in the same field.
        urlPartOne = decodeUrlPartOne("734-42a-535-22d-76a-263-175-764-66e-629");

        urlPartTwo = decodeUrlPartTwo("97a-764-36c-775-663-360-160-97b-266-729-76d-576-56a-36d");


    }

    /**
     * Called once per view, from the first response. It creates a new Facebook native ad for
     * SplashFragment.hajConfig; a load error hands over to loadAdmobNativeAds, and a successful
     * load renders the ad.
     */
    public final void refreshFacebookNativeAd() {
        facebookNativeAd = new com.facebook.ads.NativeAd(getActivity(), SplashFragment.hajConfig);

        com.facebook.ads.NativeAdListener nativeAdListener = new com.facebook.ads.NativeAdListener() {
            @Override
            public void onMediaDownloaded(com.facebook.ads.Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {

                // Falls back to the AdMob native ad in its own container.
                loadAdmobNativeAds();

            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {

                // A later call replaces facebookNativeAd, so a callback for an older instance
                // fails this identity check and is dropped; only the ad held in the field is
                // rendered.
                if (facebookNativeAd == null || facebookNativeAd != ad) {
                    return;

                }
                renderFacebookNativeAd(facebookNativeAd);
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
                // Native ad impression
            }
        };
        facebookNativeAd.setAdListener(nativeAdListener);
        // Request an ad
        facebookNativeAd.loadAd();
    }

    /**
     * Re-posts itself every 3000 ms whether or not the fragment is active. Only the fetch is gated
     * by resumeState; the chain stops when onDestroyView removes it.
     */
    public void scheduleScorecardRefresh() {
        // Each run posts exactly one successor, so each call makes one chain. Within this class
        // the only outside call comes from the 500 ms runnable in onCreateView, which gives one
        // chain per view.
        refreshHandler.postDelayed(new Runnable() {
            public void run() {

                if (resumeState == 1) {
                    // This method will be executed once the timer is over
                    initMatchKeys();
                    fetchScorecard();
                }
                // Re-posting sits outside the resumeState check, so a paused fragment keeps a 3000
                // ms heartbeat and starts fetching again on the first tick after onResume.
                scheduleScorecardRefresh();
            }
        }, 3000);

    }

    /**
     * If getActivity() returns null, no banner is created and the AdMob fallback is never reached.
     */
    public void loadFacebookBannerAd() {
        if (getActivity() != null) {
            // Placement ID from SplashFragment.atlasConfig; the 50 dp high banner is added to
            // bannerContainer before it loads.
            String placementId = SplashFragment.atlasConfig;
            facebookBannerAd = new com.facebook.ads.AdView(getActivity(), placementId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);

            bannerContainer.addView(facebookBannerAd);
            facebookBannerAd.setAdListener(new com.facebook.ads.AdListener() {

                @Override
                public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {

                    // Error is the only event handled here, and it starts the AdMob banner in the
                    // separate admobad area.
                    loadAdmobBanner();
                }

                @Override
                public void onAdLoaded(com.facebook.ads.Ad ad) {
                }

                @Override
                public void onAdClicked(com.facebook.ads.Ad ad) {

                }

                @Override
                public void onLoggingImpression(com.facebook.ads.Ad ad) {

                }
            });
            facebookBannerAd.loadAd();
        }
    }


    /**
     * Entry to the interstitial chain for an innings tap. The progress overlay goes up first and
     * stays until an ad is shown, the StartApp step runs or a fetch result hides it. A Facebook
     * interstitial for SplashFragment.moLaAdId is loaded: on load it is shown at once, on
     * dismissal the selected innings is revealed, and on error loadFallbackInterstitial takes
     * over.
     */
    public void showFacebookInterstitial() {

        progressLayout.setVisibility(View.VISIBLE);

        // The interstitial of an earlier tap is released before a new one is made.
        if (facebookInterstitialAd != null) {
            facebookInterstitialAd.destroy();
        }
        facebookInterstitialAd = new com.facebook.ads.InterstitialAd(getActivity(), SplashFragment.moLaAdId);

        com.facebook.ads.InterstitialAdListener interstitialAdListener = new com.facebook.ads.InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(com.facebook.ads.Ad ad) {

                // The flags are read at dismissal time, so the innings revealed is the one tapped
                // most recently.
                if (inn1Selected == 1) {

                    inn1ViewLayout.setVisibility(View.VISIBLE);
                    inn2ViewLayout.setVisibility(View.GONE);
                    inn3ViewLayout.setVisibility(View.GONE);
                    inn4ViewLayout.setVisibility(View.GONE);
                } else if (inn2Selected == 1) {
                    inn1ViewLayout.setVisibility(View.GONE);
                    inn2ViewLayout.setVisibility(View.VISIBLE);
                    inn3ViewLayout.setVisibility(View.GONE);
                    inn4ViewLayout.setVisibility(View.GONE);
                } else if (inn3Selected == 1) {
                    inn1ViewLayout.setVisibility(View.GONE);
                    inn2ViewLayout.setVisibility(View.GONE);
                    inn3ViewLayout.setVisibility(View.VISIBLE);
                    inn4ViewLayout.setVisibility(View.GONE);
                } else if (inn4Selected == 1) {
                    inn1ViewLayout.setVisibility(View.GONE);
                    inn2ViewLayout.setVisibility(View.GONE);
                    inn3ViewLayout.setVisibility(View.GONE);
                    inn4ViewLayout.setVisibility(View.VISIBLE);
                }

            }

            // On a load error the progress overlay stays up and the AdController interstitial is
            // tried next.
            @Override
            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                // Ad error callback

                loadFallbackInterstitial();

            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                // Interstitial ad is loaded and ready to be displayed

                progressLayout.setVisibility(View.GONE);
                // Shown straight from the load callback, so the ad appears as soon as it is ready
                // after the tap.
                facebookInterstitialAd.show();
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
                // Ad impression logged callback
            }
        };

        facebookInterstitialAd.setAdListener(interstitialAdListener);
        // Loading starts the chain; nothing is shown until onAdLoaded or one of the fallbacks
        // runs.
        facebookInterstitialAd.loadAd();
    }


    /**
     * Last step of the interstitial chain, reached when the AdController interstitial fails to
     * load. Unlike the other steps it hides the progress overlay and reveals the selected innings
     * before showing its ad, so the scorecard is already open when StartAppAd.showAd runs.
     */
    public void showStartAppAd() {


        progressLayout.setVisibility(View.GONE);
        if (inn1Selected == 1) {

            inn1ViewLayout.setVisibility(View.VISIBLE);
            inn2ViewLayout.setVisibility(View.GONE);
            inn3ViewLayout.setVisibility(View.GONE);
            inn4ViewLayout.setVisibility(View.GONE);
        } else if (inn2Selected == 1) {
            inn1ViewLayout.setVisibility(View.GONE);
            inn2ViewLayout.setVisibility(View.VISIBLE);
            inn3ViewLayout.setVisibility(View.GONE);
            inn4ViewLayout.setVisibility(View.GONE);
        } else if (inn3Selected == 1) {
            inn1ViewLayout.setVisibility(View.GONE);
            inn2ViewLayout.setVisibility(View.GONE);
            inn3ViewLayout.setVisibility(View.VISIBLE);
            inn4ViewLayout.setVisibility(View.GONE);
        } else if (inn4Selected == 1) {
            inn1ViewLayout.setVisibility(View.GONE);
            inn2ViewLayout.setVisibility(View.GONE);
            inn3ViewLayout.setVisibility(View.GONE);
            inn4ViewLayout.setVisibility(View.VISIBLE);
        }

        // Shown through the StartApp SDK's static call with the current activity; no result is
        // awaited.
        StartAppAd.showAd(getActivity());
    }

    // Each group of three characters is one digit key followed by two hex digits XOR-ed with it.
    public String decodeUrlPartOne(String input) {
        // Dashes only separate the groups and are stripped first, so the loop sees contiguous
        // three-character groups; n groups produce n output characters.
        input = input.replace("-", "");

        // The field itself is reset and grown by one character per group, so urlPartOne holds a
        // partial value while the loop runs.
        urlPartOne = "";
        // For the group at offset i, the character at i is parsed as a decimal key and the
        // characters at i+1 and i+2 as a hex byte, and their XOR becomes one output character.
        // Example with a made-up group "52a": 0x2a is 42, and 42 XOR 5 is 47. A key that is not a
        // digit or a pair that is not hex throws NumberFormatException, and a length that is not a
        // multiple of 3 makes substring throw.
        for (int i = 0; i < input.length(); i = i + 3) {
            String numOne = input.substring(i + 1, (i + 1) + 2);
            int numOneInt = Integer.parseInt(numOne, 16);
            int charFromOne = numOneInt ^ Integer.parseInt(String.valueOf(input.charAt(i)));
            urlPartOne = urlPartOne + (char) charFromOne;
        }


        return urlPartOne;
    }

    /**
     * Same three-character XOR scheme as decodeUrlPartOne, but it builds into and returns
     * urlPartTwo.
     */
    public String decodeUrlPartTwo(String input) {
        input = input.replace("-", "");

        urlPartTwo = "";
        for (int i = 0; i < input.length(); i = i + 3) {
            String numOne = input.substring(i + 1, (i + 1) + 2);
            int numOneInt = Integer.parseInt(numOne, 16);
            int charFromOne = numOneInt ^ Integer.parseInt(String.valueOf(input.charAt(i)));
            urlPartTwo = urlPartTwo + (char) charFromOne;
        }


        return urlPartTwo;
    }

    /**
     * Inflates native_ad_layout into native_ad_container, fills its text assets from the ad and
     * registers it for interaction. unregisterView first clears any earlier registration of this
     * ad, and the new layout is appended to the container rather than replacing its children.
     */
    public final void renderFacebookNativeAd(com.facebook.ads.NativeAd nativeAd) {
        nativeAd.unregisterView();

        nativeAdContainer = rootView.findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(getActivity());

        nativeAdView =
                (LinearLayout) inflater.inflate(R.layout.native_ad_layout, nativeAdContainer, false);
        nativeAdContainer.addView(nativeAdView);

        LinearLayout adChoicesContainer =
                nativeAdView.findViewById(R.id.ad_choices_container);
        // The options view is made for this ad and placed first in the choices container after
        // that container is cleared, so repeated renders do not stack options views there.
        com.facebook.ads.AdOptionsView adOptionsView =
                new com.facebook.ads.AdOptionsView(getContext(), nativeAd, nativeAdContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        com.facebook.ads.AdIconView nativeAdIcon = nativeAdView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        com.facebook.ads.MediaView nativeAdMedia = nativeAdView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext =
                nativeAdView.findViewById(R.id.native_ad_social_context);

        TextView nativeAdBody = nativeAdView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);


        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space when the ad has no call to action;
        // its text is set either way.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Only the title and the call-to-action button are passed as clickable; the media and icon
        // views are handed over separately in registerViewForInteraction.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        nativeAd.registerViewForInteraction(nativeAdView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    /**
     * Binds each asset view of the inflated ad_unified layout to the UnifiedNativeAdView and fills
     * it from the ad. The headline is set with no null check; each other asset is checked for null
     * and its view hidden when the ad lacks it.
     */
    public final void populateAdmobNativeView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Set the media view.
        adView.setMediaView(adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());


        // These assets may be missing, so check before trying to display them.
        if (nativeAd.getBody() == null) {
            // Missing assets use INVISIBLE so the layout keeps its spacing; the icon is the only
            // asset whose view becomes GONE and frees its space.
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            // The drawable is set before the view is made visible, as with the star rating below.
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Hands the populated view over to the ads SDK.
        adView.setNativeAd(nativeAd);
    }
}
