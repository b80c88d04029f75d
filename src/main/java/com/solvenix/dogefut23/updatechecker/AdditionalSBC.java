/*
 * SBC definition carried in update packs, with identifying strings, a nullable reward card id,
 * nullable numeric requirements and nested child SBCs.
 */
package com.solvenix.dogefut23.updatechecker;

import androidx.annotation.Keep;

@Keep
public class AdditionalSBC {
    public String shield;
    public String code;
    public String name;
    public String pack;
    public Integer cardId;

    public Integer nationId;
    public Integer leaguedId;
    public Integer clubId;
    public Integer minRating;
    public Integer minPlayersNation;
    public Integer minPlayersClub;
    public Integer minPlayersLeague;
    public Integer minPlayersTotw;
    public Integer minChemistry;
    public Integer minChemistryPerPlayer;


    public String desc;
    public String sbcSubType;
    public String sbcChildType;

    /**
     * Same type nested, so SBCs form a tree.
     */
    public AdditionalSBC[] childrenSBCs;
}
