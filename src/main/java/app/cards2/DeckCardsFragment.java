/*
 * A formation screen for building a draft squad, stored under its label, whose slots are filled
 * through a CardPickerFragment. The picker calls placePlayer, which records the card id for that
 * position, and getSquad rebuilds the lineup from the stored ids on the current formation.
 */
package app.cards2;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;

import app.draft.FormationScreen;
import app.draft.Lineup;
import app.draft.LineupFactory;
import app.sbc.SbcConfig;

import text2.StringDecoder;

import java.util.ArrayList;

public class DeckCardsFragment extends FormationScreen implements CardPickerFragment.PickerHost {
    public static final String label = StringDecoder.decode(new byte[]{});

    public DeckCardsFragment(MainActivity activity) {
        super(activity, createConfig());
        this.activity = activity;
    }

    private static SbcConfig createConfig() {
        SbcConfig config = new SbcConfig();
        config.key = label;
        config.requirements = new ArrayList<>();
        return config;
    }

    @Override
    public Fragment getFragment() {
        return CardPickerFragment.newInstance(this);
    }

    @Override
    public String getStorageKey() {
        return label;
    }

    @Override
    public boolean isDraft() {
        return true;
    }

    @Override
    public boolean hasFilters() {
        return true;
    }

    @Override
    public Lineup getSquad() {
        return LineupFactory.buildSquadFromIds(
                engine.getLeagues().lookup(formationName),
                getPlayerIds(),
                engine.getDealer(),
                true);
    }

    @Override
    public void placePlayer(int cardId, int position) {
        // The card id is saved under this screen's storage key at the slot index, so getSquad
        // picks it up on its next call.
        store.setTeamRating(getStorageKey(), position, cardId);
    }
}
