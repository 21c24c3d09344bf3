/*
 * Creates a channel under the caller's id at default importance; applyChannelSettings then enables
 * badge and vibration, which must precede registering the channel.
 */
package channels

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * Builds the notification channel that messages are posted on (API 26 and later).
 */
@RequiresApi(Build.VERSION_CODES.O)
object ChannelHelper {
    /**
     * Every channel made here shows this name, whatever its id.
     */
    private const val CHANNEL_NAME = "General"

    @JvmStatic
    fun createChannel(channelId: String): NotificationChannel =
        NotificationChannel(channelId, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT)

    @JvmStatic
    fun applyChannelSettings(channel: NotificationChannel) {
        channel.setShowBadge(true)
        channel.enableVibration(true)
    }
}
