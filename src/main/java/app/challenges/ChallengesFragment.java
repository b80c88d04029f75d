/*
 * Shows the challenges of one level. It gets the items and the level number from its
 * ChallengesHost and binds each row itself through the adapter's listener. Taps on unfinished
 * challenges go back to the host, which opens them. The host also keeps the list's scroll state:
 * onStop hands it over and setupAdapter reads it back, so the position carries over to a new
 * fragment instance.
 */
package app.challenges;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

import app.activity.RecyclerFragment;
import text2.StringDecoder;

import java.util.List;

public class ChallengesFragment extends RecyclerFragment {

    /**
     * Assigned only by newInstance; setupView, setupAdapter and onStop all call into it.
     */
    private ChallengesHost host;

    public static ChallengesFragment newInstance(ChallengesHost host) {
        ChallengesFragment fragment = new ChallengesFragment();
        fragment.host = host;

        return fragment;
    }

    /**
     * Fills one row. title is a string resource id, so setText resolves it. The reward container
     * is emptied first because a recycled row may still hold the previous challenge's reward
     * views.
     */
    private void bindChallenge(ChallengesAdapter.ChallengeViewHolder holder, ChallengeItem challenge) {
        holder.levelText.setText(challenge.title);
        holder.rewardContainer.removeAllViews();
        // Completed challenges show a tick and a full bar and hide the reward; open ones show the
        // reward and an empty bar.
        if (challenge.completed) {
            holder.lockImage.setVisibility(View.VISIBLE);
            holder.lockImage.setImageResource(R.drawable.tick);
            holder.progressBar.setProgress(100);
            holder.rewardContainer.setVisibility(View.GONE);
            holder.rewardDescription.setText(StringDecoder.decode(new byte[]{}));
        } else {
            holder.lockImage.setVisibility(View.GONE);
            holder.progressBar.setProgress(0);
            holder.rewardContainer.setVisibility(View.VISIBLE);
            challenge.reward.bind((MainActivity) activity, holder.rewardContainer, false);
            holder.rewardDescription.setText(challenge.reward.getDescription((MainActivity) activity));
        }
        holder.progressText.setVisibility(View.GONE);

        // The description quotes requiredDrafts, the chemistry total a draft must reach.
        holder.descriptionText.setText(activity.getString(R.string.draft_challenge_make_draft, challenge.requiredDrafts));
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.dbc_fragment_challenges, container, false);

        return (ViewGroup) view;
    }

    @Override
    public void onStop() {
        // recyclerView is null if the view was never set up; otherwise the layout manager's scroll
        // state is stored in the host for the next instance.
        if(recyclerView != null) {
            host.restoreState(layoutManager.onSaveInstanceState());
        }
        super.onStop();
    }

    @Override
    public void setupView() {
        super.setupView();

        TextView upperName = rootView.findViewById(R.id.upper_name);
        // getLevel is a zero-based index, so 1 is added for display: index 0 is shown as level 1,
        // matching the numbering in LevelsController.
        upperName.setText(activity.getString(R.string.season_level, host.getLevel() + 1));
    }

    @Override
    public void setupAdapter() {
        // The list is captured so that click positions index the same items the adapter shows.
        final List<ChallengeItem> challenges = host.getChallenges();

        adapter = new ChallengesAdapter(challenges, activity, new ChallengesAdapter.OnChallengeClickListener() {
            @Override
            public void onChallengeClick(View view, int position) {
                ChallengeItem challenge = challenges.get(position);

                // Tapping a completed challenge does nothing.
                if (!challenge.completed) {
                    host.openChallenge(position, challenge);
                }
            }

            @Override
            public void bindChallenge(ChallengesAdapter.ChallengeViewHolder holder, ChallengeItem challenge) {
                ChallengesFragment.this.bindChallenge(holder, challenge);
            }
        });

        recyclerView.setAdapter(adapter);

        // Reapplies the scroll state stored in onStop, if there is one.
        Parcelable state = host.saveState();
        if (state != null) {
            layoutManager.onRestoreInstanceState(state);
        }
    }

    /**
     * Supplied by the owning screen; restoreState stores the list state and saveState returns it.
     */
    public interface ChallengesHost {
        List<ChallengeItem> getChallenges();

        void restoreState(Parcelable state);

        Parcelable saveState();

        void openChallenge(int index, ChallengeItem challenge);

        int getLevel();
    }
}
