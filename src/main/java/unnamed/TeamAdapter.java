/*
 * Binds TeamRankItem objects to ranking rows. onCreateViewHolder inflates rank_team_item, and the
 * holder caches five text views and an image. onBindViewHolder copies the item's strings and
 * starts a Glide load of its logo. The adapter keeps the caller's list, so changes must be
 * followed by a notify call.
 */
package unnamed;

import android.app.Activity;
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

import java.util.List;

/**
 * Shows a team ranking, one rank_team_item row per team.
 */
public class TeamAdapter extends RecyclerView.Adapter<TeamAdapter.RankViewHolder> {

    public Activity activity;
    public List<TeamRankItem> teams;

    public TeamAdapter(FragmentActivity activity, List<TeamRankItem> teams) {
        this.activity = activity;
        this.teams = teams;
    }

    @Override
    public RankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RankViewHolder(LayoutInflater.from(activity).inflate(R.layout.rank_team_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RankViewHolder holder, int position) {
        TeamRankItem team = teams.get(position);
        // The values are shown as received; no sorting or numeric formatting happens here, so the
        // list order is the order shown.
        holder.rank.setText(team.rank);
        holder.name.setText(team.name);
        holder.matches.setText(team.matches);
        holder.points.setText(team.points);
        holder.rating.setText(team.rating);
        // The loader drawable shows while the image loads and stays if the load fails. Binding
        // Glide to the activity ties loads to its lifecycle, and loading into a recycled ImageView
        // replaces that view's earlier request.
        Glide.with(activity).load(team.imageUrl)
                .apply(new RequestOptions().placeholder(R.drawable.loader).error(R.drawable.loader)).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return teams.size();
    }

    /**
     * Looks up the row's views once so each rebind only sets values.
     */
    public static class RankViewHolder extends RecyclerView.ViewHolder {
        public TextView rank, name, matches, points, rating;
        public ImageView image;

        public RankViewHolder(View itemView) {
            super(itemView);
            rank = itemView.findViewById(R.id.rank_team_rank);
            name = itemView.findViewById(R.id.rank_team_name);
            matches = itemView.findViewById(R.id.rank_team_matches);
            points = itemView.findViewById(R.id.rank_team_points);
            rating = itemView.findViewById(R.id.rank_team_rating);
            image = itemView.findViewById(R.id.rank_team_image);
        }
    }
}
