package com.solvenix.dogefut23.trading.model;

import androidx.annotation.Keep;

import com.google.firebase.firestore.e0_2;

import java.util.Date;
import java.util.List;

@Keep
public class IosMessage {
    public List<Integer> m;

    @e0_2
    public Date timestamp;
}
