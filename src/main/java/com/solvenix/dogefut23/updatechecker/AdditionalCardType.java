/*
 * Card type definition holding mini and big card image bytes plus effect, name, color and banner
 * strings; the update check saves one per pack version.
 */
package com.solvenix.dogefut23.updatechecker;

import androidx.annotation.Keep;

@Keep
public class AdditionalCardType {

    public String code;
    public byte[] miniCard;
    public byte[] bigCard;

    public String grain;
    public String smoke;
    public String spark;

    public String name;

    public String nameColor;
    public String stepColor;
    public String propertiesColor;
    public String overallAndPositionColor;
    public String sbPositionColor;

    public String bannerText;
    public String bannerColor;
    public String textColorBanner;
}
