/*
 * Shows the lighting-round pack grid or a single message in its place. setupView binds the views,
 * starts an animated progress indicator and asks the presenter for the round status. showStatus
 * then swaps the progress for either a message (network, update, no round, no packs) or the
 * header, remaining-time text and recycler. The pack check reads the presenter's badge counts only
 * after the three error statuses are ruled out.
 */
package com.solvenix.dogefut23.lighting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smoqgames.belvelin23.R;

import app.belvelin.ui.PackListFragment;
import app.util.ViewUtils;

public class LightingRoundFragment extends PackListFragment {

    /**
     * Set only through newInstance, which also stores the same presenter as the inherited host.
     */
    private LightingPresenter presenter;

    private View headerView;
    private View progressView;
    private TextView messageText;
    private TextView remainingText;

    public interface LightingPresenter extends PackListFragment.PackListHost {
        void loadStatus(LightingRoundPresenter.StatusListener l);
        String getRemainingText();
    }

    /**
     * The first three statuses each show only a message, and any other status falls through to the
     * pack check.
     */
    private void showStatus(LightingRoundPresenter.LightingRoundStatus status) {
        if (status == LightingRoundPresenter.LightingRoundStatus.NO_NETWORK) {
            messageText.setText(R.string.network_error);
            showMessageOnly();
            return;
        }
        if (status == LightingRoundPresenter.LightingRoundStatus.NEW_VERSION) {
            messageText.setText(R.string.please_update);
            showMessageOnly();
            return;
        }
        if (status == LightingRoundPresenter.LightingRoundStatus.NO_LIGHTING_ROUND) {
            messageText.setText(R.string.no_lighting_round);
            showMessageOnly();
            return;
        }

        // An empty badge list means every round pack is used up or missing from the store, so a
        // no-packs message replaces the grid.
        if (presenter.getBadgeCounts().size() == 0) {
            messageText.setText(R.string.no_packs);
            showMessageOnly();
            return;
        }

        headerView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
        messageText.setVisibility(View.GONE);

        remainingText.setText(presenter.getRemainingText());

        // Called only after the list is made visible with content to show.
        setupRecycler();
    }

    public static LightingRoundFragment newInstance(LightingPresenter presenter) {
        LightingRoundFragment f = new LightingRoundFragment();
        f.presenter = presenter;
        f.host = presenter;
        return f;
    }

    /**
     * Shared by every message outcome, leaving messageText as the only visible part.
     */
    private void showMessageOnly() {
        headerView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
        messageText.setVisibility(View.VISIBLE);
    }

    @Override
    protected boolean usesGridLayout() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The inflated layout replaces the rootView set by the base class, so the lookups in
        // setupView search this layout.
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_lighting_round, container, false);

        return rootView;
    }

    @Override
    public void setupView() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.list);
        headerView = rootView.findViewById(R.id.header);

        progressView = rootView.findViewById(R.id.progress_layout);
        ImageView progress = (ImageView) progressView.findViewById(R.id.progress);
        ViewUtils.startProgressAnimation(progress);

        messageText = (TextView) rootView.findViewById(R.id.no_lighting_round_text);
        remainingText = (TextView) rootView.findViewById(R.id.remaining_text);

        // Starts in the loading state; the callback may run at once when the presenter still has a
        // running cached round, or later when the request completes.
        headerView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        messageText.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);

        presenter.loadStatus((LightingRoundPresenter.LightingRoundStatus status) -> {
            showStatus(status);
        });
    }
}
