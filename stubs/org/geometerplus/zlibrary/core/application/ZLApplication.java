// Stand-in for the reader engine (FBReader, as the maker rewrote it): the application: its window, actions and popups.
package org.geometerplus.zlibrary.core.application;

import android.app.Activity;

import org.geometerplus.zlibrary.core.view.ZLView;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the window, current view, actions by id and popups by id, and shows one popup at a time;
 * runAction here skips the enabled check that FBReader makes before running an action.
 */
public abstract class ZLApplication {
    private static ZLApplication ourInstance;

    public interface Action {
        void run(Object... params);
    }

    private final Map<String, Action> actions = new HashMap<>();
    private final Map<String, PopupPanel> popups = new HashMap<>();
    private PopupPanel activePopup;
    private Activity window;
    private ZLView view;

    protected ZLApplication() {
        ourInstance = this;
    }

    public static ZLApplication Instance() {
        return ourInstance;
    }

    public Activity getWindow() {
        return window;
    }

    public void setWindow(Activity window) {
        this.window = window;
    }

    public ZLView getCurrentView() {
        return view;
    }

    protected void setView(ZLView view) {
        this.view = view;
    }

    protected void addAction(String id, Action action) {
        actions.put(id, action);
    }

    public void runAction(String id, Object... params) {
        Action action = actions.get(id);
        if (action != null) {
            action.run(params);
        }
    }

    public void showPopup(String id) {
        hideActivePopup();
        activePopup = popups.get(id);
        if (activePopup != null) {
            activePopup.show_();
        }
    }

    public void hideActivePopup() {
        if (activePopup != null) {
            activePopup.hide_();
            activePopup = null;
        }
    }

    public abstract static class PopupPanel {
        protected final ZLApplication Application;

        protected PopupPanel(ZLApplication application) {
            Application = application;
            application.popups.put(getId(), this);
        }

        public abstract String getId();

        protected abstract void show_();

        protected abstract void hide_();
    }
}
