/*
 * One element of TopRankResponse's ranks list. The JSON parser fills each @Key field from the key
 * of the same name and leaves it null when the key is absent. There are getters only, so a parsed
 * line is read, not built.
 */
package com.solvenix.dogefut23.championsApi.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/** One line of the champions ranking. */
public final class OneRank extends GenericJson {

    @Key
    private Long orderNum;

    @Key
    private String name;

    @Key
    private Integer badgeId;

    @Key
    private Integer wins;

    @Key
    private Integer loses;

    @Key
    private Integer scored;

    @Key
    private Integer diff;

    public Long getOrderNum() {
        return orderNum;
    }

    public String getName() {
        return name;
    }

    public Integer getBadgeId() {
        return badgeId;
    }

    public Integer getWins() {
        return wins;
    }

    public Integer getLoses() {
        return loses;
    }

    public Integer getScored() {
        return scored;
    }

    public Integer getDiff() {
        return diff;
    }
}
