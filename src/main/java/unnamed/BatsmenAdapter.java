/*
 * Binds a list of BatsmanScore, or of any subclass, to RecyclerView rows. The view holder looks up
 * the seven text views once, and each bind copies one batsman's fields into them.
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
 * Shows an innings' batsmen, one scorecard_batsman_item row each. The list is the scorecard's own,
 * so the rows follow it.
 */
public class BatsmenAdapter extends RecyclerView.Adapter<BatsmenAdapter.BatsmanViewHolder> {

    public LayoutInflater inflater;
    /**
     * The wildcard lets the innings-specific subclasses pass their own typed lists; the adapter
     * only reads from it and never adds to it.
     */
    public List<? extends BatsmanScore> batsmen;

    public BatsmenAdapter(FragmentActivity activity, List<? extends BatsmanScore> batsmen) {
        this.inflater = LayoutInflater.from(activity);
        this.batsmen = batsmen;
    }

    @Override
    public BatsmanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row gets its layout params.
        return new BatsmanViewHolder(inflater.inflate(R.layout.scorecard_batsman_item, parent, false));
    }

    @Override
    public void onBindViewHolder(BatsmanViewHolder holder, int position) {
        // RecyclerView keeps position below getItemCount, so it indexes the list directly.
        BatsmanScore batsman = batsmen.get(position);
        holder.name.setText(batsman.name);
        holder.out.setText(batsman.outDescription);
        holder.runs.setText(batsman.runs);
        holder.balls.setText(batsman.balls);
        holder.fours.setText(batsman.fours);
        holder.sixes.setText(batsman.sixes);
        holder.strikeRate.setText(batsman.strikeRate);
    }

    @Override
    public int getItemCount() {
        // Read on every call, so after the list changes the adapter must be notified before the
        // rows update.
        return batsmen.size();
    }

    public static class BatsmanViewHolder extends RecyclerView.ViewHolder {
        public TextView name, out, runs, balls, fours, sixes, strikeRate;

        public BatsmanViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.bat_name);
            out = itemView.findViewById(R.id.bat_out);
            runs = itemView.findViewById(R.id.bat_runs);
            balls = itemView.findViewById(R.id.bat_balls);
            fours = itemView.findViewById(R.id.bat_fours);
            sixes = itemView.findViewById(R.id.bat_sixes);
            strikeRate = itemView.findViewById(R.id.bat_sr);
        }
    }
}
