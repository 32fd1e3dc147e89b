package com.elravex.WAPro;

import android.app.Application;

import payments.AppContext;

/**
 * The application: hands its context to the mod before any screen starts.
 */
public class StartPro extends Application {

    /** The edition that WASSEM.WAPro() checks. */
    public static String IsPro = "WAPro";

    @Override
    public void onCreate() {
        super.onCreate();
        ProRes.ctx = this;
        AppContext.instance = new AppContext(this);
    }
}
