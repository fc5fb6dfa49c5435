package com.bralerel.skipads.free.sdk;

import a.a.l;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DeviceMobileAppService {

    /**
     * There is no leading slash, so the path resolves under the base URL's path rather than
     * replacing it.
     */
    @POST("api/device-mobile-apps")
    l<DeviceMobileApp> createDeviceMobileApp(@Body DeviceMobileApp body);
}
