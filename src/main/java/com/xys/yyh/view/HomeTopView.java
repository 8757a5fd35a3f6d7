/*
 * Rebuilds a vertical stack of text rows, one per entry, each showing a bold title followed by its
 * content; a null list just empties it.
 */
package com.xys.yyh.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.xys.yyh.bean.HomeInfoEntry;

import java.util.List;

public class HomeTopView extends LinearLayout {

    public HomeTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setData(List<HomeInfoEntry> list) {
        removeAllViews();
        for (int i = 0; list != null && i < list.size(); i++) {
            // Both parts go through HTML parsing, so markup inside a title or content is rendered,
            // not shown literally.
            SingleFloorView.addText(this, Html.fromHtml("<b>" + list.get(i).title + "</b> " + list.get(i).content));
        }
    }
}
