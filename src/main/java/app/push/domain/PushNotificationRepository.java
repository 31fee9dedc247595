/*
 * Each method takes a request body and a Continuation and returns Object, the JVM form of a Kotlin
 * suspend function: it returns the result, or a suspension marker when the answer comes later.
 */
package app.push.domain;

import kotlin.coroutines.Continuation;
import eu.fendavia.ibanking.mobile.otp.corporate.push.network.data.remote.model.request.ActivatePushNotificationService;
import eu.fendavia.ibanking.mobile.otp.corporate.push.network.data.remote.model.request.CheckDeviceSyroNia;
import eu.fendavia.ibanking.mobile.otp.corporate.push.network.data.remote.model.request.DeactivatePushNotificationDeviceToken;
import okhttp3.ResponseBody;

/**
 * Push notification calls as the service answers them; each takes the caller's continuation.
 */
public interface PushNotificationRepository {
    /**
     * The answer is a Boolean. The other two calls deliver the raw okhttp ResponseBody, so parsing
     * it is left to the caller.
     */
    Object isDeviceTokenActivated(CheckDeviceSyroNia body, Continuation<? super Boolean> continuation);

    Object deactivateDeviceToken(DeactivatePushNotificationDeviceToken body, Continuation<? super ResponseBody> continuation);

    Object activatePushNotifications(ActivatePushNotificationService body, Continuation<? super ResponseBody> continuation);
}
