/*
 * Body of the sendSquad call, built with chained setters that each return this. The squad and
 * positions lists are stored as given, not copied, so changing them before the call executes
 * changes what is sent.
 */
package com.solvenix.dogefut23.championsApi.model;

import java.util.List;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/** The squad a player sends for a champions match. */
public final class SendSquadInfo extends GenericJson {

    @Key
    private List<Integer> squad;

    /**
     * Nothing here ties positions to squad; keeping the two lists in matching order is up to the
     * caller.
     */
    @Key
    private List<String> positions;

    @Key
    private String formation;

    @Key
    private Integer overall;

    @Key
    private Integer num;

    @Key
    private String matchId;

    @Key
    private Integer managerId;

    public SendSquadInfo setSquad(List<Integer> squad) {
        this.squad = squad;
        return this;
    }

    public SendSquadInfo setPositions(List<String> positions) {
        this.positions = positions;
        return this;
    }

    public SendSquadInfo setFormation(String formation) {
        this.formation = formation;
        return this;
    }

    public SendSquadInfo setOverall(Integer overall) {
        this.overall = overall;
        return this;
    }

    public SendSquadInfo setNum(Integer num) {
        this.num = num;
        return this;
    }

    public SendSquadInfo setMatchId(String matchId) {
        this.matchId = matchId;
        return this;
    }

    public SendSquadInfo setManagerId(Integer managerId) {
        this.managerId = managerId;
        return this;
    }
}
