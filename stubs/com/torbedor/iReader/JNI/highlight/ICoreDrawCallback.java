package com.torbedor.iReader.JNI.highlight;

import android.graphics.Canvas;
import android.graphics.Picture;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * Stands in for the book layout engine's (native library) drawing callback: what the engine asks
 * the Java side to draw around marks, selections and images while it renders a page.
 */
public interface ICoreDrawCallback {
    void drawBeforeRend(Canvas canvas, MarkRenderDrawParam param);

    void drawAfterRend(Canvas canvas, MarkRenderDrawParam param);

    void drawActiveImageEffect(Canvas canvas, RectF rect);

    void drawGalleryImageEffect(Canvas canvas, RectF rect, int curPos, int totalNum);

    RectF drawActionTrigger(Canvas canvas, MarkRenderDrawParam param);

    RectF drawParagraphTrigger(Canvas canvas, MarkRenderDrawParam param);

    void drawSelectRend(Canvas canvas, RectF markRect, RectF lineBounder, int markType);

    void setHighlightTurnPagePoints(float point1x, float point1y, float point2x, float point2y);

    void setPoints(PointF p, MarkLineInfo mli, int showFlag);

    void showHighLightView();

    void hideHighLightView();

    void requestRefreshView();

    void setDrawVisibility(boolean isShow);

    Picture getPicture();

    void drawDecorationAfterDrawPage(Canvas canvas);

    void drawPageBegin();

    void drawPageEnd();

    void correctMarkParargaphAttrBeforeDrawPage(int markType, long markId, int chapterIndex, int paragraphID,
            int paragraphSrcOffset);
}
