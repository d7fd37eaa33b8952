// Stand-in for the reader engine (FBReader, as the maker rewrote it): the base text style's options.
package org.geometerplus.zlibrary.text.view.style;

import org.geometerplus.zlibrary.core.options.ZLIntegerRangeOption;
import org.geometerplus.zlibrary.core.options.ZLStringOption;

public class ZLTextBaseStyle {
    /** Line spacing in tenths of the font height: small, medium, large. */
    public static final int[] LineSpaceArray = {12, 15, 18};

    public final ZLIntegerRangeOption FontSizeOption = new ZLIntegerRangeOption("Style", "Base:fontSize", 12, 48, 22);
    public final ZLIntegerRangeOption LineSpaceOption =
            new ZLIntegerRangeOption("Style", "Base:lineSpacing", 5, 20, LineSpaceArray[1]);
    public final ZLStringOption FontFamilyOption = new ZLStringOption("Style", "Base:fontFamily", "");
}
