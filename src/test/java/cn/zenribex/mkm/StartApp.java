/*
 * Starts StandInServer, then follows the path a device takes at launch: the manifest's single
 * launcher activity is resolved and built, and the intent it starts names the home activity, which
 * is built next. Once home shows a seeded post, it is screenshotted, its "+" popup is checked, and
 * its tab bar is compared with TAB_PAGES and TAB_VIEWS, which are parallel arrays read by index.
 * When run outside Maven, main sets the port and the hosts itself.
 */
package cn.zenribex.mkm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.zenribex.mkm.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.server.StandInServer;

/**
 * The start of the app: boots it under Robolectric the way the launcher does (application, then the
 * MAIN/LAUNCHER activity, then the screen it opens: home) and writes a PNG of home to
 * &lt;build dir&gt;/screenshots/home.png (target/screenshots/home.png by default). It starts the stand-in
 * server first (stubs/standin/server), to which every address of the code points, so home shows the
 * seed's columns and posts.
 * Run: mvn -B -ntp test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartApp {

    /** Home's tabs: the page class of each and its view in the tab bar. */
    private static final String[] TAB_PAGES = {
            "cn.zenribex.clzg.ui.main.MainFragment",
            "cn.zenribex.mkm.article.ui.ArticleFragment",
            "cn.zenribex.mkm.ui.fragment.ServiceFragment",
            "cn.zenribex.clzg.ui.message.MessageFragment",
            "cn.zenribex.mkm.ui.im.ConversationFragment",
            "cn.zenribex.mkm.ui.fragment.FindFragment",
            "cn.zenribex.mkm.ui.im.MineFragment"};
    /**
     * Must keep the same length and order as TAB_PAGES: entry i is the tab view for page class i.
     */
    private static final int[] TAB_VIEWS = {R.id.fl_tab_home, R.id.fl_tab_news, R.id.fl_tab_service,
            R.id.fl_tab_message, R.id.fl_tab_conversation, R.id.fl_tab_find, R.id.fl_tab_mine};

    @Test
    public void startsFromTheLauncherAndReachesHomeWithItsTabs() throws Exception {
        // the app's backends: the stand-in server, at the address every setting points to
        System.setProperty("mkm.standin.placeholders", "false");
        // Started before any activity is built, so the launcher and home find the server already
        // answering when their first requests go out.
        StandInServer.start();
        // the application class of the manifest
        assertTrue(RuntimeEnvironment.getApplication() instanceof cn.zenribex.mkm.base.MkmApplication);

        // the launcher's intent, resolved through the manifest
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Filtering by package and by the MAIN/LAUNCHER category leaves only the manifest's entry
        // activities, and the next assertion fails on more or fewer than one.
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        assertEquals(1, found.size());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(found.get(0).activityInfo.name);
        Activity splash = Robolectric.buildActivity(launcher, main).setup().get();

        // the launcher goes on to home and closes itself
        Intent next = shadowOf(splash).getNextStartedActivity();
        // getNextStartedActivity pops the first intent the launcher started, and null means it
        // started nothing during setup.
        assertNotNull("the launcher opened no screen", next);
        // isFinishing becomes true only once the launcher has called finish.
        assertTrue(splash.isFinishing());
        @SuppressWarnings("unchecked")
        Class<? extends FragmentActivity> homeClass =
                (Class<? extends FragmentActivity>) Class.forName(next.getComponent().getClassName());
        FragmentActivity home = Robolectric.buildActivity(homeClass, next).setup().visible().get();
        // home's feed shows the seed's posts
        assertTrue("home shows no post", waitForText(home.getWindow().getDecorView(), "湖边的早晨"));
        // Taken only after the seeded post text is found, so the picture shows loaded content;
        // buildDir places the file by the build output, whatever the working directory.
        File out = new File(buildDir(), "screenshots/home.png");
        writeScreenshot(home, out);
        System.out.println("screenshot written: " + out.getAbsolutePath());

        // home's "+" opens the posting menu
        home.findViewById(R.id.fl_tab_more).performClick();
        // Idling the main looper runs the work the click posted, so the popup exists before
        // getLatestPopupWindow is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the posting menu did not open",
                shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof cn.zenribex.mkm.view.MoreWindow);

        // each tab whose page is in the app shows in the tab bar and has its page; the others are left out
        // (a page may detach itself for a guest, as the me tab does: it is still the pager's page)
        int position = 0;
        // position counts only the tabs whose page class loads, because the pager holds pages for
        // those alone; for example, if ServiceFragment were absent, MessageFragment would sit at
        // position 2.
        for (int i = 0; i < TAB_PAGES.length; i++) {
            boolean inApp = isInApp(TAB_PAGES[i]);
            assertEquals(TAB_PAGES[i], inApp ? View.VISIBLE : View.GONE, home.findViewById(TAB_VIEWS[i]).getVisibility());
            if (inApp) {
                // The tag has the form android:switcher:<pager id>:<position>, the name
                // FragmentPagerAdapter gives the pages it adds.
                Fragment page = home.getSupportFragmentManager()
                        .findFragmentByTag("android:switcher:" + R.id.vp_main_content + ":" + position++);
                assertNotNull(TAB_PAGES[i], page);
                assertEquals(TAB_PAGES[i], page.getClass().getName());
            }
        }
    }

    /** Runs the main looper until a view shows the text (the server answers on other threads). */
    private static boolean waitForText(View root, String text) throws InterruptedException {
        // At most 400 rounds with a 25 ms sleep each, about 10 seconds of waiting; idle() runs
        // only tasks already due, and the sleep gives the server threads time to answer.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (hasText(root, text)) return true;
            Thread.sleep(25);
        }
        return false;
    }

    private static boolean hasText(View view, String text) {
        // isShown needs the view and all its ancestors to be visible, so text inside a hidden tab
        // page does not count.
        if (view instanceof android.widget.TextView && view.isShown()
                && text.contentEquals(((android.widget.TextView) view).getText())) return true;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (hasText(((android.view.ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * A tab's page counts as in the app when its class loads from the test class path.
     */
    private static boolean isInApp(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /** The build directory: the parent of the test classes' directory (target/ by default). */
    private static File buildDir() throws Exception {
        // The resource sits four directories below the test classes directory:
        // target/test-classes/com/android/tools/test_config.properties gives target/test-classes
        // after four parents, and buildDir returns target, one level up.
        File config = new File(StartApp.class.getClassLoader()
                .getResource("com/android/tools/test_config.properties").toURI());
        File testClasses = config.getParentFile().getParentFile().getParentFile().getParentFile();
        return testClasses.getParentFile();
    }

    private static void writeScreenshot(Activity activity, File out) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Layout sets the size; on the configured 411 by 891 dp screen at xxhdpi (3x), a
        // full-window view would be 1233 by 2673 pixels.
        int w = root.getWidth(), h = root.getHeight();
        assertTrue("home is not laid out", w > 0 && h > 0);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // PNG is lossless, so the quality of 100 has no effect; compress returns false when it
            // could not write, which fails the test.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos));
        }
    }

    /** Java entry point: runs the start through JUnit (needs the Maven test class path). */
    public static void main(String[] args) throws Exception {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // A port given on the command line is kept; otherwise ServerSocket(0) takes a free one and
        // releases it when the try block closes, so the server can bind it later.
        if (System.getProperty("mkm.standin.port") == null) {
            try (java.net.ServerSocket free = new java.net.ServerSocket(0)) {
                System.setProperty("mkm.standin.port", String.valueOf(free.getLocalPort()));
            }
        }
        // pointHosts must run before JUnit boots the app, the job StandInHosts does under
        // Surefire.
        StandInServer.pointHosts(Integer.getInteger("mkm.standin.port"));
        Result r = JUnitCore.runClasses(StartApp.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
