package app.res.base;

// Generated resource identifiers.
public final class StringRes {
    /**
     * Compile-time constant, copied into callers; rebuild them if it changes.
     */
    public static final int appName = 2131099695;
}
