/*
 * Shows a level as that many star characters, so 3 gives three stars; a null, zero or negative
 * level clears the text.
 */
package com.xys.yyh.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class GradeStarView extends TextView {

    public GradeStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLevel(Integer level) {
        String s = "";
        for (int i = 0; level != null && i < level; i++) s += "★";
        setText(s);
    }
}
