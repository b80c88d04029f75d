/*
 * Parsed from the addToQueue JSON answer. Each @Key field is filled from the key of the same name,
 * and a missing key leaves its Boolean null, so unboxing a getter's result can throw.
 */
package com.solvenix.dogefut23.championsApi.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/** Answer to joining the champions queue. */
public final class AddToQueueResponse extends GenericJson {

    @Key
    private Boolean maintenance;

    @Key
    private Boolean okVersion;

    @Key
    private Boolean shouldFinishPrev;

    public Boolean getMaintenance() {
        return maintenance;
    }

    public Boolean getOkVersion() {
        return okVersion;
    }

    public Boolean getShouldFinishPrev() {
        return shouldFinishPrev;
    }
}
