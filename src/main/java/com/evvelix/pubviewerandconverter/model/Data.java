/*
 * Gson target for a nested JSON object with two string keys; either stays null when its key is
 * absent.
 */
package com.evvelix.pubviewerandconverter.model;

import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("file")
    private String file;
    @SerializedName("file_size_human")
    private String fileSizeHuman;

    public String getFile() {
        return file;
    }

    public String getFileSizeHuman() {
        return fileSizeHuman;
    }
}
