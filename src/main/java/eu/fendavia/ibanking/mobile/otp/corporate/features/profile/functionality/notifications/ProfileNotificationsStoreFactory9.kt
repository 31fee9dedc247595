/*
 * Returns the wrapped callbacks typed as a ViewModelStoreOwner, for use as a lazy owner producer.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

/**
 * Returns the very object it was built with, so the ViewModel lands in that object's own store.
 */
public final class ProfileNotificationsStoreFactory9(val thisViewModel: ComponentCallbacks) : Lambda<ViewModelStoreOwner>(0),
    Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        // Throws ClassCastException unless thisViewModel is a ViewModelStoreOwner.
        return thisViewModel as ViewModelStoreOwner
    }
}
