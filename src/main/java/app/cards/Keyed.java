/*
 * Base type carrying the string key that IndexedList indexes by.
 */
package app.cards;

public class Keyed {
    public String key;

}
