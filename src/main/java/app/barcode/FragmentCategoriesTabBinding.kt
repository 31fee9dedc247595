package app.barcode

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import result.CryptoResult

/** Inflation and text-building helpers. */
object FragmentCategoriesTabBinding {

    /** Inflates [layoutId] with [parent]'s context into [root]. */
    @JvmStatic
    fun inflate(parent: ViewGroup, layoutId: Int, root: ViewGroup?, attachToRoot: Boolean): View =
        LayoutInflater.from(parent.context).inflate(layoutId, root, attachToRoot)

    /** Shows the parts joined, for example an amount, " " and a currency. */
    @JvmStatic
    fun setAmountText(amount: String?, separator: String, currency: String?, textView: TextView) {
        textView.text = amount + separator + currency
    }

    @JvmStatic
    fun newBuilder(start: String): StringBuilder = StringBuilder(start)

    @JvmStatic
    fun newBuilderOf(first: String, second: String): StringBuilder = StringBuilder(first).append(second)

    /** The builder of an encoder's next field, once the previous field's properties are done. */
    @JvmStatic
    fun nextTag(previous: Map<Class<*>, Annotation>): CryptoResult = CryptoResult()

    @JvmStatic
    fun nextBuilder(previous: Map<Class<*>, Annotation>): CryptoResult = nextTag(previous)
}
