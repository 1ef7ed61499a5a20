/*
 * Holds one public int constant per drawable name, used as Android resource identifiers in the
 * usual R class style, with no state and no methods. Every field is a compile-time constant, so
 * javac copies each value into every class that reads it. A class compiled against other values
 * keeps them until it is rebuilt. The values rise down the file but skip a few numbers, so no ID
 * should be worked out from a neighbour by adding or subtracting.
 */
package coui.support.appcompat;

/**
 * Final, holding only static members and a private constructor, the type works purely as a
 * namespace: nothing can subclass it or hold an instance, and every field is read through the
 * class name.
 */
public final class R$drawable {
  /**
   * Each field is public static final with a literal initializer, which makes it a constant
   * variable. Its value is inlined wherever it is used, and it can serve as a switch case label.
   * Every value here is below Integer.MAX_VALUE (2147483647), so all are positive; for example,
   * 2131231081 leaves a margin of 16252566.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131231081;
  
  public static final int abc_action_bar_item_background_material = 2131231082;
  
  public static final int abc_btn_borderless_material = 2131231083;
  
  public static final int abc_btn_check_material = 2131231084;
  
  public static final int abc_btn_check_material_anim = 2131231085;
  
  /**
   * The _000 and _015 forms and the plain and _anim forms of this name are separate constants with
   * their own values. Nothing in this class links a base name to its suffixed variants.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131231086;
  
  public static final int abc_btn_check_to_on_mtrl_015 = 2131231087;
  
  public static final int abc_btn_colored_material = 2131231088;
  
  public static final int abc_btn_default_mtrl_shape = 2131231089;
  
  public static final int abc_btn_radio_material = 2131231090;
  
  public static final int abc_btn_radio_material_anim = 2131231091;
  
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131231092;
  
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131231093;
  
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131231094;
  
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131231095;
  
  public static final int abc_cab_background_internal_bg = 2131231096;
  
  public static final int abc_cab_background_top_material = 2131231097;
  
  public static final int abc_cab_background_top_mtrl_alpha = 2131231098;
  
  public static final int abc_control_background_material = 2131231099;
  
  public static final int abc_dialog_material_background = 2131231100;
  
  public static final int abc_edit_text_material = 2131231101;
  
  public static final int abc_ic_ab_back_material = 2131231102;
  
  public static final int abc_ic_arrow_drop_right_black_24dp = 2131231103;
  
  public static final int abc_ic_clear_material = 2131231104;
  
  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131231105;
  
  public static final int abc_ic_go_search_api_material = 2131231106;
  
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131231107;
  
  public static final int abc_ic_menu_cut_mtrl_alpha = 2131231108;
  
  public static final int abc_ic_menu_overflow_material = 2131231109;
  
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131231110;
  
  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131231111;
  
  public static final int abc_ic_menu_share_mtrl_alpha = 2131231112;
  
  public static final int abc_ic_search_api_material = 2131231113;
  
  public static final int abc_ic_star_black_16dp = 2131231114;
  
  public static final int abc_ic_star_black_36dp = 2131231115;
  
  public static final int abc_ic_star_black_48dp = 2131231116;
  
  public static final int abc_ic_star_half_black_16dp = 2131231117;
  
  public static final int abc_ic_star_half_black_36dp = 2131231118;
  
  public static final int abc_ic_star_half_black_48dp = 2131231119;
  
  public static final int abc_ic_voice_search_api_material = 2131231120;
  
  public static final int abc_item_background_holo_dark = 2131231121;
  
  public static final int abc_item_background_holo_light = 2131231122;
  
  public static final int abc_list_divider_material = 2131231123;
  
  public static final int abc_list_divider_mtrl_alpha = 2131231124;
  
  public static final int abc_list_focused_holo = 2131231125;
  
  public static final int abc_list_longpressed_holo = 2131231126;
  
  public static final int abc_list_pressed_holo_dark = 2131231127;
  
  public static final int abc_list_pressed_holo_light = 2131231128;
  
  public static final int abc_list_selector_background_transition_holo_dark = 2131231129;
  
  public static final int abc_list_selector_background_transition_holo_light = 2131231130;
  
  public static final int abc_list_selector_disabled_holo_dark = 2131231131;
  
  public static final int abc_list_selector_disabled_holo_light = 2131231132;
  
  public static final int abc_list_selector_holo_dark = 2131231133;
  
  public static final int abc_list_selector_holo_light = 2131231134;
  
  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131231135;
  
  public static final int abc_popup_background_mtrl_mult = 2131231136;
  
  public static final int abc_ratingbar_indicator_material = 2131231137;
  
  public static final int abc_ratingbar_material = 2131231138;
  
  public static final int abc_ratingbar_small_material = 2131231139;
  
  public static final int abc_scrubber_control_off_mtrl_alpha = 2131231140;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131231141;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131231142;
  
  public static final int abc_scrubber_primary_mtrl_alpha = 2131231143;
  
  public static final int abc_scrubber_track_mtrl_alpha = 2131231144;
  
  public static final int abc_seekbar_thumb_material = 2131231145;
  
  public static final int abc_seekbar_tick_mark_material = 2131231146;
  
  public static final int abc_seekbar_track_material = 2131231147;
  
  public static final int abc_spinner_mtrl_am_alpha = 2131231148;
  
  public static final int abc_spinner_textfield_background_material = 2131231149;
  
  public static final int abc_switch_thumb_material = 2131231150;
  
  public static final int abc_switch_track_mtrl_alpha = 2131231151;
  
  public static final int abc_tab_indicator_material = 2131231152;
  
  public static final int abc_tab_indicator_mtrl_alpha = 2131231153;
  
  public static final int abc_text_cursor_material = 2131231154;
  
  public static final int abc_text_select_handle_left_mtrl_dark = 2131231155;
  
  public static final int abc_text_select_handle_left_mtrl_light = 2131231156;
  
  public static final int abc_text_select_handle_middle_mtrl_dark = 2131231157;
  
  public static final int abc_text_select_handle_middle_mtrl_light = 2131231158;
  
  public static final int abc_text_select_handle_right_mtrl_dark = 2131231159;
  
  public static final int abc_text_select_handle_right_mtrl_light = 2131231160;
  
  public static final int abc_textfield_activated_mtrl_alpha = 2131231161;
  
  public static final int abc_textfield_default_mtrl_alpha = 2131231162;
  
  public static final int abc_textfield_search_activated_mtrl_alpha = 2131231163;
  
  public static final int abc_textfield_search_default_mtrl_alpha = 2131231164;
  
  public static final int abc_textfield_search_material = 2131231165;
  
  /**
   * The abc_ block ends here at 2131231166. It holds 86 constants across the 86 numbers from
   * 2131231081, so it has no gaps.
   */
  public static final int abc_vector_test = 2131231166;
  
  public static final int avd_hide_password = 2131231167;
  
  public static final int avd_show_password = 2131231168;
  
  public static final int btn_checkbox_checked_mtrl = 2131231169;
  
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231170;
  
  public static final int btn_checkbox_unchecked_mtrl = 2131231171;
  
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231172;
  
  public static final int btn_radio_off_mtrl = 2131231173;
  
  public static final int btn_radio_off_to_on_mtrl_animation = 2131231174;
  
  public static final int btn_radio_on_mtrl = 2131231175;
  
  public static final int btn_radio_on_to_off_mtrl_animation = 2131231176;
  
  /**
   * The coui_ names run from here to 2131231486: 310 constants filling the 310 numbers from
   * 2131231177 without a gap.
   */
  public static final int coui_activity_content_foreground = 2131231177;
  
  public static final int coui_activity_title_bar = 2131231178;
  
  public static final int coui_alert_bottom_dialog_corner_button_background = 2131231179;
  
  public static final int coui_alert_dialog_button = 2131231180;
  
  public static final int coui_alert_dialog_item_background = 2131231181;
  
  public static final int coui_alertdialog_button_background = 2131231182;
  
  public static final int coui_alertdialog_button_disable = 2131231183;
  
  public static final int coui_alertdialog_button_normal = 2131231184;
  
  public static final int coui_alertdialog_button_pressed = 2131231185;
  
  public static final int coui_alertdialog_content_background = 2131231186;
  
  public static final int coui_alertdialog_content_full_background = 2131231187;
  
  public static final int coui_alertdialog_list_area = 2131231188;
  
  public static final int coui_alertdialog_title_bar = 2131231189;
  
  public static final int coui_app_expander_close = 2131231190;
  
  public static final int coui_app_expander_close_default = 2131231191;
  
  public static final int coui_app_expander_open = 2131231192;
  
  public static final int coui_app_expander_open_default = 2131231193;
  
  public static final int coui_back_arrow = 2131231194;
  
  public static final int coui_back_arrow_disabled = 2131231195;
  
  public static final int coui_back_arrow_inverse_normal = 2131231196;
  
  public static final int coui_back_arrow_inverse_pressed = 2131231197;
  
  public static final int coui_back_arrow_inverse_selector = 2131231198;
  
  public static final int coui_back_arrow_normal = 2131231199;
  
  public static final int coui_back_arrow_pressed = 2131231200;
  
  public static final int coui_bottom_alert_dialog_bg = 2131231201;
  
  public static final int coui_bottom_alert_dialog_bg_with_shadow = 2131231202;
  
  public static final int coui_bottom_tool_navigation_item_bg = 2131231203;
  
  public static final int coui_bottom_tool_navigation_item_bg_dark = 2131231204;
  
  public static final int coui_btn_check = 2131231205;
  
  public static final int coui_btn_check_mark = 2131231206;
  
  public static final int coui_btn_check_off_disabled = 2131231207;
  
  public static final int coui_btn_check_off_normal = 2131231208;
  
  public static final int coui_btn_check_on_disabled = 2131231209;
  
  public static final int coui_btn_check_on_normal = 2131231210;
  
  public static final int coui_btn_detail = 2131231211;
  
  public static final int coui_btn_dropdown = 2131231212;
  
  public static final int coui_btn_dropdown_disabled = 2131231213;
  
  public static final int coui_btn_dropdown_normal = 2131231214;
  
  public static final int coui_btn_dropdown_pressed = 2131231215;
  
  public static final int coui_btn_eye_off = 2131231216;
  
  public static final int coui_btn_eye_off_anim = 2131231217;
  
  public static final int coui_btn_eye_on = 2131231218;
  
  public static final int coui_btn_eye_on_anim = 2131231219;
  
  public static final int coui_btn_large = 2131231220;
  
  public static final int coui_btn_large_light = 2131231221;
  
  /**
   * This name and its _disabled, _focus, _normal and _pressed forms are five consecutive
   * constants, 2131231222 to 2131231226. The class does not tie them together, so any choice of
   * one of them by state is made by the code that reads them.
   */
  public static final int coui_btn_next = 2131231222;
  
  public static final int coui_btn_next_disabled = 2131231223;
  
  public static final int coui_btn_next_focus = 2131231224;
  
  public static final int coui_btn_next_normal = 2131231225;
  
  public static final int coui_btn_next_pressed = 2131231226;
  
  public static final int coui_btn_part_check_on_disabled = 2131231227;
  
  public static final int coui_btn_part_check_on_normal = 2131231228;
  
  public static final int coui_btn_radio = 2131231229;
  
  public static final int coui_btn_radio_off = 2131231230;
  
  public static final int coui_btn_radio_off_disabled = 2131231231;
  
  public static final int coui_btn_radio_off_to_on_animation = 2131231232;
  
  public static final int coui_btn_radio_on = 2131231233;
  
  public static final int coui_btn_radio_on_disabled = 2131231234;
  
  public static final int coui_btn_radio_on_to_off_animation = 2131231235;
  
  public static final int coui_btn_select = 2131231236;
  
  public static final int coui_btn_select_disable = 2131231237;
  
  public static final int coui_btn_select_normal = 2131231238;
  
  public static final int coui_btn_select_pressed = 2131231239;
  
  public static final int coui_btn_small = 2131231240;
  
  public static final int coui_btn_small_light = 2131231241;
  
  public static final int coui_btn_stress = 2131231242;
  
  public static final int coui_btn_stress_disabled = 2131231243;
  
  public static final int coui_btn_stress_normal = 2131231244;
  
  public static final int coui_btn_stress_pressed = 2131231245;
  
  public static final int coui_center_alert_dialog_bg = 2131231246;
  
  public static final int coui_center_alert_dialog_bg_with_shadow = 2131231247;
  
  public static final int coui_checkbox_part_to_selected = 2131231248;
  
  public static final int coui_checkbox_part_to_unselected = 2131231249;
  
  public static final int coui_checkbox_selected_to_part = 2131231250;
  
  public static final int coui_checkbox_selected_to_unselected = 2131231251;
  
  public static final int coui_checkbox_state = 2131231252;
  
  public static final int coui_checkbox_unselected_to_part = 2131231253;
  
  public static final int coui_checkbox_unselected_to_selected = 2131231254;
  
  public static final int coui_detail_floating_arrow_down = 2131231255;
  
  public static final int coui_detail_floating_arrow_up = 2131231256;
  
  public static final int coui_detail_floating_background = 2131231257;
  
  public static final int coui_divider_horizontal_default = 2131231258;
  
  public static final int coui_divider_horizontal_without_padding = 2131231259;
  
  public static final int coui_divider_preference_default = 2131231260;
  
  public static final int coui_divider_preference_group = 2131231261;
  
  public static final int coui_edit_text_delete_icon_normal = 2131231262;
  
  public static final int coui_edit_text_delete_icon_normal_dark = 2131231263;
  
  public static final int coui_edit_text_delete_icon_pressed = 2131231264;
  
  public static final int coui_edit_text_delete_icon_pressed_dark = 2131231265;
  
  public static final int coui_edittext_background = 2131231266;
  
  public static final int coui_edittext_default_background = 2131231267;
  
  public static final int coui_edittext_default_background_focus = 2131231268;
  
  public static final int coui_edittext_default_background_focus_tint = 2131231269;
  
  public static final int coui_edittext_default_background_normal = 2131231270;
  
  public static final int coui_edittext_password_icon = 2131231271;
  
  public static final int coui_edittext_warning_background = 2131231272;
  
  public static final int coui_edittext_warning_background_normal = 2131231273;
  
  public static final int coui_expander_group = 2131231274;
  
  public static final int coui_fast_scroller_message_background = 2131231275;
  
  public static final int coui_fast_scroller_slide_bar_background = 2131231276;
  
  public static final int coui_fast_scroller_union = 2131231277;
  
  public static final int coui_full_page_statement_privacy_icon = 2131231278;
  
  public static final int coui_grid_selector_background = 2131231279;
  
  public static final int coui_grid_selector_background_focus = 2131231280;
  
  public static final int coui_grid_selector_background_pressed = 2131231281;
  
  public static final int coui_ic_contact_picture = 2131231282;
  
  public static final int coui_icon_btn_check = 2131231283;
  
  public static final int coui_icon_btn_check_off_normal = 2131231284;
  
  public static final int coui_icon_btn_check_on_normal = 2131231285;
  
  public static final int coui_icon_btn_selected_to_unselected = 2131231286;
  
  public static final int coui_icon_btn_unselected_to_selected = 2131231287;
  
  public static final int coui_install_load_progress_circle_load = 2131231288;
  
  public static final int coui_install_load_progress_circle_pause = 2131231289;
  
  public static final int coui_install_load_progress_circle_reload = 2131231290;
  
  public static final int coui_keyboard_view_top_close = 2131231291;
  
  public static final int coui_keyboard_view_top_close_normal = 2131231292;
  
  public static final int coui_keyboard_view_top_close_pressed = 2131231293;
  
  public static final int coui_keyboard_view_top_detail = 2131231294;
  
  public static final int coui_keyboard_view_top_detail_normal = 2131231295;
  
  public static final int coui_keyboard_view_top_detail_pressed = 2131231296;
  
  /**
   * This name is spelled as shown and differs from the coui_keyboard_view_top_ names above. Code
   * using it must match this exact spelling, and a lookup under the other spelling reaches a
   * different constant.
   */
  public static final int coui_keybord_view_top_bg = 2131231297;
  
  public static final int coui_like_icon = 2131231298;
  
  public static final int coui_like_icon_normal = 2131231299;
  
  public static final int coui_like_icon_pressed = 2131231300;
  
  public static final int coui_list_preference_bg = 2131231301;
  
  public static final int coui_list_selector_background = 2131231302;
  
  public static final int coui_list_selector_background_disabled = 2131231303;
  
  public static final int coui_list_selector_background_transition = 2131231304;
  
  public static final int coui_list_statusbar_bg = 2131231305;
  
  public static final int coui_list_toolbar_bg = 2131231306;
  
  public static final int coui_lock_pattern_inner_circle = 2131231307;
  
  public static final int coui_lock_pattern_outer_circle = 2131231308;
  
  public static final int coui_menu_background = 2131231309;
  
  public static final int coui_menu_dropdown_panel = 2131231310;
  
  public static final int coui_menu_ic_cancel = 2131231311;
  
  public static final int coui_menu_ic_checkbox = 2131231312;
  
  public static final int coui_menu_ic_checkbox_selected = 2131231313;
  
  public static final int coui_menu_ic_save = 2131231314;
  
  public static final int coui_navigation_popup_bg = 2131231315;
  
  public static final int coui_number_keyboard_blur_circle = 2131231316;
  
  public static final int coui_number_keyboard_delete = 2131231317;
  
  public static final int coui_number_keyboard_normal_circle = 2131231318;
  
  public static final int coui_page_indicator_dot = 2131231319;
  
  public static final int coui_page_indicator_dot_stroke = 2131231320;
  
  public static final int coui_panel_bg_with_shadow = 2131231321;
  
  public static final int coui_panel_bg_without_shadow = 2131231322;
  
  public static final int coui_panel_drag_view = 2131231323;
  
  public static final int coui_panel_nine_patch_bg_with_shadow = 2131231324;
  
  public static final int coui_picker_full_bg = 2131231325;
  
  public static final int coui_popup_list_bottom_normal = 2131231326;
  
  public static final int coui_popup_list_bottom_pressed = 2131231327;
  
  public static final int coui_popup_list_bottom_selector = 2131231328;
  
  public static final int coui_popup_list_center_normal = 2131231329;
  
  public static final int coui_popup_list_center_pressed = 2131231330;
  
  public static final int coui_popup_list_center_selector = 2131231331;
  
  public static final int coui_popup_list_selector = 2131231332;
  
  public static final int coui_popup_list_top_normal = 2131231333;
  
  public static final int coui_popup_list_top_pressed = 2131231334;
  
  public static final int coui_popup_list_top_selector = 2131231335;
  
  public static final int coui_popup_list_window_bg = 2131231336;
  
  public static final int coui_popup_list_window_bg_dark = 2131231337;
  
  public static final int coui_preference_bg_selector = 2131231338;
  
  public static final int coui_progress_horizontal = 2131231339;
  
  public static final int coui_progress_indeterminate_horizontal = 2131231340;
  
  public static final int coui_progressbar_bg_full = 2131231341;
  
  public static final int coui_progressbar_indeterminate1 = 2131231342;
  
  public static final int coui_progressbar_indeterminate2 = 2131231343;
  
  public static final int coui_progressbar_indeterminate3 = 2131231344;
  
  public static final int coui_progressbar_progress_full = 2131231345;
  
  public static final int coui_rate_star_big_half = 2131231346;
  
  public static final int coui_rate_star_big_off = 2131231347;
  
  public static final int coui_rate_star_big_on = 2131231348;
  
  public static final int coui_rate_star_small_half = 2131231349;
  
  public static final int coui_rate_star_small_off = 2131231350;
  
  public static final int coui_rate_star_small_on = 2131231351;
  
  public static final int coui_ratingbar_drawable_big = 2131231352;
  
  public static final int coui_ratingbar_drawable_small = 2131231353;
  
  public static final int coui_recommended_last_bg = 2131231354;
  
  public static final int coui_rotate_expander = 2131231355;
  
  public static final int coui_round_image_view_shadow = 2131231356;
  
  public static final int coui_scrollbar_handle_horizontal = 2131231357;
  
  public static final int coui_scrollbar_handle_vertical = 2131231358;
  
  public static final int coui_scrollbar_handle_vertical_dark = 2131231359;
  
  public static final int coui_scrollbar_thumb = 2131231360;
  
  public static final int coui_search_clear_selector = 2131231361;
  
  public static final int coui_search_view_cursor = 2131231362;
  
  public static final int coui_search_view_icon = 2131231363;
  
  public static final int coui_searchview_cancel_button_bg = 2131231364;
  
  public static final int coui_searchview_corner_rect_bg = 2131231365;
  
  public static final int coui_searchview_edit_background = 2131231366;
  
  public static final int coui_searchview_textfield_default = 2131231367;
  
  public static final int coui_searchview_textfield_disable = 2131231368;
  
  public static final int coui_searchview_voice = 2131231369;
  
  public static final int coui_searchview_voice_normal = 2131231370;
  
  public static final int coui_searchview_voice_pressed = 2131231371;
  
  public static final int coui_security_password_bg = 2131231372;
  
  public static final int coui_security_password_bg_dark = 2131231373;
  
  public static final int coui_security_password_end_key_bg = 2131231374;
  
  public static final int coui_security_password_end_key_default = 2131231375;
  
  public static final int coui_security_password_end_key_next = 2131231376;
  
  public static final int coui_security_password_end_key_normal = 2131231377;
  
  public static final int coui_security_password_end_key_pressed = 2131231378;
  
  public static final int coui_security_password_end_key_previous = 2131231379;
  
  public static final int coui_security_password_end_key_search = 2131231380;
  
  public static final int coui_security_password_key_normal = 2131231381;
  
  public static final int coui_security_password_key_pressed = 2131231382;
  
  public static final int coui_security_password_normal_key_bg = 2131231383;
  
  public static final int coui_security_password_popup_bg = 2131231384;
  
  public static final int coui_security_password_special_item_bg = 2131231385;
  
  public static final int coui_security_password_special_item_bg_dark = 2131231386;
  
  public static final int coui_security_password_special_key_bg = 2131231387;
  
  public static final int coui_security_password_special_key_bg_dark = 2131231388;
  
  public static final int coui_security_password_special_key_normal = 2131231389;
  
  public static final int coui_security_password_special_key_normal_dark = 2131231390;
  
  public static final int coui_security_password_special_key_pressed = 2131231391;
  
  public static final int coui_security_password_symbol_key_bg = 2131231392;
  
  public static final int coui_security_password_symbol_key_normal = 2131231393;
  
  public static final int coui_security_password_symbol_key_pressed = 2131231394;
  
  public static final int coui_seek_thumb = 2131231395;
  
  public static final int coui_seek_thumb_disable = 2131231396;
  
  public static final int coui_seek_thumb_normal = 2131231397;
  
  public static final int coui_shape_btn_check = 2131231398;
  
  public static final int coui_shape_btn_check_off_disabled = 2131231399;
  
  public static final int coui_shape_btn_check_off_normal = 2131231400;
  
  public static final int coui_shape_checkbox_part_to_unselected = 2131231401;
  
  public static final int coui_shape_checkbox_selected_to_unselected = 2131231402;
  
  public static final int coui_shape_checkbox_state = 2131231403;
  
  public static final int coui_shape_checkbox_unselected_to_part = 2131231404;
  
  public static final int coui_shape_checkbox_unselected_to_selected = 2131231405;
  
  public static final int coui_simple_lock_filled_rectangle_icon = 2131231406;
  
  public static final int coui_simple_lock_outlined_rectangle_icon = 2131231407;
  
  public static final int coui_simple_lock_transparent_filled_rectangle_icon = 2131231408;
  
  public static final int coui_simple_lock_transparent_outlined_rectangle_icon = 2131231409;
  
  public static final int coui_slide_copy_background = 2131231410;
  
  public static final int coui_slide_delete_background = 2131231411;
  
  public static final int coui_slide_rename_background = 2131231412;
  
  public static final int coui_slide_view_delete = 2131231413;
  
  public static final int coui_snack_bar_background = 2131231414;
  
  public static final int coui_spinner_dropdown_background = 2131231415;
  
  public static final int coui_spinner_dropdown_background_down = 2131231416;
  
  public static final int coui_spinner_dropdown_background_up = 2131231417;
  
  public static final int coui_spinner_rotate_icon = 2131231418;
  
  public static final int coui_support_menu_item_cover = 2131231419;
  
  public static final int coui_sym_keyboard_delete = 2131231420;
  
  public static final int coui_sym_keyboard_delete_normal = 2131231421;
  
  public static final int coui_sym_keyboard_delete_pressed = 2131231422;
  
  public static final int coui_sym_keyboard_shift = 2131231423;
  
  public static final int coui_sym_keyboard_shift_locked = 2131231424;
  
  public static final int coui_sym_keyboard_shift_locked_normal = 2131231425;
  
  public static final int coui_sym_keyboard_shift_locked_pressed = 2131231426;
  
  public static final int coui_sym_keyboard_shift_normal = 2131231427;
  
  public static final int coui_sym_keyboard_shift_pressed = 2131231428;
  
  public static final int coui_sym_keyboard_shift_shifted = 2131231429;
  
  public static final int coui_sym_keyboard_shift_shifted_normal = 2131231430;
  
  public static final int coui_sym_keyboard_shift_shifted_pressed = 2131231431;
  
  public static final int coui_sym_keyboard_small_space = 2131231432;
  
  public static final int coui_sym_keyboard_small_space_normal = 2131231433;
  
  public static final int coui_sym_keyboard_small_space_pressed = 2131231434;
  
  public static final int coui_sym_keyboard_space = 2131231435;
  
  public static final int coui_sym_keyboard_space_normal = 2131231436;
  
  public static final int coui_sym_keyboard_space_pressed = 2131231437;
  
  public static final int coui_tab_navigation_view_bg = 2131231438;
  
  public static final int coui_tab_navigation_view_bg_dark = 2131231439;
  
  public static final int coui_tab_selected = 2131231440;
  
  public static final int coui_tablayout_bg = 2131231441;
  
  public static final int coui_tablayout_bg_dark = 2131231442;
  
  public static final int coui_text_cursor_default = 2131231443;
  
  public static final int coui_text_select_left_default = 2131231444;
  
  public static final int coui_text_select_left_tint = 2131231445;
  
  public static final int coui_text_select_middle_default = 2131231446;
  
  public static final int coui_text_select_middle_tint = 2131231447;
  
  public static final int coui_text_select_right_default = 2131231448;
  
  public static final int coui_text_select_right_tint = 2131231449;
  
  public static final int coui_tool_navigation_view_bg = 2131231450;
  
  public static final int coui_tool_navigation_view_bg_dark = 2131231451;
  
  public static final int coui_tool_tips_arrow_down = 2131231452;
  
  public static final int coui_tool_tips_arrow_left = 2131231453;
  
  public static final int coui_tool_tips_arrow_right = 2131231454;
  
  public static final int coui_tool_tips_arrow_up = 2131231455;
  
  public static final int coui_tool_tips_background = 2131231456;
  
  public static final int coui_tool_tips_delete_icon = 2131231457;
  
  public static final int coui_tool_tips_icon = 2131231458;
  
  public static final int coui_toolbar_menu_bg = 2131231459;
  
  public static final int coui_toolbar_menu_icon_more = 2131231460;
  
  public static final int coui_toolbar_menu_icon_more_disable = 2131231461;
  
  public static final int coui_toolbar_menu_icon_more_normal = 2131231462;
  
  public static final int coui_toolbar_menu_icon_more_pressed = 2131231463;
  
  public static final int coui_toolbar_text_menu_bg = 2131231464;
  
  public static final int coui_touch_search_popup_bg = 2131231465;
  
  public static final int coui_touchsearch_collect_normal = 2131231466;
  
  public static final int coui_touchsearch_point = 2131231467;
  
  /**
   * The _background and _bg forms of this name are distinct constants, 2131231468 and 2131231469.
   * Passing one never yields the other.
   */
  public static final int coui_touchsearch_second_name_background = 2131231468;
  
  public static final int coui_touchsearch_second_name_bg = 2131231469;
  
  public static final int coui_unlock_keyboard_end_key_bg = 2131231470;
  
  public static final int coui_unlock_keyboard_end_key_normal = 2131231471;
  
  public static final int coui_unlock_keyboard_end_key_normal_pressed = 2131231472;
  
  public static final int coui_unlock_keyboard_key_bg = 2131231473;
  
  public static final int coui_unlock_keyboard_key_normal = 2131231474;
  
  public static final int coui_unlock_keyboard_key_normal_pressed = 2131231475;
  
  public static final int coui_unlock_keyboard_popup_bg = 2131231476;
  
  public static final int coui_unlock_keyboard_special_key_bg = 2131231477;
  
  public static final int coui_unlock_keyboard_special_key_normal = 2131231478;
  
  public static final int coui_unlock_keyboard_special_key_pressed = 2131231479;
  
  public static final int coui_unlock_password_bg = 2131231480;
  
  public static final int coui_unlock_password_special_item_bg = 2131231481;
  
  public static final int coui_unlock_password_symbol_key_bg = 2131231482;
  
  public static final int coui_unlock_password_symbol_key_normal = 2131231483;
  
  public static final int coui_unlock_password_symbol_key_pressed = 2131231484;
  
  public static final int coui_upload_or_dowload_default = 2131231485;
  
  public static final int coui_window_background_selector = 2131231486;
  
  /**
   * After the coui_ block, the remaining names continue the same rising sequence from 2131231487.
   * It is not broken into a fresh range.
   */
  public static final int design_bottom_navigation_item_background = 2131231487;
  
  public static final int design_fab_background = 2131231488;
  
  public static final int design_ic_visibility = 2131231489;
  
  public static final int design_ic_visibility_off = 2131231490;
  
  public static final int design_password_eye = 2131231491;
  
  public static final int design_snackbar_background = 2131231492;
  
  /**
   * The value jumps from 2131231492 on the line above to 2131231494, so 2131231493 appears nowhere
   * in this class.
   */
  public static final int ic_arrow_down_24dp = 2131231494;
  
  public static final int ic_coui_btn_next = 2131231495;
  
  public static final int ic_coui_btn_next_focus_title_normal = 2131231496;
  
  public static final int ic_edit_text_delete = 2131231497;
  
  /**
   * From 2131231497 two lines above, the sequence jumps to 2131231500, passing over 2131231498 and
   * 2131231499.
   */
  public static final int ic_mtrl_checked_circle = 2131231500;
  
  public static final int ic_mtrl_chip_checked_black = 2131231501;
  
  public static final int ic_mtrl_chip_checked_circle = 2131231502;
  
  public static final int ic_mtrl_chip_close_circle = 2131231503;
  
  public static final int ic_search_clear_normal = 2131231504;
  
  public static final int ic_search_clear_pressed = 2131231505;
  
  public static final int icon_slide_delete = 2131231506;
  
  public static final int material_ic_calendar_black_24dp = 2131231507;
  
  public static final int material_ic_clear_black_24dp = 2131231508;
  
  public static final int material_ic_edit_black_24dp = 2131231509;
  
  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231510;
  
  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231511;
  
  public static final int material_ic_menu_arrow_down_black_24dp = 2131231512;
  
  public static final int material_ic_menu_arrow_up_black_24dp = 2131231513;
  
  public static final int mtrl_dialog_background = 2131231514;
  
  public static final int mtrl_dropdown_arrow = 2131231515;
  
  public static final int mtrl_ic_arrow_drop_down = 2131231516;
  
  public static final int mtrl_ic_arrow_drop_up = 2131231517;
  
  public static final int mtrl_ic_cancel = 2131231518;
  
  public static final int mtrl_ic_error = 2131231519;
  
  public static final int mtrl_popupmenu_background = 2131231520;
  
  public static final int mtrl_popupmenu_background_dark = 2131231521;
  
  public static final int mtrl_tabs_default_indicator = 2131231522;
  
  public static final int navigation_empty_icon = 2131231523;
  
  public static final int notification_action_background = 2131231524;
  
  public static final int notification_bg = 2131231525;
  
  public static final int notification_bg_low = 2131231526;
  
  public static final int notification_bg_low_normal = 2131231527;
  
  public static final int notification_bg_low_pressed = 2131231528;
  
  public static final int notification_bg_normal = 2131231529;
  
  public static final int notification_bg_normal_pressed = 2131231530;
  
  public static final int notification_icon_background = 2131231531;
  
  public static final int notification_template_icon_bg = 2131231532;
  
  public static final int notification_template_icon_low_bg = 2131231533;
  
  public static final int notification_tile_bg = 2131231534;
  
  public static final int notify_panel_notification_icon_bg = 2131231535;
  
  public static final int preference_list_divider_material = 2131231536;
  
  /**
   * 2131231536 on the line above is followed by 2131231538 here, skipping 2131231537.
   */
  public static final int recommended_text_ripple_bg = 2131231538;
  
  public static final int red_dot_stroke_circle = 2131231539;
  
  public static final int search_linear_divider = 2131231540;
  
  public static final int shape_snackbar_background = 2131231541;
  
  public static final int switch_loading = 2131231542;
  
  public static final int switch_themed_checked_drawable = 2131231543;
  
  public static final int switch_themed_loading_checked_background = 2131231544;
  
  public static final int switch_themed_loading_unchecked_background = 2131231545;
  
  public static final int switch_themed_unchecked_drawable = 2131231546;
  
  public static final int test_custom_background = 2131231547;
  
  public static final int text_ripple_bg = 2131231548;
  
  public static final int tooltip_frame_dark = 2131231549;
  
  /**
   * This is the highest value in the class. From 2131231081 to 2131231550 there are 470 numbers;
   * less the four skipped ones, that leaves 466, the number of constants declared. Every value is
   * therefore distinct, and a switch over any of them has no duplicate case labels.
   */
  public static final int tooltip_frame_light = 2131231550;
  
  /**
   * Being private and empty, the constructor stops any code outside this class from creating an
   * instance. Even inside the class it does nothing but exist.
   */
  private R$drawable() {}
}
