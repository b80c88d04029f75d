/*
 * Acts both as the minigames screen on the navigation stack and as the menu's listener.
 * getFragment hands this navigator to a new MinigamesFragment, and each menu callback pushes a new
 * dialog screen built with the activity. Every screen flag is delegated to ScreenRules, which
 * receives this instance.
 */
package app.draft;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.logoquiz.LogoFragmentHost;

import app.nav.Screen;
import app.nav.ScreenRules;
import app.belvelin.PackPlayData;
import app.predictor.PredictorSquadsPresenter;
import app.geometry.DuelController;
import app.memory.MemoryScreen;

import ui.game2048.Game2048Screen;

public class MinigamesNavigator implements Screen, MinigamesFragment.MinigameListener {
    
    private MainActivity activity;

    public MinigamesNavigator(MainActivity mainActivity) {
        this.activity = mainActivity;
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
    public boolean isDuplicateOf(Screen screen2) {
        return ScreenRules.isSameKind(this, screen2);
    }

    @Override
    public Fragment getFragment() {
        // A fresh fragment is created on each call, and each one is wired back to this same
        // navigator.
        return MinigamesFragment.newInstance(this);
    }

    @Override
    public void openPackAndPlay() {
        // Each open method builds a new screen object per tap and pushes it, so repeated taps push
        // separate instances.
        activity.pushDialog(new PackPlayData(activity));
    }

    @Override
    public void openPredictor() {
        activity.pushDialog(new PredictorSquadsPresenter(activity));
    }

    @Override
    public void openPenaltyPractice() {
        activity.pushDialog(new DuelController(activity));
    }

    @Override
    public void openMemoryGame() {
        activity.pushDialog(new MemoryScreen(activity));
    }

    @Override
    public void open2048Game() {
        activity.pushDialog(new Game2048Screen(activity));
    }

    @Override
    public void openClubQuiz() {
        activity.pushDialog(new LogoFragmentHost(activity));
    }


    @Override
    public boolean consumesBack() {
        // Back handling for this screen is decided by ScreenRules.isTransparent.
        return ScreenRules.isTransparent(this);
    }

}
