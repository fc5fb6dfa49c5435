/*
 * Retrofit interface that POSTs a DeviceMobileApp as JSON and emits the server's parsed reply
 * once.
 */
package com.bralerel.skipads.free.sdk;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DeviceMobileAppService {

    @POST("api/device-mobile-apps")
    Observable<DeviceMobileApp> createDeviceMobileApp(@Body DeviceMobileApp body);
}
