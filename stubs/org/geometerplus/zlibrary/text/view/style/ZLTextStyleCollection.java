// Stand-in for the reader engine (FBReader, as the maker rewrote it): the text styles.
package org.geometerplus.zlibrary.text.view.style;

public class ZLTextStyleCollection {
    private final ZLTextBaseStyle baseStyle = new ZLTextBaseStyle();

    public ZLTextBaseStyle getBaseStyle() {
        return baseStyle;
    }
}
