/*
 * Fragment for one level: a grid of transfer puzzles for that level, with a celebration the first
 * time a locked level is opened. The host supplies the level entry, its index and saved grid state
 * through LogoQuizCallbacks. setupView stores the unlock, grants the reward and sets each puzzle's
 * done flag from PageStore before the grid adapter reads it. onPause gives the grid state back to
 * the callbacks so the next setupView can restore the scroll position.
 */
package app.catalog;

import android.graphics.Color;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.logoquiz.LogoPackEntry;
import com.smoqgames.belvelin23.R;

import app.activity.BaseFragment;
import app.database.ItemStore;
import app.database.PageStore;

import text2.StringDecoder;

import java.util.List;
import java.util.Set;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

public class LogoQuizFragment extends BaseFragment {

    private KonfettiView confetti;
    private GridView grid;
    private LogoQuizCallbacks callbacks;
    /**
     * Reads the view's width, so it must run after layout; setupView therefore calls it through
     * the root layout listener. Particles start 50 px above the view, across its whole width plus
     * 50 px on each side. They come out at 100 per second for 2500 ms, and each lives 2000 ms.
     */
    private void startConfetti() {
        confetti.build()
                .addColors(Color.parseColor(StringDecoder.decode(new byte[]{-90, 40, -37, 29, 86, 81, 17, 71, -37, -71, 62, 99, 19, 12, -104, -49})))
                .setDirection(0.0, 359.0)
                .setSpeed(1.0f, 5.0f)
                .setFadeOutEnabled(true)
                .setTimeToLive(2000L)
                .addShapes(Shape.RECT)
                .addSizes(new Size(8, 5.0f))
                .setPosition(-50.0f, this.confetti.getWidth() + 50.0f, -50.0f, -50.0f)
                .streamFor(100, 2500L);
    }

    private LogoPackEntry getLogoQuiz () {
        return callbacks.getLogoQuizData();
    }


    private int getLevel () {
        return callbacks.getLevelIndex();
    }

    /**
     * Runs once per unlock: confetti, then the applause resource, then the reward dialog for the
     * entry's reward.
     */
    private void onLevelCompleted(LogoPackEntry logoPackEntry) {
        startConfetti();
        showProgress(R.raw.applause_small);
        ((MainActivity) activity).showRewardDialog(logoPackEntry.reward, null);
    }
    /**
     * Callbacks live only in a field, not in fragment arguments. A fragment re-created through the
     * no-argument constructor has none, and setupView returns before touching any view.
     */
    public static Fragment newInstance(LogoQuizCallbacks callbacks) {
        LogoQuizFragment fragment = new LogoQuizFragment();
        fragment.callbacks = callbacks;
        return fragment;
    }

    @Override
    public void onPause() {
        // grid is still null if setupView returned early or has not run yet.
        if (grid != null) {
            callbacks.saveState(grid.onSaveInstanceState());
        }
        super.onPause();
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup root) {
        return (ViewGroup) inflater.inflate(R.layout.fragment_logos, root, false);
    }

    @Override
    protected void setupView() {
        if (callbacks == null) return;

        rootView.setBackgroundResource(R.drawable.maziaje2);

        confetti = rootView.findViewById(R.id.viewKonfetti);

        grid = rootView.findViewById(R.id.logo_list);
        LogoPackEntry entry =  getLogoQuiz();

        // Persists the level index first, then sets the flag in memory so the grant cannot repeat
        // on this entry. The reward is granted at once; confetti and the dialog wait for layout.
        if (!entry.unlocked) {
            new ItemStore(activity).addItem(getLevel());
            entry.unlocked = true;

            entry.reward.grant((MainActivity) activity);
            addRootLayoutListener(() -> onLevelCompleted(entry));
        }

        ((TextView)rootView.findViewById(R.id.upper_name)).setText(activity.getString(R.string.season_level, getLevel() + 1));
        // Page indices in PageStore match positions in the level's GroupCatalog list. Each group's
        // done flag is written here, overwriting any earlier value.
        Set<Integer> selectedPages = new PageStore(activity).getSelectedPages(getLevel());
        List<TransferGroup> items = GroupCatalog.getPage(getLevel());
        for(int i = 0; i < items.size(); i++) {
            items.get(i).done = selectedPages.contains(i);
        }


        // Must come after the done flags are set, because the adapter reads them when it draws the
        // cells.
        grid.setAdapter(new TwoShieldsAdapter(items, (MainActivity) activity, LayoutInflater.from(activity)));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int p, long id) {
                // Passes only the grid position; the host maps it to a puzzle.
                callbacks.onLogoSelected(p);
            }
        });

        // Restoring after setAdapter lets the grid apply the saved scroll position to rows that
        // exist.
        if (callbacks.getSavedState() != null) {
            grid.onRestoreInstanceState(callbacks.getSavedState());
        }

    }



    public interface LogoQuizCallbacks {
        void onLogoSelected(int position);
        Parcelable getSavedState();
        void saveState(Parcelable position);

        LogoPackEntry getLogoQuizData();
        int getLevelIndex();
    }

}
