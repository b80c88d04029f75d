/*
 * Opens a card chooser when a squad slot is tapped and hands the chosen card back to the
 * PickerHost for that slot.
 */
package app.cards2;

import app.cards.Card;
import app.club.ValueCallback;
import app.draft.BenchSquadFragment;
import app.draft.Lineup;

import java.util.ArrayList;
import java.util.List;

public class CardPickerFragment extends BenchSquadFragment {
    public interface PickerHost extends BenchSquadFragment.SquadCallbacks {
    }

    @Override
    protected void setupView() {
        super.setupView();
    }

    @Override
    protected void onPlayerPicked(final int position) {
        // Before the chooser opens, the host is told to remove a slot using the bench scroller's
        // current horizontal offset.
        getPickerHost().removeSlot(subScroll.getScrollX());
        CardSelectionController fragment = new CardSelectionController(getMainActivity(), getMainActivity().getTradeQueue());
        // Only the eleven starting slots get a position filter; bench slots open with no position
        // restriction.
        if (position < 11) {
            String s = squad.getSquadInfo().positions.get(position);

            List<String> position1 = new ArrayList<>(Lineup.emptyList(s));
            if (position1.isEmpty()) {
                fragment.addFilterName(s);
            } else {
                // When the position has alternatives, the slot's own position is put first, ahead
                // of the alternatives Lineup.emptyList returns.
                position1.add(0, s);
                fragment.addFilterNames(position1);
            }
        }

        // Players already in the squad are left out of the chooser.
        fragment.setExcludedDefIds(squad.getDistinctIds());

        // Setting this listener puts the controller in single-pick mode, where a tap calls it and
        // then closes the chooser.
        fragment.setOnSelectListener(new ValueCallback<Card>() {
            @Override
            public void onValue(Card card) {
                if (card != null) {
                    getPickerHost().placePlayer(card.cardId, position);
                }
            }
        });
        getMainActivity().pushDialog(fragment);
    }

    public static CardPickerFragment newInstance(final PickerHost host) {
        CardPickerFragment tradeFragment = new CardPickerFragment();
        tradeFragment.setCallbacks(host);
        return tradeFragment;
    }

    public PickerHost getPickerHost() {
        return (PickerHost) super.getCallbacks();
    }

    @Override
    public void onPause() {
        getMainActivity().refreshCoinsLabel();
        super.onPause();
    }
}
