package app.sbc;

import app.cards.Pack;
import app.cards.PackCatalog;
import app.cards.Player;
import app.draft.Lineup;
import text2.StringDecoder;

import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

/**
 * Number of players from a specific club: when count is 11 the description
 * asks for all eleven players from that club, otherwise for at least that
 * many.  The description carries the club name (from the catalog) and the
 * required count (from the rule).
 */
public class SingleClubRequirement implements Requirement {

    private String clubName;
    private int clubId;
    private int requiredCount;

    public SingleClubRequirement(int clubId, int requiredCount, PackCatalog packCatalog) {
        this(lookupClub(clubId, packCatalog).label, clubId, requiredCount);
    }

    private SingleClubRequirement(String clubName, int clubId, int requiredCount) {
        this.clubId = clubId;
        this.clubName = clubName;
        this.requiredCount = requiredCount;
    }

    private static Pack lookupClub(int clubId, PackCatalog packCatalog) {
        Pack pack = packCatalog.getPack(clubId);
        if (pack == null) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}) + clubId);
        }
        return pack;
    }

    private int countClubPlayers(Lineup lineup) {
        int count = 0;
        for (int i = 0; i < 11; i++) {
            Player player = lineup.getPlayer(i);
            if (player != null && player.getClubId() == clubId) {
                count++;
            }
        }
        return count;
    }

    @Override
    public boolean isMet(Lineup lineup, MainActivity activity) {
        return countClubPlayers(lineup) >= requiredCount;
    }

    @Override
    public String describe(Lineup lineup, MainActivity activity) {
        String base;
        if (requiredCount == 11) {
            base = activity.getString(R.string.req_exactly_11_club, clubName);
        } else {
            base = activity.getString(R.string.req_min_club, requiredCount, clubName);
        }
        if (lineup != null) {
            return base + StringDecoder.decode(new byte[]{})
                    + countClubPlayers(lineup) + StringDecoder.decode(new byte[]{});
        }
        return base;
    }
}
