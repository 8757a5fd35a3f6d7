/*
 * A vertical padded block with a bold title and one text line per item. Its static helper adds a
 * text view to any parent and returns it, so callers can style it.
 */
package com.xys.yyh.view;

import android.content.Context;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xys.yyh.http.entity.GiftReceiveRecordResult;
import com.xys.yyh.http.entity.PaidPlay;

import java.util.List;

public class SingleFloorView<T> extends LinearLayout {

    public SingleFloorView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setPadding(30, 20, 30, 20);
    }

    // 加一行文字，本包其它view也用
    static TextView addText(ViewGroup parent, CharSequence text) {
        TextView tv = new TextView(parent.getContext());
        tv.setText(text);
        parent.addView(tv);
        return tv;
    }

    // type 2 收到的礼物，3 付费陪玩
    public void setData(String title, List<T> list, int type) {
        // Each call appends, so calling twice shows both sets under two titles.
        addText(this, title).setTypeface(Typeface.DEFAULT_BOLD);
        for (T item : list) {
            // Any type other than 2 reads the item as a paid-play entry; the list's element class
            // must match the type, or the cast fails.
            if (type == 2) {
                GiftReceiveRecordResult gift = (GiftReceiveRecordResult) item;
                addText(this, gift.giftName + " x " + gift.count);
            } else {
                PaidPlay play = (PaidPlay) item;
                addText(this, play.title + " " + play.price + "金币");
            }
        }
    }
}
