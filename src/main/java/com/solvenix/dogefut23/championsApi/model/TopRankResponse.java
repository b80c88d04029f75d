/*
 * Parsed from the getTopAndRank answer. The ranks list holds the OneRank lines in the order the
 * JSON gives them.
 */
package com.solvenix.dogefut23.championsApi.model;

import java.util.List;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/** The champions ranking, the player's place and the ranking day. */
public final class TopRankResponse extends GenericJson {

    @Key
    private List<OneRank> ranks;

    @Key
    private Integer rank;

    @Key
    private Integer day;

    public List<OneRank> getRanks() {
        return ranks;
    }

    /**
     * The only setter, which replaces the parsed list with the one given, stored as is.
     */
    public TopRankResponse setRanks(List<OneRank> ranks) {
        this.ranks = ranks;
        return this;
    }

    public Integer getRank() {
        return rank;
    }

    public Integer getDay() {
        return day;
    }
}
