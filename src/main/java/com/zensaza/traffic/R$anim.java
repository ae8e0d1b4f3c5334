/*
 * Maps each animation resource name to a fixed int identifier, so code can refer to an animation
 * by constant instead of looking its name up at runtime. Every field is a public static final int
 * compile-time constant, and the class has no other state and no behavior.
 */
package com.zensaza.traffic;

/**
 * Declared final, with a private constructor, so it can be neither subclassed nor instantiated;
 * callers only read its static fields.
 */
public final class R$anim {
  /**
   * Each value follows the Android resource ID layout 0xPPTTEEEE. Here 0x7f is the package byte,
   * 0x01 is the type byte shared by every field in this class, and 0x0000 is the entry index, so
   * this field is entry 0.
   */
  public static final int abc_fade_in = 0x7f010000;

  public static final int abc_fade_out = 0x7f010001;

  public static final int abc_grow_fade_in_from_bottom = 0x7f010002;

  public static final int abc_popup_enter = 0x7f010003;

  public static final int abc_popup_exit = 0x7f010004;

  public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;

  public static final int abc_slide_in_bottom = 0x7f010006;

  public static final int abc_slide_in_top = 0x7f010007;

  public static final int abc_slide_out_bottom = 0x7f010008;

  public static final int abc_slide_out_top = 0x7f010009;

  public static final int abc_tooltip_enter = 0x7f01000a;

  public static final int abc_tooltip_exit = 0x7f01000b;

  /**
   * Entry indices need not be consecutive: this one is 0x0010, five past the 0x000b above. Code
   * must not derive one ID by adding an offset to a neighbor.
   */
  public static final int bottom_to_top_in_anim = 0x7f010010;

  public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f010011;

  public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f010012;

  public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f010013;

  public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010014;

  public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010015;

  public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f010016;

  public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f010017;

  public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f010018;

  public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f010019;

  public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f01001a;

  public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f01001b;

  public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f01001c;

  public static final int design_bottom_sheet_slide_in = 0x7f01001e;

  public static final int design_bottom_sheet_slide_out = 0x7f01001f;

  public static final int design_snackbar_in = 0x7f010020;

  public static final int design_snackbar_out = 0x7f010021;

  public static final int fade_in = 0x7f010026;

  public static final int fade_out = 0x7f010027;

  public static final int fragment_fast_out_extra_slow_in = 0x7f010028;

  /**
   * These are constant expressions, so javac inlines each value into every class that reads the
   * field. A changed number here only reaches callers after they are recompiled.
   */
  public static final int lockersdk_alpha_in = 0x7f010029;

  public static final int lockersdk_alpha_out = 0x7f01002a;

  public static final int mtrl_bottom_sheet_slide_in = 0x7f01002b;

  public static final int mtrl_bottom_sheet_slide_out = 0x7f01002c;

  public static final int mtrl_card_lowers_interpolator = 0x7f01002d;

  public static final int pickerview_dialog_scale_in = 0x7f01002f;

  public static final int pickerview_dialog_scale_out = 0x7f010030;

  public static final int pickerview_slide_in_bottom = 0x7f010031;

  public static final int pickerview_slide_out_bottom = 0x7f010032;

  public static final int sceneadsdk_ad_bg_anim = 0x7f010035;

  public static final int sceneadsdk_double_btn_tag_anim = 0x7f010036;

  public static final int sceneadsdk_fade_out_anim = 0x7f010037;

  public static final int sceneadsdk_gift_anim_bg = 0x7f010038;

  public static final int sceneadsdk_gift_anim_big_coin = 0x7f010039;

  public static final int sceneadsdk_gift_anim_gift = 0x7f01003a;

  public static final int sceneadsdk_gift_anim_left_top_coin = 0x7f01003b;

  public static final int sceneadsdk_gift_anim_right_top_coin = 0x7f01003c;

  public static final int sceneadsdk_loading_dialog_anim = 0x7f01003d;

  public static final int sceneadsdk_toast_anim = 0x7f01003e;

  public static final int slide_right_in = 0x7f01003f;

  public static final int slide_up = 0x7f010040;

  public static final int text_switcher_in_anim = 0x7f010041;

  public static final int text_switcher_out_anim = 0x7f010042;

  public static final int toast_in_anim = 0x7f010043;

  public static final int toast_out_anim = 0x7f010044;

  /**
   * This is the highest entry index in the class, 0x45, which is 69 in decimal.
   */
  public static final int top_bottom_out_anim = 0x7f010045;

  /**
   * The constructor is private and empty so that no instance is ever created; it is the only
   * constructor.
   */
  private R$anim() {
  }
}
