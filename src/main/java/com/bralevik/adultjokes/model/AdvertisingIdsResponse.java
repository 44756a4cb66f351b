/*
 * Holds a Gson-parsed reply that carries a status string and a nested group of four advertising
 * identifier strings: two banner and two interstitial. Gson matches each JSON key named in
 * @SerializedName to its field, and it fills the nested type from the object under
 * "advertisingIds".
 */
package com.bralevik.adultjokes.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Both classes have implicit no-argument constructors, so Gson runs the field initializers. Any
 * string key absent from the JSON therefore stays "" rather than null.
 */
public final class AdvertisingIdsResponse implements Serializable {

    /**
     * This field has no initializer, so it stays null when the reply lacks this key; callers must
     * check it before reading the identifiers.
     */
    @SerializedName("advertisingIds")
    private AdvertisingIds advertisingIds;

    @SerializedName("status")
    private String status = "";

    public final AdvertisingIds getAdvertisingIds() {
        return this.advertisingIds;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setAdvertisingIds(AdvertisingIds advertisingIds) {
        this.advertisingIds = advertisingIds;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    /**
     * This type must be Serializable too; otherwise serializing a response whose advertisingIds is
     * non-null fails with NotSerializableException.
     */
    public static final class AdvertisingIds implements Serializable {

        @SerializedName("adFaceBookBannerId1")
        private String adFaceBookBannerId1 = "";

        @SerializedName("adFaceBookBannerId2")
        private String adFaceBookBannerId2 = "";

        @SerializedName("adFaceBookInterstitialId1")
        private String adFaceBookInterstitialId1 = "";

        @SerializedName("adFaceBookInterstitialId2")
        private String adFaceBookInterstitialId2 = "";

        public final String getAdFaceBookBannerId1() {
            return this.adFaceBookBannerId1;
        }

        public final String getAdFaceBookBannerId2() {
            return this.adFaceBookBannerId2;
        }

        public final String getAdFaceBookInterstitialId1() {
            return this.adFaceBookInterstitialId1;
        }

        public final String getAdFaceBookInterstitialId2() {
            return this.adFaceBookInterstitialId2;
        }

        public final void setAdFaceBookBannerId1(String adFaceBookBannerId1) {
            this.adFaceBookBannerId1 = adFaceBookBannerId1;
        }

        public final void setAdFaceBookBannerId2(String adFaceBookBannerId2) {
            this.adFaceBookBannerId2 = adFaceBookBannerId2;
        }

        public final void setAdFaceBookInterstitialId1(String adFaceBookInterstitialId1) {
            this.adFaceBookInterstitialId1 = adFaceBookInterstitialId1;
        }

        public final void setAdFaceBookInterstitialId2(String adFaceBookInterstitialId2) {
            this.adFaceBookInterstitialId2 = adFaceBookInterstitialId2;
        }
    }
}
