package com.quavafen.stepaward.module.steppage;

import com.quavafen.stepaward.module.fragment.EmptyFragment;

/**
 * 步数 tab（本应用无计步页，显示空白页）
 */
public class StepFragment extends EmptyFragment {
}
