package app.memory;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.cards.Card;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.app.AchievementTracker;
import com.smoqgames.belvelin23.R;

import app.activity.PrefsStore;
import app.activity.CardViews;

import app.packs.CollectionStats;
import app.packs.PackType;
import app.packs.BelveLinScreen;

import app.nav.Screen;
import app.nav.ScreenRules;

import android.util.Pair;

import rating.ClubRater;

import java.util.List;

public class MemoryScreen implements Screen, MemoryFragment.MemoryCallbacks {

    private MainActivity activity;
    private List<Pair<Card, Card>> pairs;
    private int prize;
    private CollectionStats pack;

    public MemoryScreen(MainActivity activity) {
        this.activity = activity;
        CardPairer cardPairer = new CardPairer();
        pairs = cardPairer.generatePairs(activity.getAppComponent().getDataStore(), activity.random, 4);
    }


    @Override
    public Fragment getFragment() {
        return MemoryFragment.newInstance(this);
    }

    @Override
    public boolean consumesBack() {
        return ScreenRules.isTransparent(this);
    }

    @Override
    public boolean hidesMainBar() {
        return ScreenRules.isFloating(this);
    }

    @Override
    public boolean isRestorable() {
        return ScreenRules.isPoppable(this);
    }

    @Override
    public boolean hidesChevronBar() {
        return ScreenRules.isSticky(this);
    }

    @Override
    public boolean isDuplicateOf(Screen screen) {
        return ScreenRules.isSameKind(this, screen);
    }

    @Override
    public void submitScore(int score) {
        int limit = getLimit();
        if (limit == 0 || score < limit) {
            PrefsStore appSettings = this.activity.getUserProfile();
            appSettings.setDailyTimeout(score);
            activity.submitLeaderboardScore(activity.getString(R.string.leaderboard_green_link_memory),
                    score);

            new AchievementTracker(activity).onMemoryRound(score);
        }
    }

    @Override
    public int getLimit() {
        int limit = this.activity.getUserProfile().getDailyTimeout();
        if (limit < 0) {
            limit = 0;
        }
        return limit;
    }

    @Override
    public void setTier(int score) {
        PackType packType;
        if (score <= 11) {
            packType = PackType.CLUB_GOLD;
        } else if (score <= 14) {
            packType = PackType.CLUB_SILVER;
        } else {
            packType = PackType.CLUB_BRONZE;
        }
        CollectionStats collectionStats = activity.getAppComponent().getCollectionStatsDao().findById(packType.getValue());

        this.pack = collectionStats;
        prize = new ClubRater(activity, activity.getAppComponent().getCollectionStatsDao()).calculatePrize(packType);
    }

    @Override
    public void openLeaderboard() {
        activity.showLeaderboard(R.string.leaderboard_green_link_memory);
    }

    @Override
    public void openPackOpening() {
        this.activity.popScreen();
        activity.pushDialog(
                new BelveLinScreen(activity, pack,
                        prize, false));
    }

    @Override
    public void playAgain() {
        this.activity.replaceScreen(new MemoryScreen(activity));
    }

    @Override
    public void showHelp() {
        this.activity.pushDialog(new HelpScreen(this.activity));
    }

    @Override
    public View createCardView(int id, boolean first, ViewGroup cardContainer) {
        Card card = first ? pairs.get(id).first : pairs.get(id).second;
        return CardViews.addOpenedCardView(activity, activity.getAppComponent().getCardAssets(), card, cardContainer,
                false, false);
    }

    @Override
    public String getPackName() {
        String prize = activity.getAppComponent().getCollectionStatsDao().findById(pack.id).shortName;
        return prize;
    }
}
