/*
 * Adds nothing to DraftRepository and only passes the context on, so both names behave alike.
 */
package app.activity;

import android.content.Context;

/**
 * The draft in progress as ManagerRegistry names it: the draft store itself (DraftRepository),
 * which the draft screens read.
 */
public class ProgressStore extends DraftRepository {

    public ProgressStore(Context context) {
        super(context);
    }
}
