/*
 * Shows a non-cancellable dialog with a horizontal progress bar and a percent label, both built in
 * code. progressAnimation eases the bar toward 99% from its current value, and setProgressComplete
 * stops any running animation and jumps to 100%. Both may be called before the view exists,
 * because setProgress does nothing until onCreateView has made the bar.
 */
package com.wellatro.ugc.upload.ui.loading;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * Blocking progress dialog shown while a picked video is compressed. progressAnimation runs the
 * bar up to 99% over the expected time; setProgressComplete fills it.
 */
public class LoadingFragment extends DialogFragment {

    private ProgressBar progressBar;
    private TextView percentText;
    private ValueAnimator animator;

    public static LoadingFragment newInstance() {
        return new LoadingFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The user cannot dismiss it with back or an outside touch, so only the owner can close
        // it.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This is 24 dp in pixels, used for the padding and, times 8, for the bar width (192 dp).
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        root.addView(progressBar, new LinearLayout.LayoutParams(pad * 8, ViewGroup.LayoutParams.WRAP_CONTENT));
        percentText = new TextView(getContext());
        percentText.setTextColor(Color.GRAY);
        root.addView(percentText);
        // The bar and the label both exist by now, so the dialog opens showing 0%.
        setProgress(0);
        return root;
    }

    /** Animates the bar from where it is to 99% over duration ms. */
    public void progressAnimation(long duration) {
        // Cancel the previous run so two animators never write to the bar at once.
        if (animator != null) {
            animator.cancel();
        }
        // Before the view exists there is no bar to read, so the run starts from 0.
        int from = progressBar == null ? 0 : progressBar.getProgress();
        animator = ValueAnimator.ofInt(from, 99);
        // ValueAnimator rejects a negative duration, so it is clamped to 0.
        animator.setDuration(Math.max(duration, 0));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setProgress((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    public void setProgressComplete() {
        if (animator != null) {
            animator.cancel();
            // Cleared so a later progressAnimation does not cancel an animator that has already
            // finished.
            animator = null;
        }
        setProgress(100);
    }

    private void setProgress(int progress) {
        if (progressBar != null) {
            progressBar.setProgress(progress);
            percentText.setText(progress + "%");
        }
    }

    @Override
    public void onDestroyView() {
        // Stops updates aimed at the view that is being torn down.
        if (animator != null) {
            animator.cancel();
        }
        super.onDestroyView();
    }
}
