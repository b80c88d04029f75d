/*
 * Binds a list of saved squads to grid cells showing title and cost, reusing recycled cells. A tap
 * on the cell goes to the select listener and a tap on its delete button goes to the delete
 * listener. setListeners must be called before any cell is tapped. setSquads only swaps the list,
 * so callers follow it with notifyDataSetChanged to redraw.
 */
package app.draft;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.smoqgames.belvelin23.R;

import java.util.List;

public class SquadListAdapter extends BaseAdapter {

    List<RewardDetails> squads;
    private LayoutInflater LInflater;
    private SquadSelectListener selectListener;
    private SquadSelectListener deleteListener;


    public SquadListAdapter(Context context, List<RewardDetails> squads, LayoutInflater layoutInflater) {
        this.squads = squads;
        this.LInflater = layoutInflater;
    }

    public void setListeners(SquadSelectListener selectListener, SquadSelectListener deleteListener) {
        this.selectListener = selectListener;
        this.deleteListener = deleteListener;
    }

    public void setSquads(List<RewardDetails> squads) {
        this.squads = squads;
    }

    @Override
    public int getCount() {
        return squads.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        ViewGroup view;
        // A fresh cell is inflated only when there is no recycled view; a reused cell keeps its
        // old views, and the text and listeners below are overwritten for the new position.
        if (convertView == null) {
            view = (ViewGroup) LInflater.inflate(R.layout.cell_squad, arg2, false);
        } else {
            view = (ViewGroup) convertView;
        }

        final RewardDetails squad = this.squads.get(position);

        ((TextView) view.findViewById(R.id.squad_name)).setText(squad.title);
        ((TextView) view.findViewById(R.id.squad_team_rating)).setText(String.valueOf(squad.cost));

        // Each bind installs new listeners that capture this position's squad, so a recycled cell
        // never reports the squad it showed before.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                selectListener.onSquadSelected(squad);
            }
        });

        view.findViewById(R.id.del_button).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                deleteListener.onSquadSelected(squad);
            }
        });

        return view;
    }

    /**
     * One callback type serves both the select and delete actions; which action occurred is known
     * only by which instance is called.
     */
    public interface SquadSelectListener {
        void onSquadSelected(RewardDetails squad);
    }

}
