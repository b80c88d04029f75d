/*
 * Body of the draft startMatch call, built by chained setters that return this. It carries no kit
 * ids, unlike the champions MatchPlayer, and unset fields stay null and are left out of the JSON.
 */
package com.solvenix.dogefut23.drareNoApi.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/** A player joining a found draft match. */
public final class MatchPlayer extends GenericJson {

    @Key
    private String uid;

    @Key
    private String name;

    @Key
    private Integer badgeId;

    @Key
    private String matchId;

    @Key
    private Integer num;

    public MatchPlayer setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public MatchPlayer setName(String name) {
        this.name = name;
        return this;
    }

    public MatchPlayer setBadgeId(Integer badgeId) {
        this.badgeId = badgeId;
        return this;
    }

    public MatchPlayer setMatchId(String matchId) {
        this.matchId = matchId;
        return this;
    }

    public MatchPlayer setNum(Integer num) {
        this.num = num;
        return this;
    }
}
