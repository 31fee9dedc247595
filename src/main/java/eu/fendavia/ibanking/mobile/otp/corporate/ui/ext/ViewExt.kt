/*
 * Collects View extensions for visibility, the soft keyboard, short fades and an input-layout
 * animation. Several of them are aliases: show, showView and revealView set VISIBLE, while hide,
 * hideView and collapse set GONE; dismissKeyboard calls hideKeyboard and setupWebView calls
 * configureWebView. Each fade is a 300 ms ViewPropertyAnimator alpha change that starts from a
 * fixed alpha. The file annotations let Java call these as static methods of ViewExtensionsKt, a
 * class that other files carrying the same annotations can add to.
 */
@file:JvmName("ViewExtensionsKt")
@file:JvmMultifileClass

package eu.fendavia.ibanking.mobile.otp.corporate.ui.ext

import android.animation.Animator
import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.ImageView
import coil.dispose
import androidx.appcompat.widget.AppCompatEditText
import app.ui.fragment.AnimationCallbacks
import app.ui.fragment.EmptyAnimatorListener
import app.ui.fragment.HideViewAnimatorListener
import com.google.android.material.textfield.TextInputLayout
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView

fun View.show() {
    visibility = View.VISIBLE
}

fun View.showView() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.hideView() {
    visibility = View.GONE
}

/** Takes the view out of the layout (GONE). */
fun View.collapse() {
    visibility = View.GONE
}

fun View.makeInvisible() {
    visibility = View.INVISIBLE
}

fun TextInputLayout.showAnimation(
    onAnimationRepeat: () -> Unit = {},
    onAnimationStart: () -> Unit = {},
    onAnimationEnd: () -> Unit = {}
) {
    val animation = AnimationUtils.loadAnimation(context, R.anim.scale_up)
    // The layout is made visible before startAnimation, so a GONE layout is seen while it scales;
    // the callbacks go to AnimationCallbacks in the order repeat, start, end.
    show()
    animation.setAnimationListener(
        AnimationCallbacks(
            onAnimationRepeat,
            onAnimationStart,
            onAnimationEnd
        )
    )
    startAnimation(animation)
}

fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Flags 0 places no restriction on hiding, unlike HIDE_IMPLICIT_ONLY.
    imm.hideSoftInputFromWindow(windowToken, 0)
}

fun View.dismissKeyboard() = hideKeyboard()

fun View.showKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Acts only while this view takes input, so callers request focus first.
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun View.fadeOutThen(onEnd: () -> Unit) {
    // Alpha is reset to 1 first, so the fade always runs from fully opaque even if the view was
    // already partly faded.
    alpha = 1f
    // The listener stays on the view's ViewPropertyAnimator for later animate() runs until another
    // setListener replaces it, as fadeIn and fadeOut do.
    this.animate()
        .setDuration(300)
        .setListener(
            object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {
                    // no implementation
                }

                // A cancelled run also reaches here, because Animator calls onAnimationEnd after
                // onAnimationCancel; the visibility is left unchanged, so the view stays VISIBLE
                // at alpha 0 unless onEnd changes it.
                override fun onAnimationEnd(p0: Animator) {
                    onEnd()
                }

                override fun onAnimationCancel(p0: Animator) {
                    // no implementation
                }

                override fun onAnimationRepeat(p0: Animator) {
                    // no implementation
                }
            }
        )
        .alpha(0f)
}

fun StyleableTextView.fadeOut() {
    // The view is forced opaque and visible, so the fade can be seen even on a view that was
    // hidden.
    alpha = 1f
    visibility = View.VISIBLE
    this.animate()
        .setDuration(300)
        .setListener(HideViewAnimatorListener(this))
        .alpha(0f)
}

fun View.fadeIn() {
    // The view starts transparent and visible, then rises to alpha 1; EmptyAnimatorListener
    // replaces any listener that an earlier fade left on the animator.
    alpha = 0f
    visibility = View.VISIBLE
    this.animate()
        .setDuration(300)
        .setListener(EmptyAnimatorListener())
        .alpha(1f)
}

fun revealView(view: View) {
    view.visibility = View.VISIBLE
}

fun AppCompatEditText.focusAndShowKeyboard() {
    val inputMethodManager = this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Focus is requested before showSoftInput, because showSoftInput acts only on the view that
    // currently takes input.
    this.requestFocus()
    inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/** Cancels the image request of this view, if any, and removes its image. */
fun ImageView.clear() {
    dispose()
    setImageDrawable(null)
}

/** A web page screen's web view stays hidden, behind its loading view, until its client shows the loaded page. */
fun WebView.configureWebView() {
    visibility = View.GONE
}

fun WebView.setupWebView() = configureWebView()

/** Shows a search field's layout, with the scale-up animation of showAnimation. */
fun setupInputLayout(layout: TextInputLayout) = layout.showAnimation()
