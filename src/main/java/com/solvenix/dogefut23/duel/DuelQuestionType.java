/*
 * Kinds of duel question, asked about a single Card. The six stat kinds (PAC to PHY) read one card
 * stat. OVERALL reads the rating, and NAME, CLUB and NATION read an identifying value. getQuestion
 * builds the text shown to the player, and getAttributeOverall gives the int used to compare
 * cards. card.isLeagueMatch() switches the stat labels and question templates to a second set of
 * string resources, while the texts for OVERALL, NAME, CLUB and NATION are the same in both modes.
 */
package com.solvenix.dogefut23.duel;

import android.app.Activity;

import androidx.annotation.Keep;

import app.cards.Card;

import com.smoqgames.belvelin23.R;

import app.util.ViewUtils;

import text2.StringDecoder;

@Keep
public enum DuelQuestionType {
    PAC,
    SHO,
    PAS,
    DRI,
    DEF,
    PHY,
    OVERALL,
    NAME,
    CLUB,
    NATION;

    /**
     * Formats the club template with the card's pack label.
     */
    private String getClubQuestion(Activity activity, Card card) {
        return activity.getString(R.string.duel_question_club, card.pack.label);
    }

    private String getNameQuestion(Activity activity, Card card) {
        return activity.getString(R.string.duel_question_name,  card.getLastName(true));
    }

    /**
     * Builds a new ViewUtils on every call and looks the card's badge key up through
     * getStringOrThrow, then formats that into the nation template.
     */
    private String getNationQuestion(Activity activity, Card card) {
        return activity.getString(R.string.duel_question_nation,  new ViewUtils(activity).getStringOrThrow(card.badge.key));
    }

    /**
     * Gives the value compared for this question kind. For NAME and CLUB it is String.hashCode, so
     * equal texts give equal values but the size of the number has no meaning. NATION returns
     * card.version, and OVERALL, which no case matches, falls through to card.rating.
     */
    public int getAttributeOverall(Card card) {
        switch (this) {
            case PAC:
                return card.getPace();
            case SHO:
                return card.getShooting();
            case PAS:
                return card.getPassing();
            case DRI:
                return card.getDribbling();
            case DEF:
                return card.getDefending();
            case PHY:
                return card.getPhysical();
            case NAME:
                return card.getLastName(true).hashCode();
            case CLUB:
                return card.pack.label.hashCode();
            case NATION:
                return card.version;
        }
        return card.rating;
    }

    /**
     * Maps a stat kind to its short label resource, with a different label set for league matches,
     * e.g. PAC gives R.string.div in a league match and R.string.pac otherwise.
     */
    public int getAttributeResId(boolean isLeagueMatch) {
        if (isLeagueMatch) {
            switch (this) {
                case PAC:
                    return R.string.div;
                case SHO:
                    return R.string.han;
                case PAS:
                    return R.string.kic;
                case DRI:
                    return R.string.ref;
                case DEF:
                    return R.string.spe;
                case PHY:
                    return R.string.pos;
            }
        } else {
            switch (this) {
                case PAC:
                    return R.string.pac;
                case SHO:
                    return R.string.sho;
                case PAS:
                    return R.string.pas;
                case DRI:
                    return R.string.dri;
                case DEF:
                    return R.string.def;
                case PHY:
                    return R.string.phy;
            }
        }
        // Reached by OVERALL, NAME, CLUB and NATION in either mode. Passing 0 to getString would
        // fail the resource lookup, so getQuestion calls this only for the six stat kinds.
        return 0;
    }

    /**
     * Each of the ten constants has a case in both switches, so the starting value is always
     * replaced. A stat question formats its own label, taken from getAttributeResId in the same
     * mode, into a template for that stat.
     */
    public String getQuestion(Activity activity, Card card) {
        boolean isLeagueMatch = card.isLeagueMatch();
        String question = StringDecoder.decode(new byte[]{});
        if (isLeagueMatch) {
            switch (this) {
                case PAC:
                    question = activity.getString(R.string.duel_question_div, activity.getString(getAttributeResId(isLeagueMatch)));
                    break;
                case SHO:
                    question = activity.getString(R.string.duel_question_han, activity.getString(getAttributeResId(isLeagueMatch)));
                    break;
                case PAS:
                    question = activity.getString(R.string.duel_question_kic, activity.getString(getAttributeResId(isLeagueMatch)));
                    break;
                case DRI:
                    question = activity.getString(R.string.duel_question_ref, activity.getString(getAttributeResId(isLeagueMatch)));
                    break;
                case DEF:
                    question = activity.getString(R.string.duel_question_spe, activity.getString(getAttributeResId(isLeagueMatch)));
                    break;
                case PHY:
                    question = activity.getString(R.string.duel_question_pos, activity.getString(getAttributeResId(isLeagueMatch)));
                    break;
                case OVERALL:
                    question = activity.getString(R.string.duel_question_overall);
                    break;
                case NAME:
                    question = getNameQuestion(activity, card);
                    break;
                case CLUB:
                    question = getClubQuestion(activity, card);
                    break;
                case NATION:
                    question = getNationQuestion(activity, card);
                    break;
            }
        } else
            switch (this) {
                case PAC:
                    question = activity.getString(R.string.duel_question_pac, activity.getString(getAttributeResId(isLeagueMatch)));
                    break;
                case SHO:
                    question = activity.getString(R.string.duel_question_sho, activity.getString(getAttributeResId(isLeagueMatch)));
                    break;
                case PAS:
                    question = activity.getString(R.string.duel_question_pas, activity.getString(getAttributeResId(isLeagueMatch)));
                    break;
                case DRI:
                    question = activity.getString(R.string.duel_question_dri, activity.getString(getAttributeResId(isLeagueMatch)));
                    break;
                case DEF:
                    question = activity.getString(R.string.duel_question_def, activity.getString(getAttributeResId(isLeagueMatch)));
                    break;
                case PHY:
                    question = activity.getString(R.string.duel_question_phy, activity.getString(getAttributeResId(isLeagueMatch)));
                    break;
                case OVERALL:
                    question = activity.getString(R.string.duel_question_overall);
                    break;
                case NAME:
                    question = getNameQuestion(activity, card);
                    break;
                case CLUB:
                    question = getClubQuestion(activity, card);
                    break;
                case NATION:
                    question = getNationQuestion(activity, card);
                    break;
            }
        return question;
    }

    /**
     * True only for the three kinds whose value is a name, club or nation rather than a number.
     */
    public boolean shouldShowAttributes() {
        return (this == NAME || this == CLUB || this == NATION);
    }


}
