/*
 * Lists saved .mp4 files from a flavor-specific folder on external storage in a two-column grid,
 * newest first, and deletes the ones the user has selected. loadSavedFiles either asks for storage
 * permission or scans the folder, appending a VideoItem per video to the items list and handing
 * that list to a new SavedVideoAdapter. The floating button deletes every selected file, clears
 * the list and scans again, so afterwards the grid matches the folder on disk and all selections
 * are reset. Because the adapter shares the same list object, refilling that list and notifying
 * the adapter redraws the grid.
 */
package app.saved;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.status.gallery.AppFlavor;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.belbenor.statussaver.free.image.videodownloader.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class SavedVideosFragment extends Fragment {
    public View rootView;
    public File folder;
    public SavedVideoAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Last folder listing, sorted in place before filtering.
     */
    public File[] files;
    public ArrayList<VideoItem> items;
    public TextView emptyText;
    /**
     * Request code sent with the permission request; the result reaches the activity with this
     * value.
     */
    public int permissionRequestCode=1;
    public FloatingActionButton fab;

    /**
     * Lets the "select files" hint appear at most once per button press; it is set back to true at
     * the end of each press.
     */
    public boolean canShowHint = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.saved_fragment_vedio, null);
        this.recyclerView = this.rootView.findViewById(R.id.rvSavedVedios);
        this.emptyText = this.rootView.findViewById(R.id.tvNoSavedVideos);
        fab = this.rootView.findViewById(R.id.floatingVideoDelete);
        // Must exist before loadSavedFiles, which appends to it rather than replacing it.
        this.items = new ArrayList<>();
       loadSavedFiles();
        // Two columns per row.
        this.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        this.fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Delete the selected files; with none selected, an unselected item shows the hint once
                for (VideoItem item : SavedVideosFragment.this.items) {
                    // Any selected item turns the hint off up front, so a press with some
                    // selection deletes without a dialog.
                    if (item.selected) {
                        canShowHint = false;
                    }
                }
                // Example: three items and none selected, so at i = 0 the hint dialog is built and
                // canShowHint turns false, and items 1 and 2 add nothing; with only the second
                // selected, just that file is deleted and no dialog appears.
                for (int i = 0; i < SavedVideosFragment.this.items.size(); i++) {
                    if (SavedVideosFragment.this.items.get(i).selected) {
                        File myFile = new File(SavedVideosFragment.this.items.get(i).path);
                        // The rescan below, not this loop, decides which rows remain, so a file
                        // still on disk after this comes back into the grid.
                        if (myFile.exists()) {
                            myFile.delete();
                        }
                    }
                    else {
                        if (canShowHint){
                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                            canShowHint = false;
                        builder.setTitle("Please select files to delete.");
                        builder.setCancelable(true);
                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });

                        builder.create();
                        builder.show();
                        }
                    }
                }
                // Resetting here lets the next press show the hint again.
                canShowHint = true;
                // Clearing first is needed because loadSavedFiles appends; without it every
                // remaining file would be listed twice.
                SavedVideosFragment.this.items.clear();
                loadSavedFiles();
                // Also needed when the rescan finds no videos, because loadSavedFiles then keeps
                // the old adapter, which still points at this now-empty list.
                SavedVideosFragment.this.adapter.notifyDataSetChanged();
            }
        });
        return this.rootView;
    }

    /**
     * Either starts a permission request or reads the folder, never both; after a request the list
     * stays empty for now.
     */
    public final void loadSavedFiles() {
        // The request is made only when both permissions are missing; holding either one goes on
        // to read the folder.
        if(ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
            // Asked also after an earlier denial; SavedTabActivity reloads the tabs once granted.
            ActivityCompat.requestPermissions(getActivity(),
                    new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE}, permissionRequestCode);
        }else{
            Log.e("Else","Else");
            // Each flavor string picks its own subfolder under DCIM and the app name, and an
            // unknown flavor falls back to the "Normal" folder; for example "Business" gives the
            // external storage root + /DCIM/ + the app name + /Business Status Videos.
            switch (AppFlavor.flavor){
                case "Normal":
                    folder = new File(Environment.getExternalStorageDirectory() +
                            "/DCIM/" + getResources().getString(R.string.app_name)+ "/Status Vedios");

                    break;
                case "Business":
                    folder = new File(Environment.getExternalStorageDirectory() +
                            "/DCIM/" + getResources().getString(R.string.app_name)+ "/Business Status Videos");
                    break;
                case "GBWatsapp":
                    folder = new File(Environment.getExternalStorageDirectory() +
                            "/DCIM/" + getResources().getString(R.string.app_name)+ "/GB Watsapp Saved Status Vedios");
                    break;
                default:
                    folder = new File(Environment.getExternalStorageDirectory() +
                            "/DCIM/" + getResources().getString(R.string.app_name)+ "/Status Vedios");
            }
            // A missing folder leaves the list empty and changes neither the empty text nor the
            // adapter.
            if (this.folder.exists()) {
                this.files = this.folder.listFiles();
                // A folder that cannot be listed gives null, and is shown as empty.
                if (this.files == null) {
                    this.files = new File[0];
                }
                // Newest modification time first, so the grid opens on the latest saved video.
                Arrays.sort(this.files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
                for (File f : this.files) {
                    // The suffix test is case-sensitive, so a name ending in .MP4 is skipped; each
                    // item starts unselected.
                    if (f.toString().endsWith(".mp4")) {
                        this.items.add(new VideoItem(f.toString(), false,false));
                    }
                }
                // The empty check counts the .mp4 entries, so a folder holding only other files
                // shows the empty text.
                if (this.items.size() == 0) {
                    this.emptyText.setVisibility(View.VISIBLE);
                } else {
                    this.emptyText.setVisibility(View.GONE);
                    // A fresh adapter is built on each non-empty load, sharing this same items
                    // list and fab.
                    this.adapter = new SavedVideoAdapter( this.items, getContext(),fab);
                    this.recyclerView.setAdapter(this.adapter);
                }
            }
        }
    }
}
