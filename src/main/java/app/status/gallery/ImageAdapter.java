/*
 * Lists status images in a RecyclerView and copies a chosen one into a save folder on external
 * storage. Each row is bound from an ImageItem: its path feeds the Glide thumbnail and its
 * downloaded flag picks one of two overlays. The folder field is set from AppFlavor.flavor
 * whenever a row view is created and is read by every holder's download click. That click copies
 * the file, marks the item and rebinds the list, and a thumbnail tap opens the viewer only for
 * marked items.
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
import com.belbenor.statussaver.free.image.videodownloader.imageViewer;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.util.ArrayList;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder>
{
    /**
     * Held by reference, not copied; download clicks set the downloaded flags on its entries in
     * place.
     */
    public ArrayList<ImageItem> items;
    /**
     * Constructor context, used for the app name in the folder path, Glide, the viewer intent,
     * dialogs and toasts; row views are inflated with the parent's context instead.
     */
    public Context context;
    /**
     * Save target, null until the first row view is created and reassigned on each later one.
     */
    public File folder;
    public ImageAdapter (ArrayList<ImageItem> items, Context context)
    {
        this.items=items;
        this.context=context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ImageAdapter.ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context= parent.getContext();
        LayoutInflater inflater=LayoutInflater.from(context);
        View view=inflater.inflate(R.layout.image_item_layout,parent,false);
        ImageViewHolder viewHolder=new ImageViewHolder(view);
        // Save folder depends on the app flavor, "Normal" is the fallback
        switch (AppFlavor.flavor) {
            case "Normal":
            default:
                folder = new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DCIM + "/" + this.context.getString(R.string.app_name), "Status Images");
                break;
            case "GBWatsapp":
                folder = new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DCIM + "/" + this.context.getString(R.string.app_name), "GB Status Images");
                break;
            case "Business":
                folder = new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DCIM + "/" + this.context.getString(R.string.app_name), "Business Status Images");
        }
        // mkdir creates only the last level of the path; the download click checks again with
        // mkdirs, which also creates missing parents.
        if(!folder.exists())
        {
            folder.mkdir();
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ImageAdapter.ImageViewHolder holder, int position) {
    Glide.with(context).load(items.get(position).path).into(holder.thumbnail);
    // Each branch sets both overlays because a recycled holder keeps the visibility left by its
    // previous item.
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

    public class ImageViewHolder extends RecyclerView.ViewHolder
    {
        public ImageView thumbnail;
        public RelativeLayout downloadLayout;
        public RelativeLayout downloadedLayout;
        public ImageViewHolder(View itemView)
        {
            super(itemView);
            thumbnail=itemView.findViewById(R.id.ivImage);
            downloadLayout=itemView.findViewById(R.id.rlImageDownload);
            downloadedLayout=itemView.findViewById(R.id.rlImageDownloaded);
            // getAdapterPosition is read at tap time, so the lookup follows the item now bound to
            // this recycled holder.
            thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The image view where i am using it as thumbnails
                    // so actually every image view is going to be a pic
                    // Should really open that pic in full screen
                    if(ImageAdapter.this.items.get(getAdapterPosition()).downloaded)
                {
                    // So this is the path i want to share across

                    String imagePath=ImageAdapter.this.items.get(getAdapterPosition()).path;
                    // The viewer receives the path as the string extra "imagePath".
                    Intent intentImagePath=new Intent(context, imageViewer.class);
                    intentImagePath.putExtra("imagePath",imagePath);
                    context.startActivity(intentImagePath);

                }
                else
                {
                    // Unsaved items get a cancelable dialog whose Ok button only dismisses it.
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
                    String sourcePath = ImageAdapter.this.items.get(getAdapterPosition()).path;
                    File src = new File(sourcePath);
                    // The copy below runs whatever mkdirs returns.
                    if(!folder.exists())
                    {
                        folder.mkdirs();
                    }
                {
                    try {
                        FileUtils.copyFileToDirectory(src, folder);
                    Toast.makeText(context, "Download Complete See Folder StatusSaver", Toast.LENGTH_LONG ).show();
                    // Hiding the overlay now and then setting the flag makes the rebind from
                    // notifyDataSetChanged show downloadedLayout. Example: a row at position 2
                    // with downloaded false shows the download overlay; after a good copy its item
                    // is true and the rebind shows the downloaded one.
                    downloadLayout.setVisibility(View.GONE);
                    // Also change the value of downloaded in the ImageItem and refresh the thumnails
                    items.get(getAdapterPosition()).downloaded = true;
                    notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                        downloadLayout.setVisibility(View.VISIBLE);
                        Toast.makeText(context, "Error in Downloading File", Toast.LENGTH_SHORT).show();
                    }
                }

                }
            });

        }
    }

}
