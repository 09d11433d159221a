/*
 * When the process starts, passes this Application to one static call after the superclass setup.
 */
package com.evvelix.pubviewerandconverter.utils;

import android.app.Application;

import c6.b_2;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        b_2.g(this);
    }
}
