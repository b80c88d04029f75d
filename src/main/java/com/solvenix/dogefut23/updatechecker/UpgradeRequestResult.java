/*
 * Server reply to an update request: an upgrade flag, a direction flag and the packs to apply.
 */
package com.solvenix.dogefut23.updatechecker;

import androidx.annotation.Keep;

import java.util.Map;

import app.util.JsonMapper;

@Keep
public class UpgradeRequestResult {
    public boolean directionUp;
    public boolean upgrade;

    public UpgradeRequestPack data[];

    /**
     * Serializes the map to JSON and parses it back onto this class.
     */
    public static UpgradeRequestResult fromMap(final Map<String, Object> mapRepresentation) {
        JsonMapper mapper = new JsonMapper();
        String json = mapper.toJson(mapRepresentation);
        return mapper.fromJson(json, UpgradeRequestResult.class);
    }
}
