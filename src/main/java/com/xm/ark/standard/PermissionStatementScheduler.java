/*
 * Delays the launch of PermissionStatementActivity by 500 ms on the main thread and lets callers
 * cancel it before it fires. schedule always cancels first, so only the latest request stays
 * queued, and the text stored by that call is read when the message is handled.
 */
package com.xm.ark.standard;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.xm.ark.adcore.core.AdCoreFacade;
import com.obraren.step_obraren.StringDecoder;

import org.greenrobot.eventbus.EventBus;

public class PermissionStatementScheduler {
    /**
     * The what value that schedule queues, cancel removes and handleMessage checks.
     */
    private final int statementType = 1;

    private Handler handler;
    private String pendingText;

    public PermissionStatementScheduler() {
        handler = new StatementLaunchHandler(Looper.getMainLooper());
    }

    /**
     * Removes any queued launch and always posts a PermissionEvent on EventBus, even when nothing
     * was queued; schedule calls this too, so every schedule also posts one.
     */
    public void cancel() {
        handler.removeMessages(statementType);
        EventBus.getDefault().post(new PermissionStatementActivity.PermissionEvent());
    }

    public void schedule(String text) {
        cancel();
        pendingText = text;
        Message msg = handler.obtainMessage(statementType);
        handler.sendMessageDelayed(msg, 500);
    }

    private class StatementLaunchHandler extends Handler {
        StatementLaunchHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == statementType) {
                Context context = AdCoreFacade.getApplication();
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context, PermissionStatementActivity.class);
                intent.putExtra(StringDecoder.decode(""), pendingText);
                context.startActivity(intent);
            }
        }
    }
}
