/*
 * Bridges the 2048 fragment to the app: the fragment calls back through GameListener to save
 * results, fetch cards and report a big tile. GameStorage holds the best score. The last board
 * given to saveGame is kept for the achievement check, so onBigTileReached needs saveGame to have
 * run first. Cards come from the app's data store, sorted by rating and cut into equal bands.
 */
package ui.game2048;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.AchievementTracker;
import com.solvenix.dogefut23.app.MainActivity;

import app.cards.Card;
import app.nav.Screen;
import app.nav.ScreenRules;
import app.packs.SquadBuilder;
import gamelogic.Board;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** The 2048 minigame's screen: keeps the best score and turns the last board's tiles into cards. */
public class Game2048Screen implements Screen, Game2048Fragment.GameListener {
    /**
     * How many rating bands getCard splits the sorted cards into; every tile value above this maps
     * to the top band.
     */
    private static final int TILE_LEVELS = 15;

    private MainActivity activity;
    private GameStorage storage;
    private Board finishedBoard;

    public Game2048Screen(MainActivity activity) {
        this.activity = activity;
        this.storage = new GameStorage(activity);
    }

    @Override
    public Fragment getFragment() {
        return Game2048Fragment.newInstance(this);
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
    public boolean consumesBack() {
        return ScreenRules.isTransparent(this);
    }

    @Override
    public SquadBuilder getCardSet() {
        return activity.getAppComponent().getDealer();
    }

    @Override
    public void saveGame(int score, Board board) {
        // The stored best only rises, but the score is submitted every time, whether or not it
        // beats the best.
        if (score > getScore()) {
            storage.saveBestScore(score);
        }
        activity.submitBest2048Score(score);
        // Until this runs, finishedBoard is null, and onBigTileReached passes that null to the
        // tracker.
        finishedBoard = board;
    }

    @Override
    public int getScore() {
        return storage.getBestScore();
    }

    @Override
    public void openRewards() {
        // The first commit holds no list of the 2048 rewards to show here.
    }

    /** A card for a tile: the higher the tile, the higher the rating band it is drawn from. */
    @Override
    public Card getCard(int value) {
        List<Card> cards = new ArrayList<>(activity.getAppComponent().getDataStore().getCards());
        Collections.sort(cards, new Comparator<Card>() {
            @Override
            public int compare(Card a, Card b) {
                return Integer.compare(a.rating, b.rating);
            }
        });
        // Example: 30 cards and value 3 give level 2, then from = 30*2/15 = 4 and to = max(5,
        // 30*3/15) = 6, so index 4 or 5 is picked. Values below 1 count as 1, and values above 15
        // count as 15.
        int level = Math.min(Math.max(value, 1), TILE_LEVELS) - 1;
        int from = cards.size() * level / TILE_LEVELS;
        // The max keeps at least one card in a band when there are fewer than 15 cards; for
        // example, 5 cards at level 2 give from 0 and to 1. An empty list still makes get(0)
        // throw.
        int to = Math.max(from + 1, cards.size() * (level + 1) / TILE_LEVELS);
        return cards.get(from + activity.random.nextInt(to - from));
    }

    @Override
    public void showLeaderboard() {
        activity.showBest2048Leaderboard();
    }

    @Override
    public void onCardsWon(List<Integer> cardIds) {
        getCardSet().addCardIds(cardIds);
    }

    @Override
    public void onBigTileReached() {
        new AchievementTracker(activity).onTile2048Reached(finishedBoard);
    }
}
