/*
 * Parsed from startMatch's answer; form is its only key and is null when absent.
 */
package com.solvenix.dogefut23.championsApi.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/** Answer to joining a champions match. */
public final class StartMatchResponse extends GenericJson {

    @Key
    private Integer form;

    public Integer getForm() {
        return form;
    }
}
