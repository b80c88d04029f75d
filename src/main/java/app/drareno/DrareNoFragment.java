/*
 * Shows a ranked list of divisions with their rewards and the user's progress toward each, plus a
 * menu whose play button opens a match, claims the current division's reward or restarts,
 * depending on the host's division number and points. All data and actions come from the
 * DrareNoHost set by newInstance. setupView wires the menu and starts login, keeping a connecting
 * layout visible until the host's callback arrives; showEndScreen then fills the rating text and
 * recent match slots. setupAdapter builds rows from the host's division entries, each bound by
 * bindDivision with its neighbours' point values, and the list scroll position is saved to the
 * host in onStop and restored after the adapter is set.
 */
package app.drareno;

import android.graphics.Color;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.activity.CoinSource;
import app.activity.RecyclerFragment;
import app.activity.SingleClickListener;
import app.filters.AdditionalFilters;
import rewards.CurrencyReward;
import rewards.PackReward;
import app.util.ViewUtils;

import com.solvenix.dogefut23.app.AchievementTracker;
import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.match.RewardTables;
import com.solvenix.dogefut23.seasonsobjectives.SeasonRewardsFragment;
import com.smoqgames.belvelin23.R;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

import text2.StringDecoder;

import java.util.List;

public class DrareNoFragment extends RecyclerFragment {

    private ViewGroup formContainer;
    /**
     * Supplies every value and action the screen uses; create the fragment through newInstance so
     * this is set before setupView or setupAdapter run.
     */
    private DrareNoHost controller;
    private TextView ratingText;
    private KonfettiView confetti;
    private TextView drareNoText;
    private View formText;
    private View drareNoLayout;
    private View connectingLayout;
    /**
     * Binds one division row: name, points text, shield icon, three reward views, a 1-based level
     * number and the progress bar pieces. lastPoints and nextPoints are the entry points of the
     * rows above and below, or 0 at either end of the list, as computed in setupAdapter.
     */
    private void bindDivision(RanksAdapter.RanksViewHolder holder, RankItem item, int position, int divisionCount, int lastPoints, int nextPoints) {
        int userPoints = controller.getPoints();
        int divisionNum = item.entry.getRank();
        holder.rewardContainer.setSelected(item.selected);

        if (item.selected) {
            holder.rewardContainer.setSelected(true);
        }
        holder.nameText.setText(activity.getString(R.string.drareno_division_num, divisionNum));
        int points = item.entry.getPoints();
        // A positive points value is shown as the number followed by two decoded parts, while zero
        // or less shows a decoded text alone.
        if (points > 0) {
            holder.winsNeededText.setText(points + StringDecoder.decode(new byte[]{}) + StringDecoder.decode(new byte[]{}));
        } else {
            holder.winsNeededText.setText(StringDecoder.decode(new byte[]{}));
        }
        holder.shieldIcon.setImageResource(divisionIcon(divisionNum));

        // Each reward container is emptied before binding because row holders are recycled, so
        // views bound for an earlier row would otherwise remain beside the new ones.
        holder.rewardContainer1.removeAllViews();
        new CurrencyReward(item.entry.getCoins(), CoinSource.DRAFT_MASTER).bind((MainActivity) activity, holder.rewardContainer1, true);
        holder.rewardContainer2.removeAllViews();
        new PackReward(item.entry.getPlusType()).bind((MainActivity) activity, holder.rewardContainer2, true);
        holder.rewardContainer3.removeAllViews();
        new PackReward(item.entry.getPickType()).bind((MainActivity) activity, holder.rewardContainer3, true);

        holder.levelCircleText.setText(String.valueOf(position + 1));

        // A non-null fraction means the user's points fall within this row's span, so the marker
        // and upper progress bar are shown; null hides both.
        Float fProgress = SeasonRewardsFragment.computeProgressFraction(position == 0, userPoints, lastPoints, item.entry.getPoints(), nextPoints);
        if (fProgress != null) {
            holder.xpIcon.setVisibility(View.VISIBLE);
            holder.xpBarUpperProgress.setVisibility(View.VISIBLE);
            holder.xpBarUpperPrev.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) holder.xpIcon.getLayoutParams();
            // In ConstraintLayout a vertical bias of 0 puts the icon at the top of its constraints
            // and 1 at the bottom, so the fraction slides the marker along the bar.
            params.verticalBias = fProgress;
            holder.xpIcon.setLayoutParams(params);
        } else {
            holder.xpIcon.setVisibility(View.GONE);
            holder.xpBarUpperProgress.setVisibility(View.GONE);
            // Outside the progress span, the upper bar is shown only once the user has passed the
            // previous row's points, for example 250 user points against a lastPoints of 200.
            if (lastPoints >= userPoints) {
                holder.xpBarUpperPrev.setVisibility(View.GONE);
            } else {
                holder.xpBarUpperPrev.setVisibility(View.VISIBLE);
            }
        }

        // The last row has no row beneath it, so its lower connecting bar is hidden.
        if (position + 1 == divisionCount) {
            holder.xpBarLower.setVisibility(View.GONE);
        } else {
            holder.xpBarLower.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ten shield drawables indexed by division number minus one.
     */
    private static int[] divisionIcons = {
            R.drawable.d1, R.drawable.d2, R.drawable.d3,
            R.drawable.d4, R.drawable.d5, R.drawable.d6,
            R.drawable.d7, R.drawable.d8, R.drawable.d9,
            R.drawable.d10
    };

    /**
     * Division 3 reads index 2 and gives d3; numbers outside 1 to 10 throw
     * ArrayIndexOutOfBoundsException.
     */
    public static int divisionIcon(int divisionNum) {
        return divisionIcons[divisionNum - 1];
    }

    private void onLeaderboardClicked(View view) {
        controller.showBestRating();
    }

    private static void toggleFilters(AdditionalFilters filters) {
        filters.toggle();
    }

    /**
     * The host is stored directly on the new fragment instead of in its arguments.
     */
    public static DrareNoFragment newInstance(DrareNoHost c) {
        DrareNoFragment drareNoFragment = new DrareNoFragment();
        drareNoFragment.controller = c;
        return drareNoFragment;
    }

    public interface DrareNoHost {
        RewardTables.RewardTier getDraftData();
        int getPoints();

        void goBack();
        void claimReward(int divisionIcon);
        List<RankItem> getDivisionEntries();
        int getDivisionNumber();
        void login(DrareNoClient.BooleanCallback callback);
        void restart();

        int getWins();
        int getLosses();
        int getRound();

        void showBestRating();

        int getStartingRating();

        void setSavedState(Parcelable si);
        Parcelable getSavedState();

        void openMatch();

    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup container) {
        return (ViewGroup) inflater.inflate(R.layout.fragment_draft_master_menu, container, false);
    }

    /**
     * The list's scroll state is handed to the host here, and setupAdapter restores it, so the
     * position carries over to the next fragment the host creates.
     */
    @Override
    public void onStop() {
        if (recyclerView != null && layoutManager != null) {
            Parcelable state = layoutManager.onSaveInstanceState();
            controller.setSavedState(state);
        }
        super.onStop();
    }

    /**
     * Fills the result texts once login has succeeded; complete is true only when the host's
     * division number was zero or less in setupView, and it adds the celebration and hides the
     * form views.
     */
    private void showEndScreen(boolean complete) {
        String result;
        int numLosses = controller.getLosses();
        int numWins = controller.getWins();

        // The decoded text around the getWins value is chosen by its sign, with a separate text
        // for exactly zero.
        if (numWins > 0) {
            result = StringDecoder.decode(new byte[]{}) + numWins + StringDecoder.decode(new byte[]{});
        } else if (numWins < 0) {
            result = StringDecoder.decode(new byte[]{}) + numWins + StringDecoder.decode(new byte[]{});
        } else {
            result = StringDecoder.decode(new byte[]{});
        }

        int round = controller.getRound();
        // The rating line joins the getLosses value, a decoded separator and the text chosen
        // above.
        ratingText.setText(numLosses + StringDecoder.decode(new byte[]{}) + result);
        bindMatchResults(round, formContainer);

        if (complete) {
            // Posting defers the sound and confetti to a later turn of the UI thread, after
            // layout, so that startConfetti reads a measured width from confetti.getWidth().
            confetti.post(new Runnable() {
                @Override
                public void run() {
                    showProgress(R.raw.applause_win_season);
                    startConfetti();
                }
            });
            drareNoText.setVisibility(View.VISIBLE);
            formContainer.setVisibility(View.GONE);
            formText.setVisibility(View.GONE);

            // An achievement is reported each time a complete end screen is shown.
            new AchievementTracker((MainActivity) activity).onDrareNo();
        }
        showDraftLayout();
    }

    /**
     * Swaps the connecting layout shown during login for the main layout.
     */
    private void showDraftLayout() {
        connectingLayout.setVisibility(View.GONE);
        drareNoLayout.setVisibility(View.VISIBLE);
    }

    // Fills the five match slots with the results decoded from the form value.
    public static void bindMatchResults(int round, ViewGroup formContainer) {
        // Slot order follows the order of values returned by splitFormation.
        int[] mIds = new int[]{
                R.id.match0,
                R.id.match1,
                R.id.match2,
                R.id.match3,
                R.id.match4
        };
        int i = 0;
        for (Integer result : DrareNoClient.splitFormation(round)) {
            // Only the first five values are bound; i keeps counting, so any extra values are
            // skipped without error.
            if (i < 5) {
                TextView matchText = formContainer.findViewById(mIds[i]);
                // Value 1 only sets text, 2 also disables the slot, 3 also selects it, and any
                // other value is disabled like 2.
                switch (result) {
                    case 1:
                        matchText.setText(StringDecoder.decode(new byte[]{}));
                        break;
                    case 2:
                        matchText.setText(StringDecoder.decode(new byte[]{}));
                        matchText.setEnabled(false);
                        break;
                    case 3:
                        matchText.setText(StringDecoder.decode(new byte[]{}));
                        matchText.setSelected(true);
                        break;
                    default:
                        matchText.setText(StringDecoder.decode(new byte[]{}));
                        matchText.setEnabled(false);
                        break;
                }
            }
            i++;
        }
    }

    /**
     * Left empty, so no dividers are added from here between division rows.
     */
    @Override
    protected void addDividers() {
    }

    @Override
    public void setupView() {
        super.setupView();
        confetti = rootView.findViewById(R.id.viewKonfetti);

        drareNoText = rootView.findViewById(R.id.you_are_draft_master);
        formText = rootView.findViewById(R.id.form_text_view);
        drareNoLayout = rootView.findViewById(R.id.draft_master_layout);
        connectingLayout = rootView.findViewById(R.id.connecting_server_layout);
        formContainer = rootView.findViewById(R.id.form_container);
        ratingText = rootView.findViewById(R.id.rating);

        ImageView progress = rootView.findViewById(R.id.progress);
        ViewUtils.startProgressAnimation(progress);

        View filtersButton = rootView.findViewById(R.id.additional_filters_button);
        ViewGroup additionalFiltersView = (ViewGroup)rootView.findViewById(R.id.additional_filters);
        View glassAdditionalFilters = rootView.findViewById(R.id.glass_additional_filters);
        // The menu built here offers a leaderboard button and a play button; the other three
        // buttons are hidden below.
        final AdditionalFilters additionalFilters = new AdditionalFilters(filtersButton, additionalFiltersView, glassAdditionalFilters
        );

        additionalFiltersView.findViewById(R.id.button0).setOnClickListener(view -> onLeaderboardClicked(view));
        ((TextView)additionalFiltersView.findViewById(R.id.text0)).setText(R.string.leaderboard);
        ((ImageView)additionalFiltersView.findViewById(R.id.image0)).setImageResource(R.drawable.icon_crown);
        View playBtnLayout = additionalFiltersView.findViewById(R.id.button1);
        TextView playBtnText = additionalFiltersView.findViewById(R.id.text1);
        playBtnText.setText(R.string.play);
        ((ImageView)additionalFiltersView.findViewById(R.id.image1)).setImageResource(R.drawable.icon_ball);
        additionalFiltersView.findViewById(R.id.button2).setVisibility(View.GONE);
        additionalFiltersView.findViewById(R.id.button3).setVisibility(View.GONE);
        additionalFiltersView.findViewById(R.id.button4).setVisibility(View.GONE);

        // The shown points are the lower of the starting rating and the user's current points, and
        // this capped value drives the play button choice below.
        int startingPoints = controller.getStartingRating();
        int userPoints = controller.getPoints();
        if (userPoints < startingPoints) {
            startingPoints = userPoints;
        }
        ((TextView)rootView.findViewById(R.id.points)).setText(String.valueOf(startingPoints));
        boolean openingDialog = false;
        int divisionNum = controller.getDivisionNumber();
        // With a positive division number the play button either opens a match or claims the
        // reward; otherwise it restarts and the end screen is shown as complete.
        if (divisionNum > 0) {
            View.OnClickListener clickListener;
            // Points still below the current division's threshold mean the division is unfinished,
            // so the button opens a match; at or above it, the reward is claimed.
            if (startingPoints < controller.getDraftData().getPoints()) {
                clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        controller.openMatch();
                    }
                };
            } else {
                playBtnText.setText(R.string.get_your_reward);
                // SingleClickListener is used for claiming so that rapid taps do not start more
                // than one claim.
                clickListener = new SingleClickListener() {
                    @Override
                    public void onSingleClick(View view) {
                        controller.claimReward(divisionIcon(divisionNum));
                    }
                };
            }
            playBtnLayout.setOnClickListener(clickListener);

        } else {
            openingDialog = true;
            playBtnText.setText(R.string.drareno_restart);
            playBtnLayout.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    controller.restart();
                }
            });
        }

        // The main layout stays hidden until login reports success through showEndScreen.
        connectingLayout.setVisibility(View.VISIBLE);
        drareNoLayout.setVisibility(View.GONE);

        final boolean finalOpeningDialog = openingDialog;
        controller.login(new DrareNoClient.BooleanCallback() {
            @Override
            public void onResult(boolean result) {
                // The result may arrive after the fragment can no longer show dialogs, in which
                // case it is dropped.
                if (!isReadyForDialog()) {
                    return;
                }
                if (!result) {
                    // A failed login shows a message and then returns to the previous screen
                    // through the host.
                    showMessageDialog(activity.getString(R.string.drareno_cant_login),
                            controller::goBack);
                } else {
                    showEndScreen(finalOpeningDialog);
                }
            }
        });
        // Each root layout callback toggles the extra filters menu.
        addRootLayoutListener(() -> toggleFilters(additionalFilters));
    }

    private void startConfetti() {
        confetti.build().addColors(
                    Color.parseColor(StringDecoder.decode(new byte[]{})))
                .setDirection(0.0, 359.0)
                .setSpeed(1f, 5f)
                .setFadeOutEnabled(true)
                .setTimeToLive(2000L)
                .addShapes(Shape.RECT)
                .addSizes(new Size(8, 5f))
                .setPosition(-50f, confetti.getWidth() + 50f, -50f, -50f)
                .streamFor(100, 2500L);
    }

    @Override
    public void setupAdapter() {
        // The list is fetched once and captured by the binder, which reads neighbour rows from it.
        List<RankItem> divisions = controller.getDivisionEntries();

        adapter = new RanksAdapter(divisions, activity, new RanksAdapter.RowBinder() {
            @Override
            public void bind(RanksAdapter.RanksViewHolder holder, RankItem item, int position) {
                // With rows holding 100, 200 and 300 points, position 1 gets lastPoints 100 and
                // nextPoints 300; the first row gets lastPoints 0 and the last gets nextPoints 0.
                int nextPoints = 0;
                int lastPoints = 0;
                if (position == 0) {
                    lastPoints = 0;
                } else {
                    lastPoints = divisions.get(position - 1).entry.getPoints();
                }
                if (position == divisions.size() - 1) {
                    nextPoints = 0;
                } else {
                    nextPoints = divisions.get(position + 1).entry.getPoints();
                }
                bindDivision(holder, item, position, divisions.size(), lastPoints, nextPoints);
            }
        });
        recyclerView.setAdapter(adapter);

        // Restoring only after the adapter is attached lets the layout manager apply the saved
        // scroll position to the new rows.
        Parcelable ss = controller.getSavedState();
        if (ss != null) {
            layoutManager.onRestoreInstanceState(ss);
        }
    }

}
