package com.solvenix.dogefut23.championsleague;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;
import app.activity.CardComparator;
import app.cards.Card;
import app.cards.CardPool;
import app.cards.NumberedEntry;
import app.nav.Screen;
import app.nav.ScreenRules;
import app.packs.SquadBuilder;
import com.solvenix.dogefut23.gamemodel.CardType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class GroupNationController implements Screen, GroupNationFragment.GroupNationCallbacks {

    private MainActivity activity;
    private int groupIndex;
    private int selectedSlot;
    private int currentPosition;

    public GroupNationController(MainActivity activity, int groupIndex) {
        this.activity = activity;
        this.groupIndex = groupIndex;
        selectedSlot = 0;
        currentPosition = 0;
    }

    public static int countWcPlayers(int teamIndex, CardPool cardPool) {
        Collection<Card> cards = cardPool.getCards();
        int count = 0;
        for( Card card : cards ) {
            if(card.version == teamIndex && card.type == CardType.WC_PLAYER) {
                count++;
            }
        }

        return count;
    }

    public static int getTeamRating(int teamIndex, CardPool cardPool) {
        Collection<Card> cards = cardPool.getCards();
        List<Card> worldCupCards = new ArrayList<>();
        for( Card card : cards ) {
            if(card.version == teamIndex && card.type == CardType.WC_PLAYER) {
                worldCupCards.add(card);
            }
        }

        Collections.sort(worldCupCards, new CardComparator());

        // Average rating of the best players, mapped to half stars
        int topCards = 14;
        int cardsNumber = Math.min(topCards, worldCupCards.size());
        int ratingSum = 0;
        for (int i = 0; i < cardsNumber; i++) {
            ratingSum += worldCupCards.get(i).rating;
        }

        int teamRating = Math.round(ratingSum / (float) cardsNumber);

        if (teamRating >= 84) {
            return 10;
        } else if (teamRating >= 82) {
            return 9;
        } else if (teamRating >= 80) {
            return 8;
        } else if (teamRating >= 78) {
            return 7;
        } else if (teamRating >= 76) {
            return 6;
        } else if (teamRating >= 74) {
            return 5;
        } else {
            return 4;
        }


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
        return ScreenRules.isPoppable(this);
    }

    @Override
    public boolean isDuplicateOf(Screen other) {
        return ScreenRules.isSameKind(this, other);
    }

    @Override
    public Fragment getFragment() {
        return GroupNationFragment.newInstance(this);
    }

    @Override
    public int getGroupIndex() {
        return groupIndex;
    }

    @Override
    public int getSelectedSlot() {
        return selectedSlot;
    }

    @Override
    public SquadBuilder getCardSet() {
        return this.activity.getAppComponent().getDealer();
    }

    @Override
    public String getTeamName(int id) {
        return ((NumberedEntry) this.activity.getAppComponent().getEntryRegistry().findById(id)).code;
    }



    @Override
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    @Override
    public int getTeamRating(int teamIndex) {
        CardPool cardPool = activity.getAppComponent().getDataStore();
        return getTeamRating(teamIndex, cardPool);
    }

    @Override
    public void openRewards(int teamIndex) {
        this.activity.openScreen(new WcRewardsScreen(activity, teamIndex));
    }


    @Override
    public int getCurrentPosition() {
        return currentPosition;

    }

    @Override
    public int countWcPlayers(int teamIndex) {
        CardPool cardPool = activity.getAppComponent().getDataStore();
        return countWcPlayers(teamIndex, cardPool);
    }

    @Override
    public List<Card> getWcPlayers(int teamIndex) {
        List<Card> result = new ArrayList<>();
        Collection<Card> cards = activity.getAppComponent().getDataStore().getCards();
        List<Card> wcPlayers = new ArrayList<>();
        for( Card card : cards ) {
            if(card.type == CardType.WC_PLAYER && card.version == teamIndex) {
                wcPlayers.add(card);
            }
        }
        Collections.sort(wcPlayers, new CardComparator());

        result.add(wcPlayers.get(0));
        result.add(wcPlayers.get(1));
        result.add(wcPlayers.get(2));
        return result;
    }

    @Override
    public void startMatch(int teamIndex) {
        this.activity.openScreen(new CupSelectionPage(this.activity, teamIndex, GroupAction.CHOOSE_TEAM, null));
    }

    @Override
    public void setSelectedSlot(int selectedSlot) {
        this.selectedSlot = selectedSlot;
    }

    @Override
    public boolean consumesBack() {
        return ScreenRules.isTransparent(this);
    }
}
