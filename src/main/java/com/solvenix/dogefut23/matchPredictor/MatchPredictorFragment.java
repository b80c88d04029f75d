/*
 * Lists a group's matches for prediction and sends the picked winners through the host. setupView
 * wires up the list and the rewards button. While the host reports voting open, it also adds a
 * send button with a progress spinner. The adapter's listener writes each pick into the match's
 * winnerOnLeft. Sending reads those fields back in list order and passes them to host.submitVote,
 * whose callback restores or keeps the UI depending on the result. The host must be supplied
 * through newInstance before the view is set up.
 */
package com.solvenix.dogefut23.matchPredictor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

import app.activity.BaseFragment;
import app.activity.SingleClickListener;

import java.util.ArrayList;
import java.util.List;

import app.toast.Toaster;
import app.belvelin.ui.FormationsFragment;
import app.belvelin.ui.SpacingDecoration;
import app.util.ViewUtils;

public class MatchPredictorFragment extends BaseFragment
{

    /**
     * The group's own list, shared with the adapter, so the picks written into it are what gets
     * sent.
     */
    private List<WhoWinMatch> matches;
    private ImageView progressBar;
    private View sendVoteButton;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Set only by newInstance; setupView and every click handler call through it.
     */
    private MatchPredictorHost host;
    private View rewardsButton;

    public interface MatchPredictorHost
    {
        WhoWinGroup getWinnerGroup();

        void submitVote(List<Boolean> winners, WhoWinService.WinnersCallback callback);

        boolean isDrawAllowed();

        boolean isVotingOpen();

        void onRewardsClicked();
    }

    public static Fragment newInstance(MatchPredictorHost host)
    {
        MatchPredictorFragment fragment = new MatchPredictorFragment();
        fragment.host = host;
        return fragment;
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup container)
    {
        return (ViewGroup) inflater.inflate(R.layout.fragment_match_predictor, container, false);
    }


    @Override
    public void setupView()
    {
        this.recyclerView = (RecyclerView) rootView.findViewById(R.id.list);
        this.recyclerView.setHasFixedSize(true);

        // use a linear layout manager
        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);

        ((TextView) rootView.findViewById(R.id.draw_case_text)).setVisibility(host.isDrawAllowed() ? View.VISIBLE : View.GONE);

        rewardsButton = rootView.findViewById(R.id.rewards_button);
        rewardsButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                host.onRewardsClicked();
            }
        });
        rewardsButton.setVisibility(View.VISIBLE);

        sendVoteButton = rootView.findViewById(R.id.send_vote);

        // When voting is closed, the send button keeps its layout visibility and gets no listener,
        // and progressBar is never looked up.
        if(host.isVotingOpen())
        {
            sendVoteButton.setVisibility(View.VISIBLE);

            progressBar = (ImageView) rootView.findViewById(R.id.progress_bar);

            sendVoteButton.setOnClickListener(new SingleClickListener()
            {
                @Override
                public void onSingleClick(View v)
                {
                    // The spinner shows and the button hides first so a second send can't start
                    // while this one runs; each failure path below puts the button back.
                    progressBar.setVisibility(View.VISIBLE);
                    ViewUtils.startProgressAnimation(progressBar);
                    sendVoteButton.setVisibility(View.GONE);

                    boolean allMatchesWithWinners = true;
                    List<Boolean> winners = new ArrayList<>();
                    // Builds the winners list in the same order as matches, so index i is the pick
                    // for match i; any null pick blocks the send.
                    for (WhoWinMatch whoWinMatch : matches)
                    {
                        winners.add(whoWinMatch.winnerOnLeft);
                        if (whoWinMatch.winnerOnLeft == null)
                        {
                            allMatchesWithWinners = false;
                        }
                    }
                    if (allMatchesWithWinners)
                    {
                        host.submitVote(winners, new WhoWinService.WinnersCallback()
                        {
                            @Override
                            public void onSaved(Integer errorId)
                            {
                                progressBar.setVisibility(View.GONE);

                                // A null errorId is treated as a failed request: the button
                                // returns and reset() is called. Otherwise 1 and 2 pick their own
                                // messages and any other code shows the vote-sent message, with
                                // the button left hidden.
                                if(errorId == null)
                                {
                                    Toaster.fromResource(activity, R.string.request_error, Toast.LENGTH_SHORT).show();
                                    sendVoteButton.setVisibility(View.VISIBLE);
                                    reset();
                                }
                                else
                                {
                                    Context ctx = activity;
                                    int stringId = R.string.vote_was_sent;

                                    if(errorId == 1)
                                    {
                                        stringId = R.string.prediction_closed;
                                    }
                                    else if(errorId == 2)
                                    {
                                        stringId = R.string.vote_already_added;
                                    }
                                    Toaster.fromText(activity,ctx.getString(stringId), Toast.LENGTH_SHORT).show();
                                }
                            }

                            ;
                        });
                    }
                    else
                    {
                        // Incomplete picks: nothing is sent, the UI is restored, and the user is
                        // asked to choose every winner.
                        reset();
                        sendVoteButton.setVisibility(View.VISIBLE);

                        progressBar.setVisibility(View.GONE);

                        Toaster.fromResource(activity, R.string.choose_all_winners, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        // Spacing comes from the item width that FormationsFragment computes for this activity.
        SpacingDecoration decor = new SpacingDecoration(FormationsFragment.computeItemWidth(this.activity));
        recyclerView.addItemDecoration(decor);

        // Filled after the send listener is set, but that listener only reads matches on a click,
        // by which time this method has finished.
        matches = host.getWinnerGroup().whoWinMatches;
        MatchPredictorAdapter mAdapter = new MatchPredictorAdapter(host.isVotingOpen(), matches, (MainActivity) activity, new MatchPredictorAdapter.MatchPickListener()
        {
            @Override
            public void onPick(MatchPredictorAdapter adapter, WhoWinMatch match, boolean pickFirst)
            {
                // Checked again at tap time, since the adapter's enabled flag was fixed when it
                // was created.
                if (host.isVotingOpen())
                {
                    match.winnerOnLeft = pickFirst;
                    // Full rebind so the selected states of both buttons in the tapped row are
                    // redrawn.
                    adapter.notifyDataSetChanged();
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
    }
}
