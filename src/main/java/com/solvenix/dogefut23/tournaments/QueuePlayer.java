/*
 * Queue entry serialized with short JSON keys through JsonKey, so changing a key string changes
 * the data format; @Keep stops shrinking tools from removing or renaming the class.
 */
package com.solvenix.dogefut23.tournaments;

import androidx.annotation.Keep;

import java.util.List;

import json.JsonKey;

@Keep
public class QueuePlayer {
    @JsonKey("u")
    public String uid;

    @JsonKey("n")
    public String teamName;

    @JsonKey("p")
    public List<Integer> players;

    @JsonKey("c")
    public int flag;

    @JsonKey("k")
    public long kitId;

    @JsonKey("k2")
    public long kitCdId;

    @JsonKey("i")
    public boolean iosPlayer;

    @JsonKey("f")
    public String formation;

    @JsonKey("s")
    public List<Integer> positions;

    @JsonKey("t")
    public int tournamentNum;

    @JsonKey("seed")
    public int seed;

}
