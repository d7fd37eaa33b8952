// Stand-in for the reader engine (FBReader, as the maker rewrote it): the page-turning options.
package org.geometerplus.fbreader.fbreader.options;

import org.geometerplus.zlibrary.core.options.ZLEnumOption;
import org.geometerplus.zlibrary.core.view.ZLView;

public class PageTurningOptions {
    public final ZLEnumOption<ZLView.CustomAnimation> CustomAnimation_2 =
            new ZLEnumOption<>("Options", "CustomAnimation", ZLView.CustomAnimation.slide);
}
