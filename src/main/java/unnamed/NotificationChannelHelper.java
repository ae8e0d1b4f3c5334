/*
 * createChannel creates the CHANNEL_ID notification channel only when the system and the target
 * SDK are at least 26 and the channel does not exist yet. The channel has high importance, shows
 * on the lock screen, bypasses Do Not Disturb, and has lights, vibration, badge and sound turned
 * off. Call it before posting notifications to that channel.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import org.jetbrains.annotations.NotNull;

/**
 * 推送通知渠道：
 * <p>
 * 优先级为高，锁屏可见，可绕过勿扰模式；
 * 提示音关闭，震动的关闭
 */
public final class NotificationChannelHelper {

    @NotNull
    public static final NotificationChannelHelper INSTANCE = new NotificationChannelHelper();

    @NotNull
    public static final String CHANNEL_ID = XorDecoder.xorDecode(new byte[]{}, new byte[]{});

    public final void createChannel(Context context, NotificationManager nm) {
        // 仅在 Android 8.0 及以上且 targetSdkVersion 不低于 26 时创建渠道
        if (Build.VERSION.SDK_INT < 26 || context.getApplicationInfo().targetSdkVersion < 26) {
            return;
        }
        try {
            String channelId = CHANNEL_ID;
            // An existing channel is returned and left as it is, so changes to the settings below
            // only reach devices where the channel has not been created yet.
            NotificationChannel mChannel = nm.getNotificationChannel(channelId);
            if (mChannel == null) {
                // The channel id also serves as the user-visible channel name.
                mChannel = new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH);
                // 设置是否应在锁定屏幕上显示此频道的通知
                mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                // 设置描述
                mChannel.setDescription(XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
                // 关闭角标，关闭轻推亮灯，关闭轻推震动，声音就直接不要了
                mChannel.enableLights(false);
                mChannel.enableVibration(false);
                mChannel.setShowBadge(false);
                // Passing null for both the sound and its audio attributes makes the channel
                // silent.
                mChannel.setSound(null, null);
                // 对于绕过请勿打扰模式
                mChannel.setBypassDnd(true);

                // 在创建的时候才合理
                nm.createNotificationChannel(mChannel);

            }
        } catch (Throwable ignore) {
        }

    }
}
