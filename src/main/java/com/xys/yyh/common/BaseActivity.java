/*
 * Template base for activities. onCreate sets the content view from attachLayoutRes, caches the
 * three title-bar views, and then calls initView followed by initData. The title-bar setters and
 * getters work on those cached views, so subclasses can use them from initView onward.
 */
package com.xys.yyh.common;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.xys.yyh.R;

/**
 * Activities give their layout (with view_base_head as the title bar), then build their views and load their data.
 */
public abstract class BaseActivity extends FragmentActivity {
    private TextView tv_base_center;
    private ImageView iv_base_leftimage;
    private ImageView iv_base_rightimage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the lookups below; if it lacks these ids, the fields stay
        // null and the setters throw NullPointerException.
        setContentView(attachLayoutRes());
        tv_base_center = findViewById(R.id.tv_base_center);
        iv_base_leftimage = findViewById(R.id.iv_base_leftimage);
        iv_base_rightimage = findViewById(R.id.iv_base_rightimage);
        initView();
        initData();
    }

    protected abstract int attachLayoutRes();

    protected abstract void initView();

    protected abstract void initData();

    public void setCenterText(String text) {
        tv_base_center.setText(text);
    }

    /**
     * Setting an image is the only way these views are made visible here; nothing in this class
     * hides them again.
     */
    public void setLeftImage(int resId) {
        iv_base_leftimage.setImageResource(resId);
        iv_base_leftimage.setVisibility(View.VISIBLE);
    }

    public void setRightImage(int resId) {
        iv_base_rightimage.setImageResource(resId);
        iv_base_rightimage.setVisibility(View.VISIBLE);
    }

    public ImageView getIv_base_leftimage() {
        return iv_base_leftimage;
    }

    public ImageView getIv_base_rightimage() {
        return iv_base_rightimage;
    }
}
