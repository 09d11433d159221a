/*
 * Gson target for a nested object holding a list of file names and an id; files is null, not
 * empty, when the key is absent.
 */
package com.evvelix.pubviewerandconverter.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Data1 {

    @SerializedName("files")
    private List<String> files;

    @SerializedName("id")
    private String id;

    @SerializedName("toFormat")
    private Object toFormat;

    public List<String> getFiles() {
        return files;
    }

    public String getId() {
        return id;
    }

    public Object getToFormat() {
        return toFormat;
    }
}
