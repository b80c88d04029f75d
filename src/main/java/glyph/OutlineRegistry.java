/*
 * Holds a fixed, process-wide table of named point outlines that callers look up by name with
 * findOutline. The static initializer builds thirty outlines from literal coordinates and hands
 * each to registerOutline, which rejects a name already in the table. Nothing else writes to the
 * map. Every registered outline has eleven points, with x between 11 and 89 and y between 9.5 and
 * 89, and each one ends at (50, 89). Lookups return the registered Outline itself, so its points
 * array and Point fields are shared by all callers.
 */
package glyph;

import java.util.HashMap;
import java.util.Map;

import text2.StringDecoder;

/**
 * All members are static, so the class is used without instances, and loading it builds the whole
 * table once.
 */
public class OutlineRegistry {

    /**
     * Only the static block writes this plain HashMap. The JVM runs class initialization once and
     * makes its results visible to every thread, so later concurrent reads through findOutline see
     * the full table.
     */
    private static Map<String,Outline> outlines = new HashMap<String,Outline>();
    
    static {
        // Registration order matters for duplicate detection: the first outline to claim a name
        // stays, and a second with that name aborts the static block. Points are not sorted by y:
        // index 1 at (50, 46) lies below the row of four at indexes 3 to 6 (y 29 and 34).
        registerOutline(new Outline(StringDecoder.decode(new byte[]{}),new Point[]{
                new Point(36, 9.5f), new Point(50, 46), new Point(64, 9.5f),
                new Point(12, 29), new Point(33, 34), new Point(67, 34), new Point(88, 29),
                new Point(25, 69), new Point(50, 69), new Point(75, 69),
                new Point(50, 89)
        }));
        // Differs from the previous entry in two ways: the top centre rises from y 46 to 26, and
        // the outer middle pair moves from (12, 29)/(88, 29) to (15, 36)/(85, 36), with the inner
        // pair at y 46.
        registerOutline(new Outline(StringDecoder.decode(new byte[]{}),new Point[]{
                new Point(33, 9.5f), new Point(50, 26), new Point(67, 9.5f),
                new Point(15, 36), new Point(37, 46), new Point(63, 46), new Point(85, 36),
                new Point(25, 69), new Point(50, 69), new Point(75, 69),
                new Point(50, 89)
        }));
        // Turns the top row into a shallow arch, with corners at (25, 16) and (75, 16) and the
        // centre highest at y 9.5; the rows below match the previous entry.
        registerOutline(new Outline(StringDecoder.decode(new byte[]{}),new Point[]{
                new Point(25, 16), new Point(50, 9.5f), new Point(75, 16),
                new Point(15, 36), new Point(37, 46), new Point(63, 46), new Point(85, 36),
                new Point(25, 69), new Point(50, 69), new Point(75, 69),
                new Point(50, 89)
        }));
        // Differs from the previous entry in two places: the top corners widen from x 25/75 to
        // 20/80, and the outer middle points drop from y 36 to 41.
        registerOutline(new Outline(StringDecoder.decode(new byte[]{}),new Point[]{
                new Point(20, 16), new Point(50, 9.5f), new Point(80, 16),
                new Point(15, 41), new Point(37, 46), new Point(63, 46), new Point(85, 41),
                new Point(25, 69), new Point(50, 69), new Point(75, 69),
                new Point(50, 89)
        }));
        // Matches the second entry except that the inner middle pair sits at y 49 instead of 46.
        registerOutline(new Outline(StringDecoder.decode(new byte[]{}),new Point[]{
                new Point(33, 9.5f), new Point(50, 26), new Point(67, 9.5f),
                new Point(15, 36), new Point(37, 49), new Point(63, 49), new Point(85, 36),
                new Point(25, 69), new Point(50, 69), new Point(75, 69),
                new Point(50, 89)
        }));
        // From here the y 69 row holds four points (x 13, 38, 62, 87) and the middle row only
        // three, which keeps the total at eleven.
        registerOutline(new Outline(StringDecoder.decode(new byte[]{}),new Point[]{
                new Point(33, 9.5f), new Point(50, 26), new Point(67, 9.5f),
                new Point(15, 36), new Point(50, 49), new Point(85, 36),
                new Point(13, 69), new Point(38, 69), new Point(62, 69), new Point(87, 69),
                new Point(50, 89)
        }));
        // Differs from the previous entry only by pulling the outer middle points in from x 15/85
        // to 20/80.
        registerOutline(new Outline(StringDecoder.decode(new byte[]{}),new Point[]{
                new Point(33, 9.5f), new Point(50, 26), new Point(67, 9.5f),
                new Point(20, 36), new Point(50, 49), new Point(80, 36),
                new Point(13, 69), new Point(38, 69), new Point(62, 69), new Point(87, 69),
                new Point(50, 89)
        }));
        // The top row has no centre point. (50, 28) and (50, 48) are listed between the side
        // points (15, 39) and (85, 39), so array index does not follow left-to-right position.
        registerOutline(new Outline(StringDecoder.decode(new byte[]{}),new Point[]{
                new Point(33, 9.5f), new Point(67, 9.5f), new Point(15, 39), new Point(50, 28), new Point(50, 48), new Point(85, 39),
                new Point(13, 69), new Point(38, 69), new Point(62, 69), new Point(87, 69),
                new Point(50, 89)
        }));
        // Has a single apex at (50, 9.5) and a lower row at x 11, 32, 68, 89, which is wider than
        // the 13/38/62/87 row its neighbours use.
        registerOutline(new Outline(StringDecoder.decode(new byte[]{}),new Point[]{
                new Point(50, 9.5f), new Point(11, 33), new Point(32, 36), new Point(68, 36), new Point(89, 33),
                new Point(50, 49),
                new Point(11, 69), new Point(32, 69), new Point(68, 69), new Point(89, 69),
                new Point(50, 89)
        }));
        registerOutline(new Outline(StringDecoder.decode(new byte[]{}),new Point[]{
                new Point(33, 9.5f), new Point(67, 9.5f), new Point(20, 29), new Point(80, 29), new Point(37, 48), new Point(63, 48),
                new Point(13, 69), new Point(38, 69), new Point(62, 69), new Point(87, 69),
                new Point(50, 89)
        }));
        // Below the apex, three points form a triangle, with (50, 31) lower than the (25, 24) and
        // (75, 24) pair.
        registerOutline(new Outline(StringDecoder.decode(new byte[]{}),new Point[]{
                new Point(50, 9.5f), new Point(25, 24), new Point(50, 31), new Point(75, 24), new Point(32, 48), new Point(68, 48),
                new Point(13, 69), new Point(38, 69), new Point(62, 69), new Point(87, 69),
                new Point(50, 89)
        }));
        // Same as the previous entry except that the three points below the apex share y 30 and
        // spread out to x 17 and 83.
        registerOutline(new Outline(StringDecoder.decode(new byte[]{}),new Point[]{
                new Point(50, 9.5f), new Point(17, 30), new Point(50, 30), new Point(83, 30), new Point(32, 48), new Point(68, 48),
                new Point(13, 69), new Point(38, 69), new Point(62, 69), new Point(87, 69),
                new Point(50, 89)
        }));
        // The only entry whose outer y 69 row points sit higher, at y 67, while the inner two stay
        // at 69.
        registerOutline(new Outline(StringDecoder.decode(new byte[]{}),new Point[]{
                new Point(33, 9.5f), new Point(67, 9.5f), new Point(15, 29), new Point(37, 44), new Point(63, 44), new Point(85, 29),
                new Point(13, 67), new Point(38, 69), new Point(62, 69), new Point(87, 67),
                new Point(50, 89)
        }));
        registerOutline(new Outline(StringDecoder.decode(new byte[]{}),new Point[]{
                new Point(33, 9.5f), new Point(67, 9.5f), new Point(50, 26), new Point(22, 43), new Point(50, 48), new Point(78, 43),
                new Point(13, 69), new Point(38, 69), new Point(62, 69), new Point(87, 69),
                new Point(50, 89)
        }));
        // Shares its last eight points with the next entry; this one puts the top corners at x
        // 25/75, the next at 18/82.
        registerOutline(new Outline(StringDecoder.decode(new byte[]{}),new Point[]{
                new Point(25, 16), new Point(50, 9.5f), new Point(75, 16), new Point(22, 43), new Point(50, 43), new Point(78, 43),
                new Point(13, 69), new Point(38, 69), new Point(62, 69), new Point(87, 69),
                new Point(50, 89)
        }));
        registerOutline(new Outline(StringDecoder.decode(new byte[]{}),new Point[]{
                new Point(18, 16), new Point(50, 9.5f), new Point(82, 16), new Point(22, 43), new Point(50, 43), new Point(78, 43),
                new Point(13, 69), new Point(38, 69), new Point(62, 69), new Point(87, 69),
                new Point(50, 89)
        }));
        // Like the previous entry, but the middle centre drops from y 43 to 50.
        registerOutline(new Outline(StringDecoder.decode(new byte[]{}),new Point[]{
                new Point(18, 16), new Point(50, 9.5f), new Point(82, 16), new Point(22, 43), new Point(50, 50), new Point(78, 43),
                new Point(13, 69), new Point(38, 69), new Point(62, 69), new Point(87, 69),
                new Point(50, 89)
        }));
        // Inverts the middle row: the centre at y 43 sits above the sides at y 50.
        registerOutline(new Outline(StringDecoder.decode(new byte[]{}),new Point[]{
                new Point(18, 16), new Point(50, 9.5f), new Point(82, 16), new Point(25, 50), new Point(50, 43), new Point(75, 50),
                new Point(13, 69), new Point(38, 69), new Point(62, 69), new Point(87, 69),
                new Point(50, 89)
        }));
        // Raises the middle centre to y 33, above the sides at 44.
        registerOutline(new Outline(StringDecoder.decode(new byte[]{}),new Point[]{
                new Point(18, 16), new Point(50, 9.5f), new Point(82, 16), new Point(25, 44), new Point(50, 33), new Point(75, 44),
                new Point(13, 69), new Point(38, 69), new Point(62, 69), new Point(87, 69),
                new Point(50, 89)
        }));
        // The top centre at y 23 now lies below the corners at y 16, so the top row dips instead
        // of peaking.
        registerOutline(new Outline(StringDecoder.decode(new byte[]{}),new Point[]{
                new Point(18, 16), new Point(50, 23), new Point(82, 16), new Point(22, 43), new Point(50, 50), new Point(78, 43),
                new Point(13, 69), new Point(38, 69), new Point(62, 69), new Point(87, 69),
                new Point(50, 89)
        }));
        // Pairs with the next entry; the two differ only in the second point (y 30 vs 31) and the
        // outer middle points (y 43 vs 41).
        registerOutline(new Outline(StringDecoder.decode(new byte[]{}),new Point[]{
                new Point(50, 9.5f), new Point(50, 30), new Point(15, 43), new Point(37, 48), new Point(63, 48), new Point(85, 43),
                new Point(13, 69), new Point(38, 69), new Point(62, 69), new Point(87, 69),
                new Point(50, 89)
        }));
        registerOutline(new Outline(StringDecoder.decode(new byte[]{}),new Point[]{
                new Point(50, 9.5f), new Point(50, 31), new Point(15, 41), new Point(37, 48), new Point(63, 48), new Point(85, 41),
                new Point(13, 69), new Point(38, 69), new Point(62, 69), new Point(87, 69),
                new Point(50, 89)
        }));
        // Pairs with the next entry, which lowers the inner middle pair from y 44 to 48.
        registerOutline(new Outline(StringDecoder.decode(new byte[]{}),new Point[]{
                new Point(33, 9.5f), new Point(67, 9.5f), new Point(15, 39), new Point(37, 44), new Point(63, 44), new Point(85, 39),
                new Point(13, 69), new Point(38, 69), new Point(62, 69), new Point(87, 69),
                new Point(50, 89)
        }));
        registerOutline(new Outline(StringDecoder.decode(new byte[]{}),new Point[]{
                new Point(33, 9.5f), new Point(67, 9.5f), new Point(15, 39), new Point(37, 48), new Point(63, 48), new Point(85, 39),
                new Point(13, 69), new Point(38, 69), new Point(62, 69), new Point(87, 69),
                new Point(50, 89)
        }));
        // The middle row zigzags: the inner points at y 28 sit above both the outer ones at 41 and
        // the centre at 48.
        registerOutline(new Outline(StringDecoder.decode(new byte[]{}),new Point[]{
                new Point(50, 9.5f), new Point(15, 41), new Point(37, 28), new Point(50, 48), new Point(63, 28), new Point(85, 41),
                new Point(13, 69), new Point(38, 69), new Point(62, 69), new Point(87, 69),
                new Point(50, 89)
        }));
        // The outer points (11, 27) and (89, 27) sit higher than the inner ones (27, 46) and (73,
        // 46), with the centre between them at y 38.
        registerOutline(new Outline(StringDecoder.decode(new byte[]{}),new Point[]{
                new Point(50, 9.5f), new Point(11, 27), new Point(27, 46), new Point(50, 38), new Point(73, 46), new Point(89, 27),
                new Point(13, 69), new Point(38, 69), new Point(62, 69), new Point(87, 69),
                new Point(50, 89)
        }));
        // This entry and the three after it reorder the lower points. Index 5 is (13, 54), indexes
        // 6 to 8 are (72, 69), (28, 69) and (50, 69), and index 9 is (87, 54), so the same index
        // in an earlier outline, for example index 6 = (13, 69), refers to a different place.
        registerOutline(new Outline(StringDecoder.decode(new byte[]{}),new Point[]{
                new Point(33, 9.5f), new Point(67, 9.5f), new Point(50, 26), new Point(33, 42), new Point(67, 42), new Point(13, 54),
                new Point(72, 69), new Point(28, 69), new Point(50, 69), new Point(87, 54),
                new Point(50, 89)
        }));
        // Keeps the reordered lower points of the previous entry and uses an arched top row, with
        // corners at (18, 16) and (82, 16).
        registerOutline(new Outline(StringDecoder.decode(new byte[]{}),new Point[]{
                new Point(18, 16), new Point(50, 9.5f), new Point(82, 16), new Point(32, 39), new Point(68, 39), new Point(13, 54),
                new Point(72, 69), new Point(28, 69), new Point(50, 69), new Point(87, 54),
                new Point(50, 89)
        }));
        registerOutline(new Outline(StringDecoder.decode(new byte[]{}),new Point[]{
                new Point(33, 9.5f), new Point(67, 9.5f), new Point(27, 36), new Point(50, 36), new Point(73, 36), new Point(13, 54),
                new Point(72, 69), new Point(28, 69), new Point(50, 69), new Point(87, 54),
                new Point(50, 89)
        }));
        // The top corners drop to y 26, well below the apex at 9.5, and the inner middle pair
        // narrows to x 36/64.
        registerOutline(new Outline(StringDecoder.decode(new byte[]{}),new Point[]{
                new Point(16, 26), new Point(50, 9.5f), new Point(84, 26), new Point(36, 39), new Point(64, 39), new Point(13, 54),
                new Point(72, 69), new Point(28, 69), new Point(50, 69), new Point(87, 54),
                new Point(50, 89)
        }));
    }

    /**
     * Called only from the static block. A duplicate name throws RuntimeException with that name
     * appended. Because this happens during class initialization, the JVM reports it as
     * ExceptionInInitializerError, and the class stays unusable for the rest of the run.
     */
    private static void registerOutline(Outline outl) {
        String n = outl.getName();
        if(outlines.containsKey(n))
            throw new RuntimeException(StringDecoder.decode(new byte[]{}) + n);
        outlines.put(n, outl);
    }
    
    /**
     * Matches names exactly, including case, and returns null when a name is absent. The returned
     * instance and its points are shared, so any change a caller makes is seen by every later
     * lookup.
     */
    public static Outline findOutline(String name) {
        return outlines.get(name);
    }
}
