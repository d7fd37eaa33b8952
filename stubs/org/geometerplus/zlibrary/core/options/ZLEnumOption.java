// Stand-in for the reader engine (FBReader, as the maker rewrote it): an option holding one value of an enum.
package org.geometerplus.zlibrary.core.options;

public class ZLEnumOption<T extends Enum<T>> extends ZLOption<T> {
    public ZLEnumOption(String group, String name, T defaultValue) {
        super(group, name, defaultValue);
    }
}
