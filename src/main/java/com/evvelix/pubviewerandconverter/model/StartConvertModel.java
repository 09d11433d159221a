/*
 * Reads only the status key from a reply, and Gson skips any other keys.
 */
package com.evvelix.pubviewerandconverter.model;

import com.google.gson.annotations.SerializedName;

public class StartConvertModel {

    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }
}
