/*
 * Maps string resource names to int ids through public static final int fields, so code can write
 * R$string.cancel instead of a literal and pass it to Context.getString or Resources.getString.
 * The class holds no state beyond these read-only fields and cannot be instantiated. Most ids are
 * inline constants, but eight are blank finals filled by the static block, so reading one of those
 * first initializes the class. Values step up by one in ASCII order of the field names, from
 * 0x7f110000 to 0x7f110205.
 */
package com.oplus.olc.coreservice;

import androidx.annotation.StringRes;

/**
 * Declared final and given only a private constructor, so the class is used purely as a namespace:
 * callers read members as R$string.name and never hold an instance. The only shared state is these
 * int fields. They are fixed once class initialization completes, so readers on any thread see the
 * same values without extra coordination.
 */
public final class R$string {
    @StringRes
    public static final int abc_action_bar_home_description = 0x7f110000;
    
    /**
     * This field, like every other one given an inline literal, is a constant variable under the
     * Java language rules, so its number is copied into each class that reads it. A caller built
     * against these values keeps using them until it is rebuilt, even if this class changes.
     */
    @StringRes
    public static final int abc_action_bar_up_description = 0x7f110001;
    
    @StringRes
    public static final int abc_action_menu_overflow_description = 0x7f110002;
    
    @StringRes
    public static final int abc_action_mode_done = 0x7f110003;
    
    @StringRes
    public static final int abc_activity_chooser_view_see_all = 0x7f110004;
    
    @StringRes
    public static final int abc_activitychooserview_choose_application = 0x7f110005;
    
    @StringRes
    public static final int abc_capital_off = 0x7f110006;
    
    @StringRes
    public static final int abc_capital_on = 0x7f110007;
    
    @StringRes
    public static final int abc_menu_alt_shortcut_label = 0x7f110008;
    
    @StringRes
    public static final int abc_menu_ctrl_shortcut_label = 0x7f110009;
    
    @StringRes
    public static final int abc_menu_delete_shortcut_label = 0x7f11000a;
    
    @StringRes
    public static final int abc_menu_enter_shortcut_label = 0x7f11000b;
    
    @StringRes
    public static final int abc_menu_function_shortcut_label = 0x7f11000c;
    
    @StringRes
    public static final int abc_menu_meta_shortcut_label = 0x7f11000d;
    
    @StringRes
    public static final int abc_menu_shift_shortcut_label = 0x7f11000e;
    
    @StringRes
    public static final int abc_menu_space_shortcut_label = 0x7f11000f;
    
    @StringRes
    public static final int abc_menu_sym_shortcut_label = 0x7f110010;
    
    @StringRes
    public static final int abc_prepend_shortcut_label = 0x7f110011;
    
    @StringRes
    public static final int abc_search_hint = 0x7f110012;
    
    @StringRes
    public static final int abc_searchview_description_clear = 0x7f110013;
    
    @StringRes
    public static final int abc_searchview_description_query = 0x7f110014;
    
    @StringRes
    public static final int abc_searchview_description_search = 0x7f110015;
    
    @StringRes
    public static final int abc_searchview_description_submit = 0x7f110016;
    
    @StringRes
    public static final int abc_searchview_description_voice = 0x7f110017;
    
    @StringRes
    public static final int abc_shareactionprovider_share_with = 0x7f110018;
    
    @StringRes
    public static final int abc_shareactionprovider_share_with_application = 0x7f110019;
    
    @StringRes
    public static final int abc_toolbar_collapse_description = 0x7f11001a;
    
    /**
     * The abc_ names end at 0x7f11001a just above, and agree continues at 0x7f11001b. Ordering
     * runs across all names, not per prefix, so blocks with different prefixes share one unbroken
     * numbering.
     */
    @StringRes
    public static final int agree = 0x7f11001b;
    
    @StringRes
    public static final int agree_and_use = 0x7f11001c;
    
    /**
     * Declared without an initializer, so this blank final must be assigned exactly once in the
     * static block; dropping that assignment or adding a second one is a compile error. Its value
     * 0x7f11001d fills the slot between agree_and_use at 0x7f11001c and app_bug_guide_tip at
     * 0x7f11001e.
     */
    @StringRes
    public static final int alwayson_log_state_logging;
    
    @StringRes
    public static final int app_bug_guide_tip = 0x7f11001e;
    
    @StringRes
    public static final int app_feedback_guide_tip = 0x7f11001f;
    
    @StringRes
    public static final int app_feedback_summary = 0x7f110020;
    
    @StringRes
    public static final int app_feedback_summary_v2 = 0x7f110021;
    
    @StringRes
    public static final int app_feedback_summary_v3 = 0x7f110022;
    
    @StringRes
    public static final int app_history = 0x7f110023;
    
    @StringRes
    public static final int app_name = 0x7f110024;
    
    @StringRes
    public static final int app_top_error_tip = 0x7f110025;
    
    /**
     * Placed after app_top_error_tip because names are compared character by character on char
     * codes. At the fourth character '_' (95) is lower than 'b' (98), so app_top_error_tip takes
     * 0x7f110025 and appbar_scrolling_view_behavior takes 0x7f110026.
     */
    @StringRes
    public static final int appbar_scrolling_view_behavior = 0x7f110026;
    
    @StringRes
    public static final int application_notice_title = 0x7f110027;
    
    @StringRes
    public static final int aware = 0x7f110028;
    
    @StringRes
    public static final int bottom_recommended_header_title = 0x7f110029;
    
    @StringRes
    public static final int bottom_sheet_behavior = 0x7f11002a;
    
    @StringRes
    public static final int byteShort = 0x7f11002b;
    
    @StringRes
    public static final int byteSpeed = 0x7f11002c;
    
    @StringRes
    public static final int camera_default_aaf = 0x7f11002d;
    
    @StringRes
    public static final int camera_default_aec = 0x7f11002e;
    
    @StringRes
    public static final int camera_default_afd = 0x7f11002f;
    
    @StringRes
    public static final int camera_default_awb = 0x7f110030;
    
    @StringRes
    public static final int camera_default_isp = 0x7f110031;
    
    @StringRes
    public static final int camera_default_other = 0x7f110032;
    
    /**
     * cancel, dialog_cancel, coui_search_view_cancel and mtrl_picker_cancel are four separate ids:
     * 0x7f110033, 0x7f1100b0, 0x7f1100a1 and 0x7f110195. Similar names never share a value, so
     * swapping one field for another changes which entry is looked up.
     */
    @StringRes
    public static final int cancel = 0x7f110033;
    
    @StringRes
    public static final int catch_error_tip_dev_log_size = 0x7f110034;
    
    @StringRes
    public static final int catch_error_tip_dev_storage = 0x7f110035;
    
    @StringRes
    public static final int catch_error_tip_user_log_size = 0x7f110036;
    
    @StringRes
    public static final int catch_error_tip_user_storage = 0x7f110037;
    
    @StringRes
    public static final int character_counter_content_description = 0x7f110038;
    
    @StringRes
    public static final int character_counter_overflowed_content_description = 0x7f110039;
    
    @StringRes
    public static final int character_counter_pattern = 0x7f11003a;
    
    @StringRes
    public static final int chip_text = 0x7f11003b;
    
    @StringRes
    public static final int clear_text_end_icon_content_description = 0x7f11003c;
    
    @StringRes
    public static final int cloud_upload_wlan_interrupt = 0x7f11003d;
    
    @StringRes
    public static final int commit_fail_network = 0x7f11003e;
    
    @StringRes
    public static final int commit_fail_other = 0x7f11003f;
    
    @StringRes
    public static final int commit_fail_server = 0x7f110040;
    
    @StringRes
    public static final int committing_feedback_notice = 0x7f110041;
    
    @StringRes
    public static final int copy = 0x7f110042;
    
    @StringRes
    public static final int coui_allow_text = 0x7f110043;
    
    @StringRes
    public static final int coui_day = 0x7f110044;
    
    @StringRes
    public static final int coui_hour = 0x7f110045;
    
    @StringRes
    public static final int coui_hour_abbreviation = 0x7f110046;
    
    @StringRes
    public static final int coui_install_download_progress_textview = 0x7f110047;
    
    @StringRes
    public static final int coui_install_load_progress_apostrophe = 0x7f110048;
    
    /**
     * coui_keyboard_view_access_close_button (0x7f110049) comes before
     * coui_keyboardview_keycode_accentedsymbol (0x7f11004d). Where the two names first differ, '_'
     * (95) is lower than 'v' (118), so the two spellings form separate adjacent blocks.
     */
    @StringRes
    public static final int coui_keyboard_view_access_close_button = 0x7f110049;
    
    @StringRes
    public static final int coui_keyboard_view_access_detail_button = 0x7f11004a;
    
    @StringRes
    public static final int coui_keyboard_view_keycode_low_shift = 0x7f11004b;
    
    @StringRes
    public static final int coui_keyboard_view_top_text = 0x7f11004c;
    
    /**
     * The coui_keyboardview_keycode_ block spans 0x7f11004d to 0x7f110091, which is 69 consecutive
     * ids. Digits spelled as words sort alphabetically (eight, five, four, nine, one and so on),
     * so a field's id says nothing about the number its name spells.
     */
    @StringRes
    public static final int coui_keyboardview_keycode_accentedsymbol = 0x7f11004d;
    
    @StringRes
    public static final int coui_keyboardview_keycode_andsymbol = 0x7f11004e;
    
    @StringRes
    public static final int coui_keyboardview_keycode_apostrophe = 0x7f11004f;
    
    @StringRes
    public static final int coui_keyboardview_keycode_asterisk = 0x7f110050;
    
    @StringRes
    public static final int coui_keyboardview_keycode_atsymbol = 0x7f110051;
    
    @StringRes
    public static final int coui_keyboardview_keycode_backslash = 0x7f110052;
    
    @StringRes
    public static final int coui_keyboardview_keycode_capslock = 0x7f110053;
    
    @StringRes
    public static final int coui_keyboardview_keycode_caret = 0x7f110054;
    
    @StringRes
    public static final int coui_keyboardview_keycode_cents = 0x7f110055;
    
    @StringRes
    public static final int coui_keyboardview_keycode_chapter = 0x7f110056;
    
    @StringRes
    public static final int coui_keyboardview_keycode_colon = 0x7f110057;
    
    @StringRes
    public static final int coui_keyboardview_keycode_comma = 0x7f110058;
    
    @StringRes
    public static final int coui_keyboardview_keycode_dash = 0x7f110059;
    
    @StringRes
    public static final int coui_keyboardview_keycode_dollar = 0x7f11005a;
    
    @StringRes
    public static final int coui_keyboardview_keycode_eight = 0x7f11005b;
    
    @StringRes
    public static final int coui_keyboardview_keycode_ellipsis = 0x7f11005c;
    
    @StringRes
    public static final int coui_keyboardview_keycode_equal = 0x7f11005d;
    
    @StringRes
    public static final int coui_keyboardview_keycode_euro = 0x7f11005e;
    
    @StringRes
    public static final int coui_keyboardview_keycode_exclamation = 0x7f11005f;
    
    @StringRes
    public static final int coui_keyboardview_keycode_five = 0x7f110060;
    
    @StringRes
    public static final int coui_keyboardview_keycode_four = 0x7f110061;
    
    @StringRes
    public static final int coui_keyboardview_keycode_greater = 0x7f110062;
    
    @StringRes
    public static final int coui_keyboardview_keycode_initialcapitalization = 0x7f110063;
    
    @StringRes
    public static final int coui_keyboardview_keycode_intervalnumber = 0x7f110064;
    
    @StringRes
    public static final int coui_keyboardview_keycode_koreanwon = 0x7f110065;
    
    @StringRes
    public static final int coui_keyboardview_keycode_leftbrace = 0x7f110066;
    
    @StringRes
    public static final int coui_keyboardview_keycode_leftdoublequote = 0x7f110067;
    
    @StringRes
    public static final int coui_keyboardview_keycode_leftdoubletitle = 0x7f110068;
    
    @StringRes
    public static final int coui_keyboardview_keycode_leftparenthesis = 0x7f110069;
    
    @StringRes
    public static final int coui_keyboardview_keycode_leftsinglequote = 0x7f11006a;
    
    @StringRes
    public static final int coui_keyboardview_keycode_leftsquarebracket = 0x7f11006b;
    
    @StringRes
    public static final int coui_keyboardview_keycode_lessthan = 0x7f11006c;
    
    @StringRes
    public static final int coui_keyboardview_keycode_letters = 0x7f11006d;
    
    @StringRes
    public static final int coui_keyboardview_keycode_minus = 0x7f11006e;
    
    @StringRes
    public static final int coui_keyboardview_keycode_moresymbols = 0x7f11006f;
    
    @StringRes
    public static final int coui_keyboardview_keycode_nine = 0x7f110070;
    
    @StringRes
    public static final int coui_keyboardview_keycode_number = 0x7f110071;
    
    @StringRes
    public static final int coui_keyboardview_keycode_one = 0x7f110072;
    
    @StringRes
    public static final int coui_keyboardview_keycode_percentage = 0x7f110073;
    
    @StringRes
    public static final int coui_keyboardview_keycode_philippinepeso = 0x7f110074;
    
    @StringRes
    public static final int coui_keyboardview_keycode_plus = 0x7f110075;
    
    @StringRes
    public static final int coui_keyboardview_keycode_poundsterling = 0x7f110076;
    
    @StringRes
    public static final int coui_keyboardview_keycode_punctuation = 0x7f110077;
    
    @StringRes
    public static final int coui_keyboardview_keycode_question = 0x7f110078;
    
    @StringRes
    public static final int coui_keyboardview_keycode_quotation = 0x7f110079;
    
    @StringRes
    public static final int coui_keyboardview_keycode_renminbi = 0x7f11007a;
    
    @StringRes
    public static final int coui_keyboardview_keycode_reverseexclamation = 0x7f11007b;
    
    @StringRes
    public static final int coui_keyboardview_keycode_reversequestion = 0x7f11007c;
    
    @StringRes
    public static final int coui_keyboardview_keycode_rightbrace = 0x7f11007d;
    
    @StringRes
    public static final int coui_keyboardview_keycode_rightdoublequote = 0x7f11007e;
    
    @StringRes
    public static final int coui_keyboardview_keycode_rightdoubletitle = 0x7f11007f;
    
    @StringRes
    public static final int coui_keyboardview_keycode_rightparenthesis = 0x7f110080;
    
    @StringRes
    public static final int coui_keyboardview_keycode_rightsinglequote = 0x7f110081;
    
    @StringRes
    public static final int coui_keyboardview_keycode_rightsquarebracket = 0x7f110082;
    
    @StringRes
    public static final int coui_keyboardview_keycode_semicolon = 0x7f110083;
    
    @StringRes
    public static final int coui_keyboardview_keycode_seven = 0x7f110084;
    
    @StringRes
    public static final int coui_keyboardview_keycode_shift_to_uppercase = 0x7f110085;
    
    @StringRes
    public static final int coui_keyboardview_keycode_six = 0x7f110086;
    
    @StringRes
    public static final int coui_keyboardview_keycode_slash = 0x7f110087;
    
    @StringRes
    public static final int coui_keyboardview_keycode_space = 0x7f110088;
    
    @StringRes
    public static final int coui_keyboardview_keycode_symbol = 0x7f110089;
    
    @StringRes
    public static final int coui_keyboardview_keycode_thousandminutes = 0x7f11008a;
    
    @StringRes
    public static final int coui_keyboardview_keycode_three = 0x7f11008b;
    
    @StringRes
    public static final int coui_keyboardview_keycode_two = 0x7f11008c;
    
    @StringRes
    public static final int coui_keyboardview_keycode_underline = 0x7f11008d;
    
    @StringRes
    public static final int coui_keyboardview_keycode_verticalline = 0x7f11008e;
    
    @StringRes
    public static final int coui_keyboardview_keycode_wavenumber = 0x7f11008f;
    
    @StringRes
    public static final int coui_keyboardview_keycode_well = 0x7f110090;
    
    @StringRes
    public static final int coui_keyboardview_keycode_zero = 0x7f110091;
    
    @StringRes
    public static final int coui_loading_rotating_json = 0x7f110092;
    
    @StringRes
    public static final int coui_loading_rotating_json_dark = 0x7f110093;
    
    @StringRes
    public static final int coui_loading_view_access_string = 0x7f110094;
    
    @StringRes
    public static final int coui_lottie_loading_large_json = 0x7f110095;
    
    @StringRes
    public static final int coui_lottie_loading_large_json_dark = 0x7f110096;
    
    @StringRes
    public static final int coui_lottie_loading_small_json = 0x7f110097;
    
    @StringRes
    public static final int coui_lottie_loading_small_json_dark = 0x7f110098;
    
    @StringRes
    public static final int coui_lunar_leap_string = 0x7f110099;
    
    @StringRes
    public static final int coui_minute = 0x7f11009a;
    
    @StringRes
    public static final int coui_minute_abbreviation = 0x7f11009b;
    
    @StringRes
    public static final int coui_month = 0x7f11009c;
    
    @StringRes
    public static final int coui_number_keyboard_delete = 0x7f11009d;
    
    @StringRes
    public static final int coui_numeric_keyboard_sure = 0x7f11009e;
    
    @StringRes
    public static final int coui_password_keyboard_label_symbol_ok = 0x7f11009f;
    
    @StringRes
    public static final int coui_reject_text = 0x7f1100a0;
    
    @StringRes
    public static final int coui_search_view_cancel = 0x7f1100a1;
    
    @StringRes
    public static final int coui_search_view_text = 0x7f1100a2;
    
    @StringRes
    public static final int coui_security_alertdailog_privacy = 0x7f1100a3;
    
    @StringRes
    public static final int coui_security_alertdailog_statement = 0x7f1100a4;
    
    @StringRes
    public static final int coui_security_alertdialog_checkbox_msg = 0x7f1100a5;
    
    @StringRes
    public static final int coui_simple_lock_access_description = 0x7f1100a6;
    
    @StringRes
    public static final int coui_slide_delete = 0x7f1100a7;
    
    @StringRes
    public static final int coui_time_picker_am = 0x7f1100a8;
    
    @StringRes
    public static final int coui_time_picker_day = 0x7f1100a9;
    
    @StringRes
    public static final int coui_time_picker_pm = 0x7f1100aa;
    
    @StringRes
    public static final int coui_time_picker_today = 0x7f1100ab;
    
    @StringRes
    public static final int coui_tool_tips_delete_icon_description = 0x7f1100ac;
    
    @StringRes
    public static final int coui_touchsearch_dot = 0x7f1100ad;
    
    @StringRes
    public static final int coui_year = 0x7f1100ae;
    
    @StringRes
    public static final int dep_setting = 0x7f1100af;
    
    @StringRes
    public static final int dialog_cancel = 0x7f1100b0;
    
    @StringRes
    public static final int dialog_ok = 0x7f1100b1;
    
    @StringRes
    public static final int dump_reboot_toast = 0x7f1100b2;
    
    @StringRes
    public static final int error_icon_content_description = 0x7f1100b3;
    
    @StringRes
    public static final int exit_app_notice = 0x7f1100b4;
    
    @StringRes
    public static final int expand_button_title = 0x7f1100b5;
    
    @StringRes
    public static final int exposed_dropdown_menu_content_description = 0x7f1100b6;
    
    @StringRes
    public static final int fab_transformation_scrim_behavior = 0x7f1100b7;
    
    @StringRes
    public static final int fab_transformation_sheet_behavior = 0x7f1100b8;
    
    @StringRes
    public static final int fast_scroller_dots = 0x7f1100b9;
    
    /**
     * The feedback_ block spans 0x7f1100ba to 0x7f1100f3, which is 58 ids. feedback_commiting
     * lands at 0x7f1100e0, after feedback_commit_waiting, because the names differ at the
     * sixteenth character, where '_' is lower than 'i'.
     */
    @StringRes
    public static final int feedback_auto_catch_option = 0x7f1100ba;
    
    @StringRes
    public static final int feedback_choose_wrong_type = 0x7f1100bb;
    
    @StringRes
    public static final int feedback_commit_add_annex = 0x7f1100bc;
    
    @StringRes
    public static final int feedback_commit_add_image = 0x7f1100bd;
    
    @StringRes
    public static final int feedback_commit_add_recent_time = 0x7f1100be;
    
    @StringRes
    public static final int feedback_commit_annex_over_size = 0x7f1100bf;
    
    /**
     * A name that extends another sorts directly after it. feedback_commit_annex_over_size takes
     * 0x7f1100bf and feedback_commit_annex_over_size1 takes 0x7f1100c0; the trailing digit belongs
     * to the identifier and links the two only by adjacency.
     */
    @StringRes
    public static final int feedback_commit_annex_over_size1 = 0x7f1100c0;
    
    @StringRes
    public static final int feedback_commit_auto_recovery = 0x7f1100c1;
    
    @StringRes
    public static final int feedback_commit_by_myself = 0x7f1100c2;
    
    @StringRes
    public static final int feedback_commit_by_myself_colon = 0x7f1100c3;
    
    @StringRes
    public static final int feedback_commit_cant_recovery = 0x7f1100c4;
    
    @StringRes
    public static final int feedback_commit_content_empty = 0x7f1100c5;
    
    @StringRes
    public static final int feedback_commit_content_hint = 0x7f1100c6;
    
    @StringRes
    public static final int feedback_commit_continue_pos = 0x7f1100c7;
    
    @StringRes
    public static final int feedback_commit_every_time = 0x7f1100c8;
    
    @StringRes
    public static final int feedback_commit_file_already_exit = 0x7f1100c9;
    
    @StringRes
    public static final int feedback_commit_give_up_pos = 0x7f1100ca;
    
    @StringRes
    public static final int feedback_commit_images = 0x7f1100cb;
    
    @StringRes
    public static final int feedback_commit_loading = 0x7f1100cc;
    
    @StringRes
    public static final int feedback_commit_loading_v2 = 0x7f1100cd;
    
    @StringRes
    public static final int feedback_commit_media_over_size = 0x7f1100ce;
    
    @StringRes
    public static final int feedback_commit_network_continue = 0x7f1100cf;
    
    @StringRes
    public static final int feedback_commit_network_title = 0x7f1100d0;
    
    @StringRes
    public static final int feedback_commit_network_wlan = 0x7f1100d1;
    
    @StringRes
    public static final int feedback_commit_often = 0x7f1100d2;
    
    @StringRes
    public static final int feedback_commit_only_this_time = 0x7f1100d3;
    
    @StringRes
    public static final int feedback_commit_over_input_size = 0x7f1100d4;
    
    @StringRes
    public static final int feedback_commit_photograph = 0x7f1100d5;
    
    @StringRes
    public static final int feedback_commit_probability = 0x7f1100d6;
    
    @StringRes
    public static final int feedback_commit_probability_v2 = 0x7f1100d7;
    
    @StringRes
    public static final int feedback_commit_recovery = 0x7f1100d8;
    
    @StringRes
    public static final int feedback_commit_reserve_wlan = 0x7f1100d9;
    
    @StringRes
    public static final int feedback_commit_success = 0x7f1100da;
    
    @StringRes
    public static final int feedback_commit_times = 0x7f1100db;
    
    @StringRes
    public static final int feedback_commit_video_over_size = 0x7f1100dc;
    
    @StringRes
    public static final int feedback_commit_wait = 0x7f1100dd;
    
    @StringRes
    public static final int feedback_commit_wait_wifi_auto_submit = 0x7f1100de;
    
    @StringRes
    public static final int feedback_commit_waiting = 0x7f1100df;
    
    @StringRes
    public static final int feedback_commiting = 0x7f1100e0;
    
    @StringRes
    public static final int feedback_detail_cancel_submit = 0x7f1100e1;
    
    @StringRes
    public static final int feedback_detail_exit = 0x7f1100e2;
    
    @StringRes
    public static final int feedback_detail_exit_tip = 0x7f1100e3;
    
    @StringRes
    public static final int feedback_detail_file_not_exit = 0x7f1100e4;
    
    @StringRes
    public static final int feedback_detail_log_handle_logding = 0x7f1100e5;
    
    @StringRes
    public static final int feedback_detail_look = 0x7f1100e6;
    
    @StringRes
    public static final int feedback_detail_submit_canceled = 0x7f1100e7;
    
    @StringRes
    public static final int feedback_draft_dialog_abandon = 0x7f1100e8;
    
    @StringRes
    public static final int feedback_draft_dialog_continue = 0x7f1100e9;
    
    @StringRes
    public static final int feedback_draft_dialog_title = 0x7f1100ea;
    
    @StringRes
    public static final int feedback_finger_option = 0x7f1100eb;
    
    @StringRes
    public static final int feedback_finger_tips = 0x7f1100ec;
    
    @StringRes
    public static final int feedback_log = 0x7f1100ed;
    
    @StringRes
    public static final int feedback_opinion = 0x7f1100ee;
    
    @StringRes
    public static final int feedback_opinion_add_images = 0x7f1100ef;
    
    @StringRes
    public static final int feedback_permission_camera_description = 0x7f1100f0;
    
    @StringRes
    public static final int feedback_permission_camera_title = 0x7f1100f1;
    
    @StringRes
    public static final int feedback_permission_storage_description = 0x7f1100f2;
    
    @StringRes
    public static final int feedback_permission_storage_title = 0x7f1100f3;
    
    @StringRes
    public static final int game_category = 0x7f1100f4;
    
    /**
     * Uppercase sorts before lowercase because 'B' is 66 and 'b' is 98, so gigaByteSpeed gets
     * 0x7f1100f5 and gigabyteShort the next id, 0x7f1100f6. The kilo, mega, peta and tera pairs
     * follow the same pattern, for example megaByteSpeed 0x7f11018b and megabyteShort 0x7f11018c.
     */
    @StringRes
    public static final int gigaByteSpeed = 0x7f1100f5;
    
    @StringRes
    public static final int gigabyteShort = 0x7f1100f6;
    
    @StringRes
    public static final int guide_behavior = 0x7f1100f7;
    
    @StringRes
    public static final int hide_bottom_view_on_scroll_behavior = 0x7f1100f8;
    
    @StringRes
    public static final int icon_content_description = 0x7f1100f9;
    
    @StringRes
    public static final int ime_action_done = 0x7f1100fa;
    
    @StringRes
    public static final int input_only_number = 0x7f1100fb;
    
    /**
     * These keyboardview_keycode_ names without a prefix form their own block, 0x7f1100fc to
     * 0x7f110102. They share only a suffix with the coui_keyboardview_keycode_ fields, so a lookup
     * must name the exact field it wants.
     */
    @StringRes
    public static final int keyboardview_keycode_alt = 0x7f1100fc;
    
    @StringRes
    public static final int keyboardview_keycode_cancel = 0x7f1100fd;
    
    @StringRes
    public static final int keyboardview_keycode_delete = 0x7f1100fe;
    
    @StringRes
    public static final int keyboardview_keycode_done = 0x7f1100ff;
    
    @StringRes
    public static final int keyboardview_keycode_enter = 0x7f110100;
    
    @StringRes
    public static final int keyboardview_keycode_mode_change = 0x7f110101;
    
    @StringRes
    public static final int keyboardview_keycode_shift = 0x7f110102;
    
    @StringRes
    public static final int kiloByteSpeed = 0x7f110103;
    
    @StringRes
    public static final int kilobyteShort = 0x7f110104;
    
    @StringRes
    public static final int limited_text = 0x7f110105;
    
    @StringRes
    public static final int loading_button_dots = 0x7f110106;
    
    @StringRes
    public static final int lockscreen_access_pattern_area = 0x7f110107;
    
    @StringRes
    public static final int lockscreen_access_pattern_cell_added_verbose = 0x7f110108;
    
    @StringRes
    public static final int lockscreen_access_pattern_cleared = 0x7f110109;
    
    @StringRes
    public static final int lockscreen_access_pattern_detected = 0x7f11010a;
    
    @StringRes
    public static final int lockscreen_access_pattern_start = 0x7f11010b;
    
    @StringRes
    public static final int log_base_gallery_package_name = 0x7f11010c;
    
    @StringRes
    public static final int log_file_exist = 0x7f11010d;
    
    @StringRes
    public static final int log_file_name_illegal_input_char = 0x7f11010e;
    
    @StringRes
    public static final int log_filemanger_package_name = 0x7f11010f;
    
    @StringRes
    public static final int log_gallery_package_name = 0x7f110110;
    
    @StringRes
    public static final int log_input_over_upper_limit = 0x7f110111;
    
    @StringRes
    public static final int log_is_being_processed_commit_later = 0x7f110112;
    
    @StringRes
    public static final int log_item_call_network = 0x7f110113;
    
    @StringRes
    public static final int log_item_camera_af = 0x7f110114;
    
    @StringRes
    public static final int log_item_camera_color_distortion = 0x7f110115;
    
    @StringRes
    public static final int log_item_camera_default = 0x7f110116;
    
    @StringRes
    public static final int log_item_camera_facebeauty = 0x7f110117;
    
    @StringRes
    public static final int log_item_camera_function = 0x7f110118;
    
    @StringRes
    public static final int log_item_camera_image_distortion = 0x7f110119;
    
    @StringRes
    public static final int log_item_camera_noise = 0x7f11011a;
    
    @StringRes
    public static final int log_item_camera_performance = 0x7f11011b;
    
    @StringRes
    public static final int log_item_camera_preview_exposure = 0x7f11011c;
    
    @StringRes
    public static final int log_item_camera_professional_mode = 0x7f11011d;
    
    @StringRes
    public static final int log_item_camera_snapshot_exposure = 0x7f11011e;
    
    @StringRes
    public static final int log_item_communication_module = 0x7f11011f;
    
    @StringRes
    public static final int log_item_multimedia = 0x7f110120;
    
    @StringRes
    public static final int log_item_other = 0x7f110121;
    
    @StringRes
    public static final int log_item_panel = 0x7f110122;
    
    @StringRes
    public static final int log_item_system_performance = 0x7f110123;
    
    @StringRes
    public static final int log_item_thirdpart = 0x7f110124;
    
    @StringRes
    public static final int log_item_wlan = 0x7f110125;
    
    /**
     * One of the eight ids assigned in the static block; 0x7f110126 lies between log_item_wlan
     * (0x7f110125) and log_panel_back_toast (0x7f110127). Because it is not a constant expression,
     * it cannot be a switch case label or an annotation element value, so code branching on it
     * must use if comparisons.
     */
    @StringRes
    public static final int log_max_size_limit;
    
    @StringRes
    public static final int log_panel_back_toast = 0x7f110127;
    
    @StringRes
    public static final int log_panel_click_outside_view_toast = 0x7f110128;
    
    @StringRes
    public static final int log_panel_pull_down_toast = 0x7f110129;
    
    @StringRes
    public static final int log_rename = 0x7f11012a;
    
    @StringRes
    public static final int log_rename_file_error = 0x7f11012b;
    
    /**
     * A blank final like log_max_size_limit. With the next two fields it takes 0x7f11012c through
     * 0x7f11012e, between log_rename_file_error (0x7f11012b) and log_scenes_bluetooth
     * (0x7f11012f). Other classes read it as a field at run time, so they see the value this class
     * holds rather than a copy fixed when the caller was built.
     */
    @StringRes
    public static final int log_requester_logkit;
    
    @StringRes
    public static final int log_requester_postmanservice;
    
    @StringRes
    public static final int log_requester_remote_diagnose;
    
    /**
     * The log_scenes_ block spans 0x7f11012f to 0x7f110186, which is 88 ids. Most scenes come as a
     * base name followed by _hint, _hint_v2, _tip and _tip_v2, as bluetooth does from 0x7f11012f
     * through 0x7f110133. brightness and display have only the base name, so building a field name
     * from a scene plus a suffix can name something that does not exist here.
     */
    @StringRes
    public static final int log_scenes_bluetooth = 0x7f11012f;
    
    @StringRes
    public static final int log_scenes_bluetooth_hint = 0x7f110130;
    
    @StringRes
    public static final int log_scenes_bluetooth_hint_v2 = 0x7f110131;
    
    @StringRes
    public static final int log_scenes_bluetooth_tip = 0x7f110132;
    
    @StringRes
    public static final int log_scenes_bluetooth_tip_v2 = 0x7f110133;
    
    @StringRes
    public static final int log_scenes_brightness = 0x7f110134;
    
    @StringRes
    public static final int log_scenes_call = 0x7f110135;
    
    @StringRes
    public static final int log_scenes_call_hint = 0x7f110136;
    
    @StringRes
    public static final int log_scenes_call_hint_v2 = 0x7f110137;
    
    @StringRes
    public static final int log_scenes_call_tip = 0x7f110138;
    
    @StringRes
    public static final int log_scenes_call_tip_v2 = 0x7f110139;
    
    @StringRes
    public static final int log_scenes_camera = 0x7f11013a;
    
    @StringRes
    public static final int log_scenes_camera_hint = 0x7f11013b;
    
    @StringRes
    public static final int log_scenes_camera_hint_v2 = 0x7f11013c;
    
    @StringRes
    public static final int log_scenes_camera_tip = 0x7f11013d;
    
    @StringRes
    public static final int log_scenes_camera_tip_v2 = 0x7f11013e;
    
    @StringRes
    public static final int log_scenes_camera_title = 0x7f11013f;
    
    @StringRes
    public static final int log_scenes_charge = 0x7f110140;
    
    @StringRes
    public static final int log_scenes_charge_hint = 0x7f110141;
    
    @StringRes
    public static final int log_scenes_charge_hint_v2 = 0x7f110142;
    
    @StringRes
    public static final int log_scenes_charge_tip = 0x7f110143;
    
    @StringRes
    public static final int log_scenes_charge_tip_v2 = 0x7f110144;
    
    @StringRes
    public static final int log_scenes_common_hint = 0x7f110145;
    
    @StringRes
    public static final int log_scenes_common_hint_v2 = 0x7f110146;
    
    @StringRes
    public static final int log_scenes_display = 0x7f110147;
    
    @StringRes
    public static final int log_scenes_fingerprint = 0x7f110148;
    
    @StringRes
    public static final int log_scenes_gps = 0x7f110149;
    
    @StringRes
    public static final int log_scenes_gps_hint = 0x7f11014a;
    
    @StringRes
    public static final int log_scenes_gps_hint_v2 = 0x7f11014b;
    
    @StringRes
    public static final int log_scenes_gps_tip = 0x7f11014c;
    
    @StringRes
    public static final int log_scenes_gps_tip_v2 = 0x7f11014d;
    
    @StringRes
    public static final int log_scenes_heat = 0x7f11014e;
    
    @StringRes
    public static final int log_scenes_heat_hint = 0x7f11014f;
    
    @StringRes
    public static final int log_scenes_heat_hint_v2 = 0x7f110150;
    
    @StringRes
    public static final int log_scenes_heat_tip = 0x7f110151;
    
    @StringRes
    public static final int log_scenes_heat_tip_v2 = 0x7f110152;
    
    @StringRes
    public static final int log_scenes_inputmethod = 0x7f110153;
    
    @StringRes
    public static final int log_scenes_junk = 0x7f110154;
    
    @StringRes
    public static final int log_scenes_junk_hint = 0x7f110155;
    
    @StringRes
    public static final int log_scenes_junk_hint_v2 = 0x7f110156;
    
    @StringRes
    public static final int log_scenes_junk_tip = 0x7f110157;
    
    @StringRes
    public static final int log_scenes_junk_tip_v2 = 0x7f110158;
    
    @StringRes
    public static final int log_scenes_media = 0x7f110159;
    
    @StringRes
    public static final int log_scenes_media_hint = 0x7f11015a;
    
    @StringRes
    public static final int log_scenes_media_hint_v2 = 0x7f11015b;
    
    @StringRes
    public static final int log_scenes_media_tip = 0x7f11015c;
    
    @StringRes
    public static final int log_scenes_media_tip_v2 = 0x7f11015d;
    
    @StringRes
    public static final int log_scenes_network = 0x7f11015e;
    
    @StringRes
    public static final int log_scenes_network_hint = 0x7f11015f;
    
    @StringRes
    public static final int log_scenes_network_hint_v2 = 0x7f110160;
    
    @StringRes
    public static final int log_scenes_network_tip = 0x7f110161;
    
    @StringRes
    public static final int log_scenes_network_tip_v2 = 0x7f110162;
    
    /**
     * other has _tip and _tip_v2 but no _hint pair, so the next id after log_scenes_other
     * (0x7f110163) is log_scenes_other_tip (0x7f110164).
     */
    @StringRes
    public static final int log_scenes_other = 0x7f110163;
    
    @StringRes
    public static final int log_scenes_other_tip = 0x7f110164;
    
    @StringRes
    public static final int log_scenes_other_tip_v2 = 0x7f110165;
    
    @StringRes
    public static final int log_scenes_power = 0x7f110166;
    
    @StringRes
    public static final int log_scenes_power_hint = 0x7f110167;
    
    @StringRes
    public static final int log_scenes_power_hint_v2 = 0x7f110168;
    
    @StringRes
    public static final int log_scenes_power_tip = 0x7f110169;
    
    @StringRes
    public static final int log_scenes_power_tip_v2 = 0x7f11016a;
    
    @StringRes
    public static final int log_scenes_problem = 0x7f11016b;
    
    @StringRes
    public static final int log_scenes_sensor = 0x7f11016c;
    
    @StringRes
    public static final int log_scenes_sensor_hint = 0x7f11016d;
    
    @StringRes
    public static final int log_scenes_sensor_hint_v2 = 0x7f11016e;
    
    @StringRes
    public static final int log_scenes_sensor_tip = 0x7f11016f;
    
    @StringRes
    public static final int log_scenes_sensor_tip_v2 = 0x7f110170;
    
    @StringRes
    public static final int log_scenes_stability = 0x7f110171;
    
    @StringRes
    public static final int log_scenes_stability_hint = 0x7f110172;
    
    @StringRes
    public static final int log_scenes_stability_hint_v2 = 0x7f110173;
    
    @StringRes
    public static final int log_scenes_stability_tip = 0x7f110174;
    
    @StringRes
    public static final int log_scenes_stability_tip_v2 = 0x7f110175;
    
    @StringRes
    public static final int log_scenes_thirdpart = 0x7f110176;
    
    @StringRes
    public static final int log_scenes_thirdpart_hint = 0x7f110177;
    
    @StringRes
    public static final int log_scenes_thirdpart_hint_v2 = 0x7f110178;
    
    @StringRes
    public static final int log_scenes_thirdpart_tip = 0x7f110179;
    
    @StringRes
    public static final int log_scenes_thirdpart_tip_v2 = 0x7f11017a;
    
    @StringRes
    public static final int log_scenes_touch = 0x7f11017b;
    
    @StringRes
    public static final int log_scenes_touch_hint = 0x7f11017c;
    
    @StringRes
    public static final int log_scenes_touch_hint_v2 = 0x7f11017d;
    
    /**
     * Sorted between touch_hint_v2 (0x7f11017d) and touch_tip (0x7f11017f) because 'o' comes
     * before 't'. The digits in os12 only affect ordering against a name that matches up to that
     * point.
     */
    @StringRes
    public static final int log_scenes_touch_os12 = 0x7f11017e;
    
    @StringRes
    public static final int log_scenes_touch_tip = 0x7f11017f;
    
    @StringRes
    public static final int log_scenes_touch_tip_v2 = 0x7f110180;
    
    @StringRes
    public static final int log_scenes_video = 0x7f110181;
    
    @StringRes
    public static final int log_scenes_wifi = 0x7f110182;
    
    @StringRes
    public static final int log_scenes_wifi_hint = 0x7f110183;
    
    @StringRes
    public static final int log_scenes_wifi_hint_v2 = 0x7f110184;
    
    @StringRes
    public static final int log_scenes_wifi_tip = 0x7f110185;
    
    @StringRes
    public static final int log_scenes_wifi_tip_v2 = 0x7f110186;
    
    /**
     * A blank final at 0x7f110187, with log_state_logging next at 0x7f110188. Both sit between
     * log_scenes_wifi_tip_v2 (0x7f110186) and log_system_trace_trigger (0x7f110189), so the run
     * has no gap once the static block has assigned them.
     */
    @StringRes
    public static final int log_state_finish;
    
    /**
     * Shares its ending with alwayson_log_state_logging but sorts far from it, 0x7f110188 against
     * 0x7f11001d, because ordering starts from the first character. The two are distinct ids and
     * cannot be used in place of each other.
     */
    @StringRes
    public static final int log_state_logging;
    
    @StringRes
    public static final int log_system_trace_trigger = 0x7f110189;
    
    @StringRes
    public static final int log_unsupported_input_the_char = 0x7f11018a;
    
    @StringRes
    public static final int megaByteSpeed = 0x7f11018b;
    
    @StringRes
    public static final int megabyteShort = 0x7f11018c;
    
    @StringRes
    public static final int more_time_download = 0x7f11018d;
    
    @StringRes
    public static final int most_time_download = 0x7f11018e;
    
    /**
     * The mtrl_ block spans 0x7f11018f to 0x7f1101b1, which is 35 ids. mtrl_picker_a11y_next_month
     * comes before mtrl_picker_announce_current_selection because '1' (49) is below 'n' (110);
     * digits sort ahead of letters.
     */
    @StringRes
    public static final int mtrl_badge_numberless_content_description = 0x7f11018f;
    
    @StringRes
    public static final int mtrl_chip_close_icon_content_description = 0x7f110190;
    
    @StringRes
    public static final int mtrl_exceed_max_badge_number_suffix = 0x7f110191;
    
    @StringRes
    public static final int mtrl_picker_a11y_next_month = 0x7f110192;
    
    @StringRes
    public static final int mtrl_picker_a11y_prev_month = 0x7f110193;
    
    @StringRes
    public static final int mtrl_picker_announce_current_selection = 0x7f110194;
    
    @StringRes
    public static final int mtrl_picker_cancel = 0x7f110195;
    
    @StringRes
    public static final int mtrl_picker_confirm = 0x7f110196;
    
    @StringRes
    public static final int mtrl_picker_date_header_selected = 0x7f110197;
    
    @StringRes
    public static final int mtrl_picker_date_header_title = 0x7f110198;
    
    @StringRes
    public static final int mtrl_picker_date_header_unselected = 0x7f110199;
    
    @StringRes
    public static final int mtrl_picker_day_of_week_column_header = 0x7f11019a;
    
    @StringRes
    public static final int mtrl_picker_invalid_format = 0x7f11019b;
    
    @StringRes
    public static final int mtrl_picker_invalid_format_example = 0x7f11019c;
    
    @StringRes
    public static final int mtrl_picker_invalid_format_use = 0x7f11019d;
    
    @StringRes
    public static final int mtrl_picker_invalid_range = 0x7f11019e;
    
    @StringRes
    public static final int mtrl_picker_navigate_to_year_description = 0x7f11019f;
    
    @StringRes
    public static final int mtrl_picker_out_of_range = 0x7f1101a0;
    
    @StringRes
    public static final int mtrl_picker_range_header_only_end_selected = 0x7f1101a1;
    
    @StringRes
    public static final int mtrl_picker_range_header_only_start_selected = 0x7f1101a2;
    
    @StringRes
    public static final int mtrl_picker_range_header_selected = 0x7f1101a3;
    
    @StringRes
    public static final int mtrl_picker_range_header_title = 0x7f1101a4;
    
    @StringRes
    public static final int mtrl_picker_range_header_unselected = 0x7f1101a5;
    
    @StringRes
    public static final int mtrl_picker_save = 0x7f1101a6;
    
    @StringRes
    public static final int mtrl_picker_text_input_date_hint = 0x7f1101a7;
    
    @StringRes
    public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f1101a8;
    
    @StringRes
    public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f1101a9;
    
    @StringRes
    public static final int mtrl_picker_text_input_day_abbr = 0x7f1101aa;
    
    @StringRes
    public static final int mtrl_picker_text_input_month_abbr = 0x7f1101ab;
    
    @StringRes
    public static final int mtrl_picker_text_input_year_abbr = 0x7f1101ac;
    
    @StringRes
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f1101ad;
    
    @StringRes
    public static final int mtrl_picker_toggle_to_day_selection = 0x7f1101ae;
    
    @StringRes
    public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f1101af;
    
    @StringRes
    public static final int mtrl_picker_toggle_to_year_selection = 0x7f1101b0;
    
    @StringRes
    public static final int mtrl_slider_range_content_description = 0x7f1101b1;
    
    /**
     * no_enough_space (0x7f1101b2) comes before not_reboot (0x7f1101b3) because at the third
     * character '_' (95) is lower than 't' (116). The same rule puts a word followed by an
     * underscore ahead of a longer word with the same start.
     */
    @StringRes
    public static final int no_enough_space = 0x7f1101b2;
    
    @StringRes
    public static final int not_reboot = 0x7f1101b3;
    
    @StringRes
    public static final int not_set = 0x7f1101b4;
    
    @StringRes
    public static final int other_setting = 0x7f1101b5;
    
    @StringRes
    public static final int over_threshold_dialog = 0x7f1101b6;
    
    @StringRes
    public static final int over_threshold_dialog_title = 0x7f1101b7;
    
    @StringRes
    public static final int pad_catch_error_tip_dev_storage = 0x7f1101b8;
    
    @StringRes
    public static final int pad_catch_error_tip_user_storage = 0x7f1101b9;
    
    @StringRes
    public static final int pad_reboot_tip_v2 = 0x7f1101ba;
    
    @StringRes
    public static final int pad_setting_dev_export_log_summary = 0x7f1101bb;
    
    @StringRes
    public static final int pad_user_agreement_0 = 0x7f1101bc;
    
    @StringRes
    public static final int password_keyboard_label_alpha_key = 0x7f1101bd;
    
    @StringRes
    public static final int password_toggle_content_description = 0x7f1101be;
    
    @StringRes
    public static final int path_password_eye = 0x7f1101bf;
    
    @StringRes
    public static final int path_password_eye_mask_strike_through = 0x7f1101c0;
    
    @StringRes
    public static final int path_password_eye_mask_visible = 0x7f1101c1;
    
    @StringRes
    public static final int path_password_strike_through = 0x7f1101c2;
    
    @StringRes
    public static final int permission_alert_negative_text = 0x7f1101c3;
    
    @StringRes
    public static final int permission_key = 0x7f1101c4;
    
    @StringRes
    public static final int petaByteSpeed = 0x7f1101c5;
    
    @StringRes
    public static final int petabyteShort = 0x7f1101c6;
    
    @StringRes
    public static final int phone_root_storage = 0x7f1101c7;
    
    @StringRes
    public static final int picker_talkback_tip = 0x7f1101c8;
    
    @StringRes
    public static final int preference_copied = 0x7f1101c9;
    
    @StringRes
    public static final int reboot = 0x7f1101ca;
    
    @StringRes
    public static final int reboot_tip = 0x7f1101cb;
    
    @StringRes
    public static final int reboot_tip_v2 = 0x7f1101cc;
    
    @StringRes
    public static final int red_dot_description = 0x7f1101cd;
    
    @StringRes
    public static final int refuse_and_no_ask = 0x7f1101ce;
    
    @StringRes
    public static final int screenrecord_notification_tip;
    
    @StringRes
    public static final int search_menu_title = 0x7f1101d0;
    
    @StringRes
    public static final int setting_dev_export_log = 0x7f1101d1;
    
    @StringRes
    public static final int setting_dev_export_log_failed = 0x7f1101d2;
    
    @StringRes
    public static final int setting_dev_export_log_success = 0x7f1101d3;
    
    @StringRes
    public static final int setting_dev_export_log_summary = 0x7f1101d4;
    
    @StringRes
    public static final int setting_dev_options = 0x7f1101d5;
    
    @StringRes
    public static final int setting_feedback_logkit_logs = 0x7f1101d6;
    
    @StringRes
    public static final int status_bar_notification_info_overflow = 0x7f1101d7;
    
    @StringRes
    public static final int submit_fialed = 0x7f1101d8;
    
    @StringRes
    public static final int suggest = 0x7f1101d9;
    
    @StringRes
    public static final int suggest_v2 = 0x7f1101da;
    
    @StringRes
    public static final int suggest_v3 = 0x7f1101db;
    
    @StringRes
    public static final int summary_collapsed_preference_list = 0x7f1101dc;
    
    /**
     * The summary_log_item_ fields run eight, five, four, seven, six, three, two across 0x7f1101dd
     * to 0x7f1101e3, ordered by the spelled word. There is no _one, so code handling them in
     * numeric order must list the fields explicitly rather than count ids upward.
     */
    @StringRes
    public static final int summary_log_item_eight = 0x7f1101dd;
    
    @StringRes
    public static final int summary_log_item_five = 0x7f1101de;
    
    @StringRes
    public static final int summary_log_item_four = 0x7f1101df;
    
    @StringRes
    public static final int summary_log_item_seven = 0x7f1101e0;
    
    @StringRes
    public static final int summary_log_item_six = 0x7f1101e1;
    
    @StringRes
    public static final int summary_log_item_three = 0x7f1101e2;
    
    @StringRes
    public static final int summary_log_item_two = 0x7f1101e3;
    
    /**
     * support_abc_searchview_description_clear (0x7f1101e4) and abc_searchview_description_clear
     * (0x7f110013) are separate ids placed far apart, since the support_ prefix sorts under s. A
     * lookup must name the one it intends.
     */
    @StringRes
    public static final int support_abc_searchview_description_clear = 0x7f1101e4;
    
    @StringRes
    public static final int support_abc_searchview_description_search = 0x7f1101e5;
    
    @StringRes
    public static final int support_abc_searchview_description_submit = 0x7f1101e6;
    
    @StringRes
    public static final int support_abc_searchview_description_voice = 0x7f1101e7;
    
    @StringRes
    public static final int support_abc_toolbar_collapse_description = 0x7f1101e8;
    
    @StringRes
    public static final int sure = 0x7f1101e9;
    
    @StringRes
    public static final int switch_loading = 0x7f1101ea;
    
    @StringRes
    public static final int switch_off = 0x7f1101eb;
    
    @StringRes
    public static final int switch_on = 0x7f1101ec;
    
    @StringRes
    public static final int teraByteSpeed = 0x7f1101ed;
    
    @StringRes
    public static final int terabyteShort = 0x7f1101ee;
    
    @StringRes
    public static final int update_log_name = 0x7f1101ef;
    
    @StringRes
    public static final int update_log_name_hint = 0x7f1101f0;
    
    @StringRes
    public static final int upload_game_log = 0x7f1101f1;
    
    @StringRes
    public static final int upload_game_log_hint = 0x7f1101f2;
    
    /**
     * The user_agreement_ block holds 10 ids, 0x7f1101f3 to 0x7f1101fc, and each suffix variant
     * follows its base: user_agreement_1 at 0x7f1101f4, _1_v2 at 0x7f1101f5, _1_v3 at 0x7f1101f6.
     * pad_user_agreement_0 sits far earlier, at 0x7f1101bc, because it starts with p.
     */
    @StringRes
    public static final int user_agreement_0 = 0x7f1101f3;
    
    @StringRes
    public static final int user_agreement_1 = 0x7f1101f4;
    
    @StringRes
    public static final int user_agreement_1_v2 = 0x7f1101f5;
    
    @StringRes
    public static final int user_agreement_1_v3 = 0x7f1101f6;
    
    @StringRes
    public static final int user_agreement_2 = 0x7f1101f7;
    
    @StringRes
    public static final int user_agreement_2_v2 = 0x7f1101f8;
    
    @StringRes
    public static final int user_agreement_3 = 0x7f1101f9;
    
    @StringRes
    public static final int user_agreement_3_v2 = 0x7f1101fa;
    
    @StringRes
    public static final int user_agreement_4 = 0x7f1101fb;
    
    @StringRes
    public static final int user_agreement_title = 0x7f1101fc;
    
    @StringRes
    public static final int user_notice_link_privacy = 0x7f1101fd;
    
    @StringRes
    public static final int user_notice_msg = 0x7f1101fe;
    
    @StringRes
    public static final int user_notice_title = 0x7f1101ff;
    
    @StringRes
    public static final int v7_preference_off = 0x7f110200;
    
    @StringRes
    public static final int v7_preference_on = 0x7f110201;
    
    /**
     * yesterDay (0x7f110202) comes before ymdw (0x7f110203) because 'e' is below 'm' at the second
     * character. The capital D would matter only against a name matching up to that point.
     */
    @StringRes
    public static final int yesterDay = 0x7f110202;
    
    @StringRes
    public static final int ymdw = 0x7f110203;
    
    @StringRes
    public static final int ymdwhm = 0x7f110204;
    
    /**
     * Highest id, 0x7f110205 (2131821061 in decimal). 0x205 is 517, so counting from offset 0 the
     * run holds 518 values, and the 518 fields take one each. A new field needs a value outside
     * 0x7f110000 to 0x7f110205, or it would alias an existing name and both would resolve to the
     * same entry.
     */
    @StringRes
    public static final int ymdwshm = 0x7f110205;
    
    // Assigned here rather than inline, so these ids are not compile-time constants.
    static {
        // Runs once during initialization of R$string. That starts on the first active use of the
        // class, such as reading one of these eight fields; inline constants read elsewhere were
        // copied into the caller and do not start it.
        log_max_size_limit = 0x7f110126;
        // Each assignment is an independent literal, so their order within the block has no
        // effect. Each blank final must appear exactly once, and values must stay unique across
        // the class; these three take the consecutive slots 0x7f11012c to 0x7f11012e.
        log_requester_logkit = 0x7f11012c;
        log_requester_postmanservice = 0x7f11012d;
        log_requester_remote_diagnose = 0x7f11012e;
        // 0x7f110187 and 0x7f110188 are adjacent, matching the ASCII order of log_state_finish and
        // log_state_logging among all names.
        log_state_finish = 0x7f110187;
        log_state_logging = 0x7f110188;
        // Assigned after the log_ fields even though its value, 0x7f11001d, is far lower; the
        // block's order is independent of value order, so its lines can be regrouped freely.
        alwayson_log_state_logging = 0x7f11001d;
        screenrecord_notification_tip = 0x7f1101cf;
    }
    
    /**
     * Private and empty, so new R$string() cannot be written outside this class. With no
     * instances, every access goes through the static fields.
     */
    private R$string() {
    }
}
