/*
 * Binds joke records to full-text rows in a RecyclerView with no click handling and no line limit.
 * On every bind, the type fixed at construction chooses between rendering the joke as HTML
 * ("online") and showing it as plain text.
 */
package app.adapters;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevik.adultjokes.R;
import com.bralevik.adultjokes.model.CategoryJokesModel;

import app.ViewIds;

import java.util.ArrayList;

public final class SingleJokesAdapter extends RecyclerView.Adapter<SingleJokesAdapter.SingleJokesViewHolder> {
    /**
     * Held by reference, so the row count follows the caller's list.
     */
    private final ArrayList<CategoryJokesModel> jokesList;
    private final String jokesType;

    public SingleJokesAdapter(ArrayList<CategoryJokesModel> jokesArrayList, String jokesType) {
        this.jokesList = jokesArrayList;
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
    public void onBindViewHolder(SingleJokesViewHolder viewHolder, final int i) {
        viewHolder.bindJoke(jokesList.get(i));
    }

    @Override
    public SingleJokesViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.techno_single_jokes_item, viewGroup, false);
        return new SingleJokesViewHolder(v);
    }

    public final class SingleJokesViewHolder extends RecyclerView.ViewHolder {
        public SingleJokesViewHolder(View itemView) {
            super(itemView);
        }

        public final void bindJoke(final CategoryJokesModel jokesModel) {
            // Any type other than "online" shows the text as written, tags included, and a null
            // type throws on the equals call.
            if (getJokesType().equals("online"))
                ((AppCompatTextView) itemView.findViewById(ViewIds.txtJokes)).setText(Html.fromHtml(jokesModel.getJokes()));
            else
                ((AppCompatTextView) itemView.findViewById(ViewIds.txtJokes)).setText(jokesModel.getJokes());
        }
    }
}
