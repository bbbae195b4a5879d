/*
 * Binds a list of TeamStanding objects to point-table rows. onCreateViewHolder inflates a row, and
 * the holder looks up its seven cells once. onBindViewHolder then copies one standing's strings
 * into those cells. The adapter keeps the caller's list reference rather than a copy, so whoever
 * changes that list must call a notify method afterwards.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldaro.teamcriecketappfree.R;

import java.util.List;

/**
 * Shows a series' point table, one point_table_item row per team.
 */
public class PointTableAdapter extends RecyclerView.Adapter<PointTableAdapter.StandingViewHolder> {

    public LayoutInflater inflater;
    public List<TeamStanding> teams;

    public PointTableAdapter(FragmentActivity activity, List<TeamStanding> teams) {
        // The inflater is built once from the activity and reused for every row, instead of being
        // fetched per row.
        this.inflater = LayoutInflater.from(activity);
        this.teams = teams;
    }

    @Override
    public StandingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StandingViewHolder(inflater.inflate(R.layout.point_table_item, parent, false));
    }

    @Override
    public void onBindViewHolder(StandingViewHolder holder, int position) {
        // The values are shown exactly as stored, with no parsing or formatting, so nrr and points
        // appear as the received strings.
        TeamStanding team = teams.get(position);
        holder.name.setText(team.name);
        holder.played.setText(team.played);
        holder.won.setText(team.won);
        holder.lost.setText(team.lost);
        holder.tied.setText(team.tied);
        holder.nrr.setText(team.nrr);
        holder.points.setText(team.points);
    }

    @Override
    public int getItemCount() {
        return teams.size();
    }

    /**
     * Holds the row's seven TextViews, so binding does not search the view tree each time a row is
     * reused.
     */
    public static class StandingViewHolder extends RecyclerView.ViewHolder {
        public TextView name, played, won, lost, tied, nrr, points;

        public StandingViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.pt_name);
            played = itemView.findViewById(R.id.pt_played);
            won = itemView.findViewById(R.id.pt_won);
            lost = itemView.findViewById(R.id.pt_lost);
            tied = itemView.findViewById(R.id.pt_tied);
            nrr = itemView.findViewById(R.id.pt_nrr);
            points = itemView.findViewById(R.id.pt_points);
        }
    }
}
