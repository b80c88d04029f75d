/*
 * Shows the exchange menu and forwards each of its four buttons to an ExchangeMenuListener.
 * newInstance stores the listener on the fragment and createView inflates the menu layout.
 * setupView then finds each button in rootView, wraps it with press feedback and routes its click
 * to a private handler. Each handler calls the matching listener method.
 */
package app.trade;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.activity.BaseFragment;
import app.nav.PressFeedback;

public class ExchangeMenuFragment extends BaseFragment {
    private ExchangeMenuListener listener;

    private void onInvitePlayersClick(View view) {
        this.listener.onInvitePlayers();
    }

    private void onSeeInvitationsClick(View view) {
        this.listener.onSeeInvitations();
    }


    /**
     * Callbacks the host implements; this fragment never reads the boolean results of the last
     * three.
     */
    public interface ExchangeMenuListener {
        void onWishlist();

        boolean onQuickGame();

        boolean onInvitePlayers();

        boolean onSeeInvitations();
    }

    /**
     * The listener must be non-null, because every click handler calls it without a check.
     */
    public static ExchangeMenuFragment newInstance(ExchangeMenuListener listener)
    {
        ExchangeMenuFragment exchangeMenuFragment = new ExchangeMenuFragment();
        exchangeMenuFragment.listener = listener;
        return exchangeMenuFragment;
    }

    private void onWishlistClick(View view) {
        this.listener.onWishlist();
    }

    private void onQuickGameClick(View view) {
        this.listener.onQuickGame();
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the layout comes back unattached for the caller to place.
        return (ViewGroup) inflater.inflate(com.smoqgames.belvelin23.R.layout.menu_exchanges, container, false);
    }

    @Override
    public void setupView() {
        // rootView must already hold the inflated menu layout, or these lookups find no views to
        // wire.
        PressFeedback.attachPressFeedback(this.rootView.findViewById(com.smoqgames.belvelin23.R.id.wishlist))
                .setOnClickListener((view) -> this.onWishlistClick(view));
        PressFeedback.attachPressFeedback(this.rootView.findViewById(com.smoqgames.belvelin23.R.id.button_quick_game))
                .setOnClickListener((view) -> this.onQuickGameClick(view));
        PressFeedback.attachPressFeedback(this.rootView.findViewById(com.smoqgames.belvelin23.R.id.button_invite_players))
                .setOnClickListener((view) -> this.onInvitePlayersClick(view));
        PressFeedback.attachPressFeedback(this.rootView.findViewById(com.smoqgames.belvelin23.R.id.button_see_invitations))
                .setOnClickListener((view) -> this.onSeeInvitationsClick(view));
    }
}
