/*
 * Builds the idiom quiz's default result view on the application context. It flips the continue
 * button's style and the visibility of the double-reward button and reward layout, reading each
 * result back from the views.
 */
package com.xm.ark.support.functions.idiom_answer.view.result_dialog;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.xm.ark.support.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResultDialogViewTest {

    /** The idiom quiz's result view: a failed answer shows the continue button in the double-reward style, a right one in
     * its own colour; the double button and the reward hide and show again. */
    @Test
    public void resultViewFollowsTheAnswer() {
        IResultDialogView view = new DefaultResultDialogView(RuntimeEnvironment.getApplication());
        // The continue button is cast to TextView so its current text colour can be read.
        TextView continueBtn = (TextView) view.getContinuePlayBtn();

        // false, a wrong answer, gives white text; true gives the continue-button colour resource,
        // resolved through the application's getColor.
        view.renderContinueBtn(false);
        assertEquals(Color.WHITE, continueBtn.getCurrentTextColor());
        view.renderContinueBtn(true);
        assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.scenesdk_idiom_answer_result_dialog_continue_btn),
                continueBtn.getCurrentTextColor());

        // Both hides are applied before either check, then both shows, so each pair is checked
        // together.
        view.hideDoubleRewardBtn();
        view.hideRewardLayout();
        assertEquals(View.GONE, view.getDoubleRewardBtn().getVisibility());
        assertEquals(View.GONE, view.getContainer().findViewById(R.id.result_reward_layout).getVisibility());
        view.showDoubleRewardBtn();
        view.showRewardLayout();
        assertEquals(View.VISIBLE, view.getDoubleRewardBtn().getVisibility());
        assertEquals(View.VISIBLE, view.getContainer().findViewById(R.id.result_reward_layout).getVisibility());
    }
}
