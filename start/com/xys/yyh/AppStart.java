// The start, not part of `mvn test`: runs the app in Robolectric, its host on these machines, against the
// backend stand-in on stubs/server/sample.json. -Daccount/-Dpassword log in through the login screen first,
// -Duserid opens that homepage too ("" = one's own). Prints each screen's text, saves target/screens/*.png.
package com.xys.yyh;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.xys.yyh.server.BackendStandIn;
import com.xys.yyh.ui.activity.MainActivity;
import com.xys.yyh.ui.activity.user.LoginActivity;
import com.xys.yyh.ui.activity.user.UserHomepageActivity;
import com.xys.yyh.util.UrlUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * NATIVE graphics mode makes draw() paint real pixels, so the saved screenshots show the screens,
 * and the qualifiers fix a 360 by 640 dp screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart {

    @Test
    public void start() throws Exception {
        // Port 0 lets the server take any free port, and baseUrl reads back the port it got.
        BackendStandIn server = new BackendStandIn(new String(Files.readAllBytes(Paths.get("stubs/server/sample.json")), StandardCharsets.UTF_8), 0);
        // All four base URLs point at the one local server, and this has to happen before any
        // activity is built so that every request goes there.
        UrlUtil.BASE_URL = UrlUtil.BASE_H5_URL = UrlUtil.BASE_IMAGE_URL = UrlUtil.LightIM_URL = server.baseUrl();
        if (System.getProperty("account") != null) {
            Activity login = Robolectric.setupActivity(LoginActivity.class);
            List<View> views = views(login.getWindow().getDecorView(), new ArrayList<View>());
            List<EditText> edits = new ArrayList<>();
            for (View v : views) {
                if (v instanceof EditText) edits.add((EditText) v);
            }
            // The first two EditTexts, in tree order, are taken as the account and password
            // fields.
            edits.get(0).setText(System.getProperty("account"));
            edits.get(1).setText(System.getProperty("password", ""));
            // The last view in depth-first order is clicked as the login button.
            views.get(views.size() - 1).performClick();
            show(login, "login");
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.vp_main);
        for (int i = 0; i < 4; i++) {
            // Passing false switches tabs without a smooth-scroll animation.
            pager.setCurrentItem(i, false);
            show(main, "tab" + i);
        }
        String userid = System.getProperty("userid");
        if (userid != null) {
            Intent intent = new Intent(main, UserHomepageActivity.class).putExtra("userid", userid);
            show(Robolectric.buildActivity(UserHomepageActivity.class, intent).setup().get(), "homepage");
        }
        // stop(0) closes the server without waiting for exchanges still open.
        server.stop();
    }

    /**
     * Walks the tree depth-first and adds each parent before its children to the given list, which
     * is also returned.
     */
    private static List<View> views(View view, List<View> list) {
        list.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views(((ViewGroup) view).getChildAt(i), list);
            }
        }
        return list;
    }

    // Lets the answers arrive, then prints the visible texts and saves a screenshot.
    private static void show(Activity activity, String name) throws Exception {
        // Thirty rounds of idling with 50 ms sleeps allow at least 1.5 s for replies that are
        // posted back to the main looper.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View decor = activity.getWindow().getDecorView();
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ")");
        for (View v : views(decor, new ArrayList<View>())) {
            // EditTexts and Buttons are TextViews, so they are printed too, but hidden or empty
            // views are skipped.
            if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
                System.out.println("  " + ((TextView) v).getText());
            }
        }
        // A decor that has not been laid out, with width or height 0, makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
