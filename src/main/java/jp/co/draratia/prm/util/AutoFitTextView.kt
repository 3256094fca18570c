package jp.co.draratia.prm.util

import android.content.Context
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import app.util.AppUtils

/**
 * Single-line text view that shrinks its text size, in steps of precision pixels, until the text
 * fits the width, but not below minTextSize. The size set in the layout is the largest it uses.
 * Attributes (AppUtils.sliderAttrs): minTextSize (default 8sp), precision (default 0.5),
 * sizeToFit (default true).
 */
class AutoFitTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var minTextSize: Float
    private var maxTextSize: Float
    private var precision: Float
    private var sizeToFit: Boolean
    private var initialized = false

    init {
        var min = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8f, resources.displayMetrics)
        var step = 0.5f
        var fit = true
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, AppUtils.sliderAttrs, defStyleAttr, 0)
            min = a.getDimension(0, min)
            step = a.getFloat(1, step)
            fit = a.getBoolean(2, fit)
            a.recycle()
        }
        minTextSize = min
        precision = step
        sizeToFit = fit
        maxTextSize = textSize
        maxLines = 1
        initialized = true
        refitText()
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        refitText()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w != oldw) {
            refitText()
        }
    }

    private fun refitText() {
        // onTextChanged also runs from the super constructor, before the fields are set.
        if (!initialized || !sizeToFit) {
            return
        }
        val targetWidth = width - paddingLeft - paddingRight
        if (targetWidth <= 0) {
            return
        }
        val textPaint = TextPaint(paint)
        val content = text.toString()
        var size = maxTextSize
        textPaint.textSize = size
        while (size > minTextSize && textPaint.measureText(content) > targetWidth) {
            size -= precision
            textPaint.textSize = size
        }
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxOf(size, minTextSize))
    }
}
