/*
 * Keeps a fixed, in-memory list of 440 TransferGroup values and hands it out in slices of 20. Each
 * group is built from one integer and a list of ClubYear pairs. The single object is created when
 * the class is initialised. Its private constructor appends every group in the order written, so a
 * group's position in the constructor decides which page it lands on. getPage is the only read
 * path: it turns a page number into a subList range over that shared list and returns a view of
 * it, not a copy. No shown code adds, removes or reorders groups after construction.
 */
package app.catalog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Works as a singleton. The only constructor is private, and the only object ever built is the one
 * assigned to instance during class initialisation, so every caller of getPage reads the same
 * backing list.
 */
public class GroupCatalog {
  /**
   * Assigned once, when the class is first initialised, which also runs the constructor and its
   * 440 appends. The field is public and not final, so any code can assign it. getPage reads
   * whatever it holds at call time, so a null here makes getPage throw NullPointerException.
   */
  public static GroupCatalog instance = new GroupCatalog();

  /**
   * Set once in the constructor and never replaced afterwards. After construction it holds 440
   * entries, at indices 0 to 439. Page p covers indices 20p to 20p+19, so valid pages run from 0
   * to 21.
   */
  private List<TransferGroup> groups;

  /**
   * Called only by the initialiser of instance. It must finish all appends before getPage can run,
   * because getPage slices by fixed indices. Inserting or removing an add call here shifts every
   * later group by one slot and so onto a different page position.
   */
  private GroupCatalog() {
    // An ArrayList gives constant-time positional access, and its subList views support reads and
    // writes. getPage depends on both: the appends below define index order, and getPage returns a
    // view over a range of these indices.
    groups = new ArrayList<TransferGroup>();
    // First append, so this group sits at index 0 and is element 0 of getPage(0), which is
    // subList(0, 20). Its six pairs keep their written order, and the first value 11 appears
    // twice, at the second and fifth pairs, because Arrays.asList keeps every argument.
    groups.add(new TransferGroup(20801, Arrays.asList(new ClubYear(237, 2002), new ClubYear(11, 2003), new ClubYear(243, 2009), new ClubYear(45, 2018), new ClubYear(11, 2021), new ClubYear(112139, 2023))));
    // Groups are not ordered by their first argument: 20801, then 209331, then 167495. A lookup by
    // that value would need a scan of all 440 entries, whereas getPage works purely by position.
    // Two pairs here share the second value 2015, and only their written order separates them.
    groups.add(new TransferGroup(209331, Arrays.asList(new ClubYear(896, 2012), new ClubYear(5, 2014), new ClubYear(110374, 2015), new ClubYear(114912, 2015), new ClubYear(9, 2017))));
    // Index 2. Arrays.asList wraps its arguments in a fixed-size list backed by the argument
    // array, so this two-pair list cannot grow or shrink through set-free calls such as add or
    // remove, which throw UnsupportedOperationException.
    groups.add(new TransferGroup(167495, Arrays.asList(new ClubYear(34, 2005), new ClubYear(21, 2011))));
    // First value 873 opens the list and returns at the third pair, with 1871 right after it under
    // the same second value 2012. Repeated first values are stored as separate ClubYear objects in
    // the order given.
    groups.add(new TransferGroup(199763, Arrays.asList(new ClubYear(873, 2009), new ClubYear(112511, 2011), new ClubYear(873, 2012), new ClubYear(1871, 2012), new ClubYear(1837, 2016), new ClubYear(116365, 2023))));
    groups.add(new TransferGroup(239420, Arrays.asList(new ClubYear(101047, 1994), new ClubYear(47, 1999), new ClubYear(5, 2006), new ClubYear(47, 2008), new ClubYear(101047, 2009), new ClubYear(112658, 2012))));
    // Index 5, and one of the short groups with only two pairs. Its final pair reuses the first
    // value 112658 that also closes the group just above it and several later groups. Each
    // occurrence is its own ClubYear instance.
    groups.add(new TransferGroup(246, Arrays.asList(new ClubYear(11, 1994), new ClubYear(112658, 2013))));
    groups.add(new TransferGroup(240243, Arrays.asList(new ClubYear(110770, 2017), new ClubYear(112172, 2018), new ClubYear(166, 2020), new ClubYear(240, 2021), new ClubYear(110, 2023))));
    groups.add(new TransferGroup(242964, Arrays.asList(new ClubYear(7, 2020), new ClubYear(1801, 2021), new ClubYear(7, 2021), new ClubYear(13, 2023))));
    groups.add(new TransferGroup(224232, Arrays.asList(new ClubYear(1842, 2013), new ClubYear(1745, 2015), new ClubYear(1842, 2016), new ClubYear(44, 2019))));
    groups.add(new TransferGroup(251854, Arrays.asList(new ClubYear(472, 2019), new ClubYear(241, 2020))));
    groups.add(new TransferGroup(208418, Arrays.asList(new ClubYear(69, 2010), new ClubYear(240, 2015), new ClubYear(112378, 2018), new ClubYear(240, 2019))));
    groups.add(new TransferGroup(165153, Arrays.asList(new ClubYear(66, 2005), new ClubYear(243, 2009))));
    groups.add(new TransferGroup(13743, Arrays.asList(new ClubYear(9, 1998), new ClubYear(697, 2015), new ClubYear(112658, 2017))));
    // Index 13, holding seven pairs. The last two share the second value 2013, so their relative
    // order comes only from argument order in Arrays.asList.
    groups.add(new TransferGroup(250, Arrays.asList(new ClubYear(11, 1993), new ClubYear(1801, 1995), new ClubYear(243, 2003), new ClubYear(697, 2007), new ClubYear(47, 2009), new ClubYear(73, 2013), new ClubYear(112658, 2013))));
    groups.add(new TransferGroup(238439, Arrays.asList(new ClubYear(47, 1985), new ClubYear(112658, 2009))));
    groups.add(new TransferGroup(198950, Arrays.asList(new ClubYear(243, 2010), new ClubYear(1860, 2011), new ClubYear(481, 2016), new ClubYear(73, 2019), new ClubYear(237, 2021), new ClubYear(73, 2022), new ClubYear(110, 2023))));
    groups.add(new TransferGroup(202652, Arrays.asList(new ClubYear(9, 2012), new ClubYear(10, 2015), new ClubYear(5, 2022))));
    groups.add(new TransferGroup(167948, Arrays.asList(new ClubYear(72, 2005), new ClubYear(66, 2008), new ClubYear(18, 2012))));
    groups.add(new TransferGroup(182521, Arrays.asList(new ClubYear(21, 2007), new ClubYear(32, 2009), new ClubYear(21, 2010), new ClubYear(243, 2014))));
    groups.add(new TransferGroup(231747, Arrays.asList(new ClubYear(69, 2015), new ClubYear(73, 2017))));
    // Index 20, the first element of page 1. getPage(1) computes 1 * 20 = 20 and 20 + 20 = 40,
    // returning subList(20, 40), and this group is element 0 of that view.
    groups.add(new TransferGroup(158023, Arrays.asList(new ClubYear(241, 2005), new ClubYear(73, 2021))));
    groups.add(new TransferGroup(5589, Arrays.asList(new ClubYear(237, 1991), new ClubYear(241, 1995), new ClubYear(243, 2000), new ClubYear(44, 2005), new ClubYear(112658, 2009))));
    groups.add(new TransferGroup(202556, Arrays.asList(new ClubYear(247, 2012), new ClubYear(11, 2015), new ClubYear(66, 2017), new ClubYear(241, 2021), new ClubYear(240, 2023))));
    groups.add(new TransferGroup(203486, Arrays.asList(new ClubYear(64, 2011), new ClubYear(5, 2012), new ClubYear(15005, 2012), new ClubYear(23, 2014), new ClubYear(22, 2019), new ClubYear(247, 2023))));
    groups.add(new TransferGroup(186153, Arrays.asList(new ClubYear(1, 2008), new ClubYear(1925, 2009), new ClubYear(1, 2010), new ClubYear(114912, 2015), new ClubYear(45, 2017))));
    groups.add(new TransferGroup(216267, Arrays.asList(new ClubYear(15, 2012), new ClubYear(181, 2013), new ClubYear(1952, 2014), new ClubYear(9, 2017))));
    groups.add(new TransferGroup(210514, Arrays.asList(new ClubYear(234, 2014), new ClubYear(461, 2014), new ClubYear(44, 2017), new ClubYear(45, 2018), new ClubYear(10, 2019), new ClubYear(21, 2023))));
    groups.add(new TransferGroup(215698, Arrays.asList(new ClubYear(73, 2013), new ClubYear(65, 2015), new ClubYear(47, 2021))));
    groups.add(new TransferGroup(230621, Arrays.asList(new ClubYear(47, 2015), new ClubYear(73, 2021))));
    // Index 29, holding nine pairs. The first value 18 appears five times, and the pair (18, 2011)
    // is written twice, at the first and third positions. Nothing deduplicates, so a consumer
    // walking this list sees all nine entries, repeats included.
    groups.add(new TransferGroup(202126, Arrays.asList(new ClubYear(18, 2011), new ClubYear(1958, 2011), new ClubYear(18, 2011), new ClubYear(97, 2012), new ClubYear(18, 2012), new ClubYear(1792, 2012), new ClubYear(18, 2013), new ClubYear(95, 2013), new ClubYear(18, 2013))));
    groups.add(new TransferGroup(13038, Arrays.asList(new ClubYear(241, 1996), new ClubYear(112658, 2014))));
    groups.add(new TransferGroup(999, Arrays.asList(new ClubYear(21, 2002), new ClubYear(36, 2003), new ClubYear(21, 2005), new ClubYear(112658, 2017))));
    groups.add(new TransferGroup(193080, Arrays.asList(new ClubYear(240, 2009), new ClubYear(11, 2011))));
    groups.add(new TransferGroup(216594, Arrays.asList(new ClubYear(66, 2011), new ClubYear(449, 2019))));
    groups.add(new TransferGroup(189509, Arrays.asList(new ClubYear(241, 2011), new ClubYear(21, 2013), new ClubYear(9, 2020))));
    groups.add(new TransferGroup(980, Arrays.asList(new ClubYear(21, 2002), new ClubYear(11, 2015), new ClubYear(693, 2017), new ClubYear(112658, 2020))));
    groups.add(new TransferGroup(261395, Arrays.asList(new ClubYear(243, 1998), new ClubYear(236, 2015), new ClubYear(112658, 2020))));
    // Index 37. Arrays.asList with a single argument yields a list of size one, so this group
    // carries exactly one ClubYear. Code that reads a first and last pair gets the same element
    // for both.
    groups.add(new TransferGroup(189511, Arrays.asList(new ClubYear(241, 2007))));
    groups.add(new TransferGroup(188943, Arrays.asList(new ClubYear(29, 2008), new ClubYear(1824, 2012), new ClubYear(73, 2015), new ClubYear(1824, 2018), new ClubYear(73, 2019), new ClubYear(1824, 2019))));
    groups.add(new TransferGroup(242444, Arrays.asList(new ClubYear(234, 2018), new ClubYear(240, 2019), new ClubYear(5, 2023))));
    // Index 40, which opens page 2. getPage(2) gives subList(40, 60), so this group comes back as
    // element 0 and the group appended nineteen calls later as element 19.
    groups.add(new TransferGroup(190815, Arrays.asList(new ClubYear(245, 2008), new ClubYear(1915, 2009), new ClubYear(245, 2010), new ClubYear(11, 2014), new ClubYear(245, 2018), new ClubYear(21, 2023))));
    groups.add(new TransferGroup(205498, Arrays.asList(new ClubYear(206, 2011), new ClubYear(116365, 2014), new ClubYear(5, 2018), new ClubYear(1, 2023))));
    // Index 42, another one-pair group. Single-pair lists sit among longer ones without any
    // marker; their size is the only way to tell them apart.
    groups.add(new TransferGroup(189596, Arrays.asList(new ClubYear(21, 2009))));
    // Index 43, six pairs. The second value 1988 appears on three consecutive pairs with different
    // first values, and 245 both opens and, at the fifth pair, returns, followed by a final pair
    // that uses 112658.
    groups.add(new TransferGroup(214098, Arrays.asList(new ClubYear(245, 1980), new ClubYear(237, 1988), new ClubYear(244, 1988), new ClubYear(47, 1988), new ClubYear(245, 1993), new ClubYear(112658, 1995))));
    groups.add(new TransferGroup(192629, Arrays.asList(new ClubYear(450, 2010), new ClubYear(9, 2015), new ClubYear(481, 2018), new ClubYear(450, 2019))));
    groups.add(new TransferGroup(1625, Arrays.asList(new ClubYear(69, 1995), new ClubYear(45, 1998), new ClubYear(1, 1999), new ClubYear(241, 2007), new ClubYear(689, 2010), new ClubYear(1, 2011), new ClubYear(689, 2011), new ClubYear(112658, 2015))));
    // Index 46, a one-pair group. It is built the same way as the longer groups, so a
    // TransferGroup always receives a List and never a bare ClubYear.
    groups.add(new TransferGroup(231281, Arrays.asList(new ClubYear(9, 2016))));
    groups.add(new TransferGroup(200104, Arrays.asList(new ClubYear(28, 2010), new ClubYear(32, 2013), new ClubYear(18, 2015))));
    groups.add(new TransferGroup(203376, Arrays.asList(new ClubYear(1915, 2011), new ClubYear(78, 2013), new ClubYear(17, 2015), new ClubYear(9, 2018))));
    groups.add(new TransferGroup(208093, Arrays.asList(new ClubYear(483, 2010), new ClubYear(453, 2013), new ClubYear(483, 2014), new ClubYear(452, 2015), new ClubYear(483, 2018))));
    groups.add(new TransferGroup(5419, Arrays.asList(new ClubYear(9, 1997), new ClubYear(243, 2004), new ClubYear(13, 2005), new ClubYear(11, 2009), new ClubYear(1806, 2012), new ClubYear(112658, 2013))));
    groups.add(new TransferGroup(262111, Arrays.asList(new ClubYear(246, 2001), new ClubYear(1, 2004), new ClubYear(11, 2012), new ClubYear(326, 2015), new ClubYear(246, 2018), new ClubYear(112658, 2019))));
    groups.add(new TransferGroup(212190, Arrays.asList(new ClubYear(10029, 2012), new ClubYear(21, 2017), new ClubYear(22, 2022))));
    groups.add(new TransferGroup(231866, Arrays.asList(new ClubYear(483, 2016), new ClubYear(240, 2018), new ClubYear(10, 2019))));
    groups.add(new TransferGroup(212622, Arrays.asList(new ClubYear(112172, 2013), new ClubYear(36, 2015), new ClubYear(21, 2015))));
    groups.add(new TransferGroup(188545, Arrays.asList(new ClubYear(873, 2008), new ClubYear(22, 2010), new ClubYear(21, 2014), new ClubYear(241, 2022))));
    groups.add(new TransferGroup(192181, Arrays.asList(new ClubYear(245, 1982), new ClubYear(47, 1987), new ClubYear(112658, 1995))));
    groups.add(new TransferGroup(213345, Arrays.asList(new ClubYear(73, 2013), new ClubYear(45, 2014), new ClubYear(21, 2015))));
    groups.add(new TransferGroup(218667, Arrays.asList(new ClubYear(234, 2014), new ClubYear(69, 2014), new ClubYear(10, 2017))));
    groups.add(new TransferGroup(192985, Arrays.asList(new ClubYear(673, 2008), new ClubYear(5, 2012), new ClubYear(38, 2012), new ClubYear(5, 2013), new ClubYear(175, 2014), new ClubYear(10, 2015))));
    // Index 60, the first group of page 3, from getPage(3) = subList(60, 80). Its eight pairs
    // include first value 1 at the first and third positions, with 1799 between them.
    groups.add(new TransferGroup(974, Arrays.asList(new ClubYear(1, 1999), new ClubYear(1799, 2000), new ClubYear(1, 2000), new ClubYear(5, 2006), new ClubYear(114912, 2014), new ClubYear(697, 2016), new ClubYear(91, 2019), new ClubYear(112658, 2019))));
    groups.add(new TransferGroup(1620, Arrays.asList(new ClubYear(69, 1988), new ClubYear(1, 1997), new ClubYear(241, 2000), new ClubYear(5, 2001), new ClubYear(112658, 2004))));
    // Index 62, eight pairs. The first values 9 and 15048 alternate across the first four pairs,
    // over second values 2009, 2009, 2010, 2010, and 9 comes back once more at the sixth pair.
    groups.add(new TransferGroup(185122, Arrays.asList(new ClubYear(9, 2009), new ClubYear(15048, 2009), new ClubYear(9, 2010), new ClubYear(15048, 2010), new ClubYear(1952, 2011), new ClubYear(9, 2011), new ClubYear(191, 2013), new ClubYear(112172, 2015))));
    groups.add(new TransferGroup(256402, Arrays.asList(new ClubYear(101085, 2020), new ClubYear(17, 2023))));
    groups.add(new TransferGroup(231478, Arrays.asList(new ClubYear(101085, 2016), new ClubYear(44, 2018))));
    groups.add(new TransferGroup(239818, Arrays.asList(new ClubYear(234, 2017), new ClubYear(10, 2020))));
    groups.add(new TransferGroup(209658, Arrays.asList(new ClubYear(160, 2012), new ClubYear(34, 2013), new ClubYear(21, 2018))));
    groups.add(new TransferGroup(235243, Arrays.asList(new ClubYear(245, 2017), new ClubYear(45, 2019), new ClubYear(21, 2022))));
    groups.add(new TransferGroup(192119, Arrays.asList(new ClubYear(673, 2009), new ClubYear(5, 2011), new ClubYear(240, 2011), new ClubYear(243, 2018))));
    groups.add(new TransferGroup(242516, Arrays.asList(new ClubYear(247, 2018), new ClubYear(9, 2023))));
    groups.add(new TransferGroup(205452, Arrays.asList(new ClubYear(36, 2012), new ClubYear(114912, 2015), new ClubYear(5, 2017), new ClubYear(243, 2022))));
    groups.add(new TransferGroup(259307, Arrays.asList(new ClubYear(66, 2020), new ClubYear(5, 2023), new ClubYear(66, 2023))));
    groups.add(new TransferGroup(238744, Arrays.asList(new ClubYear(34, 2017), new ClubYear(45, 2020), new ClubYear(8, 2023))));
    groups.add(new TransferGroup(203747, Arrays.asList(new ClubYear(1, 2012), new ClubYear(1795, 2013), new ClubYear(1, 2014), new ClubYear(449, 2021), new ClubYear(241, 2022), new ClubYear(237, 2023))));
    groups.add(new TransferGroup(239524, Arrays.asList(new ClubYear(199, 1994), new ClubYear(86, 1997), new ClubYear(110373, 1998), new ClubYear(47, 1999), new ClubYear(110770, 2012), new ClubYear(112658, 2013))));
    groups.add(new TransferGroup(232411, Arrays.asList(new ClubYear(73, 2015), new ClubYear(112172, 2019))));
    groups.add(new TransferGroup(192505, Arrays.asList(new ClubYear(229, 2008), new ClubYear(5, 2011), new ClubYear(109, 2012), new ClubYear(5, 2013), new ClubYear(7, 2013), new ClubYear(11, 2017), new ClubYear(44, 2019), new ClubYear(5, 2021), new ClubYear(44, 2022))));
    groups.add(new TransferGroup(192448, Arrays.asList(new ClubYear(23, 2010), new ClubYear(241, 2014))));
    // Index 78, one of the ten-pair groups. Its second values rise from 1983 to 2003 without
    // repeating. As index 78 it is the second-to-last element of getPage(3), whose view ends
    // before index 80.
    groups.add(new TransferGroup(238443, Arrays.asList(new ClubYear(70, 1983), new ClubYear(116365, 1991), new ClubYear(224, 1992), new ClubYear(1819, 1993), new ClubYear(57, 1995), new ClubYear(241, 1996), new ClubYear(219, 1997), new ClubYear(44, 1999), new ClubYear(11, 2001), new ClubYear(112658, 2003))));
    groups.add(new TransferGroup(167680, Arrays.asList(new ClubYear(1915, 1980), new ClubYear(245, 1983), new ClubYear(247, 1986), new ClubYear(241, 1989), new ClubYear(246, 1995), new ClubYear(112658, 1997))));
    // Index 80, opening page 4. getPage(4) multiplies 4 by 20 to get 80 and adds 20 to get 100, so
    // this group is view element 0 and index 99 is view element 19.
    groups.add(new TransferGroup(44897, Arrays.asList(new ClubYear(246, 1996), new ClubYear(9, 2001), new ClubYear(243, 2007), new ClubYear(10000, 2011))));
    groups.add(new TransferGroup(269600, Arrays.asList(new ClubYear(457, 1999), new ClubYear(467, 2000), new ClubYear(9, 2004), new ClubYear(243, 2009), new ClubYear(21, 2014), new ClubYear(112658, 2017))));
    groups.add(new TransferGroup(198176, Arrays.asList(new ClubYear(246, 2009), new ClubYear(115841, 2014), new ClubYear(44, 2018))));
    // Index 83, a single-pair group. Like every group, its list comes from Arrays.asList and is
    // backed by the implicit varargs array created for this call.
    groups.add(new TransferGroup(230142, Arrays.asList(new ClubYear(457, 2019))));
    groups.add(new TransferGroup(235212, Arrays.asList(new ClubYear(243, 2016), new ClubYear(22, 2018), new ClubYear(44, 2020), new ClubYear(73, 2021))));
    groups.add(new TransferGroup(5471, Arrays.asList(new ClubYear(19, 1995), new ClubYear(1960, 1995), new ClubYear(19, 1996), new ClubYear(5, 2001), new ClubYear(10, 2014), new ClubYear(112828, 2015), new ClubYear(112658, 2017))));
    groups.add(new TransferGroup(183277, Arrays.asList(new ClubYear(65, 2008), new ClubYear(5, 2012), new ClubYear(243, 2019))));
    groups.add(new TransferGroup(195864, Arrays.asList(new ClubYear(11, 2010), new ClubYear(45, 2012), new ClubYear(11, 2016), new ClubYear(45, 2022))));
    groups.add(new TransferGroup(238074, Arrays.asList(new ClubYear(5, 2017), new ClubYear(1917, 2018), new ClubYear(5, 2019))));
    // Index 89, three pairs. The second values 1969, 1977 and 1990 appear in ascending order here,
    // but the constructor does not sort, so any ordering in a list is only as written.
    groups.add(new TransferGroup(247699, Arrays.asList(new ClubYear(78, 1969), new ClubYear(9, 1977), new ClubYear(112658, 1990))));
    // Index 90, six pairs that alternate the first values 21 and 22. The middle pairs (21, 2009)
    // and (22, 2009) share a second value.
    groups.add(new TransferGroup(178603, Arrays.asList(new ClubYear(21, 2006), new ClubYear(22, 2008), new ClubYear(21, 2009), new ClubYear(22, 2009), new ClubYear(21, 2016), new ClubYear(22, 2019))));
    groups.add(new TransferGroup(183898, Arrays.asList(new ClubYear(110580, 2006), new ClubYear(234, 2007), new ClubYear(243, 2010), new ClubYear(11, 2014), new ClubYear(73, 2015), new ClubYear(45, 2022))));
    groups.add(new TransferGroup(207410, Arrays.asList(new ClubYear(211, 2016), new ClubYear(44, 2017), new ClubYear(243, 2018), new ClubYear(5, 2019))));
    groups.add(new TransferGroup(188567, Arrays.asList(new ClubYear(47, 2007), new ClubYear(110569, 2008), new ClubYear(65, 2009), new ClubYear(69, 2010), new ClubYear(1819, 2010), new ClubYear(22, 2013), new ClubYear(1, 2017), new ClubYear(241, 2021), new ClubYear(5, 2022))));
    groups.add(new TransferGroup(247614, Arrays.asList(new ClubYear(190, 1996), new ClubYear(44, 1998), new ClubYear(203, 1999), new ClubYear(190, 2001), new ClubYear(47, 2001), new ClubYear(45, 2011), new ClubYear(112828, 2015), new ClubYear(112658, 2018))));
    groups.add(new TransferGroup(226161, Arrays.asList(new ClubYear(243, 2014), new ClubYear(463, 2016), new ClubYear(243, 2017), new ClubYear(240, 2019))));
    groups.add(new TransferGroup(186345, Arrays.asList(new ClubYear(10, 2009), new ClubYear(1932, 2010), new ClubYear(1796, 2011), new ClubYear(18, 2015), new ClubYear(240, 2019), new ClubYear(13, 2022))));
    groups.add(new TransferGroup(225193, Arrays.asList(new ClubYear(479, 2014), new ClubYear(22, 2016), new ClubYear(13, 2017), new ClubYear(22, 2018), new ClubYear(13, 2018), new ClubYear(457, 2018))));
    groups.add(new TransferGroup(235805, Arrays.asList(new ClubYear(110374, 2016), new ClubYear(45, 2020))));
    groups.add(new TransferGroup(155862, Arrays.asList(new ClubYear(481, 2004), new ClubYear(243, 2005), new ClubYear(73, 2021))));
    // Index 100, the start of page 5. getPage(5) returns subList(100, 120), and this group is
    // position 0 of that range.
    groups.add(new TransferGroup(206113, Arrays.asList(new ClubYear(1, 2012), new ClubYear(109, 2015), new ClubYear(1, 2016), new ClubYear(38, 2016), new ClubYear(10029, 2017), new ClubYear(21, 2018))));
    groups.add(new TransferGroup(239062, Arrays.asList(new ClubYear(115841, 1985), new ClubYear(47, 1990), new ClubYear(111139, 1995), new ClubYear(113297, 2000), new ClubYear(112658, 2004))));
    groups.add(new TransferGroup(210243, Arrays.asList(new ClubYear(1887, 2012), new ClubYear(236, 2013), new ClubYear(72, 2015), new ClubYear(236, 2017), new ClubYear(95, 2018))));
    groups.add(new TransferGroup(214997, Arrays.asList(new ClubYear(1013, 2013), new ClubYear(240, 2015))));
    // Index 104, holding one pair. Single-element lists can appear anywhere in the catalog, and
    // their placement does not change page boundaries, which count groups, not pairs.
    groups.add(new TransferGroup(234378, Arrays.asList(new ClubYear(19, 2019))));
    groups.add(new TransferGroup(232756, Arrays.asList(new ClubYear(5, 2016), new ClubYear(1808, 2017), new ClubYear(5, 2017), new ClubYear(1952, 2017), new ClubYear(5, 2018), new ClubYear(91, 2018), new ClubYear(5, 2019), new ClubYear(47, 2021))));
    groups.add(new TransferGroup(252371, Arrays.asList(new ClubYear(88, 2019), new ClubYear(22, 2020))));
    // Index 107, three pairs. First value 483 brackets 573, and the first two pairs share second
    // value 2018.
    groups.add(new TransferGroup(241464, Arrays.asList(new ClubYear(483, 2018), new ClubYear(573, 2018), new ClubYear(483, 2019))));
    groups.add(new TransferGroup(193698, Arrays.asList(new ClubYear(25, 2009), new ClubYear(10029, 2014))));
    groups.add(new TransferGroup(237692, Arrays.asList(new ClubYear(10, 2017))));
    groups.add(new TransferGroup(241084, Arrays.asList(new ClubYear(101101, 2017), new ClubYear(236, 2019), new ClubYear(9, 2022))));
    groups.add(new TransferGroup(220814, Arrays.asList(new ClubYear(240, 2015), new ClubYear(21, 2019))));
    groups.add(new TransferGroup(241096, Arrays.asList(new ClubYear(190, 2018), new ClubYear(47, 2020))));
    groups.add(new TransferGroup(212616, Arrays.asList(new ClubYear(101085, 2013), new ClubYear(461, 2014), new ClubYear(101085, 2016), new ClubYear(55, 2016), new ClubYear(240, 2021))));
    groups.add(new TransferGroup(238388, Arrays.asList(new ClubYear(245, 1987), new ClubYear(44, 1993), new ClubYear(1, 1995), new ClubYear(112658, 2006))));
    // Index 115, nine pairs. The first value 97 appears at the first and seventh positions. The
    // last two second values are 2018 and 2019, and the list ends with first value 10000.
    groups.add(new TransferGroup(51412, Arrays.asList(new ClubYear(97, 1997), new ClubYear(7, 2004), new ClubYear(689, 2012), new ClubYear(110955, 2015), new ClubYear(112163, 2016), new ClubYear(112224, 2016), new ClubYear(97, 2018), new ClubYear(114168, 2018), new ClubYear(10000, 2019))));
    // Index 116, seven pairs. First value 301 appears at the first and third positions, and the
    // second values climb from 1976 to 1996.
    groups.add(new TransferGroup(269603, Arrays.asList(new ClubYear(301, 1976), new ClubYear(1871, 1978), new ClubYear(301, 1980), new ClubYear(1824, 1986), new ClubYear(246, 1988), new ClubYear(1903, 1990), new ClubYear(10000, 1996))));
    groups.add(new TransferGroup(23174, Arrays.asList(new ClubYear(111019, 1992), new ClubYear(1877, 1996), new ClubYear(241, 2002), new ClubYear(483, 2003), new ClubYear(1877, 2008), new ClubYear(111019, 2014), new ClubYear(112658, 2015))));
    // Index 118, five pairs. The exact pair (175, 2015) is written at the third and fifth
    // positions with (38, 2015) between, so three consecutive entries share second value 2015.
    groups.add(new TransferGroup(192984, Arrays.asList(new ClubYear(673, 2009), new ClubYear(10029, 2011), new ClubYear(175, 2015), new ClubYear(38, 2015), new ClubYear(175, 2015))));
    groups.add(new TransferGroup(197061, Arrays.asList(new ClubYear(34, 2009), new ClubYear(9, 2016))));
    // Index 120, which opens page 6 through getPage(6), giving subList(120, 140). This group also
    // holds ten pairs, with 47 at the sixth and tenth positions.
    groups.add(new TransferGroup(41236, Arrays.asList(new ClubYear(320, 1999), new ClubYear(245, 2001), new ClubYear(45, 2004), new ClubYear(44, 2006), new ClubYear(241, 2009), new ClubYear(47, 2010), new ClubYear(73, 2012), new ClubYear(11, 2016), new ClubYear(112996, 2018), new ClubYear(47, 2019))));
    groups.add(new TransferGroup(261591, Arrays.asList(new ClubYear(7, 2002), new ClubYear(11, 2004), new ClubYear(7, 2017), new ClubYear(688, 2018), new ClubYear(91, 2020), new ClubYear(112658, 2021))));
    groups.add(new TransferGroup(50752, Arrays.asList(new ClubYear(18, 1998), new ClubYear(10000, 2012))));
    groups.add(new TransferGroup(228941, Arrays.asList(new ClubYear(236, 2016), new ClubYear(47, 2017), new ClubYear(481, 2018), new ClubYear(47, 2019), new ClubYear(1824, 2019), new ClubYear(47, 2020), new ClubYear(1824, 2020), new ClubYear(112172, 2021))));
    groups.add(new TransferGroup(222077, Arrays.asList(new ClubYear(47, 2016), new ClubYear(111974, 2018), new ClubYear(47, 2019), new ClubYear(111974, 2019), new ClubYear(45, 2021))));
    groups.add(new TransferGroup(235073, Arrays.asList(new ClubYear(10029, 2016), new ClubYear(100409, 2019), new ClubYear(10029, 2019), new ClubYear(36, 2019), new ClubYear(10029, 2020), new ClubYear(36, 2020), new ClubYear(22, 2021))));
    groups.add(new TransferGroup(193747, Arrays.asList(new ClubYear(240, 2011))));
    groups.add(new TransferGroup(204963, Arrays.asList(new ClubYear(243, 2010), new ClubYear(32, 2012), new ClubYear(243, 2013))));
    groups.add(new TransferGroup(208128, Arrays.asList(new ClubYear(1832, 2011), new ClubYear(28, 2012), new ClubYear(1832, 2012), new ClubYear(32, 2014), new ClubYear(47, 2017), new ClubYear(44, 2021))));
    groups.add(new TransferGroup(166906, Arrays.asList(new ClubYear(47, 1977), new ClubYear(112658, 1997))));
    groups.add(new TransferGroup(220834, Arrays.asList(new ClubYear(453, 2014), new ClubYear(243, 2015), new ClubYear(452, 2015), new ClubYear(243, 2016))));
    groups.add(new TransferGroup(210406, Arrays.asList(new ClubYear(110749, 2010), new ClubYear(55, 2011), new ClubYear(1746, 2014), new ClubYear(116365, 2016))));
    groups.add(new TransferGroup(227796, Arrays.asList(new ClubYear(22, 2016), new ClubYear(5, 2019))));
    groups.add(new TransferGroup(184200, Arrays.asList(new ClubYear(1908, 2007), new ClubYear(44, 2009), new ClubYear(1908, 2010), new ClubYear(38, 2010), new ClubYear(1806, 2013), new ClubYear(19, 2017), new ClubYear(112540, 2019), new ClubYear(189, 2021))));
    groups.add(new TransferGroup(244260, Arrays.asList(new ClubYear(211, 2015), new ClubYear(112172, 2020))));
    groups.add(new TransferGroup(224411, Arrays.asList(new ClubYear(234, 2015), new ClubYear(73, 2017), new ClubYear(461, 2017), new ClubYear(73, 2018), new ClubYear(461, 2018), new ClubYear(110, 2022), new ClubYear(234, 2023))));
    groups.add(new TransferGroup(168651, Arrays.asList(new ClubYear(896, 2005), new ClubYear(34, 2007), new ClubYear(481, 2011), new ClubYear(241, 2014), new ClubYear(481, 2020))));
    groups.add(new TransferGroup(241461, Arrays.asList(new ClubYear(461, 2018), new ClubYear(10, 2020), new ClubYear(241, 2022))));
    groups.add(new TransferGroup(239598, Arrays.asList(new ClubYear(17, 1988), new ClubYear(3, 1992), new ClubYear(13, 1996), new ClubYear(112658, 2006))));
    groups.add(new TransferGroup(150418, Arrays.asList(new ClubYear(36, 2003), new ClubYear(21, 2009), new ClubYear(110374, 2013), new ClubYear(327, 2015), new ClubYear(175, 2016), new ClubYear(36, 2018), new ClubYear(10000, 2020))));
    // Index 140, the first group of page 7. getPage(7) gives 7 * 20 = 140 and 160 as its bounds.
    groups.add(new TransferGroup(173731, Arrays.asList(new ClubYear(17, 2006), new ClubYear(18, 2007), new ClubYear(243, 2013), new ClubYear(18, 2020), new ClubYear(243, 2021), new ClubYear(112996, 2022))));
    groups.add(new TransferGroup(233419, Arrays.asList(new ClubYear(1887, 2016), new ClubYear(237, 2018), new ClubYear(74, 2019), new ClubYear(8, 2020), new ClubYear(241, 2022))));
    groups.add(new TransferGroup(164835, Arrays.asList(new ClubYear(873, 2004), new ClubYear(1871, 2005), new ClubYear(1, 2007), new ClubYear(1960, 2014), new ClubYear(19, 2018))));
    // Index 143, ten pairs. First value 101083 opens the list and returns at the ninth pair, and
    // the second value 1996 is shared by the second and third pairs.
    groups.add(new TransferGroup(243027, Arrays.asList(new ClubYear(101083, 1994), new ClubYear(1877, 1996), new ClubYear(1837, 1996), new ClubYear(50, 1998), new ClubYear(115841, 1999), new ClubYear(11, 2001), new ClubYear(5, 2003), new ClubYear(44, 2004), new ClubYear(101083, 2006), new ClubYear(112658, 2017))));
    groups.add(new TransferGroup(235790, Arrays.asList(new ClubYear(32, 2016), new ClubYear(5, 2020))));
    groups.add(new TransferGroup(228251, Arrays.asList(new ClubYear(111974, 2015), new ClubYear(114912, 2017))));
    groups.add(new TransferGroup(146536, Arrays.asList(new ClubYear(481, 2004), new ClubYear(10, 2013), new ClubYear(481, 2017))));
    groups.add(new TransferGroup(186942, Arrays.asList(new ClubYear(160, 2008), new ClubYear(171, 2008), new ClubYear(22, 2011), new ClubYear(10, 2016))));
    groups.add(new TransferGroup(256790, Arrays.asList(new ClubYear(21, 2020))));
    // Index 149, seven pairs. The exact pair (234, 2018) is written twice, at the third and fifth
    // positions, with (111839, 2018) between. 111839 itself appears twice, under 2018 and 2019.
    groups.add(new TransferGroup(212523, Arrays.asList(new ClubYear(234, 2014), new ClubYear(327, 2016), new ClubYear(234, 2018), new ClubYear(111839, 2018), new ClubYear(234, 2018), new ClubYear(111839, 2019), new ClubYear(112139, 2021))));
    groups.add(new TransferGroup(247515, Arrays.asList(new ClubYear(1795, 1981), new ClubYear(9, 1987), new ClubYear(13, 1997), new ClubYear(89, 1999), new ClubYear(112658, 1999))));
    groups.add(new TransferGroup(238424, Arrays.asList(new ClubYear(245, 1994), new ClubYear(47, 1997), new ClubYear(241, 1998), new ClubYear(13, 2004), new ClubYear(461, 2005), new ClubYear(247, 2006), new ClubYear(65, 2007), new ClubYear(112658, 2008))));
    groups.add(new TransferGroup(225100, Arrays.asList(new ClubYear(89, 2014), new ClubYear(9, 2015))));
    groups.add(new TransferGroup(199482, Arrays.asList(new ClubYear(66, 2011))));
    groups.add(new TransferGroup(219683, Arrays.asList(new ClubYear(66, 2014), new ClubYear(21, 2017), new ClubYear(66, 2022))));
    groups.add(new TransferGroup(213565, Arrays.asList(new ClubYear(210, 2013), new ClubYear(69, 2015), new ClubYear(240, 2018))));
    groups.add(new TransferGroup(226753, Arrays.asList(new ClubYear(241, 2013), new ClubYear(245, 2015), new ClubYear(44, 2022))));
    groups.add(new TransferGroup(168886, Arrays.asList(new ClubYear(605, 1989), new ClubYear(110, 2000), new ClubYear(605, 2001), new ClubYear(10000, 2007))));
    groups.add(new TransferGroup(261593, Arrays.asList(new ClubYear(110532, 1983), new ClubYear(31, 1987), new ClubYear(21, 1989), new ClubYear(45, 1991), new ClubYear(22, 1995), new ClubYear(10000, 2002))));
    groups.add(new TransferGroup(208618, Arrays.asList(new ClubYear(243, 2011), new ClubYear(452, 2014), new ClubYear(243, 2015), new ClubYear(452, 2015), new ClubYear(243, 2015))));
    // Index 160, opening page 8, whose view is subList(160, 180). Within this group, 101059 and
    // 673 each appear twice in alternation before two distinct closing pairs.
    groups.add(new TransferGroup(231969, Arrays.asList(new ClubYear(101059, 2015), new ClubYear(673, 2016), new ClubYear(101059, 2017), new ClubYear(673, 2017), new ClubYear(115845, 2019), new ClubYear(219, 2023))));
    groups.add(new TransferGroup(190460, Arrays.asList(new ClubYear(245, 2010), new ClubYear(18, 2013), new ClubYear(44, 2020), new ClubYear(1925, 2022), new ClubYear(11, 2022))));
    groups.add(new TransferGroup(241721, Arrays.asList(new ClubYear(237, 2017), new ClubYear(65, 2018), new ClubYear(47, 2019))));
    groups.add(new TransferGroup(241486, Arrays.asList(new ClubYear(59, 2017), new ClubYear(481, 2019), new ClubYear(241, 2022))));
    groups.add(new TransferGroup(266694, Arrays.asList(new ClubYear(111674, 1988), new ClubYear(10000, 2001))));
    groups.add(new TransferGroup(524, Arrays.asList(new ClubYear(22, 1993), new ClubYear(10000, 2009))));
    groups.add(new TransferGroup(203574, Arrays.asList(new ClubYear(1932, 2012), new ClubYear(7, 2013), new ClubYear(10, 2016))));
    groups.add(new TransferGroup(209889, Arrays.asList(new ClubYear(210, 2012), new ClubYear(217, 2013), new ClubYear(22, 2016))));
    // Index 168, nine pairs that swap between first values 1799 and 11, with 1961 at the fifth
    // position. The pair (11, 2013) follows (1799, 2013), which follows (11, 2013)'s predecessor
    // under the same second value, so three pairs share 2013.
    groups.add(new TransferGroup(198717, Arrays.asList(new ClubYear(1799, 2010), new ClubYear(11, 2013), new ClubYear(1799, 2013), new ClubYear(11, 2013), new ClubYear(1961, 2014), new ClubYear(11, 2014), new ClubYear(1799, 2014), new ClubYear(11, 2015), new ClubYear(1799, 2015))));
    groups.add(new TransferGroup(229984, Arrays.asList(new ClubYear(95, 2015), new ClubYear(1939, 2015), new ClubYear(95, 2016), new ClubYear(5, 2020))));
    groups.add(new TransferGroup(232293, Arrays.asList(new ClubYear(175, 2017), new ClubYear(670, 2018), new ClubYear(175, 2019), new ClubYear(670, 2019), new ClubYear(65, 2019), new ClubYear(116365, 2020))));
    // Index 171, a single-pair group. Element count has no effect on paging: this group still
    // takes one of the 20 slots of page 8.
    groups.add(new TransferGroup(225850, Arrays.asList(new ClubYear(73, 2015))));
    groups.add(new TransferGroup(231443, Arrays.asList(new ClubYear(74, 2015), new ClubYear(22, 2016), new ClubYear(241, 2017))));
    groups.add(new TransferGroup(189575, Arrays.asList(new ClubYear(448, 2009))));
    groups.add(new TransferGroup(222665, Arrays.asList(new ClubYear(922, 2014), new ClubYear(243, 2015), new ClubYear(1913, 2017), new ClubYear(1909, 2018), new ClubYear(457, 2019), new ClubYear(1, 2021))));
    groups.add(new TransferGroup(184432, Arrays.asList(new ClubYear(479, 2007), new ClubYear(219, 2010), new ClubYear(5, 2012))));
    groups.add(new TransferGroup(200610, Arrays.asList(new ClubYear(33, 2010), new ClubYear(10029, 2011), new ClubYear(33, 2011), new ClubYear(10029, 2012), new ClubYear(32, 2016), new ClubYear(69, 2020))));
    groups.add(new TransferGroup(235173, Arrays.asList(new ClubYear(1809, 2016), new ClubYear(247, 2020))));
    groups.add(new TransferGroup(262271, Arrays.asList(new ClubYear(101085, 1999), new ClubYear(110556, 2003), new ClubYear(244, 2005), new ClubYear(110556, 2008), new ClubYear(44, 2009), new ClubYear(101085, 2014), new ClubYear(10000, 2016))));
    groups.add(new TransferGroup(234396, Arrays.asList(new ClubYear(101112, 2016), new ClubYear(21, 2019))));
    // Index 180, the first element of page 9. getPage(9) slices indices 180 up to, but not
    // including, 200.
    groups.add(new TransferGroup(233064, Arrays.asList(new ClubYear(5, 2016), new ClubYear(1909, 2017), new ClubYear(91, 2018), new ClubYear(5, 2019))));
    groups.add(new TransferGroup(212188, Arrays.asList(new ClubYear(36, 2013), new ClubYear(112172, 2016), new ClubYear(5, 2020), new ClubYear(112172, 2022))));
    groups.add(new TransferGroup(210035, Arrays.asList(new ClubYear(241, 2012), new ClubYear(234, 2016))));
    groups.add(new TransferGroup(247819, Arrays.asList(new ClubYear(25, 2019), new ClubYear(1831, 2020), new ClubYear(25, 2021), new ClubYear(22, 2022))));
    groups.add(new TransferGroup(224293, Arrays.asList(new ClubYear(236, 2014), new ClubYear(110, 2015))));
    // Index 185, five pairs that alternate 111974 and 45. 111974 occupies the first, third and
    // fifth positions.
    groups.add(new TransferGroup(210935, Arrays.asList(new ClubYear(111974, 2012), new ClubYear(45, 2013), new ClubYear(111974, 2013), new ClubYear(45, 2015), new ClubYear(111974, 2015))));
    groups.add(new TransferGroup(216393, Arrays.asList(new ClubYear(229, 2013), new ClubYear(69, 2017), new ClubYear(95, 2019))));
    // Index 187, eight pairs. The exact pair (1794, 2008) is written at the first and third
    // positions around (1930, 2008), so the first three pairs all share second value 2008.
    groups.add(new TransferGroup(188377, Arrays.asList(new ClubYear(1794, 2008), new ClubYear(1930, 2008), new ClubYear(1794, 2008), new ClubYear(18, 2009), new ClubYear(15, 2010), new ClubYear(2, 2010), new ClubYear(18, 2011), new ClubYear(10, 2017))));
    groups.add(new TransferGroup(190286, Arrays.asList(new ClubYear(456, 2008), new ClubYear(243, 2010), new ClubYear(461, 2011), new ClubYear(457, 2014), new ClubYear(449, 2018))));
    groups.add(new TransferGroup(208670, Arrays.asList(new ClubYear(1913, 2012), new ClubYear(1908, 2014), new ClubYear(245, 2016), new ClubYear(5, 2020))));
    groups.add(new TransferGroup(234153, Arrays.asList(new ClubYear(461, 2017), new ClubYear(73, 2022))));
    groups.add(new TransferGroup(233096, Arrays.asList(new ClubYear(100646, 2015), new ClubYear(1913, 2017), new ClubYear(247, 2018), new ClubYear(44, 2021))));
    groups.add(new TransferGroup(205693, Arrays.asList(new ClubYear(57, 2012), new ClubYear(1903, 2015), new ClubYear(57, 2015), new ClubYear(1903, 2015), new ClubYear(1824, 2017), new ClubYear(19, 2019), new ClubYear(245, 2021), new ClubYear(22, 2022))));
    // Index 193, seven pairs. (66, 2018) appears at the fourth and sixth positions, around (76,
    // 2018), and 65 appears at the first and third positions.
    groups.add(new TransferGroup(236786, Arrays.asList(new ClubYear(65, 2016), new ClubYear(76, 2017), new ClubYear(65, 2018), new ClubYear(66, 2018), new ClubYear(76, 2018), new ClubYear(66, 2018), new ClubYear(74, 2020))));
    groups.add(new TransferGroup(193301, Arrays.asList(new ClubYear(66, 2009), new ClubYear(1, 2017), new ClubYear(66, 2022))));
    groups.add(new TransferGroup(208448, Arrays.asList(new ClubYear(1596, 2009), new ClubYear(320, 2013), new ClubYear(112172, 2015))));
    groups.add(new TransferGroup(212194, Arrays.asList(new ClubYear(32, 2014), new ClubYear(22, 2019))));
    groups.add(new TransferGroup(178005, Arrays.asList(new ClubYear(237, 2006), new ClubYear(110, 2018), new ClubYear(114912, 2021))));
    groups.add(new TransferGroup(207862, Arrays.asList(new ClubYear(25, 2012), new ClubYear(22, 2014), new ClubYear(23, 2017), new ClubYear(25, 2022))));
    groups.add(new TransferGroup(204638, Arrays.asList(new ClubYear(29, 2011), new ClubYear(112172, 2015))));
    // Index 200, the start of page 10. getPage(10) gives subList(200, 220). This group has ten
    // pairs, and first value 241 appears at five of them.
    groups.add(new TransferGroup(239231, Arrays.asList(new ClubYear(241, 2018), new ClubYear(467, 2018), new ClubYear(241, 2019), new ClubYear(467, 2019), new ClubYear(241, 2019), new ClubYear(1860, 2019), new ClubYear(241, 2020), new ClubYear(1860, 2020), new ClubYear(1808, 2021), new ClubYear(5, 2022))));
    // Index 201, seven pairs. (1792, 2016) occurs at the second and fourth positions, and 1800
    // sits at the first and third. All three middle pairs carry second value 2016.
    groups.add(new TransferGroup(220697, Arrays.asList(new ClubYear(1800, 2014), new ClubYear(1792, 2016), new ClubYear(1800, 2016), new ClubYear(1792, 2016), new ClubYear(77, 2016), new ClubYear(1792, 2017), new ClubYear(95, 2018))));
    // Index 202, seven pairs. The exact pair (22, 2020) is written at the fifth and seventh
    // positions with (45, 2020) between them, so the last three pairs share second value 2020.
    groups.add(new TransferGroup(208333, Arrays.asList(new ClubYear(21, 2012), new ClubYear(32, 2013), new ClubYear(9, 2014), new ClubYear(45, 2018), new ClubYear(22, 2020), new ClubYear(45, 2020), new ClubYear(22, 2020))));
    groups.add(new TransferGroup(226271, Arrays.asList(new ClubYear(449, 2016), new ClubYear(468, 2017), new ClubYear(449, 2017), new ClubYear(116365, 2018), new ClubYear(73, 2022))));
    groups.add(new TransferGroup(222492, Arrays.asList(new ClubYear(34, 2015), new ClubYear(10, 2016), new ClubYear(21, 2020))));
    groups.add(new TransferGroup(168542, Arrays.asList(new ClubYear(461, 2004), new ClubYear(467, 2004), new ClubYear(461, 2005), new ClubYear(450, 2005), new ClubYear(461, 2006), new ClubYear(10, 2010), new ClubYear(457, 2020))));
    groups.add(new TransferGroup(202648, Arrays.asList(new ClubYear(452, 2011), new ClubYear(573, 2012), new ClubYear(66, 2015), new ClubYear(452, 2017), new ClubYear(66, 2018), new ClubYear(452, 2018))));
    groups.add(new TransferGroup(211688, Arrays.asList(new ClubYear(461, 2014))));
    groups.add(new TransferGroup(251517, Arrays.asList(new ClubYear(211, 2019), new ClubYear(112172, 2021))));
    // Index 209, ten pairs drawing on only four first values: 111325, 9, 106 and 237. Several
    // second values repeat across neighbouring pairs.
    groups.add(new TransferGroup(197655, Arrays.asList(new ClubYear(111325, 2009), new ClubYear(9, 2011), new ClubYear(111325, 2014), new ClubYear(9, 2014), new ClubYear(106, 2014), new ClubYear(9, 2015), new ClubYear(106, 2015), new ClubYear(237, 2016), new ClubYear(106, 2017), new ClubYear(237, 2017))));
    groups.add(new TransferGroup(216320, Arrays.asList(new ClubYear(217, 2012), new ClubYear(10, 2013), new ClubYear(144, 2014), new ClubYear(10, 2015), new ClubYear(58, 2015), new ClubYear(10, 2016), new ClubYear(55, 2016), new ClubYear(64, 2020))));
    groups.add(new TransferGroup(213661, Arrays.asList(new ClubYear(5, 2015), new ClubYear(23, 2015), new ClubYear(5, 2017), new ClubYear(241, 2022))));
    groups.add(new TransferGroup(213331, Arrays.asList(new ClubYear(28, 2013), new ClubYear(110636, 2014), new ClubYear(28, 2015), new ClubYear(32, 2015))));
    groups.add(new TransferGroup(214097, Arrays.asList(new ClubYear(64, 2013), new ClubYear(74, 2017))));
    groups.add(new TransferGroup(204525, Arrays.asList(new ClubYear(457, 2011), new ClubYear(448, 2018))));
    groups.add(new TransferGroup(231677, Arrays.asList(new ClubYear(11, 2016))));
    groups.add(new TransferGroup(162347, Arrays.asList(new ClubYear(237, 2004), new ClubYear(236, 2010), new ClubYear(69, 2013), new ClubYear(110, 2018))));
    groups.add(new TransferGroup(216388, Arrays.asList(new ClubYear(1819, 2013), new ClubYear(69, 2015), new ClubYear(485, 2015), new ClubYear(69, 2016), new ClubYear(58, 2016), new ClubYear(69, 2017), new ClubYear(72, 2017), new ClubYear(13, 2019))));
    groups.add(new TransferGroup(193474, Arrays.asList(new ClubYear(65, 2010), new ClubYear(2, 2015), new ClubYear(7, 2016), new ClubYear(73, 2019), new ClubYear(7, 2022))));
    groups.add(new TransferGroup(157481, Arrays.asList(new ClubYear(461, 2004), new ClubYear(1860, 2004), new ClubYear(461, 2005), new ClubYear(243, 2009), new ClubYear(116365, 2013), new ClubYear(483, 2019))));
    // Index 220, opening page 11. getPage(11) computes 220 and 240 as its range, and this group is
    // that view's first entry.
    groups.add(new TransferGroup(201535, Arrays.asList(new ClubYear(64, 2010), new ClubYear(243, 2011), new ClubYear(11, 2021))));
    groups.add(new TransferGroup(256630, Arrays.asList(new ClubYear(32, 2020))));
    groups.add(new TransferGroup(246669, Arrays.asList(new ClubYear(1, 2019))));
    groups.add(new TransferGroup(241637, Arrays.asList(new ClubYear(59, 2018), new ClubYear(69, 2020), new ClubYear(243, 2022))));
    // Index 224, a one-pair group. A caller of getPage(11) receives it as view element 4.
    groups.add(new TransferGroup(200724, Arrays.asList(new ClubYear(243, 2012))));
    groups.add(new TransferGroup(226790, Arrays.asList(new ClubYear(673, 2015), new ClubYear(95, 2017))));
    groups.add(new TransferGroup(197781, Arrays.asList(new ClubYear(461, 2009), new ClubYear(573, 2011), new ClubYear(243, 2013), new ClubYear(481, 2022))));
    groups.add(new TransferGroup(236276, Arrays.asList(new ClubYear(1910, 2016), new ClubYear(231, 2018), new ClubYear(1943, 2019), new ClubYear(483, 2021), new ClubYear(18, 2023))));
    groups.add(new TransferGroup(231352, Arrays.asList(new ClubYear(1919, 2016), new ClubYear(5, 2017), new ClubYear(1960, 2017), new ClubYear(5, 2018), new ClubYear(2, 2018), new ClubYear(5, 2019), new ClubYear(114912, 2021))));
    groups.add(new TransferGroup(236703, Arrays.asList(new ClubYear(165, 2017), new ClubYear(10029, 2021), new ClubYear(112172, 2022))));
    groups.add(new TransferGroup(201455, Arrays.asList(new ClubYear(64, 2011), new ClubYear(481, 2012), new ClubYear(69, 2013), new ClubYear(44, 2015), new ClubYear(461, 2017), new ClubYear(44, 2018), new ClubYear(461, 2018), new ClubYear(240, 2020))));
    groups.add(new TransferGroup(236401, Arrays.asList(new ClubYear(245, 2018), new ClubYear(21, 2022))));
    groups.add(new TransferGroup(200458, Arrays.asList(new ClubYear(65, 2011), new ClubYear(73, 2013), new ClubYear(114912, 2015), new ClubYear(73, 2016), new ClubYear(241, 2016), new ClubYear(7, 2018), new ClubYear(2, 2022))));
    groups.add(new TransferGroup(210324, Arrays.asList(new ClubYear(22, 2011), new ClubYear(169, 2014), new ClubYear(22, 2015), new ClubYear(23, 2016))));
    groups.add(new TransferGroup(183711, Arrays.asList(new ClubYear(106, 2008), new ClubYear(1800, 2009), new ClubYear(106, 2009), new ClubYear(9, 2011))));
    groups.add(new TransferGroup(233049, Arrays.asList(new ClubYear(10, 2016), new ClubYear(22, 2017), new ClubYear(11, 2021))));
    groups.add(new TransferGroup(213648, Arrays.asList(new ClubYear(21, 2013), new ClubYear(100409, 2015), new ClubYear(21, 2015), new ClubYear(34, 2015), new ClubYear(21, 2016), new ClubYear(17, 2016), new ClubYear(18, 2020))));
    groups.add(new TransferGroup(253072, Arrays.asList(new ClubYear(101110, 2017), new ClubYear(1861, 2019), new ClubYear(234, 2020), new ClubYear(9, 2022))));
    groups.add(new TransferGroup(237383, Arrays.asList(new ClubYear(115845, 2016), new ClubYear(44, 2017), new ClubYear(115845, 2017), new ClubYear(50, 2018), new ClubYear(44, 2019))));
    groups.add(new TransferGroup(209989, Arrays.asList(new ClubYear(240, 2013), new ClubYear(453, 2013), new ClubYear(1861, 2014), new ClubYear(240, 2015), new ClubYear(1, 2020))));
    // Index 240, the first group of page 12, returned by getPage(12) as subList(240, 260). Its six
    // pairs alternate 110396 and 111710 before two distinct closing pairs.
    groups.add(new TransferGroup(239301, Arrays.asList(new ClubYear(110396, 2015), new ClubYear(111710, 2017), new ClubYear(110396, 2018), new ClubYear(111710, 2018), new ClubYear(245, 2019), new ClubYear(11, 2022))));
    groups.add(new TransferGroup(229261, Arrays.asList(new ClubYear(324, 2014), new ClubYear(900, 2015), new ClubYear(23, 2017), new ClubYear(45, 2022), new ClubYear(5, 2022))));
    // Index 242, seven pairs. (45, 2020) is written at the fourth and sixth positions, and second
    // value 2020 runs across four consecutive pairs.
    groups.add(new TransferGroup(247394, Arrays.asList(new ClubYear(115845, 2017), new ClubYear(50, 2019), new ClubYear(115845, 2020), new ClubYear(45, 2020), new ClubYear(50, 2020), new ClubYear(45, 2020), new ClubYear(18, 2022))));
    groups.add(new TransferGroup(193283, Arrays.asList(new ClubYear(819, 2009), new ClubYear(38, 2017), new ClubYear(22, 2019), new ClubYear(481, 2021), new ClubYear(10029, 2023))));
    groups.add(new TransferGroup(240950, Arrays.asList(new ClubYear(112809, 2019), new ClubYear(237, 2020))));
    groups.add(new TransferGroup(212242, Arrays.asList(new ClubYear(166, 2013), new ClubYear(503, 2015), new ClubYear(492, 2016), new ClubYear(111235, 2018), new ClubYear(1831, 2019), new ClubYear(32, 2021))));
    groups.add(new TransferGroup(229668, Arrays.asList(new ClubYear(243, 2014), new ClubYear(462, 2015), new ClubYear(243, 2016), new ClubYear(452, 2017), new ClubYear(240, 2019))));
    groups.add(new TransferGroup(181291, Arrays.asList(new ClubYear(246, 2007), new ClubYear(247, 2011), new ClubYear(13, 2015), new ClubYear(9, 2016), new ClubYear(73, 2021), new ClubYear(114912, 2022))));
    groups.add(new TransferGroup(253149, Arrays.asList(new ClubYear(78, 2019), new ClubYear(32, 2021))));
    groups.add(new TransferGroup(222331, Arrays.asList(new ClubYear(160, 2014), new ClubYear(112172, 2014))));
    // Index 250, nine pairs. The exact pair (115845, 2017) appears at the fourth and sixth
    // positions, and 114912 and 115845 alternate in the last four pairs.
    groups.add(new TransferGroup(229582, Arrays.asList(new ClubYear(199, 2015), new ClubYear(110374, 2016), new ClubYear(199, 2016), new ClubYear(115845, 2017), new ClubYear(199, 2017), new ClubYear(115845, 2017), new ClubYear(114912, 2019), new ClubYear(115845, 2020), new ClubYear(114912, 2020))));
    groups.add(new TransferGroup(214979, Arrays.asList(new ClubYear(101085, 2012), new ClubYear(55, 2018), new ClubYear(115845, 2021))));
    groups.add(new TransferGroup(179813, Arrays.asList(new ClubYear(1843, 2007), new ClubYear(116365, 2010), new ClubYear(1843, 2011), new ClubYear(116365, 2011), new ClubYear(73, 2013), new ClubYear(11, 2020), new ClubYear(461, 2022))));
    groups.add(new TransferGroup(252145, Arrays.asList(new ClubYear(237, 2019), new ClubYear(73, 2021), new ClubYear(237, 2022), new ClubYear(73, 2022))));
    groups.add(new TransferGroup(240709, Arrays.asList(new ClubYear(169, 2018), new ClubYear(175, 2020))));
    groups.add(new TransferGroup(183574, Arrays.asList(new ClubYear(38, 2007), new ClubYear(110329, 2009), new ClubYear(25, 2012), new ClubYear(23, 2013), new ClubYear(175, 2015), new ClubYear(38, 2016), new ClubYear(326, 2019), new ClubYear(1831, 2020), new ClubYear(175, 2022))));
    groups.add(new TransferGroup(247263, Arrays.asList(new ClubYear(1887, 2019), new ClubYear(32, 2020))));
    groups.add(new TransferGroup(224081, Arrays.asList(new ClubYear(8, 2015), new ClubYear(10, 2022))));
    groups.add(new TransferGroup(120533, Arrays.asList(new ClubYear(1893, 2001), new ClubYear(236, 2004), new ClubYear(243, 2007), new ClubYear(327, 2017), new ClubYear(236, 2019))));
    groups.add(new TransferGroup(229558, Arrays.asList(new ClubYear(191, 2015), new ClubYear(112172, 2017), new ClubYear(21, 2021))));
    // Index 260, opening page 13. getPage(13) spans indices 260 to 279 inclusive, because subList
    // excludes its upper bound of 280.
    groups.add(new TransferGroup(238067, Arrays.asList(new ClubYear(44, 2017), new ClubYear(114912, 2018), new ClubYear(325, 2023))));
    groups.add(new TransferGroup(227236, Arrays.asList(new ClubYear(74, 2014), new ClubYear(219, 2015), new ClubYear(144, 2018), new ClubYear(483, 2019), new ClubYear(144, 2020), new ClubYear(116365, 2021), new ClubYear(144, 2022), new ClubYear(116365, 2022))));
    groups.add(new TransferGroup(189881, Arrays.asList(new ClubYear(144, 2008), new ClubYear(11, 2010), new ClubYear(114912, 2019), new ClubYear(11, 2020), new ClubYear(114912, 2020))));
    groups.add(new TransferGroup(233486, Arrays.asList(new ClubYear(378, 2013), new ClubYear(457, 2016))));
    groups.add(new TransferGroup(226491, Arrays.asList(new ClubYear(78, 2016), new ClubYear(1, 2019))));
    groups.add(new TransferGroup(192883, Arrays.asList(new ClubYear(101059, 2010), new ClubYear(22, 2013), new ClubYear(11, 2016), new ClubYear(1, 2018), new ClubYear(114912, 2019), new ClubYear(1, 2020), new ClubYear(114912, 2020), new ClubYear(44, 2022))));
    groups.add(new TransferGroup(172871, Arrays.asList(new ClubYear(245, 2006), new ClubYear(1905, 2007), new ClubYear(245, 2007), new ClubYear(18, 2012), new ClubYear(234, 2020), new ClubYear(229, 2022))));
    groups.add(new TransferGroup(192318, Arrays.asList(new ClubYear(22, 2010), new ClubYear(21, 2013), new ClubYear(22, 2016), new ClubYear(247, 2020), new ClubYear(1824, 2022))));
    groups.add(new TransferGroup(203263, Arrays.asList(new ClubYear(1794, 2011), new ClubYear(1952, 2014), new ClubYear(1917, 2015), new ClubYear(1952, 2015), new ClubYear(95, 2017), new ClubYear(11, 2019))));
    // Index 269, holding twelve pairs. First value 219 appears five times, and the exact pairs
    // (219, 2015) and (219, 2017) each appear twice, so positional order is the only thing that
    // distinguishes the repeats.
    groups.add(new TransferGroup(205632, Arrays.asList(new ClubYear(1876, 2011), new ClubYear(69, 2012), new ClubYear(219, 2015), new ClubYear(69, 2015), new ClubYear(219, 2015), new ClubYear(110556, 2016), new ClubYear(219, 2017), new ClubYear(47, 2017), new ClubYear(219, 2017), new ClubYear(481, 2019), new ClubYear(245, 2022), new ClubYear(481, 2023))));
    groups.add(new TransferGroup(236403, Arrays.asList(new ClubYear(57, 2017), new ClubYear(1824, 2018))));
    groups.add(new TransferGroup(198141, Arrays.asList(new ClubYear(241, 2012), new ClubYear(22, 2016), new ClubYear(449, 2018), new ClubYear(436, 2022))));
    groups.add(new TransferGroup(199564, Arrays.asList(new ClubYear(241, 2013))));
    groups.add(new TransferGroup(244369, Arrays.asList(new ClubYear(101047, 2016), new ClubYear(110062, 2023))));
    groups.add(new TransferGroup(229237, Arrays.asList(new ClubYear(1713, 2014), new ClubYear(896, 2015), new ClubYear(22, 2018), new ClubYear(10, 2022))));
    groups.add(new TransferGroup(234943, Arrays.asList(new ClubYear(33, 2016), new ClubYear(23, 2018), new ClubYear(110636, 2020), new ClubYear(23, 2021))));
    groups.add(new TransferGroup(206511, Arrays.asList(new ClubYear(175, 2012))));
    groups.add(new TransferGroup(251805, Arrays.asList(new ClubYear(245, 2020))));
    groups.add(new TransferGroup(236496, Arrays.asList(new ClubYear(217, 2016), new ClubYear(1, 2018), new ClubYear(166, 2020), new ClubYear(1, 2021), new ClubYear(219, 2021), new ClubYear(1, 2022), new ClubYear(219, 2022))));
    groups.add(new TransferGroup(240690, Arrays.asList(new ClubYear(111019, 2016), new ClubYear(36, 2018), new ClubYear(110374, 2021))));
    // Index 280, the first group of page 14. getPage(14) multiplies to 280 and adds 20 to reach
    // 300.
    groups.add(new TransferGroup(236480, Arrays.asList(new ClubYear(65, 2016), new ClubYear(1808, 2018), new ClubYear(18, 2022))));
    groups.add(new TransferGroup(211748, Arrays.asList(new ClubYear(22, 2012), new ClubYear(28, 2013), new ClubYear(29, 2014), new ClubYear(28, 2015), new ClubYear(110636, 2015), new ClubYear(28, 2016), new ClubYear(10029, 2016), new ClubYear(32, 2019))));
    groups.add(new TransferGroup(231691, Arrays.asList(new ClubYear(1809, 2015), new ClubYear(110374, 2018), new ClubYear(71, 2019), new ClubYear(110374, 2021), new ClubYear(71, 2021))));
    groups.add(new TransferGroup(219522, Arrays.asList(new ClubYear(110580, 2016), new ClubYear(1968, 2020), new ClubYear(110580, 2021), new ClubYear(1968, 2021))));
    // Index 284, ten pairs. First value 461 appears at three positions and 481 at two, and several
    // pairs share second value 2014.
    groups.add(new TransferGroup(178562, Arrays.asList(new ClubYear(1877, 2007), new ClubYear(461, 2008), new ClubYear(240, 2008), new ClubYear(461, 2009), new ClubYear(110396, 2014), new ClubYear(461, 2014), new ClubYear(481, 2014), new ClubYear(44, 2016), new ClubYear(481, 2017), new ClubYear(111674, 2020))));
    groups.add(new TransferGroup(178086, Arrays.asList(new ClubYear(243, 2005), new ClubYear(1842, 2013), new ClubYear(449, 2014), new ClubYear(240, 2018), new ClubYear(237, 2020))));
    groups.add(new TransferGroup(205569, Arrays.asList(new ClubYear(17, 2012))));
    groups.add(new TransferGroup(237678, Arrays.asList(new ClubYear(226, 2017), new ClubYear(112172, 2017), new ClubYear(9, 2021))));
    groups.add(new TransferGroup(224179, Arrays.asList(new ClubYear(483, 2012), new ClubYear(450, 2013), new ClubYear(244, 2017), new ClubYear(450, 2018), new ClubYear(452, 2018), new ClubYear(449, 2019))));
    groups.add(new TransferGroup(211990, Arrays.asList(new ClubYear(36, 2014), new ClubYear(1884, 2016), new ClubYear(234, 2018))));
    // Index 290, eight pairs. First value 1 occupies every even position, the second, fourth,
    // sixth and eighth, with 1819, 72 and 219 between.
    groups.add(new TransferGroup(243715, Arrays.asList(new ClubYear(1819, 2018), new ClubYear(1, 2019), new ClubYear(1819, 2019), new ClubYear(1, 2020), new ClubYear(72, 2021), new ClubYear(1, 2021), new ClubYear(219, 2021), new ClubYear(1, 2022))));
    groups.add(new TransferGroup(218339, Arrays.asList(new ClubYear(23, 2013), new ClubYear(22, 2017))));
    groups.add(new TransferGroup(222558, Arrays.asList(new ClubYear(246, 2014), new ClubYear(114912, 2017), new ClubYear(246, 2019), new ClubYear(114912, 2020))));
    groups.add(new TransferGroup(208461, Arrays.asList(new ClubYear(100646, 2010), new ClubYear(1913, 2012), new ClubYear(115845, 2015), new ClubYear(12, 2016), new ClubYear(115845, 2017))));
    groups.add(new TransferGroup(211591, Arrays.asList(new ClubYear(144, 2014), new ClubYear(78, 2016), new ClubYear(66, 2018), new ClubYear(240, 2021), new ClubYear(66, 2021))));
    groups.add(new TransferGroup(199987, Arrays.asList(new ClubYear(1910, 2010), new ClubYear(245, 2011), new ClubYear(241, 2016), new ClubYear(461, 2019), new ClubYear(1910, 2022))));
    groups.add(new TransferGroup(210413, Arrays.asList(new ClubYear(114912, 2012), new ClubYear(1837, 2014), new ClubYear(114912, 2015), new ClubYear(47, 2015), new ClubYear(115841, 2022))));
    groups.add(new TransferGroup(225201, Arrays.asList(new ClubYear(479, 2015), new ClubYear(54, 2017), new ClubYear(448, 2020))));
    groups.add(new TransferGroup(178213, Arrays.asList(new ClubYear(1809, 2007), new ClubYear(18, 2013), new ClubYear(1795, 2015), new ClubYear(483, 2021))));
    groups.add(new TransferGroup(200159, Arrays.asList(new ClubYear(159, 2011), new ClubYear(33, 2014), new ClubYear(159, 2017), new ClubYear(10, 2022))));
    // Index 300, which opens page 15. getPage(15) returns subList(300, 320) with this group first.
    groups.add(new TransferGroup(225953, Arrays.asList(new ClubYear(247, 2015), new ClubYear(18, 2020), new ClubYear(245, 2022))));
    groups.add(new TransferGroup(215330, Arrays.asList(new ClubYear(101083, 2013), new ClubYear(1837, 2015), new ClubYear(481, 2016), new ClubYear(115841, 2018), new ClubYear(44, 2021), new ClubYear(115841, 2022), new ClubYear(44, 2022))));
    groups.add(new TransferGroup(217036, Arrays.asList(new ClubYear(453, 2013), new ClubYear(480, 2014), new ClubYear(468, 2015), new ClubYear(480, 2016), new ClubYear(449, 2019), new ClubYear(2, 2023))));
    groups.add(new TransferGroup(246104, Arrays.asList(new ClubYear(245, 2019), new ClubYear(21, 2022))));
    groups.add(new TransferGroup(183907, Arrays.asList(new ClubYear(166, 2006), new ClubYear(28, 2007), new ClubYear(10, 2010), new ClubYear(21, 2011), new ClubYear(66, 2021))));
    // Index 305, one pair. The group appended right after it also has a single pair with the same
    // first value 66, but a different second value, and each is a separate TransferGroup.
    groups.add(new TransferGroup(234906, Arrays.asList(new ClubYear(66, 2017))));
    groups.add(new TransferGroup(246646, Arrays.asList(new ClubYear(66, 2018))));
    groups.add(new TransferGroup(224309, Arrays.asList(new ClubYear(452, 2015), new ClubYear(462, 2016), new ClubYear(452, 2017), new ClubYear(467, 2017), new ClubYear(481, 2019))));
    groups.add(new TransferGroup(229752, Arrays.asList(new ClubYear(23, 2016), new ClubYear(900, 2017), new ClubYear(1824, 2019))));
    groups.add(new TransferGroup(192563, Arrays.asList(new ClubYear(36, 2010), new ClubYear(32, 2011), new ClubYear(36, 2011), new ClubYear(32, 2012), new ClubYear(1, 2018), new ClubYear(144, 2022))));
    groups.add(new TransferGroup(211300, Arrays.asList(new ClubYear(66, 2012), new ClubYear(69, 2013), new ClubYear(11, 2015), new ClubYear(481, 2022), new ClubYear(11, 2022))));
    groups.add(new TransferGroup(209846, Arrays.asList(new ClubYear(25, 2012))));
    groups.add(new TransferGroup(257179, Arrays.asList(new ClubYear(237, 2020))));
    groups.add(new TransferGroup(234711, Arrays.asList(new ClubYear(211, 2016), new ClubYear(175, 2016), new ClubYear(36, 2017), new ClubYear(175, 2017), new ClubYear(54, 2021), new ClubYear(175, 2022), new ClubYear(110374, 2023))));
    // Index 314, nine pairs. The exact pair (5, 2014) appears at the second and fourth positions,
    // and 5 appears five times overall.
    groups.add(new TransferGroup(204311, Arrays.asList(new ClubYear(1819, 2011), new ClubYear(5, 2014), new ClubYear(1819, 2014), new ClubYear(5, 2014), new ClubYear(1806, 2017), new ClubYear(5, 2018), new ClubYear(7, 2018), new ClubYear(5, 2019), new ClubYear(19, 2021))));
    groups.add(new TransferGroup(205175, Arrays.asList(new ClubYear(420, 2011), new ClubYear(32, 2013), new ClubYear(100409, 2013), new ClubYear(245, 2014), new ClubYear(116365, 2016), new ClubYear(219, 2021), new ClubYear(45, 2022))));
    groups.add(new TransferGroup(253124, Arrays.asList(new ClubYear(10020, 2018), new ClubYear(237, 2019), new ClubYear(110, 2022))));
    groups.add(new TransferGroup(213956, Arrays.asList(new ClubYear(241, 2013), new ClubYear(2, 2015), new ClubYear(12, 2016), new ClubYear(110, 2018), new ClubYear(241, 2022), new ClubYear(110, 2022))));
    groups.add(new TransferGroup(234468, Arrays.asList(new ClubYear(112670, 2015), new ClubYear(1877, 2018), new ClubYear(111138, 2020))));
    groups.add(new TransferGroup(208421, Arrays.asList(new ClubYear(240, 2013), new ClubYear(480, 2013), new ClubYear(240, 2014), new ClubYear(5, 2021), new ClubYear(240, 2022))));
    // Index 320, the start of page 16, read through getPage(16) as subList(320, 340). First value
    // 1 appears five times, and (1, 2014) is written twice around (89, 2014).
    groups.add(new TransferGroup(189271, Arrays.asList(new ClubYear(1, 2009), new ClubYear(217, 2010), new ClubYear(1, 2011), new ClubYear(25, 2013), new ClubYear(1, 2014), new ClubYear(89, 2014), new ClubYear(1, 2014), new ClubYear(461, 2018), new ClubYear(483, 2020))));
    groups.add(new TransferGroup(237238, Arrays.asList(new ClubYear(11, 2017))));
    groups.add(new TransferGroup(210008, Arrays.asList(new ClubYear(73, 2012), new ClubYear(1809, 2013), new ClubYear(73, 2013), new ClubYear(45, 2019))));
    groups.add(new TransferGroup(259377, Arrays.asList(new ClubYear(483, 2020))));
    groups.add(new TransferGroup(264240, Arrays.asList(new ClubYear(241, 2021))));
    groups.add(new TransferGroup(187072, Arrays.asList(new ClubYear(1832, 2007), new ClubYear(485, 2010), new ClubYear(23, 2015))));
    groups.add(new TransferGroup(221363, Arrays.asList(new ClubYear(245, 2016), new ClubYear(11, 2020), new ClubYear(7, 2022), new ClubYear(11, 2022))));
    // Index 327, nine pairs. First value 5 fills every odd position, five in all, and the exact
    // pair (5, 2020) is written twice around (1960, 2020).
    groups.add(new TransferGroup(238216, Arrays.asList(new ClubYear(5, 2018), new ClubYear(89, 2019), new ClubYear(5, 2020), new ClubYear(1960, 2020), new ClubYear(5, 2020), new ClubYear(109, 2020), new ClubYear(5, 2021), new ClubYear(1799, 2021), new ClubYear(5, 2022))));
    groups.add(new TransferGroup(220793, Arrays.asList(new ClubYear(101100, 2014), new ClubYear(245, 2016), new ClubYear(18, 2017))));
    groups.add(new TransferGroup(202857, Arrays.asList(new ClubYear(110500, 2010), new ClubYear(32, 2011), new ClubYear(110500, 2013), new ClubYear(32, 2014))));
    groups.add(new TransferGroup(222028, Arrays.asList(new ClubYear(33, 2014), new ClubYear(22, 2015), new ClubYear(234, 2020), new ClubYear(23, 2022))));
    groups.add(new TransferGroup(208135, Arrays.asList(new ClubYear(74, 2012), new ClubYear(1795, 2016), new ClubYear(110832, 2016), new ClubYear(1795, 2016), new ClubYear(7, 2020))));
    groups.add(new TransferGroup(170368, Arrays.asList(new ClubYear(1876, 2010), new ClubYear(114912, 2011), new ClubYear(18, 2013), new ClubYear(481, 2021))));
    groups.add(new TransferGroup(225126, Arrays.asList(new ClubYear(70, 2015), new ClubYear(31, 2019))));
    groups.add(new TransferGroup(226456, Arrays.asList(new ClubYear(573, 2015), new ClubYear(483, 2017), new ClubYear(19, 2019))));
    groups.add(new TransferGroup(227535, Arrays.asList(new ClubYear(1877, 2015), new ClubYear(45, 2017), new ClubYear(18, 2022))));
    groups.add(new TransferGroup(231447, Arrays.asList(new ClubYear(247, 2018), new ClubYear(22, 2021))));
    // Index 337, nine pairs. First value 241 appears at the first, third, fifth and seventh
    // positions, alternating with four different first values.
    groups.add(new TransferGroup(205192, Arrays.asList(new ClubYear(241, 2014), new ClubYear(481, 2014), new ClubYear(241, 2015), new ClubYear(483, 2015), new ClubYear(241, 2016), new ClubYear(1, 2019), new ClubYear(241, 2019), new ClubYear(450, 2019), new ClubYear(452, 2023))));
    groups.add(new TransferGroup(173426, Arrays.asList(new ClubYear(680, 2006), new ClubYear(106, 2010), new ClubYear(9, 2013), new ClubYear(231, 2019))));
    groups.add(new TransferGroup(201153, Arrays.asList(new ClubYear(243, 2010), new ClubYear(45, 2014), new ClubYear(243, 2016), new ClubYear(5, 2017), new ClubYear(240, 2019), new ClubYear(5, 2020), new ClubYear(240, 2020), new ClubYear(45, 2020), new ClubYear(240, 2022))));
    // Index 340, which opens page 17. getPage(17) gives the range 340 to 360.
    groups.add(new TransferGroup(230767, Arrays.asList(new ClubYear(234, 2015), new ClubYear(21, 2016), new ClubYear(1960, 2017), new ClubYear(21, 2018), new ClubYear(65, 2019), new ClubYear(73, 2022))));
    groups.add(new TransferGroup(253004, Arrays.asList(new ClubYear(241, 2020))));
    groups.add(new TransferGroup(248243, Arrays.asList(new ClubYear(74, 2019), new ClubYear(243, 2021))));
    groups.add(new TransferGroup(202335, Arrays.asList(new ClubYear(237, 2012), new ClubYear(18, 2014))));
    groups.add(new TransferGroup(236572, Arrays.asList(new ClubYear(1906, 2017), new ClubYear(245, 2022))));
    groups.add(new TransferGroup(171877, Arrays.asList(new ClubYear(190, 2005), new ClubYear(116365, 2007), new ClubYear(112378, 2019), new ClubYear(319, 2021), new ClubYear(436, 2021))));
    groups.add(new TransferGroup(202024, Arrays.asList(new ClubYear(322, 2011), new ClubYear(1713, 2012), new ClubYear(322, 2013), new ClubYear(1713, 2013), new ClubYear(897, 2014), new ClubYear(115845, 2016), new ClubYear(14, 2022))));
    groups.add(new TransferGroup(228881, Arrays.asList(new ClubYear(47, 2015))));
    groups.add(new TransferGroup(226166, Arrays.asList(new ClubYear(1814, 2014), new ClubYear(70, 2017), new ClubYear(112172, 2018), new ClubYear(73, 2022))));
    groups.add(new TransferGroup(255253, Arrays.asList(new ClubYear(236, 2019), new ClubYear(110, 2020), new ClubYear(236, 2021), new ClubYear(73, 2022))));
    groups.add(new TransferGroup(243245, Arrays.asList(new ClubYear(246, 2018))));
    groups.add(new TransferGroup(246172, Arrays.asList(new ClubYear(483, 2018))));
    groups.add(new TransferGroup(235997, Arrays.asList(new ClubYear(480, 2016), new ClubYear(450, 2018))));
    groups.add(new TransferGroup(220253, Arrays.asList(new ClubYear(241, 2015), new ClubYear(461, 2016), new ClubYear(241, 2017), new ClubYear(463, 2017), new ClubYear(241, 2018), new ClubYear(481, 2019), new ClubYear(1860, 2022))));
    groups.add(new TransferGroup(182494, Arrays.asList(new ClubYear(111001, 2004), new ClubYear(111325, 2007), new ClubYear(111001, 2007), new ClubYear(115841, 2007), new ClubYear(325, 2011))));
    groups.add(new TransferGroup(211022, Arrays.asList(new ClubYear(1853, 2012), new ClubYear(459, 2017), new ClubYear(1853, 2018), new ClubYear(479, 2018), new ClubYear(1853, 2019), new ClubYear(479, 2019))));
    groups.add(new TransferGroup(235410, Arrays.asList(new ClubYear(573, 2017), new ClubYear(100888, 2018), new ClubYear(481, 2020))));
    groups.add(new TransferGroup(228093, Arrays.asList(new ClubYear(226, 2015), new ClubYear(62, 2017), new ClubYear(23, 2019))));
    groups.add(new TransferGroup(206467, Arrays.asList(new ClubYear(66, 2012), new ClubYear(57, 2014), new ClubYear(66, 2014), new ClubYear(72, 2014), new ClubYear(23, 2018))));
    // Index 359, the last element of page 17, seven pairs. (70, 2017) occurs at the second and
    // fourth positions, and 73 occurs three times.
    groups.add(new TransferGroup(234612, Arrays.asList(new ClubYear(73, 2016), new ClubYear(70, 2017), new ClubYear(73, 2017), new ClubYear(70, 2017), new ClubYear(73, 2018), new ClubYear(65, 2018), new ClubYear(110374, 2022))));
    // Index 360, the first group of page 18. getPage(18) returns subList(360, 380).
    groups.add(new TransferGroup(1179, Arrays.asList(new ClubYear(50, 1994), new ClubYear(45, 2001), new ClubYear(73, 2018), new ClubYear(45, 2019), new ClubYear(50, 2021))));
    groups.add(new TransferGroup(229880, Arrays.asList(new ClubYear(1799, 2018), new ClubYear(11, 2019))));
    groups.add(new TransferGroup(236987, Arrays.asList(new ClubYear(219, 2016), new ClubYear(2, 2022))));
    groups.add(new TransferGroup(220093, Arrays.asList(new ClubYear(1915, 2014), new ClubYear(115845, 2017))));
    groups.add(new TransferGroup(203483, Arrays.asList(new ClubYear(245, 2012), new ClubYear(7, 2017), new ClubYear(38, 2018), new ClubYear(245, 2020))));
    groups.add(new TransferGroup(232229, Arrays.asList(new ClubYear(246, 2016))));
    groups.add(new TransferGroup(173030, Arrays.asList(new ClubYear(1877, 2005), new ClubYear(453, 2007), new ClubYear(468, 2009), new ClubYear(453, 2010), new ClubYear(480, 2010), new ClubYear(453, 2011), new ClubYear(459, 2011), new ClubYear(1809, 2013), new ClubYear(480, 2017))));
    groups.add(new TransferGroup(251809, Arrays.asList(new ClubYear(245, 2018), new ClubYear(1913, 2019), new ClubYear(245, 2020), new ClubYear(65, 2020), new ClubYear(13, 2022))));
    groups.add(new TransferGroup(240273, Arrays.asList(new ClubYear(1, 2018), new ClubYear(112172, 2019), new ClubYear(1, 2019), new ClubYear(1939, 2020), new ClubYear(1, 2020))));
    groups.add(new TransferGroup(220502, Arrays.asList(new ClubYear(206, 2014), new ClubYear(205, 2014), new ClubYear(206, 2015), new ClubYear(111993, 2016), new ClubYear(206, 2016), new ClubYear(115841, 2021), new ClubYear(206, 2022), new ClubYear(115841, 2022))));
    groups.add(new TransferGroup(235407, Arrays.asList(new ClubYear(31, 2016), new ClubYear(576, 2019), new ClubYear(31, 2020), new ClubYear(22, 2022))));
    groups.add(new TransferGroup(221087, Arrays.asList(new ClubYear(452, 2014), new ClubYear(18, 2016), new ClubYear(452, 2017), new ClubYear(449, 2018), new ClubYear(114912, 2019), new ClubYear(219, 2021), new ClubYear(114912, 2022), new ClubYear(219, 2022))));
    groups.add(new TransferGroup(210897, Arrays.asList(new ClubYear(229, 2013), new ClubYear(13, 2015), new ClubYear(236, 2018), new ClubYear(219, 2022))));
    groups.add(new TransferGroup(237221, Arrays.asList(new ClubYear(101083, 2017), new ClubYear(18, 2017), new ClubYear(483, 2020), new ClubYear(18, 2021), new ClubYear(483, 2021))));
    groups.add(new TransferGroup(201519, Arrays.asList(new ClubYear(71, 2011), new ClubYear(2, 2015), new ClubYear(1819, 2016), new ClubYear(2, 2017), new ClubYear(110374, 2017), new ClubYear(114912, 2019), new ClubYear(110374, 2020), new ClubYear(114912, 2020), new ClubYear(219, 2022))));
    groups.add(new TransferGroup(240753, Arrays.asList(new ClubYear(66, 2017), new ClubYear(72, 2020), new ClubYear(74, 2022))));
    groups.add(new TransferGroup(190674, Arrays.asList(new ClubYear(614, 2008), new ClubYear(74, 2014), new ClubYear(65, 2019))));
    groups.add(new TransferGroup(248695, Arrays.asList(new ClubYear(1819, 2019), new ClubYear(95, 2020), new ClubYear(5, 2022))));
    groups.add(new TransferGroup(210455, Arrays.asList(new ClubYear(450, 2013), new ClubYear(240, 2018), new ClubYear(110, 2018), new ClubYear(240, 2019), new ClubYear(110, 2019))));
    groups.add(new TransferGroup(205988, Arrays.asList(new ClubYear(17, 2012), new ClubYear(11, 2014))));
    // Index 380, opening page 19, returned by getPage(19) as subList(380, 400).
    groups.add(new TransferGroup(227174, Arrays.asList(new ClubYear(14, 2016), new ClubYear(2, 2020))));
    groups.add(new TransferGroup(176550, Arrays.asList(new ClubYear(101100, 2006), new ClubYear(72, 2008), new ClubYear(1, 2014), new ClubYear(116365, 2018), new ClubYear(1, 2019), new ClubYear(116365, 2019), new ClubYear(112139, 2022))));
    groups.add(new TransferGroup(210881, Arrays.asList(new ClubYear(100805, 2012), new ClubYear(81, 2015), new ClubYear(2, 2018))));
    groups.add(new TransferGroup(243854, Arrays.asList(new ClubYear(76, 2019), new ClubYear(112172, 2021))));
    groups.add(new TransferGroup(199813, Arrays.asList(new ClubYear(252, 2010), new ClubYear(780, 2012), new ClubYear(252, 2017), new ClubYear(246, 2021))));
    // Index 385, ten pairs. 115845 appears four times, and 2 appears at the second and fourth
    // positions. The last two pairs share second value 2023.
    groups.add(new TransferGroup(211515, Arrays.asList(new ClubYear(206, 2014), new ClubYear(2, 2016), new ClubYear(115845, 2017), new ClubYear(2, 2018), new ClubYear(115845, 2018), new ClubYear(18, 2021), new ClubYear(115845, 2022), new ClubYear(110374, 2022), new ClubYear(115845, 2023), new ClubYear(116365, 2023))));
    // Index 386, four pairs. The exact pair (10, 2022) is written at the second and fourth
    // positions around (1876, 2022).
    groups.add(new TransferGroup(246191, Arrays.asList(new ClubYear(1876, 2019), new ClubYear(10, 2022), new ClubYear(1876, 2022), new ClubYear(10, 2022))));
    groups.add(new TransferGroup(238616, Arrays.asList(new ClubYear(1896, 2017), new ClubYear(115841, 2017), new ClubYear(1896, 2019), new ClubYear(115841, 2019), new ClubYear(110, 2019))));
    groups.add(new TransferGroup(243388, Arrays.asList(new ClubYear(211, 2016), new ClubYear(36, 2018))));
    groups.add(new TransferGroup(191740, Arrays.asList(new ClubYear(244, 2009), new ClubYear(448, 2011), new ClubYear(11, 2014), new ClubYear(73, 2019), new ClubYear(448, 2022), new ClubYear(73, 2023), new ClubYear(448, 2023))));
    groups.add(new TransferGroup(231340, Arrays.asList(new ClubYear(1876, 2017), new ClubYear(481, 2021))));
    groups.add(new TransferGroup(231936, Arrays.asList(new ClubYear(1808, 2015), new ClubYear(112254, 2017), new ClubYear(1808, 2018), new ClubYear(1938, 2019), new ClubYear(1808, 2019), new ClubYear(8, 2019), new ClubYear(1808, 2020), new ClubYear(1, 2021))));
    groups.add(new TransferGroup(248148, Arrays.asList(new ClubYear(457, 2020))));
    groups.add(new TransferGroup(243630, Arrays.asList(new ClubYear(674, 2018), new ClubYear(65, 2020))));
    groups.add(new TransferGroup(189505, Arrays.asList(new ClubYear(241, 2008), new ClubYear(5, 2015), new ClubYear(114912, 2020), new ClubYear(115841, 2021))));
    groups.add(new TransferGroup(202651, Arrays.asList(new ClubYear(9, 2012), new ClubYear(1861, 2013), new ClubYear(9, 2014), new ClubYear(47, 2015), new ClubYear(110556, 2016), new ClubYear(47, 2016), new ClubYear(481, 2020), new ClubYear(47, 2020), new ClubYear(481, 2020))));
    groups.add(new TransferGroup(210372, Arrays.asList(new ClubYear(66, 2012), new ClubYear(69, 2017), new ClubYear(95, 2018), new ClubYear(110374, 2019), new ClubYear(95, 2020), new ClubYear(327, 2020), new ClubYear(95, 2021), new ClubYear(327, 2021))));
    groups.add(new TransferGroup(215798, Arrays.asList(new ClubYear(68, 2012), new ClubYear(66, 2015), new ClubYear(1796, 2021), new ClubYear(19, 2022))));
    groups.add(new TransferGroup(233738, Arrays.asList(new ClubYear(457, 2017))));
    groups.add(new TransferGroup(235569, Arrays.asList(new ClubYear(1816, 2016), new ClubYear(66, 2017), new ClubYear(11, 2018), new ClubYear(66, 2018), new ClubYear(18, 2019), new ClubYear(66, 2022), new ClubYear(18, 2022), new ClubYear(116365, 2022))));
    // Index 400, the start of page 20. getPage(20) computes 400 and 420, leaving exactly twenty
    // groups before the final page.
    groups.add(new TransferGroup(245630, Arrays.asList(new ClubYear(76, 2018), new ClubYear(69, 2020))));
    groups.add(new TransferGroup(227678, Arrays.asList(new ClubYear(89, 2016), new ClubYear(1925, 2018), new ClubYear(2, 2019))));
    groups.add(new TransferGroup(231102, Arrays.asList(new ClubYear(62, 2015), new ClubYear(71, 2019))));
    groups.add(new TransferGroup(192638, Arrays.asList(new ClubYear(243, 2008), new ClubYear(4, 2010), new ClubYear(110374, 2013), new ClubYear(106, 2014), new ClubYear(110374, 2014), new ClubYear(5, 2016), new ClubYear(241, 2022))));
    groups.add(new TransferGroup(205070, Arrays.asList(new ClubYear(461, 2010), new ClubYear(1854, 2014), new ClubYear(110062, 2016), new ClubYear(457, 2019), new ClubYear(1860, 2022))));
    groups.add(new TransferGroup(239380, Arrays.asList(new ClubYear(245, 2019), new ClubYear(1908, 2020), new ClubYear(245, 2020), new ClubYear(231, 2020), new ClubYear(245, 2021), new ClubYear(231, 2021))));
    groups.add(new TransferGroup(256197, Arrays.asList(new ClubYear(112908, 2020), new ClubYear(112670, 2020), new ClubYear(32, 2021))));
    groups.add(new TransferGroup(220883, Arrays.asList(new ClubYear(101102, 2015), new ClubYear(240, 2015), new ClubYear(101102, 2015), new ClubYear(240, 2016), new ClubYear(483, 2016), new ClubYear(240, 2017), new ClubYear(1876, 2017), new ClubYear(1824, 2021))));
    groups.add(new TransferGroup(231521, Arrays.asList(new ClubYear(1876, 2017), new ClubYear(32, 2020))));
    groups.add(new TransferGroup(178750, Arrays.asList(new ClubYear(462, 2006), new ClubYear(240, 2009), new ClubYear(573, 2011), new ClubYear(240, 2011), new ClubYear(483, 2013), new ClubYear(240, 2014), new ClubYear(483, 2014), new ClubYear(462, 2022))));
    groups.add(new TransferGroup(208364, Arrays.asList(new ClubYear(2013, 2012), new ClubYear(670, 2014), new ClubYear(673, 2017), new ClubYear(670, 2018), new ClubYear(231, 2018))));
    groups.add(new TransferGroup(205923, Arrays.asList(new ClubYear(1960, 2012), new ClubYear(18, 2014))));
    groups.add(new TransferGroup(226851, Arrays.asList(new ClubYear(65, 2015), new ClubYear(36, 2016), new ClubYear(21, 2019))));
    groups.add(new TransferGroup(253002, Arrays.asList(new ClubYear(111974, 2018), new ClubYear(116365, 2022))));
    groups.add(new TransferGroup(202166, Arrays.asList(new ClubYear(34, 2011), new ClubYear(175, 2015), new ClubYear(73, 2017), new ClubYear(234, 2022))));
    // Index 415, nine pairs. First value 5 appears at every odd position, five times, alternating
    // with 1793, 1795 and 1943.
    groups.add(new TransferGroup(208920, Arrays.asList(new ClubYear(5, 2013), new ClubYear(1793, 2015), new ClubYear(5, 2015), new ClubYear(1795, 2015), new ClubYear(5, 2016), new ClubYear(1943, 2016), new ClubYear(5, 2017), new ClubYear(1943, 2017), new ClubYear(10, 2020))));
    groups.add(new TransferGroup(193061, Arrays.asList(new ClubYear(1876, 2009), new ClubYear(55, 2011), new ClubYear(45, 2014), new ClubYear(55, 2015), new ClubYear(45, 2015), new ClubYear(1795, 2016), new ClubYear(55, 2020))));
    groups.add(new TransferGroup(238041, Arrays.asList(new ClubYear(246, 2017), new ClubYear(11, 2022))));
    groups.add(new TransferGroup(244622, Arrays.asList(new ClubYear(452, 2018), new ClubYear(244, 2019), new ClubYear(452, 2020))));
    groups.add(new TransferGroup(255654, Arrays.asList(new ClubYear(66, 2018), new ClubYear(47, 2020))));
    // Index 420, the first group of page 21, the last full page. getPage(21) gives subList(420,
    // 440), and 440 equals the list size, which subList accepts as an exclusive bound.
    groups.add(new TransferGroup(244316, Arrays.asList(new ClubYear(237, 2018), new ClubYear(110832, 2021), new ClubYear(115841, 2022))));
    groups.add(new TransferGroup(199503, Arrays.asList(new ClubYear(896, 2010), new ClubYear(23, 2012), new ClubYear(1, 2016))));
    groups.add(new TransferGroup(247090, Arrays.asList(new ClubYear(1876, 2018), new ClubYear(111710, 2020), new ClubYear(1876, 2021), new ClubYear(234, 2022), new ClubYear(5, 2023))));
    groups.add(new TransferGroup(251470, Arrays.asList(new ClubYear(231, 2019), new ClubYear(47, 2022))));
    // Index 424, four pairs. The exact pair (47, 2020) appears at the second and fourth positions
    // around (229, 2020).
    groups.add(new TransferGroup(242664, Arrays.asList(new ClubYear(229, 2018), new ClubYear(47, 2020), new ClubYear(229, 2020), new ClubYear(47, 2020))));
    groups.add(new TransferGroup(171579, Arrays.asList(new ClubYear(479, 2005), new ClubYear(240, 2007), new ClubYear(479, 2011), new ClubYear(240, 2012), new ClubYear(448, 2015))));
    groups.add(new TransferGroup(205600, Arrays.asList(new ClubYear(66, 2012), new ClubYear(241, 2016), new ClubYear(347, 2022))));
    groups.add(new TransferGroup(163705, Arrays.asList(new ClubYear(1738, 2005), new ClubYear(219, 2007), new ClubYear(1738, 2008), new ClubYear(219, 2008), new ClubYear(1799, 2016), new ClubYear(219, 2017), new ClubYear(74, 2022))));
    groups.add(new TransferGroup(210665, Arrays.asList(new ClubYear(485, 2010), new ClubYear(22, 2011), new ClubYear(110329, 2013), new ClubYear(112172, 2015))));
    groups.add(new TransferGroup(192789, Arrays.asList(new ClubYear(483, 2011), new ClubYear(1795, 2022))));
    groups.add(new TransferGroup(242577, Arrays.asList(new ClubYear(69, 2017), new ClubYear(378, 2020), new ClubYear(66, 2022), new ClubYear(217, 2023))));
    groups.add(new TransferGroup(224069, Arrays.asList(new ClubYear(111817, 2011), new ClubYear(226, 2014), new ClubYear(1530, 2016), new ClubYear(483, 2018), new ClubYear(66, 2020), new ClubYear(483, 2020), new ClubYear(66, 2020), new ClubYear(74, 2023))));
    groups.add(new TransferGroup(223874, Arrays.asList(new ClubYear(71, 2014), new ClubYear(219, 2019))));
    groups.add(new TransferGroup(197891, Arrays.asList(new ClubYear(573, 2011), new ClubYear(456, 2013), new ClubYear(573, 2013), new ClubYear(17, 2015), new ClubYear(457, 2016), new ClubYear(449, 2019))));
    // Index 434, nine pairs. (11, 2006) is written at the first and third positions, and 11
    // appears four times while 106 appears twice.
    groups.add(new TransferGroup(169588, Arrays.asList(new ClubYear(11, 2006), new ClubYear(230, 2006), new ClubYear(11, 2006), new ClubYear(106, 2007), new ClubYear(11, 2007), new ClubYear(106, 2008), new ClubYear(11, 2008), new ClubYear(109, 2015), new ClubYear(95, 2018))));
    groups.add(new TransferGroup(236610, Arrays.asList(new ClubYear(45, 2017), new ClubYear(206, 2017), new ClubYear(45, 2018), new ClubYear(7, 2019), new ClubYear(73, 2020), new ClubYear(7, 2021), new ClubYear(45, 2021))));
    groups.add(new TransferGroup(199915, Arrays.asList(new ClubYear(1808, 2010), new ClubYear(1919, 2013), new ClubYear(1808, 2013))));
    groups.add(new TransferGroup(234577, Arrays.asList(new ClubYear(236, 2019))));
    groups.add(new TransferGroup(234035, Arrays.asList(new ClubYear(457, 2017), new ClubYear(243, 2018), new ClubYear(21, 2020), new ClubYear(243, 2020), new ClubYear(110374, 2021), new ClubYear(243, 2022))));
    // Final append, at index 439, the last slot of getPage(21). Appending one more group would
    // leave page 22 holding a single group, and getPage(22) would ask for subList(440, 460) and
    // still throw, because 460 exceeds the size of 441.
    groups.add(new TransferGroup(253109, Arrays.asList(new ClubYear(645, 2016), new ClubYear(1913, 2019), new ClubYear(247, 2022))));
  }

  // Returns the 20 groups of the given page.
  public static List<TransferGroup> getPage(int offset) {
    // The argument is a page number, not an element offset: it is multiplied by 20. For example, 3
    // gives subList(60, 80). A negative argument or one above 21 throws IndexOutOfBoundsException.
    // The int product can overflow: getPage(1073741824) wraps 21474836480 to 0 and returns page 0.
    // The result is a live view, so set, add or remove through it changes the shared catalog for
    // every caller, and a structural change through one view makes earlier views fail with
    // ConcurrentModificationException.
    return instance.groups.subList(offset * 20, offset * 20 + 20);
  }
}
