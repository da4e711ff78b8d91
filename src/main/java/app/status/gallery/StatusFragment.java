/*
 * Lists one kind of status file for the current flavor and marks each one that is already saved.
 * newInstance stores the images-or-videos flag in the arguments, and onCreateView sets up the
 * views for that kind. onResume then calls loadStatuses, which picks a status folder and a save
 * folder from AppFlavor.flavor and scans the status folder. It installs a fresh adapter on every
 * call. loadStatuses writes to the views made in onCreateView and reads the arguments set by
 * newInstance, so it can only run after both.
 */
package app.status.gallery;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.shared.util.AppUtils;
import com.belbenor.statussaver.free.image.videodownloader.R;

import java.io.File;
import java.util.ArrayList;

/**
 * A tab of the main screen: the current flavor's status images (.jpg, .jpeg, .png) or status
 * videos (.mp4), each marked downloaded when its name is in the flavor's save folder, as
 * Image_Fragment and Vedio_Fragment list them.
 */
public class StatusFragment extends Fragment {

    /**
     * Public so that callers, such as the screen tests, can read the adapter that loadStatuses
     * installs.
     */
    public RecyclerView recyclerView;
    public TextView emptyText;

    /**
     * The flag lives in the arguments bundle rather than in a field, so it survives the framework
     * recreating the fragment; onCreateView and loadStatuses both read it back from there.
     */
    public static StatusFragment newInstance(boolean videos) {
        StatusFragment fragment = new StatusFragment();
        Bundle args = new Bundle();
        args.putBoolean("videos", videos);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_status, container, false);
        recyclerView = rootView.findViewById(R.id.rvStatus);
        emptyText = rootView.findViewById(R.id.tvNoStatus);
        // The wording is chosen once from the flag; loadStatuses only toggles the view's
        // visibility.
        emptyText.setText(getArguments().getBoolean("videos") ? "No videos found" : "No images found");
        // Two tiles per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        return rootView;
    }

    /**
     * TabActivity asks for storage; reading on every resume fills the list once it is granted.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Either storage permission is enough, so a device that grants only read access still gets
        // a list; with neither, the list keeps whatever adapter it had, which is none on first
        // display.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            loadStatuses();
        }
    }

    /**
     * Each call rescans the folder and replaces the adapter, so a file saved or added since the
     * last resume shows its current state.
     */
    public void loadStatuses() {
        boolean videos = getArguments().getBoolean("videos");
        String statusFolder;
        String saveFolder;
        // Any flavor other than "Business" or "GBWatsapp", including "Normal", uses the default
        // folders.
        switch (AppFlavor.flavor) {
            case "Business":
                statusFolder = "WhatsApp Business";
                // These save-folder names must match where downloads are written and where the
                // saved screen looks, e.g. Business videos go to "Business Status Videos".
                saveFolder = videos ? "Business Status Videos" : "Business Status Images";
                break;
            case "GBWatsapp":
                statusFolder = "GBWhatsApp";
                saveFolder = videos ? "GB Watsapp Saved Status Vedios" : "GB Status Images";
                break;
            default:
                statusFolder = "WhatsApp";
                saveFolder = videos ? "Status Vedios" : "Status Images";
        }
        StringBuilder builder = new StringBuilder();
        AppUtils.appendPath(Environment.DIRECTORY_DCIM, builder, "/");
        // "DCIM/" plus the app name, resolved under external storage, then the save folder, e.g.
        // Normal images give <external storage>/DCIM/<app name>/Status Images.
        File saveDir = new File(AppUtils.buildPath(getContext(), R.string.app_name, builder), saveFolder);
        // listFiles returns null when the folder is missing, is a plain file or cannot be read.
        File[] statusFiles = new File(Environment.getExternalStorageDirectory(), statusFolder + "/Media/.Statuses").listFiles();

        ArrayList<ImageItem> imageItems = new ArrayList<>();
        ArrayList<VideoItem> videoItems = new ArrayList<>();
        // A null listing becomes an empty array, so a missing folder leads to the empty text
        // rather than a crash.
        for (File file : statusFiles == null ? new File[0] : statusFiles) {
            String name = file.getName();
            // A file counts as saved when a file of the same name exists in the save folder; its
            // contents are not compared.
            boolean saved = new File(saveDir, name).exists();
            // Extension checks are case-sensitive, so "A.JPG" is skipped, as are files of the
            // other kind and files such as ".txt".
            if (videos && name.endsWith(".mp4")) {
                videoItems.add(new VideoItem(file.toString(), saved));
            } else if (!videos && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))) {
                imageItems.add(new ImageItem(file.toString(), saved));
            }
        }
        // Only one of the two lists is ever filled for a given tab, so this shows the empty text
        // exactly when that tab found nothing.
        emptyText.setVisibility(imageItems.isEmpty() && videoItems.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.setAdapter(videos ? new VideoAdapter(videoItems, getContext()) : new ImageAdapter(imageItems, getContext()));
    }
}
