/*
 * Binds a list of BattingStats to a RecyclerView, one row per entry, using the p_batting_item
 * layout. onCreateViewHolder inflates a row, and its holder looks up the row's five text views
 * once. onBindViewHolder then fills those views with the bat, test, odi, t20 and ipl values of the
 * entry at that position.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldaro.teamcriecketappfree.R;

import java.util.List;

public class BattingAdapter extends RecyclerView.Adapter<BattingAdapter.BattingViewHolder> {

    public Activity activity;
    public LayoutInflater inflater;
    /**
     * The list is held by reference, not copied. getItemCount reads its current size, so the
     * caller's later changes appear once the adapter is notified.
     */
    public List<BattingStats> items;

    public  BattingAdapter(FragmentActivity activity, List<BattingStats> items) {
        this.activity = activity;
        this.items = items;
        this.inflater = LayoutInflater.from(this.activity);
    }

    @Override
    public BattingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself. The parent
        // is still passed so that the layout's own size parameters apply.
        View view=inflater.inflate(R.layout.p_batting_item,parent,false);

        return new BattingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BattingViewHolder holder, int position) {
        holder.batBatting.setText(items.get(position).getBat());
        holder.batTest.setText(items.get(position).getTest());
        holder.batOdi.setText(items.get(position).getOdi());
        holder.batT20.setText(items.get(position).getT20());
        holder.batIpl.setText(items.get(position).getIpl());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class BattingViewHolder extends RecyclerView.ViewHolder {
        public TextView batBatting,batTest,batOdi,batT20,batIpl;

        public BattingViewHolder(View itemView) {
            super(itemView);
            batBatting=itemView.findViewById(R.id.bat_bat);
            batTest=itemView.findViewById(R.id.bat_test);
            batOdi=itemView.findViewById(R.id.bat_odi);
            batT20=itemView.findViewById(R.id.bat_t20);
            batIpl=itemView.findViewById(R.id.bat_ipl);
        }
    }

}
