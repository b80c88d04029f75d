/*
 * Objective carried in update packs: code, text, xp, count, pack, plus nullable card id and type.
 */
package com.solvenix.dogefut23.updatechecker;

import androidx.annotation.Keep;

@Keep
public class AdditionalObjective {
    public String code;
    public String name;
    public String desc;
    public int xp;
    public int count;
    public String pack;

    public Integer cardId;
    public String type;
}
