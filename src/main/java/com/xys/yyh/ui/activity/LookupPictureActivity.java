/*
 * Shows one image at full size. The path comes from the EXTRA_USERHEADICON extra and UrlUtil turns
 * it into a full URL. xUtils loads it into an image view that fills the form area, and tapping the
 * image closes the screen.
 */
package com.xys.yyh.ui.activity;

import android.view.View;
import android.widget.ImageView;

import com.xys.yyh.util.UrlUtil;

import org.xutils.x;

public class LookupPictureActivity extends FormActivity {

    @Override
    protected void initView() {
        initHead("查看大图");
        ImageView iv = new ImageView(this);
        addFill(iv);
        x.image().bind(iv, UrlUtil.getWholeImageUrl(getIntent().getStringExtra("EXTRA_USERHEADICON")));
        iv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
    }
}
