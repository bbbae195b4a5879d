/*
 * Lists live matches in a RecyclerView, and a tap on a row opens LiveActivity for that match
 * behind an interstitial ad. The tap builds the match intent, shows a loading dialog that cannot
 * be cancelled and calls loadInterstitialAd. The com.facebook.ads interstitial then either shows
 * and opens the match once dismissed, or on error hands over to the fallback ad from
 * setupAdController. That fallback shows its own ad, or calls launchLiveMatch if it fails to load.
 * All these callbacks read the matchIntent and loadingDialog fields, which each tap replaces, so
 * they act on the most recent tap.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.zaldaro.teamcriecketappfree.LiveActivity;
import com.zaldaro.teamcriecketappfree.R;

import java.util.List;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class LiveMatchAdapter extends RecyclerView.Adapter<LiveMatchAdapter.LiveMatchViewHolder> {

    public Activity activity;
    public LayoutInflater inflater;
    public List<Match> matches;
    /**
     * A new dialog is created on each row tap and is not cancelable, so it stays up until an ad
     * callback or launchLiveMatch dismisses it.
     */
    public Dialog loadingDialog;
    /**
     * The row tap sets this before any ad loads. The callbacks start LiveActivity with it once an
     * ad is closed or the fallback ad fails to load.
     */
    public Intent matchIntent;

    public InterstitialAd interstitialAd;
    public AdController adController;

    public  LiveMatchAdapter(FragmentActivity activity, List<Match> matches) {
        this.activity = activity;
        this.matches = matches;
        this.inflater = LayoutInflater.from(this.activity);
    }

    // Fallback interstitial, loaded when the Facebook ad fails
    public void setupAdController() {
        // Runs from the interstitial's onError while the loading dialog is still showing, so each
        // of its outcomes must eventually clear that dialog.
        adController=new AdController(activity);
        adController.setAdUnitId(SplashFragment.operateAdId);
        adController.loadAd(new AdRequest.Builder().build());
        adController.setAdListener(new AdEventListener() {
            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdImpression() {

            }

            // ad closed
            @Override
            public void onAdClosed() {
                // The dialog was already dismissed in onAdLoaded before this ad was shown, so only
                // the match needs opening here.
                activity.startActivity(matchIntent);
            }

            // ad failed to load
            @Override
            public void onAdFailedToLoad(int i) {
                // With both ads failed, launchLiveMatch removes the dialog, opens the match and
                // shows a StartAppAd instead.
                launchLiveMatch();
            }

            // ad loaded
            @Override
            public void onAdLoaded() {
                // The dialog is dismissed and the ad shown only when it reports loaded; otherwise
                // the dialog stays up.
                if(adController.isLoaded()){
                    loadingDialog.dismiss();
                    adController.show();
                }
            }
        });
    }
    public void loadInterstitialAd() {
        // A new interstitial is built on every tap, taking its placement id from
        // SplashFragment.moLaAdId.
        interstitialAd = new InterstitialAd(activity, SplashFragment.moLaAdId);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                activity.startActivity(matchIntent);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // No match is opened here. The fallback ad's callbacks take over and are the ones
                // that end the loading dialog.
                setupAdController();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The dialog goes away just before the ad appears. The match itself opens later,
                // in onInterstitialDismissed.
                loadingDialog.dismiss();
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        interstitialAd.loadAd();
    }
    /**
     * Opens the match without waiting on any ad: it dismisses the dialog, starts LiveActivity with
     * the current matchIntent, then asks StartAppAd to show an ad.
     */
    public void launchLiveMatch(){
        loadingDialog.dismiss();
        activity.startActivity(matchIntent);
        StartAppAd.showAd(activity);
    }

    @Override
    public LiveMatchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.home_live_match_item,parent,false);

        return new LiveMatchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LiveMatchViewHolder holder, final int position) {
        holder.seriesName.setText(matches.get(position).getSeriesName());
        holder.timeDate.setText(matches.get(position).getTimeDate());
        holder.team1Name.setText(matches.get(position).getTeam1Name());
        holder.team2Name.setText(matches.get(position).getTeam2Name());
        holder.status.setText(matches.get(position).getStatus());
        // Glide loads whatever getTeam1Icon and getTeam2Icon return, using the loader drawable
        // both while the image loads and if loading fails.
        Glide.with(activity).load(matches.get(position).getTeam1Icon()).apply(new RequestOptions().placeholder(R.drawable.loader)
                .error(R.drawable.loader))
                .into(holder.team1Icon);
        Glide.with(activity).load(matches.get(position).getTeam2Icon()).apply(new RequestOptions().placeholder(R.drawable.loader)
                .error(R.drawable.loader))
                .into(holder.team2Icon);
        Glide.with(activity).load(R.drawable.ic_vs).into(holder.vsIcon);
        holder.team1Run.setText(matches.get(position).getTeam1Run());
        holder.team2Run.setText(matches.get(position).getTeam2Run());
        holder.matchStatus.setText(matches.get(position).getMatchStatus());
        holder.team1Overs.setText(matches.get(position).getTeam1Overs());
        holder.team2Overs.setText(matches.get(position).getTeam2Overs());
        // position is final here, so a tap reads the match at the index this row had when it was
        // bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              matchIntent=new Intent(activity, LiveActivity.class);
                matchIntent.putExtra("mchDesc",matches.get(position).getMatchDesc());
                matchIntent.putExtra("matchid",matches.get(position).getMatchId());
                matchIntent.putExtra("datapath",matches.get(position).getDatapath());
                matchIntent.putExtra("seriesid",matches.get(position).getSeriesId());
                // The Custom style, no title bar, a transparent window background and
                // setCancelable(false) make the dialog an overlay that a back press cannot close;
                // the ad callbacks dismiss it.
                loadingDialog=new Dialog(activity,R.style.Custom);
                loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                loadingDialog.setCancelable(false);
                loadingDialog.setContentView(R.layout.custom_loading_layout);
                loadingDialog.show();
                loadInterstitialAd();

            }
        });
    }

    @Override
    public int getItemCount() {
        return matches.size();
    }
    public class LiveMatchViewHolder extends RecyclerView.ViewHolder {
        public TextView seriesName,timeDate,team1Name,team2Name,status,team1Run,team2Run,matchStatus,team1Overs,team2Overs;
        public ImageView team1Icon,team2Icon,vsIcon;

        public LiveMatchViewHolder(View itemView) {
            super(itemView);
            seriesName=itemView.findViewById(R.id.series_name);
            timeDate=itemView.findViewById(R.id.time_date);
            team1Name=itemView.findViewById(R.id.team1_name);
            team2Name=itemView.findViewById(R.id.team2_name);
            status=itemView.findViewById(R.id.status);
            team1Icon=itemView.findViewById(R.id.team1_icon);
            team2Icon=itemView.findViewById(R.id.team2_icon);
            vsIcon=itemView.findViewById(R.id.vs_icon);
            team1Run=itemView.findViewById(R.id.team1_run);
            team2Run=itemView.findViewById(R.id.team2_run);
            matchStatus=itemView.findViewById(R.id.match_status);
            team1Overs=itemView.findViewById(R.id.team1_overs);
            team2Overs=itemView.findViewById(R.id.team2_overs);
        }
    }

}
