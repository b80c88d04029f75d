/*
 * Holds one draft slot's chemistry progress: a ChemistryStyle, an index and a pick count. The
 * style picks three threshold blocks that drive getTier and isRequired, and getScore folds picks
 * and style into one number. Only incrementPicks changes state.
 */
package app.draft;

import text2.StringDecoder;

public class DraftProgress {
    /**
     * Per-style block sizes: club totals 7, league and nation 8 each.
     */
    private int[] clubCounts = {2, 2, 3};
    private int[] leagueCounts = {3, 2, 3};
    private int[] nationCounts = {2, 3, 3};
    private int index;
    private int pickCount;
    private ChemistryStyle style;

    public DraftProgress(ChemistryStyle style2, int index2, int pickCount2) {
        this.style = style2;
        this.index = index2;
        this.pickCount = pickCount2;
    }

    private int[] thresholds() {
        if (this.style == ChemistryStyle.CHEMISTRY_CLUB) {
            return this.clubCounts;
        }
        if (this.style == ChemistryStyle.CHEMISTRY_LEAGUE) {
            return this.leagueCounts;
        }
        return this.nationCounts;
    }

    public ChemistryStyle getStyle() {
        return this.style;
    }

    /**
     * Compares picks with running totals of the blocks; league {3,2,3} with 4 picks gives tier 1,
     * with 8 picks tier 3.
     */
    public int getTier() {
        int[] counts = thresholds();
        if (this.pickCount < counts[0]) {
            return 0;
        }
        if (this.pickCount < counts[0] + counts[1]) {
            return 1;
        }
        if (this.pickCount < counts[0] + counts[1] + counts[2]) {
            return 2;
        }
        return 3;
    }

    public int getScore() {
        // Ten per pick plus 2 for club, 1 for nation, 0 for league: 3 nation picks give 31.
        int sb = (this.pickCount * 10) + (this.style == ChemistryStyle.CHEMISTRY_CLUB ? 2 : this.style == ChemistryStyle.CHEMISTRY_NATION ? 1 : 0);
        return sb;
    }

    public int getIndex() {
        return this.index;
    }

    public void incrementPicks() {
        this.pickCount++;
    }

    /**
     * Counts required picks among indices 0..completedIndex: club at index 3 needs 3 picks, since
     * pick number 3 is not required.
     */
    public boolean canAdvance(int completedIndex) {
        int required = 0;
        for (int i = 0; i <= completedIndex; i++) {
            if (isRequired(i)) {
                required++;
            }
        }
        return this.pickCount >= required;
    }

    /**
     * Pick numbers 1 to 9 are required except 3, 6 and 9, each of which counts only when its block
     * holds 3; so required picks among the first nine equal the block total, e.g. 7 for club.
     * Indices of 9 or more are never required.
     */
    public boolean isRequired(int pickIndex) {
        boolean ok;
        int[] counts = thresholds();
        int pickNum = pickIndex + 1;
        if (pickNum == 3) {
            if (counts[0] == 3) {
                ok = true;
            } else {
                ok = false;
            }
            return ok;
        } else if (pickNum == 6) {
            if (counts[1] == 3) {
                ok = true;
            } else {
                ok = false;
            }
            return ok;
        } else if (pickNum == 9) {
            if (counts[2] == 3) {
                ok = true;
            } else {
                ok = false;
            }
            return ok;
        } else if (pickNum <= 9) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public String toString() {
        StringBuilder sb2 = new StringBuilder();
        // Builds decoded labels with each field and the tier, then a closing brace.
        sb2.append(StringDecoder.decode(new byte[]{}));
        sb2.append(StringDecoder.decode(new byte[]{})).append(this.style);
        sb2.append(StringDecoder.decode(new byte[]{})).append(this.index);
        sb2.append(StringDecoder.decode(new byte[]{})).append(this.pickCount);
        sb2.append(StringDecoder.decode(new byte[]{})).append(getTier()).append('}');
        return sb2.toString();
    }
}
