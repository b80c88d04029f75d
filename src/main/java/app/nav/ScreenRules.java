/*
 * Static helpers on Screen values. isSameKind compares runtime classes, and each other method
 * returns a fixed result whatever screen is passed.
 */
package app.nav;

public final class ScreenRules {
    public static boolean isSameKind(Screen a, Screen b) {
        return a.getClass() == b.getClass();
    }

    public static boolean isTransparent(Screen s) {
        return false;
    }

    public static boolean isSticky(Screen s) {
        return false;
    }

    public static boolean isFloating(Screen s) {
        return false;
    }

    public static boolean isPoppable(Screen s) {
        return true;
    }
}
