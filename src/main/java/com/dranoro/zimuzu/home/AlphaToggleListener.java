/*
 * Fades the fragment's loadingLayout and recolors its titleText in answer to toggle events. The
 * owner's titleBarHidden flag is shared state, so repeated events in the same direction do
 * nothing.
 */
package com.dranoro.zimuzu.home;

import android.animation.ObjectAnimator;
import android.graphics.Color;

import com.dranoro.zimuzu.view.ToggleListener;

/**
 * 根据传入的状态切换标题栏显示
 * 状态为0时淡出标题栏背景，并将标题文字颜色设置为白色
 * 否则淡入标题栏背景，并将标题文字颜色设置为黑色
 */
class AlphaToggleListener implements ToggleListener {
    AlphaToggleListener(ResourceListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onToggle(int pDirection) {
        // The owner's titleBarHidden flag tracks whether the title bar is faded out, so each direction
        // animates only once per change of state.
        if (pDirection == 0) {
            if (!this.owner.titleBarHidden) {
                this.owner.titleBarHidden = true;
                // The fade-out starts from the layout's current alpha, while the fade-in always
                // starts from 0; each runs for 500 ms.
                ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(this.owner.loadingLayout, "alpha", new float[]{this.owner.loadingLayout.getAlpha(), 0.0F});
                alphaAnim.setDuration(500L);
                alphaAnim.start();
                this.owner.titleText.setTextColor(Color.parseColor("#FFFFFF"));
            }
        } else if (this.owner.titleBarHidden) {
            this.owner.titleBarHidden = false;
            // A fixed start of 0 sets the layout fully transparent before it fades back in, even
            // if a fade-out was still in progress.
            ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(this.owner.loadingLayout, "alpha", new float[]{0.0F, 1.0F});
            alphaAnim.setDuration(500L);
            alphaAnim.start();
            this.owner.titleText.setTextColor(Color.parseColor("#000000"));
        }
    }

    final ResourceListFragment owner;
}
