/*
 * Declares the GET /translate call for Retrofit. key, lang and text become query parameters, and
 * the parsed answer arrives through the callback.
 */
package com.mellavio.aksarasunda.utils;

import com.mellavio.aksarasunda.models.TranslateModel;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface RestInterface {

    @GET("/translate")
    void translateText(@Query("key") String key, @Query("lang") String lang, @Query("text") String text,
                       Callback<TranslateModel> callback);
}
