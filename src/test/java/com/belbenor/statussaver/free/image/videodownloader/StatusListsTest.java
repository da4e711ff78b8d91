/*
 * Covers the status lists, Image_Fragment and Vedio_Fragment, which run as activities. They must
 * list only files of their kind, mark saved ones, and open only saved files. A missing or
 * unlistable folder must show the empty text. A denied storage permission must prompt a request,
 * and once granted the screen must list. The last test checks that a first download on fresh
 * storage lands in the folder that the flavor's saved screen lists. saveDir and savedListed give
 * the save folders and the saved screen's contents.
 */
package com.belbenor.statussaver.free.image.videodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.saved.SavedImagesFragment;
import app.saved.SavedVideosFragment;
import app.status.gallery.AppFlavor;
import app.status.gallery.ImageAdapter;
import app.status.gallery.VideoAdapter;

import com.belbenor.statussaver.free.image.videodownloader.SavedStatus.SavedTabActivity;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class StatusListsTest extends AppTestBase {

    /**
     * e.g. "Status Images" gives DCIM/StatusSaver/Status Images under external storage.
     */
    static File saveDir(String folder) {
        return storage("DCIM/StatusSaver/" + folder);
    }

    @Test
    public void imagesListsOnlyImagesMarksSavedAndOpensSavedOnes() throws Exception {
        // Only the first three are images; d.mp4 and e.txt must be left out.
        for (String name : new String[] {"a.jpg", "b.jpeg", "c.png", "d.mp4", "e.txt"}) {
            file(statusDir("Normal"), name, 1000);
        }
        // A same-named copy in the save folder is what makes b.jpeg count as downloaded.
        file(saveDir("Status Images"), "b.jpeg", 1000);
        Image_Fragment activity = start(Image_Fragment.class);
        assertEquals(View.GONE, activity.noImagesText.getVisibility());
        assertEquals(3, activity.imageItems.size());
        for (app.status.gallery.ImageItem item : activity.imageItems) {
            // Each item is downloaded exactly when it is b.jpeg; the path is the failure message.
            assertEquals(item.path, item.path.endsWith("b.jpeg"), item.downloaded);
        }

        // The listing order is not fixed, so the index is worked out: unsaved is 1 when the first
        // item is the saved one, otherwise 0.
        int unsaved = activity.imageItems.get(0).downloaded ? 1 : 0;
        // An unsaved tile shows the "download first" alert and starts nothing.
        tap(row(activity.imageList, unsaved).itemView.findViewById(R.id.ivImage));
        assertEquals("Please download file before opening.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertNull(next(activity));

        // The tile at 1 - unsaved must open imageViewer with that item's path.
        tap(row(activity.imageList, 1 - unsaved).itemView.findViewById(R.id.ivImage));
        Intent viewer = next(activity);
        assertEquals(imageViewer.class.getName(), viewer.getComponent().getClassName());
        assertEquals(activity.imageItems.get(1 - unsaved).path, viewer.getStringExtra("imagePath"));
    }

    @Test
    public void videosListsOnlyMp4MarksSavedAndOpensSavedOnes() throws Exception {
        // Set before start so that the GB folders are scanned.
        AppFlavor.flavor = "GBWatsapp";
        file(statusDir("GBWatsapp"), "v.mp4", 1000);
        file(statusDir("GBWatsapp"), "w.mp4", 1000);
        file(statusDir("GBWatsapp"), "p.jpg", 1000);
        file(saveDir("GB Watsapp Saved Status Vedios"), "w.mp4", 1000);
        Vedio_Fragment activity = start(Vedio_Fragment.class);
        // p.jpg is not listed among the videos.
        assertEquals(2, activity.statusItems.size());
        // Finds w.mp4's index whatever the listing order.
        int saved = activity.statusItems.get(0).path.endsWith("w.mp4") ? 0 : 1;
        assertTrue(activity.statusItems.get(saved).downloaded);
        assertFalse(activity.statusItems.get(1 - saved).downloaded);

        tap(row(activity.recyclerView, saved).itemView.findViewById(R.id.ivVedio));
        Intent viewer = next(activity);
        assertEquals(VideoViewer.class.getName(), viewer.getComponent().getClassName());
        assertEquals(activity.statusItems.get(saved).path, viewer.getStringExtra("videoPath"));
    }

    @Test
    public void emptyOrUnlistableStatusFoldersShowTheEmptyText() throws Exception {
        // Nothing has been created yet, so neither folder exists.
        assertEquals(View.VISIBLE, start(Image_Fragment.class).noImagesText.getVisibility());
        assertEquals(View.VISIBLE, start(Vedio_Fragment.class).noVideosText.getVisibility());
        // A file where the folder should be: it exists, but listing it gives null.
        file(statusDir("Normal").getParentFile(), ".Statuses", 1000);
        // The second round must also show the empty text, now that listing gives null.
        assertEquals(View.VISIBLE, start(Image_Fragment.class).noImagesText.getVisibility());
        assertEquals(View.VISIBLE, start(Vedio_Fragment.class).noVideosText.getVisibility());
    }

    @Test
    public void withStoragePermissionDeniedAListAsksForItAndListsNothing() throws Exception {
        // Overrides the grant made in the base set-up.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        file(statusDir("Normal"), "a.jpg", 1000);
        Image_Fragment activity = start(Image_Fragment.class);
        // The request must name the write permission first.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // No adapter is set, since nothing was listed.
        assertNull(activity.imageList.getAdapter());
    }

    @Test
    public void afterADenialVideosAndSavedTabsAskAgainAndListOnceGranted() throws Exception {
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        shadowOf(app).denyPermissions(storage);
        // Marking a rationale as due mimics an earlier denial, so the screens must ask again.
        for (String permission : storage) {
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        File video = file(statusDir("Normal"), "v.mp4", 1000);
        File saved = file(saveDir("Status Vedios"), "s.mp4", 1000);
        Vedio_Fragment videos = start(Vedio_Fragment.class);
        // The controller is kept so that the same activity can receive the result later.
        ActivityController<SavedTabActivity> savedTabs = Robolectric.buildActivity(SavedTabActivity.class).setup();
        idle();
        // With storage denied, neither saved tab lists anything.
        assertEquals("", savedListed(savedTabs.get()));

        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        shadowOf(app).grantPermissions(storage);
        // Robolectric only records requests, so the recorded code and permissions are fed back by
        // hand together with the granted results.
        ShadowActivity.PermissionsRequest request = shadowOf(videos).getLastRequestedPermission();
        videos.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        // The result alone must trigger the listing.
        assertEquals(video.getPath(), videos.statusItems.get(0).path);
        request = shadowOf(savedTabs.get()).getLastRequestedPermission();
        savedTabs.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        // Lets the recreation caused by the grant finish before the tabs are read.
        idle();
        assertEquals(saved.getPath() + ";", savedListed(savedTabs.get()));
    }

    /** The paths that the saved-statuses screen lists for the current flavor, images then videos. */
    static String savedListed(SavedTabActivity saved) {
        // Appends each saved path followed by ';', in the order the manager holds the fragments,
        // e.g. one saved video gives "<path>;".
        StringBuilder listed = new StringBuilder();
        for (Fragment fragment : saved.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SavedImagesFragment) {
                for (app.saved.ImageItem item : ((SavedImagesFragment) fragment).items) {
                    listed.append(item.path).append(';');
                }
            } else if (fragment instanceof SavedVideosFragment) {
                for (app.saved.VideoItem item : ((SavedVideosFragment) fragment).items) {
                    listed.append(item.path).append(';');
                }
            }
        }
        return listed.toString();
    }

    @Test
    public void theFirstTapOnFreshStorageSavesWhereThatFlavorsSavedTabLists() throws Exception {
        // Per flavor: its name, then the image and video save folders, which must match the ones
        // StatusFragment checks.
        String[][] flavors = {
            {"Normal", "Status Images", "Status Vedios"},
            {"Business", "Business Status Images", "Business Status Videos"},
            {"GBWatsapp", "GB Status Images", "GB Watsapp Saved Status Vedios"},
        };
        for (String[] flavor : flavors) {
            for (int kind = 0; kind < 2; kind++) {
                // Deleting all of DCIM makes each pass start without a save folder and clears the
                // previous pass's files, so the saved screen can show exactly one path.
                FileUtils.deleteDirectory(storage("DCIM"));
                AppFlavor.flavor = flavor[0];
                // e.g. "Business" with kind 1 gives "Business.mp4".
                String name = flavor[0] + (kind == 0 ? ".jpg" : ".mp4");
                file(statusDir(flavor[0]), name, 1000);

                RecyclerView.ViewHolder holder = kind == 0 ? row(start(Image_Fragment.class).imageList, 0)
                        : row(start(Vedio_Fragment.class).recyclerView, 0);
                tap(kind == 0 ? ((ImageAdapter.ImageViewHolder) holder).downloadLayout
                        : ((VideoAdapter.VideoViewHolder) holder).downloadLayout);
                assertEquals("Download Complete See Folder StatusSaver", ShadowToast.getTextOfLatestToast());
                // flavor[1 + kind] picks the image folder for kind 0 and the video folder for kind
                // 1.
                File saved = new File(saveDir(flavor[1 + kind]), name);
                assertTrue(saved.getPath(), saved.exists());

                // A freshly started list must now mark the file as downloaded.
                assertTrue(name, kind == 0 ? start(Image_Fragment.class).imageItems.get(0).downloaded
                        : start(Vedio_Fragment.class).statusItems.get(0).downloaded);
                assertEquals(saved.getPath() + ";", savedListed(start(SavedTabActivity.class)));
            }
        }
    }
}
