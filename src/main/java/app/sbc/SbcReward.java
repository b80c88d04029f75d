/*
 * Acts as both a navigation Screen and the RewardFragment callback. getFragment hands this object
 * to a new RewardFragment, which reads the title and shield and, after its animation, calls
 * onFinished. onFinished then opens one of three follow-up dialogs, chosen by whether season data
 * was supplied and by what the reward list holds.
 */
package app.sbc;

import androidx.fragment.app.Fragment;

import app.cards.Card;
import app.nav.Screen;
import app.nav.ScreenRules;
import app.packs.BelveLinScreen;
import rewards.ItemReward;
import rewards.Reward;
import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.seasonsobjectives.RewardInfoImpl;

import java.util.List;

public class SbcReward implements Screen, RewardFragment.RewardCallback {

    private List<Reward> players;
    private MainActivity activity;
    private int shieldRes;
    private String title;
    /**
     * Set only by the seven-argument constructor; when it is null, onFinished skips the season
     * dialog.
     */
    private String seasonName;
    private String seasonExtra;
    private String seasonExtra2;

    public SbcReward(MainActivity activity, int shieldRes, String title, List<Reward> players) {
        this.activity = activity;
        this.players = players;
        this.shieldRes = shieldRes;
        this.title = title;
    }

    public SbcReward(MainActivity activity, int shieldRes, String title, List<Reward> players, String objectives2, String s1, String s2) {
        this(activity, shieldRes, title, players);
        this.seasonName = objectives2;
        this.seasonExtra = s1;
        this.seasonExtra2 = s2;
    }

    @Override
    public Fragment getFragment() {
        return RewardFragment.newInstance(this);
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
    public boolean consumesBack() {
        return ScreenRules.isTransparent(this);
    }

    @Override
    public boolean isRestorable() {
        return false;
    }

    @Override
    public boolean isDuplicateOf(Screen other) {
        return ScreenRules.isSameKind(this, other);
    }

    @Override
    public void onFinished() {
        // Season data takes precedence: if seasonName is set, the whole reward list goes to
        // RewardInfoImpl regardless of its size.
        if (this.seasonName != null) {
            activity.pushDialog(new RewardInfoImpl(activity, players, seasonName, seasonExtra, seasonExtra2));

        } else if (players.size() == 1 && players.get(0) instanceof ItemReward) {
            // Reached only for a list of exactly one ItemReward; its card id is looked up in the
            // data store and the card is shown in a BelveLinScreen with setEnabled(false).
            Card card = activity.getAppComponent().getDataStore().findCard(((ItemReward) players.get(0)).getCardId());


            BelveLinScreen belveLinScreen = new BelveLinScreen(activity, card);
            belveLinScreen.setEnabled(false);
            activity.pushDialog(belveLinScreen);
        } else {
            // Any other case, including an empty list or several rewards, goes to RewardObjective.
            activity.pushDialog(new RewardObjective(activity, players));
        }
    }

    @Override
    public int getShieldRes() {
        return shieldRes;
    }

    @Override
    public String getText() {
        return title;
    }
}
