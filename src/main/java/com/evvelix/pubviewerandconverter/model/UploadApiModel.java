/*
 * Parses a reply carrying jsonrpc, id, result and a nested Data object; Gson fills the fields by
 * reflection and only getters expose them.
 */
package com.evvelix.pubviewerandconverter.model;

import com.google.gson.annotations.SerializedName;

public class UploadApiModel {

    @SerializedName("data")
    private Data data;

    @SerializedName("id")
    private String id;

    @SerializedName("jsonrpc")
    private String jsonrpc;

    /**
     * Typed Object, so this holds Gson's generic form of whatever JSON value arrives, or null if
     * the key is absent.
     */
    @SerializedName("result")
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
