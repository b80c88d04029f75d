/*
 * A mutable holder filled through its setters. Only the version can be read back through a getter.
 */
package search;

/** A player's request to be matched with a random opponent: where to answer him, his team and his game version. */
public class SearchRequest {
    private String responseKey;
    private String name;
    private int badgeId;
    private int version;
    private String uid;

    public void setResponseKey(String responseKey) {
        this.responseKey = responseKey;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBadgeId(int badgeId) {
        this.badgeId = badgeId;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
