/*
 * A bottom-sheet dialog that fills the screen over a transparent window and status bar, opens
 * straight to expanded and leaves by sliding down to hidden. Each setContentView override runs
 * initBehavior. That method finds the sheet container, makes it full height and wires the state
 * callback that ends the dialog on STATE_HIDDEN. Back presses go to any registered
 * BackPressListeners first and otherwise collapse the sheet.
 */
package com.wellatro.news.ui.publish;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.wellatro.news.R;

import java.util.Set;

import unnamed.StatusBarUtil;

public class StylizedBottomSheetDialog extends BottomSheetDialog {
    public BottomSheetBehavior<FrameLayout> behavior;
    public boolean dismissOnHide;
    /**
     * Null unless assigned from outside; onBackPressed then skips straight to collapse.
     */
    public Set<BackPressListener> backPressListeners;

    public StylizedBottomSheetDialog(@NonNull Context context) {
        super(context, R.style.TransparentDialog);
        initWindow();
    }

    /**
     * behavior is set by initBehavior, so this requires setContentView to have run first. With
     * dismissOnHide false, reaching the hidden state calls cancel rather than dismiss.
     */
    public void collapse() {
        dismissOnHide = false;
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    public final void initWindow() {
        getWindow();
        StatusBarUtil.setTransparentStatusBar(getWindow());
    }

    public final void initBehavior() {
        // The container exists only after super.setContentView has run, which is why initBehavior
        // is called from the overrides.
        FrameLayout bottomSheet = findViewById(com.google.android.material.R.id.design_bottom_sheet);
        bottomSheet.setBackgroundColor(Color.TRANSPARENT);
        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        bottomSheet.setLayoutParams(layoutParams);
        behavior = BottomSheetBehavior.from(bottomSheet);
        // A zero peek height plus setSkipCollapsed below leaves the sheet no collapsed resting
        // state: it is either expanded or hidden.
        behavior.setPeekHeight(0);
        // Expanding is posted so that it runs after the sheet's first layout pass.
        bottomSheet.post(new Runnable() {
            @Override
            public void run() {
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    if (dismissOnHide) {
                        StylizedBottomSheetDialog.this.dismiss();
                    } else {
                        // cancel, unlike dismiss, also fires any cancel listener before the dialog
                        // closes.
                        StylizedBottomSheetDialog.this.cancel();
                    }
                }
            }
        });
        behavior.setSkipCollapsed(true);
    }

    @Override
    public void onBackPressed() {
        if (backPressListeners != null) {
            for (BackPressListener listener : backPressListeners) {
                // The first listener that returns true consumes the press; the listeners are asked
                // in the Set's iteration order.
                if (listener.onBackPressed()) {
                    return;
                }
            }
        }
        collapse();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initBehavior();
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        initBehavior();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initBehavior();
    }

    public interface BackPressListener {
        /**
         * 如果已经处理了物理按键返回键，返回true，系统不再处理，否则返回false
         *
         * @return true if already handle back pressed
         */
        boolean onBackPressed();
    }
}
