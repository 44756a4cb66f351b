/*
 * Declares the web service's four GET calls for Retrofit; each returns an unstarted Call whose
 * body Gson turns into the named model, or, for images, into a plain list of strings.
 */
package com.bralevik.adultjokes.api

import com.bralevik.adultjokes.model.AdvertisingIdsResponse
import com.bralevik.adultjokes.model.CategoryResponse
import com.bralevik.adultjokes.model.JokesResponseModel
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Each call takes the relative URL, query included, that its caller builds.
 */
interface ApiInterface {
    @GET
    fun getAdvertisingIds(@Url url: String): Call<AdvertisingIdsResponse>

    @GET
    fun getCategory(@Url url: String): Call<CategoryResponse>

    @GET
    fun getTextJokes(@Url url: String): Call<JokesResponseModel>

    @GET
    fun getImagesJokes(@Url url: String): Call<ArrayList<String>>
}
