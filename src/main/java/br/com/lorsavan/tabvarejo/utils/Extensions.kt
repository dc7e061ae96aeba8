/*
 * Form helpers that tint a text field's end icon on focus and set checkbox state from integer
 * flags. The EditText routines read the current text and write a corrected value back in place, so
 * the field itself ends up holding the clamped, defaulted or normalised value.
 */
package br.com.lorsavan.tabvarejo.utils

import android.content.Context
import android.content.res.ColorStateList
import android.widget.AutoCompleteTextView
import android.widget.EditText
import androidx.core.content.ContextCompat
import br.com.lorsavan.tabvarejo.R
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textfield.TextInputLayout

fun AutoCompleteTextView.setFocusListenerWithColor(textInputLayout: TextInputLayout, context: Context)
{
    setOnFocusChangeListener { _, hasFocus ->
        val color = if (hasFocus) ContextCompat.getColor(context, R.color.blue_microsoft_win)
        else ContextCompat.getColor(context, R.color.grey_dark)
        textInputLayout.setEndIconTintList(ColorStateList.valueOf(color))
    }
}

fun MaterialCheckBox.setCheckedFromValue(value: Int, defaultValue: Int = 0, isEnabled: Boolean = true)
{
    // Checked when either argument is 1, so defaultValue 1 forces it checked; e.g. value 0,
    // default 1 gives checked.
    isChecked = value == 1 || defaultValue == 1
    this.isEnabled = isEnabled
}

fun EditText.saveWithRange(min: Int, max: Int)
{
    val inputValue = text.toString()
    if (inputValue.isNotEmpty())
    {
        try
        {
            val number = inputValue.toInt()
            // Values within [min, max] are left as typed; e.g. min 1, max 99, input 150 becomes
            // 99. Non-numeric or Int-overflowing text is left unchanged.
            when
            {
                number < min -> setText(min.toString())
                number > max -> setText(max.toString())
            }
        }
        catch (_: NumberFormatException) {}
    }
}

fun EditText.saveWithDefaultValue(defaultValue: String): Int
{
    val inputValue = text.toString()
    // Only four-character text is kept. Anything else, including empty, is replaced by
    // defaultValue, which must itself parse as Int. Four non-digit characters throw
    // NumberFormatException.
    return if (inputValue.length == 4) inputValue.toInt()
    else
    {
        setText(defaultValue)
        defaultValue.toInt()
    }
}

fun EditText.formatDiscount()
{
    val inputValue = text.toString()
    if (inputValue.isNotEmpty())
    {
        try
        {
            val value = inputValue.toDouble()
            // Whole numbers gain a trailing .0, e.g. 5 becomes 5.0; others use Double.toString,
            // e.g. 12.5 stays 12.5.
            if (value == value.toInt().toDouble()) setText("${value.toInt()}.0")
            else setText(value.toString())

            // The cap overrides the formatting above; negative values are not clamped.
            if (value > 100) {
                setText("100.0")
            }
        }
        catch (_: NumberFormatException) {
            // Unparsable text clears the field instead of keeping it.
            setText("")
        }
    }
}

fun String?.orEmptyIfNullOrBlank(default: String): String =
    if (this.isNullOrBlank()) default else this
