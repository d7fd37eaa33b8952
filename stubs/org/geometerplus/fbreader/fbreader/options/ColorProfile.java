// Stand-in for the reader engine (FBReader, as the maker rewrote it): a colour profile and its wallpaper.
package org.geometerplus.fbreader.fbreader.options;

import org.geometerplus.zlibrary.core.options.ZLStringOption;

public class ColorProfile {
    public final ZLStringOption WallpaperOption;

    ColorProfile(String name) {
        String wallpaper = "wallpapers/default.jpg";
        if ("defaultEye".equals(name)) {
            wallpaper = "wallpapers/eye.png";
        } else if ("defaultByFresh".equals(name)) {
            wallpaper = "wallpapers/fresh.png";
        } else if ("defaultYellow".equals(name)) {
            wallpaper = "wallpapers/yellow.png";
        } else if ("defaultDark".equals(name)) {
            wallpaper = "wallpapers/back.png";
        }
        WallpaperOption = new ZLStringOption("Colors", name + ":Wallpaper", wallpaper);
    }
}
