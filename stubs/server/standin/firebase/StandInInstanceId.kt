// Stand-in of Firebase's token service (its servers can't be reached here): the instance-ID
// component (firebase-iid-interop's FirebaseInstanceIdInternal) that FirebaseMessaging asks for the
// device's push token where an app holds one. Registered with FirebaseApp by its registrar, which
// the manifest's ComponentDiscoveryService names.
package standin.firebase

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal
import java.io.IOException

object StandInInstanceId : FirebaseInstanceIdInternal {
    /** The device's push token as Firebase issued it last; none before. */
    @Volatile
    var issued: String? = null

    override fun getId(): String = "standin-device"

    override fun getToken(): String? = issued

    override fun getTokenTask(): Task<String> =
        issued?.let { Tasks.forResult(it) } ?: Tasks.forException(IOException("SERVICE_NOT_AVAILABLE"))

    override fun deleteToken(senderId: String, scope: String) {
        issued = null
    }

    override fun addNewTokenListener(listener: FirebaseInstanceIdInternal.NewTokenListener) {}
}

class StandInInstanceIdRegistrar : ComponentRegistrar {
    override fun getComponents(): List<Component<*>> =
        listOf(Component.of(StandInInstanceId, FirebaseInstanceIdInternal::class.java))
}
