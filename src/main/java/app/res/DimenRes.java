/*
 * Holds named int constants, each a compile-time constant whose value begins with 0x7f07. The
 * class has no methods and no mutable state. Every field is public static final with a literal
 * initializer, so javac copies the number into each class that reads it, and a changed value
 * reaches those classes only once they are recompiled. Declaration order carries no meaning:
 * sorted by value, the names come out in alphabetical order, with some gaps between runs. All
 * values are distinct, which lets any of them serve together as case labels in one switch.
 */
package app.res;

/**
 * Final, so it cannot be subclassed. It declares no constructor, so Java supplies a public
 * no-argument one, but every member is static and is read through the class name.
 */
public final class DimenRes {
    /**
     * Declared first but not lowest. 0x7f0702ff falls inside the first run, which starts at
     * abc_action_bar_content_inset_material (0x7f0702f8) further down and ends at
     * abc_text_size_title_material_toolbar (0x7f070345).
     */
    public final static int abc_action_bar_overflow_padding_end_material = 0x7f0702ff;

    public final static int abc_action_bar_default_padding_start_material = 0x7f0702fc;

    public final static int abc_action_bar_default_padding_end_material = 0x7f0702fb;

    public final static int abc_action_bar_default_height_material = 0x7f0702fa;

    public final static int abc_action_bar_elevation_material = 0x7f0702fd;

    public final static int abc_action_bar_stacked_tab_max_width = 0x7f070302;

    public final static int abc_action_bar_icon_vertical_padding_material = 0x7f0702fe;

    public final static int abc_action_bar_stacked_max_height = 0x7f070301;

    public final static int abc_action_bar_subtitle_bottom_margin_material = 0x7f070303;

    /**
     * Lowest value in the class. The 78 abc_ constants fill 0x7f0702f8 through 0x7f070345 exactly,
     * one value each: 0x345 − 0x2f8 + 1 = 0x4e = 78, so a new abc_ value cannot go inside this
     * range without colliding.
     */
    public final static int abc_action_bar_content_inset_material = 0x7f0702f8;

    public final static int abc_action_bar_subtitle_top_margin_material = 0x7f070304;

    public final static int abc_action_bar_overflow_padding_start_material = 0x7f070300;

    /**
     * The three abc_action_button_ values run 0x7f070305 to 0x7f070307 in name order, min_height,
     * min_width, min_width_overflow, which is not the order they are declared in.
     */
    public final static int abc_action_button_min_width_overflow_material = 0x7f070307;

    public final static int abc_action_button_min_width_material = 0x7f070306;

    public final static int abc_action_bar_content_inset_with_nav = 0x7f0702f9;

    public final static int abc_alert_dialog_button_bar_height = 0x7f070308;

    public final static int abc_alert_dialog_button_dimen = 0x7f070309;

    public final static int abc_action_button_min_height_material = 0x7f070305;

    public final static int abc_button_inset_vertical_material = 0x7f07030b;

    public final static int abc_button_padding_horizontal_material = 0x7f07030c;

    public final static int abc_button_inset_horizontal_material = 0x7f07030a;

    public final static int abc_config_prefDialogWidth = 0x7f07030f;

    public final static int abc_control_inset_material = 0x7f070311;

    public final static int abc_button_padding_vertical_material = 0x7f07030d;

    public final static int abc_control_padding_material = 0x7f070312;

    public final static int abc_control_corner_material = 0x7f070310;

    public final static int abc_cascading_menus_min_smallest_width = 0x7f07030e;

    /**
     * The four fixed-size dialog constants sit at 0x7f070314 to 0x7f070317 as height_major,
     * height_minor, width_major, width_minor. Major comes before minor in each pair because the
     * names sort that way.
     */
    public final static int abc_dialog_fixed_width_minor = 0x7f070317;

    public final static int abc_dialog_fixed_height_minor = 0x7f070315;

    public final static int abc_dialog_min_width_minor = 0x7f07031b;

    public final static int abc_dialog_fixed_width_major = 0x7f070316;

    public final static int abc_dialog_fixed_height_major = 0x7f070314;

    public final static int abc_dialog_padding_top_material = 0x7f07031d;

    public final static int abc_dialog_list_padding_bottom_no_buttons = 0x7f070318;

    public final static int abc_dialog_padding_material = 0x7f07031c;

    public final static int abc_dialog_list_padding_top_no_title = 0x7f070319;

    public final static int abc_dialog_min_width_major = 0x7f07031a;

    public final static int abc_dropdownitem_icon_width = 0x7f070321;

    public final static int abc_dialog_title_divider_material = 0x7f07031e;

    /**
     * Distinct from disabled_alpha_material_dark further down (0x7f070381). The two names differ
     * only by the abc_ prefix, so picking the wrong one silently yields the other value.
     */
    public final static int abc_disabled_alpha_material_dark = 0x7f07031f;

    public final static int abc_edit_text_inset_bottom_material = 0x7f070324;

    public final static int abc_dropdownitem_text_padding_left = 0x7f070322;

    public final static int abc_dropdownitem_text_padding_right = 0x7f070323;

    public final static int abc_dialog_corner_radius_material = 0x7f070313;

    public final static int abc_edit_text_inset_horizontal_material = 0x7f070325;

    public final static int abc_disabled_alpha_material_light = 0x7f070320;

    public final static int abc_edit_text_inset_top_material = 0x7f070326;

    public final static int abc_floating_window_z = 0x7f070327;

    public final static int abc_list_item_height_small_material = 0x7f07032a;

    public final static int abc_list_item_padding_horizontal_material = 0x7f07032b;

    public final static int abc_list_item_height_material = 0x7f070329;

    public final static int abc_list_item_height_large_material = 0x7f070328;

    public final static int abc_panel_menu_list_width = 0x7f07032c;

    public final static int abc_progress_bar_height_material = 0x7f07032d;

    public final static int abc_select_dialog_padding_start_material = 0x7f070332;

    public final static int abc_switch_padding = 0x7f070333;

    public final static int abc_seekbar_track_progress_height_material = 0x7f070331;

    public final static int abc_search_view_preferred_width = 0x7f07032f;

    public final static int abc_search_view_preferred_height = 0x7f07032e;

    /**
     * The abc_text_size_ constants occupy 0x7f070334 to 0x7f070345 by name. For example, body_1 is
     * 0x7f070334 and title_material_toolbar is 0x7f070345, the top of the abc_ run.
     */
    public final static int abc_text_size_menu_header_material = 0x7f07033f;

    public final static int abc_text_size_headline_material = 0x7f07033c;

    public final static int abc_seekbar_track_background_height_material = 0x7f070330;

    public final static int abc_text_size_display_3_material = 0x7f07033a;

    public final static int abc_text_size_medium_material = 0x7f07033e;

    public final static int abc_text_size_large_material = 0x7f07033d;

    public final static int abc_text_size_display_1_material = 0x7f070338;

    public final static int abc_text_size_display_2_material = 0x7f070339;

    public final static int abc_text_size_caption_material = 0x7f070337;

    public final static int abc_text_size_body_1_material = 0x7f070334;

    public final static int abc_text_size_body_2_material = 0x7f070335;

    public final static int abc_text_size_display_4_material = 0x7f07033b;

    public final static int abc_text_size_menu_material = 0x7f070340;

    public final static int abc_text_size_button_material = 0x7f070336;

    public final static int abc_text_size_subhead_material = 0x7f070342;

    public final static int abc_text_size_subtitle_material_toolbar = 0x7f070343;

    public final static int abc_text_size_small_material = 0x7f070341;

    public final static int abc_text_size_title_material = 0x7f070344;

    public final static int abc_text_size_title_material_toolbar = 0x7f070345;

    /**
     * The compat_ run fills 0x7f07034b to 0x7f070351 with no gap. The five values 0x7f070346
     * through 0x7f07034a, between this run and the abc_ run, belong to no constant here.
     */
    public final static int compat_button_inset_horizontal_material = 0x7f07034b;

    public final static int compat_button_inset_vertical_material = 0x7f07034c;

    public final static int compat_control_corner_material = 0x7f07034f;

    public final static int compat_button_padding_horizontal_material = 0x7f07034d;

    public final static int compat_button_padding_vertical_material = 0x7f07034e;

    public final static int compat_notification_large_icon_max_height = 0x7f070350;

    public final static int compat_notification_large_icon_max_width = 0x7f070351;

    /**
     * The two disabled_ values are adjacent, 0x7f070381 and 0x7f070382, dark before light.
     * Everything between 0x7f070352 and 0x7f070380 is unassigned in this class.
     */
    public final static int disabled_alpha_material_dark = 0x7f070381;

    public final static int disabled_alpha_material_light = 0x7f070382;

    /**
     * Colored, dark and light sort to 0x7f070396, 0x7f070397 and 0x7f070398. Light is therefore
     * last by value even though it is declared second.
     */
    public final static int highlight_alpha_material_colored = 0x7f070396;

    public final static int highlight_alpha_material_light = 0x7f070398;

    public final static int highlight_alpha_material_dark = 0x7f070397;

    /**
     * The hint group fills 0x7f070399 to 0x7f07039c as alpha_dark, alpha_light,
     * pressed_alpha_dark, pressed_alpha_light. The pressed pair is declared first but numbers
     * last.
     */
    public final static int hint_pressed_alpha_material_dark = 0x7f07039b;

    public final static int hint_pressed_alpha_material_light = 0x7f07039c;

    public final static int hint_alpha_material_light = 0x7f07039a;

    public final static int hint_alpha_material_dark = 0x7f070399;

    /**
     * The 15 notification_ constants fill 0x7f07044b through 0x7f070459 with no gap, so any new
     * value must stay outside this range.
     */
    public final static int notification_action_icon_size = 0x7f07044b;

    public final static int notification_action_text_size = 0x7f07044c;

    public final static int notification_subtext_size = 0x7f070457;

    public final static int notification_large_icon_width = 0x7f070450;

    public final static int notification_big_circle_margin = 0x7f07044d;

    public final static int notification_large_icon_height = 0x7f07044f;

    public final static int notification_right_icon_size = 0x7f070453;

    public final static int notification_small_icon_background_padding = 0x7f070455;

    public final static int notification_main_column_padding_top = 0x7f070451;

    public final static int notification_media_narrow_margin = 0x7f070452;

    public final static int notification_content_margin_start = 0x7f07044e;

    public final static int notification_right_side_padding_top = 0x7f070454;

    public final static int notification_small_icon_size_as_large = 0x7f070456;

    /**
     * notification_top_pad (0x7f070458) and notification_top_pad_large_text (0x7f070459) are
     * adjacent, because a name that is a prefix of another sorts first.
     */
    public final static int notification_top_pad = 0x7f070458;

    public final static int notification_top_pad_large_text = 0x7f070459;

    /**
     * The eight tooltip_ constants fill 0x7f07045b to 0x7f070462, one value each. 0x7f07045a,
     * between the notification and tooltip runs, is not assigned here.
     */
    public final static int tooltip_horizontal_padding = 0x7f07045c;

    public final static int tooltip_vertical_padding = 0x7f070460;

    public final static int tooltip_corner_radius = 0x7f07045b;

    public final static int tooltip_margin = 0x7f07045d;

    public final static int tooltip_y_offset_touch = 0x7f070462;

    public final static int tooltip_precise_anchor_threshold = 0x7f07045f;

    public final static int tooltip_precise_anchor_extra_offset = 0x7f07045e;

    /**
     * One below tooltip_y_offset_touch (0x7f070462), the highest value in the class, because
     * non_touch sorts before touch.
     */
    public final static int tooltip_y_offset_non_touch = 0x7f070461;
}
