/*
 * Bridges the opponent-search screen to the shared client and the stored profile. The fragment it
 * creates reports back through the SearchHost methods, and registerCallback joins the client's
 * queue with the fragment's callbacks. A found opponent is turned into a MatchSetup and queued as
 * a DraftMatchScreen. The client and profile are taken from the activity once, in the constructor,
 * and reused for every later call.
 */
package app.drareno;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.drareno.model.DrareNoPlayer;

import app.activity.PrefsStore;
import app.nav.Screen;
import app.nav.ScreenRules;

public class DraftSearchController implements Screen, DraftSearchFragment.SearchHost {

    private MainActivity activity;
    private DrareNoClient dataManager;
    private PrefsStore settings;

    public DraftSearchController(MainActivity activity) {
        this.activity = activity;
        this.dataManager = activity.dataSync;
        settings = activity.getUserProfile();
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
    public boolean isDuplicateOf(Screen other) {
        return ScreenRules.isSameKind(this, other);
    }

    @Override
    public Fragment getFragment() {
        return DraftSearchFragment.newInstance(this);
    }

    /**
     * Called by the fragment when it stops before any outcome has arrived; it takes the client out
     * of the queue.
     */
    @Override
    public void startSearch() {
        dataManager.leaveQueue();
    }

    @Override
    public void onOpponentFound(DrareNoPlayer player, String match, TeamData payload) {
        // The own side comes from the profile and the client (rating, form), the other side from
        // the received player, and the match string becomes matchId.
        MatchSetup setup = new MatchSetup();
        setup.team = payload;
        setup.matchId = match;
        setup.myAvatar = settings.getBadgeId();
        setup.myName = settings.getSanitizedUserId();
        setup.opponentName = player.name;
        setup.myRating = dataManager.getElo();
        setup.opponentAvatar = player.badgeId;
        setup.opponentRating = player.eloRating;
        setup.opponentForm = player.form;
        setup.myForm = dataManager.getForm();
        activity.queueDialog(new DraftMatchScreen(activity, setup));
    }

    public void registerCallback(DrareNoClient.DraftCallbacks callback) {
        dataManager.joinQueue(callback);
    }

    @Override
    public boolean consumesBack() {
        return ScreenRules.isTransparent(this);
    }
}
