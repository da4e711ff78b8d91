/*
 * Lists the status videos found in a hidden .Statuses folder on external storage, in a two-column
 * grid. onCreate uses the global flavor string to pick the folder where saved videos go, and
 * creates that folder. It then loads the list at once if storage access is already granted, or
 * after the permission callback grants it. loadVideos picks the matching source folder and keeps
 * only .mp4 files. It pairs each path with a flag that says whether a file of the same name is
 * already in the save folder, then gives these pairs to the adapter or shows a "no videos" text
 * when none are found.
 */
package com.belbenor.statussaver.free.image.videodownloader;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.shared.util.AppUtils;
import app.status.gallery.AppFlavor;
import app.status.gallery.VideoAdapter;
import app.status.gallery.VideoItem;

import java.io.File;
import java.util.ArrayList;

public class Vedio_Fragment extends AppCompatActivity {

    /**
     * Folder under DCIM for saved videos; chosen per flavor in onCreate and read by loadVideos to
     * mark items that are already saved.
     */
    public File savedDir;

    /**
     * Filled by loadVideos; its size decides between showing the grid and the empty text.
     */
    public ArrayList<String> videoPaths;
    public Context context;
    public TextView noVideosText;
    public File[] statusFiles;
    public RecyclerView recyclerView;
    public File statusDir;
    public VideoAdapter adapter;
    /**
     * The request code matched in onRequestPermissionsResult; a result with any other code loads
     * nothing.
     */
    public int requestCode = 1;
    /**
     * One item per entry of videoPaths, in the same order, each with its saved flag.
     */
    public ArrayList<VideoItem> statusItems;
    public File[] savedFiles;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_vedio);

        recyclerView = findViewById(R.id.rvVedios);
        noVideosText = findViewById(R.id.tvNoVideos);
        context = this;
        videoPaths = new ArrayList<>();
        statusItems = new ArrayList<>();

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Watsapp Videos");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Each flavor builds the DCIM base path through AppUtils and adds its own folder name; the
        // three names differ, so saves from different flavors stay apart.
        StringBuilder builder;
        switch (AppFlavor.flavor)
        {
            case "Normal":
                builder = new StringBuilder();
                AppUtils.appendPath(Environment.DIRECTORY_DCIM, builder, "/");
                savedDir = new File(AppUtils.buildPath(context, R.string.app_name, builder), "Status Vedios");
                break;

            case "Business":
                builder = new StringBuilder();
                AppUtils.appendPath(Environment.DIRECTORY_DCIM, builder, "/");
                savedDir = new File(AppUtils.buildPath(context, R.string.app_name, builder), "Business Status Videos");
                break;

            case "GBWatsapp":
                builder = new StringBuilder();
                AppUtils.appendPath(Environment.DIRECTORY_DCIM, builder, "/");
                savedDir = new File(AppUtils.buildPath(context, R.string.app_name, builder), "GB Watsapp Saved Status Vedios");
                break;

        }



        // mkdirs creates the missing parents too.
        if (!savedDir.exists()){
            savedDir.mkdirs();
        }

        // The request is made only when neither permission is granted; if either one is granted,
        // the else branch loads right away.
        if (ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context,Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
            // ask, also after an earlier denial, and load in onRequestPermissionsResult
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
        }
        else {
            Log.e("Else","Else");
            loadVideos();
        }

        // Sets two columns; loadVideos may already have set the adapter, and the items are laid
        // out once this manager is attached.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // As in Image_Fragment, videos load once the write permission is granted.
        if (requestCode == this.requestCode && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadVideos();
        }
    }

    public void loadVideos() {
        // The default source folder; it stays in effect when the flavor matches none of the cases
        // below.
        statusDir = new File(Environment.getExternalStorageDirectory() + "/WhatsApp/Media/.Statuses");

        switch (AppFlavor.flavor) {
            case "Normal":
                statusDir = new File(Environment.getExternalStorageDirectory() + "/WhatsApp/Media/.Statuses");
                break;

            case "Business":
                statusDir = new File(Environment.getExternalStorageDirectory() + "/WhatsApp Business/Media/.Statuses");
                break;

            case "GBWatsapp":
                statusDir = new File(Environment.getExternalStorageDirectory() + "/GBWhatsApp/Media/.Statuses");
                break;

        }

        if (statusDir.exists()) {

            statusFiles = statusDir.listFiles();
            // A folder that cannot be listed gives null, and then no videos.
            for (File file : statusFiles == null ? new File[0] : statusFiles) {
                // The test is case-sensitive, so "clip.mp4" is listed but "clip.MP4" and files
                // that are not videos are skipped.
                if (file.toString().endsWith(".mp4")) {
                    videoPaths.add(file.toString());
                }
            }

            // marks each status video that is already in the save folder
            boolean check = false;

            // Listed once, outside the loop; if it is null or empty, no match is possible and
            // every flag stays false.
            savedFiles = savedDir.listFiles();
            for (int i = 0; i < videoPaths.size(); i++) {

                if (savedFiles != null && savedFiles.length > 0) {
                    for (int j = 0; j < savedFiles.length; j++) {
                        // Compares file names only: a status "abc.mp4" counts as saved whenever
                        // the save folder holds any file named "abc.mp4".
                        if (new File(videoPaths.get(i)).getName().equals(savedFiles[j].getName())) {
                            check = true;
                            break;
                        } else {
                            check = false;
                        }
                    }
                }
                // When saved files exist, the inner loop sets check afresh for each path: true
                // after a name match breaks out, false when the last comparison missed.
                statusItems.add(new VideoItem(videoPaths.get(i), check));

            }
        }

        // Also reached when the status folder does not exist, which leaves videoPaths empty and
        // shows the text.
        if (videoPaths.size() == 0) {
            noVideosText.setVisibility(View.VISIBLE);
        } else {
            noVideosText.setVisibility(View.GONE);
            adapter = new VideoAdapter(statusItems, this);
            recyclerView.setAdapter(adapter);

        }
    }
}
