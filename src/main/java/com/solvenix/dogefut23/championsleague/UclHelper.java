/*
 * Keeps a MainActivity reference and two static strings built by StringDecoder when the class
 * loads; it declares no methods.
 */
package com.solvenix.dogefut23.championsleague;

import com.solvenix.dogefut23.app.MainActivity;

import text2.StringDecoder;

public class UclHelper {
    private static final String decodedValueOne = StringDecoder.decode(new byte[]{});
    private static final String decodedValueTwo = StringDecoder.decode(new byte[]{});
    private MainActivity activity;

    public UclHelper(MainActivity activity) {
        this.activity = activity;
    }

}
