/*
 * Same JSON shape as FinalFileModel: a status string beside a Data1 under "data", each null when
 * absent.
 */
package com.evvelix.pubviewerandconverter.model;

import com.google.gson.annotations.SerializedName;

public class UploadModel {

    @SerializedName("data")
    private Data1 data;

    @SerializedName("status")
    private String status;

    public Data1 getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }
}
