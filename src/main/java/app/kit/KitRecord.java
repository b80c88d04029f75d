/*
 * Holds one stored kit: its id and its JSON text.
 */
package app.kit;

public class KitRecord {
    private int kitId;
    private String json;

    public KitRecord(int kitId, String json) {
        this.kitId = kitId;
        this.json = json;
    }

    public String getJson() {
        return this.json;
    }

    public int getId() {
        return this.kitId;
    }
}
