/*
 * AppCompatTextView subclass built from XML; its constructor calls initView, whose body is empty,
 * so it behaves like the base class.
 */
package com.solvenix.dogefut23.championsleague;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class WCTextView extends AppCompatTextView {
    public WCTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView();
    }


    private void initView() {
    }
}
