/*
 * Factory for read-only debug rows whose title and value are read from an ISettingCopy on each
 * call; clicking copies the value to the clipboard labelled with the title and echoes it in a
 * short toast.
 */
package com.xm.ark.debugtools.model.subitem;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

/**
 * 只读项：显示值，点击复制
 */
public class DebugModelItemCopyFac {

    public DebugModelItem create(DebugModelItemCopy.ISettingCopy setting) {
        return new DebugModelItemCopy(setting);
    }

    public static class DebugModelItemCopy extends DebugModelItem {
        private final ISettingCopy setting;

        public interface ISettingCopy {
            String showTitle();

            String defaultValue();
        }

        DebugModelItemCopy(ISettingCopy setting) {
            this.setting = setting;
        }

        @Override
        public String getTitle() {
            return setting.showTitle();
        }

        @Override
        public String getValue() {
            return setting.defaultValue();
        }

        @Override
        public void onClick(Context context, Runnable refresh) {
            // The refresh callback is never run, since copying does not change the value.
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The title becomes the clip label and the value becomes the clip text.
            clipboard.setPrimaryClip(ClipData.newPlainText(getTitle(), getValue()));
            Toast.makeText(context, getValue(), Toast.LENGTH_SHORT).show();
        }
    }
}
