/*
 * Online play menu with quick game, see invitations and invite players buttons. Their actions,
 * images and optional texts all come from the MenuCallbacks listener stored by newInstance.
 * setupView wires them after createView inflates the layout, and activity results are forwarded to
 * the same listener.
 */
package app.playgames;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.activity.BaseFragment;

import com.smoqgames.belvelin23.R;

public class OnlineMenuFragment extends BaseFragment {

    /**
     * This is assigned only in newInstance. Every handler and setupView dereference it, so it must
     * be set before the view is built.
     */
    protected MenuCallbacks listener;

    public static OnlineMenuFragment newInstance(MenuCallbacks listener) {
        OnlineMenuFragment onlineMenuFragment = new OnlineMenuFragment();
        onlineMenuFragment.listener = listener;
        return onlineMenuFragment;
    }

    private void onQuickGameClicked(View v) {
        listener.onQuickGame();
    }


    private void onSeeInvitationsClicked(View v) {
        listener.onShowInvitations();
    }

    private void onInvitePlayersClicked(View v) {
        listener.onInvitePlayers();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        listener.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup viewGroup) {
        // The layout is not attached to viewGroup here; it is only returned.
        return (ViewGroup) inflater.inflate(R.layout.std_online_menu_layout3, viewGroup, false);
    }

    @Override
    protected void setupView() {

        rootView.findViewById(R.id.button_quick_game).setOnClickListener(v -> onQuickGameClicked(v));
        rootView.findViewById(R.id.button_see_invitations).setOnClickListener(v -> onSeeInvitationsClicked(v));
        rootView.findViewById(R.id.button_invite_players).setOnClickListener(v -> onInvitePlayersClicked(v));

        ((ImageView) rootView.findViewById(R.id.play_image))
                .setImageResource(listener.getPlayImageRes());

        ((ImageView) rootView.findViewById(R.id.invitations_image))
                .setImageResource(listener.getInvitationsImageRes());

        ((ImageView) rootView.findViewById(R.id.invite_image))
                .setImageResource(listener.getInviteImageRes());

        // A null text keeps the layout's own quick game text, and upperName below follows the same
        // rule.
        String quickGameText = listener.getQuickGameText();
        if (quickGameText != null) {
            ((TextView) rootView.findViewById(R.id.quick_game_text)).setText(quickGameText);
        }

        String upperName = listener.getUpperName();
        if (upperName != null) {
            ((TextView) rootView.findViewById(R.id.upper_name)).setText(upperName);
        }
    }


    /**
     * Implemented by the host. The three on* actions back the buttons and the get*Res methods give
     * drawable ids for the three images. The two string getters may return null to keep the
     * layout's defaults, and this fragment ignores the actions' boolean results.
     */
    public interface MenuCallbacks {
        boolean onInvitePlayers();

        boolean onShowInvitations();

        String getUpperName();

        boolean onQuickGame();

        void onActivityResult(int requestCode, int resultCode, Intent intent);

        int getInvitationsImageRes();

        int getPlayImageRes();

        int getInviteImageRes();

        String getQuickGameText();
    }
}
