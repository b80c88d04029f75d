/*
 * Builds a table of goalkeeper poses for the penalty screen and picks one at random for a
 * requested category. getAllGoals creates seven hand-written placements and appends a horizontally
 * mirrored copy of each, so fourteen come back. pickGoal rebuilds that list on every call, keeps
 * the entries whose category matches and hands that subset to CollectionUtils.pickRandomFromList.
 * PenaltyView reads the chosen placement's fields directly to position, slide and flip the keeper
 * image.
 */
package app.penalty;

import com.smoqgames.belvelin23.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.util.CollectionUtils;
import text2.StringDecoder;

public class GoalPlacement {

    /**
     * Horizontal point on the keeper image in a frame 367 units wide. PenaltyView scales it by the
     * image width over 367, and mirroring turns it into 367 minus the value.
     */
    int offsetX;
    /**
     * Vertical point on the keeper image in a frame 246 units tall, which PenaltyView scales by
     * the image height over 246.
     */
    int offsetY;
    /**
     * Matched against the mapped place index in pickGoal. The hand-written entries use 3, 4 and 5;
     * mirroring adds 1 and 2.
     */
    int category;
    /**
     * Fraction of the free vertical space used to slide the keeper down. PenaltyView multiplies
     * (container height minus image height) by it, so 0 keeps the image at the top and 0.97 puts
     * it near the bottom.
     */
    float verticalFactor;
    int imageRes;
    /**
     * Set only on copies made by extendForAwayTeam; PenaltyView turns it into a 180 degree Y
     * rotation.
     */
    boolean mirrored;

    // Category of the same placement when the goalkeeper image is mirrored horizontally.
    private static int mapCategory(int category) {
        // Swaps 4 with 1 and 5 with 2 and leaves 3 unchanged; any other value maps to 0, which no
        // placement uses.
        if (category == 3) {
            return 3;
        } else if (category == 4) {
            return 1;
        } else if (category == 5) {
            return 2;
        }else if (category == 1) {
            return 4;
        } else if (category == 2) {
            return 5;
        }

        return 0;
    }

    public static List<GoalPlacement> getAllGoals() {
        // A fresh list of fresh objects is built on each call, so changing a returned placement
        // does not affect later calls.
        List<GoalPlacement> result = new ArrayList<>();

        GoalPlacement placement = new GoalPlacement();
        placement.offsetX = 302;
        placement.offsetY = 80;
        placement.category = 4;
        placement.verticalFactor = 0.30f;
        placement.imageRes = R.drawable.goal1;
        result.add(placement);

        placement = new GoalPlacement();
        placement.offsetX = 284;
        placement.offsetY = 74;
        placement.category = 4;
        placement.verticalFactor = 0.50f;
        placement.imageRes = R.drawable.goal2;
        result.add(placement);

        placement = new GoalPlacement();
        placement.offsetX = 316;
        placement.offsetY = 217;
        placement.category = 5;
        placement.verticalFactor = 0.97f;
        placement.imageRes = R.drawable.goal3;
        result.add(placement);

        placement = new GoalPlacement();
        placement.offsetX = 333;
        placement.offsetY = 176;
        placement.category = 5;
        placement.verticalFactor = 0.97f;
        placement.imageRes = R.drawable.goal4;
        result.add(placement);

        placement = new GoalPlacement();
        placement.offsetX = 186;
        placement.offsetY = 13;
        placement.category = 3;
        placement.verticalFactor = 0.97f;
        placement.imageRes = R.drawable.goal5;
        result.add(placement);

        placement = new GoalPlacement();
        placement.offsetX = 334;
        placement.offsetY = 152;
        placement.category = 5;
        placement.verticalFactor = 0.97f;
        placement.imageRes = R.drawable.goal6;
        result.add(placement);

        placement = new GoalPlacement();
        placement.offsetX = 305;
        placement.offsetY = 109;
        placement.category = 4;
        placement.verticalFactor = 0.10f;
        placement.imageRes = R.drawable.goal7;
        result.add(placement);

        // The mirrored copies come after the seven originals. For example, goal1 at offsetX 302
        // and category 4 gains a twin at offsetX 65, category 1, using the same image.
        result.addAll(extendForAwayTeam(result));

        return result;
    }

    // Mirrored copies of the given placements.
    private static List<GoalPlacement> extendForAwayTeam(List<GoalPlacement> placements) {
        List<GoalPlacement> result = new ArrayList<>();

        // Iterates a copy of the input and fills a separate list, so the caller can append the
        // result to the very list it passed in.
        for (GoalPlacement placement : new ArrayList<>(placements)) {
            GoalPlacement newPlacement = new GoalPlacement();
            // Reflects the point across the 367-wide frame so it matches the flipped image.
            newPlacement.offsetX = 367 - placement.offsetX;
            newPlacement.offsetY = placement.offsetY;
            newPlacement.category = mapCategory(placement.category);
            newPlacement.verticalFactor = placement.verticalFactor;
            newPlacement.imageRes = placement.imageRes;
            newPlacement.mirrored = true;
            result.add(newPlacement);
        }

        return result;
    }

    public static GoalPlacement pickGoal(int category, Random random) {
        List<GoalPlacement> list = new ArrayList<>();

        // Category 3 matches two placements (goal5 and its mirror); categories 1, 2, 4 and 5 match
        // three each.
        for (GoalPlacement placement : getAllGoals()) {
            if (placement.category == category) {
                list.add(placement);
            }
        }
        // Any category outside 1 to 5 leaves the list empty and ends in a RuntimeException whose
        // message ends with the category.
        if (list.size() == 0) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}) +
                    category);
        }

        return CollectionUtils.pickRandomFromList(list, random);
    }
}
