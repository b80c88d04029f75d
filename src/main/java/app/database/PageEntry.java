/*
 * Plain mutable holder for one row: page, book ID and selected flag.
 */
package app.database;

public class PageEntry {

    public int page;
    public int bookId;
    public boolean selected;
}
