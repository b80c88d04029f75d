/*
 * Serves one logo puzzle, picked by a level and a position within it, as a navigation screen and
 * as the host its OneLogoFragment calls back into. The fragment asks getPuzzleData for the puzzle
 * and a game rebuilt from stored progress, and reports moves through saveProgress. It also reads
 * or changes the coin balance on the activity's user profile. Progress lives in FavoriteDao
 * records keyed by level and position, with the game state stored as JSON in the record's title.
 * Screen flags come from ScreenRules, except hidesMainBar, which is always true.
 */
package com.solvenix.dogefut23.logoquiz;

import com.google.gson.Gson;
import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.achievements.AchievementType;
import com.solvenix.dogefut23.app.AchievementTracker;
import com.solvenix.dogefut23.app.MainActivity;

import java.util.List;

import app.clubs.Favorite;
import app.clubs.FavoriteDao;
import app.nav.Screen;
import app.nav.ScreenRules;
import android.util.Pair;

public class LogoQuizItem implements Screen, OneLogoFragment.LogoHost {
    private int level;
    private int position;

    private MainActivity activity;

    public LogoQuizItem(MainActivity activity, int level, int position) {
        this.activity = activity;
        this.level = level;
        this.position = position;
    }

    @Override
    public boolean hidesMainBar() {
        return true;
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
    public Fragment getFragment() {
        return OneLogoFragment.newInstance(this);
    }

    @Override
    public Pair<LogoPuzzle, LogoWordGame> getPuzzleData() {
        LogoPuzzle questionItem = LogoQuizData.getClubPage(level).get(position);

        FavoriteDao favoriteDao = new FavoriteDao(activity);
        // A record whose favorite flag is set marks the puzzle solved; a record without that flag
        // may still hold unfinished state.
        Favorite favorite = favoriteDao.findByIdAndComic(level, position);
        questionItem.preSolved = favorite != null && favorite.favorite;
        LogoWordGame gameData = new LogoWordGame(questionItem.answerMask, questionItem.letters);

        // Saved state is applied only to an unsolved puzzle whose record has a non-null title, so
        // a solved puzzle opens with a fresh game built from the answer mask and letters.
        if (!questionItem.preSolved && favorite != null && favorite.title != null) {
            if (questionItem.imageName != 110749) {
                gameData.restoreState(new Gson().fromJson(favorite.title, LogoState.class));
            }
        }
        return new Pair<>(questionItem, gameData);
    }

    @Override
    public boolean canGrantHints() {
        FavoriteDao favoriteDao = new FavoriteDao(activity);
        java.util.Set<Integer> ids = favoriteDao.loadComicIds(level);
        // Counts the level's saved records plus one; with 29 stored ids, 29 + 1 reaches 30 and the
        // method returns true, while 28 gives false.
        return ids.size() + 1 >= 30;
    }

    @Override
    public int getCoins() {
        return activity.getUserProfile().getCoinsEarned();
    }

    @Override
    public void spendCoins(int price) {
        activity.getUserProfile().addCoins(-price);
    }

    @Override
    public void saveProgress(LogoWordGame gameData) {
        String state = new Gson().toJson(gameData.getState());
        FavoriteDao favoriteDao = new FavoriteDao(activity);
        favoriteDao.saveFavorite(position, level, state, gameData.isComplete());
        // Achievements are refreshed only once the game reports completion, and only after the
        // record has been saved.
        if (gameData.isComplete()) {
            new AchievementTracker(activity).refreshAchievements(AchievementType.LOGO_QUIZ);
        }
    }

    @Override
    public void addHints(int count) {
        // Credits count to the same balance that getCoins reads and spendCoins debits.
        activity.getUserProfile().addCoins(count);
    }
}
