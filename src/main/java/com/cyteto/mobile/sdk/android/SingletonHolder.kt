package com.cyteto.mobile.sdk.android

/**
 * One instance per process, made on the first getInstance from its argument (NetworkManager's
 * companion: one manager for the application's context).
 */
open class SingletonHolder<out T, in A>(private val creator: (A) -> T) {
    @Volatile
    private var instance: T? = null

    fun getInstance(arg: A): T =
        instance ?: synchronized(this) { instance ?: creator(arg).also { instance = it } }
}
