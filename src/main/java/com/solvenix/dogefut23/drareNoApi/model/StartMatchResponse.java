/*
 * Parsed from the draft startMatch answer. It has the same two keys as FormResponse, and each is
 * null when missing.
 */
package com.solvenix.dogefut23.drareNoApi.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/** Answer to joining a draft match: the player's form and rating. */
public final class StartMatchResponse extends GenericJson {

    @Key
    private Integer form;

    @Key
    private Integer eloRating;

    public Integer getForm() {
        return form;
    }

    public Integer getEloRating() {
        return eloRating;
    }
}
