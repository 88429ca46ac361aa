// Stand-in for Paper's API (see README).
package org.bukkit.event.inventory;

public enum ClickType {
    /**
     * Paper has more click types, such as RIGHT and SHIFT_RIGHT.
     */
    LEFT, SHIFT_LEFT, DOUBLE_CLICK;

    public boolean isShiftClick() {
        return this == SHIFT_LEFT;
    }
}
