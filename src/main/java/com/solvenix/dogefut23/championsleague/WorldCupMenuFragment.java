/*
 * Builds the World Cup hub menu. It shows a podium of up to three ranked teams, panels that open
 * the sub-screens through the presenter, flags for four group teams, and a champions panel. The
 * champions panel works in one of two modes. While a round is pending, a tap opens the next match.
 * Once no round is pending, a tap claims the end-of-tournament packs a single time, and the claim
 * is recorded in WcPreferences. Menu state is read from the activity's UclController every time
 * the panel is bound.
 */
package com.solvenix.dogefut23.championsleague;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.gamemodel.CardType;
import com.solvenix.dogefut23.match.RewardTables;
import com.solvenix.dogefut23.seasonsobjectives.ShowRewardPresenter;
import com.smoqgames.belvelin23.R;

import app.activity.AppContainer;
import app.activity.BaseFragment;
import app.activity.CardViews;
import app.nav.PressFeedback;
import app.packs.PackType;
import app.packs.SquadBuilder;
import rewards.PackReward;
import rewards.Reward;

import java.util.ArrayList;
import java.util.List;

public class WorldCupMenuFragment extends BaseFragment {
    private WorldCupMenuPresenter presenter;

    public interface WorldCupMenuPresenter {
        UclController getMenuState();

        List<PlayerSlot> getTeams();

        void openBestStriker();

        void openGroupStage();

        void openKnockoutBracket();

        void openMatch();

        void openRewardTrack();

        void openTrophies();
    }

    /**
     * Each panel handler only forwards to the matching presenter method, which decides what screen
     * to push.
     */
    private void onKnockoutPanelClick(View view) {
        this.presenter.openKnockoutBracket();
    }

    private void onGroupStagePanelClick(View view) {
        this.presenter.openGroupStage();
    }

    private void onRewardsPanelClick(View view) {
        this.presenter.openRewardTrack();
    }

    private void onBestStrikerPanelClick(View view) {
        this.presenter.openBestStriker();
    }

    private void onTrophiesPanelClick(View view) {
        this.presenter.openTrophies();
    }

    public static Fragment newInstance(WorldCupMenuPresenterImpl presenter) {
        WorldCupMenuFragment fragment = new WorldCupMenuFragment();
        fragment.presenter = presenter;
        return fragment;
    }

    /**
     * Fills the match/claim panel from the current UclController state. The packs and rewards are
     * fixed when this runs, but on a tap the listener checks menuState again to choose the trophy
     * screen.
     */
    public void bindChampionsPanel(ViewGroup screenView, final MainActivity mainActivity) {
        final UclController menuState = mainActivity.getUclState();
        final TextView menuLabel = screenView.findViewById(R.id.menu_missions2_text_view);
        View panel = screenView.findViewById(R.id.menu_fut_champions);
        final View myEntry = screenView.findViewById(R.id.my_badge);
        final View opposingEntry = screenView.findViewById(R.id.next_opponent);
        final int currentMatch = menuState.getCurrentRound();
        View.OnClickListener onClickListener = null;
        // A current round of -1 means no match is pending, so the panel switches to claim mode.
        if (currentMatch != -1) {
            myEntry.setBackground(menuState.getCurrentFlag());
            opposingEntry.setBackground(menuState.getNextFlag());
            onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WorldCupMenuFragment.this.presenter.openMatch();
                }
            };
        } else {
            final WcPreferences wcPreferences = new WcPreferences(this.activity.getApplicationContext());
            // The label is set only when the panel is bound, so it does not change after a claim
            // until the panel is bound again.
            menuLabel.setText(wcPreferences.isRewardGranted() ? R.string.finished : R.string.claim_reward);
            myEntry.setVisibility(View.VISIBLE);
            myEntry.setBackground(menuState.getCurrentFlag());
            opposingEntry.setVisibility(View.GONE);
            screenView.findViewById(R.id.colon_word).setVisibility(View.GONE);
            // The first check that passes sets the tier, matching the stage index used in
            // WcRewardsScreen. For example, if isGroupQualified is false and isRoundOfSixteen is
            // true, the tier is 5 and no later checks are made. If every check fails, the tier is
            // 0, the group-stage row.
            int tier = menuState.isGroupQualified() ? 6 : menuState.isRoundOfSixteen() ? 5 : menuState.isQuarterStage() ? 4 : menuState.isGroupStageOver() ? 3 : menuState.isKnockoutReady() ? 2 : menuState.isFinished() ? 1 : 0;
            // Every pack is wrapped in a PackReward for display, and the raw PackType list is also
            // kept so the packs can be credited when claimed.
            final List<PackType> packs = RewardTables.getPackCards(tier, GroupNationController.getTeamRating(menuState.getCurrentTeamId(), ((MainActivity) this.activity).getAppComponent().getDataStore()));
            final List<Reward> rewards = new ArrayList<>();
            for (int i = 0; i < packs.size(); i++) {
                rewards.add(new PackReward(packs.get(i)));
            }
            onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // If the reward was already granted, the tap only shows a toast and nothing is
                    // queued or credited again.
                    if (wcPreferences.isRewardGranted()) {
                        mainActivity.showToast(WorldCupMenuFragment.this.activity.getString(R.string.reward_already_granted));
                        return;
                    }
                    // The first three tiers (6, 5 and 4) show a trophy screen first, with trophy
                    // tiers 1, 2 and 3, which WcTrophyScreen maps to w1, w2 and w3. Lower tiers go
                    // straight to the reward presenter.
                    if (menuState.isGroupQualified()) {
                        mainActivity.queueDialog(new WcTrophyScreen(mainActivity, 1, rewards));
                    } else if (menuState.isRoundOfSixteen()) {
                        mainActivity.queueDialog(new WcTrophyScreen(mainActivity, 2, rewards));
                    } else if (menuState.isQuarterStage()) {
                        mainActivity.queueDialog(new WcTrophyScreen(mainActivity, 3, rewards));
                    } else {
                        mainActivity.queueDialog(new ShowRewardPresenter(mainActivity, rewards, ShowRewardPresenter.RewardSource.TOURNAMENT));
                    }
                    // The grant is recorded before the packs are added, so any later tap takes the
                    // toast branch. Exactly the first three packs are credited, which assumes
                    // getPackCards returned at least three.
                    if (!wcPreferences.isRewardGranted()) {
                        wcPreferences.markRewardGranted();
                        AppContainer appContainer = mainActivity.getAppComponent();
                        appContainer.getImageCache().addPack((PackType) packs.get(0));
                        appContainer.getImageCache().addPack((PackType) packs.get(1));
                        appContainer.getImageCache().addPack((PackType) packs.get(2));
                    }
                }
            };
        }
        panel.setOnClickListener(onClickListener);
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup parent) {
        return (ViewGroup) inflater.inflate(R.layout.fragment_world_cup_menu_new, parent, false);
    }

    @Override
    protected void setupView() {
        UclController controller = this.presenter.getMenuState();
        SquadBuilder dealer = ((MainActivity) this.activity).getAppComponent().getDealer();
        List<PlayerSlot> teams = this.presenter.getTeams();
        ViewGroup seasonPlayer1 = (ViewGroup) this.rootView.findViewById(R.id.season_player1);
        ViewGroup seasonPlayer2 = (ViewGroup) this.rootView.findViewById(R.id.season_player2);
        ViewGroup seasonPlayer3 = (ViewGroup) this.rootView.findViewById(R.id.season_player3);
        // Teams are placed as on a podium: the first-ranked team goes to the middle slot
        // (season_player2), the second to season_player1 and the third to season_player3. An empty
        // slot shows a placeholder card of gold, silver or bronze rarity.
        if (teams.size() > 0) {
            CardViews.bindCard(this.activity, CardViews.createCard(dealer, teams.get(0).team), seasonPlayer2, false);
        } else {
            CardViews.clearCardViews(CardType.RARE_GOLD, seasonPlayer2);
        }
        if (teams.size() > 1) {
            CardViews.bindCard(this.activity, CardViews.createCard(dealer, teams.get(1).team), seasonPlayer1, false);
        } else {
            CardViews.clearCardViews(CardType.RARE_SILVER, seasonPlayer1);
        }
        if (teams.size() > 2) {
            CardViews.bindCard(this.activity, CardViews.createCard(dealer, teams.get(2).team), seasonPlayer3, false);
        } else {
            CardViews.clearCardViews(CardType.RARE_BRONZE, seasonPlayer3);
        }
        // Each panel gets press feedback, and its click goes through the private handlers above.
        PressFeedback.attachPressFeedback(this.rootView.findViewById(R.id.knockout_stage_panel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                WorldCupMenuFragment.this.onKnockoutPanelClick(view);
            }
        });
        PressFeedback.attachPressFeedback(this.rootView.findViewById(R.id.group_stage_panel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                WorldCupMenuFragment.this.onGroupStagePanelClick(view);
            }
        });
        PressFeedback.attachPressFeedback(this.rootView.findViewById(R.id.menu_rewards)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                WorldCupMenuFragment.this.onRewardsPanelClick(view);
            }
        });
        PressFeedback.attachPressFeedback(this.rootView.findViewById(R.id.best_striker_panel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                WorldCupMenuFragment.this.onBestStrikerPanelClick(view);
            }
        });
        PressFeedback.attachPressFeedback(this.rootView.findViewById(R.id.my_trophies_panel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                WorldCupMenuFragment.this.onTrophiesPanelClick(view);
            }
        });
        bindChampionsPanel(this.rootView, (MainActivity) this.activity);
        // Reads the group found at index getTeamCount() and shows flags for its first four teams,
        // so that group must hold at least four teams.
        List<Team> teams2 = controller.getGroupData(controller.getTeamCount()).getTeams();
        ((ImageView) this.rootView.findViewById(R.id.menu_flag1)).setImageDrawable(controller.getTeamFlag(teams2.get(0).id));
        ((ImageView) this.rootView.findViewById(R.id.menu_flag2)).setImageDrawable(controller.getTeamFlag(teams2.get(1).id));
        ((ImageView) this.rootView.findViewById(R.id.menu_flag3)).setImageDrawable(controller.getTeamFlag(teams2.get(2).id));
        ((ImageView) this.rootView.findViewById(R.id.menu_flag4)).setImageDrawable(controller.getTeamFlag(teams2.get(3).id));
    }
}
