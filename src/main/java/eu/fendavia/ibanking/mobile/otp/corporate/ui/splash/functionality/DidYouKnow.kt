package eu.fendavia.ibanking.mobile.otp.corporate.ui.splash.functionality

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

class DidYouKnow(context: Context?) {
    /**
     * A null context leaves prefs null instead of failing construction.
     */
    private val prefs: SharedPreferences? = context?.getSharedPreferences("did_you_know", Context.MODE_PRIVATE)
    private val gson by lazy { Gson() }
}
