/*
 * Binds a list of BowlerScore, or of any subclass, to RecyclerView rows. The holder finds the
 * eight text views once, and each bind copies one bowler's fields into them.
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
 * Shows an innings' bowlers, one scorecard_bowler_item row each. The list is the scorecard's own,
 * so the rows follow it.
 */
public class BowlersAdapter extends RecyclerView.Adapter<BowlersAdapter.BowlerViewHolder> {

    public LayoutInflater inflater;
    /**
     * The wildcard accepts the per-innings lists, such as List<BowlerScore2>; the adapter only
     * reads from it.
     */
    public List<? extends BowlerScore> bowlers;

    public BowlersAdapter(FragmentActivity activity, List<? extends BowlerScore> bowlers) {
        this.inflater = LayoutInflater.from(activity);
        this.bowlers = bowlers;
    }

    @Override
    public BowlerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // gives the row its layout params.
        return new BowlerViewHolder(inflater.inflate(R.layout.scorecard_bowler_item, parent, false));
    }

    @Override
    public void onBindViewHolder(BowlerViewHolder holder, int position) {
        // Every field is set on every bind, so a recycled row never keeps the previous bowler's
        // values.
        BowlerScore bowler = bowlers.get(position);
        holder.name.setText(bowler.name);
        holder.overs.setText(bowler.overs);
        holder.maidens.setText(bowler.maidens);
        holder.runs.setText(bowler.runs);
        holder.wickets.setText(bowler.wickets);
        holder.noBalls.setText(bowler.noBalls);
        holder.wides.setText(bowler.wides);
        holder.economy.setText(bowler.economy);
    }

    @Override
    public int getItemCount() {
        // Taken from the live list on each call, so changes to it show only after the adapter is
        // notified.
        return bowlers.size();
    }

    public static class BowlerViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per holder, so binding does no view searches.
         */
        public TextView name, overs, maidens, runs, wickets, noBalls, wides, economy;

        public BowlerViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.bowl_name);
            overs = itemView.findViewById(R.id.bowl_overs);
            maidens = itemView.findViewById(R.id.bowl_maidens);
            runs = itemView.findViewById(R.id.bowl_runs);
            wickets = itemView.findViewById(R.id.bowl_wickets);
            noBalls = itemView.findViewById(R.id.bowl_noballs);
            wides = itemView.findViewById(R.id.bowl_wides);
            economy = itemView.findViewById(R.id.bowl_economy);
        }
    }
}
