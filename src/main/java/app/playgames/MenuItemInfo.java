/*
 * Describes a menu entry by an icon resource id and a title.
 */
package app.playgames;

public interface MenuItemInfo {

    int getIconRes();

    String getTitle();
}
