/*
 * Binds Player objects to rows that show name and role. A tap on a row starts
 * PlayerProfileActivity with the player's id under "playerkey". The list belongs to the caller and
 * is read both at bind time and again when a row is tapped.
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

import com.zaldaro.teamcriecketappfree.PlayerProfileActivity;
import com.zaldaro.teamcriecketappfree.R;

import java.util.List;

/**
 * Shows a squad, one squad_player_item row per player; a tap opens the player's profile.
 */
public class SquadAdapter extends RecyclerView.Adapter<SquadAdapter.PlayerViewHolder> {

    public Activity activity;
    public List<Player> players;

    public SquadAdapter(FragmentActivity activity, List<Player> players) {
        this.activity = activity;
        this.players = players;
    }

    @Override
    public PlayerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlayerViewHolder(LayoutInflater.from(activity).inflate(R.layout.squad_player_item, parent, false));
    }

    @Override
    public void onBindViewHolder(PlayerViewHolder holder, final int position) {
        // Name and role are shown as stored, with no fallback text when either is null.
        holder.name.setText(players.get(position).name);
        holder.role.setText(players.get(position).role);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, PlayerProfileActivity.class);
                // The player is looked up by the position captured at bind time. The list must not
                // be reordered without a notify call that rebinds the rows, or a tap could open a
                // different player.
                intent.putExtra("playerkey", players.get(position).id);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return players.size();
    }

    /**
     * Caches the name and role views so binding skips findViewById.
     */
    public static class PlayerViewHolder extends RecyclerView.ViewHolder {
        public TextView name, role;

        public PlayerViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.squad_player_name);
            role = itemView.findViewById(R.id.squad_player_role);
        }
    }
}
