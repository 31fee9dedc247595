package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.settings.rules.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import budget.rules.KeywordConditionView

/**
 * The keyword conditions of a rule, one numbered row each; a row after the first can be removed,
 * and the rows are numbered again after a removal.
 */
class RulesConditionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val conditionViews = ArrayList<KeywordConditionView>()

    init {
        orientation = VERTICAL
    }

    fun addCondition(text: String?) {
        val condition = KeywordConditionView(context)
        text?.let { condition.setText(it) }
        condition.setOnRemoveListener { view ->
            removeView(view)
            conditionViews.remove(view)
            conditionViews.forEachIndexed { index, row -> row.setNumber(index + 1) }
        }
        conditionViews.add(condition)
        condition.setNumber(conditionViews.size)
        addView(condition)
    }

    fun getConditions(): List<KeywordConditionView> = conditionViews
}
