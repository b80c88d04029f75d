/*
 * Parsed from the draft addToQueue answer. Both flags stay null when their key is absent, so
 * unboxing them can throw.
 */
package com.solvenix.dogefut23.drareNoApi.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/** Answer to joining the draft queue. */
public final class AddToQueueResponse extends GenericJson {

    @Key
    private Boolean maintenance;

    @Key
    private Boolean okVersion;

    public Boolean getMaintenance() {
        return maintenance;
    }

    public Boolean getOkVersion() {
        return okVersion;
    }
}
