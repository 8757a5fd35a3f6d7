// Stand-in for the design library's TabLayout, which no registry serves: a row of text tabs that can be
// bound to a ViewPager (one tab per page title; a tap selects the page, a page change selects the tab).
package android.support.design.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TabLayout extends LinearLayout {

    public class Tab {
        final TextView view = new TextView(getContext());

        public Tab setText(CharSequence text) {
            view.setText(text);
            return this;
        }
    }

    private ViewPager mViewPager;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public Tab newTab() {
        return new Tab();
    }

    public void addTab(Tab tab) {
        final int position = getChildCount();
        tab.view.setGravity(Gravity.CENTER);
        tab.view.setPadding(0, 24, 0, 24);
        tab.view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mViewPager != null) {
                    mViewPager.setCurrentItem(position);
                }
                select(position);
            }
        });
        addView(tab.view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        select(mViewPager == null ? 0 : mViewPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setTextColor(i == position ? Color.WHITE : Color.DKGRAY);
            tab.setBackgroundColor(i == position ? 0xFFFF5A7A : 0xFFF2F2F2);
        }
    }

    public void setupWithViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        removeAllViews();
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            addTab(newTab().setText(viewPager.getAdapter().getPageTitle(i)));
        }
        // This stub installs its listener with setOnPageChangeListener, which replaces a listener
        // set the same way; the design library's TabLayout uses addOnPageChangeListener and leaves
        // other listeners in place.
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }
}
