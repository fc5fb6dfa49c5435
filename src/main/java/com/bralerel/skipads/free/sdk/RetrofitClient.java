/*
 * Builds a new Retrofit stack on every createService call: an OkHttp client that logs full request
 * and response bodies, Gson for JSON, and RxJava 2 call adapters so that service methods return
 * Observables.
 */
package com.bralerel.skipads.free.sdk;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    public static DeviceMobileAppService createService() {
        return createRetrofit().create(DeviceMobileAppService.class);
    }

    public static Retrofit createRetrofit() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("skipads.baseUrl", "https://api.service.example/commonservice/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(createHttpClient())
                .build();
    }

    public static OkHttpClient createHttpClient() {
        return new OkHttpClient.Builder()
                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
                .build();
    }
}
