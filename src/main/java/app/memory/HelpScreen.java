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
    public Fragment createFragment() {
        return HelpFragment.newInstance(this);
    }

    @Override
    public boolean isTransparent() {
        return ScreenRules.isTransparent(this);
    }

    @Override
    public boolean isFloating() {
        return ScreenRules.isFloating(this);
    }

    @Override
    public boolean isPoppable() {
        return ScreenRules.isPoppable(this);
    }

    @Override
    public boolean isSticky() {
        return ScreenRules.isSticky(this);
    }

    @Override
    public boolean isSameKind(Screen screen) {
        return ScreenRules.isSameKind(this, screen);
    }

    @Override
    public View createCardView(Card card, ViewGroup cardContainer) {
        return CardViews.addOpenedCardView(activity, activity.getAppComponent().getCardAssets(),
                card, cardContainer,
                false, false);
    }

    @Override
    public Card getCard(int cardId) {
        return activity.getAppComponent().getCardPool().findCard(cardId);
    }
}
