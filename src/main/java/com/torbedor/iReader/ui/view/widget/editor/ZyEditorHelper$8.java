/*
 * Image callback for the emoticon and pack icons requested by setBitmap. It sets the bitmap only
 * when the bitmap is usable and the view's tag still equals this response's cache key. This stops
 * a reused view that now shows another icon from being overwritten. Errors are ignored, which
 * leaves the null image that was set before loading.
 */
package com.torbedor.iReader.ui.view.widget.editor;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;

public final class ZyEditorHelper$8 implements ImageListener {
   public final ImageView imageView;

   public ZyEditorHelper$8(ImageView imageView) {
      this.imageView = imageView;
   }

   @Override
   public void onErrorResponse(ErrorVolley error) {
   }

   @Override
   public void onResponse(ImageContainer imageContainer, boolean isImmediate) {
      Bitmap bitmap = imageContainer.mBitmap;
      if(bitmap != null && !bitmap.isRecycled()) {
         // A view with no tag was not waiting for this load, so nothing is set.
         if(this.imageView.getTag() == null) {
            return;
         }

         //只在view仍对应该路径时设置，避免复用错位
         if(imageContainer.mCacheKey.equals(this.imageView.getTag())) {
            this.imageView.setImageBitmap(imageContainer.mBitmap);
         }
      }

   }
}
