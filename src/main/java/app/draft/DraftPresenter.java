/*
 * Draft prize screen backed by the DraftRepository from the mode store; it hands itself to
 * DraftPrizeProgressFragment as the DraftSource for scores, mode and completion, and reacts to its
 * buttons. A match is built from two PackEntry sides: buildMatchRequest turns the user's drafted
 * lineup, badge, name and kit into one, buildKitMatch a random team with the default kit into the
 * other. startMatch passes both to DraftMatches, while startSimulation needs sign-in and opens a
 * DraftOpponentHost on the user's lineup. claimReward turns the tier's packs into three rewards.
 */
package app.draft;

import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.kitcreator.CustomKit;
import com.solvenix.dogefut23.match.PackEntry;
import com.solvenix.dogefut23.match.RewardTables;
import com.solvenix.dogefut23.seasonsobjectives.ShowRewardPresenter;
import com.solvenix.dogefut23.simulationmatch.DraftOpponentHost;
import com.smoqgames.belvelin23.R;

import app.activity.AppContainer;
import app.activity.DraftRepository;
import app.activity.LongPair;
import app.activity.PrefsStore;
import app.champions.DraftMatches;
import app.kit.KitFactory;
import app.nav.Screen;
import app.nav.ScreenRules;
import app.packs.PackType;

import rewards.PackReward;
import rewards.Reward;

import java.util.Arrays;
import java.util.List;

public class DraftPresenter implements Screen, DraftPrizeProgressFragment.DraftSource {
    private MainActivity activity;
    private DraftRepository squad;
    private AppContainer session;

    /**
     * Static so the user's side can be built from an activity alone, as startMatch and
     * startSimulation both do.
     */
    public static PackEntry buildMatchRequest(MainActivity activity2) {
        PrefsStore profile = activity2.getUserProfile();
        AppContainer core = activity2.getAppComponent();
        DraftRepository draftRepo = activity2.getAppComponent().getModeStore2().getTradeManager();
        // Builds the drafted lineup with chemistry from the repository's league, player ids and
        // formation, plus the dealer's selected card.
        Lineup squadData = LineupFactory.buildSquadWithChemistry(core.getLeagues().lookup(draftRepo.getLeagueId()), draftRepo.getPlayerIds(), null, core.getDealer(), true, false, core.getDealer().getSelectedCard(), draftRepo.getFormationName());
        squadData.setExtendedFormula(true);
        PackEntry pack = new PackEntry();
        pack.count = profile.getBadgeId();
        pack.category = core.getDealer().getSelectedCard();
        pack.name = profile.getSanitizedUserId();
        // Falls back to the my_club string when there is no sanitized user id.
        if (pack.name == null) {
            pack.name = activity2.getString(R.string.my_club);
        }
        pack.source = squadData;
        // The kit's two long values ride in startTime and endTime.
        LongPair kitData = KitFactory.toKitData(activity2);
        pack.startTime = kitData.first;
        pack.endTime = kitData.second;
        return pack;
    }

    private PackEntry buildKitMatch() {
        Lineup squadData = TeamBuilder.pickRandomTeam(this.session.getDealer(), this.session.getDataStore().getCards(), this.session.getLeagues().getEntries(), false, this.activity.random);
        squadData.setExtendedFormula(true);
        PackEntry pack = new PackEntry();
        // The first player's club id picks the team pack whose label names this side.
        pack.count = squadData.getPlayer(0).getClubId();
        pack.category = null;
        pack.name = this.session.getTeams().getPack(pack.count).label;
        pack.source = squadData;
        CustomKit customKit = KitFactory.createDefaultKit();
        pack.startTime = customKit.kitPartsToLong();
        pack.endTime = customKit.kitColorsToLong();
        return pack;
    }

    public DraftPresenter(MainActivity activity2) {
        this.activity = activity2;
        this.squad = activity2.getAppComponent().getModeStore2().getTradeManager();
        this.session = activity2.getAppComponent();
    }

    @Override
    public boolean hidesMainBar() {
        return ScreenRules.isFloating(this);
    }

    @Override
    public boolean hidesChevronBar() {
        return ScreenRules.isSticky(this);
    }

    @Override
    public boolean consumesBack() {
        return ScreenRules.isTransparent(this);
    }

    @Override
    public boolean isRestorable() {
        return ScreenRules.isPoppable(this);
    }

    @Override
    public boolean isDuplicateOf(Screen other) {
        return ScreenRules.isSameKind(this, other);
    }

    @Override
    public Fragment getFragment() {
        return DraftPrizeProgressFragment.newInstance(this);
    }

    @Override
    public List<Integer> getOpponentScores() {
        return this.squad.getOpponentScores();
    }

    @Override
    public void claimReward(Button claimButton) {
        // Disabled at once so a second tap cannot claim again before the button is hidden (8 is
        // View.GONE).
        claimButton.setEnabled(false);
        // Only the first three entries are read, so the tier list must hold at least three packs.
        List<PackType> cards = RewardTables.getTierCards(this.squad.getWinCount(), this.squad.isDraftComplete());
        PackType pack1 = cards.get(0);
        PackType pack2 = cards.get(1);
        PackType pack3 = cards.get(2);
        PackReward reward1 = new PackReward(pack1);
        PackReward reward2 = new PackReward(pack2);
        PackReward reward3 = new PackReward(pack3);
        this.session.getImageCache().addPack(pack1);
        this.session.getImageCache().addPack(pack2);
        this.session.getImageCache().addPack(pack3);
        // The fragment offers the claim button only in mode 3 and match buttons only in mode 2, so
        // after mode 4 a rebuilt view shows neither.
        this.squad.setMode(4);
        this.activity.pushDialog(new ShowRewardPresenter(this.activity, Arrays.asList(new Reward[]{reward1, reward2, reward3}), ShowRewardPresenter.RewardSource.DRAFT));
        claimButton.setVisibility(8);
    }

    @Override
    public boolean startMatch() {
        // Always returns true, which latches the fragment against further taps.
        DraftMatches.startRandomDraftMatch(this.activity, buildMatchRequest(this.activity), buildKitMatch());
        return true;
    }

    @Override
    public int getMode() {
        return this.squad.getMode();
    }

    @Override
    public boolean startSimulation() {
        // Returns false after starting the account connection, so the fragment still accepts
        // another tap.
        if (!this.activity.isSignedIn()) {
            this.activity.connectAccount();
            return false;
        }
        this.activity.pushDialog(new DraftOpponentHost(this.activity, buildMatchRequest(this.activity).source));
        return true;
    }

    @Override
    public List<Integer> getPlayerScores() {
        return this.squad.getPlayerScores();
    }

    @Override
    public boolean isDraftComplete() {
        return this.squad.isDraftComplete();
    }
}
