package com.quaranix.csd.cosmo.Main

import com.quaranix.csd.cosmo.R

/**
 * Enter and exit animations used when an activity starts another one and when it finishes.
 */
enum class TransitionAnimationOption(
    val startEnterAnimation: Int,
    val startExitAnimation: Int,
    val finishEnterAnimation: Int,
    val finishExitAnimation: Int
) {
    HORIZONTAL(R.anim.enter_from_right, R.anim.stay, R.anim.stay, R.anim.exit_on_right),
    VERTICAL(R.anim.enter_from_bottom, R.anim.stay, R.anim.stay, R.anim.exit_on_bottom),
    CROSS_FADE(R.anim.enter_center, R.anim.exit_fade, R.anim.enter_center, R.anim.exit_fade)
}
