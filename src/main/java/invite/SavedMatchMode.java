/*
 * MatchMode whose match comes from the DraftPresenter's match request, encoded in
 * MatchSerializer's 23-slot form with a link id. It keeps no score: setScore does nothing and
 * getScore returns null. A lineup is ready only when the whole squad is filled, not just the
 * starting eleven.
 */
package invite;

import com.solvenix.dogefut23.app.MainActivity;
import com.google.firebase.firestore.Blob;

import app.activity.PrefsStore;
import text2.StringDecoder;
import app.draft.DraftPresenter;
import app.draft.Lineup;

public class SavedMatchMode implements MatchMode {
    private static final String titleKey = StringDecoder.decode(new byte[]{});
    private static final String scoreKey = StringDecoder.decode(new byte[]{});
    private static final String idKey = StringDecoder.decode(new byte[]{});
    private static final String dataKey = StringDecoder.decode(new byte[]{});

    @Override
    public String getIdPrefix() { return StringDecoder.decode(new byte[]{}); }
    @Override
    public String getPathPrefix() { return StringDecoder.decode(new byte[]{}); }
    @Override
    public String getTitleKey() { return dataKey; }
    @Override
    public String getScoreKey() { return scoreKey; }
    @Override
    public String getIdKey() { return idKey; }
    @Override
    public String getDataKey() { return titleKey; }

    @Override
    public Lineup loadMatch(MainActivity activity) {
        // Only the source lineup of the built request is used.
        return DraftPresenter.buildMatchRequest(activity).source;
    }

    @Override
    public Blob toDocument(Lineup lineup) {
        return Blob.fromBytes(MatchSerializer.serializeMatchWithScore(lineup));
    }

    @Override
    public Lineup fromBytes(MainActivity activity, byte[] data) {
        return MatchSerializer.deserializeMatchWithScore(activity.getAppComponent(), data);
    }

    @Override
    public void setScore(PrefsStore store, int score) {}

    @Override
    public Integer getScore(PrefsStore store) { return null; }

    @Override
    public boolean isReady(Lineup lineup) {
        return lineup.isFullSquad();
    }
}
