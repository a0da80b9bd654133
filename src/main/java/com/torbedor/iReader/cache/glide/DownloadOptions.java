/*
 * Two ways to fetch only the image file: into a given Target, which is returned as the same type,
 * or as a FutureTarget for a given width and height.
 */
package com.torbedor.iReader.cache.glide;

import com.torbedor.iReader.cache.glide.request.FutureTarget;
import com.torbedor.iReader.cache.glide.request.target.Target;

import java.io.File;

public interface DownloadOptions {
  <Y extends Target<File>> Y downloadOnly(Y target);
  FutureTarget<File> downloadOnly(int width, int height);
}
