/*
 * Drives the height of the sign-up fragment's other-buttons container from a ValueAnimator,
 * writing each animated Int back through reassigned layout params.
 */
package app.guest

import android.animation.ValueAnimator

internal class OtherButtonsAnimator(private val fragment: SignUpFragment) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        fragment.binding!!.clOtherButtons.layoutParams.apply {
            height = animation.animatedValue as Int
            fragment.binding!!.clOtherButtons.layoutParams = this
        }
    }
}
