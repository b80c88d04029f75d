/*
 * Screen that opens the help fragment and acts as its HelpHost. It fetches cards from the data
 * store and draws them as opened card views through the activity's dealer. Each of its Screen
 * flags is delegated to ScreenRules with this screen.
 */
package app.memory;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.cards.Card;

import com.solvenix.dogefut23.app.MainActivity;

import app.activity.CardViews;

import app.nav.Screen;
import app.nav.ScreenRules;

public class HelpScreen implements Screen, HelpFragment.HelpHost {

    private MainActivity activity;

    public HelpScreen(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Fragment getFragment() {
        // Each call builds a new fragment bound to this screen.
        return HelpFragment.newInstance(this);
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
    public View createCardView(Card card, ViewGroup cardContainer) {
        // Both trailing flags are false, the same as for the board's card views.
        return CardViews.addOpenedCardView(activity, activity.getAppComponent().getDealer(),
                card, cardContainer,
                false, false);
    }

    @Override
    public Card getCard(int cardId) {
        return activity.getAppComponent().getDataStore().findCard(cardId);
    }
}
