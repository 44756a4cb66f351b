package com.bralevik.adultjokes.api

import android.os.Handler
import android.os.Looper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit client of the jokes web service. The base URL is the system property
 * "adultjokes.api.baseUrl", by default the service on this machine (stubs/server.py).
 */
object ApiClient {
    const val BASE_URL_PROPERTY = "adultjokes.api.baseUrl"
    private const val DEFAULT_BASE_URL = "http://127.0.0.1:8080/"

    fun getApiClient(): Retrofit {
        // Callbacks run on the main thread, so they may touch the views.
        val mainHandler = Handler(Looper.getMainLooper())
        return Retrofit.Builder()
            .baseUrl(System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL))
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor { mainHandler.post(it) }
            .build()
    }
}
