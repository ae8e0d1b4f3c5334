/*
 * Singleton that binds a local server socket named after the package name, and keeps the first
 * successful bind open for the life of the process.
 */
package com.xm.ark.ext;

import android.net.LocalServerSocket;

import com.xm.ark.base.BaseApplicationProxy;

import java.io.IOException;

/**
 * 多开检测：以包名建本地 socket，已被同包名的另一实例占用时说明在多开框架中运行
 */
public class VirtualApkCheckUtil {
    private static final VirtualApkCheckUtil INSTANCE = new VirtualApkCheckUtil();
    private LocalServerSocket socket;

    public static VirtualApkCheckUtil getSingleInstance() {
        return INSTANCE;
    }

    public interface VirtualCheckCallback {
        void onDetected();
    }

    public synchronized void checkByCreateLocalServerSocket(VirtualCheckCallback callback) {
        // Once a bind has succeeded, later checks return at once without calling back; a failed
        // bind leaves the field null, so the next check tries again and can report again.
        if (socket != null) {
            return;
        }
        try {
            socket = new LocalServerSocket(BaseApplicationProxy.getContext().getPackageName() + ".virtual_check");
        } catch (IOException e) {
            callback.onDetected();
        }
    }
}
