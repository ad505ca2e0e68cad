/*
 * Adapts a Toolbar to the action bar interface by keeping it in a ToolbarWrapper and reading or
 * writing that wrapper's title, titleSet flag, display-option bits and menu. A title from the
 * constructor or setWindowTitle reaches the toolbar only while display-option bit 8 is on, and is
 * ignored once titleSet is true, which resetTitle sets. Menu callbacks are attached lazily by
 * ensureMenu, which performShortcut calls, so shortcut handling always runs with them installed.
 * showOverflowMenu and cancelHideRunnable share one HideRunnable posted on the toolbar view.
 */
package unnamed;

import android.content.Context;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * Action bar backed by a Toolbar through ToolbarWrapper. Menu item clicks are routed through
 * listeners created here.
 */
public final class ToolbarBackedActionBar extends BaseActionBar {
    /**
     * Shared state for every method here: the toolbar itself plus the title, titleSet flag and
     * display options that title handling checks.
     */
    public final ToolbarWrapper toolbarWrapper;
    public final Window.Callback windowCallback;
    public boolean menuInvalidated;
    /**
     * Set by ensureMenu after the callbacks are attached and never cleared here, so later calls
     * only fetch the menu.
     */
    public boolean menuCreated;
    /**
     * Last value given to setMenuVisibility, compared so that a repeated call with the same value
     * does nothing.
     */
    public boolean windowTitleSet;
    public final KindedCallback menuCallback;
    public final ArrayList menuItems;
    /**
     * One instance is reused so that removeCallbacks in showOverflowMenu and cancelHideRunnable
     * can find any pending post of it.
     */
    public final HideRunnable hideRunnable;

    @Override
    public final boolean onKeyEvent(KeyEvent event) {
        // Action 1 is ACTION_UP, so this acts on key release. The event is always reported as
        // consumed.
        if (event.getAction() == 1) {
            this.onSearchRequested();
        }
        return true;
    }

    @Override
    public final boolean onSearchRequested() {
        // The toolbar's result is passed back as is, but onKeyEvent discards it.
        return toolbarWrapper.toolbar.w();
    }

    @Override
    public final void setShowHomeAsUp(final boolean enabled) {
    }

    @Override
    public final void setDisplayHomeAsUpEnabled(boolean enabled) {
        ToolbarWrapper wrapper = this.toolbarWrapper;
        int options = wrapper.displayOptions;
        // -5 clears bit 0x4, and the conditional sets it again when enabled; for options 0x0C,
        // true gives 0x0C and false gives 0x08.
        wrapper.setDisplayOptions(options & -5 | (enabled ? 0x4 : 0));
    }

    @Override
    public final void setHomeButtonEnabled(boolean enabled) {
    }

    @Override
    public final void resetTitle() {
        ToolbarWrapper wrapper = this.toolbarWrapper;
        // titleSet becomes true before the title is written, so the pane title below is also
        // cleared, and every later setWindowTitle call is ignored.
        wrapper.titleSet = true;
        this.toolbarWrapper.title = "";
        if ((toolbarWrapper.displayOptions & 8) != 0) {
            androidx.appcompat.widget.Toolbar toolbar = toolbarWrapper.toolbar;
            toolbar.setTitle("");
            if (toolbarWrapper.titleSet) {
                ViewSupport.setPaneTitle(toolbar.getRootView(), "");
            }
        }
    }

    @Override
    public final void setWindowTitle(CharSequence title) {
        ToolbarWrapper wrapper = this.toolbarWrapper;
        if (!wrapper.titleSet) {
            wrapper.title = title;
            if ((toolbarWrapper.displayOptions & 8) != 0) {
                androidx.appcompat.widget.Toolbar toolbar = toolbarWrapper.toolbar;
                toolbar.setTitle(title);
                if (toolbarWrapper.titleSet) {
                    ViewSupport.setPaneTitle(toolbar.getRootView(), title);
                }
            }
        }
    }

    /**
     * The menuCreated flag makes the callbacks install only once. If the menu view does not exist
     * yet, only the toolbar receives them.
     */
    public final Menu ensureMenu() {
        // Install the menu callbacks once, on the toolbar and on its menu view
        if (!this.menuCreated) {
            // The callbacks are built with this instance, so menu building and presenter events
            // report back to this action bar.
            MenuBuilderCallback builderCallback = new MenuBuilderCallback(5, this);
            MenuPresenterCallback presenterCallback = new MenuPresenterCallback(11, this);
            androidx.appcompat.widget.Toolbar toolbar = this.toolbarWrapper.toolbar;
            toolbar.i0 = builderCallback;
            toolbar.j0 = presenterCallback;
            ActionMenuView menuView = toolbar.a;
            if (menuView != null) {
                menuView.M = builderCallback;
                menuView.N = presenterCallback;
            }

            this.menuCreated = true;
        }

        // The menu is fetched from the toolbar on every call; only attaching the callbacks happens
        // once.
        return this.toolbarWrapper.toolbar.getMenu();
    }

    @Override
    public final boolean hasExpandedActionView() {
        // The answer comes from the menu view's presenter; without a menu view or presenter it is
        // false.
        ActionMenuView menuView = this.toolbarWrapper.toolbar.a;
        if (menuView != null) {
            androidx.appcompat.widget.b presenter = menuView.L;
            if (presenter != null) {
                return presenter.d();
            }
        }

        return false;
    }

    @Override
    public final boolean collapseActionView() {
        // Returns true only when an item is currently expanded, and false otherwise.
        ExpandedMenuPresenter presenter = this.toolbarWrapper.toolbar.h0;
        if (presenter != null) {
            ToolbarMenuItem item = presenter.expandedItem;
            if (item != null) {
                if (presenter == null) {
                    item = null;
                }

                if (item != null) {
                    item.collapseActionView();
                }

                return true;
            }
        }
        return false;
    }

    @Override
    public final void setMenuVisibility(boolean visible) {
        // Acts only when the value changes.
        if (visible != this.windowTitleSet) {
            this.windowTitleSet = visible;
            ArrayList listeners = this.menuItems;
            if (listeners.size() > 0) {
                listeners.get(0).getClass();

                throw new ClassCastException();
            }
        }
    }

    @Override
    public final int getDisplayOptions() {
        return this.toolbarWrapper.displayOptions;
    }

    @Override
    public final Context getThemedContext() {
        return toolbarWrapper.toolbar.getContext();
    }

    @Override
    public final boolean showOverflowMenu() {
        View toolbarView = this.toolbarWrapper.toolbar;
        HideRunnable runnable = this.hideRunnable;
        // Removing the runnable before posting keeps at most one pending copy, so repeated calls
        // run it once on the next animation frame; the method always reports success.
        toolbarView.removeCallbacks(runnable);
        View toolbarView1 = this.toolbarWrapper.toolbar;
        WeakHashMap viewMap = ViewSupport.viewMap;
        toolbarView1.postOnAnimation(runnable);
        return true;
    }

    @Override
    public final void hideOverflowMenu() {
    }

    @Override
    public final void cancelHideRunnable() {
        this.toolbarWrapper.toolbar.removeCallbacks(this.hideRunnable);
    }

    @Override
    public final boolean performShortcut(int keyCode, KeyEvent event) {
        // Returns false when there is no menu. A null event loads the keymap for device -1.
        Menu menu = this.ensureMenu();
        if (menu != null) {
            // Keyboard type 1 is the numeric keyboard
            menu.setQwertyMode(KeyCharacterMap.load(event != null ? event.getDeviceId() : -1).getKeyboardType() != 1);
            // Flags 0 requests default shortcut handling, and the menu's own result is returned.
            return menu.performShortcut(keyCode, event, 0);
        }

        return false;
    }

    public ToolbarBackedActionBar(Toolbar toolbar, CharSequence title, Window.Callback callback) {
        super(0);
        this.menuItems = new ArrayList();
        this.hideRunnable = new HideRunnable(25, this);
        // The listener is built with this instance and registered on the toolbar below, so toolbar
        // menu item clicks come back through this action bar.
        MenuItemListener menuItemListener = new MenuItemListener(8, this);
        this.toolbarWrapper = new ToolbarWrapper(toolbar, false);
        // A null callback fails here with NullPointerException before anything is stored.
        callback.getClass();

        this.windowCallback = callback;
        // The wrapper and this class hold the same callback object, so both report to one window
        // callback.
        this.toolbarWrapper.windowCallback = callback;
        toolbar.setOnMenuItemClickListener(menuItemListener);
        // The initial title follows the same rules as setWindowTitle.
        if (!this.toolbarWrapper.titleSet) {
            this.toolbarWrapper.title = title;
            if ((this.toolbarWrapper.displayOptions & 8) != 0) {
                androidx.appcompat.widget.Toolbar wrappedToolbar = this.toolbarWrapper.toolbar;
                wrappedToolbar.setTitle(title);
                if (this.toolbarWrapper.titleSet) {
                    ViewSupport.setPaneTitle(wrappedToolbar.getRootView(), title);
                }
            }
        }

        this.menuCallback = new KindedCallback(7, this);
    }
}
