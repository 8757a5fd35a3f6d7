/*
 * Checks helpers used across screens: the toast helper cancels the previous toast, URLs are built
 * after the stored server type changes, and the age and new-user rules are measured from the
 * current time. It also checks that a failed login shows the server's message as a toast and stays
 * on the login screen.
 */
package com.xys.yyh;

import android.app.Activity;
import android.net.Uri;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.xys.yyh.app.MyApplication;
import com.xys.yyh.bean.User;
import com.xys.yyh.ui.activity.user.LoginActivity;
import com.xys.yyh.util.SPUtil;
import com.xys.yyh.util.ToastUtil;
import com.xys.yyh.util.UrlUtil;
import com.xys.yyh.util.UserUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SharedLayerTest extends AppTest {

    @Test
    public void toastKeepsOnlyTheLatest() {
        ToastUtil.showToast("一");
        Toast first = ShadowToast.getLatestToast();
        ToastUtil.showToast("二");
        // The first toast must be cancelled once the second shows, so only the latest stays
        // visible.
        assertTrue(shadowOf(first).isCancelled());
        assertEquals("二", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void urlUtilResolvesTheServerTypeAndBuildsUrls() {
        MyApplication app = MyApplication.getInstance();
        // With no stored server type the app does not count as a production release.
        assertFalse(UrlUtil.isProductRelease(app));
        SPUtil.saveStringValueToSP("serverType", "uat");
        // init reads the stored type again, so it runs after each change that later URLs depend
        // on.
        UrlUtil.init(app);
        assertEquals("https://im.chat-server.example/LightIMWeb/page/ws/conversation.html?appKey=YOUR_APP_KEY&userId=", UrlUtil.getConversationUrl());
        assertEquals("http://203.0.113.10/YouYouBoxWeb/page/app/payChat.html", UrlUtil.getPayChatUrlUrl());
        SPUtil.saveStringValueToSP("serverType", "production");
        // The stored value decides this without calling init again.
        assertTrue(UrlUtil.isProductRelease(app));
        SPUtil.saveStringValueToSP("serverType", "Production");
        UrlUtil.init(app);
        // The comparison is case-sensitive: a capitalised value is not production.
        assertFalse(UrlUtil.isProductRelease(app));
        // init with that value leaves the image base empty, so the tests below set it by hand.
        assertEquals("", UrlUtil.BASE_IMAGE_URL);

        UrlUtil.BASE_IMAGE_URL = "http://img/";
        assertEquals("http://img/a.png", UrlUtil.getWholeImageUrl("a.png"));
        assertEquals("https://x/a.png", UrlUtil.getWholeImageUrl("https://x/a.png"));
        // Relative paths get the base prefix, full URLs stay as they are, and null becomes empty.
        assertEquals("", UrlUtil.getWholeImageUrl(null));
        // With no logged-in user the URL comes back unchanged.
        assertEquals("a.html", UrlUtil.addUserInfoToUrl("a.html"));
        UserUtil.saveUser(new Gson().fromJson("{id:'1',nickname:'阿杰',iconurl:'1.png',iconurl_smaller:'s1.png'}", User.class));
        assertEquals("a.html?x=1&userId=1", UrlUtil.addUserInfoToUrl("a.html?x=1"));
        // userId is joined with & when a query is already there, and with ? otherwise.
        assertEquals("a.html?userId=1", UrlUtil.addUserInfoToUrl("a.html"));
        String chat = UrlUtil.getMessageUrl(new Gson().fromJson("{id:'2',nickname:'小雨',iconurl:'2.png'}", User.class));
        // The sender gets the smaller icon and the receiver the normal one, both prefixed with the
        // image base; the nicknames are URI-encoded.
        assertTrue(chat, chat.contains("fromUserId=1&fromNickname=" + Uri.encode("阿杰") + "&fromIconUrl=http://img/s1.png&toUserId=2&toNickname=" + Uri.encode("小雨") + "&toIconUrl=http://img/2.png"));
    }

    @Test
    public void ageAndNewUserRules() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -20);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        assertEquals(20, UserUtil.getUserAge(f.format(c.getTime())));
        c.add(Calendar.DAY_OF_MONTH, 1);
        // A birthday 20 years and one day ahead of today is still a day short of the birthday,
        // which gives 19.
        assertEquals(19, UserUtil.getUserAge(f.format(c.getTime())));
        // A date that cannot be parsed gives -1.
        assertEquals(-1, UserUtil.getUserAge("不详"));
        long day = 24 * 3600 * 1000L;
        assertTrue(UserUtil.isNewUser(System.currentTimeMillis() - 6 * day));
        // The new-user limit lies between 6 and 8 days before now.
        assertFalse(UserUtil.isNewUser(System.currentTimeMillis() - 8 * day));
    }

    @Test
    public void serverFailureMessageReachesTheScreen() {
        final Activity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) views(login, EditText.class).get(0)).setText("a1");
        ((EditText) views(login, EditText.class).get(1)).setText("错");
        click(login, "登录", 1);
        waitFor(new BooleanSupplier() {
            public boolean getAsBoolean() {
                return "账号或密码错误".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertFalse(UserUtil.isLoginEd());
        // The failure stores no user and leaves the login screen open.
        assertFalse(login.isFinishing());
    }
}
