/*
 * Appends text lines to a named file in the application's external files directory, with each
 * write running on an IO thread through ThreadUtils. The file name is fixed at construction and
 * defaults when none is given. Before each append the file is deleted if it has grown past the
 * size limit, so the log restarts instead of growing without bound. The application Context is
 * fetched from the module service at write time, and nothing is written while it is null.
 */
package com.xm.ark.base.utils.log;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.FileUtil;
import com.obraren.step_obraren.StringDecoder;

import java.io.File;

public class WriteLogger {
    private static final String DEFAULT_LOG_FILE_NAME = StringDecoder.decode("");
    /**
     * 1024 * 1024 * 256 = 268,435,456 bytes (256 MiB), which fits in int arithmetic before
     * widening to long.
     */
    private static final long DEFAULT_LOG_FILE_SIZE = 1024 * 1024 * 256;
    private final String mFileName;

    WriteLogger(@Nullable String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            mFileName = DEFAULT_LOG_FILE_NAME;
        } else {
            mFileName = fileName;
        }
    }

    public void writeContent(String content) {
        // Returns at once; the file work happens later on an IO thread.
        ThreadUtils.executeByIo(new ThreadUtils.Task<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                // Looked up on every write rather than stored, so writes issued while no
                // application is registered are dropped.
                Context application = ModuleService.getService(IModuleSceneAdService.class).getApplication();
                if (application == null) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return null;
                }
                // When external storage is unavailable getExternalFilesDir returns null, and this
                // File then resolves mFileName as a relative path.
                File file = new File(application.getExternalFilesDir(StringDecoder.decode("")), mFileName);
                long size = FileUtil.getFileSize(file);
                // The size is checked before appending, so one write can push the file past the
                // limit; it is removed on the next call.
                if (file.exists() && size > DEFAULT_LOG_FILE_SIZE) {
                    FileUtil.deleteFile(file.getPath());
                }
                // Append mode keeps existing content, and the added newline makes each call one
                // line.
                FileIOUtils.writeFileFromString(file, content + "\n", true);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return null;
            }

            @Override
            public void onSuccess(Object result) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onCancel() {
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onFail(Throwable t) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
