/*
 * Writes fixed per-rating numbers into pack configurations held in a caller-supplied map, changing
 * the CollectionStats objects in place and returning nothing. The single static method runs a long
 * series of blocks in order. Each block fetches one config from packMap by a key produced by
 * StringDecoder.decode, calls setItemCount for five ratings, then calls setCountForType for
 * CardType.TOTW_GOLD. The map is only read, never added to, so the caller must put every config
 * into it first. If a lookup returns null, the next call throws; configs from earlier blocks stay
 * changed and later ones are left untouched.
 */
package app.packs;

import com.solvenix.dogefut23.gamemodel.CardType;

import java.util.Map;

import text2.StringDecoder;

/**
 * Holds no fields and no instance state; its only member is the static fillRatings, so callers use
 * the class name and never build an instance.
 */
public class TotwRatingDefaults {

    // Sets the per-rating counts and the TOTW gold count of each pack config.
    public static void fillRatings(Map<String, CollectionStats> packMap) {
        // One local is reused for every block, and each lookup replaces it. No block reads a value
        // left by an earlier one, so blocks can be reordered without changing what any single
        // config receives.
        CollectionStats setupConfig;
        // The key is decoded at the point of lookup. If packMap has no entry for it, get returns
        // null and the setItemCount call below throws NullPointerException, which ends the method
        // before any later block runs. Here ratings 91 to 93 get 1000, then the count drops to 648
        // at 94 and 298 at 95.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(91, 1000);
        setupConfig.setItemCount(92, 1000);
        setupConfig.setItemCount(93, 1000);
        setupConfig.setItemCount(94, 648);
        setupConfig.setItemCount(95, 298);
        // The TOTW_GOLD call comes after the five rating calls. This block gives it 0, as most
        // blocks in this method do.
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Uses the same ratings, 91 to 95, as the block above, but the counts fall one rating
        // sooner: 93 gets 667 here against 1000 there, and 95 ends at 202.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(91, 1000);
        setupConfig.setItemCount(92, 1000);
        setupConfig.setItemCount(93, 667);
        setupConfig.setItemCount(94, 435);
        setupConfig.setItemCount(95, 202);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 85 to 89 stay close to the 1000 ceiling: 1000, 1000, 999, 991 and 958, so the
        // top rating sits only 42 below it.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(85, 1000);
        setupConfig.setItemCount(86, 1000);
        setupConfig.setItemCount(87, 999);
        setupConfig.setItemCount(88, 991);
        setupConfig.setItemCount(89, 958);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Here no rating starts at 1000. Counts across 94 to 98 fall from 729 to 34, a ratio of
        // about 21 to 1 between the first and last call.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(94, 729);
        setupConfig.setItemCount(95, 453);
        setupConfig.setItemCount(96, 179);
        setupConfig.setItemCount(97, 108);
        setupConfig.setItemCount(98, 34);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Same ratings, 94 to 98, as the previous block, with a higher count at each: 1000 and
        // 1000 at the bottom, then 609, 396 and 141.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(94, 1000);
        setupConfig.setItemCount(95, 1000);
        setupConfig.setItemCount(96, 609);
        setupConfig.setItemCount(97, 396);
        setupConfig.setItemCount(98, 141);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings step unevenly here, 75, 80, 82, 84 and 87, with counts 1000, 519, 254, 191 and
        // 120. This five-rating ladder recurs in many later blocks with small changes.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(75, 1000);
        setupConfig.setItemCount(80, 519);
        setupConfig.setItemCount(82, 254);
        setupConfig.setItemCount(84, 191);
        setupConfig.setItemCount(87, 120);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Counts here are small across 94 to 98, falling 206, 52, 19, 9, 4. Each value is roughly
        // a quarter to a half of the one before it.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(94, 206);
        setupConfig.setItemCount(95, 52);
        setupConfig.setItemCount(96, 19);
        setupConfig.setItemCount(97, 9);
        setupConfig.setItemCount(98, 4);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 97 and 98 both get 11, so two adjacent ratings can carry the same count. The
        // ladder from 94 runs 484, 123 and 35 before that.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(94, 484);
        setupConfig.setItemCount(95, 123);
        setupConfig.setItemCount(96, 35);
        setupConfig.setItemCount(97, 11);
        setupConfig.setItemCount(98, 11);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Same 75-80-82-84-87 ladder as the block at the start of this stretch. It differs only by
        // one at rating 80 (520 against 519) and at rating 87 (119 against 120).
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(75, 1000);
        setupConfig.setItemCount(80, 520);
        setupConfig.setItemCount(82, 254);
        setupConfig.setItemCount(84, 191);
        setupConfig.setItemCount(87, 119);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // This block reaches rating 99, higher than the other blocks around it. Counts from 95 run
        // 593, 110, 39, 26 and 9.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(95, 593);
        setupConfig.setItemCount(96, 110);
        setupConfig.setItemCount(97, 39);
        setupConfig.setItemCount(98, 26);
        setupConfig.setItemCount(99, 9);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 94 to 98 with counts 509, 184, 74, 27 and 4. The drop from 94 to 95 removes
        // about two thirds of the count.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(94, 509);
        setupConfig.setItemCount(95, 184);
        setupConfig.setItemCount(96, 74);
        setupConfig.setItemCount(97, 27);
        setupConfig.setItemCount(98, 4);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 94 to 98 again, starting higher at 888 and falling through 452, 197 and 68 to
        // 14.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(94, 888);
        setupConfig.setItemCount(95, 452);
        setupConfig.setItemCount(96, 197);
        setupConfig.setItemCount(97, 68);
        setupConfig.setItemCount(98, 14);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // The 75-based ladder once more: 1000, then 522, 255, 192 and 120 at ratings 80, 82, 84
        // and 87.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(75, 1000);
        setupConfig.setItemCount(80, 522);
        setupConfig.setItemCount(82, 255);
        setupConfig.setItemCount(84, 192);
        setupConfig.setItemCount(87, 120);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 90 to 94 run 646, 275, 190, 146 and 101. The largest single drop, 371, is
        // between the first two ratings.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(90, 646);
        setupConfig.setItemCount(91, 275);
        setupConfig.setItemCount(92, 190);
        setupConfig.setItemCount(93, 146);
        setupConfig.setItemCount(94, 101);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 93 to 97 fall slowly at first, 785 then 715, and then fall faster: 501, 145 and
        // 91.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(93, 785);
        setupConfig.setItemCount(94, 715);
        setupConfig.setItemCount(95, 501);
        setupConfig.setItemCount(96, 145);
        setupConfig.setItemCount(97, 91);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Rating 93 is skipped, so the five calls cover 89, 90, 91, 92 and 94. Counts run 1000,
        // 737, 464, 376 and 196.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(89, 1000);
        setupConfig.setItemCount(90, 737);
        setupConfig.setItemCount(91, 464);
        setupConfig.setItemCount(92, 376);
        setupConfig.setItemCount(94, 196);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Here rating 94 is skipped instead, giving 90, 91, 92, 93 and 95 with counts 554, 286,
        // 220, 150 and 55.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(90, 554);
        setupConfig.setItemCount(91, 286);
        setupConfig.setItemCount(92, 220);
        setupConfig.setItemCount(93, 150);
        setupConfig.setItemCount(95, 55);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 93 to 97 with counts 383, 247, 139, 33 and 14. This is one of several similar
        // 93-based blocks that follow.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(93, 383);
        setupConfig.setItemCount(94, 247);
        setupConfig.setItemCount(95, 139);
        setupConfig.setItemCount(96, 33);
        setupConfig.setItemCount(97, 14);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 93 to 97 with counts 425, 212, 134, 22 and 19. The last two counts differ by
        // only 3.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(93, 425);
        setupConfig.setItemCount(94, 212);
        setupConfig.setItemCount(95, 134);
        setupConfig.setItemCount(96, 22);
        setupConfig.setItemCount(97, 19);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 93 to 97 with counts 309, 222, 173, 41 and 16.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(93, 309);
        setupConfig.setItemCount(94, 222);
        setupConfig.setItemCount(95, 173);
        setupConfig.setItemCount(96, 41);
        setupConfig.setItemCount(97, 16);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 93 to 97 with counts 414, 289, 159, 29 and 16. It shares the final count of 16
        // with the block above.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(93, 414);
        setupConfig.setItemCount(94, 289);
        setupConfig.setItemCount(95, 159);
        setupConfig.setItemCount(96, 29);
        setupConfig.setItemCount(97, 16);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 90 to 94 with counts 760, 509, 347, 185 and 101. Each step removes between about
        // a third and a half of the count.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(90, 760);
        setupConfig.setItemCount(91, 509);
        setupConfig.setItemCount(92, 347);
        setupConfig.setItemCount(93, 185);
        setupConfig.setItemCount(94, 101);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 89 to 93 with counts 827, 644, 269, 147 and 83. The steepest fall is from 90 to
        // 91.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(89, 827);
        setupConfig.setItemCount(90, 644);
        setupConfig.setItemCount(91, 269);
        setupConfig.setItemCount(92, 147);
        setupConfig.setItemCount(93, 83);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 93 to 97 with counts 438, 318, 152, 30 and 16.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(93, 438);
        setupConfig.setItemCount(94, 318);
        setupConfig.setItemCount(95, 152);
        setupConfig.setItemCount(96, 30);
        setupConfig.setItemCount(97, 16);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 93 to 97 with counts 410, 261, 140, 22 and 10.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(93, 410);
        setupConfig.setItemCount(94, 261);
        setupConfig.setItemCount(95, 140);
        setupConfig.setItemCount(96, 22);
        setupConfig.setItemCount(97, 10);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Rating gaps widen along this block: 89, 90, 91, then 93 and 96, with steps of 1, 1, 2
        // and 3. Counts fall 680, 341, 157, 92 and 22.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(89, 680);
        setupConfig.setItemCount(90, 341);
        setupConfig.setItemCount(91, 157);
        setupConfig.setItemCount(93, 92);
        setupConfig.setItemCount(96, 22);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 90 to 94 with counts 642, 269, 207, 143 and 80. These stay within a few units of
        // the 90-based block earlier, except at rating 94.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(90, 642);
        setupConfig.setItemCount(91, 269);
        setupConfig.setItemCount(92, 207);
        setupConfig.setItemCount(93, 143);
        setupConfig.setItemCount(94, 80);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // All five calls give 1000, for ratings 70, 71, 72, 73 and 75. Rating 74 is not among
        // them.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(70, 1000);
        setupConfig.setItemCount(71, 1000);
        setupConfig.setItemCount(72, 1000);
        setupConfig.setItemCount(73, 1000);
        setupConfig.setItemCount(75, 1000);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 93 to 97 with counts 250, 158, 83, 21 and 11.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(93, 250);
        setupConfig.setItemCount(94, 158);
        setupConfig.setItemCount(95, 83);
        setupConfig.setItemCount(96, 21);
        setupConfig.setItemCount(97, 11);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // The 75-based ladder with 519, 251, 188 and 118 above the 1000 at rating 75.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(75, 1000);
        setupConfig.setItemCount(80, 519);
        setupConfig.setItemCount(82, 251);
        setupConfig.setItemCount(84, 188);
        setupConfig.setItemCount(87, 118);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 93 to 97 with counts 549, 362, 199, 36 and 17.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(93, 549);
        setupConfig.setItemCount(94, 362);
        setupConfig.setItemCount(95, 199);
        setupConfig.setItemCount(96, 36);
        setupConfig.setItemCount(97, 17);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 93 to 97 with counts 251, 158, 84, 20 and 10. Each value is within two of the
        // 93-based block that starts with 250.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(93, 251);
        setupConfig.setItemCount(94, 158);
        setupConfig.setItemCount(95, 84);
        setupConfig.setItemCount(96, 20);
        setupConfig.setItemCount(97, 10);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // The 75-based ladder with 522, 255, 191 and 119.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(75, 1000);
        setupConfig.setItemCount(80, 522);
        setupConfig.setItemCount(82, 255);
        setupConfig.setItemCount(84, 191);
        setupConfig.setItemCount(87, 119);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 93 to 97 with counts 550, 365, 202, 35 and 16. Each value is within three of the
        // block that starts with 549.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(93, 550);
        setupConfig.setItemCount(94, 365);
        setupConfig.setItemCount(95, 202);
        setupConfig.setItemCount(96, 35);
        setupConfig.setItemCount(97, 16);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Every rating from 86 to 90 gets 1000, so no rating in this config is given a lower count
        // than another.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(86, 1000);
        setupConfig.setItemCount(87, 1000);
        setupConfig.setItemCount(88, 1000);
        setupConfig.setItemCount(89, 1000);
        setupConfig.setItemCount(90, 1000);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Runs the same six calls with the same values as the block above, on whichever config
        // this lookup returns.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(86, 1000);
        setupConfig.setItemCount(87, 1000);
        setupConfig.setItemCount(88, 1000);
        setupConfig.setItemCount(89, 1000);
        setupConfig.setItemCount(90, 1000);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 86 to 90 with counts 1000, 923, 919, 813 and 547. The 87 and 88 counts differ by
        // only 4.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(86, 1000);
        setupConfig.setItemCount(87, 923);
        setupConfig.setItemCount(88, 919);
        setupConfig.setItemCount(89, 813);
        setupConfig.setItemCount(90, 547);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // The 75-based ladder with 521, 254, 192 and 117.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(75, 1000);
        setupConfig.setItemCount(80, 521);
        setupConfig.setItemCount(82, 254);
        setupConfig.setItemCount(84, 192);
        setupConfig.setItemCount(87, 117);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 85 to 88 get 1000 and only rating 89 drops, to 997.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(85, 1000);
        setupConfig.setItemCount(86, 1000);
        setupConfig.setItemCount(87, 1000);
        setupConfig.setItemCount(88, 1000);
        setupConfig.setItemCount(89, 997);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // The 75-based ladder with a steeper top than most: 655, 342, 203 and finally 60 at rating
        // 87.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(75, 1000);
        setupConfig.setItemCount(80, 655);
        setupConfig.setItemCount(82, 342);
        setupConfig.setItemCount(84, 203);
        setupConfig.setItemCount(87, 60);
        // Unlike most blocks, this one gives TOTW_GOLD a nonzero count, 944.
        setupConfig.setCountForType(CardType.TOTW_GOLD, 944);

        // The 75-based ladder with lower values: 388, 164, 112 and 55.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(75, 1000);
        setupConfig.setItemCount(80, 388);
        setupConfig.setItemCount(82, 164);
        setupConfig.setItemCount(84, 112);
        setupConfig.setItemCount(87, 55);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 86 to 90 with counts 687, 554, 415, 262 and 130. The steps stay between about
        // 130 and 150.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(86, 687);
        setupConfig.setItemCount(87, 554);
        setupConfig.setItemCount(88, 415);
        setupConfig.setItemCount(89, 262);
        setupConfig.setItemCount(90, 130);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // The 75-based ladder with 511, 242, 178 and 98.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(75, 1000);
        setupConfig.setItemCount(80, 511);
        setupConfig.setItemCount(82, 242);
        setupConfig.setItemCount(84, 178);
        setupConfig.setItemCount(87, 98);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 85 to 89 with counts 1000, 1000, 948, 817 and 555.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(85, 1000);
        setupConfig.setItemCount(86, 1000);
        setupConfig.setItemCount(87, 948);
        setupConfig.setItemCount(88, 817);
        setupConfig.setItemCount(89, 555);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 85 to 89 with counts 1000, 999, 996, 975 and 919, a total drop of 81 across the
        // block.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(85, 1000);
        setupConfig.setItemCount(86, 999);
        setupConfig.setItemCount(87, 996);
        setupConfig.setItemCount(88, 975);
        setupConfig.setItemCount(89, 919);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Rating 85 gets 999 rather than 1000, then 999, 991, 957 and 887.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(85, 999);
        setupConfig.setItemCount(86, 999);
        setupConfig.setItemCount(87, 991);
        setupConfig.setItemCount(88, 957);
        setupConfig.setItemCount(89, 887);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 85 to 89 with counts 918, 808, 692, 550 and 431. The steps stay between 110 and
        // 142.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(85, 918);
        setupConfig.setItemCount(86, 808);
        setupConfig.setItemCount(87, 692);
        setupConfig.setItemCount(88, 550);
        setupConfig.setItemCount(89, 431);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 85 to 89 with counts 787, 661, 549, 424 and 327.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(85, 787);
        setupConfig.setItemCount(86, 661);
        setupConfig.setItemCount(87, 549);
        setupConfig.setItemCount(88, 424);
        setupConfig.setItemCount(89, 327);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 85 to 87 stay at 1000, then 997 and 988 at 88 and 89.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(85, 1000);
        setupConfig.setItemCount(86, 1000);
        setupConfig.setItemCount(87, 1000);
        setupConfig.setItemCount(88, 997);
        setupConfig.setItemCount(89, 988);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 86 to 90. It matches an earlier block at 1000 and 923 for the first two ratings,
        // then diverges: 839, 757 and 484.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(86, 1000);
        setupConfig.setItemCount(87, 923);
        setupConfig.setItemCount(88, 839);
        setupConfig.setItemCount(89, 757);
        setupConfig.setItemCount(90, 484);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // The 75-based ladder with 516, 252, 189 and 115.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(75, 1000);
        setupConfig.setItemCount(80, 516);
        setupConfig.setItemCount(82, 252);
        setupConfig.setItemCount(84, 189);
        setupConfig.setItemCount(87, 115);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 84 to 88 with counts 1000, 1000, 877, 733 and 509.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(84, 1000);
        setupConfig.setItemCount(85, 1000);
        setupConfig.setItemCount(86, 877);
        setupConfig.setItemCount(87, 733);
        setupConfig.setItemCount(88, 509);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 84 to 86 stay at 1000, then 991 and 875.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(84, 1000);
        setupConfig.setItemCount(85, 1000);
        setupConfig.setItemCount(86, 1000);
        setupConfig.setItemCount(87, 991);
        setupConfig.setItemCount(88, 875);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // The 75-based ladder with 520, 256, 192 and 105.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(75, 1000);
        setupConfig.setItemCount(80, 520);
        setupConfig.setItemCount(82, 256);
        setupConfig.setItemCount(84, 192);
        setupConfig.setItemCount(87, 105);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 94 to 98 with counts 1000, 430, 240, 96 and 23. More than half the count is lost
        // between the first two ratings.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(94, 1000);
        setupConfig.setItemCount(95, 430);
        setupConfig.setItemCount(96, 240);
        setupConfig.setItemCount(97, 96);
        setupConfig.setItemCount(98, 23);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings here step by exactly 3: 75, 78, 81, 84 and 87. Counts run 1000, 936, 478, 248
        // and 132.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(75, 1000);
        setupConfig.setItemCount(78, 936);
        setupConfig.setItemCount(81, 478);
        setupConfig.setItemCount(84, 248);
        setupConfig.setItemCount(87, 132);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // The same 3-step ratings as the block above, with slightly higher counts: 943, 500, 278
        // and 166.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(75, 1000);
        setupConfig.setItemCount(78, 943);
        setupConfig.setItemCount(81, 500);
        setupConfig.setItemCount(84, 278);
        setupConfig.setItemCount(87, 166);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 86 to 90 with counts 658, 455, 258, 189 and 100.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(86, 658);
        setupConfig.setItemCount(87, 455);
        setupConfig.setItemCount(88, 258);
        setupConfig.setItemCount(89, 189);
        setupConfig.setItemCount(90, 100);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // The 75-based ladder with 521, 255, 190 and 90.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(75, 1000);
        setupConfig.setItemCount(80, 521);
        setupConfig.setItemCount(82, 255);
        setupConfig.setItemCount(84, 190);
        setupConfig.setItemCount(87, 90);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 85 to 89 with counts 1000, 943, 760, 436 and 317.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(85, 1000);
        setupConfig.setItemCount(86, 943);
        setupConfig.setItemCount(87, 760);
        setupConfig.setItemCount(88, 436);
        setupConfig.setItemCount(89, 317);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 85 to 89 with counts 624, 504, 409, 309 and 235. The steps stay between about 75
        // and 120.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(85, 624);
        setupConfig.setItemCount(86, 504);
        setupConfig.setItemCount(87, 409);
        setupConfig.setItemCount(88, 309);
        setupConfig.setItemCount(89, 235);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Counts are tiny here, 10, 6, 4 and 2, and rating 98 gets 0. A zero is passed to
        // setItemCount like any other value.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(94, 10);
        setupConfig.setItemCount(95, 6);
        setupConfig.setItemCount(96, 4);
        setupConfig.setItemCount(97, 2);
        setupConfig.setItemCount(98, 0);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // The 3-step ratings 75 to 87 again, with 941, 499, 279 and 141 after the 1000.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(75, 1000);
        setupConfig.setItemCount(78, 941);
        setupConfig.setItemCount(81, 499);
        setupConfig.setItemCount(84, 279);
        setupConfig.setItemCount(87, 141);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 83 to 85 stay at 1000, then 940 and 810.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(83, 1000);
        setupConfig.setItemCount(84, 1000);
        setupConfig.setItemCount(85, 1000);
        setupConfig.setItemCount(86, 940);
        setupConfig.setItemCount(87, 810);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 85 to 89 with counts 846, 668, 531, 389 and 290.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(85, 846);
        setupConfig.setItemCount(86, 668);
        setupConfig.setItemCount(87, 531);
        setupConfig.setItemCount(88, 389);
        setupConfig.setItemCount(89, 290);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // The 3-step ratings with 941, 497, 273 and 142. This is within six of the similar block
        // above at every rating.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(75, 1000);
        setupConfig.setItemCount(78, 941);
        setupConfig.setItemCount(81, 497);
        setupConfig.setItemCount(84, 273);
        setupConfig.setItemCount(87, 142);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 83 to 87 with counts 999, 999, 995, 952 and 867. The config never reaches the
        // 1000 ceiling.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(83, 999);
        setupConfig.setItemCount(84, 999);
        setupConfig.setItemCount(85, 995);
        setupConfig.setItemCount(86, 952);
        setupConfig.setItemCount(87, 867);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 86 to 90 with counts 511, 364, 237, 152 and 108.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(86, 511);
        setupConfig.setItemCount(87, 364);
        setupConfig.setItemCount(88, 237);
        setupConfig.setItemCount(89, 152);
        setupConfig.setItemCount(90, 108);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // The 75-based ladder with 508, 235, 172 and 85.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(75, 1000);
        setupConfig.setItemCount(80, 508);
        setupConfig.setItemCount(82, 235);
        setupConfig.setItemCount(84, 172);
        setupConfig.setItemCount(87, 85);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 85 to 89 with counts 1000, 967, 769, 507 and 288.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(85, 1000);
        setupConfig.setItemCount(86, 967);
        setupConfig.setItemCount(87, 769);
        setupConfig.setItemCount(88, 507);
        setupConfig.setItemCount(89, 288);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 86 to 90 with counts 502, 393, 218, 148 and 85.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(86, 502);
        setupConfig.setItemCount(87, 393);
        setupConfig.setItemCount(88, 218);
        setupConfig.setItemCount(89, 148);
        setupConfig.setItemCount(90, 85);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 86 to 90 with counts 621, 394, 313, 222 and 165.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(86, 621);
        setupConfig.setItemCount(87, 394);
        setupConfig.setItemCount(88, 313);
        setupConfig.setItemCount(89, 222);
        setupConfig.setItemCount(90, 165);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // The 75-based ladder with 519, 255, 191 and 86.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(75, 1000);
        setupConfig.setItemCount(80, 519);
        setupConfig.setItemCount(82, 255);
        setupConfig.setItemCount(84, 191);
        setupConfig.setItemCount(87, 86);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 85 to 89 with counts 1000, 945, 694, 588 and 425.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(85, 1000);
        setupConfig.setItemCount(86, 945);
        setupConfig.setItemCount(87, 694);
        setupConfig.setItemCount(88, 588);
        setupConfig.setItemCount(89, 425);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 86 to 90 with counts 710, 537, 406, 211 and 116.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(86, 710);
        setupConfig.setItemCount(87, 537);
        setupConfig.setItemCount(88, 406);
        setupConfig.setItemCount(89, 211);
        setupConfig.setItemCount(90, 116);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // The 75-based ladder with 522, 255, 190 and 94.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(75, 1000);
        setupConfig.setItemCount(80, 522);
        setupConfig.setItemCount(82, 255);
        setupConfig.setItemCount(84, 190);
        setupConfig.setItemCount(87, 94);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 85 to 89 with counts 1000, 985, 887, 754 and 398. The last step, 356, is the
        // largest.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(85, 1000);
        setupConfig.setItemCount(86, 985);
        setupConfig.setItemCount(87, 887);
        setupConfig.setItemCount(88, 754);
        setupConfig.setItemCount(89, 398);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 86 to 90 with counts 741, 485, 310, 192 and 101.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(86, 741);
        setupConfig.setItemCount(87, 485);
        setupConfig.setItemCount(88, 310);
        setupConfig.setItemCount(89, 192);
        setupConfig.setItemCount(90, 101);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // The 75-based ladder with 520, 253, 191 and 91.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(75, 1000);
        setupConfig.setItemCount(80, 520);
        setupConfig.setItemCount(82, 253);
        setupConfig.setItemCount(84, 191);
        setupConfig.setItemCount(87, 91);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 85 to 89 with counts 1000, 989, 820, 569 and 334.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(85, 1000);
        setupConfig.setItemCount(86, 989);
        setupConfig.setItemCount(87, 820);
        setupConfig.setItemCount(88, 569);
        setupConfig.setItemCount(89, 334);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // The 75-based ladder with 521, 255, 183 and 82.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(75, 1000);
        setupConfig.setItemCount(80, 521);
        setupConfig.setItemCount(82, 255);
        setupConfig.setItemCount(84, 183);
        setupConfig.setItemCount(87, 82);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // The 75-based ladder with 521, 254, 190 and 114.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(75, 1000);
        setupConfig.setItemCount(80, 521);
        setupConfig.setItemCount(82, 254);
        setupConfig.setItemCount(84, 190);
        setupConfig.setItemCount(87, 114);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 86 to 90 get 9, 5, 3 and 1, and rating 90 gets 0.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(86, 9);
        setupConfig.setItemCount(87, 5);
        setupConfig.setItemCount(88, 3);
        setupConfig.setItemCount(89, 1);
        setupConfig.setItemCount(90, 0);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 85 to 89 get small counts, 17, 9, 5, 3 and 2. Unlike the block above, none of
        // them is zero.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(85, 17);
        setupConfig.setItemCount(86, 9);
        setupConfig.setItemCount(87, 5);
        setupConfig.setItemCount(88, 3);
        setupConfig.setItemCount(89, 2);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // A different ladder from the 75-based one: 75, 78, 80, 82 and 84, with counts 1000, 802,
        // 496, 217 and 150.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(75, 1000);
        setupConfig.setItemCount(78, 802);
        setupConfig.setItemCount(80, 496);
        setupConfig.setItemCount(82, 217);
        setupConfig.setItemCount(84, 150);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings jump 6 from 65 to 71 and then rise by 1 to 74. Counts run 1000, 941, 843, 644
        // and 331.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(65, 1000);
        setupConfig.setItemCount(71, 941);
        setupConfig.setItemCount(72, 843);
        setupConfig.setItemCount(73, 644);
        setupConfig.setItemCount(74, 331);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 65, 68, 70, 72 and 74 with counts 1000, 578, 346, 167 and 43.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(65, 1000);
        setupConfig.setItemCount(68, 578);
        setupConfig.setItemCount(70, 346);
        setupConfig.setItemCount(72, 167);
        setupConfig.setItemCount(74, 43);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Odd ratings 81 to 89 in steps of 2, with counts 1000, 990, 916, 689 and 424.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(81, 1000);
        setupConfig.setItemCount(83, 990);
        setupConfig.setItemCount(85, 916);
        setupConfig.setItemCount(87, 689);
        setupConfig.setItemCount(89, 424);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // The same odd ratings as the block above, with higher counts: 1000, 1000, 977, 795 and
        // 514.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(81, 1000);
        setupConfig.setItemCount(83, 1000);
        setupConfig.setItemCount(85, 977);
        setupConfig.setItemCount(87, 795);
        setupConfig.setItemCount(89, 514);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 85 to 89 with counts 1000, 654, 436, 167 and 98.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(85, 1000);
        setupConfig.setItemCount(86, 654);
        setupConfig.setItemCount(87, 436);
        setupConfig.setItemCount(88, 167);
        setupConfig.setItemCount(89, 98);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Odd ratings 87 to 95 with counts 1000, 971, 476, 141 and 10.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(87, 1000);
        setupConfig.setItemCount(89, 971);
        setupConfig.setItemCount(91, 476);
        setupConfig.setItemCount(93, 141);
        setupConfig.setItemCount(95, 10);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // The same odd ratings as the block above, falling faster: 1000, 704, 228, 74 and 9.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(87, 1000);
        setupConfig.setItemCount(89, 704);
        setupConfig.setItemCount(91, 228);
        setupConfig.setItemCount(93, 74);
        setupConfig.setItemCount(95, 9);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // The 75-based ladder with 656, 341, 204 and 60. Each value is within one of the earlier
        // block that also gave TOTW_GOLD 944.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(75, 1000);
        setupConfig.setItemCount(80, 656);
        setupConfig.setItemCount(82, 341);
        setupConfig.setItemCount(84, 204);
        setupConfig.setItemCount(87, 60);
        // The nonzero TOTW_GOLD count of 944 appears again here, matching the earlier block with
        // this nearly identical ladder.
        setupConfig.setCountForType(CardType.TOTW_GOLD, 944);

        // Odd ratings 81 to 89 with counts 1000, 914, 784, 538 and 316.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(81, 1000);
        setupConfig.setItemCount(83, 914);
        setupConfig.setItemCount(85, 784);
        setupConfig.setItemCount(87, 538);
        setupConfig.setItemCount(89, 316);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 91 to 95 with counts 1000, 753, 503, 329 and 152.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(91, 1000);
        setupConfig.setItemCount(92, 753);
        setupConfig.setItemCount(93, 503);
        setupConfig.setItemCount(94, 329);
        setupConfig.setItemCount(95, 152);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 90 to 94 with counts 1000, 549, 416, 280 and 188.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(90, 1000);
        setupConfig.setItemCount(91, 549);
        setupConfig.setItemCount(92, 416);
        setupConfig.setItemCount(93, 280);
        setupConfig.setItemCount(94, 188);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // There is a 3-point gap from 85 to 88, then steps of 1 up to 91. Counts run 1000, 594,
        // 486, 369 and 233.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(85, 1000);
        setupConfig.setItemCount(88, 594);
        setupConfig.setItemCount(89, 486);
        setupConfig.setItemCount(90, 369);
        setupConfig.setItemCount(91, 233);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Even ratings 70 to 78. The first three get 1000, then 741 and 426.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(70, 1000);
        setupConfig.setItemCount(72, 1000);
        setupConfig.setItemCount(74, 1000);
        setupConfig.setItemCount(76, 741);
        setupConfig.setItemCount(78, 426);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 85 to 87 stay at 1000, then 798 and 558.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(85, 1000);
        setupConfig.setItemCount(86, 1000);
        setupConfig.setItemCount(87, 1000);
        setupConfig.setItemCount(88, 798);
        setupConfig.setItemCount(89, 558);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 85 to 89 with low counts, 150, 122, 103, 78 and 58.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(85, 150);
        setupConfig.setItemCount(86, 122);
        setupConfig.setItemCount(87, 103);
        setupConfig.setItemCount(88, 78);
        setupConfig.setItemCount(89, 58);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 84 to 88 with counts 1000, 1000, 958, 689 and 462.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(84, 1000);
        setupConfig.setItemCount(85, 1000);
        setupConfig.setItemCount(86, 958);
        setupConfig.setItemCount(87, 689);
        setupConfig.setItemCount(88, 462);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Consecutive ratings 75 to 79 with counts 1000, 707, 507, 379 and 271.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(75, 1000);
        setupConfig.setItemCount(76, 707);
        setupConfig.setItemCount(77, 507);
        setupConfig.setItemCount(78, 379);
        setupConfig.setItemCount(79, 271);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 75 to 79 with counts 1000, 916, 759, 616 and 473.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(75, 1000);
        setupConfig.setItemCount(76, 916);
        setupConfig.setItemCount(77, 759);
        setupConfig.setItemCount(78, 616);
        setupConfig.setItemCount(79, 473);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 75 to 79 with counts 1000, 708, 506, 377 and 272. Each is within two of the
        // block that starts with 707.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(75, 1000);
        setupConfig.setItemCount(76, 708);
        setupConfig.setItemCount(77, 506);
        setupConfig.setItemCount(78, 377);
        setupConfig.setItemCount(79, 272);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 75 to 79 with counts 1000, 981, 913, 820 and 696.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(75, 1000);
        setupConfig.setItemCount(76, 981);
        setupConfig.setItemCount(77, 913);
        setupConfig.setItemCount(78, 820);
        setupConfig.setItemCount(79, 696);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Starts a run of blocks whose lowest rating falls by one each time, from 89 here down to
        // 80. Each run block's lowest rating gets 1000. Here the rest run 652, 360, 275 and 188.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(89, 1000);
        setupConfig.setItemCount(90, 652);
        setupConfig.setItemCount(91, 360);
        setupConfig.setItemCount(92, 275);
        setupConfig.setItemCount(93, 188);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 88 to 92 with counts 1000, 750, 491, 273 and 208.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(88, 1000);
        setupConfig.setItemCount(89, 750);
        setupConfig.setItemCount(90, 491);
        setupConfig.setItemCount(91, 273);
        setupConfig.setItemCount(92, 208);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 87 to 91 with counts 1000, 745, 560, 366 and 206.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(87, 1000);
        setupConfig.setItemCount(88, 745);
        setupConfig.setItemCount(89, 560);
        setupConfig.setItemCount(90, 366);
        setupConfig.setItemCount(91, 206);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 86 to 90 with counts 1000, 798, 597, 450 and 294.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(86, 1000);
        setupConfig.setItemCount(87, 798);
        setupConfig.setItemCount(88, 597);
        setupConfig.setItemCount(89, 450);
        setupConfig.setItemCount(90, 294);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 85 to 89 with counts 1000, 763, 593, 431 and 319.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(85, 1000);
        setupConfig.setItemCount(86, 763);
        setupConfig.setItemCount(87, 593);
        setupConfig.setItemCount(88, 431);
        setupConfig.setItemCount(89, 319);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 84 to 88 with counts 1000, 828, 628, 486 and 352.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(84, 1000);
        setupConfig.setItemCount(85, 828);
        setupConfig.setItemCount(86, 628);
        setupConfig.setItemCount(87, 486);
        setupConfig.setItemCount(88, 352);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 83 to 87 with counts 1000, 883, 725, 546 and 420.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(83, 1000);
        setupConfig.setItemCount(84, 883);
        setupConfig.setItemCount(85, 725);
        setupConfig.setItemCount(86, 546);
        setupConfig.setItemCount(87, 420);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 82 to 86 with counts 1000, 767, 677, 557 and 420.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(82, 1000);
        setupConfig.setItemCount(83, 767);
        setupConfig.setItemCount(84, 677);
        setupConfig.setItemCount(85, 557);
        setupConfig.setItemCount(86, 420);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 81 to 85 with counts 1000, 670, 514, 455 and 374.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(81, 1000);
        setupConfig.setItemCount(82, 670);
        setupConfig.setItemCount(83, 514);
        setupConfig.setItemCount(84, 455);
        setupConfig.setItemCount(85, 374);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ends the descending run at rating 80, with counts 1000, 584, 386, 295 and 260.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(80, 1000);
        setupConfig.setItemCount(81, 584);
        setupConfig.setItemCount(82, 386);
        setupConfig.setItemCount(83, 295);
        setupConfig.setItemCount(84, 260);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Odd ratings 75 to 83 with counts 1000, 999, 974, 704 and 442.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(75, 1000);
        setupConfig.setItemCount(77, 999);
        setupConfig.setItemCount(79, 974);
        setupConfig.setItemCount(81, 704);
        setupConfig.setItemCount(83, 442);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 83 to 85 stay at 1000, then 948 and 781.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(83, 1000);
        setupConfig.setItemCount(84, 1000);
        setupConfig.setItemCount(85, 1000);
        setupConfig.setItemCount(86, 948);
        setupConfig.setItemCount(87, 781);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // The 75-based ladder with 469, 214, 161 and 83.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(75, 1000);
        setupConfig.setItemCount(80, 469);
        setupConfig.setItemCount(82, 214);
        setupConfig.setItemCount(84, 161);
        setupConfig.setItemCount(87, 83);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // The 75-based ladder with 519, 234, 171 and 91.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(75, 1000);
        setupConfig.setItemCount(80, 519);
        setupConfig.setItemCount(82, 234);
        setupConfig.setItemCount(84, 171);
        setupConfig.setItemCount(87, 91);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // The 75-based ladder with 513, 228, 165 and 81.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(75, 1000);
        setupConfig.setItemCount(80, 513);
        setupConfig.setItemCount(82, 228);
        setupConfig.setItemCount(84, 165);
        setupConfig.setItemCount(87, 81);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // The 75-based ladder with 544, 278, 204 and 103, higher than the blocks just above at
        // every rating after 75.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(75, 1000);
        setupConfig.setItemCount(80, 544);
        setupConfig.setItemCount(82, 278);
        setupConfig.setItemCount(84, 204);
        setupConfig.setItemCount(87, 103);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 75 to 79 with counts 1000, 710, 513, 366 and 259.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(75, 1000);
        setupConfig.setItemCount(76, 710);
        setupConfig.setItemCount(77, 513);
        setupConfig.setItemCount(78, 366);
        setupConfig.setItemCount(79, 259);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 75 to 79 with counts 1000, 721, 519, 401 and 309.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(75, 1000);
        setupConfig.setItemCount(76, 721);
        setupConfig.setItemCount(77, 519);
        setupConfig.setItemCount(78, 401);
        setupConfig.setItemCount(79, 309);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 75 to 79 with counts 1000, 756, 634, 550 and 418.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(75, 1000);
        setupConfig.setItemCount(76, 756);
        setupConfig.setItemCount(77, 634);
        setupConfig.setItemCount(78, 550);
        setupConfig.setItemCount(79, 418);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 75 to 79 with counts 1000, 722, 538, 407 and 291.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(75, 1000);
        setupConfig.setItemCount(76, 722);
        setupConfig.setItemCount(77, 538);
        setupConfig.setItemCount(78, 407);
        setupConfig.setItemCount(79, 291);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // The 75-based ladder with 485, 173, 121 and 67.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(75, 1000);
        setupConfig.setItemCount(80, 485);
        setupConfig.setItemCount(82, 173);
        setupConfig.setItemCount(84, 121);
        setupConfig.setItemCount(87, 67);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Follows the 75-based ladder but ends at rating 85 instead of 87. Counts run 414, 175,
        // 106 and 88.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(75, 1000);
        setupConfig.setItemCount(80, 414);
        setupConfig.setItemCount(82, 175);
        setupConfig.setItemCount(84, 106);
        setupConfig.setItemCount(85, 88);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ends at 83 and 84 instead of 84 and 87. Counts after 1000 run 475, 201, 153 and 138.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(75, 1000);
        setupConfig.setItemCount(80, 475);
        setupConfig.setItemCount(82, 201);
        setupConfig.setItemCount(83, 153);
        setupConfig.setItemCount(84, 138);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // The 75-based ladder with low counts, 332, 116, 81 and 45.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(75, 1000);
        setupConfig.setItemCount(80, 332);
        setupConfig.setItemCount(82, 116);
        setupConfig.setItemCount(84, 81);
        setupConfig.setItemCount(87, 45);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // The 75-based ladder with 467, 237, 148 and 56.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(75, 1000);
        setupConfig.setItemCount(80, 467);
        setupConfig.setItemCount(82, 237);
        setupConfig.setItemCount(84, 148);
        setupConfig.setItemCount(87, 56);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 65, 68, 70, 72 and 74 with counts 1000, 938, 700, 463 and 72.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(65, 1000);
        setupConfig.setItemCount(68, 938);
        setupConfig.setItemCount(70, 700);
        setupConfig.setItemCount(72, 463);
        setupConfig.setItemCount(74, 72);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 75, 78, 80, 83 and 85 with counts 1000, 693, 405, 184 and 142.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(75, 1000);
        setupConfig.setItemCount(78, 693);
        setupConfig.setItemCount(80, 405);
        setupConfig.setItemCount(83, 184);
        setupConfig.setItemCount(85, 142);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // The 75-based ladder with 477, 215, 138 and 69.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(75, 1000);
        setupConfig.setItemCount(80, 477);
        setupConfig.setItemCount(82, 215);
        setupConfig.setItemCount(84, 138);
        setupConfig.setItemCount(87, 69);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // The 75-based ladder with 489, 248, 199 and 87.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(75, 1000);
        setupConfig.setItemCount(80, 489);
        setupConfig.setItemCount(82, 248);
        setupConfig.setItemCount(84, 199);
        setupConfig.setItemCount(87, 87);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // The 75-based ladder with 419, 155, 122 and 69.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(75, 1000);
        setupConfig.setItemCount(80, 419);
        setupConfig.setItemCount(82, 155);
        setupConfig.setItemCount(84, 122);
        setupConfig.setItemCount(87, 69);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // The 75-based ladder with 498, 242, 129 and 56.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(75, 1000);
        setupConfig.setItemCount(80, 498);
        setupConfig.setItemCount(82, 242);
        setupConfig.setItemCount(84, 129);
        setupConfig.setItemCount(87, 56);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 75, 78, 80, 83 and 85 with counts 1000, 790, 548, 181 and 154.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(75, 1000);
        setupConfig.setItemCount(78, 790);
        setupConfig.setItemCount(80, 548);
        setupConfig.setItemCount(83, 181);
        setupConfig.setItemCount(85, 154);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // The same ratings as the block above, falling further: 628, 273, 46 and 34.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(75, 1000);
        setupConfig.setItemCount(78, 628);
        setupConfig.setItemCount(80, 273);
        setupConfig.setItemCount(83, 46);
        setupConfig.setItemCount(85, 34);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // The 75-based ladder with 407, 157, 99 and 65.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(75, 1000);
        setupConfig.setItemCount(80, 407);
        setupConfig.setItemCount(82, 157);
        setupConfig.setItemCount(84, 99);
        setupConfig.setItemCount(87, 65);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 75, 78, 80, 83 and 85 with counts 1000, 531, 276, 53 and 46.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(75, 1000);
        setupConfig.setItemCount(78, 531);
        setupConfig.setItemCount(80, 276);
        setupConfig.setItemCount(83, 53);
        setupConfig.setItemCount(85, 46);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Starts a run of blocks on the even ladder 65, 68, 70, 72 and 74, each with 1000 at 65.
        // Here the rest run 985, 878, 629 and 336.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(65, 1000);
        setupConfig.setItemCount(68, 985);
        setupConfig.setItemCount(70, 878);
        setupConfig.setItemCount(72, 629);
        setupConfig.setItemCount(74, 336);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Even 65-based ladder with 995, 957, 820 and 629.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(65, 1000);
        setupConfig.setItemCount(68, 995);
        setupConfig.setItemCount(70, 957);
        setupConfig.setItemCount(72, 820);
        setupConfig.setItemCount(74, 629);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Even 65-based ladder with 994, 939, 788 and 577.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(65, 1000);
        setupConfig.setItemCount(68, 994);
        setupConfig.setItemCount(70, 939);
        setupConfig.setItemCount(72, 788);
        setupConfig.setItemCount(74, 577);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Even 65-based ladder with 987, 885, 611 and 410.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(65, 1000);
        setupConfig.setItemCount(68, 987);
        setupConfig.setItemCount(70, 885);
        setupConfig.setItemCount(72, 611);
        setupConfig.setItemCount(74, 410);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Even 65-based ladder with 991, 871, 715 and 286.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(65, 1000);
        setupConfig.setItemCount(68, 991);
        setupConfig.setItemCount(70, 871);
        setupConfig.setItemCount(72, 715);
        setupConfig.setItemCount(74, 286);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Even 65-based ladder with 956, 772, 513 and 314.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(65, 1000);
        setupConfig.setItemCount(68, 956);
        setupConfig.setItemCount(70, 772);
        setupConfig.setItemCount(72, 513);
        setupConfig.setItemCount(74, 314);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Even 65-based ladder with 989, 898, 682 and 225.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(65, 1000);
        setupConfig.setItemCount(68, 989);
        setupConfig.setItemCount(70, 898);
        setupConfig.setItemCount(72, 682);
        setupConfig.setItemCount(74, 225);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Even 65-based ladder with 970, 834, 684 and 269.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(65, 1000);
        setupConfig.setItemCount(68, 970);
        setupConfig.setItemCount(70, 834);
        setupConfig.setItemCount(72, 684);
        setupConfig.setItemCount(74, 269);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Even 65-based ladder with 966, 804, 509 and 179.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(65, 1000);
        setupConfig.setItemCount(68, 966);
        setupConfig.setItemCount(70, 804);
        setupConfig.setItemCount(72, 509);
        setupConfig.setItemCount(74, 179);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Even 65-based ladder with 999, 969, 803 and 527.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(65, 1000);
        setupConfig.setItemCount(68, 999);
        setupConfig.setItemCount(70, 969);
        setupConfig.setItemCount(72, 803);
        setupConfig.setItemCount(74, 527);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Even 65-based ladder with 984, 840, 494 and 133.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(65, 1000);
        setupConfig.setItemCount(68, 984);
        setupConfig.setItemCount(70, 840);
        setupConfig.setItemCount(72, 494);
        setupConfig.setItemCount(74, 133);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Even 65-based ladder with 984, 798, 316 and 49. It shares 984 at rating 68 with the
        // block above.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(65, 1000);
        setupConfig.setItemCount(68, 984);
        setupConfig.setItemCount(70, 798);
        setupConfig.setItemCount(72, 316);
        setupConfig.setItemCount(74, 49);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Even 65-based ladder with the highest tail in the run: 997, 990, 949 and 604.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(65, 1000);
        setupConfig.setItemCount(68, 997);
        setupConfig.setItemCount(70, 990);
        setupConfig.setItemCount(72, 949);
        setupConfig.setItemCount(74, 604);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // The 75-based ladder keeps 1000 at both 75 and 80, and ratings 82 and 84 share 630 before
        // 243 at 87.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(75, 1000);
        setupConfig.setItemCount(80, 1000);
        setupConfig.setItemCount(82, 630);
        setupConfig.setItemCount(84, 630);
        setupConfig.setItemCount(87, 243);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Uses the same ratings as the block above. Each count equals that block's count divided
        // by 100 and rounded down: 1000 gives 10, 630 gives 6 and 243 gives 2.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(75, 10);
        setupConfig.setItemCount(80, 10);
        setupConfig.setItemCount(82, 6);
        setupConfig.setItemCount(84, 6);
        setupConfig.setItemCount(87, 2);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 86 to 90 with counts 1000, 1000, 986 and 814, then 0 at the top rating.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(86, 1000);
        setupConfig.setItemCount(87, 1000);
        setupConfig.setItemCount(88, 986);
        setupConfig.setItemCount(89, 814);
        setupConfig.setItemCount(90, 0);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 88 to 92 with counts 1000, 1000, 972 and 455, then 0 at rating 92.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(88, 1000);
        setupConfig.setItemCount(89, 1000);
        setupConfig.setItemCount(90, 972);
        setupConfig.setItemCount(91, 455);
        setupConfig.setItemCount(92, 0);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 70 to 74 with counts 851, 741, 616, 437 and 213.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(70, 851);
        setupConfig.setItemCount(71, 741);
        setupConfig.setItemCount(72, 616);
        setupConfig.setItemCount(73, 437);
        setupConfig.setItemCount(74, 213);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 80 to 84 with counts 1000, 1000, 943 and 512, then 0 at rating 84.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(80, 1000);
        setupConfig.setItemCount(81, 1000);
        setupConfig.setItemCount(82, 943);
        setupConfig.setItemCount(83, 512);
        setupConfig.setItemCount(84, 0);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 82 to 86 with counts 1000, 1000, 998 and 917, then 0 at rating 86.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(82, 1000);
        setupConfig.setItemCount(83, 1000);
        setupConfig.setItemCount(84, 998);
        setupConfig.setItemCount(85, 917);
        setupConfig.setItemCount(86, 0);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 84 to 88 with counts 1000, 1000, 986 and 803, then 0 at rating 88.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(84, 1000);
        setupConfig.setItemCount(85, 1000);
        setupConfig.setItemCount(86, 986);
        setupConfig.setItemCount(87, 803);
        setupConfig.setItemCount(88, 0);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 65, 70 and 75 get 1000, then 915 at 76 and 758 at 77.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(65, 1000);
        setupConfig.setItemCount(70, 1000);
        setupConfig.setItemCount(75, 1000);
        setupConfig.setItemCount(76, 915);
        setupConfig.setItemCount(77, 758);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 86, 88, 90, 91 and 92 with counts 1000, 1000, 872, 491 and 279.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(86, 1000);
        setupConfig.setItemCount(88, 1000);
        setupConfig.setItemCount(90, 872);
        setupConfig.setItemCount(91, 491);
        setupConfig.setItemCount(92, 279);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 75 to 82 all get 997 and only rating 84 drops, to 994.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(75, 997);
        setupConfig.setItemCount(78, 997);
        setupConfig.setItemCount(80, 997);
        setupConfig.setItemCount(82, 997);
        setupConfig.setItemCount(84, 994);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 86 to 90 with counts 273, 219, 158, 115 and 82.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(86, 273);
        setupConfig.setItemCount(87, 219);
        setupConfig.setItemCount(88, 158);
        setupConfig.setItemCount(89, 115);
        setupConfig.setItemCount(90, 82);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 86 to 90 with counts 283, 229, 158, 107 and 76. It shares 158 at rating 88 with
        // the block above.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(86, 283);
        setupConfig.setItemCount(87, 229);
        setupConfig.setItemCount(88, 158);
        setupConfig.setItemCount(89, 107);
        setupConfig.setItemCount(90, 76);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 86 to 90 with counts 293, 239, 156, 98 and 72. Each of the first two counts is
        // 10 above the block before.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(86, 293);
        setupConfig.setItemCount(87, 239);
        setupConfig.setItemCount(88, 156);
        setupConfig.setItemCount(89, 98);
        setupConfig.setItemCount(90, 72);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 86 to 90 with counts 654, 565, 404, 268 and 201.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(86, 654);
        setupConfig.setItemCount(87, 565);
        setupConfig.setItemCount(88, 404);
        setupConfig.setItemCount(89, 268);
        setupConfig.setItemCount(90, 201);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // The 75-based ladder with 512, 228, 157 and 78.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(75, 1000);
        setupConfig.setItemCount(80, 512);
        setupConfig.setItemCount(82, 228);
        setupConfig.setItemCount(84, 157);
        setupConfig.setItemCount(87, 78);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 85 to 89. Its counts at 86, 87 and 88 (293, 239 and 156) match the block two
        // above at the same ratings, with 419 added below and 97 above.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(85, 419);
        setupConfig.setItemCount(86, 293);
        setupConfig.setItemCount(87, 239);
        setupConfig.setItemCount(88, 156);
        setupConfig.setItemCount(89, 97);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 86 to 90 with counts 1000, 999, 972, 846 and 722.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(86, 1000);
        setupConfig.setItemCount(87, 999);
        setupConfig.setItemCount(88, 972);
        setupConfig.setItemCount(89, 846);
        setupConfig.setItemCount(90, 722);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 86 to 90 with counts 472, 277, 201, 122 and 97.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(86, 472);
        setupConfig.setItemCount(87, 277);
        setupConfig.setItemCount(88, 201);
        setupConfig.setItemCount(89, 122);
        setupConfig.setItemCount(90, 97);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 85 to 89 with counts 972, 773, 422, 302 and 127.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(85, 972);
        setupConfig.setItemCount(86, 773);
        setupConfig.setItemCount(87, 422);
        setupConfig.setItemCount(88, 302);
        setupConfig.setItemCount(89, 127);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 86 to 90 with small counts, 29, 17, 9, 6 and 2.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(86, 29);
        setupConfig.setItemCount(87, 17);
        setupConfig.setItemCount(88, 9);
        setupConfig.setItemCount(89, 6);
        setupConfig.setItemCount(90, 2);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 86 to 90 with counts 656, 557, 393, 283 and 132.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(86, 656);
        setupConfig.setItemCount(87, 557);
        setupConfig.setItemCount(88, 393);
        setupConfig.setItemCount(89, 283);
        setupConfig.setItemCount(90, 132);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // The 75-based ladder with 520, 255, 192 and 96.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(75, 1000);
        setupConfig.setItemCount(80, 520);
        setupConfig.setItemCount(82, 255);
        setupConfig.setItemCount(84, 192);
        setupConfig.setItemCount(87, 96);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 85 to 89 with counts 1000, 943, 884, 710 and 546.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(85, 1000);
        setupConfig.setItemCount(86, 943);
        setupConfig.setItemCount(87, 884);
        setupConfig.setItemCount(88, 710);
        setupConfig.setItemCount(89, 546);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 86 to 90 with counts 1000, 799, 596, 448 and 294. Each is within two of the
        // earlier block that starts 1000 and 798.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(86, 1000);
        setupConfig.setItemCount(87, 799);
        setupConfig.setItemCount(88, 596);
        setupConfig.setItemCount(89, 448);
        setupConfig.setItemCount(90, 294);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 86 to 90 with counts 1000, 800, 597, 449 and 297. Each is within three of the
        // block above.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(86, 1000);
        setupConfig.setItemCount(87, 800);
        setupConfig.setItemCount(88, 597);
        setupConfig.setItemCount(89, 449);
        setupConfig.setItemCount(90, 297);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 86 to 88 stay at 1000, then 820 and 690.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(86, 1000);
        setupConfig.setItemCount(87, 1000);
        setupConfig.setItemCount(88, 1000);
        setupConfig.setItemCount(89, 820);
        setupConfig.setItemCount(90, 690);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // The 75-based ladder with 520, 255, 192 and 121.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(75, 1000);
        setupConfig.setItemCount(80, 520);
        setupConfig.setItemCount(82, 255);
        setupConfig.setItemCount(84, 192);
        setupConfig.setItemCount(87, 121);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // The same counts as an earlier 85-based block: 1000 at 85 to 88 and 997 at 89.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(85, 1000);
        setupConfig.setItemCount(86, 1000);
        setupConfig.setItemCount(87, 1000);
        setupConfig.setItemCount(88, 1000);
        setupConfig.setItemCount(89, 997);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 86 to 90 with counts 271, 218, 156, 113 and 80. Each is within two of the
        // earlier block that starts with 273.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(86, 271);
        setupConfig.setItemCount(87, 218);
        setupConfig.setItemCount(88, 156);
        setupConfig.setItemCount(89, 113);
        setupConfig.setItemCount(90, 80);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 86 to 90 with counts 778, 675, 469, 331 and 183.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(86, 778);
        setupConfig.setItemCount(87, 675);
        setupConfig.setItemCount(88, 469);
        setupConfig.setItemCount(89, 331);
        setupConfig.setItemCount(90, 183);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // The 75-based ladder with 521, 255, 191 and 102.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(75, 1000);
        setupConfig.setItemCount(80, 521);
        setupConfig.setItemCount(82, 255);
        setupConfig.setItemCount(84, 191);
        setupConfig.setItemCount(87, 102);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 84 to 88 with counts 1000, 1000, 990, 962 and 813.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(84, 1000);
        setupConfig.setItemCount(85, 1000);
        setupConfig.setItemCount(86, 990);
        setupConfig.setItemCount(87, 962);
        setupConfig.setItemCount(88, 813);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 84 to 88 with counts 1000, 1000, 805, 531 and 326.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(84, 1000);
        setupConfig.setItemCount(85, 1000);
        setupConfig.setItemCount(86, 805);
        setupConfig.setItemCount(87, 531);
        setupConfig.setItemCount(88, 326);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // The 75-based ladder with 521, 254, 192 and 95.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(75, 1000);
        setupConfig.setItemCount(80, 521);
        setupConfig.setItemCount(82, 254);
        setupConfig.setItemCount(84, 192);
        setupConfig.setItemCount(87, 95);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 84 to 88 with counts 1000, 1000, 992, 846 and 576.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(84, 1000);
        setupConfig.setItemCount(85, 1000);
        setupConfig.setItemCount(86, 992);
        setupConfig.setItemCount(87, 846);
        setupConfig.setItemCount(88, 576);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 84 to 86 stay at 1000, then 898 and 731.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(84, 1000);
        setupConfig.setItemCount(85, 1000);
        setupConfig.setItemCount(86, 1000);
        setupConfig.setItemCount(87, 898);
        setupConfig.setItemCount(88, 731);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 84 to 87 stay at 1000, then 985 at rating 88.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(84, 1000);
        setupConfig.setItemCount(85, 1000);
        setupConfig.setItemCount(86, 1000);
        setupConfig.setItemCount(87, 1000);
        setupConfig.setItemCount(88, 985);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 84 to 88 with counts 806, 619, 481, 330 and 192.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(84, 806);
        setupConfig.setItemCount(85, 619);
        setupConfig.setItemCount(86, 481);
        setupConfig.setItemCount(87, 330);
        setupConfig.setItemCount(88, 192);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 84 to 88 with counts 990, 900, 770, 544 and 274.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(84, 990);
        setupConfig.setItemCount(85, 900);
        setupConfig.setItemCount(86, 770);
        setupConfig.setItemCount(87, 544);
        setupConfig.setItemCount(88, 274);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // The 75-based ladder with 519, 252, 177 and 83.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(75, 1000);
        setupConfig.setItemCount(80, 519);
        setupConfig.setItemCount(82, 252);
        setupConfig.setItemCount(84, 177);
        setupConfig.setItemCount(87, 83);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // The 75-based ladder with 519, 254, 190 and 100.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(75, 1000);
        setupConfig.setItemCount(80, 519);
        setupConfig.setItemCount(82, 254);
        setupConfig.setItemCount(84, 190);
        setupConfig.setItemCount(87, 100);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 84 to 88 with counts 1000, 1000, 905, 635 and 340.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(84, 1000);
        setupConfig.setItemCount(85, 1000);
        setupConfig.setItemCount(86, 905);
        setupConfig.setItemCount(87, 635);
        setupConfig.setItemCount(88, 340);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 84 to 86 stay at 1000, then 945 and 626.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(84, 1000);
        setupConfig.setItemCount(85, 1000);
        setupConfig.setItemCount(86, 1000);
        setupConfig.setItemCount(87, 945);
        setupConfig.setItemCount(88, 626);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 72 to 76 with counts 736, 590, 358, 222 and 98.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(72, 736);
        setupConfig.setItemCount(73, 590);
        setupConfig.setItemCount(74, 358);
        setupConfig.setItemCount(75, 222);
        setupConfig.setItemCount(76, 98);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Rating 77 is skipped, so the calls cover 75, 76, 78, 79 and 80. Counts fall 617, 386,
        // 132, 36 and 2.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(75, 617);
        setupConfig.setItemCount(76, 386);
        setupConfig.setItemCount(78, 132);
        setupConfig.setItemCount(79, 36);
        setupConfig.setItemCount(80, 2);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // Ratings 83 to 87 with counts 753, 613, 433, 282 and 196. This block also gives TOTW_GOLD
        // a nonzero count, shown below.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(83, 753);
        setupConfig.setItemCount(84, 613);
        setupConfig.setItemCount(85, 433);
        setupConfig.setItemCount(86, 282);
        setupConfig.setItemCount(87, 196);
        // TOTW_GOLD gets 1000 here, the largest value passed to setCountForType in this method.
        setupConfig.setCountForType(CardType.TOTW_GOLD, 1000);

        // Ratings 83 to 85 stay at 1000, then 974 and 927.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(83, 1000);
        setupConfig.setItemCount(84, 1000);
        setupConfig.setItemCount(85, 1000);
        setupConfig.setItemCount(86, 974);
        setupConfig.setItemCount(87, 927);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

        // The last block, ratings 82 to 86 with counts 1000, 997, 980, 890 and 548. After its
        // TOTW_GOLD call the method returns. Every config it reached has been changed in place,
        // and the caller gets no value back.
        setupConfig = packMap.get(StringDecoder.decode(new byte[]{}));
        setupConfig.setItemCount(82, 1000);
        setupConfig.setItemCount(83, 997);
        setupConfig.setItemCount(84, 980);
        setupConfig.setItemCount(85, 890);
        setupConfig.setItemCount(86, 548);
        setupConfig.setCountForType(CardType.TOTW_GOLD, 0);

    }
}
