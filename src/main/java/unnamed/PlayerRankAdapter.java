/*
 * Binds PlayerRank objects to rank_player_item rows. Each bind writes rank, name, country and
 * rating into text views and has Glide load the player's image.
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
 * Shows an all-rounder ranking, one rank_player_item row per player.
 */
public class PlayerRankAdapter extends RecyclerView.Adapter<PlayerRankAdapter.RankViewHolder> {

    /**
     * Serves as the inflation context and as the lifecycle owner of the Glide loads.
     */
    public Activity activity;
    public List<PlayerRank> players;

    public PlayerRankAdapter(FragmentActivity activity, List<PlayerRank> players) {
        this.activity = activity;
        this.players = players;
    }

    @Override
    public RankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        return new RankViewHolder(LayoutInflater.from(activity).inflate(R.layout.rank_player_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RankViewHolder holder, int position) {
        PlayerRank player = players.get(position);
        holder.rank.setText(player.currentRank);
        holder.name.setText(player.name);
        holder.country.setText(player.country);
        holder.rating.setText(player.rating);
        // The loader drawable stands in while loading and when the load fails or imageUrl is null;
        // Glide also cancels an older load on a recycled ImageView.
        Glide.with(activity).load(player.imageUrl)
                .apply(new RequestOptions().placeholder(R.drawable.loader).error(R.drawable.loader)).into(holder.image);
    }

    @Override
    public int getItemCount() {
        // Read on each call; whoever changes the list must notify the adapter.
        return players.size();
    }

    /**
     * Finds the five views once per inflated row, so binding does no lookups.
     */
    public static class RankViewHolder extends RecyclerView.ViewHolder {
        public TextView rank, name, country, rating;
        public ImageView image;

        public RankViewHolder(View itemView) {
            super(itemView);
            rank = itemView.findViewById(R.id.rank_player_rank);
            name = itemView.findViewById(R.id.rank_player_name);
            country = itemView.findViewById(R.id.rank_player_country);
            rating = itemView.findViewById(R.id.rank_player_rating);
            image = itemView.findViewById(R.id.rank_player_image);
        }
    }
}
