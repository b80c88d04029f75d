package app.catalog;

import java.util.List;

/**
 * One puzzle. levelId is the answer's playerId, and clubs are in career order. The constructor
 * never sets done; callers fill it from PageStore.
 */
public class TransferGroup {
    public int levelId;
    public List<ClubYear> clubs;
    public boolean done;

    public TransferGroup(int levelId, List<ClubYear> clubs) {
        this.levelId = levelId;
        this.clubs = clubs;
    }
}
