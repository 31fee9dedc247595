/*
 * Runs a single Dexter permission check from the fragment's context. The listener maps Dexter's
 * granted and denied answers onto PermissionResult for the callback. A second top-level function
 * makes the same call with the fragment as a plain parameter.
 */
package helpers

import androidx.fragment.app.Fragment
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import permissions.PermissionResult

/** Asks for [permission] and hands the answer to [callback]; no rationale is shown. */
fun Fragment.requestPermission(permission: String, callback: (PermissionResult) -> Unit) {
    Dexter.withContext(requireContext()).withPermission(permission)
        .withListener(object : PermissionListener {
            override fun onPermissionGranted(response: PermissionGrantedResponse?) {
                callback(PermissionResult.Granted)
            }

            override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                callback(PermissionResult.Denied())
            }

            // Continuing the token lets the request go on to the system prompt rather than
            // stopping at the rationale step.
            override fun onPermissionRationaleShouldBeShown(request: PermissionRequest?, token: PermissionToken?) {
                token?.continuePermissionRequest()
            }
        }).check()
}

/**
 * Without its own JVM name, this would clash with the extension above, which compiles to a static
 * method with the same parameters.
 */
@JvmName("requestPermissionFor")
fun requestPermission(fragment: Fragment, permission: String, callback: (PermissionResult) -> Unit) =
    fragment.requestPermission(permission, callback)
