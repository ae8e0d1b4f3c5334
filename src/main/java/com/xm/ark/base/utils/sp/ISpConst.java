/*
 * Holds string constants grouped into Web and Other, each with a NAME value and a nested KEY
 * interface, every value decoded by StringDecoder when its interface initializes.
 */
package com.xm.ark.base.utils.sp;

import com.obraren.step_obraren.StringDecoder;

public interface ISpConst {

    interface Web {
        public String NAME = StringDecoder.decode("");

        public interface KEY {
            String WEB_KEY_VALUE = StringDecoder.decode("");
        }
    }

    interface Other {
        public String NAME_COMMON = StringDecoder.decode("");

        public interface KEY {
            String KEY_APP_FIRST_LAUNCH_TIME = StringDecoder.decode("");
        }
    }
}
