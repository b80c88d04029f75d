/*
 * Strategy that supplies the document keys, path and id prefixes, encoding, readiness test and
 * score storage for one kind of shared match.
 */
package invite;

import com.solvenix.dogefut23.app.MainActivity;
import com.google.firebase.firestore.Blob;

import app.activity.PrefsStore;
import app.draft.Lineup;

public interface MatchMode {
    String getTitleKey();

    String getScoreKey();

    String getIdKey();

    String getDataKey();

    String getPathPrefix();

    String getIdPrefix();

    /**
     * May return null when the mode keeps no score.
     */
    Integer getScore(PrefsStore store);

    boolean isReady(Lineup lineup);

    Blob toDocument(Lineup lineup);

    Lineup fromBytes(MainActivity activity, byte[] data);

    Lineup loadMatch(MainActivity activity);

    void setScore(PrefsStore store, int score);
}
