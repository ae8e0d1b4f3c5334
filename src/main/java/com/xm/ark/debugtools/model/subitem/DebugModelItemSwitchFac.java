/*
 * Factory for on/off debug rows: the item copies the setting's default once at construction, then
 * keeps its own checked flag, which it shows as ON or OFF.
 */
package com.xm.ark.debugtools.model.subitem;

import android.content.Context;

/**
 * 开关项：点击切换并交给 onChangeValue
 */
public class DebugModelItemSwitchFac {

    public DebugModelItem createItem(DebugModelItemSwitch.ISettingSwitch setting) {
        return new DebugModelItemSwitch(setting);
    }

    public static class DebugModelItemSwitch extends DebugModelItem {
        private final ISettingSwitch setting;
        /**
         * Local state, so later changes to the setting's defaultValue are not reflected.
         */
        private boolean checked;

        public interface ISettingSwitch {
            String showTitle();

            boolean defaultValue();

            boolean canClick();

            void onChangeValue(Context context, boolean checked);
        }

        DebugModelItemSwitch(ISettingSwitch setting) {
            this.setting = setting;
            this.checked = setting.defaultValue();
        }

        @Override
        public String getTitle() {
            return setting.showTitle();
        }

        @Override
        public String getValue() {
            return checked ? "ON" : "OFF";
        }

        @Override
        public void onClick(Context context, Runnable refresh) {
            // When canClick is false the click is ignored entirely, with no toggle, no callback
            // and no refresh. Otherwise the flag flips first, so onChangeValue gets the new state;
            // for example, clicking a row showing OFF passes true and the row then shows ON.
            if (setting.canClick()) {
                checked = !checked;
                setting.onChangeValue(context, checked);
                refresh.run();
            }
        }
    }
}
