package com.evvelix.pubviewerandconverter.model;

import o5.c_2;

public class FinalFileModel {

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

    /**
     * Data1 does not override toString, so data prints as class name plus hash code, or "null".
     */
    @Override
    public String toString() {
        return "FinalFileModel{" +
                "data=" + data +
                ", status='" + status + '\'' +
                '}';
    }
}
