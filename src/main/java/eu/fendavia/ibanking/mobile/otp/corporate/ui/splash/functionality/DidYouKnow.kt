package eu.fendavia.ibanking.mobile.otp.corporate.ui.splash.functionality

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class DidYouKnow(context: Context?) {
    /**
     * A null context leaves prefs null instead of failing construction.
     */
    private val prefs: SharedPreferences? = context?.getSharedPreferences("did_you_know", Context.MODE_PRIVATE)
    private val gson by lazy { Gson() }

    /**
     * Keeps the language's "DidYouKnow" texts (text_0 the title, then the hints) for the next
     * start's splash; a language without them leaves the kept ones.
     */
    fun fillPreferences(texts: Map<*, *>?) {
        val hints = texts?.get(GROUP) ?: return
        prefs?.edit()?.putString(GROUP, gson.toJson(hints))?.apply()
    }

    /** The kept texts by key; empty before the first fill. */
    fun getHint(): Map<String, String> =
        prefs?.getString(GROUP, null)
            ?.let { gson.fromJson<Map<String, String>>(it, object : TypeToken<Map<String, String>>() {}.type) }
            ?: emptyMap()

    private companion object {
        const val GROUP = "DidYouKnow"
    }
}
