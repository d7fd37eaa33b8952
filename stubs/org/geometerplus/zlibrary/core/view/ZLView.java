// Stand-in for the reader engine (FBReader, as the maker rewrote it): the page view, as far as its page-turning animation.
package org.geometerplus.zlibrary.core.view;

import org.geometerplus.zlibrary.core.options.ZLEnumOption;

public class ZLView {
    public enum CustomAnimation { slide, shift, curl, updown }

    private final ZLEnumOption<CustomAnimation> animationOption;

    public ZLView(ZLEnumOption<CustomAnimation> animationOption) {
        this.animationOption = animationOption;
    }

    public CustomAnimation getCustomAnimationType() {
        return animationOption.getValue();
    }
}
