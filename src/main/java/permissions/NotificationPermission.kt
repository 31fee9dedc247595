package permissions

import androidx.core.app.NotificationManagerCompat

/** Whether the app may post notifications (the user has not turned them off for it). */
fun hasNotificationPermission(notificationManager: NotificationManagerCompat): Boolean =
    notificationManager.areNotificationsEnabled()
