/*
 * Gives each of the application's string resources a fixed int identifier, one public static final
 * int per name, so other code can name a string instead of writing a raw number. The values start
 * at 0x7f110000 and go up by one per field in the order written, ending at 0x7f110205 after 518
 * fields. The names run in character-code order, and that order alone sets each number. These ints
 * are the kind passed to the Android resource lookups, such as Context.getString or
 * TextView.setText(int), which turn them into text at run time. No state is held and no logic
 * runs; other classes only read the constants.
 */
package com.oplus.olc;

/**
 * The class is final and has only static members, so it cannot be subclassed and carries no
 * instance data. Each field is a static final int set from a constant expression, which makes it a
 * compile-time constant. Java copies such a value into every class that reads it, so a changed
 * number here reaches callers only when they are rebuilt too. The same rule lets these names serve
 * as case labels in a switch.
 */
public final class R$string {
  /**
   * The abc_ entries fill the first 27 slots, 0x7f110000 through 0x7f11001a. A field's position is
   * its value minus 0x7f110000. For example, abc_search_hint at 0x7f110012 is at index 18,
   * counting from zero at abc_action_bar_home_description.
   */
  public static final int abc_action_bar_home_description = 0x7f110000;
  public static final int abc_action_bar_up_description = 0x7f110001;
  public static final int abc_action_menu_overflow_description = 0x7f110002;
  public static final int abc_action_mode_done = 0x7f110003;
  public static final int abc_activity_chooser_view_see_all = 0x7f110004;
  public static final int abc_activitychooserview_choose_application = 0x7f110005;
  public static final int abc_capital_off = 0x7f110006;
  public static final int abc_capital_on = 0x7f110007;
  public static final int abc_menu_alt_shortcut_label = 0x7f110008;
  public static final int abc_menu_ctrl_shortcut_label = 0x7f110009;
  public static final int abc_menu_delete_shortcut_label = 0x7f11000a;
  public static final int abc_menu_enter_shortcut_label = 0x7f11000b;
  public static final int abc_menu_function_shortcut_label = 0x7f11000c;
  public static final int abc_menu_meta_shortcut_label = 0x7f11000d;
  public static final int abc_menu_shift_shortcut_label = 0x7f11000e;
  public static final int abc_menu_space_shortcut_label = 0x7f11000f;
  public static final int abc_menu_sym_shortcut_label = 0x7f110010;
  public static final int abc_prepend_shortcut_label = 0x7f110011;
  public static final int abc_search_hint = 0x7f110012;
  public static final int abc_searchview_description_clear = 0x7f110013;
  public static final int abc_searchview_description_query = 0x7f110014;
  public static final int abc_searchview_description_search = 0x7f110015;
  public static final int abc_searchview_description_submit = 0x7f110016;
  public static final int abc_searchview_description_voice = 0x7f110017;
  public static final int abc_shareactionprovider_share_with = 0x7f110018;
  public static final int abc_shareactionprovider_share_with_application = 0x7f110019;
  public static final int abc_toolbar_collapse_description = 0x7f11001a;
  /**
   * agree at 0x7f11001b and agree_and_use at 0x7f11001c are adjacent only because of name order.
   * Adjacent values do not mean the strings are related, and no field here refers to another
   * field.
   */
  public static final int agree = 0x7f11001b;
  public static final int agree_and_use = 0x7f11001c;
  public static final int alwayson_log_state_logging = 0x7f11001d;
  public static final int app_bug_guide_tip = 0x7f11001e;
  public static final int app_feedback_guide_tip = 0x7f11001f;
  public static final int app_feedback_summary = 0x7f110020;
  /**
   * app_feedback_summary, its _v2 and its _v3 are three separate IDs: 0x7f110020, 0x7f110021 and
   * 0x7f110022. Moving a caller from one to another means naming a different constant. Nothing in
   * this class ties the variants together or marks one of them as current.
   */
  public static final int app_feedback_summary_v2 = 0x7f110021;
  public static final int app_feedback_summary_v3 = 0x7f110022;
  public static final int app_history = 0x7f110023;
  public static final int app_name = 0x7f110024;
  public static final int app_top_error_tip = 0x7f110025;
  public static final int appbar_scrolling_view_behavior = 0x7f110026;
  public static final int application_notice_title = 0x7f110027;
  public static final int aware = 0x7f110028;
  public static final int bottom_recommended_header_title = 0x7f110029;
  public static final int bottom_sheet_behavior = 0x7f11002a;
  /**
   * byteShort and byteSpeed start a family that name order scatters across the table.
   * kilobyteShort is 0x7f110104, megabyteShort 0x7f11018c, gigabyteShort 0x7f1100f6, terabyteShort
   * 0x7f1101ee and petabyteShort 0x7f1101c6. Code that picks a unit by scale has to name each
   * constant, because adding an offset to byteShort lands on an unrelated string.
   */
  public static final int byteShort = 0x7f11002b;
  public static final int byteSpeed = 0x7f11002c;
  /**
   * camera_default_* takes six consecutive IDs, 0x7f11002d to 0x7f110032. The log_item_camera_*
   * entries, 0x7f110114 to 0x7f11011e, form a separate run further down. The two sets cannot be
   * matched to each other by arithmetic on their values.
   */
  public static final int camera_default_aaf = 0x7f11002d;
  public static final int camera_default_aec = 0x7f11002e;
  public static final int camera_default_afd = 0x7f11002f;
  public static final int camera_default_awb = 0x7f110030;
  public static final int camera_default_isp = 0x7f110031;
  public static final int camera_default_other = 0x7f110032;
  public static final int cancel = 0x7f110033;
  /**
   * The four catch_error_tip_* IDs run from 0x7f110034 to 0x7f110037. Their pad_catch_error_tip_*
   * counterparts sit far away at 0x7f1101b8 and 0x7f1101b9, because the pad_ prefix sorts later.
   * Code choosing between the two sets must refer to each field by name.
   */
  public static final int catch_error_tip_dev_log_size = 0x7f110034;
  public static final int catch_error_tip_dev_storage = 0x7f110035;
  public static final int catch_error_tip_user_log_size = 0x7f110036;
  public static final int catch_error_tip_user_storage = 0x7f110037;
  public static final int character_counter_content_description = 0x7f110038;
  public static final int character_counter_overflowed_content_description = 0x7f110039;
  public static final int character_counter_pattern = 0x7f11003a;
  public static final int chip_text = 0x7f11003b;
  public static final int clear_text_end_icon_content_description = 0x7f11003c;
  public static final int cloud_upload_wlan_interrupt = 0x7f11003d;
  public static final int commit_fail_network = 0x7f11003e;
  public static final int commit_fail_other = 0x7f11003f;
  public static final int commit_fail_server = 0x7f110040;
  public static final int committing_feedback_notice = 0x7f110041;
  public static final int copy = 0x7f110042;
  /**
   * The coui_ entries span 0x7f110043 to 0x7f1100ae, 108 IDs, and they keep the same character
   * order inside the group. That is why coui_keyboard_view_* comes before coui_keyboardview_*: an
   * underscore sorts before the letter v.
   */
  public static final int coui_allow_text = 0x7f110043;
  public static final int coui_day = 0x7f110044;
  public static final int coui_hour = 0x7f110045;
  public static final int coui_hour_abbreviation = 0x7f110046;
  public static final int coui_install_download_progress_textview = 0x7f110047;
  public static final int coui_install_load_progress_apostrophe = 0x7f110048;
  public static final int coui_keyboard_view_access_close_button = 0x7f110049;
  public static final int coui_keyboard_view_access_detail_button = 0x7f11004a;
  public static final int coui_keyboard_view_keycode_low_shift = 0x7f11004b;
  public static final int coui_keyboard_view_top_text = 0x7f11004c;
  public static final int coui_keyboardview_keycode_accentedsymbol = 0x7f11004d;
  public static final int coui_keyboardview_keycode_andsymbol = 0x7f11004e;
  public static final int coui_keyboardview_keycode_apostrophe = 0x7f11004f;
  public static final int coui_keyboardview_keycode_asterisk = 0x7f110050;
  public static final int coui_keyboardview_keycode_atsymbol = 0x7f110051;
  public static final int coui_keyboardview_keycode_backslash = 0x7f110052;
  public static final int coui_keyboardview_keycode_capslock = 0x7f110053;
  public static final int coui_keyboardview_keycode_caret = 0x7f110054;
  public static final int coui_keyboardview_keycode_cents = 0x7f110055;
  public static final int coui_keyboardview_keycode_chapter = 0x7f110056;
  public static final int coui_keyboardview_keycode_colon = 0x7f110057;
  public static final int coui_keyboardview_keycode_comma = 0x7f110058;
  public static final int coui_keyboardview_keycode_dash = 0x7f110059;
  public static final int coui_keyboardview_keycode_dollar = 0x7f11005a;
  /**
   * Digit keys are not contiguous. eight is 0x7f11005b, five 0x7f110060, four 0x7f110061, nine
   * 0x7f110070, one 0x7f110072, seven 0x7f110084, six 0x7f110086, three 0x7f11008b, two 0x7f11008c
   * and zero 0x7f110091. Going from a digit to its label therefore needs an explicit table of
   * these constants, not an offset from one of them.
   */
  public static final int coui_keyboardview_keycode_eight = 0x7f11005b;
  public static final int coui_keyboardview_keycode_ellipsis = 0x7f11005c;
  public static final int coui_keyboardview_keycode_equal = 0x7f11005d;
  public static final int coui_keyboardview_keycode_euro = 0x7f11005e;
  public static final int coui_keyboardview_keycode_exclamation = 0x7f11005f;
  public static final int coui_keyboardview_keycode_five = 0x7f110060;
  public static final int coui_keyboardview_keycode_four = 0x7f110061;
  public static final int coui_keyboardview_keycode_greater = 0x7f110062;
  public static final int coui_keyboardview_keycode_initialcapitalization = 0x7f110063;
  public static final int coui_keyboardview_keycode_intervalnumber = 0x7f110064;
  public static final int coui_keyboardview_keycode_koreanwon = 0x7f110065;
  public static final int coui_keyboardview_keycode_leftbrace = 0x7f110066;
  public static final int coui_keyboardview_keycode_leftdoublequote = 0x7f110067;
  public static final int coui_keyboardview_keycode_leftdoubletitle = 0x7f110068;
  public static final int coui_keyboardview_keycode_leftparenthesis = 0x7f110069;
  public static final int coui_keyboardview_keycode_leftsinglequote = 0x7f11006a;
  public static final int coui_keyboardview_keycode_leftsquarebracket = 0x7f11006b;
  public static final int coui_keyboardview_keycode_lessthan = 0x7f11006c;
  public static final int coui_keyboardview_keycode_letters = 0x7f11006d;
  public static final int coui_keyboardview_keycode_minus = 0x7f11006e;
  public static final int coui_keyboardview_keycode_moresymbols = 0x7f11006f;
  public static final int coui_keyboardview_keycode_nine = 0x7f110070;
  public static final int coui_keyboardview_keycode_number = 0x7f110071;
  public static final int coui_keyboardview_keycode_one = 0x7f110072;
  public static final int coui_keyboardview_keycode_percentage = 0x7f110073;
  public static final int coui_keyboardview_keycode_philippinepeso = 0x7f110074;
  public static final int coui_keyboardview_keycode_plus = 0x7f110075;
  public static final int coui_keyboardview_keycode_poundsterling = 0x7f110076;
  public static final int coui_keyboardview_keycode_punctuation = 0x7f110077;
  public static final int coui_keyboardview_keycode_question = 0x7f110078;
  public static final int coui_keyboardview_keycode_quotation = 0x7f110079;
  public static final int coui_keyboardview_keycode_renminbi = 0x7f11007a;
  public static final int coui_keyboardview_keycode_reverseexclamation = 0x7f11007b;
  public static final int coui_keyboardview_keycode_reversequestion = 0x7f11007c;
  public static final int coui_keyboardview_keycode_rightbrace = 0x7f11007d;
  public static final int coui_keyboardview_keycode_rightdoublequote = 0x7f11007e;
  public static final int coui_keyboardview_keycode_rightdoubletitle = 0x7f11007f;
  public static final int coui_keyboardview_keycode_rightparenthesis = 0x7f110080;
  public static final int coui_keyboardview_keycode_rightsinglequote = 0x7f110081;
  public static final int coui_keyboardview_keycode_rightsquarebracket = 0x7f110082;
  public static final int coui_keyboardview_keycode_semicolon = 0x7f110083;
  public static final int coui_keyboardview_keycode_seven = 0x7f110084;
  public static final int coui_keyboardview_keycode_shift_to_uppercase = 0x7f110085;
  public static final int coui_keyboardview_keycode_six = 0x7f110086;
  public static final int coui_keyboardview_keycode_slash = 0x7f110087;
  public static final int coui_keyboardview_keycode_space = 0x7f110088;
  public static final int coui_keyboardview_keycode_symbol = 0x7f110089;
  public static final int coui_keyboardview_keycode_thousandminutes = 0x7f11008a;
  public static final int coui_keyboardview_keycode_three = 0x7f11008b;
  public static final int coui_keyboardview_keycode_two = 0x7f11008c;
  public static final int coui_keyboardview_keycode_underline = 0x7f11008d;
  public static final int coui_keyboardview_keycode_verticalline = 0x7f11008e;
  public static final int coui_keyboardview_keycode_wavenumber = 0x7f11008f;
  public static final int coui_keyboardview_keycode_well = 0x7f110090;
  public static final int coui_keyboardview_keycode_zero = 0x7f110091;
  /**
   * Each _dark entry follows its base name directly because the suffix only extends that name. For
   * example, coui_loading_rotating_json is 0x7f110092 and its _dark twin is 0x7f110093. Choosing
   * between the two means naming one constant or the other, since no field encodes the pairing.
   */
  public static final int coui_loading_rotating_json = 0x7f110092;
  public static final int coui_loading_rotating_json_dark = 0x7f110093;
  public static final int coui_loading_view_access_string = 0x7f110094;
  public static final int coui_lottie_loading_large_json = 0x7f110095;
  public static final int coui_lottie_loading_large_json_dark = 0x7f110096;
  public static final int coui_lottie_loading_small_json = 0x7f110097;
  public static final int coui_lottie_loading_small_json_dark = 0x7f110098;
  /**
   * coui_day, coui_hour, coui_minute, coui_month and coui_year are spread over 0x7f110044,
   * 0x7f110045, 0x7f11009a, 0x7f11009c and 0x7f1100ae, with unrelated coui_ entries between them.
   * A loop over time units cannot step from one of these values to the next.
   */
  public static final int coui_lunar_leap_string = 0x7f110099;
  public static final int coui_minute = 0x7f11009a;
  public static final int coui_minute_abbreviation = 0x7f11009b;
  public static final int coui_month = 0x7f11009c;
  public static final int coui_number_keyboard_delete = 0x7f11009d;
  public static final int coui_numeric_keyboard_sure = 0x7f11009e;
  public static final int coui_password_keyboard_label_symbol_ok = 0x7f11009f;
  public static final int coui_reject_text = 0x7f1100a0;
  public static final int coui_search_view_cancel = 0x7f1100a1;
  public static final int coui_search_view_text = 0x7f1100a2;
  public static final int coui_security_alertdailog_privacy = 0x7f1100a3;
  public static final int coui_security_alertdailog_statement = 0x7f1100a4;
  public static final int coui_security_alertdialog_checkbox_msg = 0x7f1100a5;
  public static final int coui_simple_lock_access_description = 0x7f1100a6;
  public static final int coui_slide_delete = 0x7f1100a7;
  /**
   * coui_time_picker_am, _day, _pm and _today take 0x7f1100a8 to 0x7f1100ab in name order. As a
   * result am and pm are not adjacent, and day falls between them.
   */
  public static final int coui_time_picker_am = 0x7f1100a8;
  public static final int coui_time_picker_day = 0x7f1100a9;
  public static final int coui_time_picker_pm = 0x7f1100aa;
  public static final int coui_time_picker_today = 0x7f1100ab;
  public static final int coui_tool_tips_delete_icon_description = 0x7f1100ac;
  public static final int coui_touchsearch_dot = 0x7f1100ad;
  public static final int coui_year = 0x7f1100ae;
  /**
   * After the coui_ run, the table goes back to unprefixed names in the same order. dialog_cancel
   * at 0x7f1100b0 and dialog_ok at 0x7f1100b1 are separate from cancel at 0x7f110033 and sure at
   * 0x7f1101e9, and each of the four is its own resource.
   */
  public static final int dep_setting = 0x7f1100af;
  public static final int dialog_cancel = 0x7f1100b0;
  public static final int dialog_ok = 0x7f1100b1;
  public static final int dump_reboot_toast = 0x7f1100b2;
  public static final int error_icon_content_description = 0x7f1100b3;
  public static final int exit_app_notice = 0x7f1100b4;
  public static final int expand_button_title = 0x7f1100b5;
  public static final int exposed_dropdown_menu_content_description = 0x7f1100b6;
  public static final int fab_transformation_scrim_behavior = 0x7f1100b7;
  public static final int fab_transformation_sheet_behavior = 0x7f1100b8;
  public static final int fast_scroller_dots = 0x7f1100b9;
  /**
   * The feedback_ run covers 0x7f1100ba to 0x7f1100f3, 58 IDs. feedback_commit_annex_over_size and
   * feedback_commit_annex_over_size1 differ only by a trailing digit and sit at 0x7f1100bf and
   * 0x7f1100c0, because a name that is a prefix of another sorts first.
   */
  public static final int feedback_auto_catch_option = 0x7f1100ba;
  public static final int feedback_choose_wrong_type = 0x7f1100bb;
  public static final int feedback_commit_add_annex = 0x7f1100bc;
  public static final int feedback_commit_add_image = 0x7f1100bd;
  public static final int feedback_commit_add_recent_time = 0x7f1100be;
  public static final int feedback_commit_annex_over_size = 0x7f1100bf;
  public static final int feedback_commit_annex_over_size1 = 0x7f1100c0;
  public static final int feedback_commit_auto_recovery = 0x7f1100c1;
  public static final int feedback_commit_by_myself = 0x7f1100c2;
  public static final int feedback_commit_by_myself_colon = 0x7f1100c3;
  public static final int feedback_commit_cant_recovery = 0x7f1100c4;
  public static final int feedback_commit_content_empty = 0x7f1100c5;
  public static final int feedback_commit_content_hint = 0x7f1100c6;
  public static final int feedback_commit_continue_pos = 0x7f1100c7;
  public static final int feedback_commit_every_time = 0x7f1100c8;
  public static final int feedback_commit_file_already_exit = 0x7f1100c9;
  public static final int feedback_commit_give_up_pos = 0x7f1100ca;
  public static final int feedback_commit_images = 0x7f1100cb;
  /**
   * feedback_commit_loading and its _v2 form a pair of independent IDs one apart, and so do
   * feedback_commit_probability and its _v2. A _v2 suffix means nothing to this class, and each
   * name stands on its own.
   */
  public static final int feedback_commit_loading = 0x7f1100cc;
  public static final int feedback_commit_loading_v2 = 0x7f1100cd;
  public static final int feedback_commit_media_over_size = 0x7f1100ce;
  public static final int feedback_commit_network_continue = 0x7f1100cf;
  public static final int feedback_commit_network_title = 0x7f1100d0;
  public static final int feedback_commit_network_wlan = 0x7f1100d1;
  public static final int feedback_commit_often = 0x7f1100d2;
  public static final int feedback_commit_only_this_time = 0x7f1100d3;
  public static final int feedback_commit_over_input_size = 0x7f1100d4;
  public static final int feedback_commit_photograph = 0x7f1100d5;
  public static final int feedback_commit_probability = 0x7f1100d6;
  public static final int feedback_commit_probability_v2 = 0x7f1100d7;
  public static final int feedback_commit_recovery = 0x7f1100d8;
  public static final int feedback_commit_reserve_wlan = 0x7f1100d9;
  public static final int feedback_commit_success = 0x7f1100da;
  public static final int feedback_commit_times = 0x7f1100db;
  public static final int feedback_commit_video_over_size = 0x7f1100dc;
  public static final int feedback_commit_wait = 0x7f1100dd;
  public static final int feedback_commit_wait_wifi_auto_submit = 0x7f1100de;
  public static final int feedback_commit_waiting = 0x7f1100df;
  public static final int feedback_commiting = 0x7f1100e0;
  public static final int feedback_detail_cancel_submit = 0x7f1100e1;
  public static final int feedback_detail_exit = 0x7f1100e2;
  public static final int feedback_detail_exit_tip = 0x7f1100e3;
  public static final int feedback_detail_file_not_exit = 0x7f1100e4;
  public static final int feedback_detail_log_handle_logding = 0x7f1100e5;
  public static final int feedback_detail_look = 0x7f1100e6;
  public static final int feedback_detail_submit_canceled = 0x7f1100e7;
  public static final int feedback_draft_dialog_abandon = 0x7f1100e8;
  public static final int feedback_draft_dialog_continue = 0x7f1100e9;
  public static final int feedback_draft_dialog_title = 0x7f1100ea;
  public static final int feedback_finger_option = 0x7f1100eb;
  public static final int feedback_finger_tips = 0x7f1100ec;
  public static final int feedback_log = 0x7f1100ed;
  public static final int feedback_opinion = 0x7f1100ee;
  public static final int feedback_opinion_add_images = 0x7f1100ef;
  /**
   * The permission entries come as title and description pairs for camera and storage. Name order
   * puts description before title: feedback_permission_camera_description is 0x7f1100f0 and
   * feedback_permission_camera_title is 0x7f1100f1.
   */
  public static final int feedback_permission_camera_description = 0x7f1100f0;
  public static final int feedback_permission_camera_title = 0x7f1100f1;
  public static final int feedback_permission_storage_description = 0x7f1100f2;
  public static final int feedback_permission_storage_title = 0x7f1100f3;
  public static final int game_category = 0x7f1100f4;
  /**
   * The capital B in gigaByteSpeed places it at 0x7f1100f5, just ahead of gigabyteShort at
   * 0x7f1100f6, because uppercase letters have lower character codes. The same rule puts
   * kiloByteSpeed, megaByteSpeed, petaByteSpeed and teraByteSpeed directly before their lowercase
   * partners.
   */
  public static final int gigaByteSpeed = 0x7f1100f5;
  public static final int gigabyteShort = 0x7f1100f6;
  public static final int guide_behavior = 0x7f1100f7;
  public static final int hide_bottom_view_on_scroll_behavior = 0x7f1100f8;
  public static final int icon_content_description = 0x7f1100f9;
  public static final int ime_action_done = 0x7f1100fa;
  public static final int input_only_number = 0x7f1100fb;
  /**
   * The keyboardview_keycode_* names without the coui_ prefix are a separate set of seven IDs,
   * 0x7f1100fc to 0x7f110102. Their values do not overlap with the coui_keyboardview_keycode_*
   * entries above.
   */
  public static final int keyboardview_keycode_alt = 0x7f1100fc;
  public static final int keyboardview_keycode_cancel = 0x7f1100fd;
  public static final int keyboardview_keycode_delete = 0x7f1100fe;
  public static final int keyboardview_keycode_done = 0x7f1100ff;
  public static final int keyboardview_keycode_enter = 0x7f110100;
  public static final int keyboardview_keycode_mode_change = 0x7f110101;
  public static final int keyboardview_keycode_shift = 0x7f110102;
  public static final int kiloByteSpeed = 0x7f110103;
  public static final int kilobyteShort = 0x7f110104;
  public static final int limited_text = 0x7f110105;
  public static final int loading_button_dots = 0x7f110106;
  public static final int lockscreen_access_pattern_area = 0x7f110107;
  public static final int lockscreen_access_pattern_cell_added_verbose = 0x7f110108;
  public static final int lockscreen_access_pattern_cleared = 0x7f110109;
  public static final int lockscreen_access_pattern_detected = 0x7f11010a;
  public static final int lockscreen_access_pattern_start = 0x7f11010b;
  /**
   * log_ is the largest single-prefix run in the table, 127 IDs from 0x7f11010c to 0x7f11018a.
   * Entries such as log_gallery_package_name and log_filemanger_package_name are string resources
   * like the rest. This class gives them the same int type and records nothing about their
   * content.
   */
  public static final int log_base_gallery_package_name = 0x7f11010c;
  public static final int log_file_exist = 0x7f11010d;
  public static final int log_file_name_illegal_input_char = 0x7f11010e;
  public static final int log_filemanger_package_name = 0x7f11010f;
  public static final int log_gallery_package_name = 0x7f110110;
  public static final int log_input_over_upper_limit = 0x7f110111;
  public static final int log_is_being_processed_commit_later = 0x7f110112;
  public static final int log_item_call_network = 0x7f110113;
  public static final int log_item_camera_af = 0x7f110114;
  public static final int log_item_camera_color_distortion = 0x7f110115;
  public static final int log_item_camera_default = 0x7f110116;
  public static final int log_item_camera_facebeauty = 0x7f110117;
  public static final int log_item_camera_function = 0x7f110118;
  public static final int log_item_camera_image_distortion = 0x7f110119;
  public static final int log_item_camera_noise = 0x7f11011a;
  public static final int log_item_camera_performance = 0x7f11011b;
  public static final int log_item_camera_preview_exposure = 0x7f11011c;
  public static final int log_item_camera_professional_mode = 0x7f11011d;
  public static final int log_item_camera_snapshot_exposure = 0x7f11011e;
  public static final int log_item_communication_module = 0x7f11011f;
  public static final int log_item_multimedia = 0x7f110120;
  public static final int log_item_other = 0x7f110121;
  public static final int log_item_panel = 0x7f110122;
  public static final int log_item_system_performance = 0x7f110123;
  public static final int log_item_thirdpart = 0x7f110124;
  public static final int log_item_wlan = 0x7f110125;
  public static final int log_max_size_limit = 0x7f110126;
  public static final int log_panel_back_toast = 0x7f110127;
  public static final int log_panel_click_outside_view_toast = 0x7f110128;
  public static final int log_panel_pull_down_toast = 0x7f110129;
  public static final int log_rename = 0x7f11012a;
  public static final int log_rename_file_error = 0x7f11012b;
  public static final int log_requester_logkit = 0x7f11012c;
  public static final int log_requester_postmanservice = 0x7f11012d;
  public static final int log_requester_remote_diagnose = 0x7f11012e;
  /**
   * The log_scenes_* entries do not share one shape. bluetooth has a base name plus _hint,
   * _hint_v2, _tip and _tip_v2, five IDs from 0x7f11012f to 0x7f110133. camera adds _title, other
   * has _tip and _tip_v2 but no _hint, and brightness, display, fingerprint, inputmethod, problem
   * and video have only the base name. A reference to an undeclared suffix does not compile.
   */
  public static final int log_scenes_bluetooth = 0x7f11012f;
  public static final int log_scenes_bluetooth_hint = 0x7f110130;
  public static final int log_scenes_bluetooth_hint_v2 = 0x7f110131;
  public static final int log_scenes_bluetooth_tip = 0x7f110132;
  public static final int log_scenes_bluetooth_tip_v2 = 0x7f110133;
  public static final int log_scenes_brightness = 0x7f110134;
  public static final int log_scenes_call = 0x7f110135;
  public static final int log_scenes_call_hint = 0x7f110136;
  public static final int log_scenes_call_hint_v2 = 0x7f110137;
  public static final int log_scenes_call_tip = 0x7f110138;
  public static final int log_scenes_call_tip_v2 = 0x7f110139;
  public static final int log_scenes_camera = 0x7f11013a;
  public static final int log_scenes_camera_hint = 0x7f11013b;
  public static final int log_scenes_camera_hint_v2 = 0x7f11013c;
  public static final int log_scenes_camera_tip = 0x7f11013d;
  public static final int log_scenes_camera_tip_v2 = 0x7f11013e;
  public static final int log_scenes_camera_title = 0x7f11013f;
  public static final int log_scenes_charge = 0x7f110140;
  public static final int log_scenes_charge_hint = 0x7f110141;
  public static final int log_scenes_charge_hint_v2 = 0x7f110142;
  public static final int log_scenes_charge_tip = 0x7f110143;
  public static final int log_scenes_charge_tip_v2 = 0x7f110144;
  /**
   * log_scenes_common_hint and its _v2 sit between charge and display purely by name order. In
   * this class they belong to no single scene.
   */
  public static final int log_scenes_common_hint = 0x7f110145;
  public static final int log_scenes_common_hint_v2 = 0x7f110146;
  public static final int log_scenes_display = 0x7f110147;
  public static final int log_scenes_fingerprint = 0x7f110148;
  public static final int log_scenes_gps = 0x7f110149;
  public static final int log_scenes_gps_hint = 0x7f11014a;
  public static final int log_scenes_gps_hint_v2 = 0x7f11014b;
  public static final int log_scenes_gps_tip = 0x7f11014c;
  public static final int log_scenes_gps_tip_v2 = 0x7f11014d;
  public static final int log_scenes_heat = 0x7f11014e;
  public static final int log_scenes_heat_hint = 0x7f11014f;
  public static final int log_scenes_heat_hint_v2 = 0x7f110150;
  public static final int log_scenes_heat_tip = 0x7f110151;
  public static final int log_scenes_heat_tip_v2 = 0x7f110152;
  public static final int log_scenes_inputmethod = 0x7f110153;
  public static final int log_scenes_junk = 0x7f110154;
  public static final int log_scenes_junk_hint = 0x7f110155;
  public static final int log_scenes_junk_hint_v2 = 0x7f110156;
  public static final int log_scenes_junk_tip = 0x7f110157;
  public static final int log_scenes_junk_tip_v2 = 0x7f110158;
  public static final int log_scenes_media = 0x7f110159;
  public static final int log_scenes_media_hint = 0x7f11015a;
  public static final int log_scenes_media_hint_v2 = 0x7f11015b;
  public static final int log_scenes_media_tip = 0x7f11015c;
  public static final int log_scenes_media_tip_v2 = 0x7f11015d;
  public static final int log_scenes_network = 0x7f11015e;
  public static final int log_scenes_network_hint = 0x7f11015f;
  public static final int log_scenes_network_hint_v2 = 0x7f110160;
  public static final int log_scenes_network_tip = 0x7f110161;
  public static final int log_scenes_network_tip_v2 = 0x7f110162;
  public static final int log_scenes_other = 0x7f110163;
  public static final int log_scenes_other_tip = 0x7f110164;
  public static final int log_scenes_other_tip_v2 = 0x7f110165;
  public static final int log_scenes_power = 0x7f110166;
  public static final int log_scenes_power_hint = 0x7f110167;
  public static final int log_scenes_power_hint_v2 = 0x7f110168;
  public static final int log_scenes_power_tip = 0x7f110169;
  public static final int log_scenes_power_tip_v2 = 0x7f11016a;
  public static final int log_scenes_problem = 0x7f11016b;
  public static final int log_scenes_sensor = 0x7f11016c;
  public static final int log_scenes_sensor_hint = 0x7f11016d;
  public static final int log_scenes_sensor_hint_v2 = 0x7f11016e;
  public static final int log_scenes_sensor_tip = 0x7f11016f;
  public static final int log_scenes_sensor_tip_v2 = 0x7f110170;
  public static final int log_scenes_stability = 0x7f110171;
  public static final int log_scenes_stability_hint = 0x7f110172;
  public static final int log_scenes_stability_hint_v2 = 0x7f110173;
  public static final int log_scenes_stability_tip = 0x7f110174;
  public static final int log_scenes_stability_tip_v2 = 0x7f110175;
  public static final int log_scenes_thirdpart = 0x7f110176;
  public static final int log_scenes_thirdpart_hint = 0x7f110177;
  public static final int log_scenes_thirdpart_hint_v2 = 0x7f110178;
  public static final int log_scenes_thirdpart_tip = 0x7f110179;
  public static final int log_scenes_thirdpart_tip_v2 = 0x7f11017a;
  public static final int log_scenes_touch = 0x7f11017b;
  public static final int log_scenes_touch_hint = 0x7f11017c;
  public static final int log_scenes_touch_hint_v2 = 0x7f11017d;
  /**
   * log_scenes_touch_os12 sorts between log_scenes_touch_hint_v2 and log_scenes_touch_tip because
   * o comes after h and before t. That gives touch six consecutive IDs, 0x7f11017b to 0x7f110180,
   * instead of five.
   */
  public static final int log_scenes_touch_os12 = 0x7f11017e;
  public static final int log_scenes_touch_tip = 0x7f11017f;
  public static final int log_scenes_touch_tip_v2 = 0x7f110180;
  public static final int log_scenes_video = 0x7f110181;
  public static final int log_scenes_wifi = 0x7f110182;
  public static final int log_scenes_wifi_hint = 0x7f110183;
  public static final int log_scenes_wifi_hint_v2 = 0x7f110184;
  public static final int log_scenes_wifi_tip = 0x7f110185;
  public static final int log_scenes_wifi_tip_v2 = 0x7f110186;
  /**
   * log_state_finish and log_state_logging are adjacent at 0x7f110187 and 0x7f110188.
   * alwayson_log_state_logging is a differently named ID far away at 0x7f11001d.
   */
  public static final int log_state_finish = 0x7f110187;
  public static final int log_state_logging = 0x7f110188;
  public static final int log_system_trace_trigger = 0x7f110189;
  public static final int log_unsupported_input_the_char = 0x7f11018a;
  public static final int megaByteSpeed = 0x7f11018b;
  public static final int megabyteShort = 0x7f11018c;
  public static final int more_time_download = 0x7f11018d;
  public static final int most_time_download = 0x7f11018e;
  /**
   * The mtrl_ entries run from 0x7f11018f to 0x7f1101b1, 35 IDs. Picker names that share long
   * prefixes, such as the range_header and text_input groups, stay contiguous within it.
   */
  public static final int mtrl_badge_numberless_content_description = 0x7f11018f;
  public static final int mtrl_chip_close_icon_content_description = 0x7f110190;
  public static final int mtrl_exceed_max_badge_number_suffix = 0x7f110191;
  public static final int mtrl_picker_a11y_next_month = 0x7f110192;
  public static final int mtrl_picker_a11y_prev_month = 0x7f110193;
  public static final int mtrl_picker_announce_current_selection = 0x7f110194;
  public static final int mtrl_picker_cancel = 0x7f110195;
  public static final int mtrl_picker_confirm = 0x7f110196;
  public static final int mtrl_picker_date_header_selected = 0x7f110197;
  public static final int mtrl_picker_date_header_title = 0x7f110198;
  public static final int mtrl_picker_date_header_unselected = 0x7f110199;
  public static final int mtrl_picker_day_of_week_column_header = 0x7f11019a;
  public static final int mtrl_picker_invalid_format = 0x7f11019b;
  public static final int mtrl_picker_invalid_format_example = 0x7f11019c;
  public static final int mtrl_picker_invalid_format_use = 0x7f11019d;
  public static final int mtrl_picker_invalid_range = 0x7f11019e;
  public static final int mtrl_picker_navigate_to_year_description = 0x7f11019f;
  public static final int mtrl_picker_out_of_range = 0x7f1101a0;
  public static final int mtrl_picker_range_header_only_end_selected = 0x7f1101a1;
  public static final int mtrl_picker_range_header_only_start_selected = 0x7f1101a2;
  public static final int mtrl_picker_range_header_selected = 0x7f1101a3;
  public static final int mtrl_picker_range_header_title = 0x7f1101a4;
  public static final int mtrl_picker_range_header_unselected = 0x7f1101a5;
  public static final int mtrl_picker_save = 0x7f1101a6;
  public static final int mtrl_picker_text_input_date_hint = 0x7f1101a7;
  public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f1101a8;
  public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f1101a9;
  public static final int mtrl_picker_text_input_day_abbr = 0x7f1101aa;
  public static final int mtrl_picker_text_input_month_abbr = 0x7f1101ab;
  public static final int mtrl_picker_text_input_year_abbr = 0x7f1101ac;
  public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f1101ad;
  public static final int mtrl_picker_toggle_to_day_selection = 0x7f1101ae;
  public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f1101af;
  public static final int mtrl_picker_toggle_to_year_selection = 0x7f1101b0;
  public static final int mtrl_slider_range_content_description = 0x7f1101b1;
  public static final int no_enough_space = 0x7f1101b2;
  public static final int not_reboot = 0x7f1101b3;
  public static final int not_set = 0x7f1101b4;
  public static final int other_setting = 0x7f1101b5;
  public static final int over_threshold_dialog = 0x7f1101b6;
  public static final int over_threshold_dialog_title = 0x7f1101b7;
  public static final int pad_catch_error_tip_dev_storage = 0x7f1101b8;
  public static final int pad_catch_error_tip_user_storage = 0x7f1101b9;
  public static final int pad_reboot_tip_v2 = 0x7f1101ba;
  public static final int pad_setting_dev_export_log_summary = 0x7f1101bb;
  /**
   * pad_user_agreement_0 at 0x7f1101bc and user_agreement_0 at 0x7f1101f3 have unrelated numbers.
   * The pad_ prefix moves an entry into the p region of the table; pad_reboot_tip_v2 at 0x7f1101ba
   * and reboot_tip_v2 at 0x7f1101cc are another example. Choosing between the two forms means
   * naming both constants.
   */
  public static final int pad_user_agreement_0 = 0x7f1101bc;
  public static final int password_keyboard_label_alpha_key = 0x7f1101bd;
  public static final int password_toggle_content_description = 0x7f1101be;
  public static final int path_password_eye = 0x7f1101bf;
  public static final int path_password_eye_mask_strike_through = 0x7f1101c0;
  public static final int path_password_eye_mask_visible = 0x7f1101c1;
  public static final int path_password_strike_through = 0x7f1101c2;
  public static final int permission_alert_negative_text = 0x7f1101c3;
  public static final int permission_key = 0x7f1101c4;
  public static final int petaByteSpeed = 0x7f1101c5;
  public static final int petabyteShort = 0x7f1101c6;
  public static final int phone_root_storage = 0x7f1101c7;
  public static final int picker_talkback_tip = 0x7f1101c8;
  public static final int preference_copied = 0x7f1101c9;
  public static final int reboot = 0x7f1101ca;
  /**
   * reboot, reboot_tip and reboot_tip_v2 are 0x7f1101ca to 0x7f1101cc. not_reboot starts with n
   * and so sits back at 0x7f1101b3.
   */
  public static final int reboot_tip = 0x7f1101cb;
  public static final int reboot_tip_v2 = 0x7f1101cc;
  public static final int red_dot_description = 0x7f1101cd;
  public static final int refuse_and_no_ask = 0x7f1101ce;
  public static final int screenrecord_notification_tip = 0x7f1101cf;
  public static final int search_menu_title = 0x7f1101d0;
  /**
   * setting_dev_export_log and its _failed, _success and _summary variants take 0x7f1101d1 to
   * 0x7f1101d4. pad_setting_dev_export_log_summary is the separate ID 0x7f1101bb.
   */
  public static final int setting_dev_export_log = 0x7f1101d1;
  public static final int setting_dev_export_log_failed = 0x7f1101d2;
  public static final int setting_dev_export_log_success = 0x7f1101d3;
  public static final int setting_dev_export_log_summary = 0x7f1101d4;
  public static final int setting_dev_options = 0x7f1101d5;
  public static final int setting_feedback_logkit_logs = 0x7f1101d6;
  public static final int status_bar_notification_info_overflow = 0x7f1101d7;
  public static final int submit_fialed = 0x7f1101d8;
  public static final int suggest = 0x7f1101d9;
  public static final int suggest_v2 = 0x7f1101da;
  public static final int suggest_v3 = 0x7f1101db;
  public static final int summary_collapsed_preference_list = 0x7f1101dc;
  /**
   * Number words sort by spelling, so the order is eight, five, four, seven, six, three, two, from
   * 0x7f1101dd to 0x7f1101e3. summary_log_item_two has the highest value. Code that counts from
   * one of these by adding an offset gets the wrong item: for example, summary_log_item_two plus
   * one is 0x7f1101e4, support_abc_searchview_description_clear.
   */
  public static final int summary_log_item_eight = 0x7f1101dd;
  public static final int summary_log_item_five = 0x7f1101de;
  public static final int summary_log_item_four = 0x7f1101df;
  public static final int summary_log_item_seven = 0x7f1101e0;
  public static final int summary_log_item_six = 0x7f1101e1;
  public static final int summary_log_item_three = 0x7f1101e2;
  public static final int summary_log_item_two = 0x7f1101e3;
  /**
   * support_abc_* repeats five abc_ names with a support_ prefix and gets new IDs, 0x7f1101e4 to
   * 0x7f1101e8. For example, support_abc_searchview_description_clear and
   * abc_searchview_description_clear at 0x7f110013 are different resources even though the suffix
   * is the same.
   */
  public static final int support_abc_searchview_description_clear = 0x7f1101e4;
  public static final int support_abc_searchview_description_search = 0x7f1101e5;
  public static final int support_abc_searchview_description_submit = 0x7f1101e6;
  public static final int support_abc_searchview_description_voice = 0x7f1101e7;
  public static final int support_abc_toolbar_collapse_description = 0x7f1101e8;
  public static final int sure = 0x7f1101e9;
  /**
   * switch_loading, switch_off and switch_on are adjacent in name order, so off comes before on,
   * at 0x7f1101eb and 0x7f1101ec. v7_preference_off and v7_preference_on, at 0x7f110200 and
   * 0x7f110201, are a separate pair.
   */
  public static final int switch_loading = 0x7f1101ea;
  public static final int switch_off = 0x7f1101eb;
  public static final int switch_on = 0x7f1101ec;
  public static final int teraByteSpeed = 0x7f1101ed;
  public static final int terabyteShort = 0x7f1101ee;
  public static final int update_log_name = 0x7f1101ef;
  public static final int update_log_name_hint = 0x7f1101f0;
  public static final int upload_game_log = 0x7f1101f1;
  public static final int upload_game_log_hint = 0x7f1101f2;
  /**
   * Numbered names do not map to offsets. user_agreement_0 is 0x7f1101f3, but the _v2 and _v3
   * variants are interleaved, so user_agreement_2 is 0x7f1101f7, four above user_agreement_0
   * rather than two. user_agreement_3 is 0x7f1101f9 and user_agreement_4 is 0x7f1101fb.
   */
  public static final int user_agreement_0 = 0x7f1101f3;
  public static final int user_agreement_1 = 0x7f1101f4;
  public static final int user_agreement_1_v2 = 0x7f1101f5;
  public static final int user_agreement_1_v3 = 0x7f1101f6;
  public static final int user_agreement_2 = 0x7f1101f7;
  public static final int user_agreement_2_v2 = 0x7f1101f8;
  public static final int user_agreement_3 = 0x7f1101f9;
  public static final int user_agreement_3_v2 = 0x7f1101fa;
  public static final int user_agreement_4 = 0x7f1101fb;
  public static final int user_agreement_title = 0x7f1101fc;
  public static final int user_notice_link_privacy = 0x7f1101fd;
  public static final int user_notice_msg = 0x7f1101fe;
  public static final int user_notice_title = 0x7f1101ff;
  public static final int v7_preference_off = 0x7f110200;
  public static final int v7_preference_on = 0x7f110201;
  /**
   * yesterDay sorts before ymdw because e comes before m. ymdw, ymdwhm and ymdwshm close the table
   * at 0x7f110203, 0x7f110204 and 0x7f110205, with h placing ymdwhm ahead of ymdwshm.
   */
  public static final int yesterDay = 0x7f110202;
  public static final int ymdw = 0x7f110203;
  public static final int ymdwhm = 0x7f110204;
  public static final int ymdwshm = 0x7f110205;

  /**
   * Every member is static, so an instance would hold nothing. The private constructor prevents
   * instantiation, and with the class also final, the constants are the only usable part.
   */
  private R$string() {}
}
