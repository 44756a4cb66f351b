package app;

import com.bralevik.adultjokes.R;

/**
 * The ids of the views that the adapters look up in their item layouts.
 */
public final class ViewIds {
    public static final int txtJokes = R.id.txtJokes;
    public static final int imgJokes = R.id.imgJokes;
    public static final int imgSingleJokes = R.id.imgSingleJokes;
}
