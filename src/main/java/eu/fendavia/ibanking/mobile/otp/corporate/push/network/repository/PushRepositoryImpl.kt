/*
 * Implements PushNotificationRepository on top of the push data source. Each of the three
 * operations creates a one-off DataResolver bound to the injected dispatcher. Its fetch forwards
 * the request unchanged to the matching data-source method. The method then returns the
 * DataResource produced by build() followed by getResource(). No state is kept between calls apart
 * from the data source and the dispatcher.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.push.network.repository

import com.seldedex.holos.data.common.DataResolver
import com.seldedex.holos.data.common.DataResource
import eu.fendavia.ibanking.mobile.otp.corporate.push.network.data.remote.model.request.ActivatePushNotificationService
import eu.fendavia.ibanking.mobile.otp.corporate.push.network.data.remote.model.request.CheckDeviceSyroNia
import eu.fendavia.ibanking.mobile.otp.corporate.push.network.data.remote.model.request.DeactivatePushNotificationDeviceToken
import app.push.domain.PushNotificationRepository as PushDataSource
import repository.PushNotificationRepository
import kotlinx.coroutines.CoroutineDispatcher
import okhttp3.ResponseBody

class PushRepositoryImpl(private val dataSource: PushDataSource, private val dispatcher:
    CoroutineDispatcher) : PushNotificationRepository {
  override suspend fun checkDeviceSyroNia(request: CheckDeviceSyroNia):
      DataResource<Boolean> {
    // A new resolver object is created on every invocation and used once, so each call gets its
    // own resource.
    return object : DataResolver<Boolean>(dispatcher) {
      override suspend fun fetch(): Boolean {
        // The Boolean from isDeviceTokenActivated becomes the payload of the resource.
        return dataSource.isDeviceTokenActivated(request)
      }
    }.build().getResource()
  }

  override suspend fun deactivatePushNotificationDeviceToken(request:
      DeactivatePushNotificationDeviceToken): DataResource<ResponseBody> {
    return object : DataResolver<ResponseBody>(dispatcher) {
      override suspend fun fetch(): ResponseBody {
        // The raw ResponseBody is passed through without being read or converted.
        return dataSource.deactivateDeviceToken(request)
      }
    }.build().getResource()
  }

  override suspend fun activatePushNotificationService(request: ActivatePushNotificationService):
      DataResource<ResponseBody> {
    return object : DataResolver<ResponseBody>(dispatcher) {
      override suspend fun fetch(): ResponseBody {
        return dataSource.activatePushNotifications(request)
      }
    }.build().getResource()
  }
}
