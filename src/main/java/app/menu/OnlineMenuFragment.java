/*
 * Builds the online menu screen: createView stores the host activity and inflates the layout, then
 * setupView wires six tiles and fills three season card slots. Each tile pushes a new controller
 * onto the activity's dialog stack. The daily reward tile is the exception: it first checks
 * sign-in.
 */
package app.menu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.activity.BaseFragment;
import app.activity.CardViews;
import app.challenges.LevelsController;
import app.champions.ChampionsPresenter;
import app.cards.CardPool;
import app.drareno.DrareNoPresenter;
import app.nav.PressFeedback;
import app.packs.SquadBuilder;
import app.seasons.SeasonsTabHolder;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.matchPredictor.WhoWinTab;
import com.smoqgames.belvelin23.R;

import tournament.TournamentsNavigator;

public class OnlineMenuFragment extends BaseFragment {

    /**
     * Assigned in createView; setupView and every click handler depend on it.
     */
    private MainActivity mainActivity;

    /**
     * Signed-out users only get a toast; the DrareNo dialog opens just for signed-in users.
     */
    private void openDailyReward() {
        if (!mainActivity.isSignedIn()) {
            mainActivity.showToast(getString(R.string.sign_in_daily_reward));
        } else {
            mainActivity.pushDialog(new DrareNoPresenter(mainActivity));
        }
    }

    private void openPlayerPicks(View v) {
        mainActivity.pushDialog(new LevelsController(mainActivity));
    }

    private void openTrade(View v) {
        mainActivity.pushDialog(new WhoWinTab(mainActivity));
    }

    private void openFutChampions(View v) {
        mainActivity.pushDialog(new ChampionsPresenter(mainActivity));
    }

    private void openSeasonObjectives(View v) {
        mainActivity.pushDialog(new SeasonsTabHolder(mainActivity));
    }

    /**
     * Adapts the sign-in check to the View-taking click listener signature; the view is ignored.
     */
    private void openDrareNo(View v) {
        openDailyReward();
    }

    private void openTournaments(View v) {
        mainActivity.pushDialog(new TournamentsNavigator(mainActivity));
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup parent) {
        this.mainActivity = (MainActivity) getActivity();
        return (ViewGroup) inflater.inflate(R.layout.online_menu_layout, parent, false);
    }

    @Override
    protected void setupView() {
        PressFeedback.attachPressFeedback(rootView.findViewById(R.id.menu_draft_challenges)).setOnClickListener(this::openPlayerPicks);
        PressFeedback.attachPressFeedback(rootView.findViewById(R.id.menu_trade)).setOnClickListener(this::openTrade);
        PressFeedback.attachPressFeedback(rootView.findViewById(R.id.menu_fut_champions)).setOnClickListener(this::openFutChampions);
        PressFeedback.attachPressFeedback(rootView.findViewById(R.id.menu_seasons_objectives2)).setOnClickListener(this::openSeasonObjectives);
        PressFeedback.attachPressFeedback(rootView.findViewById(R.id.menu_drareno)).setOnClickListener(this::openDrareNo);
        PressFeedback.attachPressFeedback(rootView.findViewById(R.id.menu_tournaments)).setOnClickListener(this::openTournaments);

        SquadBuilder squadBuilder = mainActivity.getAppComponent().getDealer();
        CardPool cardPool = mainActivity.getAppComponent().getDataStore();
        // Fixed ids are looked up in the pool on each setupView. bindCardFromItem receives
        // whatever findCard returns for each one, in the order player1, player2, player3.
        int card1Id = 575620;
        int card2Id = 575622;
        int card3Id = 575621;
        CardViews.bindCardFromItem(mainActivity, squadBuilder, cardPool.findCard(card1Id), rootView.findViewById(R.id.season_player1));
        CardViews.bindCardFromItem(mainActivity, squadBuilder, cardPool.findCard(card2Id), rootView.findViewById(R.id.season_player2));
        CardViews.bindCardFromItem(mainActivity, squadBuilder, cardPool.findCard(card3Id), rootView.findViewById(R.id.season_player3));
    }
}
