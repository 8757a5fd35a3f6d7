/*
 * Multi-choice list for either the user's own labels or the labels wanted in a mate, chosen by the
 * isEditUserFlag extra. onSuccess handles two replies. The Label[] from label/list, requested at
 * the end of initView, fills the list and checks names already in the cached user's matching map.
 * The User returned by user/labels after saving is cached, and an event tells the matching tab to
 * redraw before the screen finishes.
 */
package com.xys.yyh.ui.activity.user;

import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.xys.yyh.bean.HomeMateLabelMessageEvent;
import com.xys.yyh.bean.Label;
import com.xys.yyh.bean.User;
import com.xys.yyh.bean.UserLabelMessageEvent;
import com.xys.yyh.ui.activity.FormActivity;
import com.xys.yyh.util.CacheUtil;
import com.xys.yyh.util.UserUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** 自己的标签或择偶标签 */
public class MateFlagActivity extends FormActivity {
    private boolean mIsOwn;
    private ListView mListView;
    private ArrayAdapter<String> mAdapter;

    @Override
    protected void initView() {
        // Defaults to false, so an intent without the extra edits mate labels.
        mIsOwn = getIntent().getBooleanExtra("isEditUserFlag", false);
        initHead(mIsOwn ? "我的标签" : "择偶标签");
        if (!UserUtil.isAccountCanDoHandleNotIdCard(this)) {
            finish();
            return;
        }
        mListView = new ListView(this);
        mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice);
        mListView.setAdapter(mAdapter);
        addFill(mListView);
        addButton("保存");
        // Requested only after the list and adapter exist, because the reply is added to mAdapter
        // in onSuccess.
        post("label/list", Label[].class);
    }

    @Override
    protected void onSubmit() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            if (mListView.isItemChecked(i)) {
                names.add(mAdapter.getItem(i));
            }
        }
        // Checked rows are joined with commas; for example, checking rows 0 and 2 of [A, B, C]
        // sends "A,C", and checking none sends an empty string.
        post("user/labels", User.class, "userId", UserUtil.getUser().getId(), "type", mIsOwn ? "own" : "mate", "names", TextUtils.join(",", names));
    }

    @Override
    protected void onSuccess(Object data) {
        // The two replies are told apart by type: the label-list reply is an array, never a User.
        if (data instanceof User) {//保存成功
            User user = (User) data;
            UserUtil.saveUser(user);
            if (mIsOwn) {
                // Only own labels go into the userFlag cache; mate labels live only in the saved
                // user.
                CacheUtil.saveUserFlagListToCache(user.getLabelMap());
                EventBus.getDefault().post(new UserLabelMessageEvent());
            } else {
                EventBus.getDefault().post(new HomeMateLabelMessageEvent());
            }
            finishOk();
            return;
        }
        //标签目录，勾选已有的
        for (Label label : (Label[]) data) {
            mAdapter.add(label.name);
        }
        User user = UserUtil.getUser();
        Map<String, List<Label>> map = mIsOwn ? user.getLabelMap() : user.getMateLabelMap();
        if (map != null) {
            for (List<Label> list : map.values()) {
                for (Label label : list) {
                    // Labels from every group of the map are checked by name, so the map's keys
                    // play no part.
                    mListView.setItemChecked(mAdapter.getPosition(label.name), true);
                }
            }
        }
    }
}
