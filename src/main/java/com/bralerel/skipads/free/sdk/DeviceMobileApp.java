/*
 * Gson-mapped record of one app install on one device, sent as the JSON body of the registration
 * POST and parsed back from the server's reply. Each field's @SerializedName equals its own name,
 * so the JSON keys match the field names.
 */
package com.bralerel.skipads.free.sdk;

import com.google.gson.annotations.SerializedName;

public class DeviceMobileApp {
    /**
     * All fields start as null, and Gson leaves out null fields by default when serializing, so
     * only the values set through the setters below go into a request.
     */
    @SerializedName("id")
    String id = null;
    @SerializedName("deviceId")
    String deviceId = null;
    @SerializedName("appId")
    String appId = null;
    @SerializedName("appPackage")
    String appPackage = null;
    @SerializedName("fcmToken")
    String fcmToken = null;
    @SerializedName("appVersion")
    String appVersion = null;
    @SerializedName("type")
    String type = null;
    @SerializedName("flag")
    String flag = null;
    @SerializedName("status")
    String status = null;
    @SerializedName("referralId")
    String referralId = null;
    /**
     * id, appId, appVersion, type, flag and ipRequest have no setters in this class; within this
     * code only Gson fills them, when it parses a server reply.
     */
    @SerializedName("ipRequest")
    String ipRequest = null;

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
        // Prints every field, with unset ones shown as the text null; the messaging service logs
        // this string before sending a record and again for each reply.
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
