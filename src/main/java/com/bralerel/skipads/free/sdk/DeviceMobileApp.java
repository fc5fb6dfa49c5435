package com.bralerel.skipads.free.sdk;

import com.google.a.a.c;

/**
 * Body sent to and parsed from DeviceMobileAppService by Gson. id, appId, appVersion, type, flag
 * and ipRequest have no setters, so on outgoing records they stay null.
 */
public class DeviceMobileApp {
    @c(a = "id")
    String id = null;
    @c(a = "deviceId")
    String deviceId = null;
    @c(a = "appId")
    String appId = null;
    @c(a = "appPackage")
    String appPackage = null;
    @c(a = "fcmToken")
    String fcmToken = null;
    @c(a = "appVersion")
    String appVersion = null;
    @c(a = "type")
    String type = null;
    @c(a = "flag")
    String flag = null;
    @c(a = "status")
    String status = null;
    @c(a = "referralId")
    String referralId = null;
    @c(a = "ipRequest")
    String ipRequest = null;

    /**
     * The no-argument constructor lets Gson create instances when parsing responses.
     */
    public DeviceMobileApp() {
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setReferralId(String referralId) {
        this.referralId = referralId;
    }

    @Override
    public String toString() {
        // Unset fields print as 'null'.
        return "DeviceMobileApp{" +
                "id='" + id + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", appId='" + appId + '\'' +
                ", appPackage='" + appPackage + '\'' +
                ", fcmToken='" + fcmToken + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", type='" + type + '\'' +
                ", flag='" + flag + '\'' +
                ", status='" + status + '\'' +
                ", referralId='" + referralId + '\'' +
                ", ipRequest='" + ipRequest + '\'' +
                '}';
    }
}
