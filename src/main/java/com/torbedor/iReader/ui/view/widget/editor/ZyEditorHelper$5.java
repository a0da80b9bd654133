/*
 * Shows the editor on the UI thread for the top fragment of the current activity. The editor view
 * is created once per fragment. On first use it is built in emoticon-plus-style mode with the
 * given entrance, added hidden to the fragment's root view, and the window is switched to pan for
 * the soft keyboard. Every run then sets the hint and both listeners and makes the view visible.
 * Nothing happens unless the activity is an ActivityBase with a top fragment, and any exception is
 * logged.
 */
package com.torbedor.iReader.ui.view.widget.editor;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;

public final class ZyEditorHelper$5 implements Runnable {
   public final int entrance;
   public final ZyEditorHelper.IInteractListener listener;
   public final String commentId;
   public final String commentHint;
   public final ZyEditorHelper.IUIListener uiListener;

   public ZyEditorHelper$5(int entrance, ZyEditorHelper.IInteractListener listener, String commentId, String commentHint,
         ZyEditorHelper.IUIListener uiListener) {
      this.entrance = entrance;
      this.listener = listener;
      this.commentId = commentId;
      this.commentHint = commentHint;
      this.uiListener = uiListener;
   }

   @Override
   public void run() {
      try {
         if(APP.getCurrActivity() != null && APP.getCurrActivity() instanceof ActivityBase) {
            ActivityBase activityBase = (ActivityBase)APP.getCurrActivity();
            BaseFragment curFragment = activityBase.getCoverFragmentManager().getTopFragment();
            if(curFragment != null) {
               if(curFragment.mEditorView == null) {
                  // Later runs reuse this view, so the mode and entrance given at creation stay
                  // fixed for the fragment; only the hint and listeners are replaced.
                  curFragment.mEditorView = new ZyEditorView(APP.getCurrActivity());
                  curFragment.mEditorView.initControlBar(ZyEditorHelper.MODE_EMOT_CHAR, this.entrance, this.listener);
                  // Added invisible first and made visible only after the hint and listeners are
                  // set below.
                  curFragment.mEditorView.setVisibility(View.INVISIBLE);
                  ((ViewGroup)curFragment.getView()).addView(curFragment.mEditorView);
                  // Pan mode shifts the window instead of resizing the layout when the keyboard
                  // opens.
                  APP.getCurrActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
               }

               curFragment.mEditorView.updateEditTextHint(this.commentId, this.commentHint);
               curFragment.mEditorView.setUIListener(this.uiListener);
               curFragment.mEditorView.setInteractListener(this.listener);
               curFragment.mEditorView.setVisibility(View.VISIBLE);
            }
         }
      } catch (Exception e) {
         Log.e("ZyEditorHelper", "Failed to show editor view", e);
      }

   }
}
