/*
 * A fragment showing a live match's details: match, series, date, time, toss, venue and officials.
 * onCreateView inflates the layout, starts a banner, and after 500 ms decodes three keys into
 * fields and calls loadLiveData. loadLiveData sends two GET requests built from those keys and
 * static URL parts. The first request fills match and venue views from the entry whose matchId
 * equals LiveActivity.matchId. The second fills the officials and switches the progress and
 * not-found layouts. If the first banner fails, a second one is tried; banners are destroyed in
 * onDestroyView and request queues stopped in onDestroy.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.zaldaro.teamcriecketappfree.LiveActivity;
import com.zaldaro.teamcriecketappfree.R;
import com.zaldaro.teamcriecketappfree.StActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

public class LiveInfoFragment extends Fragment {

    public TextView matchView;
    public TextView seriesView;
    public TextView dateView;
    public TextView timeView;
    public TextView tossView;
    public TextView umpiresView;
    public TextView thirdUmpireView;
    public TextView refereeView;
    public TextView stadiumView;
    public TextView cityView;
    public TextView countryView;
    public LinearLayout tossLayout;
    /**
     * Set by decodeMatchKey and appended to the match-list URL; the two officials keys below are
     * set the same way by their own decode methods and go into the officials URL.
     */
    public String matchKey;
    public String officialsPrefixKey;
    public View rootView;
    public String officialsKey;
    public AdMobBannerView admobBanner;
    /**
     * Both queues are created on the first loadLiveData call, so they can still be null when
     * onDestroy runs.
     */
    public RequestQueue stringQueue;
    public RequestQueue jsonQueue;
    public FrameLayout adViewContainer;
    public LinearLayout progressLayout;
    public LinearLayout notFoundLayout;
    public AdView facebookBanner;
    public LinearLayout bannerContainer;

    /**
     * These start empty, so a missing umpire adds nothing to the umpires line. They are kept
     * between responses.
     */
    public String umpire1Text = "";
    public String umpire2Text = "";

    // Releases the banners of the view
    @Override
    public void onDestroyView() {
        // Each banner exists only if its load path ran, hence the null checks.
        if (facebookBanner != null) {
            facebookBanner.destroy();
        }
        if (admobBanner != null) {
            admobBanner.destroy();
        }
        super.onDestroyView();
    }

    // Stops both request queues and their threads
    @Override
    public void onDestroy() {
        if (stringQueue != null) {
            stringQueue.stop();
        }
        if (jsonQueue != null) {
            jsonQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_live_info, container, false);
        bannerContainer = rootView.findViewById(R.id.banner_container_info);


        // Runs before the text views are looked up. It needs only bannerContainer and returns at
        // once when the fragment has no activity.
        loadFacebookBanner();

        initKeys();
        matchView = rootView.findViewById(R.id.l_info_match);
        seriesView = rootView.findViewById(R.id.l_info_series);
        dateView = rootView.findViewById(R.id.l_info_date);
        timeView = rootView.findViewById(R.id.l_info_time);
        tossView = rootView.findViewById(R.id.l_info_toss);
        umpiresView = rootView.findViewById(R.id.l_info_umpires);
        thirdUmpireView = rootView.findViewById(R.id.l_info_3rdumpire);
        refereeView = rootView.findViewById(R.id.l_info_referee);
        stadiumView = rootView.findViewById(R.id.l_info_stadium);
        cityView = rootView.findViewById(R.id.l_info_city);
        countryView = rootView.findViewById(R.id.l_info_country);
        tossLayout = rootView.findViewById(R.id.l_info_tosslayout);

        progressLayout = rootView.findViewById(R.id.live_info_progressbar);
        notFoundLayout = rootView.findViewById(R.id.live_info_notfound);

        // The handler is created on the thread running onCreateView, the main thread, so the
        // delayed task also runs there and may touch views.
        final Handler handler = new Handler();
        // The task is not removed when the view goes away; if the fragment has lost its activity
        // by the time it runs, loadLiveData returns at once.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initKeys();
                loadLiveData();
            }
        }, 500);
        return rootView;
    }


    /**
     * Removes dashes, then reads the text in groups of three: a decimal digit followed by two hex
     * digits. Each group gives one char equal to the digit XOR the hex value, e.g. digit 3 with
     * hex 41 gives 3 ^ 0x41 = 0x42. The dash-free length must be a multiple of 3 and each group
     * must start with a digit, or substring or parseInt throws. The result is also stored in
     * matchKey.
     */
    public String decodeMatchKey(String input) {
        input = input.replace("-", "");
        matchKey = "";
        for (int j = 0; j < input.length(); j += 3) {
            String temp = input.substring(j + 1, j + 3);
            matchKey += (char) (Integer.parseInt(String.valueOf(input.charAt(j)))
                    ^ Integer.parseInt(temp, 16));
        }
        return matchKey;
    }

    /**
     * Uses the same group-of-three decoding as decodeMatchKey, but stores the result in
     * officialsPrefixKey.
     */
    public String decodeOfficialsPrefixKey(String input) {
        input = input.replace("-", "");
        officialsPrefixKey = "";
        for (int j = 0; j < input.length(); j += 3) {
            String temp = input.substring(j + 1, j + 3);
            officialsPrefixKey += (char) (Integer.parseInt(String.valueOf(input.charAt(j)))
                    ^ Integer.parseInt(temp, 16));
        }
        return officialsPrefixKey;
    }

    /**
     * Uses the same decoding again, storing the result in officialsKey.
     */
    public String decodeOfficialsKey(String input) {
        input = input.replace("-", "");
        officialsKey = "";
        for (int j = 0; j < input.length(); j += 3) {
            String temp = input.substring(j + 1, j + 3);
            officialsKey += (char) (Integer.parseInt(String.valueOf(input.charAt(j)))
                    ^ Integer.parseInt(temp, 16));
        }
        return officialsKey;
    }

    /**
     * Called only when the first banner fails to load. A failure here shows the alternative banner
     * layout instead. Does nothing once the fragment has no activity.
     */
    public void loadAdmobBanner() {
        if (getActivity() == null) {
            return;
        }
        // The container is made visible before any ad arrives.
        rootView.findViewById(R.id.admobad).setVisibility(View.VISIBLE);
        // The completion callback is empty, so the banner below is built without waiting for
        // initialization to finish.
        MobileAdsInitializer.initialize(getActivity(), new AdMobInitListener() {
            @Override
            public void onInitializationComplete(AdMobAdStatus status) {
            }
        });
        adViewContainer = rootView.findViewById(R.id.ad_view_container);
        admobBanner = new AdMobBannerView(getContext());
        admobBanner.setAdUnitId(SplashFragment.moonConfig);
        adViewContainer.addView(admobBanner);

        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("YOUR_TEST_DEVICE_ID");
        AdRequest adRequest = builder.build();

        // getAdSize needs an attached activity, which the check at the top of this method has just
        // confirmed.
        AdBannerSize size = getAdSize();
        admobBanner.setAdSize(size);
        admobBanner.loadAd(adRequest);
        admobBanner.setAdListener(new AdEventListener() {
            @Override
            public void onAdLoaded() {
                rootView.findViewById(R.id.admobad).setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                // On failure another banner layout is shown, while the admob container stays
                // visible.
                rootView.findViewById(R.id.startappbannerlayout).setVisibility(View.VISIBLE);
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
     * The banner width in dp is the display width in pixels divided by density, truncated: 1080 px
     * at density 3.0 gives 360. Throws NullPointerException when no activity is attached.
     */
    public final AdBannerSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Banner size for the given width.
        return AdBannerSize.forWidth(getContext(), adWidth);
    }

    /**
     * The three decode calls store their results in matchKey, officialsPrefixKey and officialsKey;
     * their return values are not used.
     */
    public void initKeys() {
        decodeMatchKey("83a-22c-333-32c-764-673-173-775-560-46a-377-66b-263-571-764-961-461-370-22c-56f-477-56a-866");
        decodeOfficialsPrefixKey("536-628-232-827-964-362-175-162-860-52a");
        decodeOfficialsKey("477-665-26d-270-96c-86b-465-87a-96d-22c-76d-774-867-967");
    }

    public void loadLiveData() {
        // With no activity, this returns before creating any queue or sending any request.
        if (getActivity() == null) {
            return;
        }
        // Relies on initKeys having set matchKey; the delayed task calls it just before this
        // method.
        String dataUrl = StActivity.apiBaseUrl + SplashFragment.coolConfig + matchKey;
        if (stringQueue == null) {
            stringQueue = Volley.newRequestQueue(getActivity());
        }

        // The response is parsed as a JSON array of matches. Every entry with a header whose
        // matchId equals LiveActivity.matchId fills the views, so a later duplicate overwrites an
        // earlier one.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, dataUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject matchObject = jsonArray.getJSONObject(i);
                        if (matchObject.getString("matchId").equals(LiveActivity.matchId)) {
                            if (matchObject.has("header")) {
                                JSONObject header = matchObject.getJSONObject("header");
                                matchView.setText(header.getString("mnum"));
                                seriesView.setText(matchObject.getString("srs"));
                                dateView.setText(header.getString("startdt"));

                                String tossWon = header.getString("TW");
                                // The toss row appears only when TW is longer than one character,
                                // so an empty or one-letter value leaves the row as the layout set
                                // it.
                                if (tossWon.length() > 1) {
                                    tossView.setText(tossWon + " (" + header.getString("decisn") + ")");
                                    tossLayout.setVisibility(View.VISIBLE);
                                }

                                String stTme = header.getString("stTme");
                                try {
                                    // Converts a 24-hour start time to 12-hour form, e.g. 14:30
                                    // becomes 02:30 followed by the default locale's PM marker. An
                                    // unparseable time leaves the time view unchanged but still
                                    // lets the venue fields fill.
                                    SimpleDateFormat time1 = new SimpleDateFormat("HH:mm");
                                    Date date = time1.parse(stTme);

                                    SimpleDateFormat time2 = new SimpleDateFormat("hh:mm a");
                                    String formatDate = time2.format(date);
                                    timeView.setText(formatDate);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                stadiumView.setText(header.getString("grnd"));
                                cityView.setText(header.getString("vcity"));
                                countryView.setText(header.getString("vcountry"));
                            }
                        }

                    }
                } catch (JSONException e) {
                    // A missing field or a malformed array shows a toast, and views filled before
                    // the failing field keep their new text. Network errors for this request are
                    // ignored; neither path touches the progress or not-found layouts.
                    e.printStackTrace();
                    Toast.makeText(getContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        stringQueue.add(stringRequest);


        // Built from the two officials keys placed around LiveActivity.dataPath.
        String officialsUrl = StActivity.apiBaseUrl + SplashFragment.coolConfig + officialsPrefixKey + LiveActivity.dataPath + officialsKey;
        if (jsonQueue == null) {
            jsonQueue = Volley.newRequestQueue(getContext());
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, officialsUrl, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("RESPONCE", "onResponse: " + response);
                try {
                    if (response.has("official")) {
                        JSONObject official = response.getJSONObject("official");

                        if (official.has("umpire1")) {
                            JSONObject umpire1 = official.getJSONObject("umpire1");
                            // The trailing comma and space join this to umpire2Text, giving A (X),
                            // B (Y). With only umpire1 present, the line ends in that separator.
                            umpire1Text = umpire1.getString("umpirename") + " (" +
                                    umpire1.getString("country") + "), ";
                        }

                        if (official.has("umpire2")) {
                            JSONObject umpire2 = official.getJSONObject("umpire2");
                            umpire2Text = umpire2.getString("umpirename") + " (" +
                                    umpire2.getString("country") + ")";
                        }

                        // Set even when neither umpire is present; the line then shows text kept
                        // from an earlier response, or nothing.
                        umpiresView.setText(umpire1Text + umpire2Text);

                        if (official.has("umpire3")) {
                            JSONObject umpire3 = official.getJSONObject("umpire3");
                            thirdUmpireView.setText(umpire3.getString("umpirename") + " (" + umpire3.getString("country") + ")");
                        }

                        if (official.has("referee")) {
                            JSONObject referee = official.getJSONObject("referee");
                            refereeView.setText(referee.getString("refereename") + " (" + referee.getString("country") + ")");
                        }
                    }

                    // Also reached when the response has no official object, so both layouts are
                    // hidden even when no officials are shown.
                    notFoundLayout.setVisibility(View.GONE);
                    progressLayout.setVisibility(View.GONE);
                } catch (JSONException e) {
                    // A missing name or country field stops parsing and shows the not-found
                    // layout; views set before that field keep their text.
                    e.printStackTrace();

                    notFoundLayout.setVisibility(View.VISIBLE);
                    progressLayout.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failure of the request itself also hides the progress layout and shows the
                // not-found layout.
                notFoundLayout.setVisibility(View.VISIBLE);
                progressLayout.setVisibility(View.GONE);
            }
        });
        jsonQueue.add(jsonObjectRequest);
    }


    public void loadFacebookBanner() {
        if (getActivity() == null) {
            return;
        }
        // The ad placement id comes from a static field of SplashFragment, and the banner is 50 dp
        // tall.
        String bannerId = SplashFragment.atlasConfig;
        facebookBanner = new AdView(getActivity(), bannerId, AdSize.BANNER_HEIGHT_50);

        // Add the ad view to the banner container
        bannerContainer.addView(facebookBanner);


        // On any load error the second banner is tried; loadAdmobBanner itself returns if the
        // fragment has lost its activity.
        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                loadAdmobBanner();
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        facebookBanner.setAdListener(adListener);

        // Request an ad
        facebookBanner.loadAd();


    }
}
