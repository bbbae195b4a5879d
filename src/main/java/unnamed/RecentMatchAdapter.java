/*
 * Binds a list of recent matches into RecyclerView rows and opens LiveActivity for a tapped match.
 * Rows are inflated from recent_match_item with their child views cached in MatchViewHolder. Each
 * bind fills the texts, loads both team icons with Glide and sets the row's click handler.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldaro.teamcriecketappfree.LiveActivity;
import com.zaldaro.teamcriecketappfree.R;

import java.util.List;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class RecentMatchAdapter extends RecyclerView.Adapter<RecentMatchAdapter.MatchViewHolder> {

    public LayoutInflater inflater;
    /**
     * Held by reference, not copied; getItemCount and every bind read the list as it is at that
     * moment.
     */
    public List<MatchInfo> matches;
    public Activity activity;

    public RecentMatchAdapter(FragmentActivity activity, List<MatchInfo> list) {
        this.activity = activity;
        this.matches = list;
        inflater = LayoutInflater.from(this.activity);
    }


    @Override
    public void onBindViewHolder(MatchViewHolder holder, final int position) {

        holder.seriesName.setText(matches.get(position).getSeriesName());
        holder.matchDate.setText(matches.get(position).getMatchDate());
        holder.team1Name.setText(matches.get(position).getTeam1Name());
        holder.team2Name.setText(matches.get(position).getTeam2Name());
        holder.matchStatus.setText(matches.get(position).getMatchStatus());
        // Glide shows the loader drawable while fetching and also when loading fails, so a bad
        // icon source leaves the placeholder in place.
        Glide.with(activity)
                .load(matches.get(position).getTeam1Icon())
                .apply(new RequestOptions().placeholder(R.drawable.loader).error(R.drawable.loader))
                .into(holder.team1Icon);

        Glide.with(activity)
                .load(matches.get(position).getTeam2Icon())
                .apply(new RequestOptions().placeholder(R.drawable.loader).error(R.drawable.loader))
                .into(holder.team2Icon);

        // The click passes the match description, id, data path and series id under the keys
        // mchDesc, matchid, datapath and seriesid; a receiver must read them under the same names.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, LiveActivity.class);
                intent.putExtra("mchDesc", matches.get(position).getMatchDesc());
                intent.putExtra("matchid", matches.get(position).getMatchId());
                intent.putExtra("datapath", matches.get(position).getDatapath());
                intent.putExtra("seriesid", matches.get(position).getSeriesId());
                activity.startActivity(intent);
            }
        });

        // Only the first row hides its top spacer; the else branch is needed because a recycled
        // holder from row 0 would otherwise keep the spacer hidden at other positions.
        if(position == 0){
            holder.topSpace.setVisibility(View.GONE);
        }
        else {
            holder.topSpace.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public MatchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.recent_match_item, parent, false);
        return new MatchViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return matches.size();
    }

    /**
     * Looks up each child view once when the row is created, so binds do not search the layout
     * again.
     */
    public class MatchViewHolder extends RecyclerView.ViewHolder {

        public TextView seriesName, matchDate, team1Name, team2Name, matchStatus;
        public ImageView team1Icon, team2Icon;
        public LinearLayout topSpace;

        public MatchViewHolder(View itemView) {
            super(itemView);
            seriesName = itemView.findViewById(R.id.recent_srsname);
            matchDate = itemView.findViewById(R.id.recent_tdate);
            team1Name = itemView.findViewById(R.id.recent_t1name);
            team2Name = itemView.findViewById(R.id.recent_t2name);
            matchStatus = itemView.findViewById(R.id.recent_status);
            team1Icon = itemView.findViewById(R.id.recent_t1icon);
            team2Icon = itemView.findViewById(R.id.recent_t2icon);
            topSpace = itemView.findViewById(R.id.recent_topspace);

        }
    }
}
