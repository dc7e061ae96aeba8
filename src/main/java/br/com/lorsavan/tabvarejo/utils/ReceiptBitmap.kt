/*
 * Renders plain receipt text into a black-on-white bitmap of fixed width. The text is split into
 * paragraphs, and each is word-wrapped by measured pixel width. The lines are then drawn downward
 * with a constant step, so the image height grows with the line count.
 */
package br.com.lorsavan.tabvarejo.utils

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint

object ReceiptBitmap {
    /** Converte texto simples do cupom em bitmap preto sobre branco com largura widthPx. */
    @JvmStatic
    fun fromText(
        text: String,
        widthPx: Int = 384,
        textSizeSp: Float = 18f,
        lineSpacing: Float = 6f,
        monospace: Boolean = true
    ): Bitmap {
        val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.BLACK
            textSize = spToPx(textSizeSp)
            typeface = if (monospace) Typeface.MONOSPACE else Typeface.SANS_SERIF
        }
        val lines = wrapText(text, paint, widthPx)
        val fm: Paint.FontMetrics = paint.fontMetrics
        val lineHeight = fm.bottom - fm.top
        // Each line takes font height plus lineSpacing. coerceAtLeast keeps the height at least 1
        // px, since createBitmap rejects zero.
        val height = (lines.size * (lineHeight + lineSpacing)).toInt().coerceAtLeast(1)
        val bmp = Bitmap.createBitmap(widthPx, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        canvas.drawColor(Color.WHITE)

        // fm.top is negative, so this baseline places the first line's tallest glyphs exactly at
        // the top edge.
        var y = -fm.top
        for (line in lines) {
            canvas.drawText(line, 0f, y, paint)
            y += lineHeight + lineSpacing
        }
        return bmp
    }

    private fun wrapText(text: String, paint: TextPaint, maxWidth: Int): List<String> {
        val result = mutableListOf<String>()
        val paragraphs = text.replace("\r\n", "\n").split("\n")
        for (p in paragraphs) {
            // word wrap simples
            val words = p.split(" ")
            var current = ""
            for (w in words) {
                val test = if (current.isEmpty()) w else current + " " + w
                // A single word wider than maxWidth still becomes its own line and is clipped at
                // the right edge when drawn.
                if (paint.measureText(test) <= maxWidth) {
                    current = test
                } else {
                    if (current.isNotEmpty()) result.add(current)
                    current = w
                }
            }
            // Added even when empty, so blank lines in the text keep their vertical space.
            result.add(current)
        }
        return result
    }

    /**
     * Uses system display metrics, so text size follows the device's font scale.
     */
    private fun spToPx(sp: Float): Float = sp * Resources.getSystem().displayMetrics.scaledDensity
}
