/*
 * Covers the saved-statuses screen, whose image and video tabs behave alike. Most tests loop over
 * tab 0 (images) and tab 1 (videos) and take their view ids, file extension and save folder from
 * the TABS table. The tests check newest-first order, opening files in the viewers, deleting one
 * file, selecting and bulk-deleting files, the tick shown on recycled tiles, and sharing through a
 * content URI. saved() writes files into a tab's save folder. tabView() and tile() find views in
 * whichever fragment holds them.
 */
package com.belbenor.statussaver.free.image.videodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belbenor.statussaver.free.image.videodownloader.SavedStatus.SavedTabActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.FileOutputStream;

public class SavedStatusesTest extends AppTestBase {

    /** Per tab: list, delete button, check box, thumbnail, share, delete, extension, save folder. */
    static final Object[][] TABS = {
        {R.id.rvSavedImages, R.id.floatingdelete, R.id.ivImageCheck, R.id.ivSavedImage,
            R.id.rlImageShare, R.id.rlImageDelete, ".jpg", "Status Images"},
        {R.id.rvSavedVedios, R.id.floatingVideoDelete, R.id.ivVideoCheck, R.id.ivSavedVedio,
            R.id.rlVedioShare, R.id.rlVedioDelete, ".mp4", "Status Vedios"},
    };

    /**
     * Column 7 gives the folder and column 6 the extension, e.g. saved(1, "clip", t) writes
     * DCIM/StatusSaver/Status Vedios/clip.mp4 with modified time t.
     */
    static File saved(int tab, String name, long modified) throws Exception {
        return file(storage("DCIM/StatusSaver/" + TABS[tab][7]), name + TABS[tab][6], modified);
    }

    /**
     * Searches every fragment, since the pager can hold both tabs at once; the ids differ per tab,
     * so the first match is the right one, and null means no fragment has it.
     */
    static View tabView(SavedTabActivity activity, int tab, int index) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Fragments whose view is not yet created are skipped.
            View view = fragment.getView() == null ? null : fragment.getView().findViewById((Integer) TABS[tab][index]);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    static View tile(SavedTabActivity activity, int tab, int position, int index) {
        // Column 0 is the list, which row() lays out before the tile's view with the given
        // column's id is looked up.
        return row((RecyclerView) tabView(activity, tab, 0), position).itemView.findViewById((Integer) TABS[tab][index]);
    }

    @Test
    public void tabsListNewestFirstAndTheViewersShowTheFile() throws Exception {
        // Modified times of 1e9 and 2e9 ms, so "new" must come first.
        File oldImage = saved(0, "old", 1_000_000_000L);
        File newImage = saved(0, "new", 2_000_000_000L);
        File video = saved(1, "clip", 1_000_000_000L);
        // Replaced with a real 8x8 PNG so that Glide can decode it in the viewer below.
        try (FileOutputStream out = new FileOutputStream(newImage)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Rewriting the file reset its time, which is restored here so the order stays the same.
        newImage.setLastModified(2_000_000_000L);
        SavedTabActivity activity = start(SavedTabActivity.class);
        TabLayout tabs = activity.findViewById(R.id.saved_tabs);
        assertEquals(activity.getString(R.string.saved_tab_text_1), tabs.getTabAt(0).getText());
        assertEquals(activity.getString(R.string.saved_tab_text_2), tabs.getTabAt(1).getText());
        assertEquals(2, ((RecyclerView) tabView(activity, 0, 0)).getAdapter().getItemCount());

        // Column 3 is the thumbnail; position 0 is the newest image.
        tap(tile(activity, 0, 0, 3));
        Intent image = next(activity);
        assertEquals(newImage.getPath(), image.getStringExtra("imagePath"));
        tap(tile(activity, 0, 1, 3));
        assertEquals(oldImage.getPath(), next(activity).getStringExtra("imagePath"));
        // Built from the captured intent, so the viewer gets the same extra.
        imageViewer viewer = Robolectric.buildActivity(imageViewer.class, image).setup().get();
        ImageView shown = viewer.findViewById(R.id.ivFullImage);
        // Glide decodes off the main thread. This polls up to 50 times at 50 ms, about 2.5 s in
        // all, idling each time so a finished load is delivered to the view.
        for (int i = 0; i < 50 && shown.getDrawable() == null; i++) {
            Thread.sleep(50);
            idle();
        }
        assertNotNull(shown.getDrawable());

        tap(tile(activity, 1, 0, 3));
        Intent player = next(activity);
        assertEquals(VideoViewer.class.getName(), player.getComponent().getClassName());
        VideoView videoView = Robolectric.buildActivity(VideoViewer.class, player).setup().get().findViewById(R.id.vvVideo);
        ShadowVideoView shadow = shadowOf(videoView);
        assertEquals(video.getPath(), shadow.getVideoPath());
        // START means start() reached the view with the given path.
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
    }

    @Test
    public void yesOnDeleteRemovesTheFileAndItsTile() throws Exception {
        // Storage persists across loop iterations, but each tab has its own folder, so the files
        // do not mix.
        for (int tab = 0; tab < 2; tab++) {
            File first = saved(tab, "first", 1_000_000_000L);
            File second = saved(tab, "second", 2_000_000_000L);
            SavedTabActivity activity = start(SavedTabActivity.class);
            // Column 5 is the delete control. Position 0 is "second", the newer file at 2e9.
            tap(tile(activity, tab, 0, 5));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Are you sure you want to delete?", shadowOf(dialog).getTitle());
            // The positive button stands for yes.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            assertFalse(second.exists());
            assertTrue(first.exists());
            // The tile goes with the file, leaving one row.
            assertEquals(1, ((RecyclerView) tabView(activity, tab, 0)).getAdapter().getItemCount());
        }
    }

    @Test
    public void afterALongPressAnUntickedTileIsKeptByTheBulkDelete() throws Exception {
        for (int tab = 0; tab < 2; tab++) {
            // Times of 1e9, 2e9 and 3e9 ms give positions c=0, b=1, a=2.
            File a = saved(tab, "a", 1_000_000_000L);
            File b = saved(tab, "b", 2_000_000_000L);
            File c = saved(tab, "c", 3_000_000_000L);
            SavedTabActivity activity = start(SavedTabActivity.class);
            View deleteButton = tabView(activity, tab, 1);
            assertEquals(View.GONE, deleteButton.getVisibility());
            // A long press on a thumbnail enters selection mode, which shows the bulk delete
            // button.
            tile(activity, tab, 0, 3).performLongClick();
            idle();
            assertEquals(View.VISIBLE, deleteButton.getVisibility());
            // Position 1 is b; after the long press its box must be visible and already ticked.
            CheckBox check = (CheckBox) tile(activity, tab, 1, 2);
            assertTrue(((View) check.getParent()).isShown());
            assertTrue(check.isChecked());
            check.setChecked(false);
            idle();

            // Counted before, so the check after the tap proves the bulk delete asked nothing.
            int dialogs = ShadowAlertDialog.getShownDialogs().size();
            tap(deleteButton);
            assertFalse(a.exists());
            assertTrue(b.exists());
            // Only the ticked files, a and c, are deleted.
            assertFalse(c.exists());
            assertEquals(dialogs, ShadowAlertDialog.getShownDialogs().size());
        }
    }

    /**
     * A 700 px tall viewport keeps only a few rows bound, so scrolling far forces holders to be
     * recycled; idle runs the work that the scroll posted.
     */
    static void show(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 700);
        idle();
    }

    @Test
    public void recycledTilesShowTheirOwnTick() throws Exception {
        for (int tab = 0; tab < 2; tab++) {
            for (int i = 0; i < 16; i++) {
                // Times of 1e9 + i*1000 ms make f15 the newest, at position 0, and f0 the oldest,
                // at position 15.
                saved(tab, "f" + i, 1_000_000_000L + i * 1000L);
            }
            SavedTabActivity activity = start(SavedTabActivity.class);
            RecyclerView list = (RecyclerView) tabView(activity, tab, 0);
            show(list, 0);
            // Selects all the tiles, then unticks only position 0.
            list.findViewHolderForAdapterPosition(0).itemView.findViewById((Integer) TABS[tab][3]).performLongClick();
            idle();
            ((CheckBox) list.findViewHolderForAdapterPosition(0).itemView.findViewById((Integer) TABS[tab][2])).setChecked(false);
            idle();
            // Scrolling to the end and back rebinds positions 0 to 3 from recycled holders.
            show(list, 15);
            show(list, 0);
            for (int position = 0; position < 4; position++) {
                CheckBox check = (CheckBox) list.findViewHolderForAdapterPosition(position).itemView.findViewById((Integer) TABS[tab][2]);
                // Only tile 0 must have its check area hidden and its box unticked; tiles 1 to 3
                // must still show a ticked box, so a rebound holder keeps its own position's
                // state.
                assertEquals("tab " + tab + " tile " + position, position > 0, ((View) check.getParent()).isShown());
                assertEquals("tab " + tab + " tile " + position, position > 0, check.isChecked());
            }
        }
    }

    @Test
    public void shareSendsAContentUriOfTheFile() throws Exception {
        for (int tab = 0; tab < 2; tab++) {
            File file = saved(tab, "shared", 1_000_000_000L);
            SavedTabActivity activity = start(SavedTabActivity.class);
            // Column 4 is the share control.
            tap(tile(activity, tab, 0, 4));
            Intent share = next(activity).getParcelableExtra(Intent.EXTRA_INTENT);
            Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("content", stream.getScheme());
            // The authority is the package name plus ".fileprovider".
            assertEquals("com.belbenor.statussaver.free.image.videodownloader.fileprovider", stream.getAuthority());
            // The URI path is also the failure message.
            assertTrue(stream.getPath(), stream.getPath().endsWith(file.getName()));
        }
    }
}
