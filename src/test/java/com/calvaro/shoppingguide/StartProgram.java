/*
 * For each bottom tab, the loop clicks the tab, settles the main looper and background calls, and
 * walks the visible view tree into a text summary. It then draws the decor view twice into a
 * bitmap and saves it as a PNG named by the tab's index. The session token and the server's base
 * URL are set before the index activity is built, and the StubServer is stopped after the last
 * tab.
 */
package com.calvaro.shoppingguide;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvaro.shoppingguide.page.index.aindex.IndexActivity;
import com.calvaro.shoppingguide.util.common.UserSession;
import com.dataoke.shoppingguide.app843866.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.time.Duration;

import stubserver.StubServer;

/**
 * The start: runs the program as Robolectric hosts it against the stand-in server with the sample
 * catalogue, signed in as its user, opens each bottom tab in turn, prints what each shows and writes
 * a screenshot of each to target/screens/. Run by name (see the README); the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartProgram {

    @Test
    public void start() throws Exception {
        // The server answers from the catalogue file and gives its base URL to the next line.
        StubServer server = StubServer.start(Paths.get("stubs/server/catalogue.json"));
        // This is set before the activity exists, so the property already holds the server's
        // address when the page starts.
        System.setProperty("api.base.url", server.baseUrl());
        // A saved token makes UserSession.isLoggedIn true, so ParamsBuilder adds this token to
        // every API query the pages build.
        UserSession.setToken(RuntimeEnvironment.getApplication(), "demo-token");
        // setup() drives the activity through create, start and resume, and it makes the activity
        // visible.
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        LinearLayout bar = (LinearLayout) activity.findViewById(R.id.index_bottom_bar);
        File dir = new File("target/screens");
        dir.mkdirs();
        for (int i = 0; i < bar.getChildCount(); i++) {
            // Each child of the bottom bar is cast to a TextView, and its text names the tab in
            // the printout.
            String tab = ((TextView) bar.getChildAt(i)).getText().toString();
            bar.getChildAt(i).performClick();
            // Each tab's data loads only after the click, so the summary and screenshot wait for
            // settle().
            settle();
            View root = activity.getWindow().getDecorView();
            StringBuilder shown = new StringBuilder();
            // The summary covers the whole decor view, not just the tab's fragment.
            describe(root, shown);
            System.out.println("== tab " + i + " " + tab + ":" + shown);
            // The bitmap takes the decor view's laid-out size. createBitmap rejects a width or
            // height of 0.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            // the first draw starts the pictures' fade-in, the second shows them
            root.draw(new Canvas(bitmap));
            // One second of main-looper time lets the pending animation run between the two draws.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            root.draw(new Canvas(bitmap));
            // The file names use the tab index, so each run overwrites the previous screenshots.
            try (FileOutputStream out = new FileOutputStream(new File(dir, "tab" + i + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        server.stop();
    }

    /** Lets the background calls answer and the main looper deliver them. */
    private static void settle() throws InterruptedException {
        // Forty rounds give 2 s of main-looper time and at least 4 s of real time. The sleep lets
        // background threads finish, and idleFor runs the results they posted to the main looper.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(100);
        }
    }

    /**
     * Depth-first walk that appends one line per visible text, list or grid, in view order.
     */
    private static void describe(View view, StringBuilder shown) {
        if (view.getVisibility() != View.VISIBLE) {
            // Returning here skips the whole subtree of a hidden view, including its visible
            // children.
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            shown.append("\n  ").append(((TextView) view).getText());
        } else if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            // Lists report their adapter's total count, which can exceed the rows actually laid
            // out.
            shown.append("\n  [list of ").append(((RecyclerView) view).getAdapter().getItemCount()).append("]");
        } else if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            shown.append("\n  [grid of ").append(((AdapterView<?>) view).getAdapter().getCount()).append("]");
        }
        // Recursion also goes into RecyclerViews, so the texts of their attached rows follow the
        // list's count line.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), shown);
            }
        }
    }
}
