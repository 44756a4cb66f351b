/*
 * Shows image paths as RecyclerView rows with a single-image layout and no click handling. The
 * holder reads the outer adapter's activity and type through their getters. With type "offline",
 * the path is opened as an app asset and decoded before Glide displays it; otherwise Glide loads
 * the path directly. Both branches show the launcher icon while loading and when loading fails.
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

public final class SingleImageAdapter extends RecyclerView.Adapter<SingleImageAdapter.SingleImageViewHolder> {
    /**
     * Used to open assets and as the lifecycle owner of each Glide request.
     */
    private Activity activity;
    private final ArrayList<String> imagesList;
    private final String imageType;

    public SingleImageAdapter(Activity activity, ArrayList<String> imagesList, String imageType) {
        this.activity = activity;
        this.imagesList = imagesList;
        this.imageType = imageType;
    }

    public final Activity getActivity() {
        return activity;
    }

    @Override
    public int getItemCount() {
        return imagesList.size();
    }

    public final String getImageType() {
        return imageType;
    }

    @Override
    public void onBindViewHolder(SingleImageViewHolder viewHolder, final int i) {
        viewHolder.bindImage(imagesList.get(i));
    }

    @Override
    public SingleImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates with the parent's context and attachToRoot false, since RecyclerView adds the
        // row itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.techno_single_image_jokes_item, viewGroup, false);
        return new SingleImageViewHolder(v);
    }

    public final class SingleImageViewHolder extends RecyclerView.ViewHolder {
        public SingleImageViewHolder(View itemView) {
            super(itemView);
        }

        public final void bindImage(final String imagePath) {
            if (getImageType().equals("offline")) {
                // The path is relative to the app's assets folder, and the stream closes once the
                // drawable is built.
                try (InputStream asset = getActivity().getAssets().open(imagePath)) {
                    Glide.with(getActivity())
                            .load(Drawable.createFromStream(asset, null))
                            .apply(new RequestOptions().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher))
                            .into((AppCompatImageView) itemView.findViewById(ViewIds.imgSingleJokes));
                } catch (IOException e) {
                    // An IOException, such as for a missing asset, is rethrown unchanged and
                    // leaves the bind uncaught.
                    throw sneakyThrow(e);
                }
            } else {
                Glide.with(getActivity()).load(imagePath).apply(new RequestOptions().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher)).into((AppCompatImageView) itemView.findViewById(ViewIds.imgSingleJokes));
            }
        }

        // Rethrows a checked exception unchanged without declaring it
        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
