/*
 * The four directions a swipe can take: up, down, left and right.
 */
package com.solvenix.dogefut23.game2048.logic;

import androidx.annotation.Keep;

@Keep
public enum SwipeType {
    SWIPE_UP,
    SWIPE_DOWN,
    SWIPE_LEFT,
    SWIPE_RIGHT
}
