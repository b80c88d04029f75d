/*
 * Holds one pack's numeric id, its decoded name, a Requirement used as its picker and an optional
 * card-type list, which may be null.
 */
package tournament;

import com.solvenix.dogefut23.gamemodel.CardType;

import java.util.List;

import app.sbc.Requirement;

public class PackDefinition {

    public int id;
    public String name;
    public Requirement picker;
    public List<CardType> cardTypes;

    public PackDefinition(int id, String name, Requirement picker, List<CardType> cardTypes){
        this.id = id;
        this.name = name;
        this.picker = picker;
        this.cardTypes = cardTypes;
    }
}
