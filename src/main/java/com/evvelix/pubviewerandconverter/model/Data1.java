package com.evvelix.pubviewerandconverter.model;

import java.util.List;

import o5.c_2;

public class Data1 {

    /**
     * getFiles hands back this list itself, so caller changes show in the model; it may also be
     * null.
     */
    @c_2("files")
    private List<String> files;

    @c_2("id")
    private String id;

    /**
     * Typed as Object, so check the runtime type before casting.
     */
    @c_2("toFormat")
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
