/*
 * Transfer market hub with four buttons: cards, badges, my transfers and wishlist. Each button
 * pushes its own screen onto MainActivity. newInstance is the way to create it, since it attaches
 * the Host.
 */
package app.market;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

import app.activity.BaseFragment;
import app.nav.PressFeedback;

public class TransferMenuFragment extends BaseFragment {
    private Host host;

    /**
     * Every handler casts activity to MainActivity, so this fragment can only run inside that
     * activity.
     */
    private void openMyTransfers(View buttonView) {
        ((MainActivity) activity).pushDialog(new MarketTabsSource((MainActivity) activity));
    }

    private void openWishlist(View buttonView) {
        ((MainActivity) activity).pushDialog(new MarketSaleManager((MainActivity) activity));
    }

    public static TransferMenuFragment newInstance(Host host) {
        TransferMenuFragment transferMenuFragment = new TransferMenuFragment();
        transferMenuFragment.host = host;
        return transferMenuFragment;
    }

    private void openCards(View buttonView) {
        ((MainActivity) activity).pushDialog(new MarketTab());
    }

    private void openBadges(View buttonView) {
        ((MainActivity) activity).pushDialog(new BadgesMenuItem());
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup container) {
        return (ViewGroup) inflater.inflate(R.layout.fragment_menu_tranfser_market,
                container, false);
    }

    @Override
    public void setupView() {

        View cardsButton = rootView.findViewById(R.id.cards);
        // The click listener goes on the view returned by attachPressFeedback.
        PressFeedback.attachPressFeedback(cardsButton).setOnClickListener(this::openCards);


        View badgesButton = rootView.findViewById(R.id.badges);
        PressFeedback.attachPressFeedback(badgesButton).setOnClickListener(this::openBadges);


        View myTransfersButton = rootView.findViewById(R.id.my_transfers);
        PressFeedback.attachPressFeedback(myTransfersButton).setOnClickListener(this::openMyTransfers);

        View wishlistButton = rootView.findViewById(R.id.wishlist);
        PressFeedback.attachPressFeedback(wishlistButton).setOnClickListener(this::openWishlist);
    }

    /**
     * Marker interface with no methods, used only to type the reference passed to newInstance.
     */
    public interface Host {
    }
}
