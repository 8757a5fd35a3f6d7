/*
 * Lets the user pick a sex filter from a radio group. Confirming stores the chosen index as a
 * string under filter_sex in shared preferences and returns RESULT_OK. On open, the saved index is
 * restored, and the first option is used when nothing is saved.
 */
package com.xys.yyh.ui.activity.findlove;

import android.view.View;
import android.widget.RadioGroup;

import com.xys.yyh.R;
import com.xys.yyh.common.BaseActivity;
import com.xys.yyh.util.SPUtil;

// 性别筛选，值即选项序号
public class FindLoveFilterActivity extends BaseActivity {
    private RadioGroup rg_filter_sex;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_findlove_filter;
    }

    @Override
    protected void initView() {
        setCenterText("筛选");
        rg_filter_sex = findViewById(R.id.rg_filter_sex);
        findViewById(R.id.bt_filter_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // indexOfChild gives the checked button's position among the group's children,
                // which is the value the filter stores.
                int index = rg_filter_sex.indexOfChild(findViewById(rg_filter_sex.getCheckedRadioButtonId()));
                SPUtil.saveStringValueToSP("filter_sex", "" + index);
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        String sex = SPUtil.getStringValueFromSP("filter_sex");
        // initView has already set rg_filter_sex. An empty saved value selects child 0; otherwise
        // the index picks the child, so "2" checks the third one. Every child must have an id for
        // check to work.
        rg_filter_sex.check(rg_filter_sex.getChildAt(sex.isEmpty() ? 0 : Integer.parseInt(sex)).getId());
    }
}
