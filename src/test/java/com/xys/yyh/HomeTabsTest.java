/*
 * Drives the main tabs against the local backend. It covers the home tab's load, pull-to-refresh
 * and label redraw; the find-love lists following the city dialog, a location event and the filter
 * screen; pairing's login gate, success, failure and leaving during the wait; and the two gift
 * rank pages. List contents are compared by joining each adapter item's nickname or text, and
 * pairing outcomes are awaited through the five-second timer.
 */
package com.xys.yyh;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.xys.yyh.bean.LocationMessageEvent;
import com.xys.yyh.bean.User;
import com.xys.yyh.ui.activity.MainActivity;
import com.xys.yyh.ui.activity.findlove.FindLoveFilterActivity;
import com.xys.yyh.ui.activity.user.LoginActivity;
import com.xys.yyh.ui.activity.user.MateFlagActivity;
import com.xys.yyh.ui.activity.user.UserHomepageActivity;
import com.xys.yyh.util.SPUtil;
import com.xys.yyh.util.UrlUtil;
import com.xys.yyh.util.UserUtil;

import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class HomeTabsTest extends AppTest {
    /**
     * Id shared by the user lists on both find-love pages; list() picks one of them by position.
     */
    static final int U = R.id.lv_userlist;

    @Test
    public void homeLoadsRefreshesAndRedrawsMateLabels() {
        login("a1", "p1");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // A count line means the match-info answer has arrived and been drawn.
        waitForText(main, "旅行：1人");
        assertTrue(texts(main).contains("今日配对 十点开放\n安全提示 公共场所见面\n"));
        assertEquals(5, ((ViewGroup) main.findViewById(R.id.hlv_single_icon)).getChildCount());
        // a pull reloads the top entries; a failed reload stops the spinner too
        ((ViewGroup) main.findViewById(R.id.htv_pair_top)).removeAllViews();
        SwipeRefreshLayout sr = main.findViewById(R.id.sr_list_refresh);
        pull(sr);
        // The spinner must be on right after the pull, before any answer arrives.
        assertTrue(sr.isRefreshing());
        waitForText(main, "安全提示 公共场所见面");
        waitFor(() -> !sr.isRefreshing());
        // With no server at this address the reload fails, and the spinner still has to stop; the
        // static URL is restored right after.
        UrlUtil.BASE_URL = "http://127.0.0.1:1/";
        pull(sr);
        assertTrue(sr.isRefreshing());
        waitFor(() -> !sr.isRefreshing());
        UrlUtil.BASE_URL = server.baseUrl();
        // 电影 added to the mate labels shows in the pair view and in the wanted labels
        assertFalse(texts(main).contains("电影"));
        MateFlagActivity flag = Robolectric.setupActivity(MateFlagActivity.class);
        ListView lv = (ListView) views(flag, ListView.class).get(0);
        // Four candidates have loaded; item 1 is checked before the two clicks change the
        // selection.
        waitFor(() -> lv.getCount() == 4);
        assertTrue(lv.isItemChecked(1));
        lv.performItemClick(null, 1, 0);
        lv.performItemClick(null, 2, 0);
        click(flag, "保存", 0);
        // Splitting with limit -1 gives one piece more than the number of matches, so length 3
        // means the label shows exactly twice.
        waitFor(() -> texts(main).split("电影", -1).length == 3);
        // The dropped label must vanish everywhere, including its count line.
        assertFalse(texts(main).contains("旅行"));
    }

    @Test
    public void findLoveListsFollowsTheCityAndFilters() {
        login("a1", "p1");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // a location fix stored before the tab first opens
        SPUtil.saveStringValueToSP("city", "深圳");
        click(main, "找对象", 0);
        waitFor(() -> items(main, U, 0).equals("阿杰小雨老周晓雯") && items(main, U, 1).equals("阿杰小雨"));
        // Position 1 is the second user; that user's id must arrive in the homepage intent.
        list(main, U, 0).performItemClick(null, 1, 0);
        Intent i = shadowOf(main).getNextStartedActivity();
        assertEquals(UserHomepageActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("2", i.getStringExtra("userid"));
        // city typed in the dialog
        ViewGroup top = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tpv_userlist_content)).getChildAt(0);
        TextView location = (TextView) top.getChildAt(2);
        assertEquals("深圳", location.getText().toString());
        location.performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(d).getView()).setText("广州");
        d.getButton(BUTTON_POSITIVE).performClick();
        waitFor(() -> items(main, U, 1).equals("老周晓雯"));
        // a location fix, as MainActivity's listener hands it on
        SPUtil.saveStringValueToSP("city", "深圳");
        // The event updates the label at once, which the next line checks without waiting; only
        // the list reload is awaited.
        EventBus.getDefault().post(new LocationMessageEvent("深圳"));
        assertEquals("深圳", location.getText().toString());
        waitFor(() -> items(main, U, 1).equals("阿杰小雨"));
        // filter screen: women only
        top.getChildAt(3).performClick();
        ShadowActivity.IntentForResult r = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(300, r.requestCode);
        // Built from the captured intent, so the filter screen sees the same extras.
        Activity f = Robolectric.buildActivity(FindLoveFilterActivity.class, r.intent).setup().get();
        click(f, "女", 0);
        click(f, "确定", 0);
        assertEquals(Activity.RESULT_OK, shadowOf(f).getResultCode());
        // The result is handed back by hand, because Robolectric does not pass results between the
        // activities it starts.
        shadowOf(main).receiveResult(r.intent, Activity.RESULT_OK, null);
        waitFor(() -> items(main, U, 1).equals("小雨"));
    }

    @Test
    public void pairingNeedsLoginAndShowsTheOutcome() throws Exception {
        // Built through a controller, with nobody logged in, so it can later be paused, stopped
        // and destroyed.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        click(main, "配对", 0);
        click(main, "开始配对", 0);
        // With no user, starting pairing opens the login screen instead.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // logging in redraws the labels of both tabs
        login("a1", "p1");
        MainActivity m = main;
        // Logging in must redraw the screen that is already open: one label stands as a full line
        // and another label shows twice.
        waitFor(() -> texts(m).contains("运动\n") && texts(m).split("旅行", -1).length == 3);
        AdapterView<?> own = m.findViewById(R.id.rv_flag_my);
        // The last cell of the own-labels grid is the add cell; it opens the label editor in edit
        // mode.
        own.performItemClick(null, own.getCount() - 1, 0);
        Intent i = shadowOf(m).getNextStartedActivity();
        assertEquals(MateFlagActivity.class.getName(), i.getComponent().getClassName());
        assertTrue(i.getBooleanExtra("isEditUserFlag", false));
        click(m, "开始配对", 0);
        // The second tap comes while the first is still waiting, so it only shows the in-progress
        // toast.
        click(m, "开始配对", 0);
        assertEquals("正在配对中...", ShadowToast.getTextOfLatestToast());
        // null as the earlier dialog accepts any dialog as the outcome.
        AlertDialog d = outcome(null);
        assertEquals("配对成功", shadowOf(d).getTitle().toString());
        d.getButton(BUTTON_POSITIVE).performClick();
        // Runs the work that the button posted before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        i = shadowOf(m).getNextStartedActivity();
        assertEquals(UserHomepageActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("2", i.getStringExtra("userid"));
        // no answer before the wait ends: the earlier match is not shown again
        ServerSocket silent = new ServerSocket(0);
        UrlUtil.BASE_URL = "http://127.0.0.1:" + silent.getLocalPort() + "/";
        click(m, "开始配对", 0);
        // Passing the success dialog makes the wait hold out for a new one, so the earlier result
        // cannot be mistaken for this one.
        d = outcome(d);
        assertEquals("配对失败", shadowOf(d).getTitle().toString());
        UrlUtil.BASE_URL = server.baseUrl();
        // 老周 wants no labels: nobody matches
        UserUtil.saveUser(null);
        login("a3", "p3");
        click(m, "开始配对", 0);
        assertEquals("配对失败", shadowOf(outcome(d)).getTitle().toString());
        // leaving the screen during the wait
        AtomicReference<Throwable> crash = new AtomicReference<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Catches exceptions on any thread, including ones thrown after the activity is gone, so
        // the test can check that none happened.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crash.set(e));
        click(m, "开始配对", 0);
        c.pause().stop().destroy();
        // 5.5 s outlasts the five-second wait, so the timer fires after the activity is destroyed.
        Thread.sleep(5500);
        // Restored before the assertion, so a failure does not leave the capturing handler
        // installed.
        Thread.setDefaultUncaughtExceptionHandler(handler);
        assertNull(crash.get());
        silent.close();
    }

    @Test
    public void giftTabsShowTodayAndYesterdayRanks() {
        login("a1", "p1");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        click(main, "礼物", 0);
        click(main, "昨日", 0);
        // Tapping the second label moves the rank pager to page 1.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vp_top_fragment)).getCurrentItem());
        int id = R.id.lv_gift_rank;
        // Each page's list loads by itself; page 0 holds today's entry and page 1 yesterday's.
        waitFor(() -> items(main, id, 0).equals("No.1 小雨  1件") && items(main, id, 1).equals("No.1 晓雯  1件"));
    }

    // the timer ends the pairing wait after 5 s
    private static AlertDialog outcome(AlertDialog before) throws InterruptedException {
        // Sleeping through most of the timer first keeps waitFor's five-second budget from running
        // out.
        Thread.sleep(4500);
        // Compared by identity: any dialog other than the one passed in counts as the new outcome.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void pull(View v) {
        // Actions 0, 2 and 1 are ACTION_DOWN, ACTION_MOVE and ACTION_UP: a press at y 10, a drag
        // to 600 and a release there, long enough to pull.
        for (int[] e : new int[][]{{0, 10}, {2, 600}, {1, 600}}) {
            v.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 10, e[1], 0));
        }
    }

    // n-th shown list with that id
    private static ListView list(Activity a, int id, int n) {
        List<View> l = views(a, ListView.class);
        // Filtered after collecting, so n counts only shown lists with this id, in tree order.
        l.removeIf(v -> v.getId() != id);
        return (ListView) l.get(n);
    }

    private static String items(Activity a, int id, int n) {
        Adapter ad = list(a, id, n).getAdapter();
        String s = "";
        for (int i = 0; i < ad.getCount(); i++) {
            Object o = ad.getItem(i);
            // Users add their nickname and other items their text, joined with no separator.
            s += o instanceof User ? ((User) o).getNickname() : o;
        }
        return s;
    }
}
