/*
 * Binds MatchItem objects to match_item rows and makes each row a link to LiveActivity. Each bind
 * fills twelve text views, asks Glide to load both team images, and installs a click listener that
 * captures that row's match, so the Intent always carries the item most recently bound to the row.
 * The activity passed in is the inflation context, the Glide lifecycle owner and the starter of
 * LiveActivity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zaldaro.teamcriecketappfree.LiveActivity;
import com.zaldaro.teamcriecketappfree.R;

import java.util.List;

/**
 * Shows a team's or a series' matches, one match_item row each; a tap opens the match in
 * LiveActivity with the extras that the live matches give it.
 */
public class MatchesAdapter extends RecyclerView.Adapter<MatchesAdapter.MatchViewHolder> {

    /**
     * Used to inflate rows, as the owner of the Glide loads and to start LiveActivity.
     */
    public Activity activity;
    public List<MatchItem> matches;
    public Fragment fragment;

    public MatchesAdapter(FragmentActivity activity, List<MatchItem> matches) {
        this.activity = activity;
        this.matches = matches;
    }

    /** The series screen also hands over the fragment that shows the list. */
    public MatchesAdapter(FragmentActivity activity, List<MatchItem> matches, Fragment fragment) {
        // Delegates to the two-argument constructor first, so activity and matches are set the
        // same way on both paths.
        this(activity, matches);
        this.fragment = fragment;
    }

    @Override
    public MatchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MatchViewHolder(LayoutInflater.from(activity).inflate(R.layout.match_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MatchViewHolder holder, final int position) {
        // final so the click listener below can capture this exact item; rebinding a recycled row
        // replaces the listener with one for the new item.
        final MatchItem match = matches.get(position);
        holder.title.setText(match.matchTitle);
        holder.desc.setText(match.matchDesc);
        holder.time.setText(match.matchTime);
        holder.state.setText(match.matchState);
        holder.team1Name.setText(match.team1Name);
        holder.team1Score.setText(match.team1Score);
        holder.team1Overs.setText(match.team1Overs);
        holder.team2Name.setText(match.team2Name);
        holder.team2Score.setText(match.team2Score);
        holder.team2Overs.setText(match.team2Overs);
        holder.status.setText(match.status);
        holder.venue.setText(match.venue);
        // The loader drawable shows while an image loads and also stays if the load fails,
        // including when the image string is null.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.loader).error(R.drawable.loader);
        // Loading into the holder's ImageView cancels any earlier Glide load aimed at the same
        // view, so a recycled row does not receive the old team's picture.
        Glide.with(activity).load(match.team1Image).apply(options).into(holder.team1Image);
        Glide.with(activity).load(match.team2Image).apply(options).into(holder.team2Image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extra keys must match the names LiveActivity reads with getStringExtra:
                // mchDesc, matchid and datapath.
                Intent intent = new Intent(activity, LiveActivity.class);
                intent.putExtra("mchDesc", match.matchDesc);
                intent.putExtra("matchid", match.matchId);
                intent.putExtra("datapath", match.dataPath);
                intent.putExtra("seriesid", match.seriesId);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Read from the shared list on each call; whoever owns the list must notify this adapter
        // after changing it.
        return matches.size();
    }

    public static class MatchViewHolder extends RecyclerView.ViewHolder {
        public TextView title, desc, time, state, team1Name, team1Score, team1Overs, team2Name,
                team2Score, team2Overs, status, venue;
        public ImageView team1Image, team2Image;

        public MatchViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.match_title);
            desc = itemView.findViewById(R.id.match_desc);
            time = itemView.findViewById(R.id.match_time);
            state = itemView.findViewById(R.id.match_state);
            team1Name = itemView.findViewById(R.id.match_team1_name);
            team1Score = itemView.findViewById(R.id.match_team1_score);
            team1Overs = itemView.findViewById(R.id.match_team1_overs);
            team2Name = itemView.findViewById(R.id.match_team2_name);
            team2Score = itemView.findViewById(R.id.match_team2_score);
            team2Overs = itemView.findViewById(R.id.match_team2_overs);
            status = itemView.findViewById(R.id.match_status);
            venue = itemView.findViewById(R.id.match_venue);
            team1Image = itemView.findViewById(R.id.match_team1_image);
            team2Image = itemView.findViewById(R.id.match_team2_image);
        }
    }
}
