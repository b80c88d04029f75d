package app.util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

public class CollectionUtils {
    public static int compareInts(int augend, int addend) {
        return augend < addend ? -1 : ( augend == addend ? 0 : 1);
    }

    public static int compareLongs(long augend, long addend) {
        return augend < addend ? -1 : (augend == addend ? 0 : 1);
    }

    public static List<Integer> toIntegerList(int[] ints) {
        List<Integer> result = new ArrayList<>(ints.length);
        for (int i : ints) {
            result.add(i);
        }
        return result;
    }

    /**
     * Returns a random element of the array.
     */
    public static <T> T pickRandomFromArray(T[] ts, Random random) {
        return ts[random.nextInt(ts.length)];
    }

    /**
     * Returns a random element of the list.
     */
    public static <T> T pickRandomFromList(List<T> items, Random random) {
        return items.get(random.nextInt(items.size()));
    }

    /**
     * Makes sure that picked items are unique before returning the collection of them.
     *
     * @param items list of choices
     * @param picks number of items to pick from choices
     * @param random source of randomness
     * @return the distinct items picked from the list
     * @param <T> The type of item being picked from a list
     */
    public static <T> List<T> pickDistinct(List<T> items, int picks, Random random) {
      List<T> result = new ArrayList<>();
      if (new HashSet<>(items).size() < picks) {
          throw new RuntimeException(text2.StringDecoder.b(new byte[]{})+
            items.size()+text2.StringDecoder.b(new byte[]{})+picks);
      } else if (items.size() == picks) {
          return new ArrayList<>(items);
      }
      while (result.size() < picks) {
        T pick = CollectionUtils.pickRandomFromList(items, random);
        if (!result.contains(pick)) {
          result.add(pick);
        }
      }
      return result;
    }
}
