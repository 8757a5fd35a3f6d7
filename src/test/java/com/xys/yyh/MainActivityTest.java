/*
 * Logs in, opens the main screen and taps the tabs in turn, waiting each time for text that only
 * that tab's loaded data shows. The pager index is checked for two of the tabs.
 */
package com.xys.yyh;

import android.support.v4.view.ViewPager;

import com.xys.yyh.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class MainActivityTest extends AppTest {

    @Test
    public void startsAndSwitchesThroughTheTabs() {
        login("a1", "p1");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ViewPager pager = (ViewPager) main.findViewById(R.id.vp_main);
        waitForText(main, "今日配对");
        click(main, "找对象", 0);
        assertEquals(1, pager.getCurrentItem());
        // Appears only after the find-love list has been answered.
        waitForText(main, "老周");
        click(main, "配对", 0);
        waitForText(main, "开始配对");
        click(main, "礼物", 0);
        assertEquals(3, pager.getCurrentItem());
        waitForText(main, "No.1 小雨  1件");
    }
}
