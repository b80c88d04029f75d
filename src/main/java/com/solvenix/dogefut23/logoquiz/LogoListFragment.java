/*
 * Shows one level's logos in a GridView, taking the level, season and navigation from a
 * LogoListHost. setupView marks logos as preSolved from stored ids, builds a LogoItemAdapter,
 * restores the grid's scroll position and fills the hint bar. When the entry is not yet unlocked,
 * it also records the season, sets the flag, grants the reward and, after layout, plays the
 * celebration. The grid state is handed to the host in onPause.
 */
package com.solvenix.dogefut23.logoquiz;

import android.graphics.Color;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.activity.BaseFragment;
import app.clubs.FavoriteDao;
import app.clubs.IdSetStore;

import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

import java.util.List;
import java.util.Set;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

import text2.StringDecoder;

/**
 * Fragment for Logo screen
 */
public class LogoListFragment extends BaseFragment {
    /**
     * Looked up in setupView; launchConfetti needs it, so it can only run after setupView.
     */
    private KonfettiView confettiView;

    public interface LogoListHost {
        LogoPackEntry getLevel();
        int getSeason();
        void onLogoSelected(int index);
        void saveState(Parcelable state);
        Parcelable getSavedState();
        int getHintCount();
    }

    private GridView gridView;
    private LogoListHost host;

    private int getCurrentSeason() {
        return host.getSeason();
    }

    private LogoPackEntry getCurrentLevel() {
        return host.getLevel();
    }

    /**
     * The reward is only displayed here; setupView has already granted it.
     */
    private void onLevelCompleted(LogoPackEntry entry) {
        launchConfetti();
        showProgress(R.raw.applause_small);
        ((MainActivity)activity).showRewardDialog(entry.reward, null);
    }

    /**
     * The LogoQuizLevel passed in becomes the LogoListHost.
     */
    public static Fragment newInstance(LogoQuizLevel activity) {
        LogoListFragment fragment = new LogoListFragment();
        fragment.host = activity;
        return fragment;
    }

    @Override
    public void onPause() {
        // Saved through the host so a later fragment instance can restore the grid position.
        if(gridView != null) {
            host.saveState(gridView.onSaveInstanceState());
        }
        super.onPause();
    }

    private void launchConfetti() {
        confettiView.build()
                .addColors(Color.parseColor(StringDecoder.decode(new byte[]{})))
                .setDirection(0d, 359d)
                .setSpeed(1f, 5f)
                .setFadeOutEnabled(true)
                .setTimeToLive(2000L)
                .addShapes(Shape.RECT)
                .addSizes(new Size(8, 5f))
                .setPosition(-50f, confettiView.getWidth() + 50f, -50f, -50f)
                .streamFor(100, 2500L);
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup container) {
        return (ViewGroup) inflater.inflate(R.layout.fragment_logos, container, false);
    }

    @Override
    protected void setupView() {
        // Without a host, which only newInstance sets, nothing is set up.
        if (host == null) return;
        confettiView = rootView.findViewById(R.id.viewKonfetti);
        gridView = rootView.findViewById(R.id.logo_list);

        final LogoPackEntry entry = getCurrentLevel();
        // The season id is persisted and the in-memory flag is set, so a later setupView on the
        // same entry skips this block.
        if (!entry.unlocked) {
            new IdSetStore(activity).addId(getCurrentSeason());
            entry.unlocked = true;
            entry.reward.grant((MainActivity) activity);
            // Deferred until layout so the confetti view has a real width.
            addRootLayoutListener(() -> onLevelCompleted(entry));
        }

        TextView upperName = rootView.findViewById(R.id.upper_name);
        // The season is 0-based, so it is shown plus one.
        upperName.setText(activity.getString(R.string.season_level, getCurrentSeason() + 1));

        Set<Integer> comicIds = new FavoriteDao(activity).loadComicIds(getCurrentSeason());

        // Grid positions are matched against the stored ids; for example, a set {0, 3} marks the
        // first and fourth logos as solved.
        final List<LogoPuzzle> items = LogoQuizData.getClubPage(getCurrentSeason());
        for (int i = 0; i < items.size(); i++) {
            LogoPuzzle item = items.get(i);
            item.preSolved = comicIds.contains(i);
        }

        gridView.setAdapter(new LogoItemAdapter(items, (MainActivity) activity, LayoutInflater.from(activity)));

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                // The grid position is passed straight to the host as the logo index.
                host.onLogoSelected(index);
            }
        });

        if (host.getSavedState() != null) {
            gridView.onRestoreInstanceState(host.getSavedState());
        }

        View topBar = rootView.findViewById(R.id.hint_top_bar);
        ((ImageView) topBar.findViewById(R.id.suchCoinsIco)).setImageResource(R.drawable.hint_icon);
        ((TextView) topBar.findViewById(R.id.suchCoinsCount)).setText(String.valueOf(host.getHintCount()));
    }
}
