/*
 * Covers TabActivity, the main screen. Its two tabs must list the current flavor's status images
 * and videos. Choosing a flavor in the drawer must store it, finish the activity and start it
 * again. The options menu must open the saved screen and share the store link, and back must go
 * through the exit dialog. listed() reduces the two tabs to a string that is compared with the
 * expected files.
 */
package com.belbenor.statussaver.free.image.videodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.status.gallery.AppFlavor;
import app.status.gallery.ImageAdapter;
import app.status.gallery.StatusFragment;
import app.status.gallery.VideoAdapter;

import com.belbenor.statussaver.free.image.videodownloader.SavedStatus.SavedTabActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;

public class MainScreenTest extends AppTestBase {

    /** The paths the main screen's two tabs list: images, then videos. */
    static String listed(TabActivity activity) {
        // Walks the fragments in the order the manager holds them and skips any that are not
        // status tabs. Each tab appends its kind, its count and its first file's name, e.g.
        // "images 1 a.jpg;videos 1 b.mp4;". items.get(0) needs at least one file per tab.
        StringBuilder listed = new StringBuilder();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (!(fragment instanceof StatusFragment)) {
                continue;
            }
            RecyclerView.Adapter<?> adapter = ((StatusFragment) fragment).recyclerView.getAdapter();
            if (adapter instanceof ImageAdapter) {
                listed.append("images ").append(((ImageAdapter) adapter).items.size())
                        .append(' ').append(new File(((ImageAdapter) adapter).items.get(0).path).getName()).append(';');
            } else {
                listed.append("videos ").append(((VideoAdapter) adapter).items.size())
                        .append(' ').append(new File(((VideoAdapter) adapter).items.get(0).path).getName()).append(';');
            }
        }
        return listed.toString();
    }

    @Test
    public void tabsListTheFlavorsStatusesAndDrawerSwitchesFlavor() throws Exception {
        file(statusDir("Normal"), "a.jpg", 1000);
        file(statusDir("Normal"), "b.mp4", 1000);
        // The .txt file checks that neither tab lists other files, and the Business files check
        // that the Normal tabs ignore another flavor's folder.
        file(statusDir("Normal"), "c.txt", 1000);
        file(statusDir("Business"), "biz.png", 1000);
        file(statusDir("Business"), "biz.mp4", 1000);
        TabActivity activity = start(TabActivity.class);
        assertEquals("Status Saver", ((Toolbar) activity.findViewById(R.id.tab_toolbar)).getTitle());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals("Images", tabs.getTabAt(0).getText());
        assertEquals("Videos", tabs.getTabAt(1).getText());
        // The expected order depends on the image tab's fragment coming first in the manager.
        assertEquals("images 1 a.jpg;videos 1 b.mp4;", listed(activity));

        NavigationView drawer = activity.findViewById(R.id.nav_view);
        // Calls the drawer handler directly instead of opening the drawer.
        activity.onNavigationItemSelected(drawer.getMenu().findItem(R.id.business));
        assertEquals("Business", AppFlavor.flavor);
        assertTrue(activity.isFinishing());
        // The flavor switch works by restarting the same screen.
        Intent reopen = next(activity);
        assertEquals(TabActivity.class.getName(), reopen.getComponent().getClassName());

        // Starting a new instance stands in for following that intent; it now reads the Business
        // folders.
        TabActivity business = start(TabActivity.class);
        assertEquals("Business Status Saver", ((Toolbar) business.findViewById(R.id.tab_toolbar)).getTitle());
        assertEquals("images 1 biz.png;videos 1 biz.mp4;", listed(business));
    }

    @Test
    public void menuOpensSavedStatusesAndSharesTheStoreLink() {
        TabActivity activity = start(TabActivity.class);
        // A RoboMenuItem carries just the id that the handler switches on.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.SavedStatus));
        assertEquals(SavedTabActivity.class.getName(), nextClass(activity));

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.ShareApp));
        Intent chooser = next(activity);
        // The share intent is wrapped in a chooser, which carries it in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The link ends with the running package name.
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backShowsExitDialogWhoseNoKeepsAndYesCloses() {
        TabActivity activity = start(TabActivity.class);
        activity.onBackPressed();
        Dialog dialog = latestDialog();
        assertTrue(dialog.isShowing());
        // No only dismisses the dialog; the activity stays open.
        tap(dialog.findViewById(R.id.btn_no));
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // A second back builds a new dialog, which latestDialog then returns.
        activity.onBackPressed();
        tap(latestDialog().findViewById(R.id.btn_yes));
        assertTrue(activity.isFinishing());
    }
}
