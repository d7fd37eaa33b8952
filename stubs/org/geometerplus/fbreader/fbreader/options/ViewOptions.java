// Stand-in for the reader engine (FBReader, as the maker rewrote it): the view options; a new one reads the current profile.
package org.geometerplus.fbreader.fbreader.options;

import org.geometerplus.zlibrary.core.options.ZLStringOption;
import org.geometerplus.zlibrary.text.view.style.ZLTextStyleCollection;

public class ViewOptions {
    public final ZLStringOption ColorProfileName = new ZLStringOption("Options", "ColorProfile", "defaultLight");
    private final ZLTextStyleCollection textStyles = new ZLTextStyleCollection();

    public ColorProfile getColorProfile() {
        return new ColorProfile(ColorProfileName.getValue());
    }

    public ZLTextStyleCollection getTextStyleCollection() {
        return textStyles;
    }
}
