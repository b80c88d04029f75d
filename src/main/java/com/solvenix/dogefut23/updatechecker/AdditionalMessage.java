/*
 * Holds a message image as raw bytes and its link string.
 */
package com.solvenix.dogefut23.updatechecker;

import androidx.annotation.Keep;

@Keep
public class AdditionalMessage {
    public byte[] messageImg;
    public String messageLink;
}
