/*
 * Firestore object whose null timestamp is set by the server on write.
 */
package com.solvenix.dogefut23.trading.model;

import androidx.annotation.Keep;

import com.google.firebase.firestore.ServerTimestamp;

import java.util.Date;
import java.util.List;

@Keep
public class IosMessage {
    public List<Integer> m;

    @ServerTimestamp
    public Date timestamp;
}
