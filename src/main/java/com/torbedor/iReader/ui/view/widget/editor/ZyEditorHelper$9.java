/*
 * Drawable callback shared by every emoticon span in one text; any change to a span's drawable
 * invalidates the view that shows the text, so the view redraws.
 */
package com.torbedor.iReader.ui.view.widget.editor;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.torbedor.iReader.ui.view.widget.editor.emot.EmotSpan;

public final class ZyEditorHelper$9 implements EmotSpan.DrawableCallback {
   public final View view;

   public ZyEditorHelper$9(View view) {
      this.view = view;
   }

   @Override
   public void invalidateDrawable(Drawable drawable) {
      this.view.invalidate();
   }
}
