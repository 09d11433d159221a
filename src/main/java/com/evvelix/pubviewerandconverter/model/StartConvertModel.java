package com.evvelix.pubviewerandconverter.model;

import o5.c_2;

/**
 * Holds only status; getStatus returns null until the field is filled from outside this class.
 */
public class StartConvertModel {

    @c_2("status")
    private String status;

    public String getStatus() {
        return status;
    }
}
