/*
 * A header with two tab labels, a city label and a more icon sits above a two-page ViewPager.
 * Tapping a label switches the page, and any page change recolours the labels. Tapping the city
 * opens a text dialog: a non-empty entry is shown, saved under the city key and passed to the city
 * listener. The icon calls the icon listener. Call setTopText before setFragment, because the page
 * titles are taken from the label texts at that moment, and set both listeners before the city or
 * the icon can be tapped.
 */
package com.xys.yyh.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xys.yyh.R;
import com.xys.yyh.ui.adapter.ViewPageFragmentPagerAdapter;
import com.xys.yyh.util.SPUtil;

import java.util.List;

public class TopExchangeView extends LinearLayout implements View.OnClickListener {
    private TextView tv_left, tv_right, tv_location;
    private ViewPager vp_exchange;
    private OnCityChangeListener mCityListener;
    private OnRightIconClickListener mIconListener;

    public interface OnCityChangeListener {
        void onChange(String city);
    }

    public interface OnRightIconClickListener {
        void onClick();
    }

    public TopExchangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        addView(top);
        // Creation order fixes the row as left, right, city, then the icon; onClick tells them
        // apart by identity.
        tv_left = addText(top);
        tv_right = addText(top);
        tv_location = addText(top);
        tv_location.setGravity(Gravity.RIGHT);
        // Zero width with weight 1 gives the city label all spare width, which pushes the icon to
        // the right end.
        tv_location.setLayoutParams(new LayoutParams(0, -2, 1));
        // Starts from the city stored earlier, or from the placeholder when none is saved.
        setTvTopLocationView(SPUtil.getStringValueFromSP("city"));
        ImageView iv = new ImageView(context);
        iv.setImageResource(R.drawable.icon_more_black);
        iv.setOnClickListener(this);
        top.addView(iv);
        vp_exchange = new ViewPager(context);
        // A pager that hosts fragments needs a view id so the fragment manager can place the pages
        // in it.
        vp_exchange.setId(R.id.vp_exchange);
        vp_exchange.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int pos) {
                selectTop(pos);
            }
        });
        addView(vp_exchange, -1, -1);
        // Highlights the left label before any page-change event arrives.
        selectTop(0);
    }

    private TextView addText(LinearLayout top) {
        TextView tv = SingleFloorView.addText(top, "");
        tv.setPadding(24, 24, 24, 24);
        tv.setOnClickListener(this);
        return tv;
    }

    // 高亮当前页
    private void selectTop(int pos) {
        tv_left.setTextColor(pos == 0 ? 0xFFFF4081 : 0xFF999999);
        tv_right.setTextColor(pos == 1 ? 0xFFFF4081 : 0xFF999999);
    }

    @Override
    public void onClick(View v) {
        if (v == tv_left || v == tv_right) {
            vp_exchange.setCurrentItem(v == tv_left ? 0 : 1);
        } else if (v != tv_location) {
            mIconListener.onClick();
        } else {
            final EditText et = new EditText(getContext());
            new AlertDialog.Builder(getContext()).setTitle("切换城市").setView(et)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String city = et.getText().toString().trim();
                            // Blank input leaves the label, the stored city and the listener
                            // untouched.
                            if (TextUtils.isEmpty(city)) return;
                            tv_location.setText(city);
                            // Saved before the listener runs, so a reload it starts can read the
                            // new city from storage.
                            SPUtil.saveStringValueToSP("city", city);
                            mCityListener.onChange(city);
                        }
                    }).show();
        }
    }

    // showLocation：显示城市
    public void setTopText(String left, String right, boolean showLocation) {
        tv_left.setText(left);
        tv_right.setText(right);
        // INVISIBLE keeps the label's space, unlike GONE, so the icon stays at the right end.
        tv_location.setVisibility(showLocation ? VISIBLE : INVISIBLE);
    }

    public void setFragment(List<Fragment> list, Fragment host) {
        // host must be attached to an activity, because its activity's fragment manager holds the
        // pages.
        ViewPageFragmentPagerAdapter adapter = new ViewPageFragmentPagerAdapter(host.getActivity().getSupportFragmentManager());
        // The titles are copied from the label texts at this moment, so setTopText has to come
        // first for them to match.
        adapter.addTitlesAndFragments(new String[]{tv_left.getText() + "", tv_right.getText() + ""}, list);
        vp_exchange.setAdapter(adapter);
    }

    public void setOnCityChangeListener(OnCityChangeListener l) {
        mCityListener = l;
    }

    public void setOnRightIconClickListener(OnRightIconClickListener l) {
        mIconListener = l;
    }

    public void setTvTopLocationView(String city) {
        tv_location.setText(TextUtils.isEmpty(city) ? "定位中" : city);
    }
}
