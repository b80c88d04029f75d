/*
 * Plain data for one grid cell and its tap handling; status starts as READY_TO_ADD, so a fresh
 * item opens the detail screen when tapped.
 */
package tournament;

import com.solvenix.dogefut23.gamemodel.CardType;
import com.solvenix.dogefut23.tournaments.TournamentStatus;

import java.util.List;

import app.sbc.Requirement;

public class TournamentItem {
    public int tournamentNumber;
    public String name;
    public String imageName;
    public Requirement reward;
    public String joinCode;
    public List<CardType> cardTypes;
    public boolean locked;
    public TournamentStatus status = TournamentStatus.READY_TO_ADD;
}
