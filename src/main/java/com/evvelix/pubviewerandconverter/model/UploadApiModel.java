package com.evvelix.pubviewerandconverter.model;

import o5.c_2;

public class UploadApiModel {

    @c_2("data")
    private Data data;

    @c_2("id")
    private String id;

    @c_2("jsonrpc")
    private String jsonrpc;

    /**
     * Typed as Object, so its concrete type is known only at run time.
     */
    @c_2("result")
    private Object result;

    public Data getData() {
        return data;
    }

    public String getId() {
        return id;
    }

    public String getJsonrpc() {
        return jsonrpc;
    }

    public Object getResult() {
        return result;
    }

    /**
     * Data does not override toString, so data prints as class name plus hash code; null fields
     * print as "null".
     */
    @Override
    public String toString() {
        return "UploadApiModel{" +
                "result=" + result +
                ", data=" + data +
                ", id='" + id + '\'' +
                ", jsonrpc='" + jsonrpc + '\'' +
                '}';
    }
}
