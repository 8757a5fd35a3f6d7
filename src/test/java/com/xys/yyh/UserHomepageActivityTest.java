/*
 * Exercises the user homepage in Robolectric against the inherited test server: the profile shown,
 * the dynamics list with paging, pull-to-refresh and deleting, following, the more menu, contact
 * details, greetings and gifts, messages, editing, invite codes, the avatar, the list headers and
 * visit logging. Each test opens the page through open, which waits until the nickname is shown,
 * so later checks see loaded data. The helpers tap, ok, dialog, toast and next each let the main
 * looper run or wait, because replies and dialogs arrive after the click. Several tests call as(n)
 * on a page that is already open and then expect the next tap to act for that user.
 */
package com.xys.yyh;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.xys.yyh.bean.User;
import com.xys.yyh.ui.activity.LookupPictureActivity;
import com.xys.yyh.ui.activity.WebViewActivity;
import com.xys.yyh.ui.activity.user.EditUserInfoActivity;
import com.xys.yyh.ui.activity.user.EditUserMoreInfoActivity;
import com.xys.yyh.ui.activity.user.LoginActivity;
import com.xys.yyh.ui.activity.user.MateFlagActivity;
import com.xys.yyh.ui.activity.user.ReportIllegalActivity;
import com.xys.yyh.ui.activity.user.UserHomepageActivity;
import com.xys.yyh.util.UrlUtil;
import com.xys.yyh.util.UserUtil;

import java.time.LocalDate;
import java.time.Period;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class UserHomepageActivityTest extends AppTest {

    // The page as the app opens it; waits for the profile (own page: id null).
    private UserHomepageActivity open(String id, String nickname) {
        Intent i = new Intent();
        // One's own page is opened with no "userid" extra at all, not with an empty one.
        if (id != null) i.putExtra("userid", id);
        // setup() takes the activity through create, start and resume before the wait for the
        // profile begins.
        UserHomepageActivity a = Robolectric.buildActivity(UserHomepageActivity.class, i).setup().get();
        waitForText(a, nickname);
        return a;
    }

    // Logs in as user n (a<n>/p<n>), logging out whoever was in.
    private void as(int n) {
        UserUtil.saveUser(null);
        // For example, as(3) logs in with account "a3" and password "p3".
        login("a" + n, "p" + n);
    }

    private void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling runs the work that the click posted to the main looper, so any dialog, toast or
        // started activity exists before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void toast(String text) {
        // This waits instead of checking once because the answer comes back asynchronously, and
        // only the latest toast is compared.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private AlertDialog dialog() {
        // Both conditions are needed because the latest dialog can be one that an earlier step has
        // already dismissed.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private void ok() {
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent next(Activity a, Class<?> type) {
        // getNextStartedActivity removes the intent from the queue, so each call consumes one
        // start, and when no start happened the null intent fails the test at getComponent.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        return i;
    }

    private int dynamics(ListView lv) {
        // getCount includes the list's header views, so for example 13 rows with 3 headers count
        // as 10 dynamics.
        return lv.getCount() - lv.getHeaderViewsCount();
    }

    // Scrolls to the first dynamic and picks "删除此动态" from its "更多".
    private void deleteFirst(Activity a, ListView lv) {
        // Selecting the first row after the headers brings that dynamic's "更多" button into view
        // before it is clicked.
        lv.setSelection(lv.getHeaderViewsCount());
        waitForText(a, "更多");
        click(a, "更多", 0);
        shadowOf(dialog()).clickOnItem(0);
    }

    @Test
    public void showsAnotherUsersProfileAndOwnPage() {
        as(3);
        UserHomepageActivity a = open("2", "小雨");
        String t = texts(a);
        // This is the number of whole years since the profile's birth date, so the expected value
        // moves on each birthday instead of staying fixed.
        int age = Period.between(LocalDate.of(1997, 3, 2), LocalDate.now()).getYears();
        for (String s : new String[]{"深圳", "" + age, "爱旅行", "深圳大学", "粉丝1  关注0", "已关注", "旅行", "电影", "id:2"}) {
            // The "\n" suffix keeps, for example, "id:2" from matching inside "id:23".
            assertTrue(s, t.contains(s + "\n"));
        }
        // Another user's page must show no edit or copy controls.
        assertFalse(t.contains("编辑资料") || t.contains("编辑标签") || t.contains("复制"));
        as(1);
        t = texts(open(null, "阿杰"));
        // Only one's own page shows the invite code and the edit buttons.
        assertTrue(t.contains("654321\n") && t.contains("编辑资料\n") && t.contains("编辑标签\n") && t.contains("运动\n"));
    }

    @Test
    public void loadsMoreRefreshesAndDeletesDynamics() {
        as(1);
        UserHomepageActivity a = open("2", "小雨");
        ListView lv = a.findViewById(R.id.lv_homepage_dynamics);
        // The first load shows 10 dynamics, and scrolling to the last row fetches the next page,
        // which brings 2 more.
        waitFor(() -> dynamics(lv) == 10);
        lv.setSelection(lv.getCount() - 1);
        waitFor(() -> dynamics(lv) == 12);
        // Going back to the top matters because the refresh layout only takes over a pull when its
        // child cannot scroll further up.
        lv.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View sr = a.findViewById(R.id.sr_list_refresh);
        long t = SystemClock.uptimeMillis();
        // The gesture goes down at y 10, moves to 200 and lifts at 300, so the pull is 190 and
        // then 290 pixels, which is past the 24 and 64 pixel limits the layout checks at density
        // 1.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_UP, 300}}) {
            sr.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
        // A refresh reloads only the first page, so the count drops back from 12 to 10.
        waitFor(() -> dynamics(lv) == 10);
        deleteFirst(a, lv);
        toast("只能删除自己的动态");
        // A refused delete must leave the list unchanged.
        assertEquals(10, dynamics(lv));

        // User 1 is still logged in here, so this is their own page, which has one dynamic.
        UserHomepageActivity own = open(null, "阿杰");
        ListView ownList = own.findViewById(R.id.lv_homepage_dynamics);
        waitFor(() -> dynamics(ownList) == 1);
        deleteFirst(own, ownList);
        toast("删除成功");
        assertEquals(0, dynamics(ownList));
    }

    @Test
    public void followTogglesTheButton() {
        // The page is opened while no one is logged in, which the "请先登录" toast depends on.
        UserHomepageActivity a = open("2", "小雨");
        TextView f = a.findViewById(R.id.tv_homepage_follow);
        f.performClick();
        toast("请先登录");
        next(a, LoginActivity.class);
        as(1);
        // Each tap flips the state, first to "已关注" and then back to "关注".
        for (String s : new String[]{"已关注", "关注"}) {
            f.performClick();
            waitFor(() -> s.equals(f.getText().toString()));
        }
    }

    @Test
    public void moreMenuReportsAndBlocks() {
        UserHomepageActivity a = open("2", "小雨");
        tap(a, R.id.iv_base_rightimage);
        // Item 1 of the more menu is the block action, and a guest is sent to the login screen
        // instead.
        shadowOf(dialog()).clickOnItem(1);
        next(a, LoginActivity.class);
        as(1);
        tap(a, R.id.iv_base_rightimage);
        shadowOf(dialog()).clickOnItem(1);
        // ok confirms the block; the result then arrives as a dialog message, not as a toast.
        ok();
        waitFor(() -> "拉黑成功".equals(shadowOf(dialog()).getMessage().toString()));

        tap(a, R.id.iv_base_rightimage);
        shadowOf(dialog()).clickOnItem(0);
        Intent i = next(a, ReportIllegalActivity.class);
        assertEquals("2", i.getStringExtra("extra_otherUserId"));
        // The default of 0 makes a missing channel extra fail this check.
        assertEquals(1, i.getIntExtra("extra_reportChannel", 0));
        // The report screen is built from the captured intent, as the app would start it.
        Activity r = Robolectric.buildActivity(ReportIllegalActivity.class, i).setup().get();
        click(r, "提交", 0);
        // Submitting with an empty reason is refused before the screen closes.
        toast("请填写举报原因");
        ((EditText) views(r, EditText.class).get(0)).setText("骚扰");
        click(r, "提交", 0);
        waitFor(r::isFinishing);
        // The log entry must record both the report path and the text that was entered.
        assertTrue(server.log.toString().contains("user/report") && server.log.toString().contains("content=骚扰"));
    }

    @Test
    public void contactInfoOnlyForRedMembers() {
        as(3);
        UserHomepageActivity a = open("2", "小雨");
        tap(a, R.id.tv_me_phone);
        ok();
        // User 3 is not entitled, so the confirm dialog leads to the membership page in a WebView
        // and the number stays hidden.
        assertEquals(UrlUtil.getMembershipUrl(), next(a, WebViewActivity.class).getStringExtra("url"));
        assertFalse(texts(a).contains("13900000002"));
        as(1);
        // After switching to user 1, tapping each of the four fields reveals them in order: phone,
        // WeChat, QQ and online state.
        for (int id : new int[]{R.id.tv_me_phone, R.id.tv_me_weixin, R.id.tv_me_qq, R.id.tv_me_online}) tap(a, id);
        String t = texts(a);
        assertTrue(t, t.contains("13900000002\nwx2\n10002\n未知\n"));
    }

    @Test
    public void superLikeSayHelloAndGift() {
        as(1);
        UserHomepageActivity a = open("2", "小雨");
        tap(a, R.id.rl_homepage_superlike);
        toast("超级喜欢成功");
        tap(a, R.id.rl_homepage_sayhello);
        toast("打招呼成功");
        // A second greeting to the same user is refused.
        tap(a, R.id.rl_homepage_sayhello);
        toast("已经打过招呼了");
        sendGift(a, "赠送成功");
        // The same gift that succeeded for user 1 must fail for user 3 for lack of coins.
        as(3);
        sendGift(a, "金币不足");
    }

    private void sendGift(Activity a, String answer) {
        tap(a, R.id.rl_homepage_sendgift);
        // The first entry of the gift dialog is sent.
        shadowOf(dialog()).clickOnItem(0);
        toast(answer);
    }

    @Test
    public void privateMessageAndLetter() {
        UserHomepageActivity a = open("2", "小雨");
        click(a, "私信", 0);
        next(a, LoginActivity.class);
        as(1);
        click(a, "私信", 0);
        // Gson reads this unquoted, single-quoted JSON leniently; only the id, nickname and icon
        // are set, and the expected URL is built from this object.
        User to = new Gson().fromJson("{id:'2',nickname:'小雨',iconurl:'u2.png'}", User.class);
        assertEquals(UrlUtil.getMessageUrl(to), next(a, WebViewActivity.class).getStringExtra("url"));
        click(a, "写信", 0);
        assertEquals(UrlUtil.sendLetterUrlUrl(), next(a, WebViewActivity.class).getStringExtra("url"));
    }

    @Test
    public void editsLabelsAndProfile() {
        as(1);
        UserHomepageActivity a = open(null, "阿杰");
        tap(a, R.id.tv_me_editflag);
        Intent i = shadowOf(a).getNextStartedActivity();
        // The label editor must be started in edit-own-labels mode.
        assertTrue(i.getBooleanExtra("isEditUserFlag", false));
        Activity f = Robolectric.buildActivity(MateFlagActivity.class, i).setup().get();
        ListView lv = (ListView) views(f, ListView.class).get(0);
        // The editor lists four labels, and the fourth one ticked here is expected to appear as
        // "摄影".
        waitFor(() -> lv.getCount() == 4);
        lv.setItemChecked(3, true);
        finish(f, "保存");
        // Robolectric does not pass the result back by itself, so the same intent is fed back as
        // RESULT_OK to make the page reload.
        shadowOf(a).receiveResult(i, Activity.RESULT_OK, null);
        waitForText(a, "摄影");

        tap(a, R.id.tv_me_edit);
        i = next(a, EditUserInfoActivity.class);
        // The first and third fields of the form are filled in, and both values must then show on
        // the homepage.
        Activity e = Robolectric.buildActivity(EditUserInfoActivity.class, i).setup().get();
        ((EditText) views(e, EditText.class).get(0)).setText("阿杰杰");
        ((EditText) views(e, EditText.class).get(2)).setText("周末去青城山");
        finish(e, "保存");
        shadowOf(a).receiveResult(i, Activity.RESULT_OK, null);
        waitForText(a, "阿杰杰");
        waitForText(a, "周末去青城山");
    }

    // Presses the form's button and waits until the screen finished OK.
    private void finish(Activity f, String button) {
        click(f, button, 0);
        waitFor(f::isFinishing);
        // The result code is checked so that a screen that closes as cancelled fails the test.
        assertEquals(Activity.RESULT_OK, shadowOf(f).getResultCode());
    }

    @Test
    public void inviteCodeCopiedOrGenerated() {
        as(1);
        UserHomepageActivity a = open(null, "阿杰");
        tap(a, R.id.tv_personcenter_copycode);
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // User 1 already has code 654321, so the button copies it.
        assertEquals("654321", cm.getPrimaryClip().getItemAt(0).getText().toString());
        as(3);
        a = open(null, "老周");
        tap(a, R.id.tv_personcenter_copycode);
        // User 3 has no code, so the same button opens the screen where one is generated.
        Intent i = next(a, EditUserMoreInfoActivity.class);
        Activity g = Robolectric.buildActivity(EditUserMoreInfoActivity.class, i).setup().get();
        finish(g, "生成邀请码");
        shadowOf(a).receiveResult(i, Activity.RESULT_OK, null);
        waitForText(a, UserUtil.getInviteCode().code);
        // Once a code exists, the button's label changes to "复制".
        assertEquals("复制", ((TextView) a.findViewById(R.id.tv_personcenter_copycode)).getText().toString());
    }

    @Test
    public void avatarOpensTheBigPicture() {
        UserHomepageActivity a = open("2", "小雨");
        tap(a, R.id.cv_me_icon);
        // The avatar opens the picture viewer with the user's icon URL.
        assertEquals("u2.png", next(a, LookupPictureActivity.class).getStringExtra("EXTRA_USERHEADICON"));
    }

    @Test
    public void giftAndPaidPlayFloorsAboveDynamics() {
        UserHomepageActivity a = open("2", "小雨");
        ListView lv = a.findViewById(R.id.lv_homepage_dynamics);
        // User 2's list carries three header rows above the dynamics, and selecting row 1 brings
        // the paid-play entry into view.
        waitFor(() -> lv.getHeaderViewsCount() == 3);
        lv.setSelection(1);
        waitForText(a, "陪逛街 50金币");
        assertTrue(texts(a).contains("收到礼物\n玫瑰 x 1\n"));
        as(1);
        ListView own = open(null, "阿杰").findViewById(R.id.lv_homepage_dynamics);
        waitFor(() -> dynamics(own) == 1);
        // One's own page has only one header row.
        assertEquals(1, own.getHeaderViewsCount());
    }

    @Test
    public void visitRecordedWhenLoggedIn() {
        open("2", "小雨");
        as(1);
        // User 1 opening their own page must not be recorded as a visit.
        open("1", "阿杰");
        // The earlier open at the start of this test, made with no one logged in, logged nothing
        // either.
        assertTrue(server.log.isEmpty());
        open("2", "小雨");
        // Only a logged-in user opening another user's page records a visit, with both ids in the
        // request.
        waitFor(() -> !server.log.isEmpty());
        String l = server.log.toString();
        assertTrue(l, l.contains("user/visit") && l.contains("userId=1") && l.contains("toUserId=2"));
    }
}
