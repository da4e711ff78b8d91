/*
 * Base for the screen tests, run under Robolectric. setUpApp runs before each test and resets
 * shared state: it clears the FileProvider root cache, grants both storage permissions and sets
 * the flavor back to "Normal". Static helpers create files under the sandboxed external storage,
 * start activities, and tap views. Each of these helpers drains the main looper afterwards, so
 * posted work has run before the test asserts. Others read the next started intent, find the
 * toolbar's back button and the latest dialog, and lay out a RecyclerView so one of its rows can
 * be fetched.
 */
package com.belbenor.statussaver.free.image.videodownloader;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import androidx.recyclerview.widget.RecyclerView;

import app.status.gallery.AppFlavor;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;

/** Shared set-up of the screen tests: storage granted, flavor Normal, and file helpers. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    public Application app;

    @Before
    public void setUpApp() throws Exception {
        // FileProvider keeps the roots it read first, and each test has its own external storage.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // The cache is a private static field, so it is reached by reflection and read with a null
        // instance.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        app = RuntimeEnvironment.getApplication();
        // Tests that need a denial call denyPermissions after this, which overrides the grant.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The flavor is a static shared by every test, so a value set by one test would otherwise
        // leak into the next.
        AppFlavor.flavor = "Normal";
    }

    public static File storage(String path) {
        return new File(Environment.getExternalStorageDirectory(), path);
    }

    /** A flavor's status folder, as the messaging app keeps it. */
    public static File statusDir(String flavor) {
        // Mirrors the status folders that StatusFragment scans; "Normal" and any unknown flavor
        // use the default.
        switch (flavor) {
            case "Business": return storage("WhatsApp Business/Media/.Statuses");
            case "GBWatsapp": return storage("GBWhatsApp/Media/.Statuses");
            default: return storage("WhatsApp/Media/.Statuses");
        }
    }

    /**
     * Creates the parent folders as needed and returns the file. Its modified time, in
     * milliseconds, is what the newest-first tests order by.
     */
    public static File file(File dir, String name, long modified) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The content is the name's bytes, e.g. "a.jpg" gives 5 bytes, so no file is empty.
            out.write(name.getBytes());
        }
        // Set after the write, since writing would replace the modified time with the current
        // time.
        file.setLastModified(modified);
        return file;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <T extends Activity> T start(Class<T> type) {
        // setup runs the activity through create, start and resume; the idle call then runs
        // whatever those steps posted.
        T activity = Robolectric.buildActivity(type).setup().get();
        idle();
        return activity;
    }

    public static void tap(View view) {
        // The click listener runs at once, and idle then runs anything it posted, such as a dialog
        // or a started activity.
        view.performClick();
        idle();
    }

    public static Intent next(Activity activity) {
        // Robolectric removes the intent it returns, so successive calls yield successive starts,
        // and null once none are left.
        return shadowOf(activity).getNextStartedActivity();
    }

    public static String nextClass(Activity activity) {
        Intent intent = next(activity);
        return intent == null ? null : intent.getComponent().getClassName();
    }

    public static View navigationButton(Toolbar toolbar) {
        // The navigation icon set on a Toolbar is shown as an ImageButton child; the first one
        // found is returned, or null if there is none.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                return toolbar.getChildAt(i);
            }
        }
        return null;
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    public static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // Rows are only bound by layout. Measuring at 720 by 4000 px lets many rows be laid out
        // without a window; a position outside the laid-out rows gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return list.findViewHolderForAdapterPosition(position);
    }
}
