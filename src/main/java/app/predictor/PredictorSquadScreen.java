/*
 * Hosts the editing session for a single predictor squad on the formation screen and acts as the
 * send fragment's host. The session key is built from the squad id, so each squad keeps its own
 * stored lineup. The squad is locked once a lineup was added or the prediction closed. Picking a
 * player opens a search dialog that excludes cards already in the lineup and stores the chosen
 * card in the slot. A successful submit records the starters on the squad, so later views show the
 * sent lineup.
 */
package app.predictor;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.predictor.PredictorSquad;

import app.cards.CardSet;
import app.club.ValueCallback;
import app.cards.Card;
import app.draft.FormationScreen;
import app.draft.LineupFactory;
import app.draft.Lineup;
import app.sbc.SbcConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import text2.StringDecoder;

public class PredictorSquadScreen extends FormationScreen implements PredictorSendFragment.SendHost {
    public static final String keyPrefix = StringDecoder.b(new byte[]{});
    private MainActivity activity;
    private PredictorSquad squad;
    private PredictorSendFragment sendFragment;

    public PredictorSquadScreen(MainActivity activity, PredictorSquad squad) {
        super(activity,
                createSessionParams(squad.id, squad.formation));
        this.activity = activity;
        this.squad = squad;
    }

    private static SbcConfig createSessionParams(long squadId, String formation) {
        SbcConfig config = new SbcConfig();
        // The key ends with the squad id, so squads with different ids get different storage keys.
        config.key = keyPrefix + StringDecoder.b(new byte[]{}) + squadId;
        config.title = formation;
        return config;
    }

    @Override
    public boolean isLocked() {
        // Locked when the user already sent a lineup or the squad is no longer open.
        return squad.squadAdded() || !squad.isOpened();
    }

    @Override
    public boolean isDraft() {
        return true;
    }

    @Override
    public boolean isSubPanelOpen() {
        return false;
    }

    @Override
    public int getSubScrollX() {
        return 0;
    }

    @Override
    public void setExpanded(boolean expanded) {

    }

    @Override
    public boolean hasFilters() {
        return false;
    }

    @Override
    public void onMenuClicked() {

    }

    @Override
    public void submitSquad(List<Integer> starterIds, List<Integer> allIds, PredictorApi.CountCallback callback) {
        new PredictorApi(activity, activity.getUserProfile()).submit(squad.id, starterIds, allIds, new PredictorApi.CountCallback() {
            @Override
            public void onResult(Integer count) {
                // Only status 0, success, copies the starters into myCardIds; every status, null
                // included, still reaches the caller.
                if (count!=null && count==0){
                    squad.myCardIds = starterIds;
                }
                callback.onResult(count);
            }
        });
    }

    @Override
    public Lineup getSquad() {
        CardSet cardSet = engine.getLeagues().lookup(this.formationName);

        List<Integer> myCardIds = squad.myCardIds;
        // A sent lineup takes priority over the stored player ids, which are used only while
        // nothing has been sent.
        if (myCardIds == null) {
            myCardIds = getPlayerIds();
        }

        Lineup squadState = LineupFactory.buildSquadFromIdsWithType(
                cardSet, myCardIds, engine.getDealer(), false, squad.getPredictorSquadType().getCardType());

        return squadState;
    }

    @Override
    public boolean isSquadLoaded() {
        return activity.getUserProfile().getSanitizedUserId()!=null;
    }

    @Override
    public Map<Integer, Integer> getCardMarks() {
        Map<Integer, Integer> markMap = new HashMap<>();

        // Marking needs both the user's ids and the squad's cardIds; if either is null, the map
        // stays empty.
        if (squad.myCardIds==null || squad.cardIds==null){
            return markMap;
        }

        for (int cardId : squad.myCardIds) {
            if (squad.cardIds.contains(cardId)) {
                // Each of the user's cards that also appears in the squad's cardIds gets mark 8;
                // other cards get no entry.
                markMap.put(cardId, 8);
            }
        }

        return markMap;
    }

    @Override
    public Fragment getFragment() {
        // A new send fragment is created on every call, and the field keeps the latest one.
        sendFragment = PredictorSendFragment.newInstance(this);
        return sendFragment;
    }

    private void showPlayerSearch(Lineup squadState, int positionIndex, String pos) {
        PredictorSquadData data = new PredictorSquadData(activity,
                squad.getPredictorSquadType(), squad.getLeagueId());

        // If emptyList returns no filters for the position, the search uses the position as a
        // name; otherwise the position goes first in the filter list.
        List<String> filters = new ArrayList<>(Lineup.emptyList(pos));
        if (filters.isEmpty()) {
            data.setSearchName(pos);
        } else {
            filters.add(0, pos);
            data.setFilters(filters);
        }

        // Cards already in the lineup are excluded, so the same card can't be picked twice.
        data.setExcludedIds(squadState.getDistinctIds());

        data.setListener(new ValueCallback<Card>() {
            @Override
            public void onValue(Card object) {
                // A null card leaves the slot unchanged.
                if (object != null) {
                    placePlayer(object.cardId, positionIndex);
                }
            }
        });
        this.activity.pushDialog(data);
    }

    @Override
    public void placePlayer(int cardId, int position) {
        // The pick is stored under this session's key at the slot index.
        store.setTeamRating(getStorageKey(), position, cardId);
    }

    @Override
    public void openPlayerSearch(Lineup squadState, int positionIndex, String pos) {
        this.showPlayerSearch(squadState, positionIndex, pos);
    }
}
