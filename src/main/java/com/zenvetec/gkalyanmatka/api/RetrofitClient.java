package com.zenvetec.gkalyanmatka.api;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    /** The app's server: the stand-in in stubs/ on this machine. */
    public static String BASE_URL = "http://127.0.0.1:8080/";

    /** Answers are delivered on the main thread, where the screens touch their views. */
    public static Retrofit getRetrofit() {
        // A fresh client is built on every call, so a reassigned BASE_URL takes effect on the next
        // request.
        Handler main = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(main::post)
                .build();
    }
}
