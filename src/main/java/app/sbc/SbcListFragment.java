package app.sbc;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

import app.activity.BaseAdActivity;
import app.activity.RecyclerFragment;
import app.toast.Toaster;
import app.util.ViewUtils;
import text2.StringDecoder;

import java.util.List;

/**
 * Fragment displaying a list of SBC slots.
 *
 * <h2>Callback Interface</h2>
 *
 * <p>Implement {@link SbcFragmentCallbacks} to handle:
 * <ul>
 *   <li>Getting the list of items to display</li>
 *   <li>Opening detail views</li>
 *   <li>Resetting completed SBCs</li>
 *   <li>State persistence and restoration</li>
 * </ul>
 *
 * <h2>Slot Display</h2>
 *
 * <p>Each SBC slot shows:
 * <ul>
 *   <li>Name and description</li>
 *   <li>Shield badge</li>
 *   <li>Reward preview</li>
 *   <li>Completion status or progress bar</li>
 *   <li>Ad button for completed SBCs that can be reset (via {@link BaseAdActivity})</li>
 * </ul>
 *
 * @see SbcSetController
 * @see SbcListAdapter
 */
public class SbcListFragment extends RecyclerFragment {

    /** Callbacks for data and actions. */
    private SbcFragmentCallbacks callbacks;

    /**
     * Binds data to an SBC slot view.
     *
     * @param holder ViewHolder to bind
     * @param config SBC configuration for this slot
     */
    private void bindSlot(SbcListAdapter.SbcViewHolder holder, final SbcConfig config) {
        holder.nameView.setText(SbcNavigation.resolveTitle((MainActivity) activity, config));

        holder.rewardContainer.removeAllViews();
        if (config.count != 0) {
            holder.descriptionView.setText(config.count);
        } else {
            holder.descriptionView.setText(config.description);
        }

        holder.shieldBack.setImageResource(config.maxValue);
        if (config.minRating != null) {
            ViewUtils viewUtils = new ViewUtils(activity);
            holder.shieldClub.setVisibility(View.VISIBLE);
            holder.shieldClub.setImageDrawable(viewUtils.getDrawableIfEnabled(config.minRating));
            holder.shieldText.setVisibility(View.GONE);
        } else if (config.maxRating != null) {
            ViewUtils viewUtils = new ViewUtils(activity);
            holder.shieldClub.setVisibility(View.VISIBLE);
            holder.shieldClub.setImageDrawable(viewUtils.loadDrawableIfEnabled(config.maxRating));
            holder.shieldText.setVisibility(View.GONE);
        } else if (config.minChemistry != null) {
            ViewUtils viewUtils = new ViewUtils(activity);
            holder.shieldClub.setVisibility(View.VISIBLE);
            holder.shieldClub.setImageDrawable(viewUtils.loadNumberedDrawable(config.minChemistry));
            holder.shieldText.setVisibility(View.GONE);
        } else {
            holder.shieldClub.setVisibility(View.GONE);

            if (config.maxChemistry != null) {
                holder.shieldText.setVisibility(View.VISIBLE);
                holder.shieldText.setText(String.valueOf(config.maxChemistry));
            } else if (config.targetCount != null) {
                holder.shieldText.setVisibility(View.VISIBLE);
                holder.shieldText.setText(String.valueOf(config.targetCount));
            } else {
                holder.shieldText.setVisibility(View.GONE);
            }
        }
        config.reward.bind((MainActivity) this.activity, holder.rewardContainer, false);

        ContextCompat.getColor(activity, R.color.std_dark_gray);
        int black = ContextCompat.getColor(activity, R.color.black);
        int stdTextLight = ContextCompat.getColor(activity, R.color.StdTextColorLight);

        boolean finished = this.callbacks.isCompleted(config.key);

        if (config.subConfigs == null) {
            if (config.repeatable) {
                holder.completedText.setText(R.string.sbc_repetable);
                holder.completedText.setTextColor(stdTextLight);
                holder.bottomBar.setBackgroundResource(R.drawable.bottom_bar_not_completed);
            } else if (finished) {
                holder.completedText.setText(R.string.sbc_completed);
                holder.completedText.setTextColor(stdTextLight);
                holder.bottomBar.setBackgroundResource(R.drawable.bottom_bar_completed);
            } else {
                holder.completedText.setText(R.string.sbc_not_completed);
                holder.completedText.setTextColor(stdTextLight);
                holder.bottomBar.setBackgroundResource(R.drawable.bottom_bar_not_completed);
            }
            holder.progressBar.setVisibility(View.INVISIBLE);
        } else {
            int completedCount = 0;
            for (SbcConfig subConfig : config.subConfigs.values()) {
                if (this.callbacks.isCompleted(subConfig.key)) {
                    completedCount += 1;
                }
            }
            if (completedCount != config.subConfigs.size()) {
                holder.completedText.setTextColor(stdTextLight);
                holder.completedText.setText(activity.getString(R.string.sbc_number_completed, completedCount, config.subConfigs.size()));
                holder.bottomBar.setBackgroundResource(0);

                holder.progressBar.setVisibility(View.VISIBLE);

                holder.progressBar.setProgress((int) (completedCount * 100.0f / config.subConfigs.size()));

            } else {

                if (!finished) {
                    holder.completedText.setText(R.string.sbc_claim_reward);
                    holder.completedText.setTextColor(black);
                    holder.bottomBar.setBackgroundResource(R.drawable.bottom_bar_claim_reward);
                } else {
                    holder.completedText.setText(R.string.sbc_completed);
                    holder.completedText.setTextColor(stdTextLight);
                    holder.bottomBar.setBackgroundResource(R.drawable.bottom_bar_completed);
                }
                holder.progressBar.setVisibility(View.INVISIBLE);
            }
        }

        if (config.enabled && finished) {
            holder.adPanel.setVisibility(View.VISIBLE);
            holder.completedText.setText(StringDecoder.decode(new byte[]{}));
            holder.adButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseAdActivity adActivity = (MainActivity) activity;
                    if (adActivity.isRewardedReady()) {
                        adActivity.showRewardedAd(() -> {
                            callbacks.releaseCards(config);
                            adapter.notifyDataSetChanged();
                        });
                    } else {
                        Toaster.makeText(activity, StringDecoder.decode(new byte[]{}), 0).show();
                    }
                }
            });
        } else {
            holder.adPanel.setVisibility(View.GONE);
            holder.adButton.setOnClickListener(null);
        }
    }

    /**
     * Creates a new instance of SbcListFragment.
     *
     * @param callbacks Callbacks for data and actions
     * @return New SbcListFragment instance
     */
    public static SbcListFragment newInstance(SbcFragmentCallbacks callbacks) {
        SbcListFragment fragment = new SbcListFragment();
        fragment.callbacks = callbacks;
        return fragment;
    }

    /**
     * Inflates the root view.
     *
     * @param inflater  Layout inflater
     * @param container Parent container
     * @return Root view for the fragment
     */
    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup container) {
        return (ViewGroup) inflater.inflate(R.layout.fragment_sbc_list, container, false);
    }

    /**
     * Saves scroll position when leaving fragment.
     */
    @Override
    public void onStop() {
        if (recyclerView != null) {
            callbacks.saveState(layoutManager.onSaveInstanceState());
        }
        super.onStop();
    }

    /**
     * Sets up the view with title.
     */
    @Override
    public void setupView() {
        super.setupView();

        ((TextView) rootView.findViewById(R.id.upper_name)).setText(callbacks.getTitle());
    }

    /**
     * Sets up the adapter and restores scroll position.
     */
    @Override
    public void setupAdapter() {
        final List<SbcConfig> slots = callbacks.getSlots();

        adapter = new SbcListAdapter(
                slots,
                activity,
                new SbcListAdapter.SbcItemListener() {

                    @Override
                    public void onItemClick(View v, int pos) {
                        SbcConfig sbcConfig = slots.get(pos);

                        if (!callbacks.isCompleted(sbcConfig.key)) {

                            if (sbcConfig.subConfigs != null) {
                                boolean finishedAll = true;
                                for (SbcConfig subConfig : sbcConfig.subConfigs.values()) {
                                    if (!callbacks.isCompleted(subConfig.key)) {
                                        finishedAll = false;
                                    }
                                }

                                if (finishedAll) {
                                    callbacks.fillSlot(sbcConfig, rootView, SbcListFragment.this);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    callbacks.openSubSbc(sbcConfig);
                                }
                            } else {
                                callbacks.openSlotDetail(sbcConfig);
                            }
                        }
                    }

                    @Override
                    public void onBind(SbcListAdapter.SbcViewHolder holder, SbcConfig config) {
                        bindSlot(holder, config);
                    }
                });
        recyclerView.setAdapter(adapter);

        Parcelable layoutManagerState = callbacks.restoreState();

        if (layoutManagerState != null) {
            layoutManager.onRestoreInstanceState(layoutManagerState);
        }
    }

    /**
     * Callback interface for SBC list fragment actions.
     */
    public interface SbcFragmentCallbacks {

        /**
         * Saves the scroll position.
         *
         * @param layoutManagerState Parcelable scroll state
         */
        void saveState(Parcelable layoutManagerState);

        /**
         * Restores the scroll position.
         *
         * @return Parcelable scroll state, or null
         */
        Parcelable restoreState();

        /**
         * Returns the list title.
         *
         * @return Title string
         */
        String getTitle();

        /**
         * Checks if an SBC is completed.
         *
         * @param key SBC key
         * @return {@code true} if completed
         */
        boolean isCompleted(String key);

        /**
         * Opens the list of sub-SBCs of an SBC.
         *
         * @param sbcConfig Parent SBC configuration
         */
        void openSubSbc(SbcConfig sbcConfig);

        /**
         * Claims the reward of an SBC whose sub-SBCs are all completed.
         *
         * @param sbcConfig    SBC to claim
         * @param container    Root view of the list
         * @param listFragment Parent fragment
         */
        void fillSlot(SbcConfig sbcConfig, ViewGroup container, Fragment listFragment);

        /**
         * Clears the completion state of an SBC and its sub-SBCs.
         *
         * @param config SBC configuration to reset
         */
        void releaseCards(SbcConfig config);

        /**
         * Returns the list of SBC slots to display.
         *
         * @return List of SBC configurations
         */
        List<SbcConfig> getSlots();

        /**
         * Opens the detail view for an SBC slot.
         *
         * @param sbcConfig SBC to show details for
         */
        void openSlotDetail(SbcConfig sbcConfig);

    }

}
