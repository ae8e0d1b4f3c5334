/*
 * Writes a countdown value into the wrapped TextView using a decoded format string, and hides the
 * view once the value drops below zero.
 */
package unnamed;

import android.os.Build;
import android.widget.TextView;

import com.xm.ark.adcore.utils.common.ViewUtils;
import com.obraren.step_obraren.StringDecoder;

public class CountdownTextRenderer extends TextViewRenderer {

    public CountdownTextRenderer(TextView textView) {
        super(textView);
    }

    @Override
    public void render(int countdown) {
        TextView textView = getTextView();
        if (textView != null) {
            String text = StringDecoder.decode("CFxD");
            textView.setText(String.format(text, countdown));
        }
        // The text is set before this check. A count of -1, for example, is first formatted into
        // the view and then the view is hidden.
        if (countdown < 0) {
            ViewUtils.hide(textView);
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
