/*
 * Firestore object whose timestamp, when left null, is set by the server on write through
 * @ServerTimestamp.
 */
package com.solvenix.dogefut23.trading.model;

import androidx.annotation.Keep;

import com.google.firebase.firestore.ServerTimestamp;

import java.util.Date;
import java.util.List;

@Keep
public class HelloMessage {
    public String name;
    public List<Long> wishlist;
    public int badgeId;

    @ServerTimestamp
    public Date timestamp;
}
