/*
 * Shows the placeholder item used when the list has no entries: a clickable button plus two eye
 * images that blink in a loop. The constructor wires the click listener, then on API 11 and above
 * starts one AnimatorSet per eye, and each set restarts itself from onAnimationEnd until
 * eyesDetached is true. On API 12 and above, an attach-state listener cancels both loops when the
 * item leaves the window and restarts them when it returns.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.os.Build;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Displays the empty "more" item in "一点号" channel.
 */
public class EmptyMoreViewHolder extends RecyclerView.ViewHolder {
    /**
     * Kept from the constructor; the button receives the same listener directly.
     */
    View.OnClickListener clickListener;
    /**
     * Set when the item view detaches and read by both end listeners to stop restarting; it stays
     * false below API 12, where no attach listener is registered.
     */
    private boolean eyesDetached;

    public EmptyMoreViewHolder(View itemView, View.OnClickListener mClickListener) {
        super(itemView);
        this.clickListener = mClickListener;
        YdTextView more = (YdTextView) itemView.findViewById(R.id.btnYidianhao);
        more.setOnClickListener(mClickListener);
        // Property animators need API 11, so on older devices the eyes stay still.
        if (Build.VERSION.SDK_INT >= 11) {
            ImageView leftEye = (ImageView) itemView.findViewById(R.id.leftEye);
            ImageView rightEye = (ImageView) itemView.findViewById(R.id.rightEye);
            animateEyes(leftEye, rightEye);
        }
    }

    /**
     * Each eye runs four steps in sequence: 450 ms of rotationX from 0 to 180, 100 ms held at 0
     * (snapping the eye back), another 450 ms from 0 to 180, then 1000 ms held at 0, for a 2000 ms
     * cycle. Both sets use the same timings and start together, so the eyes stay in step.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void animateEyes(ImageView leftEye, ImageView rightEye) {
        // left eye
        final ObjectAnimator leftShutDown = ObjectAnimator.ofFloat(leftEye, "rotationX", new float[]{0f, 180f});
        leftShutDown.setDuration(450);
        leftShutDown.setInterpolator(new AccelerateDecelerateInterpolator());
        ObjectAnimator leftReturn = ObjectAnimator.ofFloat(leftEye, "rotationX", new float[]{0f, 180f});
        leftReturn.setDuration(450);
        leftReturn.setInterpolator(new AccelerateDecelerateInterpolator());
        ObjectAnimator leftQuicklyReset = ObjectAnimator.ofFloat(leftEye, "rotationX", new float[]{0f, 0f});
        leftQuicklyReset.setDuration(100);
        ObjectAnimator leftPause = ObjectAnimator.ofFloat(leftEye, "rotationX", new float[]{0f, 0f});
        leftPause.setDuration(1000);
        List<Animator> eyeAnimators = new ArrayList<>();
        eyeAnimators.add(leftShutDown);
        eyeAnimators.add(leftQuicklyReset);
        eyeAnimators.add(leftReturn);
        eyeAnimators.add(leftPause);
        final AnimatorSet leftSet = new AnimatorSet();
        leftSet.playSequentially(eyeAnimators);
        // Restarting from onAnimationEnd repeats the cycle while the item is attached.
        leftSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The guard matters because cancel() also ends the set; without it, a detach would
                // restart the loop at once.
                if (!eyesDetached) {
                    leftSet.start();
                }
            }
        });

        // right eye
        final ObjectAnimator rightShutDown = ObjectAnimator.ofFloat(rightEye, "rotationX", new float[]{0f, 180f});
        rightShutDown.setDuration(450);
        rightShutDown.setInterpolator(new AccelerateDecelerateInterpolator());
        ObjectAnimator rightReturn = ObjectAnimator.ofFloat(rightEye, "rotationX", new float[]{0f, 180f});
        rightReturn.setDuration(450);
        rightReturn.setInterpolator(new AccelerateDecelerateInterpolator());
        ObjectAnimator rightQuicklyReset = ObjectAnimator.ofFloat(rightEye, "rotationX", new float[]{0f, 0f});
        rightQuicklyReset.setDuration(100);
        ObjectAnimator rightPause = ObjectAnimator.ofFloat(rightEye, "rotationX", new float[]{0f, 0f});
        rightPause.setDuration(1000);
        List<Animator> rightEyeAnimators = new ArrayList<>();
        rightEyeAnimators.add(rightShutDown);
        rightEyeAnimators.add(rightQuicklyReset);
        rightEyeAnimators.add(rightReturn);
        rightEyeAnimators.add(rightPause);
        final AnimatorSet rightSet = new AnimatorSet();
        rightSet.playSequentially(rightEyeAnimators);
        rightSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!eyesDetached) {
                    rightSet.start();
                }
            }
        });
        // OnAttachStateChangeListener needs API 12; below that, nothing ever stops the loops.
        if (Build.VERSION.SDK_INT >= 12) {
            itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // Restarts only after a real detach, so the first attach does not start the
                    // sets a second time on top of the start at the end of this method.
                    if (eyesDetached) {
                        eyesDetached = false;
                        leftSet.start();
                        rightSet.start();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // The flag is set before cancel() so that the end callbacks fired by
                    // cancelling see it and do not restart.
                    eyesDetached = true;
                    leftSet.cancel();
                    rightSet.cancel();
                }
            });
        }
        // Starts at construction, whether or not the view is attached yet.
        leftSet.start();
        rightSet.start();
    }


}
