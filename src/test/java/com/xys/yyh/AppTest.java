/*
 * Before each test it starts a local backend with the test data file and points all three app base
 * URLs at it; after each test it stops the backend. The helpers only work on views that are shown.
 * waitFor pumps the main looper until a condition holds, and login, waitForText and click all
 * build on it and on the view-tree walk.
 */
package com.xys.yyh;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.xys.yyh.server.BackendStandIn;
import com.xys.yyh.ui.activity.user.LoginActivity;
import com.xys.yyh.util.UrlUtil;
import com.xys.yyh.util.UserUtil;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Starts the backend stand-in on the tests' data and points the app at it; helpers to drive screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * A new server each test; tests that redirect the static URLs point them back at its
     * baseUrl().
     */
    protected BackendStandIn server;

    @Before
    public void startServer() throws Exception {
        server = new BackendStandIn(new String(Files.readAllBytes(Paths.get("src/test/resources/data.json")), StandardCharsets.UTF_8), 0);
        // These fields are static and shared by all requests, so a test that changes one must
        // restore it before the next request.
        UrlUtil.BASE_URL = UrlUtil.BASE_H5_URL = UrlUtil.LightIM_URL = server.baseUrl();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Logs in through the login screen. */
    protected void login(String account, String password) {
        Activity login = Robolectric.setupActivity(LoginActivity.class);
        // The first two shown edit texts, in tree order, are taken as account and password.
        List<View> edits = views(login, EditText.class);
        ((EditText) edits.get(0)).setText(account);
        ((EditText) edits.get(1)).setText(password);
        // Index 1 skips the first shown view with the same text and clicks the second.
        click(login, "登录", 1);
        waitFor(new BooleanSupplier() {
            public boolean getAsBoolean() {
                return UserUtil.isLoginEd();
            }
        });
    }

    /** Runs the main looper until the condition holds (answers come from the stand-in on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        // 200 rounds of a looper flush plus a 25 ms sleep give the condition about five seconds,
        // plus the time the checks take, before the test fails.
        for (int i = 0; i < 200; i++) {
            // Idling runs posted callbacks, such as answers handed to the main thread, before the
            // condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
    }

    protected static void waitForText(final Activity activity, final String text) {
        waitFor(new BooleanSupplier() {
            public boolean getAsBoolean() {
                return texts(activity).contains(text);
            }
        });
    }

    protected static List<View> views(Activity activity, Class<?> type) {
        List<View> list = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), type, list);
        return list;
    }

    private static void collect(View view, Class<?> type, List<View> list) {
        // isShown also needs every ancestor to be visible, so views under a hidden parent are
        // skipped even though the walk still visits them.
        if (type.isInstance(view) && view.isShown()) {
            list.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, list);
            }
        }
    }

    /** The texts shown on the screen, one a line. */
    protected static String texts(Activity activity) {
        StringBuilder sb = new StringBuilder();
        for (View v : views(activity, TextView.class)) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        return sb.toString();
    }

    /** Clicks the n-th (from 0) shown view whose text is exactly text. */
    protected static void click(Activity activity, String text, int n) {
        for (View v : views(activity, TextView.class)) {
            // n drops only on a matching text, so n = 1 passes the first match and clicks the
            // second.
            if (text.equals(((TextView) v).getText().toString()) && n-- == 0) {
                v.performClick();
                return;
            }
        }
        fail("no " + text);
    }
}
