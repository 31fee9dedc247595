/*
 * Implements the push-notification repository by forwarding each call unchanged to the injected
 * API service. The three methods are compiled suspend functions. Each takes a Continuation and
 * returns either the API's result or the coroutine suspension marker, so callers must invoke them
 * from a coroutine. The service reference is the only state kept.
 */
package app.push;

import app.push.domain.PushNotificationRepository;
import app.push.network.PushNotificationApi;

import kotlin.coroutines.Continuation;

import eu.fendavia.ibanking.mobile.otp.corporate.push.network.data.remote.model.request.ActivatePushNotificationService;
import eu.fendavia.ibanking.mobile.otp.corporate.push.network.data.remote.model.request.CheckDeviceSyroNia;
import eu.fendavia.ibanking.mobile.otp.corporate.push.network.data.remote.model.request.DeactivatePushNotificationDeviceToken;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

public final class PushNotificationRepositoryImpl implements PushNotificationRepository {
    public final PushNotificationApi service;
    
    public PushNotificationRepositoryImpl(PushNotificationApi service) {
        super();
        // Throws at construction when no service is given, so the methods below can call it
        // without further checks.
        Intrinsics.checkNotNullParameter(service, "service");
        this.service = service;
    }
    
    @java.lang.Override()
    public java.lang.Object isDeviceTokenActivated(CheckDeviceSyroNia body,
            Continuation<? super java.lang.Boolean> continuation) {
        // The boolean comes straight from checkDeviceSyroNia; no mapping or caching happens here.
        return service.checkDeviceSyroNia(body, continuation);
    }
    
    @java.lang.Override()
    public java.lang.Object deactivateDeviceToken(DeactivatePushNotificationDeviceToken body,
            Continuation<? super ResponseBody> continuation) {
        return service.deactivatePushNotificationDeviceToken(body, continuation);
    }
    
    @java.lang.Override()
    public java.lang.Object activatePushNotifications(ActivatePushNotificationService body,
            Continuation<? super ResponseBody> continuation) {
        return service.activatePushNotificationService(body, continuation);
    }
}
