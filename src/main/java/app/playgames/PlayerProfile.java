/*
 * Stores the values it is given unchanged and hands them back through MenuItemInfo, so a menu can
 * list players like its other entries without knowing anything about players.
 */
package app.playgames;

/** A player shown as a menu item: name as title, badge as icon. */
public class PlayerProfile implements MenuItemInfo {
    private final String name;
    private final int badgeId;
    private final String description;

    public PlayerProfile(String name, int badgeId, String description) {
        this.name = name;
        this.badgeId = badgeId;
        this.description = description;
    }

    @Override
    public int getIconRes() {
        return badgeId;
    }

    @Override
    public String getTitle() {
        return name;
    }
}
