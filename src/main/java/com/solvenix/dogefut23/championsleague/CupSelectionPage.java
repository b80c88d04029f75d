/*
 * Provides a formation-editing screen for one tournament slot, in the GroupAction mode given at
 * construction. Its storage key is a mode-dependent prefix plus the slot index. loadTeam rebuilds
 * a Lineup from the team name and ratings saved under that key. confirmSquad copies the
 * choose-team entry to the regular key and passes the slot and ratings to initUclState. Match-time
 * callbacks (original lineup, substitutions, substituted ids, colour markers) go through the
 * MatchHost.
 */
package com.solvenix.dogefut23.championsleague;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.match.MatchHost;

import app.cards.NumberedEntry;
import app.activity.AppContainer;
import app.activity.PrefsStore;
import app.draft.FormationScreen;
import app.draft.Lineup;
import app.draft.LineupFactory;
import app.sbc.SbcConfig;
import text2.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CupSelectionPage extends FormationScreen implements TeamSelectFragment.TeamSelectHost {

	public static final String teamKeyPrefix = StringDecoder.decode(new byte[]{});
	public static final String chooseTeamKeyPrefix = StringDecoder.decode(new byte[]{});
	private int slotIndex;
	private GroupAction mode;
	/**
	 * This field may be null. getRatingsMap and getSubstitutedIds check for null, while
	 * getOriginalLineup and substitutePlayer call it directly.
	 */
	private MatchHost matchState;

	public CupSelectionPage(MainActivity activity, int index, GroupAction mode, MatchHost matchState) {
		super(activity, createState(index, mode));
		this.activity = activity;
		slotIndex = index;
		this.mode = mode;
		this.matchState = matchState;
	}

	/**
	 * CHOOSE_TEAM uses its own prefix, so a team being chosen is stored apart from the confirmed
	 * team of the same slot. For example, slot 3 gives chooseTeamKeyPrefix followed by "3".
	 */
	private static String keyFor(GroupAction mode, int slotIndex) {
		String teamPrefix = mode == GroupAction.CHOOSE_TEAM ? chooseTeamKeyPrefix : teamKeyPrefix;
		return teamPrefix + slotIndex;
	}

	/**
	 * The config has an empty requirements list; its key ties the base FormationScreen to this
	 * slot's storage.
	 */
	private static SbcConfig createState(int slotIndex, GroupAction mode) {
		SbcConfig challengeState = new SbcConfig();
		challengeState.key = keyFor(mode, slotIndex);
		challengeState.requirements = new ArrayList<>();
		return challengeState;
	}

	public static Lineup loadTeam(MainActivity activity, int teamId, GroupAction mode) {
		PrefsStore store = activity.getUserProfile();
		AppContainer appComponent = activity.getAppComponent();
		String key = keyFor(mode, teamId);
		String teamName = store.getAccountName(key);
		// If no name is saved, a fixed default is used before the league lookup.
		if (teamName == null) {
			teamName = StringDecoder.decode(new byte[]{});
		}
		List ratings = store.getSquadRatings(key);
		return LineupFactory.buildSquadWithChemistry(appComponent.getLeagues().lookup(teamName), ratings, null,
				appComponent.getDealer(), true, false, null, 0);
	}

	@Override
	public void startTournament() {
		activity.replaceDialog(new WorldCupMenuPresenterImpl(activity));
	}

	@Override
	public Map<Integer,Integer> getOriginalLineup() {
		return matchState.getTeamChemistry();
	}

	@Override
	public void substitutePlayer(int slotIndex, int cardId, Lineup lineup) {
		matchState.setFormationSlot(slotIndex,cardId, lineup);
	}

	@Override
	public Map<Integer,Integer> getRatingsMap(boolean mainTeam) {
		// CHOOSE_TEAM skips the group standings, so only MatchHost stats can add markers. Other
		// modes query the standings with slotIndex for the main team and with the current round
		// otherwise.
		Map<Integer, TeamStats> templateSet = mode == GroupAction.CHOOSE_TEAM ? new HashMap<>() :
			activity.getUclState().getGroupStandings(mainTeam ? slotIndex : activity.getUclState().getCurrentRound());

		Map<Integer,Integer> result = new HashMap<>();

		for (Integer playerId : templateSet.keySet()) {
			TeamStats stats = templateSet.get(playerId);
			Integer color;
			// The first matching rule wins: any draw gives 4, then any loss gives 6, then exactly
			// one win gives 5 and exactly two give 7. Any other win count gets no marker; for
			// example, 3 wins with no draws or losses is skipped.
			if (stats.draws > 0) {
				color = 4;
			} else if (stats.losses > 0) {
				color = 6;
			} else if (stats.wins == 1) {
				color = 5;
			} else if (stats.wins == 2) {
				color = 7;
			} else {
				continue;
			}
			result.put(playerId, color);
		}
		// Match stats overwrite the standings marker for the same id. Here any positive win count
		// qualifies: it gives 7 when the standings show exactly one win, otherwise 5.
		if (matchState != null) {
			Map<Integer, TeamStats> mainTeamStats = matchState.getPlayerRatings(mainTeam);
			for (Integer playerId : mainTeamStats.keySet()) {
				TeamStats stats = mainTeamStats.get(playerId);
				Integer color;
				if (stats.draws > 0) {
					color = 4;
				} else if (stats.losses > 0) {
					color = 6;
				} else if (stats.wins > 0) {
					if (templateSet.get(playerId) != null && templateSet.get(playerId).wins == 1) {
						color = 7;
					} else {
						color = 5;
					}
				} else {
					continue;
				}
				result.put(playerId, color);
			}
		}
		return result;
	}

	/**
	 * Copies the name and ratings saved under the choose-team key to the regular key for this
	 * slot, so loadTeam in any mode other than CHOOSE_TEAM then returns the confirmed squad.
	 */
	@Override
	public void confirmSquad() {
		PrefsStore store = this.store;
		String challengeKey = chooseTeamKeyPrefix + slotIndex;
		String teamName = store.getAccountName(challengeKey);
		String sourceKey = teamKeyPrefix + slotIndex;
		store.setAccountName(sourceKey, teamName);
		List ratings = store.getSquadRatings(challengeKey);
		store.saveSquadRatings(sourceKey, ratings);
		store.setAccountName(sourceKey, teamName);
		activity.initUclState(slotIndex, ratings);
	}

	@Override
	public Fragment getFragment() {
		return TeamSelectFragment.newInstance(this);
	}

	@Override
	public GroupAction getMode() {
		return mode;
	}


	@Override
	public String getSavedFormation() {
		// config.key was set by createState to the same value getStorageKey returns.
		String formation = store.getAccountName(this.config.key);
		if (formation == null) {
			formation = StringDecoder.decode(new byte[]{});
		}
		return formation;
	}

	@Override
	public String getStorageKey() {
		return keyFor(mode, slotIndex);
	}

	@Override
	public boolean isDraft() {
		return true;
	}

	@Override
	public int getTeamId() {
		return slotIndex;
	}

	@Override
	public boolean hasFilters() {
		return true;
	}

	@Override
	public String getPlayerName(int cardId) {
		return ((NumberedEntry) activity.getAppComponent().getCardsData().getById(cardId)).code;
	}

	@Override
	public boolean isSquadEditable() {
		// Substitution mode locks the squad regardless of the base class rule.
		if (mode == GroupAction.SUBSTITUTIONS) {
			return false;
		}
		return super.isSquadEditable();
	}

	@Override
	public Lineup getSquad() {
		return loadTeam(activity, slotIndex, mode);
	}

	@Override
	public void placePlayer(int ratingId, int position) {
		// Writes use the current mode's key, so choose-team edits stay off the regular team until
		// confirmSquad copies them.
		store.setTeamRating(getStorageKey(), position, ratingId);
	}

	@Override
	public List<Integer> getSubstitutedIds() {
		// The ids are the keys of the host's goal-count map, in a new list on each call; with no
		// host the list is empty.
		return matchState == null?new ArrayList<>() :
				new ArrayList<>(matchState.getGoalCounts().keySet());
	}


}
