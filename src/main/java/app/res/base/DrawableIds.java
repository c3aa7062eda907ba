/*
 * Compile-time int constants for icons, inlined into every class that reads them.
 */
package app.res.base;

// Generated resource identifiers.
public final class DrawableIds {
    public static final int icon = 2130837505;
    public static final int iconAlt = 2130837504;
    public static final int iconBack = 2130837506;
    public static final int iconForward = 2130837507;
}
