package com.bralevik.adultjokes.ui

import android.app.Activity
import android.view.View

// The Kotlin screens' form of ViewBindingKt.bindView: `val x: T by bindView(R.id.x)`.
fun <V : View> Activity.bindView(id: Int): Lazy<V> = ViewBindingKt.bindView(this, id)
