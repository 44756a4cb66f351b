package com.bralevik.adultjokes.ui;

import android.app.Activity;
import android.view.View;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

public final class ViewBindingKt {
    // Looks the view up by id on first access and caches it.
    public static final <ViewT extends View> Lazy<ViewT> bindView(final Activity receiver, final int id) {
        return createLazy(new Function0<ViewT>() {
            @Override
            public final ViewT invoke() {
                // Before setContentView, or for an id absent from the layout, this yields null,
                // and the getters' casts pass it through.
                return receiver.findViewById(id);
            }
        });
    }

    // Unsynchronized lazy value; views are only touched on the main thread.
    public static final <T> Lazy<T> createLazy(Function0<? extends T> initializer) {
        return LazyKt.lazy(LazyThreadSafetyMode.NONE, initializer);
    }
}
