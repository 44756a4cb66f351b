/*
 * Binds joke records to text rows in a RecyclerView. Each bind passes the record, its bind-time
 * position and the click listener to the holder. The holder sets the text, limits the line count
 * by row parity and forwards taps as the current adapter position. The type fixed at construction
 * decides whether the joke text is parsed as HTML ("online") or shown as it is.
 */
package app.adapters;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralevik.adultjokes.R;
import com.bralevik.adultjokes.model.CategoryJokesModel;

import app.ViewIds;

import java.util.ArrayList;

public final class JokesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<CategoryJokesModel> jokesList;
    private OnJokeClickListener clickListener;
    private String jokesType;

    public JokesAdapter(ArrayList<CategoryJokesModel> categoryJokesList, OnJokeClickListener clickListener, String jokesType) {
        this.jokesList = categoryJokesList;
        this.clickListener = clickListener;
        this.jokesType = jokesType;
    }

    @Override
    public int getItemCount() {
        return jokesList.size();
    }

    public final String getJokesType() {
        return jokesType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        // The cast holds because onCreateViewHolder only ever returns JokesViewHolder.
        JokesViewHolder holder = (JokesViewHolder) viewHolder;
        holder.bindData(jokesList.get(i), i, clickListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View vh = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.techno_category_jokes_item, viewGroup, false);
        return new JokesViewHolder(vh);
    }

    public final class JokesViewHolder extends RecyclerView.ViewHolder {
        public JokesViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Parity uses the bind-time position, so row 0 gets 5 lines and row 3 gets 6.
         */
        public final void bindData(final CategoryJokesModel categoryJokesModel, final int position, final OnJokeClickListener clickListener) {
            // Even and odd rows show a different number of lines
            if (position %2 ==0)
                ((TextView) itemView.findViewById(ViewIds.txtJokes)).setMaxLines(5);
            else
                ((TextView) itemView.findViewById(ViewIds.txtJokes)).setMaxLines(6);

            // Only "online" text is parsed, so its markup shows as styling; for any other type the
            // tags appear as written.
            if (getJokesType().equals("online"))
                ((TextView) itemView.findViewById(ViewIds.txtJokes)).setText(Html.fromHtml(categoryJokesModel.getJokes()));
            else
                ((TextView) itemView.findViewById(ViewIds.txtJokes)).setText(categoryJokesModel.getJokes());
            // Each bind replaces the listener left by the holder's previous row.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    clickListener.onItemClick(getAdapterPosition());
                }
            });
        }
    }

    public interface OnJokeClickListener {
        void onItemClick(int pos);
    }
}
