package com.lannolia.mahakalmatka.api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for the app's API. The server address is a setting: the system
 * property "api.base.url", which defaults to a server on this machine.
 */
public class RetrofitClient {
    private static Retrofit retrofit;

    public static Retrofit getRetrofit() {
        String baseUrl = System.getProperty("api.base.url", "http://localhost:8080/");
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
