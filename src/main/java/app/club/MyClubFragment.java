/*
 * Draws the club home screen from a MyClubHost: the current badge image, the kit, and the three
 * highest-rated squad players. It also wires the kit, badge, squad and stadium tiles to push their
 * screens onto the activity. createView must run before setupView because it stores the activity
 * used by kit rendering and the click handlers. newInstance must be used so that host is set
 * before setupView reads it.
 */
package app.club;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.activity.BaseFragment;
import app.activity.CardViews;
import app.cards.Pack;
import app.cards.Player;
import app.draft.DraftTeamFragment;
import app.draft.Lineup;
import app.kit.CustomKitFragment;
import app.kit.KitFactory;
import app.kit.KitsController;
import app.nav.PressFeedback;
import app.packs.BadgesFragment;
import app.packs.BadgesPage;
import app.util.ViewUtils;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.gamemodel.CardType;
import com.solvenix.dogefut23.kitcreator.CustomKit;
import com.solvenix.dogefut23.match.MatchTabsController;
import com.smoqgames.belvelin23.R;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MyClubFragment extends BaseFragment {

    /**
     * Set only through newInstance; setupView and showBestPlayers read it.
     */
    private MyClubHost host;
    /**
     * Assigned in createView and used by kit rendering, card binding and every tile's screen push.
     */
    private MainActivity activity7;
    private ViewUtils imageLoader;
    private ImageView badgeImage;
    private ViewGroup kitImage;
    private View bestSquadView;

    /**
     * A null kit falls back to the factory default before the kit is rendered with the given
     * rating.
     */
    public static void showKitWithLevel(CustomKit kit, ViewGroup kitImageView, MainActivity activity, int rating) {
        CustomKit displayKit = kit == null ? KitFactory.createDefaultKit() : kit;
        CustomKitFragment.renderKitWithBadge(displayKit, kitImageView, activity, rating);
    }

    /**
     * Same null fallback as showKitWithLevel, but renders without a rating.
     */
    public static void showDefaultKit(CustomKit kit, ViewGroup kitImageView, MainActivity activity) {
        CustomKit displayKit = kit == null ? KitFactory.createDefaultKit() : kit;
        CustomKitFragment.renderKit(displayKit, kitImageView, activity);
    }

    private void openKitEditor(View source) {
        activity7.pushDialog(new KitsController(activity7));
    }

    private void openBadgeScreen(View source) {
        activity7.pushDialog(new BadgesPage(activity7, BadgesFragment.ClubFilter.CLUBS));
    }

    private void openSquadScreen(View source) {
        activity7.pushDialog(new DraftTeamFragment(activity7));
    }

    private void openStadiumScreen(View source) {
        activity7.pushDialog(new MatchTabsController(activity7));
    }

    public static MyClubFragment newInstance(MyClubHost host) {
        MyClubFragment fragment = new MyClubFragment();
        fragment.host = host;
        return fragment;
    }

    private void showBadge(Pack badge) {
        // The drawable is looked up by badge id through getDrawableIfEnabled and set exactly as
        // returned.
        Drawable drawable = imageLoader.getDrawableIfEnabled(badge.id);
        badgeImage.setImageDrawable(drawable);
    }

    public void showBestPlayers() {
        // The list returned by getPlayers is sorted in place rather than copied.
        List<Player> players = host.getSquadData().getPlayers();
        // Highest rated first
        Collections.sort(players, new Comparator<Player>() {
            @Override
            public int compare(Player left, Player right) {
                // Descending by rating; equal ratings return 0, and Collections.sort is stable, so
                // ties keep their incoming order.
                if (left.getRating() < right.getRating()) {
                    return 1;
                }
                if (left.getRating() == right.getRating()) {
                    return 0;
                }
                return -1;
            }
        });

        // The best player goes to player2, the second to player1 and the third to player3; each
        // local name matches the card type its slot is cleared to.
        ViewGroup silverSlot = (ViewGroup) rootView.findViewById(R.id.player1);
        ViewGroup goldSlot = (ViewGroup) rootView.findViewById(R.id.player2);
        ViewGroup bronzeSlot = (ViewGroup) rootView.findViewById(R.id.player3);

        // Each slot shows its player when the list is long enough and is otherwise cleared for its
        // card type. Example: with two players only the bronze slot is cleared.
        if (players.size() > 0) {
            Player player = players.get(0);
            CardViews.bindCard(activity7, player, goldSlot, false);
        } else {
            CardViews.clearCardViews(CardType.RARE_GOLD, goldSlot);
        }

        if (players.size() > 1) {
            Player player = players.get(1);
            CardViews.bindCard(activity7, player, silverSlot, false);
        } else {
            CardViews.clearCardViews(CardType.RARE_SILVER, silverSlot);
        }

        if (players.size() > 2) {
            Player player = players.get(2);
            CardViews.bindCard(activity7, player, bronzeSlot, false);
        } else {
            CardViews.clearCardViews(CardType.RARE_BRONZE, bronzeSlot);
        }
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup container) {
        // Storing the activity here ensures it is set before setupView and the click handlers use
        // it.
        activity7 = (MainActivity) getActivity();
        return (ViewGroup) inflater.inflate(R.layout.fragment_my_club_new, container, false);
    }


    @Override
    protected void setupView() {
        imageLoader = new ViewUtils(activity);
        badgeImage = (ImageView) rootView.findViewById(R.id.badge_img);
        kitImage = (ViewGroup) rootView.findViewById(R.id.kit_img);
        bestSquadView = rootView.findViewById(R.id.leaderboard_best_squad);
        bestSquadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                host.onBestSquadClick();
            }
        });

        // Badge and kit are read from the host every time the view is set up.
        showBadge(host.getBadge());
        showDefaultKit(host.getKit(), kitImage, activity7);
        // Each tile gets press feedback and a handler that pushes a fresh screen instance on every
        // tap.
        PressFeedback.attachPressFeedback(rootView.findViewById(R.id.kit)).setOnClickListener(this::openKitEditor);
        PressFeedback.attachPressFeedback(rootView.findViewById(R.id.badge)).setOnClickListener(this::openBadgeScreen);
        PressFeedback.attachPressFeedback(rootView.findViewById(R.id.squad)).setOnClickListener(this::openSquadScreen);
        PressFeedback.attachPressFeedback(rootView.findViewById(R.id.stadium)).setOnClickListener(this::openStadiumScreen);
        showBestPlayers();
    }

    /**
     * setupView calls getKit, getBadge and getSquadData, while onBestSquadClick runs only when the
     * best-squad view is tapped.
     */
    public interface MyClubHost {
        CustomKit getKit();

        Pack getBadge();

        Lineup getSquadData();

        void onBestSquadClick();
    }
}
