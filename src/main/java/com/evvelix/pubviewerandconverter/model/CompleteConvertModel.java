/*
 * Carries one JSON reply about a conversion as Gson reads it: each private field is filled by
 * reflection from the key in its annotation, and only getters read it back.
 */
package com.evvelix.pubviewerandconverter.model;

import com.google.gson.annotations.SerializedName;

public class CompleteConvertModel {

    @SerializedName("convert_result")
    private String convertResult;

    @SerializedName("fid")
    private String fid;

    /**
     * A missing or null key leaves this at 0, which cannot be told apart from a real zero.
     */
    @SerializedName("progress")
    private int progress;

    /**
     * Typed Object, so Gson keeps any JSON shape here: a map for an object, a list for an array, a
     * Double for a number.
     */
    @SerializedName("savings")
    private Object savings;

    @SerializedName("sid")
    private String sid;

    @SerializedName("status")
    private String status;

    @SerializedName("thumb_url")
    private String thumbUrl;

    public String getConvertResult() {
        return convertResult;
    }

    public String getFid() {
        return fid;
    }

    public int getProgress() {
        return progress;
    }

    public Object getSavings() {
        return savings;
    }

    public String getSid() {
        return sid;
    }

    public String getStatus() {
        return status;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    @Override
    public String toString() {
        return "CompleteConvertModel{" +
                "fid='" + fid + '\'' +
                ", thumbUrl='" + thumbUrl + '\'' +
                ", convertResult='" + convertResult + '\'' +
                ", progress=" + progress +
                ", savings=" + savings +
                ", sid='" + sid + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
