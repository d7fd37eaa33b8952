/*
 * Application class. onCreate stores the instance and starts Fresco, and getContext and
 * getSharePrefer depend on that instance being set. The Gson is a single static object, ready as
 * soon as the class loads.
 */
package com.alretec.reader.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;

/**
 * The application: holds the app's one SharedPreferences and Gson, and starts Fresco.
 */
public class MainApplication extends Application {
    private static MainApplication instance;
    private static final Gson gson = new Gson();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Fresco.initialize(this);
    }

    public static Context getContext() {
        return instance;
    }

    public static SharedPreferences getSharePrefer() {
        // Looked up by name on each call; Android returns the same private "reader" preferences
        // every time.
        return instance.getSharedPreferences("reader", Context.MODE_PRIVATE);
    }

    public static Gson getGson() {
        return gson;
    }
}
