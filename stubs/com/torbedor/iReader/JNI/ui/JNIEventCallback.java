package com.torbedor.iReader.JNI.ui;

import android.graphics.RectF;

/**
 * Stands in for the book layout engine's (native library) callback asking the reader for HTML blocks (fee, ad, patch pages) and idea counts while it lays out pages.
 */
public interface JNIEventCallback {
    JNIHtmlItem onLoadFeeHtml(int chapIndex);

    String onLoadInformationIdeaCountEvent(int start, float startRatio, int end, float endRatio);

    JNIHtmlItem onLoadPageAdHtml(int chapterIndex, int pageIndex, RectF pageRect, RectF rect2, int pos, boolean insertedAd);

    JNIHtmlItem onLoadPagePatchHtml(int chapterIndex, int pageIndex, boolean isChapterLastPage, boolean isNextFlip);

    void setHighlightRect(RectF rectF);
}
