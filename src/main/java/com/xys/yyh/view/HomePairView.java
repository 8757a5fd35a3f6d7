/*
 * Stacks a heading, a label grid and a count text vertically, then fills them from a match-info
 * result. All mate labels are flattened into one grid, followed by one count line for each shown
 * label that has a count.
 */
package com.xys.yyh.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xys.yyh.bean.Label;
import com.xys.yyh.http.entity.HomeMatchInfoResult;

import java.util.ArrayList;
import java.util.List;

public class HomePairView extends LinearLayout {
    private LabelView mLabelView;
    private TextView tv_counts;

    public HomePairView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        SingleFloorView.addText(this, "我的配对标签");
        addView(mLabelView = new LabelView(context, null));
        tv_counts = SingleFloorView.addText(this, "");
    }

    // 配对标签 + 各标签人数
    public void setData(HomeMatchInfoResult result) {
        // Labels from every map entry are merged in the map's iteration order; a null map gives an
        // empty grid and no count lines.
        List<Label> labels = new ArrayList<>();
        if (result.mateLabelMap != null) {
            for (List<Label> list : result.mateLabelMap.values()) labels.addAll(list);
        }
        mLabelView.setData(labels, Label.LabelGrade.Blue);
        String counts = "";
        for (Label label : labels) {//只列出显示的标签
            if (result.labelCounts != null && result.labelCounts.containsKey(label.name)) {
                counts += label.name + "：" + result.labelCounts.get(label.name) + "人\n";
            }
        }
        // trim removes the line break after the last entry; with no matching counts the text
        // becomes empty.
        tv_counts.setText(counts.trim());
    }
}
