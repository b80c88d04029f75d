/*
 * Requires at least count players from one league, looking up the league's display name once at
 * construction from a RewardList and reusing it in every description.
 */
package app.sbc;

import app.cards.Reward;
import app.cards.RewardList;
import app.cards.Player;
import app.draft.Lineup;
import text2.StringDecoder;
import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

public class MinLeaguePlayers implements Requirement {
    private int count;
    private int leagueId;
    private String leagueName;

    public MinLeaguePlayers(int count, int leagueId, RewardList leagueList) {
        this.count = count;
        this.leagueId = leagueId;
        // The league must exist in the list; otherwise construction fails with a RuntimeException
        // whose message ends with the id, so a built instance never refers to a missing entry.
        Reward league = leagueList.getReward(leagueId);
        if (league == null) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}) + leagueId);
        }
        this.leagueName = league.category;
    }

    /**
     * Counts only filled slots whose league id equals leagueId; with count 3, three matching
     * players pass even if the other slots are empty.
     */
    private int countLeaguePlayers(Lineup lineup) {
        int leagueCount = 0;
        for (int x = 0; x < 11; ++x) {
            Player player = lineup.getPlayer(x);
            if (player != null && player.getLeagueId() == this.leagueId) {
                leagueCount++;
            }
        }
        return leagueCount;
    }

    @Override
    public boolean isMet(Lineup lineup, MainActivity mainActivity) {
        return this.countLeaguePlayers(lineup) >= this.count;
    }

    @Override
    public String describe(Lineup lineup, MainActivity mainActivity) {
        String text = mainActivity.getString(R.string.req_min_league, count, this.leagueName);
        if (lineup != null) {
            text += StringDecoder.decode(new byte[]{}) + this.countLeaguePlayers(lineup) + StringDecoder.decode(new byte[]{});
        }
        return text;
    }
}
