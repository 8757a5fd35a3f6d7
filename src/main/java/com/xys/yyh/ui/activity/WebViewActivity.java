/*
 * Shows the page named by the url extra in a WebView that fills the form area, with JavaScript
 * enabled and the default WebViewClient keeping navigation inside the view.
 */
package com.xys.yyh.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewActivity extends FormActivity {

    @Override
    protected void initView() {
        initHead("详情");
        WebView wv = new WebView(this);
        wv.getSettings().setJavaScriptEnabled(true);
        wv.setWebViewClient(new WebViewClient());
        addFill(wv);
        wv.loadUrl(getIntent().getStringExtra("url"));
    }
}
