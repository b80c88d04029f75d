/*
 * Adapts a list of invited players to a RecyclerView, inflating one cell_recent_player row per
 * entry. The adapter itself fills nothing: it hands each holder and its InvitePlayer to
 * RowListener.onBindRow, and reports taps through onRowClick. RowHolder finds the name, icon and
 * date views once per inflated row, so binding only sets values. Only bindDate writes the private
 * date view.
 */
package invite;

import android.app.Activity;
import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smoqgames.belvelin23.R;

import java.util.Date;
import java.util.List;

/** The rows of the players invited lately: the listener binds each row and hears which one is tapped. */
public class CoinsGoalReward extends RecyclerView.Adapter<CoinsGoalReward.RowHolder> {
    /**
     * The caller's list is kept as given, so getItemCount and binding always read its current
     * contents.
     */
    private final List<InvitePlayer> players;
    private final Activity activity;
    private final RowListener listener;

    public CoinsGoalReward(List<InvitePlayer> players, Activity activity, RowListener listener) {
        this.players = players;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(activity).inflate(R.layout.cell_recent_player, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        // The position is read when the row is tapped, not captured at bind time, so it stays
        // right after rows move. During a removal it can be RecyclerView.NO_POSITION (-1).
        holder.itemView.setOnClickListener(v -> listener.onRowClick(v, holder.getAdapterPosition()));
        // The listener must set every view it uses on each bind, because holders are recycled and
        // still show the previous player's values.
        listener.onBindRow(holder, players.get(position));
    }

    @Override
    public int getItemCount() {
        return players.size();
    }

    public static class RowHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public ImageView iconView;
        private final TextView dateText;

        public RowHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.login_name);
            iconView = itemView.findViewById(R.id.login_badge);
            dateText = itemView.findViewById(R.id.invite_date);
        }

        /**
         * Shows the invite time relative to now at minute resolution. DateUtils switches to an
         * absolute date once the time is more than a week away.
         */
        public void bindDate(Context context, Date date) {
            dateText.setText(DateUtils.getRelativeDateTimeString(context, date.getTime(),
                    DateUtils.MINUTE_IN_MILLIS, DateUtils.WEEK_IN_MILLIS, 0));
        }
    }

    public interface RowListener {
        void onRowClick(View view, int position);

        void onBindRow(RowHolder holder, InvitePlayer entry);
    }
}
