/*
 * Int identifiers for views such as the drawer, pager, header, footer and list; as compile-time
 * constants they are copied into referencing classes.
 */
package app.res.ui.ids;

// Generated resource identifiers.
public final class ViewIds {
    /**
     * Every value in this class is distinct, so all can share one switch.
     */
    public static final int navDrawer = 2131362296;
    public static final int titleView = 2131362099;
    public static final int subtitleView = 2131362102;
    public static final int pagerView = 2131362299;
    public static final int rootView = 2131361944;
    public static final int headerView = 2131362100;
    public static final int footerView = 2131362101;
    public static final int contentView = 2131362494;
    public static final int progressView = 2131362308;
    public static final int buttonView = 2131362132;
    public static final int listView = 2131362518;
}
