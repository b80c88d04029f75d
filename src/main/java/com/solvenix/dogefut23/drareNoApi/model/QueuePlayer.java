/*
 * Body shared by the draft addToQueue and cancelAddToQueue calls. It carries only the response
 * key, version and uid, set through chained setters that return this.
 */
package com.solvenix.dogefut23.drareNoApi.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/** A player waiting in the draft queue. */
public final class QueuePlayer extends GenericJson {

    @Key
    private String responseKey;

    @Key
    private Integer version;

    @Key
    private String uid;

    public QueuePlayer setResponseKey(String responseKey) {
        this.responseKey = responseKey;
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
}
