/*
 * Carries one page table row as PageStore reads it, with marked as a boolean.
 */
package app.pageloading;

public class PageRecord {
    public int pageId;
    public int ownerId;
    public int sortOrder;
    public boolean marked;
}
