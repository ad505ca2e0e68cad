/*
 * Menu click listener whose mode is fixed by the constructor used. With the no-argument
 * constructor (mode 0), handler must be set to a reflective Method and receiver to the object to
 * call it on before a click arrives. With the mapper constructor (mode 1), the clicked item is
 * passed through the MenuItemMapper and then forwarded to the wrapped listener.
 */
package unnamed;

import android.view.MenuItem;

import java.lang.reflect.Method;

public final class MenuItemClickHandler implements MenuItem.OnMenuItemClickListener {
    /**
     * Parameter list of a handler method that takes a single MenuItem.
     */
    public static final Class[] PARAM_TYPES = {MenuItem.class};
    public final int mode;
    public Object handler;
    public Object receiver;

    public MenuItemClickHandler() {
        this.mode = 0;
    }

    public MenuItemClickHandler(MenuItemMapper menuItemMapper, MenuItem.OnMenuItemClickListener onMenuItemClickListener) {
        this.mode = 1;
        this.handler = menuItemMapper;
        this.receiver = onMenuItemClickListener;
    }

    @Override // android.view.MenuItem.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (this.mode) {
            case 0:
                Method method = (Method) this.handler;
                try {
                    // A handler that returns boolean decides the result itself; for any other
                    // return type the click counts as handled and true is returned.
                    if (method.getReturnType() == Boolean.TYPE) {
                        if (((Boolean) method.invoke(this.receiver, menuItem)).booleanValue()) {
                            return true;
                        }
                        return false;
                    }
                    method.invoke(this.receiver, menuItem);
                    return true;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            default:
                return ((MenuItem.OnMenuItemClickListener) this.receiver).onMenuItemClick(((MenuItemMapper) this.handler).map(menuItem));
        }
    }
}
