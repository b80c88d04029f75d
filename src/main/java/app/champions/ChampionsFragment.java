/*
 * Builds the champions screen: a recycler list with one row per reward tier, plus a header showing
 * the run's record, time left and a popup of action buttons. Every figure comes from a
 * ChampionsHost that must be attached through newInstance before the view is set up, because each
 * bind and click reads it. setupAdapter wraps host.getTierItems in a ChampionsRanksAdapter whose
 * binder works out each row's neighbouring thresholds and hands off to bindRow, which chooses the
 * progress-bar pieces and icon position. The popup's finish button runs playOrWarn, which opens
 * either a reward dialog or a confirmation; confirming either one ends in host.playMatch with this
 * fragment's session id.
 */
package app.champions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.activity.DebouncedClickListener;
import app.activity.RecyclerFragment;
import app.activity.SingleClickListener;
import app.drareno.DrareNoFragment;
import app.util.ViewUtils;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.match.RewardTables;
import com.solvenix.dogefut23.seasonsobjectives.SeasonRewardsFragment;
import com.smoqgames.belvelin23.R;

import app.filters.AdditionalFilters;

import app.dialog.Dialog2;
import app.toast.Toaster;

import text2.StringDecoder;

import java.util.List;
import java.util.UUID;

import rewards.PackReward;

public class ChampionsFragment extends RecyclerFragment {

    /**
     * Assigned only in newInstance and not stored in the fragment arguments, so only instances
     * built by that method have a host.
     */
    private ChampionsHost host;

    /**
     * Contract the fragment reads its state from and reports actions to; ChampionsPresenter in
     * this package implements it.
     */
    public interface ChampionsHost {
        int getWins();
        int getLoses();
        int getMatchesLeft();
        int getRank();
        int getTotalMatches();
        boolean hasBots();
        boolean isChampionsLocked();
        String getTimeLeft();
        List<ChampionsRankItem> getTierItems();
        void startSeasonMatch(boolean withBots);
        void openChampionsInfo();
        void playMatch(String sessionId, Dialog2 dialogToCloseOnSuccess);
    }

    /**
     * Generated once per fragment instance and passed unchanged with every playMatch call, so
     * repeated finish attempts from the same screen carry the same id.
     */
    private String sessionId = UUID.randomUUID().toString();

    public static ChampionsFragment newInstance(ChampionsHost host) {
        ChampionsFragment fragment = new ChampionsFragment();
        fragment.host = host;
        return fragment;
    }

    /**
     * Passed as the cancel action of the confirmation dialog in playOrWarn.
     */
    private static void doNothing() {
    }

    /**
     * Confirm action for the under-five-matches warning: that dialog is not owned here, so null is
     * forwarded, and the presenter's dismiss helper skips null.
     */
    private void finishWithoutResult() {
        submitResult(null);
    }

    /**
     * Single hand-off to the host; the reward dialog, when given, goes along so the host can
     * dismiss it once its own work succeeds or fails, rather than the fragment closing it at once.
     */
    private void submitResult(final Dialog2 dialog2) {
        host.playMatch(sessionId, dialog2);
    }

    /**
     * Registered as a root layout listener in setupView, so the filters popup is closed through
     * AdditionalFilters.close.
     */
    private static void dismissDialog(AdditionalFilters extraFiltersPopup) {
        extraFiltersPopup.close();
    }


    /**
     * Fills one tier row: title, required points, shield, three reward slots and the vertical
     * progress track. The player's position comes from RewardTables.gridIndex(wins, loses).
     * SeasonRewardsFragment.computeProgressFraction turns that position and the thresholds of
     * this, the previous and the next row into a bias for the progress icon, or null when this row
     * does not carry the icon. prevWins is 0 on the first row and nextWins is 0 on the last, as
     * the binder in setupAdapter computes them.
     */
    private void bindRow(
            ChampionsRanksAdapter.RankViewHolder holder,
            ChampionsRankItem championsRankItem,
            int position,
            int totalRows,
            int prevWins,
            int nextWins) {

        int currentWins = host.getWins();
        // pos is on the same scale as rank.threshold; getTierItems compares thresholds against
        // this same value to pick the highlighted row.
        int pos = RewardTables.gridIndex(currentWins, host.getLoses());
        // getTierItems marks a single row as highlighted; here the flag only drives the selected
        // state of the reward container.
        boolean isCurrent = championsRankItem.highlighted;

        holder.rewardContainer.setSelected(isCurrent);

        holder.nameText.setText(championsRankItem.rank.title);
        // Only rows with a positive threshold show a points requirement, built from the number and
        // the match_points label.
        if (championsRankItem.rank.threshold > 0) {
            holder.winsNeededText.setText(championsRankItem.rank.threshold + StringDecoder.decode(new byte[]{}) + activity.getString(R.string.match_points));
        } else {
            holder.winsNeededText.setText(StringDecoder.decode(new byte[]{}));
        }


        holder.shield.setImageDrawable(championsRankItem.rank.icon);

        PackReward primaryReward = new PackReward(championsRankItem.rank.primaryType);

        // RecyclerView reuses holders, so each container is emptied before PackReward.bind fills
        // it again.
        holder.rewardContainer1.removeAllViews();
        primaryReward.bind((MainActivity) activity, holder.rewardContainer1, true);

        PackReward packReward = new PackReward(championsRankItem.rank.secondaryType);
        holder.rewardContainer2.removeAllViews();
        packReward.bind((MainActivity) activity, holder.rewardContainer2, true);

        PackReward packReward2 = new PackReward(championsRankItem.rank.bonusType);
        holder.rewardContainer3.removeAllViews();
        packReward2.bind((MainActivity) activity, holder.rewardContainer3, true);

        // The circle shows the 1-based row number, not the threshold.
        holder.levelCircleText.setText(String.valueOf(position + 1));

        boolean isFirst = (position == 0);

        Float levelProgressfloat = SeasonRewardsFragment.computeProgressFraction(isFirst, pos, prevWins, championsRankItem.rank.threshold, nextWins);
        // With no progress yet (pos 0) the computed fraction is overridden: the first row puts the
        // icon halfway down its track and every other row hides it, so a fresh player is shown
        // only on the first row.
        if (pos == 0) {
            if (position == 0) {
                levelProgressfloat = 0.5f;
            } else {
                levelProgressfloat = null;
            }
        }

        // Reset before each bind because a reused holder may still show it from another position;
        // it is turned back on only for the first row when that row carries the icon.
        holder.xpBarUpperProgressHalf.setVisibility(View.GONE);

        if (levelProgressfloat != null) {
            holder.xpIcon.setVisibility(View.VISIBLE);

            if (position == 0) {
                holder.xpBarUpperProgressHalf.setVisibility(View.VISIBLE);
                holder.xpBarUpperProgress.setVisibility(View.GONE);
            } else {
                holder.xpBarUpperProgress.setVisibility(View.VISIBLE);
            }
            // A row that carries the icon never shows the previous-segment bar.
            holder.xpBarUpperPrev.setVisibility(View.GONE);

            // The fraction becomes the icon's vertical bias inside its ConstraintLayout: 0 pins it
            // to the top of its constraint range, 1 to the bottom, 0.5 centres it.
            ConstraintLayout.LayoutParams layoutParamsIcon = (ConstraintLayout.LayoutParams) holder.xpIcon.getLayoutParams();
            layoutParamsIcon.verticalBias = levelProgressfloat;
            holder.xpIcon.setLayoutParams(layoutParamsIcon);
        } else {
            holder.xpIcon.setVisibility(View.GONE);
            holder.xpBarUpperProgress.setVisibility(View.GONE);
            // Rows without the icon show the previous segment only when the previous row's
            // threshold is below the player's position. E.g. pos 7 with prevWins 3 shows it;
            // prevWins 10 hides it.
            holder.xpBarUpperPrev.setVisibility(prevWins < pos ? View.VISIBLE : View.GONE);
        }

        // The last row gets no lower connector and the first row no upper one, so the track starts
        // and ends at the outer rows.
        if ((position + 1) == totalRows) {
            holder.xpBarLower.setVisibility(View.GONE);
        } else {
            holder.xpBarLower.setVisibility(View.VISIBLE);
        }

        if (position == 0) {
            holder.xpBarUpper.setVisibility(View.GONE);
        } else {
            holder.xpBarUpper.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With at least five matches played (wins + loses) the reward dialog opens; otherwise a
     * warning asks for confirmation, and its finish action ends the run with no dialog to close.
     * E.g. 3 wins and 1 loss make 4, so the warning appears. ChampionsPresenter.playMatch applies
     * the same five-match rule to decide whether rewards are granted.
     */
    private void playOrWarn() {
        int wins = host.getWins();
        int loses = host.getLoses();
        boolean hasBots = host.hasBots();

        if (wins + loses >= 5) {
            showRankDialog(wins, loses, hasBots);
        } else {
            showDecisionDialogWithCancel(
                    activity.getString(R.string.fut_champions_play_at_least),
                    activity.getString(R.string.finish),
                    activity.getString(R.string.cancel), this::finishWithoutResult,
                    ChampionsFragment::doNothing, null);
        }
    }

    /**
     * Shows the reward the given record earns, built by RewardTables.buildReward from the same
     * kind of inputs grantRewards uses, and waits for the player to confirm.
     */
    public void showRankDialog(
            final int wins,
            final int loses,
            final boolean hasBots
    ) {
        showDialog(new Dialog2.DialogViewFactory() {
            @Override
            public View createView(ViewGroup parent, Dialog2 dialog) {
                View v = LayoutInflater.from(activity).inflate(R.layout.dialog_champions_rank, parent, false);

                RewardTables.RewardInfo reward = RewardTables.buildReward(activity, wins, loses, hasBots);

                ImageView coverImage = v.findViewById(R.id.cover);
                coverImage.setImageDrawable(reward.icon);
                TextView name = v.findViewById(R.id.name);
                name.setText(reward.title);

                ViewGroup okButton = v.findViewById(R.id.ok_button);
                TextView okButtonText = v.findViewById(R.id.ok_button_text);
                okButtonText.setText(R.string.finish);
                // The finish button does not dismiss the dialog itself: ViewUtils.showProgress is
                // applied to the button and the dialog is handed to the host, which dismisses it
                // when it finishes or fails.
                okButton.setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        ViewUtils.showProgress(okButton);
                        submitResult(dialog);
                    }
                });

                View cancelButton = v.findViewById(R.id.cancel_button);
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel closes only this dialog; nothing is sent to the host.
                        dialog.dismiss();
                    }
                });
                return v;
            }
        });
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup container) {
        return (ViewGroup) inflater.inflate(R.layout.fragment_new_champions_layout, container, false);
    }

    /**
     * Binds the header and the filters popup from host values read once here. wins and loses are
     * captured, so the click handlers below use the counts from when the view was set up, not
     * later values.
     */
    @Override
    public void setupView() {
        super.setupView();
        int wins = this.host.getWins();
        int loses = this.host.getLoses();

        final View additionalFiltersButton = rootView.findViewById(R.id.additional_filters_button);

        ViewGroup additionalFiltersContainer = rootView.findViewById(R.id.additional_filters);

        View additionalFiltersDarker = rootView.findViewById(R.id.glass_additional_filters);

        // Ties the toggle button, the popup container and its dim overlay together; it is final so
        // the layout listener and the finish handler can close it.
        final AdditionalFilters extraFiltersPopup = new AdditionalFilters(additionalFiltersButton, additionalFiltersContainer, additionalFiltersDarker);

        boolean locked = host.isChampionsLocked();

        // While locked, only button0 and button1, the two startSeasonMatch actions, stay visible
        // in the popup.
        if (locked) {
            additionalFiltersContainer.findViewById(R.id.button2).setVisibility(View.GONE);
            additionalFiltersContainer.findViewById(R.id.button3).setVisibility(View.GONE);
            additionalFiltersContainer.findViewById(R.id.button4).setVisibility(View.GONE);
        }

        ((TextView) additionalFiltersContainer.findViewById(R.id.text0)).setText(R.string.top_100_yesterday);
        ((TextView) additionalFiltersContainer.findViewById(R.id.text1)).setText(R.string.top_100_today);
        ((TextView) additionalFiltersContainer.findViewById(R.id.text2)).setText(R.string.drareno_my_squad);
        ((TextView) additionalFiltersContainer.findViewById(R.id.text3)).setText(R.string.finish);

        ((ImageView) additionalFiltersContainer.findViewById(R.id.image0)).setImageResource(R.drawable.icon_top100);
        ((ImageView) additionalFiltersContainer.findViewById(R.id.image1)).setImageResource(R.drawable.icon_top100);
        ((ImageView) additionalFiltersContainer.findViewById(R.id.image2)).setImageResource(R.drawable.menu_icon_2);
        ((ImageView) additionalFiltersContainer.findViewById(R.id.image3)).setImageResource(R.drawable.icon_finish);


        TextView upperName = rootView.findViewById(R.id.upper_name);
        boolean playedMatches = wins + loses > 0;
        // The bot suffix appears only once at least one match has been played and the host reports
        // bots; before any match the plain title is always used.
        boolean isBot = playedMatches && this.host.hasBots();

        upperName.setText(isBot ? activity.getString(R.string.fut_champions) + StringDecoder.decode(new byte[]{}) + activity.getString(R.string.bot) + StringDecoder.decode(new byte[]{}) : activity.getString(R.string.fut_champions));

        View mySquadButton = additionalFiltersContainer.findViewById(R.id.button2);
        View finishButton = additionalFiltersContainer.findViewById(R.id.button3);
        View todayTop100Button = additionalFiltersContainer.findViewById(R.id.button1);
        View yesterdayTop100Button = additionalFiltersContainer.findViewById(R.id.button0);
        TextView matchesLeftTv = rootView.findViewById(R.id.matches_left);
        TextView standingTv = rootView.findViewById(R.id.total);
        TextView divisionTv = rootView.findViewById(R.id.champions_locked_text);
        int gridIndex = this.host.getRank();

        final ViewGroup formContainer = rootView.findViewById(R.id.form_container);

        // A locked run hides the form label and form container and shows the locked text;
        // otherwise the locked text is hidden.
        if (host.isChampionsLocked()) {
            rootView.findViewById(R.id.form_text_view).setVisibility(View.GONE);
            formContainer.setVisibility(View.GONE);
            divisionTv.setVisibility(View.VISIBLE);
        } else {
            divisionTv.setVisibility(View.GONE);
        }

        TextView timeLeftTv = rootView.findViewById(R.id.time_left);
        timeLeftTv.setText(host.getTimeLeft());
        // The match-results form is drawn from host.getRank, while matches_left receives the grid
        // index of the current record, the same value bindRow uses as the player's position.
        DrareNoFragment.bindMatchResults(gridIndex, formContainer);
        matchesLeftTv.setText(String.valueOf(RewardTables.gridIndex(wins, loses)));
        int total = host.getTotalMatches();

        int matchesLeft = host.getMatchesLeft();

        // Joins wins, losses, total matches and matches left in that order.
        standingTv.setText(wins + StringDecoder.decode(new byte[]{}) + loses + StringDecoder.decode(new byte[]{}) + total + StringDecoder.decode(new byte[]{}) + matchesLeft + StringDecoder.decode(new byte[]{}));

        // button0 starts a season match without bots and button1 with bots; only the non-bot case
        // requires the device to be online (see ChampionsPresenter.startSeasonMatch).
        yesterdayTop100Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChampionsFragment.this.host.startSeasonMatch(false);
            }
        });

        todayTop100Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChampionsFragment.this.host.startSeasonMatch(true);
            }
        });

        // Opens the info screen only while fewer than 20 matches have been played by the captured
        // counts; from 20 on it shows a toast instead. E.g. 12 wins plus 8 losses make 20, so the
        // toast shows.
        mySquadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wins + loses < 20) {
                    host.openChampionsInfo();
                } else {
                    Toaster.make(activity, R.string.you_have_played, 0).show();
                }
            }
        });

        // The popup is closed from a root layout listener as well as after the finish action
        // below.
        addRootLayoutListener(() -> dismissDialog(extraFiltersPopup));
        // DebouncedClickListener limits repeated taps; the popup is closed after playOrWarn has
        // run.
        finishButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                playOrWarn();
                extraFiltersPopup.close();
            }
        });
    }

    /**
     * Overridden with an empty body so no dividers are added to the rank list.
     */
    @Override
    protected void addDividers() {

    }

    /**
     * The tier list is read once, and the binder closes over that same list, so neighbour
     * thresholds always match the rows the adapter holds.
     */
    @Override
    public void setupAdapter() {
        List<ChampionsRankItem> items = this.host.getTierItems();

        this.adapter = new ChampionsRanksAdapter(
                items,
                activity,
                new ChampionsRanksAdapter.RankBinder() {
                    @Override
                    public void bind(ChampionsRanksAdapter.RankViewHolder holder, ChampionsRankItem item, int position) {
                        // Neighbour thresholds default to 0 at either end. E.g. thresholds [0, 3,
                        // 7]: row 1 gets prevWins 0 and nextWins 7; row 2 gets prevWins 3 and
                        // nextWins 0.
                        int prevWins = position == 0 ? 0 : items.get(position - 1).rank.threshold;
                        int nextWins = position == items.size() - 1 ? 0 : items.get(position + 1).rank.threshold;
                        bindRow(holder, item, position, items.size(), prevWins, nextWins);
                    }
                });

        recyclerView.setAdapter(this.adapter);
    }
}
