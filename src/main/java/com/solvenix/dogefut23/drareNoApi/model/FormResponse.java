/*
 * Parsed from getPlayerForm's answer; form and eloRating are null when the server leaves them out.
 */
package com.solvenix.dogefut23.drareNoApi.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/** A player's form and rating. */
public final class FormResponse extends GenericJson {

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
