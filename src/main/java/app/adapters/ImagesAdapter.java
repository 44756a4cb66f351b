/*
 * Shows a list of image paths in a RecyclerView, one row per path. onCreateViewHolder inflates
 * each row, and onBindViewHolder hands the path, the activity and the click listener to the
 * holder, which loads the picture with Glide. When the type given at construction is "offline",
 * the path is opened as an app asset and decoded first; any other type lets Glide load the path
 * itself. Taps on a row reach the listener as the row's current adapter position.
 */
package app.adapters;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bralevik.adultjokes.R;

import app.ViewIds;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public final class ImagesAdapter extends RecyclerView.Adapter<ImagesAdapter.ImageViewHolder> {
    private final Activity activity;
    private final OnImageClickListener imageClickListener;
    private final String imageType;
    /**
     * Holds the caller's list itself, not a copy, so the row count and the bound paths follow
     * later changes to that list.
     */
    private ArrayList<String> imagesList;

    public ImagesAdapter(Activity activity, ArrayList<String> imagesList, OnImageClickListener imageClickListener, String imageType) {
        this.activity = activity;
        this.imagesList = imagesList;
        this.imageClickListener = imageClickListener;
        this.imageType = imageType;
    }

    @Override
    public int getItemCount() {
        return imagesList.size();
    }

    public final String getImageType() {
        return imageType;
    }

    @Override
    public void onBindViewHolder(ImageViewHolder viewHolder, final int i) {
        viewHolder.bindImage(imagesList.get(i), activity, imageClickListener);
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Inflates with attachToRoot false because RecyclerView adds the row to the parent itself.
        View v = LayoutInflater.from(activity).inflate(R.layout.techno_category_images_item, parent, false);
        return new ImageViewHolder(v);
    }

    public final class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageViewHolder(View itemView) {
            super(itemView);
        }

        public final void bindImage(final String path, final Activity activity, final OnImageClickListener clickListener) {
            // The stored type is compared with equals, so a null type fails on the first bind.
            if (getImageType().equals("offline")) {
                // The stream closes when this block ends, and createFromStream has already read it
                // by then.
                try (InputStream asset = activity.getAssets().open(path)) {
                    Glide.with(activity)
                            .load(Drawable.createFromStream(asset, null))
                            .apply(new RequestOptions().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher))
                            .into((AppCompatImageView) itemView.findViewById(ViewIds.imgJokes));
                } catch (IOException e) {
                    // An IOException, such as for a missing asset, is rethrown unchanged, so it
                    // escapes the bind instead of showing the error image.
                    throw sneakyThrow(e);
                }
            } else {
                Glide.with(activity).load(path).apply(new RequestOptions().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher)).into((AppCompatImageView) itemView.findViewById(ViewIds.imgJokes));
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The position is read at tap time, not taken from bind time, so it follows
                    // moved rows; it can be RecyclerView.NO_POSITION while the row is being
                    // removed.
                    clickListener.onItemClick(getAdapterPosition());
                }
            });
        }

        // Rethrows a checked exception unchanged without declaring it
        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    public interface OnImageClickListener {
        void onItemClick(int pos);
    }
}
