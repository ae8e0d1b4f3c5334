/*
 * Defines integer identifiers as public static final int fields for other code to use wherever an
 * int resource ID is expected, with no methods and no state beyond these values. Most fields are
 * constant variables initialized in their declarations, so the compiler copies their literals into
 * every class that reads them. Three fields are blank finals set in a static initializer, so reads
 * of those go through the field at run time and trigger class initialization. Across the fields
 * initialized in their declarations, values rise strictly in declaration order, and the three late
 * ones fill gaps in that sequence.
 */
package com.zensaza.traffic;

/**
 * Final with only static members and a private constructor, so there is nothing to subclass or
 * instantiate, and every use is a direct static field read.
 */
public final class R$mipmap {
  /**
   * Constant variable: being static, final and initialized with a literal, its value 2131558408 is
   * copied into each reading class at compile time, so changing it here only reaches readers that
   * are recompiled.
   */
  public static final int btn_widget_guide = 2131558408;

  public static final int choice_widget_guide = 2131558409;

  /**
   * The sequence skips 2131558410 here, and no field in this class holds that value, so the
   * identifiers do not form an unbroken range.
   */
  public static final int default_scene_tag_icon = 2131558411;

  public static final int dialog_privacy_agreement_again_close = 2131558412;

  public static final int dialog_privacy_agreement_again_close2 = 2131558413;

  /**
   * Another skip: 2131558414, between the previous field and this one, belongs to no field in this
   * class.
   */
  public static final int energy_bottle = 2131558415;

  public static final int energy_close_hand = 2131558416;

  public static final int energy_close_icon = 2131558417;

  public static final int energy_close_tip = 2131558418;

  public static final int gdt_ic_express_close = 2131558419;

  /**
   * Jumps from 2131558419 to 2131558423, leaving three values unassigned in this class.
   */
  public static final int hy_ad_close = 2131558423;

  /**
   * Jumps by eight from 2131558423, and the next field jumps again by twenty-two.
   */
  public static final int ic_launcher = 2131558431;

  /**
   * 2131558453 through 2131558455 run consecutively, then 2131558456 is skipped before the next
   * field.
   */
  public static final int icon_close_gray = 2131558453;

  public static final int icon_common_back_black = 2131558454;

  public static final int icon_common_back_white = 2131558455;

  public static final int icon_course_setting_back = 2131558457;

  public static final int icon_course_setting_right_arrow = 2131558458;

  public static final int icon_default_widget_loading = 2131558459;

  /**
   * Jumps by four from 2131558459, with 2131558460 to 2131558462 held by no field here.
   */
  public static final int icon_huyi_lottery_video_tip = 2131558463;

  public static final int icon_huyi_video_tip_redpacket = 2131558464;

  public static final int icon_jindou = 2131558465;

  /**
   * After 2131558468 the next value is 2131558480, a gap of twelve.
   */
  public static final int icon_right_red = 2131558468;

  public static final int icon_small_right = 2131558480;

  public static final int icon_traffic_control_add = 2131558489;

  public static final int icon_traffic_control_bg = 2131558490;

  /**
   * 2131558491, missing between the previous field and this one, is icon_traffic_control_list_add,
   * which is assigned in the static initializer rather than at its declaration.
   */
  public static final int icon_traffic_control_mobile = 2131558492;

  public static final int icon_traffic_control_triangle = 2131558493;

  public static final int icon_traffic_control_wifi = 2131558494;

  /**
   * 2131558495, skipped between the wifi icon and this field, belongs to
   * icon_traffic_permis_app_bg in the static initializer.
   */
  public static final int icon_traffic_permiss_bg = 2131558496;

  public static final int icon_traffic_permiss_close = 2131558497;

  /**
   * Likewise 2131558498, between the previous field and this one, is icon_traffic_permiss_del_bg
   * from the static initializer.
   */
  public static final int icon_video = 2131558499;

  public static final int icon_widget_guide_dialog_close = 2131558501;

  /**
   * After 2131558501 the values jump to 2131558505 and then to 2131558512 before a long unbroken
   * run begins.
   */
  public static final int img_lottery_loading_withdraw_decor = 2131558505;

  public static final int img_widget_dialog = 2131558512;

  /**
   * From this field through scenesdk_zhike_reward_video_star, each value is exactly one more than
   * the one before it: 2131558513 to 2131558677 is 165 values for 165 fields.
   */
  public static final int noti_icon = 2131558513;

  public static final int scene_ad_sdk__back_arrow = 2131558514;

  public static final int scene_ad_sdk__coin_arrow = 2131558515;

  public static final int scene_ad_sdk__general_winning_arrow = 2131558516;

  public static final int scene_ad_sdk__general_winning_arrow2 = 2131558517;

  public static final int scene_ad_sdk__general_winning_bg = 2131558518;

  public static final int scene_ad_sdk__general_winning_close = 2131558519;

  public static final int scene_ad_sdk__general_winning_close2 = 2131558520;

  public static final int scene_ad_sdk__general_winning_coin = 2131558521;

  public static final int scene_ad_sdk__general_winning_dialog_btn_bg = 2131558522;

  public static final int scene_ad_sdk__general_winning_dialog_pic = 2131558523;

  public static final int scene_ad_sdk__general_winning_new_tag = 2131558524;

  public static final int scene_ad_sdk__zjtx_sign_in_arrow = 2131558525;

  public static final int scene_ad_sdk_ad_box_close_icon = 2131558526;

  public static final int scene_ad_sdk_background = 2131558527;

  public static final int scene_ad_sdk_checkbox = 2131558528;

  public static final int scene_ad_sdk_gift = 2131558529;

  public static final int scene_ad_sdk_left_big_coin = 2131558530;

  public static final int scene_ad_sdk_left_top_coin = 2131558531;

  public static final int scene_ad_sdk_right_top_coin = 2131558532;

  public static final int scene_ad_sdk_uncheckbox = 2131558533;

  public static final int sceneadsdk_ad_image = 2131558534;

  public static final int sceneadsdk_banner_ad_style_1_close = 2131558535;

  public static final int sceneadsdk_bg_button_style28 = 2131558536;

  public static final int sceneadsdk_coin_image = 2131558537;

  public static final int sceneadsdk_common_network_error_pic = 2131558538;

  public static final int sceneadsdk_common_network_reload_pic = 2131558539;

  public static final int sceneadsdk_csj_ad_tag = 2131558540;

  public static final int sceneadsdk_csj_ad_tag2 = 2131558541;

  public static final int sceneadsdk_cutoffrule = 2131558542;

  public static final int sceneadsdk_download_ad_close = 2131558543;

  public static final int sceneadsdk_ic_right = 2131558544;

  public static final int sceneadsdk_interction_style_2_img_bg = 2131558545;

  public static final int sceneadsdk_interction_style_3_img_bg = 2131558546;

  public static final int sceneadsdk_launch_ad_page_bg = 2131558547;

  /**
   * The six sceneadsdk_loading constants currently hold adjacent values 2131558548 to 2131558553,
   * but each is a separate constant, and only their current literals make them adjacent.
   */
  public static final int sceneadsdk_loading_1 = 2131558548;

  public static final int sceneadsdk_loading_2 = 2131558549;

  public static final int sceneadsdk_loading_3 = 2131558550;

  public static final int sceneadsdk_loading_4 = 2131558551;

  public static final int sceneadsdk_loading_5 = 2131558552;

  public static final int sceneadsdk_loading_6 = 2131558553;

  public static final int sceneadsdk_module_baidu_ad_logo = 2131558554;

  public static final int sceneadsdk_native_interction_bg = 2131558555;

  public static final int sceneadsdk_native_interction_close_img = 2131558556;

  public static final int sceneadsdk_native_interction_close_img_2 = 2131558557;

  public static final int sceneadsdk_native_interction_title_img = 2131558558;

  public static final int sceneadsdk_news_coin_icon = 2131558559;

  public static final int sceneadsdk_news_redpack_icon = 2131558560;

  public static final int sceneadsdk_news_redpack_light = 2131558561;

  public static final int sceneadsdk_news_reward_progress_bg = 2131558562;

  public static final int sceneadsdk_redbag = 2131558563;

  public static final int sceneadsdk_set_up_back = 2131558564;

  public static final int sceneadsdk_setting_arow = 2131558565;

  public static final int sceneadsdk_signin_bg = 2131558566;

  public static final int sceneadsdk_signin_dialogbg = 2131558567;

  public static final int sceneadsdk_signin_gift = 2131558568;

  public static final int sceneadsdk_signin_gift_open = 2131558569;

  public static final int sceneadsdk_signin_point = 2131558570;

  public static final int sceneadsdk_signin_point_light = 2131558571;

  public static final int sceneadsdk_signin_title_sign = 2131558572;

  public static final int sceneadsdk_signin_title_sign_success = 2131558573;

  public static final int sceneadsdk_title_image = 2131558574;

  public static final int sceneadsdk_title_image1 = 2131558575;

  public static final int sceneadsdk_web_task_progress_bg = 2131558576;

  public static final int sceneadsdk_web_task_progress_end = 2131558577;

  public static final int sceneadsdk_winning_dialog_anim_img = 2131558578;

  public static final int sceneadsdk_winning_dialog_close_btn_img = 2131558579;

  public static final int sceneadsdk_zjtx_new_user_bg = 2131558580;

  public static final int sceneadsdk_zjtx_new_user_close = 2131558581;

  public static final int sceneadsdk_zjtx_new_user_open = 2131558582;

  public static final int sceneadsdk_zjtx_new_user_tag = 2131558583;

  public static final int sceneadsdk_zjtx_new_user_title = 2131558584;

  public static final int sceneadsdk_zjtx_signin_bg = 2131558585;

  public static final int sceneadsdk_zjtx_signin_dialogbg = 2131558586;

  public static final int sceneadsdk_zjtx_signin_gift = 2131558587;

  public static final int sceneadsdk_zjtx_signin_gift_open = 2131558588;

  public static final int sceneadsdk_zjtx_signin_point = 2131558589;

  public static final int sceneadsdk_zjtx_signin_point_light = 2131558590;

  public static final int sceneadsdk_zjtx_signin_title_sign = 2131558591;

  public static final int sceneadsdk_zjtx_signin_title_sign_success = 2131558592;

  public static final int scenesdk_add_coin_dialog_gift = 2131558593;

  public static final int scenesdk_common_dialog2_top_coin = 2131558594;

  public static final int scenesdk_common_dialog_ad_click_tag = 2131558595;

  public static final int scenesdk_common_dialog_little_coin_btn = 2131558596;

  public static final int scenesdk_common_dialog_middle_close_btn = 2131558597;

  public static final int scenesdk_common_dialog_top_close_btn_2 = 2131558598;

  public static final int scenesdk_day_rewad_progress_text_bg = 2131558599;

  public static final int scenesdk_day_reward_complete_layout_2_close_btn = 2131558600;

  public static final int scenesdk_day_reward_complete_layout_2_to_bg = 2131558601;

  public static final int scenesdk_day_reward_detail_coin = 2131558602;

  public static final int scenesdk_day_reward_dialog_bg = 2131558603;

  public static final int scenesdk_day_reward_dialog_close_btn = 2131558604;

  public static final int scenesdk_day_reward_dialog_coin = 2131558605;

  public static final int scenesdk_day_reward_dialog_little_icon = 2131558606;

  public static final int scenesdk_day_reward_icon = 2131558607;

  public static final int scenesdk_day_reward_icon_bottom = 2131558608;

  public static final int scenesdk_extra_reward_detail_count_bg = 2131558609;

  public static final int scenesdk_feed_ad_close_btn = 2131558610;

  public static final int scenesdk_full_reward_download_coin1 = 2131558611;

  public static final int scenesdk_full_reward_download_coin2 = 2131558612;

  public static final int scenesdk_full_reward_download_hand = 2131558613;

  public static final int scenesdk_full_reward_download_layout_bg_2 = 2131558614;

  public static final int scenesdk_full_reward_download_redpack = 2131558615;

  public static final int scenesdk_full_reward_download_xuanfu = 2131558616;

  public static final int scenesdk_interaction_style_11_close_btn = 2131558617;

  public static final int scenesdk_interaction_style_12_bg = 2131558618;

  public static final int scenesdk_interaction_style_12_button = 2131558619;

  public static final int scenesdk_interaction_style_12_close = 2131558620;

  public static final int scenesdk_interaction_style_12_title = 2131558621;

  public static final int scenesdk_interction_style_5_bg = 2131558622;

  public static final int scenesdk_interction_style_5_bg_light = 2131558623;

  public static final int scenesdk_interction_style_5_btn = 2131558624;

  public static final int scenesdk_interction_style_5_close_btn = 2131558625;

  public static final int scenesdk_interction_style_7_bg = 2131558626;

  public static final int scenesdk_interction_style_7_btn_bg = 2131558627;

  public static final int scenesdk_interction_style_7_close_btn = 2131558628;

  public static final int scenesdk_interction_style_8_bg = 2131558629;

  public static final int scenesdk_interction_style_8_close_btn = 2131558630;

  public static final int scenesdk_interction_style_9_bg = 2131558631;

  public static final int scenesdk_interction_style_9_btn_bg = 2131558632;

  public static final int scenesdk_interction_style_9_close_btn = 2131558633;

  public static final int scenesdk_interction_style_9_light = 2131558634;

  public static final int scenesdk_jindou_float_img = 2131558635;

  public static final int scenesdk_jindou_reward_delegate_coin = 2131558636;

  public static final int scenesdk_jindou_reward_delegate_fo_light = 2131558637;

  public static final int scenesdk_little_download_fo_light = 2131558638;

  public static final int scenesdk_open_5rmb_redpack = 2131558639;

  public static final int scenesdk_reward_download_close_btn = 2131558640;

  public static final int scenesdk_reward_download_progress_img = 2131558641;

  public static final int scenesdk_reward_download_title_tag = 2131558642;

  public static final int scenesdk_setting_arrow = 2131558643;

  public static final int scenesdk_setting_feedback = 2131558644;

  public static final int scenesdk_setting_notification = 2131558645;

  public static final int scenesdk_setting_permission = 2131558646;

  public static final int scenesdk_setting_pop_window_bg = 2131558647;

  public static final int scenesdk_setting_privacy = 2131558648;

  public static final int scenesdk_setting_rollback = 2131558649;

  public static final int scenesdk_setting_sdklist = 2131558650;

  public static final int scenesdk_setting_switch_off = 2131558651;

  public static final int scenesdk_setting_switch_on = 2131558652;

  public static final int scenesdk_setting_user_data = 2131558653;

  public static final int scenesdk_setting_user_term = 2131558654;

  public static final int scenesdk_signin_3day_no_signin_icon = 2131558655;

  public static final int scenesdk_signin_3day_signin_icon = 2131558656;

  public static final int scenesdk_signin_5yuan_award = 2131558657;

  public static final int scenesdk_singin_3day_line_bg = 2131558658;

  public static final int scenesdk_splash_style_default_icon = 2131558659;

  public static final int scenesdk_video_home_list_item_ad_tag = 2131558660;

  public static final int scenesdk_webview_action_bar_back = 2131558661;

  public static final int scenesdk_webview_action_bar_cancel = 2131558662;

  public static final int scenesdk_webview_action_bar_more = 2131558663;

  public static final int scenesdk_webview_button_more = 2131558664;

  public static final int scenesdk_webview_button_redpoint = 2131558665;

  public static final int scenesdk_webview_task_red_envelope_big = 2131558666;

  public static final int scenesdk_webview_task_red_envelope_small = 2131558667;

  public static final int scenesdk_webview_task_view_star = 2131558668;

  public static final int scenesdk_zhike_reward_ad_tag_1 = 2131558669;

  public static final int scenesdk_zhike_reward_ad_tag_2 = 2131558670;

  public static final int scenesdk_zhike_reward_ad_tag_3 = 2131558671;

  public static final int scenesdk_zhike_reward_ad_top_info_bg = 2131558672;

  public static final int scenesdk_zhike_reward_feed_ad_top_shade = 2131558673;

  public static final int scenesdk_zhike_reward_video_close_icon = 2131558674;

  public static final int scenesdk_zhike_reward_video_open = 2131558675;

  public static final int scenesdk_zhike_reward_video_redpacket = 2131558676;

  public static final int scenesdk_zhike_reward_video_star = 2131558677;

  /**
   * Jumps by ten from 2131558677, leaving 2131558678 through 2131558686 unassigned in this class.
   */
  public static final int song_icon = 2131558687;

  public static final int ssdk_privacy_blue_style_icon = 2131558688;

  /**
   * Declared after the ssdk entry out of alphabetical order, yet its value 2131558696 is still the
   * largest in the class, eight above the previous one.
   */
  public static final int obraren_adsdk_icon = 2131558696;

  /**
   * Blank finals: these are declared without a value and assigned once in the static initializer,
   * so unlike the fields above they are not constant variables. Readers fetch them at run time,
   * which triggers class initialization, and they cannot serve as case labels in a switch.
   */
  public static final int icon_traffic_control_list_add;
  public static final int icon_traffic_permis_app_bg;
  public static final int icon_traffic_permiss_del_bg;

  static {
    // Each blank final must be definitely assigned exactly once here, or the class fails to
    // compile. The three values fill the gaps 2131558491, 2131558495 and 2131558498 left in the
    // sequence above.
    icon_traffic_control_list_add = 2131558491;
    icon_traffic_permis_app_bg = 2131558495;
    icon_traffic_permiss_del_bg = 2131558498;
  }

  /**
   * Private and empty so no instance can be created from outside, and all access goes through the
   * static fields.
   */
  private R$mipmap() {}
}
