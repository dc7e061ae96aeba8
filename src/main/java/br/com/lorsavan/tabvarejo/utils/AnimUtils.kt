package br.com.lorsavan.tabvarejo.utils

import android.animation.ValueAnimator
import android.graphics.Rect
import android.view.View
import androidx.core.view.OneShotPreDrawListener

object AnimUtils {

    /**
     * Revela o conteúdo como se fosse desenhado em uma direção
     * e, logo após uma breve pausa, inicia uma vibração perpétua
     * porém breve e espaçada entre pulsos.
     *
     * @param target View a ser animada (deve estar NA ÁRVORE da Activity/Dialog)
     * @param direction Direção do desenho (revelação)
     * @param drawMs Duração da revelação (default 650ms)
     * @param firstPauseMs Pausa após completar a revelação (default 500ms)
     * @param pulseScale Escala máxima do pulso (default 1.06)
     * @param pulseUpMs Tempo de subida do pulso (default 180ms)
     * @param pulseDownMs Tempo de descida do pulso (default 160ms)
     * @param pulseIntervalMs Intervalo entre pulsos (default 900ms)
     *
     * @return um objeto de controle para parar a vibração, se necessário.
     */
    fun revealThenPulse(
        target: View,
        direction: RevealDirection,
        drawMs: Long = 650L,
        firstPauseMs: Long = 500L,
        pulseScale: Float = 1.06f,
        pulseUpMs: Long = 180L,
        pulseDownMs: Long = 160L,
        pulseIntervalMs: Long = 900L
    ): RevealPulseHandle {
        val handle = RevealPulseHandle(target)

        // Garante que as medidas já estão disponíveis
        OneShotPreDrawListener.add(target) {
            val w = target.width
            val h = target.height
            // If the view has no size yet or is detached, nothing is clipped or animated and no
            // pulse ever starts, but the handle is still returned.
            if (w <= 0 || h <= 0 || !target.isAttachedToWindow) return@add

            // One Rect is reused and mutated on every frame rather than allocating a new one per
            // update.
            val clip = Rect(0, 0, w, h)

            // Estado inicial da revelação (nada visível)
            setStartClip(direction, clip, w, h, target)

            // Anima o clip para mostrar gradualmente
            val anim = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = drawMs
                addUpdateListener { va ->
                    val t = va.animatedValue as Float
                    applyProgress(direction, clip, w, h, target, t)
                }
                addListener(object : android.animation.Animator.AnimatorListener {
                    override fun onAnimationStart(animation: android.animation.Animator) {}
                    // The pulse starts only after a normal end. A cancelled reveal leaves
                    // onAnimationCancel empty, so no pulse follows.
                    override fun onAnimationEnd(animation: android.animation.Animator) {
                        // Após a revelação, faz uma breve pausa e inicia vibração perpétua
                        target.postDelayed({
                            startPulseLoop(
                                target,
                                handle,
                                pulseScale,
                                pulseUpMs,
                                pulseDownMs,
                                pulseIntervalMs
                            )
                        }, firstPauseMs)
                    }
                    // Cancelling leaves the clip at whatever partial area was last applied.
                    override fun onAnimationCancel(animation: android.animation.Animator) {}
                    override fun onAnimationRepeat(animation: android.animation.Animator) {}
                })
            }
            anim.start()
        }

        return handle
    }

    private fun setStartClip(direction: RevealDirection, clip: Rect, w: Int, h: Int, target: View) {
        when (direction) {
            RevealDirection.LEFT_TO_RIGHT   -> clip.set(0, 0, 0, h)
            RevealDirection.RIGHT_TO_LEFT   -> clip.set(w, 0, w, h)
            RevealDirection.TOP_TO_BOTTOM   -> clip.set(0, 0, w, 0)
            RevealDirection.BOTTOM_TO_TOP   -> clip.set(0, h, w, h)

        }
        // The start clip has zero width or height, so the view is fully hidden until the first
        // progress update.
        target.clipBounds = clip
    }

    private fun applyProgress(
        direction: RevealDirection,
        clip: Rect,
        w: Int, h: Int,
        target: View,
        t: Float
    ) {
        when (direction) {
            // Example: with w = 200 and t = 0.5, the visible area is the left 100 pixels. At t = 1
            // the clip covers the whole view.
            RevealDirection.LEFT_TO_RIGHT   -> clip.set(0, 0, (w * t).toInt(), h)
            // Example: with w = 200 and t = 0.25, left = 150, so the rightmost 50 pixels are
            // visible.
            RevealDirection.RIGHT_TO_LEFT   -> clip.set((w * (1f - t)).toInt(), 0, w, h)
            RevealDirection.TOP_TO_BOTTOM   -> clip.set(0, 0, w, (h * t).toInt())
            RevealDirection.BOTTOM_TO_TOP   -> clip.set(0, (h * (1f - t)).toInt(), w, h)

        }
        target.clipBounds = clip
    }

    private fun startPulseLoop(
        target: View,
        handle: RevealPulseHandle,
        pulseScale: Float,
        pulseUpMs: Long,
        pulseDownMs: Long,
        pulseIntervalMs: Long
    ) {
        // This must be set before scheduleNext, whose guard otherwise stops the loop at once. The
        // loop runs only while this flag is true and the view is attached.
        handle.loopPulse = true

        fun scheduleNext() {
            if (handle.loopPulse && target.isAttachedToWindow) {
                handle.pulseRunnable = Runnable {
                    // Checked again when the runnable actually runs, because the flag or the
                    // attachment may change between post and execution.
                    if (!handle.loopPulse || !target.isAttachedToWindow) return@Runnable
                    target.animate()
                        .scaleX(pulseScale)
                        .scaleY(pulseScale)
                        .setDuration(pulseUpMs)
                        .withEndAction {
                            target.animate()
                                .scaleX(1f)
                                .scaleY(1f)
                                .setDuration(pulseDownMs)
                                .withEndAction {
                                    if (handle.loopPulse && target.isAttachedToWindow) {
                                        // One cycle with the defaults lasts 180 + 160 + 900 = 1240
                                        // ms. The interval is counted from the end of the shrink.
                                        target.postDelayed({ scheduleNext() }, pulseIntervalMs)
                                    }
                                }
                                .start()
                        }
                        .start()
                }
                // The runnable is stored on the handle so it can be referenced after posting.
                target.post(handle.pulseRunnable!!)
            }
        }
        scheduleNext()
    }
}
