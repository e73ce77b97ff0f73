// Stand-in for the ReadMoreTextView library (not served): a TextView that shows the first
// trimLength characters with the collapsed label, and the whole text with the expanded label
// after a tap.
package com.borjabravo.readmoretextview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class ReadMoreTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    private var full: CharSequence = ""
    private var expanded = false
    private var collapsedLabel: CharSequence = "Read more"
    private var expandedLabel: CharSequence = "Read less"
    /**
     * This value is fixed here, and attrs are never read for it. The library instead takes
     * trimLength and its labels from XML attributes.
     */
    private val trimLength = 240

    init {
        setOnClickListener { expanded = !expanded; show() }
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        full = text ?: ""
        show(type)
    }

    fun setTrimCollapsedText(text: CharSequence) { collapsedLabel = text; show() }
    fun setTrimExpandedText(text: CharSequence) { expandedLabel = text; show() }

    private fun show(type: BufferType? = BufferType.NORMAL) {
        @Suppress("SENSELESS_COMPARISON") if (collapsedLabel == null) return // called from the super constructor
        val shown = when {
            full.length <= trimLength -> full
            expanded -> "$full $expandedLabel"
            else -> "${full.subSequence(0, trimLength)}… $collapsedLabel"
        }
        super.setText(shown, type)
    }
}
