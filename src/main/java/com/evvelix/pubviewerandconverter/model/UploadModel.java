package com.evvelix.pubviewerandconverter.model;

import o5.c_2;

/**
 * Same fields as FinalFileModel but no toString; both stay null until filled from outside.
 */
public class UploadModel {

    @c_2("data")
    private Data1 data;

    @c_2("status")
    private String status;

    public Data1 getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }
}
