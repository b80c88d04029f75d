/*
 * Room status pair read and written with one-letter JSON keys through JsonKey.
 */
package com.solvenix.dogefut23.tournaments;

import androidx.annotation.Keep;

import json.JsonKey;

@Keep
public class RoomStatus {
    @JsonKey("s")
    public int status;

    @JsonKey("r")
    public String room;
}
