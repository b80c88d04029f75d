/*
 * Lists the app's selectable languages. Each constant fixes a display name, a language code and an
 * integer resource id, all set once by the constructor. No setters are shown, so these values stay
 * the same for the life of the app.
 */
package com.solvenix.dogefut23.app;

import androidx.annotation.Keep;

import text2.StringDecoder;

@Keep
public enum Language {
    ENGLISH(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), 14),
    GERMAN(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), 21),
    SPANISH(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), 45),
    ITALIAN(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), 27),
    FRENCH(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), 18),
    POLISH(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), 37),
    PORTUGUESE(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), 38),
    RUSSIAN(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), 40),
    DUTCH(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), 34),
    TURKISH(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), 48),
    ROMANIAN(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), 39),
    HUNGARIAN(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), 23),

    CHINESE(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), 155),
    KOREAN(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), 167);

    private String name;
    private String languageCode;
    private int resId;

    Language(String name, String languageCode, int resId) {
        this.name = name;
        this.languageCode = languageCode;
        this.resId = resId;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    /**
     * Returns the display name given to the constructor, not the constant identifier that
     * Enum.name() returns, such as ENGLISH.
     */
    public String getName() {
        return name;
    }

    public int getResId() {
        return resId;
    }
}
