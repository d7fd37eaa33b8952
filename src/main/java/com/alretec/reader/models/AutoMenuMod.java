package com.alretec.reader.models;

import com.alretec.reader.app.MainApplication;

/**
 * The settings menu's parameters, as kept in the preferences ("auto_menu_" + key). Parameter "7":
 * 2 keeps the recent reading in step with the server.
 */
public class AutoMenuMod {
    private static final AutoMenuMod INSTANCE = new AutoMenuMod();

    public static AutoMenuMod getInstance() {
        return INSTANCE;
    }

    public int getParam(String key) {
        return MainApplication.getSharePrefer().getInt("auto_menu_" + key, 0);
    }
}
