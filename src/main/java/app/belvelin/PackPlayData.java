/*
 * Supplies the pack-and-play screen with its data and acts as its navigation entry. The
 * constructor has the activity's controller load cards, then keeps its pack list and its per-side
 * hand lists. PackPlayFragment pulls pack images and hands by round index, and each walkout's
 * reward host returns a card from the matching hand. When play ends, the stored eleven-entry
 * rating list under PackPlayMatch's key is zeroed and a PackPlayMatch built from the controller's
 * left-side cards is queued.
 */
package app.belvelin;

import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import app.activity.AppContainer;
import app.cards.Card;
import app.listing.CardListing;
import app.nav.Screen;
import app.nav.ScreenRules;
import app.packs.CollectionStats;
import app.packs.PackRewardHost;
import app.packs.SquadBuilder;
import app.util.ViewUtils;

import com.solvenix.dogefut23.app.MainActivity;

import java.util.Arrays;
import java.util.List;

public class PackPlayData implements PackPlayFragment.PackPlayHost, Screen {
    private AppContainer store;
    private BelveLinController session;
    private List<CollectionStats> packs;
    /**
     * Indexed first by side, then by round: PackPlayFragment passes 0 for the top screen and 1 for
     * the bottom one.
     */
    private List<CardListing>[] hands;
    private MainActivity activity;

    public PackPlayData(MainActivity activity) {
        this.activity = activity;
        this.store = activity.getAppComponent();
        this.session = activity.storeController;
        // Cards are loaded on the controller before its packs and squads are read.
        session.loadCards();
        this.packs = session.getPackCards();
        this.hands = session.getSquads();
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
        return false;
    }

    @Override
    public boolean isDuplicateOf(Screen s) {
        return ScreenRules.isSameKind(this, s);
    }

    @Override
    public Fragment getFragment() {
        return PackPlayFragment.newInstance(this);
    }

    @Override
    public SquadBuilder getCardSet() {
        return store.getDealer();
    }

    @Override
    public CardListing getHand(int side, int round) {
        // There is no bounds check, so side must be 0 or 1 and round below the list size, or the
        // array or list access throws.
        return hands[side].get(round);
    }

    @Override
    public Drawable getPackImage(int round) {
        // Each call builds a new ViewUtils and loads the drawable named by that round's pack
        // shortName.
        return new ViewUtils(activity).loadDrawableByName(packs.get(round).shortName);
    }

    @Override
    public void onPackPlayEnded() {
        // Start the match with an empty 11-slot squad.
        store.getPreferences().saveTeamRatings(PackPlayMatch.storageKey, Arrays.asList(0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0));

        activity.queueDialog(new PackPlayMatch(activity, session.getLeftCards()));
    }

    @Override
    public PackRewardHost createWalkoutListener(final Callback callback, final int side, final int i) {

        return new PackRewardHost() {
            @Override
            public void claimReward() {
                callback.onFinished();
            }

            @Override
            public boolean isAllowed(int id) {
                return true;
            }

            @Override
            public Card getCard() {
                // The walkout card is slot 0 of the hand for the captured side and round index.
                return hands[side].get(i).slots.get(0).cardInfo;
            }
        };
    }

    @Override
    public boolean consumesBack() {
        return ScreenRules.isTransparent(this);
    }

    public interface Callback {
        void onFinished();
    }
}
