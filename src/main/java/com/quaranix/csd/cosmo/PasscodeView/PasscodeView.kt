/*
 * Limits an edit text to codeLength characters and passes the text to the registered listener
 * whenever a change leaves exactly that many.
 */
package com.quaranix.csd.cosmo.PasscodeView

import android.animation.ObjectAnimator
import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * Pin entry field: reports the code once it reaches [codeLength] characters.
 */
class PasscodeView(context: Context, attrs: AttributeSet? = null) : AppCompatEditText(context, attrs) {

    val codeLength = 6
    private var onComplete: ((String) -> Unit)? = null

    init {
        // Input is capped at 6 characters, so the length check in onTextChanged can be reached but
        // never passed.
        filters = arrayOf(InputFilter.LengthFilter(codeLength))
        isSingleLine = true
        minEms = codeLength
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // Fires on every change that ends at 6 characters, so replacing one character of a full
        // code calls the listener again; with no listener set, nothing happens.
        if (text?.length == codeLength) onComplete?.invoke(text.toString())
    }

    fun setOnCompleteListener(listener: (String) -> Unit) {
        onComplete = listener
    }

    /** A short horizontal shake. */
    fun triggerErrorAnimation() {
        // Offsets are in pixels and shrink from 24 to 0 over 400 ms.
        ObjectAnimator.ofFloat(this, "translationX", 0f, 24f, -24f, 16f, -16f, 8f, -8f, 0f).setDuration(400).start()
    }
}
