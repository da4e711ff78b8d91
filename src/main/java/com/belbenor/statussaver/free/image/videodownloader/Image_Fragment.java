/*
 * Lists the image files in the status folder of the current AppFlavor.flavor as a two-column grid,
 * marking each one whose file name already appears in that flavor's save folder under DCIM.
 * onCreate picks saveDir and creates it, sets up the lists, then calls requestPermissionsAndLoad.
 * That runs loadImages at once if storage access is granted, or later when
 * onRequestPermissionsResult reports a grant. loadImages fills imagePaths and imageItems in
 * parallel and attaches an ImageAdapter when at least one image was found.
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

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.status.gallery.AppFlavor;
import app.status.gallery.ImageAdapter;
import app.status.gallery.ImageItem;
import com.app.shared.util.AppUtils;

import java.io.File;
import java.util.ArrayList;

public class Image_Fragment extends AppCompatActivity {

    public RecyclerView imageList;
    /**
     * Paths of status images in folder listing order; imageItems holds one entry per path at the
     * same index.
     */
    public ArrayList<String> imagePaths;
    public ArrayList<ImageItem> imageItems;
    public ImageAdapter imageAdapter;
    public File statusDir, saveDir;
    public File[] statusFiles;
    public int requestCode = 1;
    public File[] savedFiles;
    public TextView noImagesText;

    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_images);

        imageList = findViewById(R.id.rvImages);
        noImagesText = findViewById(R.id.tvNoImages);
        context = this;

        Toolbar myToolbar = findViewById(R.id.toolbar);
        myToolbar.setTitle("Watsapp Images");
        myToolbar.setNavigationIcon(R.drawable.ic_back);

        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Each case builds the DCIM path with AppUtils and the app name resource, then adds a
        // folder name specific to the flavor.
        switch (AppFlavor.flavor) {
            case "Business": {
                StringBuilder builder = new StringBuilder();
                AppUtils.appendPath(Environment.DIRECTORY_DCIM, builder, "/");
                String dcim = AppUtils.buildPath(context, R.string.app_name, builder);

                saveDir = new File(dcim, "Business Status Images");
            }
            break;
            case "GBWatsapp": {
                StringBuilder builder = new StringBuilder();
                AppUtils.appendPath(Environment.DIRECTORY_DCIM, builder, "/");
                String dcim = AppUtils.buildPath(context, R.string.app_name, builder);

                saveDir = new File(dcim, "GB Status Images");
            }
            break;
            case "Normal": {
                StringBuilder builder = new StringBuilder();
                AppUtils.appendPath(Environment.DIRECTORY_DCIM, builder, "/");
                String dcim = AppUtils.buildPath(context, R.string.app_name, builder);

                saveDir = new File(dcim, "Status Images");
            }
        }

        // Created up front, with its parents, so the listFiles call in loadImages has a folder to
        // read.
        if (!saveDir.exists()) {
            saveDir.mkdirs();
        }

        imagePaths = new ArrayList<>();
        imageItems = new ArrayList<>();
        requestPermissionsAndLoad();
        imageList.setLayoutManager(new GridLayoutManager(this, 2));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, which is the write permission given the order of the
        // request; a denial loads nothing.
        if (requestCode == this.requestCode && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        }
    }

    public void requestPermissionsAndLoad() {
        // Either permission being granted is enough to load.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            Log.e("Else", "Else");
            loadImages();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission
                    .WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                    requestCode);
        }
    }

    public void loadImages() {
        // The default folder is assigned before the switch and again in its default case, so any
        // unrecognised flavor reads the same folder as "Normal".
        statusDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() +
                "/WhatsApp/Media/.Statuses");
        switch (AppFlavor.flavor) {
            case "Business":
                statusDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() +
                        "/WhatsApp Business/Media/.Statuses");
                break;
            case "GBWatsapp":
                statusDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() +
                        "/GBWhatsApp/Media/.Statuses");
                break;
            default:
                statusDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() +
                        "/WhatsApp/Media/.Statuses");
                break;
        }
        if (statusDir.exists()) {
            statusFiles = statusDir.listFiles();
            // A folder that cannot be listed gives null, and then no images.
            for (File file : statusFiles == null ? new File[0] : statusFiles) {
                // Case-sensitive suffix match on the full path; only .jpg, .jpeg and .png files
                // are kept.
                if (file.toString().endsWith(".jpg") || file.toString().endsWith(".jpeg") || file.toString().endsWith(".png")) {
                    imagePaths.add(file.toString());
                }
            }
            boolean saved = false;
            savedFiles = saveDir.listFiles();
            // mark each status image that already has a copy in the save folder
            for (int i = 0; i < imagePaths.size(); i++) {
                if (savedFiles != null && savedFiles.length > 0) {
                    for (int j = 0; j < savedFiles.length; j++) {
                        File file = new File(imagePaths.get(i));
                        if (file.getName().equals(savedFiles[j].getName())) {
                            saved = true;
                            break;
                        } else {
                            saved = false;
                        }
                    }
                }
                imageItems.add(new ImageItem(imagePaths.get(i), saved));
            }
        }

        // A missing status folder also lands here, since imagePaths is then empty.
        if (imagePaths.size() == 0) {
            noImagesText.setVisibility(View.VISIBLE);
        } else {
            noImagesText.setVisibility(View.GONE);
            imageAdapter = new ImageAdapter(imageItems, this);
            imageList.setAdapter(imageAdapter);
        }
    }
}
