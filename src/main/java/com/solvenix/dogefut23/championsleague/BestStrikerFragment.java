/*
 * Shows a list of players from a StrikerProvider, or a placeholder view when that list is empty.
 * newInstance stores the provider on the fragment, and onViewCreated reads the list on first
 * creation and hands it to BestStrikerAdapter.
 */
package com.solvenix.dogefut23.championsleague;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

import app.activity.BaseFragment;

import java.util.List;

public class BestStrikerFragment extends BaseFragment {

	private StrikerProvider provider;

	@Override
	public ViewGroup createView(LayoutInflater inflater, ViewGroup container) {
		return (ViewGroup) inflater.inflate(R.layout.fragment_best_striker, container, false);
	}

	@Override
	protected void setupView() {

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The provider is set only by newInstance, so a fragment recreated with saved state has
		// none; returning here means it is never used in that case.
		if (savedInstanceState != null) {
			return;
		}

		List<PlayerSlot> players = provider.getStrikers();
		View goalsNone = rootView.findViewById(R.id.no_goals_yet);
		ListView listView = (ListView) rootView.findViewById(R.id.striker_list);
		// An empty list hides the list view with GONE and shows the placeholder; otherwise the
		// placeholder keeps its layout visibility.
		if (players.isEmpty()) {
			goalsNone.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		} else {
			listView.setAdapter(new BestStrikerAdapter(players, (MainActivity) activity, inflater));
		}
	}

	public static Fragment newInstance(StrikerProvider provider) {
		BestStrikerFragment fragment = new BestStrikerFragment();
		fragment.provider = provider;
		return fragment;
	}

	public interface StrikerProvider {
		List<PlayerSlot> getStrikers();
	}
}
