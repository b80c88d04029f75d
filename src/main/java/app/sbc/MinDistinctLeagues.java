/*
 * Counts how many distinct league ids the filled lineup slots cover and requires that count to
 * equal leagueCount; the description appends the current count when a lineup is supplied.
 */
package app.sbc;

import app.cards.Player;
import app.draft.Lineup;
import text2.StringDecoder;
import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

import java.util.HashSet;
import java.util.Set;

public class MinDistinctLeagues implements Requirement {
    private int leagueCount;

    public MinDistinctLeagues(int leagueCount) {
        this.leagueCount = leagueCount;
    }

    /**
     * Empty slots are ignored rather than failing, so four players from four leagues and seven
     * empty slots yield 4.
     */
    private int countDistinctLeagues(Lineup lineup) {
        Set<Integer> leagues = new HashSet<>();
        for (int x = 0; x < 11; ++x) {
            Player player = lineup.getPlayer(x);
            if (player != null) {
                leagues.add(player.getLeagueId());
            }
        }
        return leagues.size();
    }

    @Override
    public boolean isMet(Lineup lineup, MainActivity mainActivity) {
        // This is an exact match: with leagueCount 5, a lineup covering 6 leagues fails.
        return this.countDistinctLeagues(lineup) == this.leagueCount;
    }

    @Override
    public String describe(Lineup lineup, MainActivity mainActivity) {
        String text = mainActivity.getString(R.string.req_league_number_exactly, leagueCount);
        if (lineup != null) {
            text += StringDecoder.decode(new byte[]{}) + this.countDistinctLeagues(lineup) + StringDecoder.decode(new byte[]{});
        }
        return text;
    }
}
