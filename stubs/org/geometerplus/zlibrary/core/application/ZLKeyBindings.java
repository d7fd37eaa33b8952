// Stand-in for the reader engine (FBReader, as the maker rewrote it): which action a key runs.
package org.geometerplus.zlibrary.core.application;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ZLKeyBindings {
    private static final Map<String, String> BINDINGS = new ConcurrentHashMap<>();

    public void bindKey(int key, boolean longPress, String actionId) {
        BINDINGS.put(key + ":" + longPress, actionId);
    }

    public String getBinding(int key, boolean longPress) {
        return BINDINGS.get(key + ":" + longPress);
    }
}
