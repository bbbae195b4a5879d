/*
 * Binds Series objects to clickable text rows. Each bind sets the row text and installs a click
 * listener. That listener starts SeriesActivity with the series id under "serieskey" and its name
 * under "seriesname". The list belongs to the caller and is read at bind time.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldaro.teamcriecketappfree.R;
import com.zaldaro.teamcriecketappfree.SeriesActivity;

import java.util.List;

/**
 * Shows the home screen's series, one home_series_item row each; a tap opens the series.
 */
public class SeriesAdapter extends RecyclerView.Adapter<SeriesAdapter.SeriesViewHolder> {

    public Activity activity;
    public List<Series> seriesList;

    public SeriesAdapter(FragmentActivity activity, List<Series> seriesList) {
        this.activity = activity;
        this.seriesList = seriesList;
    }

    @Override
    public SeriesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SeriesViewHolder(LayoutInflater.from(activity).inflate(R.layout.home_series_item, parent, false));
    }

    @Override
    public void onBindViewHolder(SeriesViewHolder holder, int position) {
        // Final so the anonymous listener can capture it; each bind replaces the listener, so a
        // recycled row opens the series it now shows.
        final Series series = seriesList.get(position);
        holder.name.setText(series.name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, SeriesActivity.class);
                intent.putExtra("serieskey", series.id);
                intent.putExtra("seriesname", series.name);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return seriesList.size();
    }

    public static class SeriesViewHolder extends RecyclerView.ViewHolder {
        public TextView name;

        public SeriesViewHolder(View itemView) {
            super(itemView);
            // The root of the row layout must itself be a TextView; otherwise this cast throws
            // ClassCastException when the row is created.
            name = (TextView) itemView;
        }
    }
}
