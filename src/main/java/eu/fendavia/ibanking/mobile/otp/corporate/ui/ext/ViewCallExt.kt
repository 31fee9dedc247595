package eu.fendavia.ibanking.mobile.otp.corporate.ui.ext

import android.view.View

// The call forms the shake-and-report screens use for the view helpers of ViewExt.kt.

fun showView(view: View) = view.showView()

fun hideView(view: View) = view.hideView()

fun makeInvisible(view: View) = view.makeInvisible()

fun makeGone(view: View) = view.makeGone()

fun hideKeyboard(view: View) = view.hideKeyboard()

/** Fades the view out, then runs [onEnd] (which takes it out of its parent). */
fun View.animateOutAndRemove(onEnd: () -> Unit) = fadeOutThen(onEnd)

/** The deleted view's removal: fades it out, then runs [action]. */
fun View.setOnDeleteAction(action: () -> Unit) = fadeOutThen(action)
