/*
 * Parsed from the finishChampions2 answer; wins and loses stay null when the server leaves those
 * keys out.
 */
package com.solvenix.dogefut23.championsApi.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/** Result of a finished champions run. */
public final class FutChampResponse extends GenericJson {

    @Key
    private Integer wins;

    @Key
    private Integer loses;

    public Integer getWins() {
        return wins;
    }

    public Integer getLoses() {
        return loses;
    }
}
