/*
 * Names the three builder kinds; @Keep stops code shrinking from removing the enum.
 */
package com.solvenix.dogefut23.sbc;

import androidx.annotation.Keep;

@Keep
public enum SBCBuilderType {
    SINGLE, PARENT, CHILD
}
