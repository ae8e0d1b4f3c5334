/*
 * Maps each animation resource name to a fixed int identifier, so code can pick an animation by
 * field name instead of by a literal number. The class holds only static final constants and has
 * no instances, so it has no shared state, no order of calls and nothing to set up.
 */
package com.xm.push;

/**
 * The class is final and its only constructor is private, so it cannot be subclassed or created.
 * Its fields are always read statically, as R$anim.fade_in.
 */
public final class R$anim {
        /**
         * Each field is a compile-time constant, so Java copies its value into every class that
         * reads it. If a value here changes, those classes must be recompiled, or they keep using
         * the old number. The values rise with the alphabetical order of the names and no two are
         * equal.
         */
        public static final int abc_fade_in = 2130771968;
        public static final int abc_fade_out = 2130771969;
        public static final int abc_grow_fade_in_from_bottom = 2130771970;
        public static final int abc_popup_enter = 2130771971;
        public static final int abc_popup_exit = 2130771972;
        public static final int abc_shrink_fade_out_from_bottom = 2130771973;
        public static final int abc_slide_in_bottom = 2130771974;
        public static final int abc_slide_in_top = 2130771975;
        public static final int abc_slide_out_bottom = 2130771976;
        public static final int abc_slide_out_top = 2130771977;
        public static final int abc_tooltip_enter = 2130771978;
        public static final int abc_tooltip_exit = 2130771979;
        /**
         * The numbering is not contiguous. abc_tooltip_exit is 2130771979, but this next field is
         * 2130771984. So no code should derive one id from another, such as adding 1 to fade_in to
         * get fade_out. Each id has to be read through its own field.
         */
        public static final int bottom_to_top_in_anim = 2130771984;
        public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771985;
        public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771986;
        public static final int btn_checkbox_to_checked_icon_null_animation = 2130771987;
        public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771988;
        public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771989;
        public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771990;
        public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771991;
        public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771992;
        public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771993;
        public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130771994;
        public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130771995;
        public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771996;
        public static final int business_loading_dialog_anim = 2130771997;
        public static final int design_bottom_sheet_slide_in = 2130771998;
        public static final int design_bottom_sheet_slide_out = 2130771999;
        public static final int design_snackbar_in = 2130772000;
        public static final int design_snackbar_out = 2130772001;
        public static final int dialog_enter_anim = 2130772002;
        public static final int dialog_exit_anim = 2130772003;
        public static final int enter_anim = 2130772004;
        public static final int exit_anim = 2130772005;
        public static final int fade_in = 2130772006;
        public static final int fade_out = 2130772007;
        public static final int fragment_fast_out_extra_slow_in = 2130772008;
        public static final int lockersdk_alpha_in = 2130772009;
        public static final int lockersdk_alpha_out = 2130772010;
        public static final int mtrl_bottom_sheet_slide_in = 2130772011;
        public static final int mtrl_bottom_sheet_slide_out = 2130772012;
        public static final int mtrl_card_lowers_interpolator = 2130772013;
        /**
         * Here is another gap: mtrl_card_lowers_interpolator is 2130772013 and this field is
         * 2130772021. This is one more reason that the position of a field in the list says
         * nothing about its value.
         */
        public static final int sceneadsdk_ad_bg_anim = 2130772021;
        public static final int sceneadsdk_double_btn_tag_anim = 2130772022;
        public static final int sceneadsdk_fade_out_anim = 2130772023;
        public static final int sceneadsdk_gift_anim_bg = 2130772024;
        public static final int sceneadsdk_gift_anim_big_coin = 2130772025;
        public static final int sceneadsdk_gift_anim_gift = 2130772026;
        public static final int sceneadsdk_gift_anim_left_top_coin = 2130772027;
        public static final int sceneadsdk_gift_anim_right_top_coin = 2130772028;
        public static final int sceneadsdk_loading_dialog_anim = 2130772029;
        public static final int sceneadsdk_toast_anim = 2130772030;
        public static final int slide_right_in = 2130772031;
        public static final int slide_up = 2130772032;
        public static final int text_switcher_in_anim = 2130772033;
        public static final int text_switcher_out_anim = 2130772034;
        public static final int toast_in_anim = 2130772035;
        public static final int toast_out_anim = 2130772036;
        public static final int top_bottom_out_anim = 2130772037;

        /**
         * Nothing in this class calls this constructor. It exists only so that no outside code can
         * create an instance.
         */
        private R$anim() {
        }
    }
