/*
 * Holds the storage paths used for downloaded app packages and their download records.
 */
package com.xm.ark.base.common;

import android.os.Environment;

import java.io.File;

public interface IConstants {

    interface Path {
        /** 下载管理器保存应用安装包的公共目录 */
        String DOWNLOAD_APP_PATH = Environment.DIRECTORY_DOWNLOADS;
        /** 下载任务记录所在目录 */
        String APP_PATH = Environment.getExternalStorageDirectory().getPath() + File.separator + DOWNLOAD_APP_PATH;
    }
}
