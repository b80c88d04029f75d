/*
 * Hosts DropFragment as a screen. It supplies the reward list, runs a one-item PackDraw and grants
 * the drawn reward. When the reveal ends, it opens the pack opener at the position that the grant
 * returned. Back is consumed before the fragment exists; after that, only while the fragment
 * reports it is not drawing.
 */
package app.belvelin;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.drop.Rarity;

import app.activity.AppContainer;
import app.activity.CardViews;
import app.draw.PackDraw;
import app.nav.Screen;
import app.nav.ScreenRules;
import rewards.Reward;

import java.util.List;
import java.util.Random;

public class DropPresenter implements DropFragment.DropHost, Screen {
    private MainActivity activity;
    private AppContainer rewardSource;
    private List<Reward> cards;
    /**
     * Kept from getFragment so that consumesBack can read the fragment's drawing state.
     */
    private DropFragment fragment;
    /**
     * Set by getOpener from the granted reward and read by onDraw, so getOpener has to run before
     * the reveal finishes.
     */
    private int position;

    public DropPresenter(MainActivity activity, List<Reward> cards) {
        this.activity = activity;
        this.rewardSource = activity.getAppComponent();
        this.cards = cards;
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
    public boolean isDuplicateOf(Screen screen) {
      return ScreenRules.isSameKind(this, screen);
    }

    @Override
    public Fragment getFragment() {
        DropFragment dropFragment = new DropFragment();
        this.fragment = dropFragment;
        dropFragment.host = this;
        return dropFragment;
    }

    @Override
    public PackDraw getOpener() {
        // Each call builds a new draw and grants the first drawn reward again. The value returned
        // by grant is cast to Integer and kept as the opener position.
        PackDraw opener = new PackDraw(activity, cards, activity.random, true);

        opener.draw(cards, 1);

        Reward card = opener.getDrawn().get(0);

        position = (Integer) card.grant(activity);

        return opener;
    }

    @Override
    public void onDraw(DropFragment dropFragment) {
        CardViews.showPackOpener(activity, dropFragment, position);
    }

    @Override
    public Random getRandom() {
        return activity.random;
    }

    @Override
    public Rarity getRarity(Reward card) {
        return PackDraw.rarityOf(activity, card);
    }

    @Override
    public List<Reward> getCards() {
        return cards;
    }

    @Override
    public boolean consumesBack() {
        if (fragment != null) {
            return !fragment.isDrawing();
        }
        return true;
    }
}
