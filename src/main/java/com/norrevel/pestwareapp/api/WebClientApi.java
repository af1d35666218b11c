package com.norrevel.pestwareapp.api;

import android.util.Log;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the single Retrofit-backed WebServiceApi that getInstance hands out lazily. The
 * constructor is public, so callers can still build extra clients.
 */
public class WebClientApi {

    private static WebClientApi instance;

    private final WebServiceApi webServiceApi;


    public WebClientApi() {
        // A 60-second connect and read timeout applies to every endpoint; the write timeout keeps
        // the OkHttp default.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();

        // The system property "pestware.api.url" points the app at another back end (runs and tests
        // set it to the local stand-in); without it the production URL stays.
        final String API_URL = System.getProperty("pestware.api.url", "https://backend.example/api/js/");
        // Logs the base URL on every construction, including release builds.
        Log.i("WebClientApi", "WebClientApi: " + API_URL);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(API_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        webServiceApi = retrofit.create(WebServiceApi.class);
    }


    public static WebClientApi getInstance() {
        if (instance == null) {
            instance = new WebClientApi();
        }
        return instance;
    }

    public WebServiceApi getWebServiceApi() {
        return webServiceApi;
    }
}
