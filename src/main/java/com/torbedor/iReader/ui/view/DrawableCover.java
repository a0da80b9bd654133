/*
 * Draws a book cover: a default background bitmap with the book name and a type badge on it,
 * replaced by a real cover bitmap that can fade in. Each constructor stores the bitmaps and calls
 * initCover, which sizes coverRect, places the badge and sets up the text paint. setCoverAnim
 * starts CoverAnimation on a host view; its applyTransformation writes animProgress and
 * invalidates, and draw uses that progress to choose what to draw and the cover's alpha. textOnly
 * covers draw the name on top of whatever is shown instead of only under the fade.
 */
package com.torbedor.iReader.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.tools.BitmapUtil;
import com.torbedor.iReader.tools.Util;

public class DrawableCover extends BitmapDrawable {

    public Bitmap defaultBitmap;            // 封面默认图
    public BitmapDrawable coverDrawable;    // 封面图
    public Paint paint;
    public ColorFilter colorFilter;
    public Rect coverRect;        // 封面图表示区域。
    public int centerX;            // 中心x，书名与类型图标居中用。
    public String mCoverPath;        // 封面图路径。
    public int mBookType;        // 文件类型。

    public Bitmap badgeBitmap;        // 文件类型图标。
    public Rect badgeSrcRect;
    public Rect badgeDstRect;

    public int width;
    public int height;

    public CoverAnimation animation;    // 封面图显示动画。
    /**
     * 0 shows only the default art and 1 the finished cover; it is set to 1 at construction when a
     * cover bitmap is already given, so no fade runs.
     */
    public float animProgress;            // 封面图动画进度。
    public boolean animating = false;
    public Context context;

    /**
     * Set only by the constructor that takes nameColor.
     */
    public boolean textOnly;

    public DrawableCover(Context context, String name, Bitmap defaultBitmap, Bitmap coverBmp) {
        this.context = context;
        this.defaultBitmap = defaultBitmap;
        this.mName = name;
        if (coverBmp != null && !coverBmp.isRecycled()) {
            coverDrawable = new BitmapDrawable(coverBmp);
        }
        initCover(-1);
    }

    public DrawableCover(Context context, String name, Bitmap defaultBitmap, Bitmap coverBmp, int bookType) {
        this.defaultBitmap = defaultBitmap;
        this.context = context;
        this.mBookType = bookType;
        this.mName = name;
        if (coverBmp != null && !coverBmp.isRecycled()) {
            coverDrawable = new BitmapDrawable(coverBmp);
        }
        initCover(-1);
    }

    public DrawableCover(Context context, String name, Bitmap defaultBitmap, Bitmap coverBmp, int bookType, int nameColor) {
        this.defaultBitmap = defaultBitmap;
        this.context = context;
        this.mBookType = bookType;
        this.mName = name;
        if (coverBmp != null && !coverBmp.isRecycled()) {
            coverDrawable = new BitmapDrawable(coverBmp);
        }
        this.textOnly = true;
        initCover(nameColor);
    }

    public DrawableCover(Context context, String name, Bitmap defaultBitmap, Bitmap coverBmp, int bookType, int iwidth, int iheight) {
        this.defaultBitmap = defaultBitmap;
        this.context = context;
        this.mBookType = bookType;
        this.width = iwidth;
        this.height = iheight;
        this.mName = name;
        if (coverBmp != null && !coverBmp.isRecycled()) {
            coverDrawable = new BitmapDrawable(coverBmp);
        }
        initCover(-1);
    }

    private void initCover(int nameColor) {
        paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        // A zero width or height falls back to the default bitmap's size, so defaultBitmap must be
        // non-null in that case.
        coverRect = new Rect(0, 0, width == 0 ? defaultBitmap.getWidth() : width, height == 0 ? defaultBitmap.getHeight() : height);
        // Half the cover width; the name and badge are centered on this x.
        centerX = coverRect.right >> 1;
        badgeBitmap = BitmapUtil.getBookTypeIcon(mBookType);
        if (!BitmapUtil.isRecycled(badgeBitmap)) {
            badgeSrcRect = new Rect(0, 0, badgeBitmap.getWidth(), badgeBitmap.getHeight());
            // Centers the badge horizontally and puts its bottom 10 dp above the cover's bottom;
            // e.g. a 300-wide cover with a 40-wide badge gives left 130.
            int left = centerX - (badgeSrcRect.right >> 1);
            int top = coverRect.bottom - badgeSrcRect.bottom - Util.dipToPixel(context, 10);
            badgeDstRect = new Rect(left, top, left + badgeSrcRect.right, top + badgeSrcRect.bottom);
        }
        initTextStyle(nameColor);
        animation = new CoverAnimation();
        if (coverDrawable != null)
            animProgress = 1F;
    }

    public int textSize;
    public int padding;
    public int textTopMargin;
    public int maxWidth;

    private void initTextStyle(int nameColor) {
        textSize = Util.dipToPixel2(IreaderApplication.getInstance(), 18);
        padding = Util.dipToPixel2(context, 10);
        textTopMargin = Util.dipToPixel2(context, 35);
        // A line may use the cover width minus padding on both sides.
        maxWidth = coverRect.right - (padding << 1);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // nameColor 0 selects the default brown; the other constructors pass -1, which is used as
        // is and is opaque white as a color int.
        textPaint.setColor(nameColor == 0 ? 0xFF743E23 : nameColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public TextPaint textPaint;
    public String mName;

    /**
     * Alpha requests are ignored; the cover's alpha is driven only by animProgress.
     */
    @Override
    public void setAlpha(int alpha) {
    }

    private void drawName(Canvas canvas) {
        // Once the cover is fully shown the name is hidden, unless the name is meant to sit on
        // top.
        if (coverDrawable != null && animProgress == 1 && !textOnly)
            return;
        if (TextUtils.isEmpty(mName))
            return;
        StringBuilder text = new StringBuilder(mName);
        int len = text.length();
        float[] widths = new float[len];
        textPaint.getTextWidths(mName, widths);
        Paint.FontMetricsInt metricsInt = textPaint.getFontMetricsInt();
        int fontHeight = metricsInt.bottom - metricsInt.top;
        int x = centerX;
        int y = textTopMargin;
        float count = 0;
        int start = 0;
        int end = 0;
        int checkPoint = -1;
        // Lines are drawn while the baseline y stays below maxY; e.g. bottom 300, top margin 35
        // and font height 20 give maxY 245.
        int maxY = coverRect.bottom - y - fontHeight;
        int i;
        for (i = 0; i < widths.length && y < maxY; i++) {
            char c = text.charAt(i);
            count += widths[i];
            // The run from start has overflowed the available width at char i, so the line breaks
            // here.
            if (count > maxWidth) {
                // With no room for another line, char i and the char after it become dots and the
                // line is drawn through them; e.g. "ABCDEFG" overflowing at index 4 is drawn as
                // "ABCD..".
                if (y + fontHeight > maxY) {
                    // 已是最后一行，末尾以省略号结束，下一行超出范围后循环结束
                    end = i + 1;
                    text.setCharAt(i, '.');
                    if (len < end + 1)
                        text.append('.');
                    else
                        text.setCharAt(end, '.');
                    canvas.drawText(text, start, end + 1, x, y, textPaint);
                } else if (c == ' ' || checkPoint < 0) {
                    end = i;
                    canvas.drawText(text, start, end, x, y, textPaint);
                } else if (checkPoint > start) {
                    end = checkPoint;
                    canvas.drawText(text, start, end, x, y, textPaint);
                } else {
                    // When the break point equals start, nothing is drawn for this line and
                    // scanning resumes from start one line lower.
                    end = start;
                    c = text.charAt(end);
                }
                // Scanning continues from end; the loop increment then moves past it.
                i = end;
                y += fontHeight;
                start = end;
                count = 0;
                checkPoint = -1;
            }
            // A space marks a break point after it; characters above 255, such as CJK, clear it,
            // so such text breaks at the overflowing character.
            if (c == ' ') {
                checkPoint = i + 1;
            } else if (c > 255) {
                checkPoint = -1;
            }
        }
        // Draws the remaining tail if it still fits.
        if (start < i && y < maxY) {
            canvas.drawText(text, start, i, x, y, textPaint);
        }
    }

    public class CoverAnimation extends Animation {

        /** The cover this animation fades in. */
        public DrawableCover getCover() {
            return DrawableCover.this;
        }


        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            // The host view's animation calls this on each frame; invalidating makes draw repaint
            // with the new progress.
            animProgress = interpolatedTime;
            invalidateSelf();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            setDuration(500);
            // Registers a ChannelTabSelectListener created with this animation.
            setAnimationListener(new ChannelTabSelectListener(this));
        }

    }

    /**
     * Cancels a running fade and shows the cover at full opacity, so the drawable does not stay
     * half faded.
     */
    public void detachFromWindow() {
        if (animating) {
            animation.cancel();
            animProgress = 1;
            animating = false;
            invalidateSelf();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // The default art stays under the cover until the fade completes, and it also shows when
        // there is no usable cover.
        if (coverDrawable == null || BitmapUtil.isRecycled(coverDrawable.getBitmap()) || animProgress < 1)
            canvas.drawBitmap(defaultBitmap, null, getBounds(), paint);
        // Name and badge sit on the default art only before a cover arrives or while it fades in.
        if (!textOnly && animProgress < 1) {
            drawName(canvas);
            if (!BitmapUtil.isRecycled(badgeBitmap)) {
                canvas.drawBitmap(badgeBitmap, badgeSrcRect, badgeDstRect, null);
            }
        }
        if (coverDrawable != null && !BitmapUtil.isRecycled(coverDrawable.getBitmap())) {
            coverDrawable.setColorFilter(colorFilter);
            coverDrawable.setBounds(getBounds());
            // Once the animation's duration has passed since its start, the cover is drawn opaque
            // whatever animProgress says.
            if (AnimationUtils.currentAnimationTimeMillis() - animation.getStartTime() > animation.getDuration()) {
                coverDrawable.setAlpha(255);
            } else {
                coverDrawable.setAlpha((int) (animProgress * 255));
            }
            coverDrawable.draw(canvas);
        }
        // textOnly names are drawn last, above the cover.
        if (textOnly)
            drawName(canvas);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        colorFilter = cf;
        // Applied to the default art's paint here and to the cover at draw time.
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getIntrinsicWidth() {
        // Intrinsic and minimum sizes all come from the default bitmap, and are 0 when it is null.
        return defaultBitmap == null ? 0 : defaultBitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return defaultBitmap == null ? 0 : defaultBitmap.getHeight();
    }

    @Override
    public int getMinimumWidth() {
        return defaultBitmap == null ? 0 : defaultBitmap.getWidth();
    }

    @Override
    public int getMinimumHeight() {
        return defaultBitmap == null ? 0 : defaultBitmap.getHeight();
    }

    /**
     * Swaps in a cover without a fade; unless a fade is running, progress jumps to 1. A bitmap
     * that BitmapUtil reports as recycled clears the cover instead.
     */
    public void setCover(Bitmap bitmap) {
        if (!BitmapUtil.isRecycled(bitmap)) {
            if (!animating) {
                animating = false;
                animProgress = 1;
            }
            coverDrawable = new BitmapDrawable(bitmap);
            invalidateSelf();
        } else
            coverDrawable = null;
    }

    public Bitmap coverBitmap;

    public void setCoverAnim(Bitmap bitmap, View view) {
        // Returns early when this bitmap is already the cover, so a repeated call does not restart
        // the fade.
        if (coverDrawable != null && coverDrawable.getBitmap() == bitmap) {
            return;
        }
        if (!BitmapUtil.isRecycled(bitmap)) {
            animating = true;
            coverDrawable = new BitmapDrawable(bitmap);
            // Only this path records coverBitmap for getCoverBitmap.
            coverBitmap = bitmap;
            // The view runs the animation, which feeds animProgress through applyTransformation.
            view.startAnimation(animation);
            invalidateSelf();
        } else
            coverDrawable = null;
    }

    public void resetDefaultBitmap(Bitmap bitmap) {
        defaultBitmap = bitmap;
    }

    /**
     * Returns to the default art with name and badge, ready for a new setCoverAnim.
     */
    public void resetAnim(View view) {
        animating = false;
        view.clearAnimation();
        animProgress = 0;
        coverDrawable = null;
        invalidateSelf();
    }

    public Bitmap getBackground() {
        return defaultBitmap;
    }

    public BitmapDrawable getCoverDrawable() {
        return coverDrawable;
    }

    public Bitmap getCoverBitmap() {
        return coverBitmap;
    }
}
