/*
 * Card type as received from the server, naming the mini and big card image files instead of
 * holding their bytes; otherwise matches AdditionalCardType field for field.
 */
package com.solvenix.dogefut23.updatechecker;

import androidx.annotation.Keep;

@Keep
public class UpgradeRequestCardType {

    public String code;
    public String miniCardFileName;
    public String bigCardFileName;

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
