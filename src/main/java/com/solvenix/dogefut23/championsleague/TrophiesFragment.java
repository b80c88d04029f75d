/*
 * Lists the player's trophies in a grid: setupView reads them through TrophyDao and either
 * attaches a TrophyAdapter or, when there are none, shows the no-trophies view instead.
 */
package com.solvenix.dogefut23.championsleague;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;
import app.activity.BaseFragment;

import java.util.List;

public class TrophiesFragment extends BaseFragment {

    public static Fragment newInstance(TrophiesHost trophiesHost) {
        TrophiesFragment tradeInFragment = new TrophiesFragment();
        tradeInFragment.host = trophiesHost;
        return tradeInFragment;
    }

    /**
     * Empty host contract; the fragment asks nothing of its controller.
     */
    public interface TrophiesHost {
    }

    private TrophiesHost host;

    /**
     * Each call makes a new TrophyDao, which opens, reads and closes the database before the
     * adapter is built.
     */
    private void loadTrophies() {
        MainActivity activity = (MainActivity) getActivity();
        GridView view = (GridView) rootView.findViewById(com.smoqgames.belvelin23.R.id.gridview);
        View noTrophiesInfo = (View) rootView.findViewById(com.smoqgames.belvelin23.R.id.no_trophies_info);
        List<TrophyEntry> trophyEntries = new TrophyDao(activity).getTrophies();

        // Only one of the two views is made visible; the other keeps whatever visibility the
        // layout gives it.
        if (!trophyEntries.isEmpty()) {
            view.setVisibility(View.VISIBLE);
            view.setAdapter(new TrophyAdapter(trophyEntries, activity, inflater));
        } else {
            noTrophiesInfo.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup container) {
        return (ViewGroup) inflater.inflate(com.smoqgames.belvelin23.R.layout.wc_trophies_layout, container, false);
    }

    @Override
    protected void setupView() {
        loadTrophies();
    }


}
