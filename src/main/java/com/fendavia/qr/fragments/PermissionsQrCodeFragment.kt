/*
 * Gates the scanner behind the permissions listed in CryptoUtils.permissions. On creation it
 * checks every one and either requests the whole list under code 101 or moves on to the read-QR
 * destination. The result callback repeats that decision for code 101, so navigation happens from
 * whichever path first sees the permissions in place. Every navigation is wrapped in
 * launchWhenStarted, so it waits until the fragment is started.
 */
package com.fendavia.qr.fragments

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import utils.CryptoUtils

class PermissionsQrCodeFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = requireContext()
        // all is true for an empty list, so an empty permission list navigates straight away.
        val permissionsGranted = CryptoUtils.permissions.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
        if (!permissionsGranted) {
            requestPermissions(
                CryptoUtils.permissions,
                101
            )
        } else {
            // The coroutine suspends until the fragment reaches STARTED, so the navigate call does
            // not run from inside onCreate itself.
            lifecycleScope.launchWhenStarted {
                Navigation.findNavController(requireActivity(), R.id.fragment_container).navigate(
                    R.id.action_permissions_to_read_qr_code,
                    null,
                    null,
                    null
                )
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == 101) {
            // Only the first entry of grantResults decides this branch; an empty array gives null
            // and falls through to the else branch.
            if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
                lifecycleScope.launchWhenStarted {
                    Navigation.findNavController(requireActivity(), R.id.fragment_container).navigate(
                        R.id.action_permissions_to_read_qr_code,
                        null,
                        null,
                        null
                    )
                }
            } else {
                // The whole set is checked again. A request is made again if anything is still
                // missing and the system still asks the user; a permanent denial is answered at once,
                // so asking again would loop. Otherwise the flow navigates.
                val context = requireContext()
                val permissionsGranted = CryptoUtils.permissions.all {
                    ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
                }
                if (!permissionsGranted) {
                    // When no permission would show a rationale, nothing more is requested or
                    // navigated, and the fragment stays as it is.
                    if (CryptoUtils.permissions.any { shouldShowRequestPermissionRationale(it) }) {
                        requestPermissions(
                            CryptoUtils.permissions,
                            101
                        )
                    }
                } else {
                    lifecycleScope.launchWhenStarted {
                        Navigation.findNavController(requireActivity(), R.id.fragment_container).navigate(
                            R.id.action_permissions_to_read_qr_code,
                            null,
                            null,
                            null
                        )
                    }
                }
            }
        }
    }
}
