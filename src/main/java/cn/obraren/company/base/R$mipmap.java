/*
 * Maps image names to the integer resource IDs that Android's resource system uses for mipmap
 * images, so code in this package can pass them to any framework call that takes a resource ID.
 * Every field is a public static final int, and the class cannot be instantiated, so it works only
 * as a namespace of constants with no state and no required call order. All values share the upper
 * half 0x7f0d and differ only in their low 16 bits. The IDs rise strictly from the first entry to
 * the last, but they are not contiguous.
 */
package cn.obraren.company.base;

/**
 * Being final with only constant fields, the class is never subclassed or extended at runtime.
 * Callers read the fields statically, for example passing R$mipmap.ic_launcher to a method that
 * expects a resource ID.
 */
public final class R$mipmap {
  /**
   * Each initializer is a compile-time constant, so the Java compiler copies the literal value
   * into every class that reads the field. If a value here changes, classes compiled against the
   * old value keep it until they are recompiled. Under Android's packed ID layout, the top byte
   * 0x7f belongs to the application's own package, and the next byte 0x0d is the type shared by
   * every entry in this list.
   */
  public static final int btn_widget_guide = 0x7f0d0008;
  public static final int choice_widget_guide = 0x7f0d0009;
  /**
   * The low 16 bits jump from 0x0009 on the line above to 0x000b here. No rule in this list says
   * that neighbouring names hold neighbouring numbers, so an ID must never be worked out by adding
   * to another ID.
   */
  public static final int default_scene_tag_icon = 0x7f0d000b;
  public static final int dialog_privacy_agreement_again_close = 0x7f0d000c;
  public static final int dialog_privacy_agreement_again_close2 = 0x7f0d000d;
  public static final int energy_bottle = 0x7f0d000f;
  public static final int energy_close_hand = 0x7f0d0010;
  public static final int energy_close_icon = 0x7f0d0011;
  public static final int energy_close_tip = 0x7f0d0012;
  public static final int gdt_ic_express_close = 0x7f0d0013;
  public static final int hy_ad_close = 0x7f0d0017;
  /**
   * Worked example of the layout: 0x7f0d001f splits into 0x7f, the package byte; 0x0d, the type
   * byte; and 0x001f, the entry index, which is 31 in decimal. Only that last part tells this
   * entry apart from the others.
   */
  public static final int ic_launcher = 0x7f0d001f;
  public static final int icon_close_gray = 0x7f0d0035;
  public static final int icon_common_back_black = 0x7f0d0036;
  public static final int icon_common_back_white = 0x7f0d0037;
  public static final int icon_default_widget_loading = 0x7f0d003b;
  public static final int icon_huyi_lottery_video_tip = 0x7f0d003f;
  public static final int icon_huyi_video_tip_redpacket = 0x7f0d0040;
  public static final int icon_jindou = 0x7f0d0041;
  public static final int icon_right_red = 0x7f0d0044;
  public static final int icon_small_right = 0x7f0d0050;
  public static final int icon_video = 0x7f0d0063;
  public static final int icon_widget_guide_dialog_close = 0x7f0d0065;
  public static final int img_lottery_loading_withdraw_decor = 0x7f0d0069;
  public static final int img_widget_dialog = 0x7f0d0070;
  public static final int noti_icon = 0x7f0d0071;
  /**
   * The low bits step by exactly one from here (0x0072) through ssdk_privacy_blue_style_icon
   * (0x0120). This is just how the numbers happen to fall in this list and gives no reason to do
   * arithmetic on the IDs.
   */
  public static final int scene_ad_sdk__back_arrow = 0x7f0d0072;
  public static final int scene_ad_sdk__coin_arrow = 0x7f0d0073;
  public static final int scene_ad_sdk__general_winning_arrow = 0x7f0d0074;
  public static final int scene_ad_sdk__general_winning_arrow2 = 0x7f0d0075;
  public static final int scene_ad_sdk__general_winning_bg = 0x7f0d0076;
  public static final int scene_ad_sdk__general_winning_close = 0x7f0d0077;
  public static final int scene_ad_sdk__general_winning_close2 = 0x7f0d0078;
  public static final int scene_ad_sdk__general_winning_coin = 0x7f0d0079;
  public static final int scene_ad_sdk__general_winning_dialog_btn_bg = 0x7f0d007a;
  public static final int scene_ad_sdk__general_winning_dialog_pic = 0x7f0d007b;
  public static final int scene_ad_sdk__general_winning_new_tag = 0x7f0d007c;
  public static final int scene_ad_sdk__zjtx_sign_in_arrow = 0x7f0d007d;
  public static final int scene_ad_sdk_ad_box_close_icon = 0x7f0d007e;
  public static final int scene_ad_sdk_background = 0x7f0d007f;
  public static final int scene_ad_sdk_checkbox = 0x7f0d0080;
  public static final int scene_ad_sdk_gift = 0x7f0d0081;
  public static final int scene_ad_sdk_left_big_coin = 0x7f0d0082;
  public static final int scene_ad_sdk_left_top_coin = 0x7f0d0083;
  public static final int scene_ad_sdk_right_top_coin = 0x7f0d0084;
  public static final int scene_ad_sdk_uncheckbox = 0x7f0d0085;
  public static final int sceneadsdk_ad_image = 0x7f0d0086;
  public static final int sceneadsdk_banner_ad_style_1_close = 0x7f0d0087;
  public static final int sceneadsdk_bg_button_style28 = 0x7f0d0088;
  public static final int sceneadsdk_coin_image = 0x7f0d0089;
  public static final int sceneadsdk_common_network_error_pic = 0x7f0d008a;
  public static final int sceneadsdk_common_network_reload_pic = 0x7f0d008b;
  public static final int sceneadsdk_csj_ad_tag = 0x7f0d008c;
  public static final int sceneadsdk_csj_ad_tag2 = 0x7f0d008d;
  public static final int sceneadsdk_cutoffrule = 0x7f0d008e;
  public static final int sceneadsdk_download_ad_close = 0x7f0d008f;
  public static final int sceneadsdk_ic_right = 0x7f0d0090;
  public static final int sceneadsdk_interction_style_2_img_bg = 0x7f0d0091;
  public static final int sceneadsdk_interction_style_3_img_bg = 0x7f0d0092;
  public static final int sceneadsdk_launch_ad_page_bg = 0x7f0d0093;
  /**
   * The six numbered entries run from 0x0094 to 0x0099 in order, so their IDs sort the same way as
   * their suffixes. Code that needs them as a sequence should still collect each constant by name,
   * because that ordering is not enforced anywhere in this class.
   */
  public static final int sceneadsdk_loading_1 = 0x7f0d0094;
  public static final int sceneadsdk_loading_2 = 0x7f0d0095;
  public static final int sceneadsdk_loading_3 = 0x7f0d0096;
  public static final int sceneadsdk_loading_4 = 0x7f0d0097;
  public static final int sceneadsdk_loading_5 = 0x7f0d0098;
  public static final int sceneadsdk_loading_6 = 0x7f0d0099;
  public static final int sceneadsdk_module_baidu_ad_logo = 0x7f0d009a;
  public static final int sceneadsdk_native_interction_bg = 0x7f0d009b;
  public static final int sceneadsdk_native_interction_close_img = 0x7f0d009c;
  public static final int sceneadsdk_native_interction_close_img_2 = 0x7f0d009d;
  public static final int sceneadsdk_native_interction_title_img = 0x7f0d009e;
  public static final int sceneadsdk_news_coin_icon = 0x7f0d009f;
  public static final int sceneadsdk_news_redpack_icon = 0x7f0d00a0;
  public static final int sceneadsdk_news_redpack_light = 0x7f0d00a1;
  public static final int sceneadsdk_news_reward_progress_bg = 0x7f0d00a2;
  /**
   * A resource ID is a plain int, so the compiler cannot tell it apart from any other int. Passing
   * one of these values where a count, colour or another resource type is expected compiles
   * without complaint and fails, or shows the wrong image, only at runtime.
   */
  public static final int sceneadsdk_redbag = 0x7f0d00a3;
  public static final int sceneadsdk_set_up_back = 0x7f0d00a4;
  public static final int sceneadsdk_setting_arow = 0x7f0d00a5;
  public static final int sceneadsdk_signin_bg = 0x7f0d00a6;
  public static final int sceneadsdk_signin_dialogbg = 0x7f0d00a7;
  public static final int sceneadsdk_signin_gift = 0x7f0d00a8;
  public static final int sceneadsdk_signin_gift_open = 0x7f0d00a9;
  public static final int sceneadsdk_signin_point = 0x7f0d00aa;
  public static final int sceneadsdk_signin_point_light = 0x7f0d00ab;
  public static final int sceneadsdk_signin_title_sign = 0x7f0d00ac;
  public static final int sceneadsdk_signin_title_sign_success = 0x7f0d00ad;
  public static final int sceneadsdk_title_image = 0x7f0d00ae;
  public static final int sceneadsdk_title_image1 = 0x7f0d00af;
  public static final int sceneadsdk_web_task_progress_bg = 0x7f0d00b0;
  public static final int sceneadsdk_web_task_progress_end = 0x7f0d00b1;
  public static final int sceneadsdk_winning_dialog_anim_img = 0x7f0d00b2;
  public static final int sceneadsdk_winning_dialog_close_btn_img = 0x7f0d00b3;
  public static final int sceneadsdk_zjtx_new_user_bg = 0x7f0d00b4;
  public static final int sceneadsdk_zjtx_new_user_close = 0x7f0d00b5;
  public static final int sceneadsdk_zjtx_new_user_open = 0x7f0d00b6;
  public static final int sceneadsdk_zjtx_new_user_tag = 0x7f0d00b7;
  /**
   * All of these values are nonzero. Android treats 0 as "no resource", so code that stores one of
   * these IDs can use 0 to mean unset without colliding with a real entry.
   */
  public static final int sceneadsdk_zjtx_new_user_title = 0x7f0d00b8;
  public static final int sceneadsdk_zjtx_signin_bg = 0x7f0d00b9;
  public static final int sceneadsdk_zjtx_signin_dialogbg = 0x7f0d00ba;
  public static final int sceneadsdk_zjtx_signin_gift = 0x7f0d00bb;
  public static final int sceneadsdk_zjtx_signin_gift_open = 0x7f0d00bc;
  public static final int sceneadsdk_zjtx_signin_point = 0x7f0d00bd;
  public static final int sceneadsdk_zjtx_signin_point_light = 0x7f0d00be;
  public static final int sceneadsdk_zjtx_signin_title_sign = 0x7f0d00bf;
  public static final int sceneadsdk_zjtx_signin_title_sign_success = 0x7f0d00c0;
  public static final int scenesdk_add_coin_dialog_gift = 0x7f0d00c1;
  public static final int scenesdk_common_dialog2_top_coin = 0x7f0d00c2;
  public static final int scenesdk_common_dialog_ad_click_tag = 0x7f0d00c3;
  public static final int scenesdk_common_dialog_little_coin_btn = 0x7f0d00c4;
  public static final int scenesdk_common_dialog_middle_close_btn = 0x7f0d00c5;
  public static final int scenesdk_common_dialog_top_close_btn_2 = 0x7f0d00c6;
  public static final int scenesdk_day_rewad_progress_text_bg = 0x7f0d00c7;
  public static final int scenesdk_day_reward_complete_layout_2_close_btn = 0x7f0d00c8;
  public static final int scenesdk_day_reward_complete_layout_2_to_bg = 0x7f0d00c9;
  public static final int scenesdk_day_reward_detail_coin = 0x7f0d00ca;
  public static final int scenesdk_day_reward_dialog_bg = 0x7f0d00cb;
  public static final int scenesdk_day_reward_dialog_close_btn = 0x7f0d00cc;
  public static final int scenesdk_day_reward_dialog_coin = 0x7f0d00cd;
  public static final int scenesdk_day_reward_dialog_little_icon = 0x7f0d00ce;
  public static final int scenesdk_day_reward_icon = 0x7f0d00cf;
  public static final int scenesdk_day_reward_icon_bottom = 0x7f0d00d0;
  public static final int scenesdk_extra_reward_detail_count_bg = 0x7f0d00d1;
  public static final int scenesdk_feed_ad_close_btn = 0x7f0d00d2;
  public static final int scenesdk_full_reward_download_coin1 = 0x7f0d00d3;
  public static final int scenesdk_full_reward_download_coin2 = 0x7f0d00d4;
  public static final int scenesdk_full_reward_download_hand = 0x7f0d00d5;
  public static final int scenesdk_full_reward_download_layout_bg_2 = 0x7f0d00d6;
  public static final int scenesdk_full_reward_download_redpack = 0x7f0d00d7;
  public static final int scenesdk_full_reward_download_xuanfu = 0x7f0d00d8;
  public static final int scenesdk_interaction_style_11_close_btn = 0x7f0d00d9;
  public static final int scenesdk_interaction_style_12_bg = 0x7f0d00da;
  public static final int scenesdk_interaction_style_12_button = 0x7f0d00db;
  public static final int scenesdk_interaction_style_12_close = 0x7f0d00dc;
  public static final int scenesdk_interaction_style_12_title = 0x7f0d00dd;
  public static final int scenesdk_interction_style_5_bg = 0x7f0d00de;
  public static final int scenesdk_interction_style_5_bg_light = 0x7f0d00df;
  public static final int scenesdk_interction_style_5_btn = 0x7f0d00e0;
  public static final int scenesdk_interction_style_5_close_btn = 0x7f0d00e1;
  public static final int scenesdk_interction_style_7_bg = 0x7f0d00e2;
  public static final int scenesdk_interction_style_7_btn_bg = 0x7f0d00e3;
  public static final int scenesdk_interction_style_7_close_btn = 0x7f0d00e4;
  public static final int scenesdk_interction_style_8_bg = 0x7f0d00e5;
  public static final int scenesdk_interction_style_8_close_btn = 0x7f0d00e6;
  public static final int scenesdk_interction_style_9_bg = 0x7f0d00e7;
  public static final int scenesdk_interction_style_9_btn_bg = 0x7f0d00e8;
  public static final int scenesdk_interction_style_9_close_btn = 0x7f0d00e9;
  public static final int scenesdk_interction_style_9_light = 0x7f0d00ea;
  public static final int scenesdk_jindou_float_img = 0x7f0d00eb;
  public static final int scenesdk_jindou_reward_delegate_coin = 0x7f0d00ec;
  public static final int scenesdk_jindou_reward_delegate_fo_light = 0x7f0d00ed;
  public static final int scenesdk_little_download_fo_light = 0x7f0d00ee;
  public static final int scenesdk_open_5rmb_redpack = 0x7f0d00ef;
  public static final int scenesdk_reward_download_close_btn = 0x7f0d00f0;
  public static final int scenesdk_reward_download_progress_img = 0x7f0d00f1;
  public static final int scenesdk_reward_download_title_tag = 0x7f0d00f2;
  public static final int scenesdk_setting_arrow = 0x7f0d00f3;
  public static final int scenesdk_setting_feedback = 0x7f0d00f4;
  public static final int scenesdk_setting_notification = 0x7f0d00f5;
  public static final int scenesdk_setting_permission = 0x7f0d00f6;
  public static final int scenesdk_setting_pop_window_bg = 0x7f0d00f7;
  public static final int scenesdk_setting_privacy = 0x7f0d00f8;
  public static final int scenesdk_setting_rollback = 0x7f0d00f9;
  public static final int scenesdk_setting_sdklist = 0x7f0d00fa;
  /**
   * This entry and the next hold two distinct IDs, 0x00fb and 0x00fc. Any code that shows one or
   * the other by state has to pick the whole constant; it cannot flip a bit or add one to switch
   * between them.
   */
  public static final int scenesdk_setting_switch_off = 0x7f0d00fb;
  public static final int scenesdk_setting_switch_on = 0x7f0d00fc;
  public static final int scenesdk_setting_user_data = 0x7f0d00fd;
  public static final int scenesdk_setting_user_term = 0x7f0d00fe;
  public static final int scenesdk_signin_3day_no_signin_icon = 0x7f0d00ff;
  public static final int scenesdk_signin_3day_signin_icon = 0x7f0d0100;
  public static final int scenesdk_signin_5yuan_award = 0x7f0d0101;
  public static final int scenesdk_singin_3day_line_bg = 0x7f0d0102;
  public static final int scenesdk_splash_style_default_icon = 0x7f0d0103;
  public static final int scenesdk_video_home_list_item_ad_tag = 0x7f0d0104;
  public static final int scenesdk_webview_action_bar_back = 0x7f0d0105;
  public static final int scenesdk_webview_action_bar_cancel = 0x7f0d0106;
  public static final int scenesdk_webview_action_bar_more = 0x7f0d0107;
  public static final int scenesdk_webview_button_more = 0x7f0d0108;
  public static final int scenesdk_webview_button_redpoint = 0x7f0d0109;
  public static final int scenesdk_webview_task_red_envelope_big = 0x7f0d010a;
  public static final int scenesdk_webview_task_red_envelope_small = 0x7f0d010b;
  public static final int scenesdk_webview_task_view_star = 0x7f0d010c;
  /**
   * The three numbered tags take consecutive IDs, 0x010d to 0x010f. Choosing among them by index
   * needs an explicit array or switch over these constants, since nothing here maps a number to a
   * constant.
   */
  public static final int scenesdk_zhike_reward_ad_tag_1 = 0x7f0d010d;
  public static final int scenesdk_zhike_reward_ad_tag_2 = 0x7f0d010e;
  public static final int scenesdk_zhike_reward_ad_tag_3 = 0x7f0d010f;
  public static final int scenesdk_zhike_reward_ad_top_info_bg = 0x7f0d0110;
  public static final int scenesdk_zhike_reward_feed_ad_top_shade = 0x7f0d0111;
  public static final int scenesdk_zhike_reward_video_close_icon = 0x7f0d0112;
  public static final int scenesdk_zhike_reward_video_open = 0x7f0d0113;
  public static final int scenesdk_zhike_reward_video_redpacket = 0x7f0d0114;
  public static final int scenesdk_zhike_reward_video_star = 0x7f0d0115;
  /**
   * The low bits jump from 0x0115 on the line above to 0x011f here. This is another break in the
   * numbering, which is why the IDs cannot be treated as a dense range.
   */
  public static final int song_icon = 0x7f0d011f;
  public static final int ssdk_privacy_blue_style_icon = 0x7f0d0120;
  /**
   * This is the only entry out of alphabetical order, and it also holds the highest value in the
   * list, 0x0128. Code that scans these IDs as a range up to some maximum, or that assumes the
   * names are sorted, would get both of those wrong.
   */
  public static final int obraren_adsdk_icon = 0x7f0d0128;

  /**
   * The private constructor stops anyone from creating an instance, since every member is static.
   * Combined with the final modifier, the class exists only to group the constants above.
   */
  private R$mipmap() {}
}
