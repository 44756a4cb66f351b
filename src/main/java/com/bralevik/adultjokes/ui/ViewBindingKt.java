package com.bralevik.adultjokes.ui;

import android.app.Activity;
import android.view.View;

import j.e;
import j.j_2;

public final class ViewBindingKt {
    // Looks the view up by id on first access and caches it.
    public static final <ViewT extends View> e<ViewT> bindView(final Activity receiver, final int id) {
        return createLazy(new j.y.a.a<ViewT>() {
            @Override
            public final ViewT a() {
                // Before setContentView, or for an id absent from the layout, this yields null,
                // and the getters' casts pass it through.
                return receiver.findViewById(id);
            }
        });
    }

    // Unsynchronized lazy value; views are only touched on the main thread.
    public static final <T> e<T> createLazy(j.y.a.a<? extends T> initializer) {
        return j.g_2.a(j_2.NONE, initializer);
    }
}
