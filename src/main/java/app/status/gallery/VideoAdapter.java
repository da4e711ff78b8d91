/*
 * Lists status videos in a RecyclerView and copies a chosen one into a save folder on external
 * storage. Each row is bound from a VideoItem: Glide draws a thumbnail from its path and its
 * downloaded flag chooses between two overlays. The folder field is set from AppFlavor.flavor
 * whenever a row view is created and is read by every holder's download click. That click creates
 * the folder if needed, copies the file, marks the item and rebinds the list; a thumbnail tap
 * opens the video viewer only for marked items.
 */
package app.status.gallery;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.belbenor.statussaver.free.image.videodownloader.R;
import com.belbenor.statussaver.free.image.videodownloader.VideoViewer;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder>
{
    /**
     * Held by reference; download clicks set downloaded on its entries in place.
     */
    public ArrayList<VideoItem> items;
    /**
     * Constructor context, used for the folder name, Glide, the viewer intent, dialogs and toasts;
     * row views are inflated with the parent's context instead.
     */
    public Context context;
    /**
     * Save target, null until the first row view is created; every later onCreateViewHolder
     * reassigns it from the current flavor.
     */
    public File folder;
    public VideoAdapter (ArrayList<VideoItem> items, Context context)
    {
        this.items=items;
        this.context=context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public VideoAdapter.VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context= parent.getContext();
        LayoutInflater inflater=LayoutInflater.from(context);
        View view=inflater.inflate(R.layout.vedio_item_layout,parent,false);
        VideoViewHolder viewHolder=new VideoAdapter.VideoViewHolder(view);
        // Save folder depends on the app flavor, "Normal" is the fallback
        switch (AppFlavor.flavor) {
            case "Normal":
            default:
                folder = new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DCIM + "/" + this.context.getString(R.string.app_name), "Status Vedios");
                break;
            case "GBWatsapp":
                folder = new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DCIM + "/" + this.context.getString(R.string.app_name), "GB Watsapp Saved Status Vedios");
                break;
            case "Business":
                folder = new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DCIM + "/" + this.context.getString(R.string.app_name), "Business Status Videos");
        }
        // No directory is created here; the download click makes the folder the first time it is
        // missing.
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final VideoAdapter.VideoViewHolder holder, int position) {
        // Glide is given the video file path and fills the thumbnail view asynchronously.
        Glide.with(context).load(items.get(position).path).into(holder.thumbnail);
        // Each branch sets both overlays because a recycled holder keeps the visibility left by
        // its previous item.
        if(items.get(position).downloaded)
        {
            holder.downloadLayout.setVisibility(View.GONE);
            holder.downloadedLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.downloadLayout.setVisibility(View.VISIBLE);
            holder.downloadedLayout.setVisibility(View.GONE);
        }


    }

    public class VideoViewHolder extends RecyclerView.ViewHolder
    {
        public ImageView thumbnail;
        public RelativeLayout downloadLayout;
        public RelativeLayout downloadedLayout;
        public VideoViewHolder(View itemView)
        {
            super(itemView);
            thumbnail=itemView.findViewById(R.id.ivVedio);
            downloadLayout=itemView.findViewById(R.id.rlVedioDownload);
            downloadedLayout=itemView.findViewById(R.id.rlVedioDownloaded);

            // getAdapterPosition is read at tap time, so the lookup follows the item now bound to
            // this recycled holder.
            thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The image view where i am using it as thumbnails
                    if(VideoAdapter.this.items.get(getAdapterPosition()).downloaded)
                    {
                        // So this is the path i want to share across


                        String videoPath=VideoAdapter.this.items.get(getAdapterPosition()).path;
                        // Just create an intent
                        Intent intentVideoPath=new Intent(context, VideoViewer.class);
                        // The viewer receives the path as the string extra "videoPath".
                        intentVideoPath.putExtra("videoPath",videoPath);
                        context.startActivity(intentVideoPath);

                    }
                    else
                    {
                        // Unsaved videos get a cancelable dialog whose Ok button only dismisses
                        // it.
                        AlertDialog.Builder builder=new AlertDialog.Builder(context);
                        builder.setTitle("Please download file before opening.");
                        builder.setCancelable(true);
                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.create();
                        builder.show();
                    }
                }
            });
            downloadLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // copyFileToDirectory keeps the source file's name inside the save folder.
                    String sourcePath = VideoAdapter.this.items.get(getAdapterPosition()).path;
                    File src = new File(sourcePath);
                    // A missing folder is created with its parents before copying. If mkdirs
                    // returns false, this click does nothing and shows no message.
                    if(!folder.exists())
                    {
                        if(folder.mkdirs())
                        {
                            try {
                                // This branch and the else branch below run the same copy, toast,
                                // flag update and rebind; a change to one must be made in both.
                                FileUtils.copyFileToDirectory(src, folder);
                                Toast.makeText(context, "Download Complete See Folder StatusSaver", Toast.LENGTH_SHORT).show();
                                // Hiding the overlay now and then setting the flag makes the
                                // rebind from notifyDataSetChanged show downloadedLayout. Example:
                                // a row at position 4 with downloaded false shows the download
                                // overlay; after the copy its item is true and the rebind shows
                                // the downloaded one.
                                downloadLayout.setVisibility(View.GONE);
                                items.get(getAdapterPosition()).downloaded=true;
                                notifyDataSetChanged();
                            }
                            catch (IOException e) {
                                e.printStackTrace();
                                downloadLayout.setVisibility(View.VISIBLE);
                                Toast.makeText(context, "Error in Downloading File", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    else
                    {try {
                        // The folder already exists here, so the copy runs directly.
                        FileUtils.copyFileToDirectory(src, folder);
                        Toast.makeText(context, "Download Complete See Folder StatusSaver", Toast.LENGTH_SHORT).show();
                        downloadLayout.setVisibility(View.GONE);
                        items.get(getAdapterPosition()).downloaded=true;
                        notifyDataSetChanged();
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                        downloadLayout.setVisibility(View.VISIBLE);
                        Toast.makeText(context, "Error in Downloading File", Toast.LENGTH_SHORT).show();
                    } }

                }


            });
        }
    }

}
