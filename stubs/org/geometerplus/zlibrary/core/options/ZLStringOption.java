// Stand-in for the reader engine (FBReader, as the maker rewrote it): a text option.
package org.geometerplus.zlibrary.core.options;

public class ZLStringOption extends ZLOption<String> {
    public ZLStringOption(String group, String name, String defaultValue) {
        super(group, name, defaultValue);
    }
}
