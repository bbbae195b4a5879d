/*
 * Binds Team objects to rows that show name, group and logo. A tap starts TeamActivity with the
 * team's id, its name and the current series id. The series id is read from
 * SeriesActivity.seriesKey at tap time, so it must already be set by then.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zaldaro.teamcriecketappfree.R;
import com.zaldaro.teamcriecketappfree.SeriesActivity;
import com.zaldaro.teamcriecketappfree.TeamActivity;

import java.util.List;

/**
 * Shows a series' teams, one team_item row each; a tap opens the team in that series.
 */
public class TeamsAdapter extends RecyclerView.Adapter<TeamsAdapter.TeamViewHolder> {

    public Activity activity;
    public List<Team> teams;

    public TeamsAdapter(FragmentActivity activity, List<Team> teams) {
        this.activity = activity;
        this.teams = teams;
    }

    @Override
    public TeamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TeamViewHolder(LayoutInflater.from(activity).inflate(R.layout.team_item, parent, false));
    }

    @Override
    public void onBindViewHolder(TeamViewHolder holder, int position) {
        // Final so the click listener can capture it; each bind replaces the listener, so a
        // recycled row opens the team it now shows.
        final Team team = teams.get(position);
        holder.name.setText(team.name);
        holder.group.setText(team.group);
        // The loader drawable shows during loading and after a failure; loading into a reused
        // ImageView replaces the earlier request for it.
        Glide.with(activity).load(team.imageUrl)
                .apply(new RequestOptions().placeholder(R.drawable.loader).error(R.drawable.loader)).into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, TeamActivity.class);
                intent.putExtra("teamkey", team.id);
                intent.putExtra("teamtitle", team.name);
                // Unlike the id and name, this value comes from the static series key at tap time
                // rather than from the bound Team.
                intent.putExtra("teamsrsid", SeriesActivity.seriesKey);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return teams.size();
    }

    public static class TeamViewHolder extends RecyclerView.ViewHolder {
        public TextView name, group;
        public ImageView image;

        /**
         * Caches the two text views and the image so binding skips findViewById.
         */
        public TeamViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.team_item_name);
            group = itemView.findViewById(R.id.team_item_group);
            image = itemView.findViewById(R.id.team_item_image);
        }
    }
}
