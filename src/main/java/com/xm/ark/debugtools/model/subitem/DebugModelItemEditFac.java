/*
 * Factory for editable debug rows. Clicking opens a dialog whose text box is preset to the current
 * value; OK hands the text to the setting's onChangeValue and runs the page's refresh callback
 * only if that returns true, while Cancel closes without a call. Two abstract bases spare
 * implementers boilerplate: one with empty-string defaults and one built from four fixed strings.
 */
package com.xm.ark.debugtools.model.subitem;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;

/**
 * 可编辑项：点击弹出输入框，确定后交给 onChangeValue
 */
public class DebugModelItemEditFac {

    public DebugModelItem create(DebugModelItemEdit.ISettingEdit setting) {
        return new DebugModelItemEdit(setting);
    }

    /**
     * Static, unlike the instance create method, so fixed-text items can be built without a
     * factory object.
     */
    public static DebugModelItem createJump(DebugModelItemEdit.JumpTestISettingEdit setting) {
        return new DebugModelItemEdit(setting);
    }

    public static class DebugModelItemEdit extends DebugModelItem {
        private final ISettingEdit setting;

        public interface ISettingEdit {
            String defaultValue();

            String showTitle();

            String rightButtonShow();

            String editDialogTitleShow();

            boolean onChangeValue(Context context, String value);
        }

        /**
         * Subclasses must still implement onChangeValue; the dialog title falls back to showTitle,
         * so overriding showTitle alone changes both.
         */
        public abstract static class ISettingEditAdapter implements ISettingEdit {
            @Override
            public String defaultValue() {
                return "";
            }

            @Override
            public String showTitle() {
                return "";
            }

            @Override
            public String rightButtonShow() {
                return "";
            }

            @Override
            public String editDialogTitleShow() {
                return showTitle();
            }
        }

        /** 固定文案的编辑项：值、标题、按钮、输入框标题 */
        public abstract static class JumpTestISettingEdit implements ISettingEdit {
            /**
             * Set once in the constructor; onChangeValue is left to subclasses, so an edited value
             * is not stored here and defaultValue keeps returning the constructor value.
             */
            private final String value, title, button, dialogTitle;

            public JumpTestISettingEdit(String value, String title, String button, String dialogTitle) {
                this.value = value;
                this.title = title;
                this.button = button;
                this.dialogTitle = dialogTitle;
            }

            @Override
            public String defaultValue() {
                return value;
            }

            @Override
            public String showTitle() {
                return title;
            }

            @Override
            public String rightButtonShow() {
                return button;
            }

            @Override
            public String editDialogTitleShow() {
                return dialogTitle;
            }
        }

        DebugModelItemEdit(ISettingEdit setting) {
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
            EditText input = new EditText(context);
            // The box starts at the current value, so pressing OK with the text unchanged still
            // calls onChangeValue with that same value.
            input.setText(getValue());
            new AlertDialog.Builder(context)
                    .setTitle(setting.editDialogTitleShow())
                    .setView(input)
                    .setPositiveButton(android.R.string.ok, (d, w) -> {
                        // The text is read when OK is pressed, not when the dialog opens; a false
                        // return leaves the row as it was.
                        if (setting.onChangeValue(context, input.getText().toString())) {
                            refresh.run();
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        }
    }
}
