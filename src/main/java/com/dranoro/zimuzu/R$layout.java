package com.dranoro.zimuzu;

/**
 * Layout resource ids. The type byte for layouts in this package is 0x03.
 * abc_action_bar_title_item is 2130903040 = 0x7F030000, entry 0, and view_all_comments_btn is
 * 2130903146, entry 106, so these 107 fields cover entries 0 through 106. In this class, name
 * order and value order agree. Because each field is a compile-time constant, readers hold a
 * copied number. A reader compiled against another version of this class may therefore inflate a
 * different layout for the same name.
 */
public final class R$layout
{
    public static final int abc_action_bar_title_item = 2130903040;
    public static final int abc_action_bar_up_container = 2130903041;
    public static final int abc_action_bar_view_list_nav_layout = 2130903042;
    public static final int abc_action_menu_item_layout = 2130903043;
    public static final int abc_action_menu_layout = 2130903044;
    public static final int abc_action_mode_bar = 2130903045;
    public static final int abc_action_mode_close_item_material = 2130903046;
    public static final int abc_activity_chooser_view = 2130903047;
    public static final int abc_activity_chooser_view_list_item = 2130903048;
    public static final int abc_alert_dialog_material = 2130903049;
    public static final int abc_dialog_title_material = 2130903050;
    public static final int abc_expanded_menu_layout = 2130903051;
    public static final int abc_list_menu_item_checkbox = 2130903052;
    public static final int abc_list_menu_item_icon = 2130903053;
    public static final int abc_list_menu_item_layout = 2130903054;
    public static final int abc_list_menu_item_radio = 2130903055;
    public static final int abc_popup_menu_item_layout = 2130903056;
    public static final int abc_screen_content_include = 2130903057;
    public static final int abc_screen_simple = 2130903058;
    public static final int abc_screen_simple_overlay_action_mode = 2130903059;
    public static final int abc_screen_toolbar = 2130903060;
    public static final int abc_search_dropdown_item_icons_2line = 2130903061;
    public static final int abc_search_view = 2130903062;
    public static final int abc_select_dialog_material = 2130903063;
    public static final int abc_simple_dropdown_hint = 2130903064;
    public static final int activity_about_us = 2130903065;
    public static final int activity_comments = 2130903066;
    public static final int activity_forget_password = 2130903067;
    public static final int activity_guide = 2130903068;
    public static final int activity_main = 2130903069;
    public static final int activity_new_comment = 2130903070;
    public static final int activity_news = 2130903071;
    public static final int activity_news_show = 2130903072;
    public static final int activity_resource_item_list = 2130903073;
    public static final int activity_resource_item_show = 2130903074;
    public static final int activity_resource_show = 2130903075;
    public static final int activity_search = 2130903076;
    public static final int activity_sign_in = 2130903077;
    public static final int activity_sign_up = 2130903078;
    public static final int activity_sign_up_submit = 2130903079;
    public static final int activity_subtitle_show = 2130903080;
    public static final int activity_user_sign = 2130903081;
    public static final int activity_webview = 2130903082;
    public static final int category_picker_item = 2130903083;
    public static final int custom_alert = 2130903084;
    public static final int custom_gridview_refresh_footer_more = 2130903085;
    public static final int custom_listview_refresh_footer_more = 2130903086;
    public static final int custom_listview_refresh_header = 2130903087;
    public static final int day_of_week = 2130903088;
    public static final int day_view = 2130903089;
    public static final int guide_last_guide = 2130903090;
    public static final int home_about_us_item = 2130903091;
    public static final int home_ad_dialog = 2130903092;
    public static final int home_fragment = 2130903093;
    public static final int home_hot_comment_item = 2130903094;
    public static final int home_hot_comment_title_cell = 2130903095;
    public static final int home_listview_item = 2130903096;
    public static final int home_news_item = 2130903097;
    public static final int home_slider_cell = 2130903098;
    public static final int home_slider_item = 2130903099;
    public static final int home_top_film_item = 2130903100;
    /**
     * Names are used exactly as written. Any lookup by string through the resource table must
     * spell the name exactly as it appears here.
     */
    public static final int home_top_resoruce_item = 2130903101;
    public static final int listviewitem = 2130903102;
    public static final int my_collect_count_item = 2130903103;
    public static final int my_collect_item = 2130903104;
    public static final int my_fragment = 2130903105;
    public static final int my_navigation_bar = 2130903106;
    public static final int news_fragment = 2130903107;
    public static final int news_list_item = 2130903108;
    public static final int notification_media_action = 2130903109;
    public static final int notification_media_cancel_action = 2130903110;
    public static final int notification_template_big_media = 2130903111;
    public static final int notification_template_big_media_narrow = 2130903112;
    public static final int notification_template_lines = 2130903113;
    public static final int notification_template_media = 2130903114;
    public static final int notification_template_part_chronometer = 2130903115;
    public static final int notification_template_part_time = 2130903116;
    public static final int resource_ad_item = 2130903117;
    public static final int resource_calendar_dialog = 2130903118;
    public static final int resource_category_bar = 2130903119;
    public static final int resource_category_select_dialog = 2130903120;
    public static final int resource_cell_item = 2130903121;
    public static final int resource_comment_item = 2130903122;
    public static final int resource_detail_item = 2130903123;
    public static final int resource_filter_bar = 2130903124;
    public static final int resource_fragment = 2130903125;
    public static final int resource_item = 2130903126;
    public static final int resource_items_hint = 2130903127;
    public static final int resource_link_item = 2130903128;
    public static final int resource_list_fragment = 2130903129;
    public static final int resource_play_time_item = 2130903130;
    public static final int resource_sub_comment_item = 2130903131;
    public static final int schedule_fragment = 2130903132;
    public static final int schedule_item = 2130903133;
    public static final int search_result_item = 2130903134;
    public static final int select_dialog_item_material = 2130903135;
    public static final int select_dialog_multichoice_material = 2130903136;
    public static final int select_dialog_singlechoice_material = 2130903137;
    public static final int subtitle_detail_item = 2130903138;
    public static final int subtitle_fragment = 2130903139;
    public static final int subtitle_list_item = 2130903140;
    public static final int support_simple_spinner_dropdown_item = 2130903141;
    public static final int svprogresshud = 2130903142;
    public static final int title_bar = 2130903143;
    /**
     * R$id has a field with the same name but the value 2131296634. The two constants are
     * unrelated and cannot stand in for each other.
     */
    public static final int update_progress = 2130903144;
    public static final int user_head_item = 2130903145;
    public static final int view_all_comments_btn = 2130903146;


    /**
     * Only the static constants are read. The public constructor builds an object with no state.
     */
    public R$layout()
    {
    }
}
