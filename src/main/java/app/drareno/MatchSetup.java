package app.drareno;

/**
 * Package-private fields are filled inside app.drareno; only team is public.
 */
public class MatchSetup {
    int myRating;
    int opponentRating;
    String myName;
    String opponentName;
    String matchId;
    public TeamData team;
    int myAvatar;
    int opponentAvatar;
    int myForm;
    int opponentForm;
}
