/*
 * Binds StatsRow objects to six-column rows. The holder fills its TextView array in COLUMN_IDS
 * order, and binding copies columns[i] of the row into the same index. So data column 0 lands in
 * stat_col0, column 5 lands in stat_col5.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldaro.teamcriecketappfree.R;

import java.util.List;

/**
 * Shows a series stat, one stats_item row of six columns per StatsRow.
 */
public class StatsAdapter extends RecyclerView.Adapter<StatsAdapter.StatsViewHolder> {

    /**
     * This length sets how many columns are bound; every StatsRow array must have at least this
     * many slots, or binding throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] COLUMN_IDS = {R.id.stat_col0, R.id.stat_col1, R.id.stat_col2, R.id.stat_col3,
            R.id.stat_col4, R.id.stat_col5};
    public LayoutInflater inflater;
    public List<StatsRow> rows;

    public StatsAdapter(Context context, List<StatsRow> rows) {
        this.inflater = LayoutInflater.from(context);
        this.rows = rows;
    }

    @Override
    public StatsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StatsViewHolder(inflater.inflate(R.layout.stats_item, parent, false));
    }

    @Override
    public void onBindViewHolder(StatsViewHolder holder, int position) {
        for (int i = 0; i < COLUMN_IDS.length; i++) {
            holder.columns[i].setText(rows.get(position).columns[i]);
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    public static class StatsViewHolder extends RecyclerView.ViewHolder {
        /**
         * Sized from COLUMN_IDS so the holder and the bind loop always agree on the column count.
         */
        public TextView[] columns = new TextView[COLUMN_IDS.length];

        public StatsViewHolder(View itemView) {
            super(itemView);
            for (int i = 0; i < COLUMN_IDS.length; i++) {
                columns[i] = itemView.findViewById(COLUMN_IDS[i]);
            }
        }
    }
}
