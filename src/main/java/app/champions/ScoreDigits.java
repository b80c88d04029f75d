/*
 * Treats a score as a five-place decimal window: shiftDigits splits it into digits, pushes a new
 * digit in as the most significant place, drops the old least significant one and rebuilds the
 * number.
 */
package app.champions;

import java.util.ArrayList;
import java.util.List;

public class ScoreDigits {
    /**
     * E.g. score 12301 gives [1,2,3,0,1]; pushing 2 gives [2,1,2,3,0,1], trimming leaves
     * [2,1,2,3,0], and the result is 21230.
     */
    public static int shiftDigits(int score, int number) {
        List<Integer> digitList = toDigitList(score);
        pushDigit(digitList, number);
        return fromDigitList(digitList);
    }

    public static void pushDigit(List<Integer> digits, int number) {
        digits.add(0, number);
        if (digits.size() > 5) {
            digits.remove(5);
        }
    }

    /**
     * Takes the lowest five decimal places, most significant first, padded with leading zeros;
     * higher places are dropped. Negative scores yield all zeros because their remainders are
     * never positive. E.g. 1452 gives [0,1,0,0,2].
     */
    public static List<Integer> toDigitList(int score) {
        List<Integer> numberList = new ArrayList<>();

        for (int i = 0; i < 5; i++) {
            int digit = score % 10;
            if (digit > 0) {
                // digits above 3 are stored as 0
                numberList.add(0, digit > 3 ? 0 : digit);
            } else {
                numberList.add(0, 0);
            }
            score /= 10;
        }

        return numberList;
    }

    /**
     * Reads at most the first five entries as decimal digits, most significant first; an empty
     * list gives 0.
     */
    public static int fromDigitList(List<Integer> digits) {
        int digit = 0;

        for (int i = 0; i < Math.min(digits.size(), 5); i++) {
            digit = digit * 10 + digits.get(i);
        }
        return digit;
    }
}
