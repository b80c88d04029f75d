/*
 * Binds each EventResult of a caller-owned list to a match_event_row: the minute, an optional
 * icon, and a name written into the home or away column. The list is kept by reference, so the
 * caller's additions appear once the adapter is notified.
 */
package goals;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smoqgames.belvelin23.R;

import java.util.List;

import match.simulation.EventResult;
import match.simulation.MatchEvent;

/**
 * The events shown so far in a match, newest first: each row holds the minute, the event's icon
 * and its player on the side of the team it happened to (a half-time row holds its name).
 */
public class GoalsAdapter extends RecyclerView.Adapter<GoalsAdapter.Holder> {

    private final List<EventResult> events;
    private final Context context;

    public GoalsAdapter(List<EventResult> events, Context context) {
        this.events = events;
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.match_event_row, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        EventResult result = events.get(position);
        MatchEvent event = result.getEvent();
        // Flagged results leave the minute blank and always put their text in the home column.
        holder.minute.setText(result.isFlagged() ? "" : String.valueOf(result.getValue()));
        boolean hasIcon = event.type.getResId() != -1;
        // INVISIBLE rather than GONE keeps the icon's space, so the columns stay aligned when an
        // event has no icon (resource id -1).
        holder.icon.setVisibility(hasIcon ? View.VISIBLE : View.INVISIBLE);
        if (hasIcon) {
            holder.icon.setImageResource(event.type.getResId());
        }
        // An event without a player shows the text of its type instead.
        String text = event.player != null ? event.player.getName() : context.getString(event.type.getTextResId());
        holder.homeName.setText(event.home || result.isFlagged() ? text : "");
        holder.awayName.setText(event.home || result.isFlagged() ? "" : text);
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView minute;
        final ImageView icon;
        final TextView homeName;
        final TextView awayName;

        /**
         * Views are looked up once per holder, so binding only sets values.
         */
        Holder(View view) {
            super(view);
            minute = view.findViewById(R.id.minute);
            icon = view.findViewById(R.id.event_icon);
            homeName = view.findViewById(R.id.name1);
            awayName = view.findViewById(R.id.name2);
        }
    }
}
