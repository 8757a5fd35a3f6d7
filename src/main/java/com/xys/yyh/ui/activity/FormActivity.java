/*
 * Base for screens built in code. Subclasses call initHead in initView, then append edit fields,
 * buttons or a fill view to one container and read the inputs back by position. A button click
 * calls onSubmit, post sends a request whose success goes to onSuccess, and finishOk closes the
 * screen with RESULT_OK.
 */
package com.xys.yyh.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.xys.yyh.R;
import com.xys.yyh.common.BaseActivity;
import com.xys.yyh.http.HttpUtil;
import com.xys.yyh.presenter.ViewCallback;

import java.lang.reflect.Type;

/** 简单页面：标题栏 + 代码添加的内容 */
public abstract class FormActivity extends BaseActivity {
    private LinearLayout mContent;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_form;
    }

    @Override
    protected void initData() {
    }

    /**
     * Must run before any add method or text(), because this is where mContent is looked up;
     * calling addEdit first throws NullPointerException.
     */
    protected void initHead(String title) {
        setCenterText(title);
        setLeftImage(R.drawable.back_normal);
        getIv_base_leftimage().setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        mContent = findViewById(R.id.ll_form_content);
    }

    protected EditText addEdit(String hint, String text) {
        EditText et = new EditText(this);
        et.setHint(hint);
        et.setText(text);
        // Children are appended in call order, so the order of the add calls sets the positions
        // that text() reads.
        mContent.addView(et);
        return et;
    }

    protected void addButton(String text) {
        Button bt = new Button(this);
        bt.setText(text);
        bt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onSubmit();
            }
        });
        mContent.addView(bt);
    }

    protected void onSubmit() {
    }

    //成功走onSuccess，失败吐司
    protected void post(String path, Type type, String... params) {
        // A null view makes ViewCallback show failures as an app-wide toast, because this activity
        // is not an IBaseView.
        HttpUtil.post(path, type, new ViewCallback<Object>(null) {
            public void onSuccess(Object data) {
                FormActivity.this.onSuccess(data);
            }
        }, params);
    }

    protected void onSuccess(Object data) {
    }

    protected void addFill(View v) {
        // Width -1 is MATCH_PARENT, and a size of 0 with weight 1 makes the view take the space
        // left along the container's orientation.
        mContent.addView(v, new LinearLayout.LayoutParams(-1, 0, 1));
    }

    //第index个输入框，第0个子view是标题栏
    protected String text(int index) {
        // Adds one to the index, so text(0) reads child 1. That child must be an EditText,
        // otherwise the cast throws ClassCastException.
        return ((EditText) mContent.getChildAt(index + 1)).getText().toString().trim();
    }

    protected void finishOk() {
        // The result is set before finish, so the calling screen receives RESULT_OK in
        // onActivityResult.
        setResult(RESULT_OK);
        finish();
    }
}
