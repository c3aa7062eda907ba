/*
 * Int layout identifiers; as constants, readers inline them at compile time.
 */
package app.res.ui.ids;

// Generated resource identifiers.
public final class LayoutIds {
    public static final int toolbar = 2131099912;
    public static final int main = 2131099762;
}
