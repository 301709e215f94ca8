/*
 * Holds 317 compile-time int constants and nothing else. Names are listed in ASCII order, and the
 * values rise strictly with them and never repeat, spanning 2131820544 to 2131821062 with gaps.
 * Java inlines these constant expressions into callers at compile time, so an edited value takes
 * effect only after every user is recompiled. Two fields sharing a value would make a switch that
 * names both fail to compile.
 */
package com.quanotra.basemodule;

/**
 * Put String resources in this class
 */

public final class StringIds {
    /**
     * The 27 abc_ fields take the unbroken run 2131820544 to 2131820570, each one more than the
     * previous. Inserting a name inside this block without renumbering would break the rising
     * order.
     */
    public static final int abc_action_bar_home_description = 2131820544;

    public static final int abc_action_bar_up_description = 2131820545;

    public static final int abc_action_menu_overflow_description = 2131820546;

    public static final int abc_action_mode_done = 2131820547;

    public static final int abc_activity_chooser_view_see_all = 2131820548;

    public static final int abc_activitychooserview_choose_application = 2131820549;

    public static final int abc_capital_off = 2131820550;

    public static final int abc_capital_on = 2131820551;

    public static final int abc_menu_alt_shortcut_label = 2131820552;

    public static final int abc_menu_ctrl_shortcut_label = 2131820553;

    public static final int abc_menu_delete_shortcut_label = 2131820554;

    public static final int abc_menu_enter_shortcut_label = 2131820555;

    public static final int abc_menu_function_shortcut_label = 2131820556;

    public static final int abc_menu_meta_shortcut_label = 2131820557;

    public static final int abc_menu_shift_shortcut_label = 2131820558;

    public static final int abc_menu_space_shortcut_label = 2131820559;

    public static final int abc_menu_sym_shortcut_label = 2131820560;

    public static final int abc_prepend_shortcut_label = 2131820561;

    public static final int abc_search_hint = 2131820562;

    public static final int abc_searchview_description_clear = 2131820563;

    public static final int abc_searchview_description_query = 2131820564;

    public static final int abc_searchview_description_search = 2131820565;

    public static final int abc_searchview_description_submit = 2131820566;

    public static final int abc_searchview_description_voice = 2131820567;

    public static final int abc_shareactionprovider_share_with = 2131820568;

    public static final int abc_shareactionprovider_share_with_application = 2131820569;

    public static final int abc_toolbar_collapse_description = 2131820570;

    /**
     * After the abc_ run the values skip 2131820571 to 2131820574. From here, gaps appear between
     * many neighbours; for example, app_name at 2131820586 follows ad_attribution at 2131820576,
     * ten apart.
     */
    public static final int action_settings = 2131820575;

    public static final int ad_attribution = 2131820576;

    public static final int app_name = 2131820586;

    /**
     * appbar_scrolling_view_behavior sorts after app_name because underscore comes before
     * lowercase letters in ASCII. The same rule puts bottom_sheet_behavior before
     * bottomsheet_action_expand_halfway.
     */
    public static final int appbar_scrolling_view_behavior = 2131820589;

    public static final int bottom_sheet_behavior = 2131820594;

    public static final int bottomsheet_action_expand_halfway = 2131820595;

    /**
     * The three btn_ fields hold the consecutive values 2131820596 to 2131820598.
     */
    public static final int btn_goto_gps_setting = 2131820596;

    public static final int btn_rate_it_now = 2131820597;

    public static final int btn_settings = 2131820598;

    /**
     * The character_counter_ fields run 2131820600 to 2131820602, and chip_text continues the run
     * at 2131820603; 2131820599 is skipped before them.
     */
    public static final int character_counter_content_description = 2131820600;

    public static final int character_counter_overflowed_content_description = 2131820601;

    public static final int character_counter_pattern = 2131820602;

    public static final int chip_text = 2131820603;

    public static final int clear_text_end_icon_content_description = 2131820607;

    public static final int close_drawer = 2131820608;

    /**
     * The 18 common_ fields form one unbroken run from 2131820611 to 2131820628, so the first and
     * last differ by 17.
     */
    public static final int common_google_play_services_enable_button = 2131820611;

    public static final int common_google_play_services_enable_text = 2131820612;

    public static final int common_google_play_services_enable_title = 2131820613;

    public static final int common_google_play_services_install_button = 2131820614;

    public static final int common_google_play_services_install_text = 2131820615;

    public static final int common_google_play_services_install_title = 2131820616;

    public static final int common_google_play_services_notification_channel_name = 2131820617;

    public static final int common_google_play_services_notification_ticker = 2131820618;

    public static final int common_google_play_services_unknown_issue = 2131820619;

    public static final int common_google_play_services_unsupported_text = 2131820620;

    public static final int common_google_play_services_update_button = 2131820621;

    public static final int common_google_play_services_update_text = 2131820622;

    public static final int common_google_play_services_update_title = 2131820623;

    public static final int common_google_play_services_updating_text = 2131820624;

    public static final int common_google_play_services_wear_update_text = 2131820625;

    public static final int common_open_on_phone = 2131820626;

    public static final int common_signin_button_text = 2131820627;

    public static final int common_signin_button_text_long = 2131820628;

    public static final int copy = 2131820631;

    /**
     * The five error_ fields run 2131820652 to 2131820656 without gaps, after a jump of 21 from
     * copy at 2131820631.
     */
    public static final int error_gps_can_not_fix = 2131820652;

    public static final int error_icon_content_description = 2131820653;

    public static final int error_msg_gps = 2131820654;

    public static final int error_msg_gps_disabled = 2131820655;

    public static final int error_msg_gps_location_not_found = 2131820656;

    public static final int expand_button_title = 2131820662;

    public static final int exposed_dropdown_menu_content_description = 2131820663;

    public static final int fab_transformation_scrim_behavior = 2131820665;

    public static final int fab_transformation_sheet_behavior = 2131820666;

    public static final int fcm_fallback_notification_channel_label = 2131820671;

    /**
     * The gmts_ block is the longest unbroken run: 112 fields from 2131820687 to 2131820798. The
     * field n places after gmts_ad_format_load_success_title holds 2131820687 plus n; for example,
     * gmts_format_banner, 35 places on, is 2131820722.
     */
    public static final int gmts_ad_format_load_success_title = 2131820687;

    public static final int gmts_ad_load = 2131820688;

    public static final int gmts_ad_load_in_progress_title = 2131820689;

    public static final int gmts_ad_source_custom_event_title_format = 2131820690;

    public static final int gmts_ad_unit_details_title = 2131820691;

    public static final int gmts_ad_unit_format_label_format = 2131820692;

    public static final int gmts_ad_unit_id = 2131820693;

    public static final int gmts_ad_units = 2131820694;

    public static final int gmts_adapter = 2131820695;

    public static final int gmts_adapter_initialization_status = 2131820696;

    public static final int gmts_button_agree = 2131820697;

    public static final int gmts_button_cancel = 2131820698;

    public static final int gmts_button_load_ad = 2131820699;

    public static final int gmts_button_load_ads = 2131820700;

    public static final int gmts_button_ok = 2131820701;

    public static final int gmts_button_show_ad = 2131820702;

    public static final int gmts_button_try_again = 2131820703;

    public static final int gmts_compatible_with_format_ads = 2131820704;

    public static final int gmts_custom_event = 2131820705;

    public static final int gmts_disclaimer_confirmation = 2131820706;

    public static final int gmts_disclaimer_link_text = 2131820707;

    public static final int gmts_disclaimer_text = 2131820708;

    public static final int gmts_disclaimer_title = 2131820709;

    public static final int gmts_error_internal_error = 2131820710;

    public static final int gmts_error_invalid_request = 2131820711;

    public static final int gmts_error_missing_components_message = 2131820712;

    public static final int gmts_error_missing_components_title = 2131820713;

    public static final int gmts_error_network_error = 2131820714;

    public static final int gmts_error_no_fill_message = 2131820715;

    public static final int gmts_error_no_fill_title = 2131820716;

    public static final int gmts_error_unsupported_ad_load_format = 2131820717;

    public static final int gmts_error_yield_partner_no_fill_message = 2131820718;

    public static final int gmts_error_yield_partner_no_fill_title = 2131820719;

    public static final int gmts_failing_ad_units = 2131820720;

    public static final int gmts_format = 2131820721;

    public static final int gmts_format_banner = 2131820722;

    public static final int gmts_format_banner_interstitial = 2131820723;

    public static final int gmts_format_interstitial = 2131820724;

    public static final int gmts_format_native = 2131820725;

    public static final int gmts_format_rewarded = 2131820726;

    public static final int gmts_found = 2131820727;

    public static final int gmts_info_label = 2131820728;

    public static final int gmts_link_text_learn_more = 2131820729;

    public static final int gmts_loading_ads_message = 2131820730;

    public static final int gmts_loading_ads_title = 2131820731;

    public static final int gmts_log_text_app_id_missing = 2131820732;

    public static final int gmts_log_text_device_not_registered = 2131820733;

    public static final int gmts_manifest = 2131820734;

    public static final int gmts_mapped_ad_unit_details_title = 2131820735;

    public static final int gmts_mapped_ad_units = 2131820736;

    public static final int gmts_native_advertiser = 2131820737;

    public static final int gmts_native_body = 2131820738;

    public static final int gmts_native_contains_video_false = 2131820739;

    public static final int gmts_native_contains_video_true = 2131820740;

    public static final int gmts_native_cta = 2131820741;

    public static final int gmts_native_headline = 2131820742;

    public static final int gmts_native_icon = 2131820743;

    public static final int gmts_native_image = 2131820744;

    public static final int gmts_native_price = 2131820745;

    public static final int gmts_native_star_rating = 2131820746;

    public static final int gmts_native_store = 2131820747;

    public static final int gmts_no_ad_units_found = 2131820748;

    public static final int gmts_no_yield_groups_found = 2131820749;

    public static final int gmts_no_yield_partners_found = 2131820750;

    public static final int gmts_not_found = 2131820751;

    public static final int gmts_not_tested_label = 2131820752;

    public static final int gmts_not_tested_message = 2131820753;

    public static final int gmts_not_tested_title = 2131820754;

    public static final int gmts_num_ads_selected = 2131820755;

    public static final int gmts_open_bidding_load_error_inititialization_format = 2131820756;

    public static final int gmts_open_bidding_load_error_test_device_format = 2131820757;

    /**
     * These three names sort as partner, partner_format, partners, because a shorter prefix comes
     * first and underscore precedes s. That gives 2131820758, 2131820759 and 2131820760.
     */
    public static final int gmts_open_bidding_partner = 2131820758;

    public static final int gmts_open_bidding_partner_format = 2131820759;

    public static final int gmts_open_bidding_partners = 2131820760;

    public static final int gmts_parameter_label = 2131820761;

    public static final int gmts_placeholder_search_ad_source = 2131820762;

    public static final int gmts_placeholder_search_ad_units = 2131820763;

    public static final int gmts_placeholder_search_yield_groups = 2131820764;

    public static final int gmts_placeholder_search_yield_partner = 2131820765;

    public static final int gmts_register_device_button = 2131820766;

    public static final int gmts_register_device_detail = 2131820767;

    public static final int gmts_register_device_dismiss = 2131820768;

    public static final int gmts_register_device_title = 2131820769;

    public static final int gmts_retrieved_assets = 2131820770;

    public static final int gmts_sdk = 2131820771;

    public static final int gmts_search_title = 2131820772;

    public static final int gmts_section_ad_load = 2131820773;

    public static final int gmts_section_ad_source_configuration = 2131820774;

    public static final int gmts_section_ad_unit_info = 2131820775;

    public static final int gmts_section_configuration_errors = 2131820776;

    public static final int gmts_section_implementation = 2131820777;

    public static final int gmts_section_mapped_ad_unit_info = 2131820778;

    public static final int gmts_section_missing_components = 2131820779;

    public static final int gmts_section_open_bidding_ad_sources = 2131820780;

    public static final int gmts_section_open_bidding_yield_partners = 2131820781;

    public static final int gmts_section_waterfall_ad_sources = 2131820782;

    public static final int gmts_section_waterfall_ad_yield_partners = 2131820783;

    public static final int gmts_section_working = 2131820784;

    public static final int gmts_section_yield_group_info = 2131820785;

    public static final int gmts_section_yield_partner_configuration = 2131820786;

    public static final int gmts_status_not_ready = 2131820787;

    public static final int gmts_status_ready = 2131820788;

    public static final int gmts_subtitle_open_bidding_ad_source = 2131820789;

    public static final int gmts_subtitle_waterfall_ad_source = 2131820790;

    public static final int gmts_used_by = 2131820791;

    public static final int gmts_version_string_format = 2131820792;

    public static final int gmts_working_ad_units = 2131820793;

    public static final int gmts_yield_groupID = 2131820794;

    public static final int gmts_yield_group_details_title = 2131820795;

    public static final int gmts_yield_group_format_label_format = 2131820796;

    public static final int gmts_yield_groups = 2131820797;

    public static final int gmts_yield_partner_not_tested_message = 2131820798;

    /**
     * After the gmts_ run the values jump by 12 to 2131820810, and the next four fields are
     * consecutive, ending at image_desc with 2131820813.
     */
    public static final int hide_bottom_view_on_scroll_behavior = 2131820810;

    public static final int icon_content_description = 2131820811;

    public static final int icon_desc = 2131820812;

    public static final int image_desc = 2131820813;

    /**
     * The two internet_connection_error_ fields are consecutive at 2131820815 and 2131820816, with
     * 2131820814 unused before them.
     */
    public static final int internet_connection_error_msg = 2131820815;

    public static final int internet_connection_error_title = 2131820816;

    public static final int item_view_role_description = 2131820818;

    public static final int loading_ads = 2131820821;

    /**
     * The 20 material_ fields run unbroken from 2131820831 to 2131820850.
     */
    public static final int material_clock_display_divider = 2131820831;

    public static final int material_clock_toggle_content_description = 2131820832;

    public static final int material_hour_selection = 2131820833;

    public static final int material_hour_suffix = 2131820834;

    public static final int material_minute_selection = 2131820835;

    public static final int material_minute_suffix = 2131820836;

    public static final int material_motion_easing_accelerated = 2131820837;

    public static final int material_motion_easing_decelerated = 2131820838;

    public static final int material_motion_easing_emphasized = 2131820839;

    public static final int material_motion_easing_linear = 2131820840;

    public static final int material_motion_easing_standard = 2131820841;

    public static final int material_slider_range_end = 2131820842;

    public static final int material_slider_range_start = 2131820843;

    public static final int material_timepicker_am = 2131820844;

    public static final int material_timepicker_clock_mode_description = 2131820845;

    public static final int material_timepicker_hour = 2131820846;

    public static final int material_timepicker_minute = 2131820847;

    public static final int material_timepicker_pm = 2131820848;

    public static final int material_timepicker_select_time = 2131820849;

    public static final int material_timepicker_text_input_mode_description = 2131820850;

    /**
     * mnu_check_update at 2131820854 is followed by mnu_new_folder at 2131820857, leaving
     * 2131820855 and 2131820856 unused.
     */
    public static final int mnu_check_update = 2131820854;

    public static final int mnu_new_folder = 2131820857;

    public static final int mnu_rate_us = 2131820858;

    public static final int mnu_refer_to_friends = 2131820859;

    public static final int more_apps = 2131820862;

    /**
     * The eight msg_ fields from msg_permission_gps to msg_review_line4 run 2131820866 to
     * 2131820873. The four share lines then restart at 2131820875, after one skipped value.
     */
    public static final int msg_permission_gps = 2131820866;

    public static final int msg_permission_line1 = 2131820867;

    public static final int msg_permission_line2 = 2131820868;

    public static final int msg_please_wait = 2131820869;

    public static final int msg_review_line1 = 2131820870;

    public static final int msg_review_line2 = 2131820871;

    public static final int msg_review_line3 = 2131820872;

    public static final int msg_review_line4 = 2131820873;

    public static final int msg_share_line1 = 2131820875;

    public static final int msg_share_line2 = 2131820876;

    public static final int msg_share_line3 = 2131820877;

    public static final int msg_share_line4 = 2131820878;

    /**
     * The 35 mtrl_ fields form an unbroken run from 2131820882 to 2131820916.
     */
    public static final int mtrl_badge_numberless_content_description = 2131820882;

    public static final int mtrl_chip_close_icon_content_description = 2131820883;

    public static final int mtrl_exceed_max_badge_number_content_description = 2131820884;

    public static final int mtrl_exceed_max_badge_number_suffix = 2131820885;

    public static final int mtrl_picker_a11y_next_month = 2131820886;

    public static final int mtrl_picker_a11y_prev_month = 2131820887;

    public static final int mtrl_picker_announce_current_selection = 2131820888;

    public static final int mtrl_picker_cancel = 2131820889;

    public static final int mtrl_picker_confirm = 2131820890;

    public static final int mtrl_picker_date_header_selected = 2131820891;

    public static final int mtrl_picker_date_header_title = 2131820892;

    public static final int mtrl_picker_date_header_unselected = 2131820893;

    public static final int mtrl_picker_day_of_week_column_header = 2131820894;

    public static final int mtrl_picker_invalid_format = 2131820895;

    public static final int mtrl_picker_invalid_format_example = 2131820896;

    public static final int mtrl_picker_invalid_format_use = 2131820897;

    public static final int mtrl_picker_invalid_range = 2131820898;

    public static final int mtrl_picker_navigate_to_year_description = 2131820899;

    public static final int mtrl_picker_out_of_range = 2131820900;

    public static final int mtrl_picker_range_header_only_end_selected = 2131820901;

    public static final int mtrl_picker_range_header_only_start_selected = 2131820902;

    public static final int mtrl_picker_range_header_selected = 2131820903;

    public static final int mtrl_picker_range_header_title = 2131820904;

    public static final int mtrl_picker_range_header_unselected = 2131820905;

    public static final int mtrl_picker_save = 2131820906;

    public static final int mtrl_picker_text_input_date_hint = 2131820907;

    public static final int mtrl_picker_text_input_date_range_end_hint = 2131820908;

    public static final int mtrl_picker_text_input_date_range_start_hint = 2131820909;

    public static final int mtrl_picker_text_input_day_abbr = 2131820910;

    public static final int mtrl_picker_text_input_month_abbr = 2131820911;

    public static final int mtrl_picker_text_input_year_abbr = 2131820912;

    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131820913;

    public static final int mtrl_picker_toggle_to_day_selection = 2131820914;

    public static final int mtrl_picker_toggle_to_text_input_mode = 2131820915;

    public static final int mtrl_picker_toggle_to_year_selection = 2131820916;

    /**
     * The two nav_app_bar_ fields take 2131820918 and 2131820919. The five nav_ fields after them
     * restart at 2131820925 and run to 2131820929.
     */
    public static final int nav_app_bar_navigate_up_description = 2131820918;

    public static final int nav_app_bar_open_drawer_description = 2131820919;

    public static final int nav_drawer_close = 2131820925;

    public static final int nav_drawer_open = 2131820926;

    public static final int nav_header_desc = 2131820927;

    public static final int nav_header_subtitle = 2131820928;

    public static final int nav_header_title = 2131820929;

    public static final int not_set = 2131820941;

    /**
     * The seven offline_ fields run 2131820948 to 2131820954, and the three ooops_ fields continue
     * the same run to 2131820957, giving ten consecutive values across two prefixes.
     */
    public static final int offline_notification_text = 2131820948;

    public static final int offline_notification_title = 2131820949;

    public static final int offline_opt_in_confirm = 2131820950;

    public static final int offline_opt_in_confirmation = 2131820951;

    public static final int offline_opt_in_decline = 2131820952;

    public static final int offline_opt_in_message = 2131820953;

    public static final int offline_opt_in_title = 2131820954;

    public static final int ooops_btn_error_text = 2131820955;

    public static final int ooops_error_msg1 = 2131820956;

    public static final int ooops_error_msg2 = 2131820957;

    public static final int open_drawer = 2131820960;

    public static final int password_toggle_content_description = 2131820964;

    /**
     * The four path_ fields run 2131820967 to 2131820970.
     */
    public static final int path_password_eye = 2131820967;

    public static final int path_password_eye_mask_strike_through = 2131820968;

    public static final int path_password_eye_mask_visible = 2131820969;

    public static final int path_password_strike_through = 2131820970;

    public static final int preference_copied = 2131820980;

    public static final int rate_app = 2131820983;

    /**
     * review_btn_later at 2131820989 and review_msg1 at 2131820991 leave 2131820990 unused.
     * review_msg1, review_msg2 and review_title are then consecutive.
     */
    public static final int review_btn_later = 2131820989;

    public static final int review_msg1 = 2131820991;

    public static final int review_msg2 = 2131820992;

    public static final int review_title = 2131820993;

    /**
     * s1 to s7 hold seven consecutive values, 2131820999 to 2131821005, so each sN equals
     * 2131820998 plus N; for example, s4 is 2131821002.
     */
    public static final int s1 = 2131820999;

    public static final int s2 = 2131821000;

    public static final int s3 = 2131821001;

    public static final int s4 = 2131821002;

    public static final int s5 = 2131821003;

    public static final int s6 = 2131821004;

    public static final int s7 = 2131821005;

    public static final int search_menu_title = 2131821009;

    public static final int share_msg_subject = 2131821017;

    /**
     * sponsored and status_bar_notification_info_overflow are consecutive at 2131821022 and
     * 2131821023.
     */
    public static final int sponsored = 2131821022;

    public static final int status_bar_notification_info_overflow = 2131821023;

    public static final int summary_collapsed_preference_list = 2131821026;

    /**
     * The two title_activity_ fields are consecutive at 2131821030 and 2131821031.
     * title_permision_req, title_share and title_update then sit at 2131821035, 2131821037 and
     * 2131821039.
     */
    public static final int title_activity_login = 2131821030;

    public static final int title_activity_nav_demo = 2131821031;

    public static final int title_permision_req = 2131821035;

    public static final int title_share = 2131821037;

    public static final int title_update = 2131821039;

    /**
     * The four update_ fields run 2131821045 to 2131821048 without gaps.
     */
    public static final int update_msg1 = 2131821045;

    public static final int update_msg2 = 2131821046;

    public static final int update_not_now = 2131821047;

    public static final int update_now = 2131821048;

    public static final int uploading = 2131821055;

    /**
     * The two v7_preference_ fields end the list at 2131821061 and 2131821062, the highest values
     * in the class.
     */
    public static final int v7_preference_off = 2131821061;

    public static final int v7_preference_on = 2131821062;
}
