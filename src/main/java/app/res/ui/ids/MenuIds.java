/*
 * Int menu identifiers; as static final constants they can serve as case labels.
 */
package app.res.ui.ids;

// Generated resource identifiers.
public final class MenuIds {
    public static final int menuMain = 2131558461;
    public static final int menuBase = 2131558460;
    public static final int menuExtra = 2131558959;
}
