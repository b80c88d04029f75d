/*
 * Builds a UclController around a ScoresManager, either fresh through create or restored from
 * WcPreferences through load. Both share the same wiring: the app's card data, data store, a
 * CupSquadPicker over the league entries, and a name source for team ids.
 */
package com.solvenix.dogefut23.championsleague;

import com.solvenix.dogefut23.app.MainActivity;

import app.cards.CardPool;
import app.cards.CodedList;
import app.cards.NumberedEntry;
import app.activity.AppContainer;
import app.util.ViewUtils;

import java.util.List;

public class UclFactory {
    /**
     * getName turns an id into a code through the app's card data and then into a string through
     * ViewUtils; getShortName returns the label from the captured card list. Both cast entries to
     * NumberedEntry.
     */
    private static ScoresManager.TeamNameSource createScoresSource(final MainActivity activity, final CodedList cards) {
        return new ScoresManager.TeamNameSource() {
            @Override
            public String getName(int numericId) {
                String code = ((NumberedEntry) activity.getAppComponent().getCardsData().getById(numericId)).code;
                return new ViewUtils(activity).getStringOrThrow(code);
            }

            @Override
            public String getShortName(int teamId) {
                return ((NumberedEntry) cards.getById(teamId)).label;
            }
        };
    }

    public static UclController create(final MainActivity activity, int groupId, final List<Integer> teamIds) {
        AppContainer component = activity.getAppComponent();
        CodedList cards = component.getCardsData();
        CardPool dataStore = component.getDataStore();
        WcPreferences prefs = new WcPreferences(activity);
        CupSquadPicker factory = new CupSquadPicker(activity.getAppComponent().getDataStore(), activity.getAppComponent().getLeagues().getEntries());
        ScoresManager.TeamNameSource source = createScoresSource(activity, cards);
        ScoresManager logic = new ScoresManager(groupId, source, prefs, factory);
        // initialize receives the team ids before the controller wraps the manager.
        logic.initialize(teamIds);
        return new UclController(activity, logic, dataStore);
    }

    public static UclController load(final MainActivity activity) {
        WcPreferences prefs = new WcPreferences(activity);
        // Returns null when no first list is stored; otherwise element 0 of the first list becomes
        // the group id, so that list must be non-empty.
        if (prefs.hasFirstList()) {
            List<Integer> first = prefs.getFirstList();
            List<Integer> second = prefs.getSecondList();
            AppContainer component = activity.getAppComponent();
            CodedList cards = component.getCardsData();
            CardPool dataStore = component.getDataStore();
            CupSquadPicker factory = new CupSquadPicker(activity.getAppComponent().getDataStore(), activity.getAppComponent().getLeagues().getEntries());
            ScoresManager.TeamNameSource source = createScoresSource(activity, cards);
            ScoresManager logic = new ScoresManager(first.get(0), source, prefs, factory);
            // The dealer comes from the app component and the claimed flag from preferences, and
            // both go into the state rebuild.
            logic.restoreState(component.getDealer(), dataStore, first, second, prefs.hasClaimedFlag());
            return new UclController(activity, logic, dataStore);
        }
        return null;
    }
}
