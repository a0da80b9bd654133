/*
 * Exposes app files through content URIs using the inherited FileProvider behavior unchanged.
 */
package com.wellatro.news.provider;

import androidx.core.content.FileProvider;

public class DownloadProvider extends FileProvider {
}
