/*
 * Shows the collection menu as six tappable tiles in three rows of two, filled from a
 * CollectionHost that supplies the tile list and the progress counts. newInstance stores the host,
 * createView inflates the layout, and setupView finds the row and slot views, binds each tile,
 * writes each slot's owned and total counts, and sets the summary progress text. Each tap runs the
 * tile's own Runnable, so the host decides where navigation goes. The host must be set before
 * setupView or getCompletedCount runs, because both read it.
 */
package app.collection;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

import app.activity.BaseFragment;

import app.nav.PressFeedback;

import text2.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class CollectionGridFragment extends BaseFragment {

    protected RecyclerView list;
    protected CollectionHost host;
    private RecyclerView.LayoutManager layoutManager;
    ViewGroup slot1;
    ViewGroup slot2;
    ViewGroup slot3;
    ViewGroup slot4;
    ViewGroup slot5;
    ViewGroup slot6;
    ViewGroup row1;
    ViewGroup row2;
    ViewGroup row3;

    /**
     * Supplies the grid's data and receives its callbacks; CollectionOverview implements it with
     * six tiles in the fixed order that bindSlots relies on.
     */
    public interface CollectionHost {
        List<CollectionTile> getItems();

        ProgressHolder getStats();

        void onSelected(int overall);

        void saveState(Parcelable s);
    }

    /**
     * Names the kind of list a CollectionSection shows; the grid never reads it, but the host
     * passes a value when a tile opens a section.
     */
    public enum CollectionMode {
        LEAGUES,
        NATIONS,
        CARDTYPES,
        POSITIONS,
        OVERALLS
    }

    /**
     * Sets the host field on the new instance directly; setupView, bindSlots and getCompletedCount
     * all depend on it being non-null.
     */
    public static CollectionGridFragment newInstance(CollectionHost host) {
        CollectionGridFragment collectionGridFragment = new CollectionGridFragment();
        collectionGridFragment.host = host;
        return collectionGridFragment;
    }

    @Override
    public ViewGroup createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return (ViewGroup) layoutInflater.inflate(R.layout.fragment_collection_grid, viewGroup, false);
    }

    @Override
    public void onPause() {
        if (list != null && layoutManager != null) {
            host.saveState(layoutManager.onSaveInstanceState());
        }
        super.onPause();
    }

    @Override
    public void setupView() {
        list = rootView.findViewById(R.id.list);
        host.getItems();
        row1 = rootView.findViewById(R.id.cell1);
        row2 = rootView.findViewById(R.id.cell2);
        row3 = rootView.findViewById(R.id.cell3);
        // Each row reuses the ids button1 and button2, so each slot is looked up inside its own
        // row; one lookup from rootView could not tell the three rows apart.
        slot1 = row1.findViewById(R.id.button1);
        slot2 = row1.findViewById(R.id.button2);
        slot3 = row2.findViewById(R.id.button1);
        slot4 = row2.findViewById(R.id.button2);
        slot5 = row3.findViewById(R.id.button1);
        slot6 = row3.findViewById(R.id.button2);
        bindSlots();
        rootView.findViewById(R.id.leaderboard).setVisibility(View.GONE);
        // The count text below pairs each slot with the tile order from bindSlots: slot1 cards,
        // slot2 overalls, slot3 card types, slot4 leagues, slot5 nations, slot6 badges.
        ProgressHolder progress = host.getStats();
        ((TextView) slot2.findViewById(R.id.completed_text)).setText(progress.overallsOwned + StringDecoder.decode(new byte[]{}) + progress.overallsTotal);
        ((TextView) slot6.findViewById(R.id.completed_text)).setText(progress.badgesOwned + StringDecoder.decode(new byte[]{}) + progress.badgesTotal);
        ((TextView) slot5.findViewById(R.id.completed_text)).setText(progress.nationsOwned + StringDecoder.decode(new byte[]{}) + progress.nationsTotal);
        ((TextView) slot4.findViewById(R.id.completed_text)).setText(progress.leaguesOwned + StringDecoder.decode(new byte[]{}) + progress.leaguesTotal);
        ((TextView) slot1.findViewById(R.id.completed_text)).setText(progress.cardsOwned + StringDecoder.decode(new byte[]{}) + progress.cardsTotal);
        ((TextView) slot3.findViewById(R.id.completed_text)).setText(progress.cardTypesOwned + StringDecoder.decode(new byte[]{}) + progress.cardTypesTotal);
        // getCompletedCount calls host.getStats() again rather than reusing progress, so the host
        // builds its statistics one more time here.
        int progress1 = getCompletedCount();
        CardListFragment.setProgressText((TextView) rootView.findViewById(R.id.info), progress1, 1000, activity.getString(R.string.menu_collection));
        // Passes the sum of owned cards and owned badges to the host; CollectionOverview's
        // onSelected does nothing with it.
        host.onSelected(progress.cardsOwned + progress.badgesOwned);
    }

    public int getCompletedCount() {
        return host.getStats().sumOwned();
    }

    /**
     * Needs at least six items, or get throws IndexOutOfBoundsException. Index 4 is treated as the
     * nations tile and gets flag images instead of a single image, which fits its image id of 0 in
     * CollectionOverview.
     */
    private void bindSlots() {
        List<CollectionTile> items = host.getItems();
        bindPackSlot(slot1, items.get(0));
        bindPackSlot(slot2, items.get(1));
        bindPackSlot(slot3, items.get(2));
        bindPackSlot(slot4, items.get(3));
        bindNationSlot(slot5, items.get(4));
        bindPackSlot(slot6, items.get(5));
    }

    private void bindNationSlot(ViewGroup i, CollectionTile j) {
        ((TextView) i.findViewById(R.id.name)).setText(j.getTitleRes());
        ImageView x1 = i.findViewById(R.id.nation1);
        ImageView x2 = i.findViewById(R.id.nation2);
        ImageView x3 = i.findViewById(R.id.nation3);
        String c = Locale.getDefault().getCountry();
        int[] flags = {R.drawable.circle_flag_poland, R.drawable.circle_flag_england, R.drawable.circle_flag_spain, R.drawable.circle_flag_france, R.drawable.circle_flag_argentina, R.drawable.circle_flag_brazil, R.drawable.circle_flag_germany, R.drawable.circle_flag_portugal, R.drawable.circle_flag_italy};
        // Picks three distinct random flags for the tile.
        List<Integer> drawablesIds = new ArrayList<>();
        // A draw already in the list is retried, so the loop only ends because the array holds at
        // least three distinct flags. Example: draws poland, poland, spain, brazil give poland,
        // spain, brazil.
        for (int k = 0; k < 3; k++) {
            // Casts the activity to MainActivity to use its shared Random; any other activity here
            // would throw ClassCastException.
            Random r = ((MainActivity) activity).random;
            while (true) {
                int fg = flags[r.nextInt(flags.length)];
                if (!drawablesIds.contains(fg)) {
                    drawablesIds.add(fg);
                    break;
                }
            }
        }
        x1.setImageResource(drawablesIds.get(0));
        x2.setImageResource(drawablesIds.get(1));
        x3.setImageResource(drawablesIds.get(2));
        // The listener is set on whatever attachPressFeedback returns, and a click runs the tile's
        // Runnable.
        PressFeedback.attachPressFeedback(i).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                j.getAction().run();
            }
        });
    }

    /**
     * Binds the five tiles other than nations: the title text, the tile's image id into the pack
     * view, and the tile's Runnable on click.
     */
    private void bindPackSlot(ViewGroup g, CollectionTile t) {
        ImageView l = g.findViewById(R.id.pack);
        ((TextView) g.findViewById(R.id.name)).setText(t.getTitleRes());
        l.setImageResource(t.getImageRes());
        PressFeedback.attachPressFeedback(g).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                t.getAction().run();
            }
        });
    }
}
