/*
 * Body of the startMatch call. Each @Key field becomes a JSON key of the same name, and a field
 * left unset stays null and is left out of the body.
 */
package com.solvenix.dogefut23.championsApi.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/** A player joining a found champions match. */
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
    private Long kitId;

    @Key
    private Long kitCdId;

    @Key
    private Integer num;

    /**
     * Every setter returns this, so a caller can build the whole body in one expression, e.g. new
     * MatchPlayer().setUid(u).setMatchId(m).
     */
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

    public MatchPlayer setKitId(Long kitId) {
        this.kitId = kitId;
        return this;
    }

    public MatchPlayer setKitCdId(Long kitCdId) {
        this.kitCdId = kitCdId;
        return this;
    }

    public MatchPlayer setNum(Integer num) {
        this.num = num;
        return this;
    }
}
