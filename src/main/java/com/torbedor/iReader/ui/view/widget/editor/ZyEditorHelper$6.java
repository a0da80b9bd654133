/*
 * Shows the non-full-screen editor on the top fragment of the current activity, on the UI thread.
 * It follows the same create-once, then update-each-time flow as the full editor runnable. On
 * creation the control bar is built with the full-span flag, title and time. When initialText is
 * non-empty, it is also placed in the edit text after the view is shown. Any exception is logged.
 */
package com.torbedor.iReader.ui.view.widget.editor;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.tools.StringUtil;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;

public final class ZyEditorHelper$6 implements Runnable {
   public final int entrance;
   public final boolean fullScreen;
   public final String title;
   public final String time;
   public final ZyEditorHelper.IInteractListener listener;
   public final String commentId;
   public final String commentHint;
   public final ZyEditorHelper.IUIListener uiListener;
   public final String initialText;

   public ZyEditorHelper$6(int entrance, boolean fullScreen, String title, String time, ZyEditorHelper.IInteractListener listener,
         String commentId, String commentHint, ZyEditorHelper.IUIListener uiListener, String initialText) {
      this.entrance = entrance;
      this.fullScreen = fullScreen;
      this.title = title;
      this.time = time;
      this.listener = listener;
      this.commentId = commentId;
      this.commentHint = commentHint;
      this.uiListener = uiListener;
      this.initialText = initialText;
   }

   @Override
   public void run() {
      try {
         if(APP.getCurrActivity() != null && APP.getCurrActivity() instanceof ActivityBase) {
            ActivityBase activityBase = (ActivityBase)APP.getCurrActivity();
            BaseFragment curFragment = activityBase.getCoverFragmentManager().getTopFragment();
            if(curFragment != null) {
               // The view is shared with the full editor path through mEditorView, so if one
               // already exists it is reused and this control bar setup is skipped.
               if(curFragment.mEditorView == null) {
                  curFragment.mEditorView = new ZyEditorView(APP.getCurrActivity());
                  // The first argument is the not-full-screen constant (99), in the slot where the
                  // full editor path passes a mode; the caller's entrance comes second.
                  curFragment.mEditorView.initControlBarNotFullScreen(ZyEditorHelper.ENTRANCE_NOT_FULLSCREEN, this.entrance, this.fullScreen, this.title, this.time, this.listener);
                  curFragment.mEditorView.setVisibility(View.INVISIBLE);
                  ((ViewGroup)curFragment.getView()).addView(curFragment.mEditorView);
                  APP.getCurrActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
               }

               curFragment.mEditorView.updateEditTextHint(this.commentId, this.commentHint);
               curFragment.mEditorView.setUIListener(this.uiListener);
               curFragment.mEditorView.setInteractListener(this.listener);
               curFragment.mEditorView.setVisibility(View.VISIBLE);
               // A null or empty initialText leaves whatever the edit text already holds.
               if(!StringUtil.isEmpty(this.initialText)) {
                  curFragment.mEditorView.getViewEditText().setTextFormated(this.initialText);
               }
            }
         }
      } catch (Exception e) {
         Log.e("ZyEditorHelper", "failed to show editor", e);
      }

   }
}
