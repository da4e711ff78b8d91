/*
 * Shows saved video files in a RecyclerView, each row with a Glide thumbnail, share and delete
 * buttons and a selection checkbox. It works on the VideoItem list passed in by the caller, and
 * each listener finds its row by the holder's adapter position at the moment of the event, edits
 * that list and notifies the adapter. A long press selects every item and shows the floating
 * button, while a checkbox change replaces only its own entry. Tapping a thumbnail opens the video
 * player with the path, and share and delete act on that row's single file.
 */
package app.saved;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.belbenor.statussaver.free.image.videodownloader.R;
import com.belbenor.statussaver.free.image.videodownloader.VideoViewer;

import java.io.File;
import java.util.ArrayList;

public class SavedVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * The same list object the caller holds, so the caller can clear and refill it and then notify
     * this adapter.
     */
    public ArrayList<VideoItem> items;

    /**
     * Shown by a long press; this class only ever makes it visible.
     */
    public FloatingActionButton fab;

    public SavedVideoAdapter(ArrayList<VideoItem> items, Context context,FloatingActionButton fab) {
        this.items = items;
        this.context = context;
        this.fab = fab;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated without attaching, as RecyclerView adds them itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.saved_vedio_item_layout, parent, false);

        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder, which always returns a VideoViewHolder, so
        // the cast holds.
        VideoViewHolder viewHolder = (VideoViewHolder) holder;

        Glide.with(context)
                .load(items.get(position).path)
                .into(viewHolder.thumbnail);

        // The overlay is visible only for selected items, so unticking a row hides its box until a
        // long press selects all again.
        if (items.get(position).selected){
            viewHolder.checkLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.checkLayout.setVisibility(View.GONE);
        }
        // Recycled rows need both overlay and tick reset from the item on each bind.
        viewHolder.checkBox.setChecked(items.get(position).selected);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Inner class, so its listeners use the adapter's items, context and fab without passing them
     * in.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public RelativeLayout deleteButton, shareButton;
        public CheckBox checkBox;
        public RelativeLayout checkLayout;
        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.ivSavedVedio);
            deleteButton = itemView.findViewById(R.id.rlVedioDelete);
            shareButton = itemView.findViewById(R.id.rlVedioShare);
            checkBox = itemView.findViewById(R.id.ivVideoCheck);
             checkLayout = itemView.findViewById(R.id.rlVideoCheck);

            // Attached once per holder; the position is looked up when the box changes, not when
            // the holder is built.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    int pos = getAdapterPosition();
                    VideoItem videoItem = items.get(pos);
                    // Binding sets the tick to the item's own flag, which changes nothing.
                    if (videoItem.selected == isChecked) {
                        return;
                    }
                    // The entry is swapped for one with the same path and the tick as selected, and only
                    // that position is rebound.
                    items.set(pos,new VideoItem(videoItem.path,videoItem.selected,isChecked));
                    // Only this row is rebound; with three selected rows, unticking the first
                    // hides its overlay and leaves the other two ticked.
                    notifyItemRangeChanged(pos, 1);
                }
            });
            // A long press turns on selection mode for every item and shows the delete button
            thumbnail.setOnLongClickListener(new View.OnLongClickListener() {
                @SuppressLint("RestrictedApi")
                @Override
                public boolean onLongClick(View v) {
                    // Example: with four videos all four flags become true, then one
                    // notifyDataSetChanged redraws every row with its overlay showing.
                    for (int i = 0; i <items.size() ; i++) {
                        items.get(i).selected = true;
                        fab.setVisibility(View.VISIBLE);

                    }
                    notifyDataSetChanged();
                    // Returning true consumes the long press so the click listener does not also
                    // open the player.
                    return true;
                }
            });

            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The file is taken from the row's current position at tap time.
                    File file = new File(getAdapter().items.get(getAdapterPosition()).path);
                    Uri photoURI = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        photoURI = FileProvider.getUriForFile(context,
                                "com.belbenor.statussaver.free.image.videodownloader.fileprovider", file);
                        context.grantUriPermission(context.getPackageName(), photoURI,  Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } else {
                        // Before API 24 a plain file URI can be shared.
                        photoURI = Uri.fromFile(file.getAbsoluteFile());
                    }

                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.putExtra(Intent.EXTRA_SUBJECT, "Video");
                    share.setType("video/*");
                    share.putExtra(Intent.EXTRA_STREAM, photoURI);


                    context.startActivity(Intent.createChooser(share, "Share Video"));
                }
            });
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The file stays until Yes is tapped; a cancelable dialog closed by back or an
                    // outside tap changes nothing.
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("Are you sure you want to delete?");
                    builder.setCancelable(true);
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            File file = new File(getAdapter().items.get(getAdapterPosition()).path);
                            // List entry and grid row go away only when the file delete succeeds;
                            // otherwise the row stays.
                            if (file.delete()) {

                                getAdapter().items.remove(getAdapterPosition());
                                // Notifying a single removal lets later rows move up without a
                                // full rebind.
                                getAdapter().notifyItemRangeRemoved(getAdapterPosition(), 1);

                            }
                        }
                    });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create();
                    builder.show();
                }
            });
            thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String imagePath;
                    Uri photoURI = null;
                    File file = new File(getAdapter().items.get(getAdapterPosition()).path);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        photoURI = FileProvider.getUriForFile(context, "com.belbenor.statussaver.free.image.videodownloader.fileprovider",
                                file);

                        context.grantUriPermission(context.getPackageName(), photoURI, Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    } else {
                        photoURI = Uri.fromFile(file.getAbsoluteFile());
                    }

                    imagePath = getAdapter().items.get(getAdapterPosition()).path;
                    // The player activity gets the file path as a string extra under the key
                    // "videoPath".
                    Intent intent = new Intent(context, VideoViewer.class);
                    intent.putExtra("videoPath", imagePath);
                    context.startActivity(intent);
                }
            });
        }

        /**
         * Gives listeners inside the holder the enclosing adapter and its items.
         */
        final SavedVideoAdapter getAdapter() {
            return SavedVideoAdapter.this;
        }
    }
}
