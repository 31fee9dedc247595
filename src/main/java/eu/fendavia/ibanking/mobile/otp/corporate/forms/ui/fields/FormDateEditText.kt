/*
 * Turns a text form field into a read-only date field that opens a Material date picker and writes
 * the chosen day as dd.MM.yyyy. initViews reads two date-picker options. A yearRange "from:to"
 * bounds the selectable years. Only when that is absent, a minDate day offset bounds dates from a
 * few days ahead of today to ten years on. The limits are captured by the click handlers and
 * handed to showDatePicker on every tap.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.forms.ui.fields

import android.content.Context
import android.text.InputType
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import dates.DateUtils
import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.common.FormFieldProperty
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.isValidText
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.parseUtcDate
import eu.fendavia.ibanking.mobile.otp.corporate.ui.listener.setSafeOnClickListener
import forms.field.FormField
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal class FormDateEditText(
  context: Context,
  formField: FormField,
  formViewAction: FormView.FormViewAction,
) : FormEditText(context, formField, formViewAction) {
  override fun initViews() {
    super.initViews()

    // yearRange is read as "from:to", e.g. "2000:2030" gives fromYear 2000 and toYear 2030; a
    // missing or non-numeric part becomes -1, equal to DEFAULT_INT, which turns the limits off.
    val yearRangeString = (formField.options[FormFieldProperty.DATE_PICKER.value] as? Map<*, *>)?.get("yearRange")?.toString()
    val minDateDouble = (formField.options[FormFieldProperty.DATE_PICKER.value] as? Map<*, *>)?.get("minDate").toString().toDoubleOrNull()

    val minDate = minDateDouble?.toInt() ?: DEFAULT_INT
    var fromYear = DEFAULT_INT
    var toYear = DEFAULT_INT
    var fromDay = DEFAULT_INT

    if (yearRangeString.isValidText()) {
      val yearRange = yearRangeString?.split(":")?.toTypedArray()
      fromYear = yearRange?.getOrNull(0)?.toIntOrNull() ?: -1
      toYear = yearRange?.getOrNull(1)?.toIntOrNull() ?: -1
    } else if (minDate != DEFAULT_INT) {
      fromYear = DateUtils.currentYear()
      toYear = fromYear + 10
      // Today's day of month plus the offset, e.g. the 10th with minDate 3 gives 13; it is not
      // clamped to the month's length here.
      fromDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) + minDate
    }

    binding.editText.apply {
      // No input type and no focus keep the keyboard away, so the date is set only through the
      // picker.
      inputType = InputType.TYPE_NULL
      editText.isFocusable = false
      setEndIcon("ic_kalendar.png")
      setEndIconMargin(0, 0, 24, 0)
      // Both the end icon and the text itself open the picker, and only while the field is
      // enabled.
      setEndIconClickHandler {
        if (isEnabled) {
          showDatePicker(fromYear, toYear, fromDay)
        }
      }
      editText.setSafeOnClickListener {
        if (isEnabled) {
          showDatePicker(fromYear, toYear, fromDay)
        }
      }
    }
  }

  /**
   * The minDate parameter receives fromDay, a day of month, not the raw offset from the options.
   */
  private fun showDatePicker(
    fromYear: Int,
    toYear: Int,
    minDate: Int,
  ) {
    // Each bound starts from the current date and time, with only the year and, when given, the
    // day replaced.
    val calendarFrom = Calendar.getInstance().apply {
      set(Calendar.YEAR, fromYear)
      if (minDate != DEFAULT_INT) {
        set(Calendar.DAY_OF_MONTH, minDate)
      }
    }
    val calendarTo = Calendar.getInstance().apply {
      set(Calendar.YEAR, toYear)
      if (minDate != DEFAULT_INT) {
        set(Calendar.DAY_OF_MONTH, minDate)
      }
    }
    val maxForwardDatePoint = calendarTo.time.time
    // With a day offset the date already in the field is preselected, else the lower-bound day;
    // without one, today is preselected even if the field holds a date.
    val selectDate =
      if (minDate != DEFAULT_INT) {
        getCurrentCalendar()?.time ?: calendarFrom.time
      } else {
        Calendar.getInstance().time
      }.time
    val minFromDate =
      if (minDate != DEFAULT_INT) {
        // Moves the lower bound one day back, e.g. day 13 becomes day 12; it runs after
        // selectDate, so that fallback still uses the unshifted day.
        calendarFrom.set(Calendar.DAY_OF_MONTH, minDate - 1)
        calendarFrom.time.time
      } else {
        calendarFrom.time.time
      }
    val pickerConstraints =
      CalendarConstraints.Builder()
        .apply {
          // Without a year range or minDate both years stay DEFAULT_INT, and any date may be picked.
          if (fromYear != DEFAULT_INT && toYear != DEFAULT_INT) setValidator(
            CompositeDateValidator.allOf(
              listOf(
                DateValidatorPointForward.from(minFromDate),
                DateValidatorPointBackward.before(maxForwardDatePoint),
              )
            )
          )
        }
        .build()
    val picker =
      MaterialDatePicker.Builder.datePicker()
        .setSelection(selectDate)
        .setCalendarConstraints(pickerConstraints)
        .build()
    // Picker selections are UTC milliseconds at midnight, so formatting in UTC keeps the chosen
    // calendar day whatever the device time zone.
    picker.addOnPositiveButtonClickListener { selection ->
      val format = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone("UTC")
      }
      binding.editText.setText(format.format(Date(selection)))
    }
    // The view's context must be an AppCompatActivity; any other context fails this cast with
    // ClassCastException.
    picker.show((context as AppCompatActivity).supportFragmentManager, "")
  }

  /**
   * Reads the field's text back with the same dd.MM.yyyy pattern the picker writes; returns null
   * when parseUtcDate yields no date.
   */
  private fun getCurrentCalendar(): Calendar? {
    return binding.editText
      .getText()
      .parseUtcDate(format = "dd.MM.yyyy")
      ?.let {
        Calendar.getInstance()
          .apply { time = it }
      }
  }

  private companion object {
    private const val DEFAULT_INT = -1
  }
}
