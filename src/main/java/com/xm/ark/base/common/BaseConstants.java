/*
 * LOG_TEST_FILE joins the external storage directory with a decoded file name, computed once when
 * Path first loads.
 */
package com.xm.ark.base.common;

import android.os.Environment;

import com.obraren.step_obraren.StringDecoder;

import java.io.File;

public class BaseConstants {

    public static class Path {
        public static final String LOG_TEST_FILE = Environment.getExternalStorageDirectory().getPath()
                + File.separator + StringDecoder.decode("");
    }
}
