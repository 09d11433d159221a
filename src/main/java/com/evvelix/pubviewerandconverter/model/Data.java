package com.evvelix.pubviewerandconverter.model;

import o5.c_2;

/**
 * No setters or constructor, so both getters return null unless the fields are filled from
 * outside.
 */
public class Data {

    @c_2("file")
    private String file;
    @c_2("file_size_human")
    private String fileSizeHuman;

    public String getFile() {
        return file;
    }

    public String getFileSizeHuman() {
        return fileSizeHuman;
    }
}
