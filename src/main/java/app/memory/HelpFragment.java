/*
 * Help panel that shows four example cards in two groups of two. Each card is fetched by id and
 * drawn through the HelpHost that created the fragment.
 */
package app.memory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.activity.BaseFragment;

import app.cards.Card;

import com.smoqgames.belvelin23.R;

public class HelpFragment extends BaseFragment {

    private HelpHost memoryFragment;

    /**
     * The host is stored directly on the instance, and setupView calls it, so it must be non-null
     * by the time the view is set up.
     */
    public static HelpFragment newInstance(HelpHost o) {
        HelpFragment pf = new HelpFragment();
        pf.memoryFragment = o;
        return pf;
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup container) {
        return (ViewGroup) inflater.inflate(R.layout.fragment_memory_help, container, false);
    }

    @Override
    protected void setupView() {
        ViewGroup firstLink = rootView.findViewById(R.id.first_link);
        ViewGroup secondLink = rootView.findViewById(R.id.second_link);
        memoryFragment.createCardView(memoryFragment.getCard(300055), firstLink.findViewById(R.id.card_container));
        memoryFragment.createCardView(memoryFragment.getCard(300124), firstLink.findViewById(R.id.card_container2));
        memoryFragment.createCardView(memoryFragment.getCard(300119), secondLink.findViewById(R.id.card_container));
        memoryFragment.createCardView(memoryFragment.getCard(300123), secondLink.findViewById(R.id.card_container2));
    }

    /**
     * Lets the fragment look up and draw cards without holding the activity.
     */
    interface HelpHost {
        View createCardView(Card card, ViewGroup container);

        Card getCard(int cardId);
    }
}
