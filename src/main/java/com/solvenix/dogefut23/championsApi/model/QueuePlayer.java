package com.solvenix.dogefut23.championsApi.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/** A player waiting in the champions queue. */
public final class QueuePlayer extends GenericJson {

    /**
     * The same class is the body of both addToQueue and cancelAddToQueue. A cancel can therefore
     * reuse the values used to join, set through chained setters that return this. Unset fields
     * stay null and are left out of the JSON.
     */
    @Key
    private String responseKey;

    @Key
    private String name;

    @Key
    private Integer badgeId;

    @Key
    private Integer version;

    @Key
    private String uid;

    @Key
    private Integer wins;

    public QueuePlayer setResponseKey(String responseKey) {
        this.responseKey = responseKey;
        return this;
    }

    public QueuePlayer setName(String name) {
        this.name = name;
        return this;
    }

    public QueuePlayer setBadgeId(Integer badgeId) {
        this.badgeId = badgeId;
        return this;
    }

    public QueuePlayer setVersion(Integer version) {
        this.version = version;
        return this;
    }

    public QueuePlayer setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public QueuePlayer setWins(Integer wins) {
        this.wins = wins;
        return this;
    }
}
