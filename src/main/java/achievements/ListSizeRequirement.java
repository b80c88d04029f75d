/*
 * Requirement whose progress is the number of favorites loaded by FavoriteDao, checked against a
 * fixed target chosen at construction; the list is reloaded on every progress call.
 */
package achievements;

import app.clubs.FavoriteDao;

import com.solvenix.dogefut23.app.MainActivity;

public class ListSizeRequirement implements Requirement {

    private long value;

    ListSizeRequirement(int i) {
        value = i;
    }

    @Override
    public long getProgress(MainActivity mainActivity) {
        FavoriteDao favoriteDao = new FavoriteDao(mainActivity);
        return favoriteDao.loadFavorites().size();
    }

    @Override
    public long getTarget(MainActivity mainActivity) {
        return value;
    }
}
