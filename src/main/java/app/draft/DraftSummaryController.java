/*
 * Serves as the Screen and the data host for the draft summary dialog. buildSummary walks the 23
 * players of the Lineup once, collecting rating averages and top-rated players for three position
 * groups plus counts of shared nations and leagues. It packs them into a TeamSummary with the
 * lineup's two chemistry totals, and the fragment calls it while setting up its view. Screen
 * behaviour is delegated to ScreenRules, and the OK action pushes a DraftPresenter dialog.
 */
package app.draft;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.activity.CardViews;
import app.cards.Card;
import app.cards.CardPool;
import app.cards.CodedList;
import app.cards.Player;
import app.cards.RewardList;
import app.nav.Screen;
import app.nav.ScreenRules;
import app.util.Multiset;

import com.solvenix.dogefut23.app.MainActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class DraftSummaryController implements Screen, DraftSummaryFragment.Host {

    private MainActivity mainActivity;
    private Lineup team;
    private CardPool chemistry;

    public DraftSummaryController(MainActivity mainActivity, Lineup team) {
        super();
        this.mainActivity = mainActivity;
        this.team = team;
        this.chemistry = mainActivity.getAppComponent().getDataStore();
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
    public boolean isRestorable() {
        return false;
    }

    @Override
    public boolean isDuplicateOf(Screen screen) {
        return ScreenRules.isSameKind(this, screen);
    }

    @Override
    public Fragment getFragment() {
        return DraftSummaryFragment.newInstance(this);
    }

    @Override
    public RewardList getPlayerCatalog() {
        return mainActivity.getAppComponent().getPlayerRepo();
    }

    @Override
    public CodedList getLeagueCatalog() {
        return mainActivity.getAppComponent().getCardsData();
    }

    @Override
    public void openNextScreen() {
        mainActivity.pushDialog(new DraftPresenter(mainActivity));
    }

    @Override
    public void showCard(Card card, ViewGroup cardView) {
        CardViews.bindCard(mainActivity, CardViews.createCardWithOptions(mainActivity.getAppComponent().getDealer(), card, 0, true, null), cardView, false);
    }

    @Override
    public DraftSummaryFragment.TeamSummary buildSummary() {
        // Nation ids are stored as positive keys and league ids as negated keys, so both share one
        // count map without colliding: nation 5 and league 5 become keys 5 and -5.
        Multiset<Integer> nations = new Multiset<>();
        // A maximum of -1 means no player has been seen in that group yet; if none ever is, the
        // matching top id stays -1 and is passed to findCard as is.
        int group1MaxRating = -1;
        int group2MaxRating = -1;
        int group3MaxRating = -1;
        int group1TopPlayerId = -1;
        int group2TopPlayerId = -1;
        int group3TopPlayerId = -1;
        int group1AvgSum = 0;
        int group2AvgSum = 0;
        int group3AvgSum = 0;
        int group1AvgCount = 0;
        int group2AvgCount = 0;
        int group3AvgCount = 0;

        // Reads indices 0 to 22, so the lineup must hold a non-null player at each of them.
        for (int i = 0; i < 23; ++i) {
            Player player = team.getPlayer(i);
            String position = team.getPlayer(i).getPosition();
            if (Lineup.isInGroupOne(position)) {
                group1AvgCount++;
                group1AvgSum += player.getRating();
                // Strict greater-than keeps the first player seen among equal ratings as the
                // group's top player.
                if (player.getRating() > group1MaxRating) {
                    group1MaxRating = player.getRating();
                    group1TopPlayerId = player.getCardId();
                }
            }
            // Positions in group four are excluded here and count towards the group3 totals below
            // instead, even when they also match group three.
            if (Lineup.isInGroupThree(position) && !Lineup.isInGroupFour(position)) {
                group2AvgCount++;
                group2AvgSum += player.getRating();
                if (player.getRating() > group2MaxRating) {
                    group2MaxRating = player.getRating();
                    group2TopPlayerId = player.getCardId();
                }
            }
            if (Lineup.isInGroupTwo(position) || Lineup.isInGroupFour(position)) {
                group3AvgCount++;
                group3AvgSum += player.getRating();
                if (player.getRating() > group3MaxRating) {
                    group3MaxRating = player.getRating();
                    group3TopPlayerId = player.getCardId();
                }
            }
            if (player.getNationId() != 0) {
                nations.add(player.getNationId());
            }
            if (player.getLeagueId() != 0) {
                nations.add(-player.getLeagueId());
            }
        }

        // Sorting by count descending puts the most common keys first; Collections.sort is stable,
        // so equal counts keep the order in which nations.entries() yields them.
        List<Map.Entry<Integer, Integer>> entries = new ArrayList<>(nations.entries());
        Collections.sort(entries, new Comparator<Map.Entry<Integer, Integer>>() {
            public int compare(Map.Entry<Integer, Integer> o1, Map.Entry<Integer, Integer> o2) {
                return -o1.getValue().compareTo(o2.getValue());
            }
        });

        // Only the top three keys are read, so the team needs at least three distinct nonzero
        // nation or league keys. Example: counts {12:6, -3:8, 7:5} sort to -3, 12, 7, giving
        // centre league 3 with 8 players, left nation 12 with 6 and right nation 7 with 5.
        int nationTopPlayersCount1 = entries.get(0).getValue();
        int id1 = entries.get(0).getKey();

        int nationTopPlayersCount2 = entries.get(1).getValue();
        int id2 = entries.get(1).getKey();

        int nationTopPlayersCount3 = entries.get(2).getValue();
        int id3 = entries.get(2).getKey();

        DraftSummaryFragment.TeamSummary summary = new DraftSummaryFragment.TeamSummary();
        summary.squad = team;
        summary.linkChemistry = team.sumLinkChemistry();
        summary.chemistry = team.getChemistry();


        // Casting to double before rounding avoids integer division: a sum of 250 over 3 players
        // gives 83.33 and rounds to 83. A group with no players divides 0 by 0, and Math.round of
        // the resulting NaN gives 0.
        summary.groupOneAverage = (int) Math.round((double) group1AvgSum / group1AvgCount);
        summary.groupThreeAverage = (int) Math.round((double) group3AvgSum / group3AvgCount);
        summary.groupTwoAverage = (int) Math.round((double) group2AvgSum / group2AvgCount);

        // The sign of each key picks its slot type: positive keys fill the nation id and negative
        // keys, negated back, fill the reward id, so for each slot at most one of the pair is
        // nonzero.
        summary.nationCenterId = (id1 > 0 ? id1 : 0);
        summary.nationLeftId = (id2 > 0 ? id2 : 0);
        summary.nationRightId = (id3 > 0 ? id3 : 0);
        summary.rewardCenterId = (id1 < 0 ? -id1 : 0);
        summary.rewardLeftId = (id2 < 0 ? -id2 : 0);
        summary.rewardRightId = (id3 < 0 ? -id3 : 0);
        summary.nationCenterCount = nationTopPlayersCount1;
        summary.nationLeftCount = nationTopPlayersCount2;
        summary.nationRightCount = nationTopPlayersCount3;


        // Each card is stored by group below: group1's top id feeds groupOneCard, group2's feeds
        // groupTwoCard and group3's feeds groupThreeCard.
        Card cardGroup2 = chemistry.findCard(group1TopPlayerId);
        Card cardGroup3 = chemistry.findCard(group2TopPlayerId);
        Card cardGroup1 = chemistry.findCard(group3TopPlayerId);


        summary.groupOneCard = cardGroup2;
        summary.groupTwoCard = cardGroup3;
        summary.groupThreeCard = cardGroup1;

        return summary;
    }

    @Override
    public boolean consumesBack() {
        return ScreenRules.isTransparent(this);
    }
}
