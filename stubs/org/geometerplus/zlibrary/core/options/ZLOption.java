// Stand-in for the reader engine (FBReader, as the maker rewrote it): an option kept for the process.
package org.geometerplus.zlibrary.core.options;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ZLOption<T> {
    private static final Map<String, Object> VALUES = new ConcurrentHashMap<>();
    private final String key;
    private final T defaultValue;

    protected ZLOption(String group, String name, T defaultValue) {
        this.key = group + ":" + name;
        this.defaultValue = defaultValue;
    }

    @SuppressWarnings("unchecked")
    public T getValue() {
        Object value = VALUES.get(key);
        return value != null ? (T) value : defaultValue;
    }

    public void setValue(T value) {
        VALUES.put(key, value);
    }
}
