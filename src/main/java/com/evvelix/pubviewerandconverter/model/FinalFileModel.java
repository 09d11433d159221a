/*
 * Wraps a Data1 under "data" beside a status string; toString prints data in Object's default
 * class-name-and-hash form, since Data1 overrides no toString.
 */
package com.evvelix.pubviewerandconverter.model;

import com.google.gson.annotations.SerializedName;

public class FinalFileModel {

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

    @Override
    public String toString() {
        return "FinalFileModel{" +
                "data=" + data +
                ", status='" + status + '\'' +
                '}';
    }
}
