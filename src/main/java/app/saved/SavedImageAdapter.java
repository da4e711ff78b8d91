/*
 * Shows saved image files as rows of a RecyclerView, each with a Glide thumbnail, a share button,
 * a delete button and a selection checkbox. The adapter and its holders work on one list of
 * ImageItem objects passed in by the caller, and every listener finds its row through the holder's
 * adapter position, edits the list and then notifies the adapter. A long press marks every item
 * selected and shows the floating button handed in, while ticking or unticking a box swaps in a
 * new ImageItem for that row. Tapping a thumbnail opens the image viewer, and share and delete act
 * on the single file of that row.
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
import com.belbenor.statussaver.free.image.videodownloader.imageViewer;

import java.io.File;
import java.util.ArrayList;

public class SavedImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * The caller's own list object is kept, so edits made here are seen by the caller and the
     * caller's edits show here after a notify.
     */
    public ArrayList<ImageItem> items;
    /**
     * Floating button shown by a long press; nothing in this class hides it again.
     */
    public FloatingActionButton fab;

    public SavedImageAdapter(ArrayList<ImageItem> items, Context context, FloatingActionButton fab) {
        this.items = items;
        this.context = context;
        this.fab = fab;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate( R.layout.saved_image_item_layout, parent, false);

        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder ignores viewType and only ever builds an ImageViewHolder, so this
        // cast holds.
        ImageViewHolder viewHolder = (ImageViewHolder) holder;

        // Glide is given the file path string and fills the thumbnail asynchronously.
        Glide.with(context)
                .load(items.get(position).path)
                .into(viewHolder.thumbnail);

        // The check overlay shows only for selected items, so once a row is unticked its box
        // disappears until another long press selects everything again.
        if (items.get(position).selected){
            viewHolder.checkLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.checkLayout.setVisibility(View.GONE);
        }
        // Rows are recycled, so the overlay and the tick must both be set from the item on every
        // bind rather than left over from an earlier row.
        viewHolder.checkBox.setChecked(items.get(position).selected);


    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Inner, not static, so its listeners reach the adapter's items, context and fab directly.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public RelativeLayout deleteButton,shareButton,checkLayout;
        public CheckBox checkBox;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.ivSavedImage);
            deleteButton = itemView.findViewById(R.id.rlImageDelete);
            shareButton = itemView.findViewById(R.id.rlImageShare);
            checkLayout = itemView.findViewById(R.id.rlImageCheck);
             checkBox = itemView.findViewById(R.id.ivImageCheck);
            // Listeners are attached once per holder and read getAdapterPosition when the event
            // fires, so a recycled holder acts on the item it is bound to at that moment.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    int pos = getAdapterPosition();
                    ImageItem imageItem = items.get(pos);
                    // Binding sets the tick to the item's own flag, which changes nothing.
                    if (imageItem.selected == isChecked) {
                        return;
                    }
                    // The entry is replaced by a new one with the same path and the tick as selected,
                    // then only that one row is rebound.
                    items.set(pos,new ImageItem(imageItem.path,imageItem.selected,isChecked));

                    // The rebind applies the new flag through onBindViewHolder; unticking, say,
                    // the second of three selected rows hides only that row's overlay while the
                    // other two stay ticked.
                    notifyItemRangeChanged(pos, 1);
                }
            });
            // A long press turns on selection mode for every item and shows the delete button
            thumbnail.setOnLongClickListener(new View.OnLongClickListener() {
                @SuppressLint("RestrictedApi")
                @Override
                public boolean onLongClick(View v) {
                    // Example: with five items all five flags become true, and the single
                    // notifyDataSetChanged below rebinds every row so each overlay and tick shows.
                    for (int i = 0; i <items.size() ; i++) {

                        items.get(i).selected = true;
                        fab.setVisibility(View.VISIBLE);
                    }
                    notifyDataSetChanged();
                    // Returning true consumes the long press, so the thumbnail's click listener
                    // does not also open the viewer.
                    return true;
                }
            });
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any exception while building or starting the share, such as a path
                    // FileProvider has no configured root for, is caught here and the share does
                    // nothing.
                    try {
                        File file = new File(items.get(getAdapterPosition()).path);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Uri photoURI = FileProvider.getUriForFile(context, "com.belbenor.statussaver.free.image.videodownloader.fileprovider",
                                    file);
                            context.grantUriPermission(context.getPackageName(), photoURI ,  Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("image/*");
                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Image");
                            shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
                            context.startActivity(Intent.createChooser(shareIntent, "Share Image"));

                        } else {
                            // Below API 24 the plain file URI can be passed to the receiving app.
                            Uri file_uri = Uri.fromFile(file.getAbsoluteFile());
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("image/*");
                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Image");
                            shareIntent.putExtra(Intent.EXTRA_STREAM, file_uri);
                            context.startActivity(Intent.createChooser(shareIntent, "Share Image"));
                        }
                    }catch (Exception e){

                    }

                }
            });
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing is deleted until Yes is tapped; because the dialog is cancelable,
                    // back or an outside tap closes it with no change.
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("Are you sure you want to delete?");
                    builder.setCancelable(true);
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The position is read again when Yes is tapped, so it names the row
                            // as it stands then.
                            File file = new File(getAdapter().items.get(getAdapterPosition()).path);
                            // The row is removed only if the file was actually deleted; a failed
                            // delete leaves list and grid unchanged.
                            if (file.delete()) {
                                getAdapter().items.remove(getAdapterPosition());
                                // A single-item removal notice lets the rows below shift up
                                // without rebinding the whole list.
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
            thumbnail.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String imagePath;
                    Uri photoURI = null;
                    imagePath = getAdapter().items.get(getAdapterPosition()).path;
                    File file = new File(getAdapter().items.get(getAdapterPosition()).path);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        photoURI = FileProvider.getUriForFile(context, "com.belbenor.statussaver.free.image.videodownloader.fileprovider",
                                file.getAbsoluteFile());
                        context.grantUriPermission(context.getPackageName(), photoURI, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } else {
                        photoURI = Uri.fromFile(file.getAbsoluteFile());
                    }
                    // The viewer activity receives the file path as a string extra under the key
                    // "imagePath".
                    Intent intent = new Intent(context, imageViewer.class);
                    intent.putExtra("imagePath", imagePath);
                    context.startActivity(intent);
                }
            });
        }
        /**
         * Returns the enclosing adapter, which the dialog and click listeners use to reach its
         * items.
         */
        final SavedImageAdapter getAdapter() {
            return SavedImageAdapter.this;
        }
    }
}
