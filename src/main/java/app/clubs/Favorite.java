/*
 * Plain holder for one favorites row, filled and read by FavoriteDao.
 */
package app.clubs;

public class Favorite {
	public int id;
	public int comicId;
	public String title;
	public boolean favorite;
}
