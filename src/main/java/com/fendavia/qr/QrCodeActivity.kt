/*
 * Hosts the QR scanning screens: it sets the QR theme, locks the screen to portrait and inflates a
 * layout whose fragment_container is the navigation host the permission and scanner fragments
 * navigate in.
 */
package com.fendavia.qr

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.FragmentContainerView
import androidx.appcompat.app.AppCompatActivity
import eu.fendavia.iBanking.mobile.SOG.Corporate.R

class QrCodeActivity: AppCompatActivity() {

    private lateinit var fragmentContainer: FragmentContainerView

    companion object {
        const val NO_VALUE = 0
    }

    override fun onBackPressed() {
        // Only on API 29 exactly does back finish with finishAfterTransition; every other level
        // keeps the default handling.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            finishAfterTransition()
        } else {
            super.onBackPressed()
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so it is in effect when the window and views are
        // created.
        setTheme(R.style.QrTheme)
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(R.layout.qr_code_activity)

        fragmentContainer = findViewById(R.id.fragment_container)
    }

    override fun onResume() {
        super.onResume()
        fragmentContainer.postDelayed(
            {
            },
            500
        )
    }
}
