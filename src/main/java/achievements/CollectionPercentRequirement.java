/*
 * Measures collection progress as a count of card ids and sets the target to a percentage of all
 * cards, so the two compare on the same scale.
 */
package achievements;

import app.activity.AppContainer;

import com.solvenix.dogefut23.app.MainActivity;

import app.packs.RewardItem;
import app.packs.SquadBuilder;

import java.util.HashSet;
import java.util.Set;

public class CollectionPercentRequirement implements Requirement {

    long percent;

    CollectionPercentRequirement(int i) {
        percent = i;
    }


    @Override
    public long getProgress(MainActivity mainActivity) {
        SquadBuilder squadBuilder = mainActivity.getAppComponent().getDealer();
        // A set, so several club copies of one card count only once; the owned ids are then added
        // as a separate count.
        Set<Integer> clubPlayerIds = new HashSet<>();
        for (RewardItem clubPlayer : squadBuilder.getClubPlayers()) {
            clubPlayerIds.add(clubPlayer.item.id);
        }
        Set<Integer> ownedIds = squadBuilder.getOwnedIds();
        return ownedIds.size()+clubPlayerIds.size();
    }

    @Override
    public long getTarget(MainActivity mainActivity) {
        AppContainer appComponent = mainActivity.getAppComponent();
        // The total is the data store's card count plus the size of the teams' Packs2 list.
        int totalPlayers = appComponent.getDataStore().getCardCount() + appComponent.getTeams().getPacks2().size();
        // Multiplying before dividing keeps small percents from truncating to 0, and integer
        // division rounds down: with percent 50 and 301 cards, 50 * 301 / 100 = 150.
        return percent * totalPlayers / 100;
    }


}
