/*
 * Lists image files from the per-flavor save folder under DCIM, newest first, in a two-column
 * grid, and deletes the ones the user has selected. onCreateView builds the views and an empty
 * items list, then calls refreshFiles, which appends matching files to items and hands that list
 * to a new SavedImageAdapter. The delete button's handler removes the selected files, clears items
 * and calls refreshFiles again. Items must be emptied before each refresh, or entries would
 * repeat. Without storage permission, refreshFiles only requests it.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

import app.status.gallery.AppFlavor;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.belbenor.statussaver.free.image.videodownloader.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Grid of images saved for the flavor in AppFlavor.flavor. Items can be multi-selected and
 * removed with the floating delete button.
 */
public class SavedImagesFragment extends Fragment {
    public View rootView;
    public RecyclerView recyclerView;
    /**
     * Backing list for the adapter; refreshFiles only appends to it, so callers clear it before
     * refreshing.
     */
    public ArrayList<ImageItem> items;
    public File saveDir;
    public File[] savedFiles;
    public SavedImageAdapter adapter;
    public TextView emptyText;
    public FloatingActionButton deleteButton;
    public ProgressBar progressBar;
    /**
     * Request code sent with the storage permission request made in refreshFiles.
     */
    public int requestCode = 1;
    /**
     * True between clicks; the delete handler clears it to suppress the "select files" dialog and
     * sets it back to true at the end.
     */
    public boolean warningShown = true;

    /**
     * Rebuilds the grid from disk; either read or write permission is enough, and any flavor value
     * other than the three named cases gets the same folder as "Normal".
     */
    public final void refreshFiles() {
        if(ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            Log.e("Else", "Else");
            switch (AppFlavor.flavor) {
                case "Normal":
                    saveDir = new File(Environment.getExternalStorageDirectory() + "/DCIM/" + getResources().getString(R.string.app_name) + "/Status Images");
                    break;
                case "Business":
                    saveDir = new File(Environment.getExternalStorageDirectory() + "/DCIM/" + getResources().getString(R.string.app_name) + "/Business Status Images");
                    break;
                case "GBWatsapp":
                    saveDir = new File(Environment.getExternalStorageDirectory() + "/DCIM/" + getResources().getString(R.string.app_name) + "/GB Status Images");
                    break;
                default:
                    saveDir = new File(Environment.getExternalStorageDirectory() + "/DCIM/" + getResources().getString(R.string.app_name) + "/Status Images");
                    break;
            }

            if (saveDir.exists()) {
                savedFiles = saveDir.listFiles();
                // A folder that cannot be listed gives null, and is shown as empty.
                if (savedFiles == null) {
                    savedFiles = new File[0];
                }
                // LASTMODIFIED_REVERSE puts the most recently modified file first, so a file saved
                // a moment ago lands at position 0 of the grid.
                Arrays.sort(savedFiles, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
                for (File file : savedFiles) {
                    // The suffix test is case-sensitive and applies to the whole path: "a.jpg" is
                    // listed, while "a.JPG" and "a.gif" are not.
                    if (file.toString().endsWith(".jpg") || file.toString().endsWith(".jpeg") || file.toString().endsWith(".png")) {
                        items.add(new ImageItem(file.toString(), false, false));
                    }
                }

                // A new adapter is made only when there is something to show; with zero matches,
                // whatever adapter was set before stays attached and only the empty text changes.
                if (items.size() == 0) {
                    emptyText.setVisibility(View.VISIBLE);
                } else {
                    emptyText.setVisibility(View.GONE);
                    adapter = new SavedImageAdapter(items, getContext(), deleteButton);

                    recyclerView.setAdapter(adapter);
                }
            } else {
                // If the folder is missing it is created with its parents, and the list stays
                // empty until the next refresh.
                saveDir.mkdirs();
            }
        }
        else{
            // The request is made also after an earlier denial; SavedTabActivity reloads the tabs
            // once it is granted.
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission
                    .WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                    requestCode);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without a parent, so the container's layout parameters are not applied to the
        // root view.
        rootView = inflater.inflate(R.layout.saved_fragment_images, null);
        recyclerView = rootView.findViewById(R.id.rvSavedImages);
        emptyText = rootView.findViewById(R.id.tvNoSavedImages);
        deleteButton = rootView.findViewById(R.id.floatingdelete);
        progressBar = rootView.findViewById(R.id.myprogress);

        // Must exist before refreshFiles runs, because refreshFiles adds to it.
        items = new ArrayList<>();

        refreshFiles();

        // Two columns; the adapter may already have been set by the refreshFiles call above.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The progress bar is shown for the delete pass and hidden again after the refresh
                // at the end of this handler.
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setTag("Deleting Files");

                // warningShown limits the dialog to one per click, and to a click with nothing
                // selected.
                for (ImageItem item : items) {
                    if (item.selected) {
                        warningShown = false;
                    }
                }
                // Example with three items and none selected: the first loop leaves warningShown
                // true, item 0 shows the dialog and clears the flag, and items 1 and 2 show
                // nothing. With item 1 selected, the flag is cleared up front, so no dialog
                // appears and only item 1's file is deleted.
                for (int i=0; i<items.size(); i++) {
                    if (items.get(i).selected) {
                        File file = new File(items.get(i).path);
                        if (file.exists()) {
                            // The result of delete is ignored; a file that stays on disk is listed
                            // again by the refresh below.
                            file.delete();
                        }
                    }
                    else {
                        if (warningShown){
                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                            warningShown = false;
                            builder.setTitle("Please select files to delete.");
                            builder.setCancelable(true);
                            builder.setPositiveButton(
                                    "Ok",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            builder.create();
                            builder.show();
                        }
                    }
                }
                // Reset so the next click can warn again, then the list is rebuilt from disk;
                // clearing first keeps refreshFiles from appending duplicates.
                warningShown = true;
                items.clear();
                refreshFiles();
                // tell the adapter its data changed
                adapter.notifyDataSetChanged();
                progressBar.setVisibility(View.INVISIBLE);

            }
        });
        return rootView;
    }
}
