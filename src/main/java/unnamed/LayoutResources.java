/*
 * Holds int identifiers for named layouts as public static constants, with no behaviour of its
 * own. The values run consecutively within each group, from 2131492914 to 2131492915 and from
 * 2131492969 through 2131492984.
 */
package unnamed;

public final class LayoutResources {
    public static final int browser_actions_context_menu_page = 2131492914;
    public static final int browser_actions_context_menu_row = 2131492915;

    public static final int notification_action = 2131492969;
    public static final int notification_action_tombstone = 2131492970;
    public static final int notification_media_action = 2131492971;
    public static final int notification_media_cancel_action = 2131492972;
    public static final int notification_template_big_media = 2131492973;
    public static final int notification_template_big_media_custom = 2131492974;
    public static final int notification_template_big_media_narrow = 2131492975;
    public static final int notification_template_big_media_narrow_custom = 2131492976;
    public static final int notification_template_custom_big = 2131492977;
    public static final int notification_template_icon_group = 2131492978;
    public static final int notification_template_lines_media = 2131492979;
    public static final int notification_template_media = 2131492980;
    public static final int notification_template_media_custom = 2131492981;
    public static final int notification_template_part_chronometer = 2131492982;
    public static final int notification_template_part_time = 2131492983;

    /**
     * This field is set in the static block rather than at its declaration, so it is not a
     * compile-time constant: callers read it at run time instead of having the value inlined when
     * they compile.
     */
    public static final int onesignal_bgimage_notif_layout;

    static {
        onesignal_bgimage_notif_layout = 2131492984;
    }
}
