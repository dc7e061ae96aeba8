/*
 * Lets a caller halt a looping pulse on one view: stop clears the loop state, cancels animation
 * and restores scale 1.
 */
package br.com.lorsavan.tabvarejo.utils

import android.view.View

class RevealPulseHandle(private val target: View) {
    @Volatile internal var loopPulse: Boolean = false
    internal var pulseRunnable: Runnable? = null

    fun stop() {
        loopPulse = false
        pulseRunnable?.let { target.removeCallbacks(it) }
        pulseRunnable = null
        target.animate().cancel()
        target.scaleX = 1f
        target.scaleY = 1f
    }
}
