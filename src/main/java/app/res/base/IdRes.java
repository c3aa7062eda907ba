package app.res.base;

// Generated resource identifiers.
public final class IdRes {
    /**
     * Inlined at each use site as a compile-time constant; refer by name.
     */
    public static final int primaryId = 2131362129;
}
