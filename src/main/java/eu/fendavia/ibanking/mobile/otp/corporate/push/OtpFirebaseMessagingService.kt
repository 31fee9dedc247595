/*
 * Turns each incoming FCM data message into a system notification that opens MainActivity with a
 * PushMessage extra. Title and body come straight from the data map. When "additionaltype" is
 * "GENERIC" and "additionaldata" passes isValidText, that field is Base64-decoded, read as
 * UTF-16LE text and parsed by Moshi into a map carried in the PushMessage. One random number
 * serves as both the PendingIntent request code and the notification id. A new token only removes
 * the "token" entry from the "push" preferences.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.push

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.BitmapFactory
import android.os.Build
import android.util.Base64
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.push.network.data.model.PushMessage
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.isValidText
import eu.fendavia.ibanking.mobile.otp.corporate.ui.MainActivity
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import timber.log.Timber
import java.nio.charset.StandardCharsets
import java.util.Random

class OtpFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Handle data payload of FCM messages.
        Timber.d("From: " + remoteMessage.from)
        remoteMessage.data
        Timber.d("Message data payload: " + remoteMessage.data)
        val data: Map<String, String> = remoteMessage.data
        val notificationManager = ContextCompat.getSystemService(applicationContext, NotificationManager::class.java) as NotificationManager
        val context = applicationContext
        // nextInt(8999) yields 0..8998, so the id falls in 1000..9998. A fresh request code keeps
        // each PendingIntent's extras apart under FLAG_UPDATE_CURRENT, and a fresh notification id
        // keeps earlier notifications from being replaced, unless two messages draw the same
        // number.
        val randomId: Int = Random().nextInt(9999 - 1000) + 1000
        // Extra data stays null unless the GENERIC branch below replaces this message.
        var pushMessage = PushMessage(data["title"], data["body"], null)

        if (data.containsKey("additionaltype") && data.get("additionaltype") == "GENERIC") {
            val additionalData = data["additionaldata"]
            if (additionalData.isValidText()) {
                // The decoded bytes must be JSON encoded as UTF-16LE; Moshi throws on malformed
                // JSON, which ends this call before any notification is posted.
                val decoded = Base64.decode(additionalData?.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
                val type = String(decoded, charset = StandardCharsets.UTF_16LE)

                val moshi = Moshi.Builder().build().adapter<Any>(Types.newParameterizedType(
                    MutableMap::class.java, String::class.java, Any::class.java)
                ).fromJson(type) as Map<String, Any>?

                pushMessage =
                    PushMessage(data.get("title"), data.get("body"), moshi)
            }
        }

        val intent = Intent(context, MainActivity::class.java)
        intent.putExtra("pushMessage", pushMessage)

        var flagValue = PendingIntent.FLAG_UPDATE_CURRENT

        // FLAG_IMMUTABLE exists only from API 23, so older versions get FLAG_UPDATE_CURRENT alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flagValue = flagValue or PendingIntent.FLAG_IMMUTABLE
        }

        val pendingIntent = PendingIntent.getActivity(
            context,
            randomId,
            intent,
            flagValue
        )

        // On Android 8 and later the notification shows only if a channel with this id has been
        // created.
        val channelId = context.getString(R.string.default_notification_channel_id)

        val notificationBuilder = NotificationCompat.Builder(context, channelId)
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher)
        notificationBuilder.setContentTitle(pushMessage.title)
        notificationBuilder.setContentText(pushMessage.message)
        notificationBuilder.setContentIntent(pendingIntent)

        val bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher)
        notificationBuilder.setLargeIcon(bitmap)
        // In NotificationCompat, 1 is PRIORITY_HIGH, which affects devices before Android 8 where
        // channels don't set importance.
        notificationBuilder.setPriority(1)

        val bigTextStyle: NotificationCompat.BigTextStyle = NotificationCompat.BigTextStyle()
        // Collapsed content text shows one line; the big text style shows the whole body when
        // expanded.
        bigTextStyle.bigText(pushMessage.message)
        notificationBuilder.setStyle(bigTextStyle)

        notificationBuilder.setDefaults(Notification.DEFAULT_ALL);
        notificationBuilder.setAutoCancel(true)

        val notification = notificationBuilder.build()
        notification.flags = notification.flags or Notification.FLAG_SHOW_LIGHTS
        notificationManager.notify(randomId, notification);
    }

    override fun onNewToken(token: String) {
        // The token argument is not written here; apply removes the saved entry asynchronously.
        val pref: SharedPreferences? = this.getApplicationContext()?.getSharedPreferences("push", Context.MODE_PRIVATE);
        val edit = pref?.edit();
        edit?.remove("token")
        edit?.apply()
    }
}
