/*
 * Draws a book cover tile in layers: a shadow background, a placeholder image, the real cover
 * bitmap, a radial highlight, a voice icon in edit or select mode, and optional right and bottom
 * divider lines. onMeasure derives the height from the width using fixed ratios. onLayout passes
 * the final size to updateBounds, which fills the shared rectangles and highlight geometry that
 * every draw step reads. A cover arrives through setCover, either at once or through
 * CoverAnimation, which drives setCoverAlpha from 0 to 1 so the placeholder fades out as the cover
 * fades in. Flag setters only invalidate, so changed geometry is applied at the next layout.
 */
package com.torbedor.iReader.batch.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.tools.Util;

public class BookCoverView extends CoverView {
    // 普通展示模式
    public static final int MODE_NORMAL = 0;
    // 编辑模式
    public static final int MODE_EDIT   = 1;
    // 选择模式
    public static final int MODE_SELECT = 2;

    public Bitmap coverBitmap;
    public Bitmap defaultCover;
    public boolean showLeftShadow;// 是否显示左边阴影
    public boolean showRightLine;// 是否显示右边分割线
    public boolean compact;
    public boolean showBottomLine;
    public boolean showVoice = true;// 是否显示语音图标
    public boolean showGradient = true; // 是否显示高光
    public boolean wideLayout = false;
    public boolean fullWidth = true;

    public Paint                 defaultPaint, coverPaint, gradientPaint;
    public Paint                 rightLinePaint;
    public Paint                 bottomLinePaint;
    public static final int      ANIMATION_DURATION = 500;
    public CoverAnimation        animation;
    public boolean               animating          = false;
    /**
     * These pixel sizes are computed once, when the class loads, from the application context
     * rather than from each view's context.
     */
    public static int            RIGHT_LINE_WIDTH   = Util.dipToPixel(PluginRely.getAppContext(), 1.3f);
    public static int            BOTTOM_LINE_WIDTH  = Util.dipToPixel(PluginRely.getAppContext(), 0.2f);
    public static int            DEFAULT_LINE_WIDTH = Util.dipToPixel(PluginRely.getAppContext(), 1);
    public static int            DIVIDER_SPACING    = Util.dipToPixel(PluginRely.getAppContext(), 3);
    public static int            VOICE_ICON_PADDING = Util.dipToPixel(PluginRely.getAppContext(), 4);
    public static int            VOICE_ICON_SIZE    = Util.dipToPixel(PluginRely.getAppContext(), 20);

    /**
     * MODE_EDIT makes onMeasure compute the height even under an exact spec, and both MODE_EDIT
     * and MODE_SELECT show the voice icon.
     */
    public int                   mode               = MODE_NORMAL;
    public Rect                  bounds;
    /**
     * Area that holds the cover bitmap, highlight, voice icon and lines. It is the view bounds
     * inset by the shadow padding when a background is set, narrowed further by the right line
     * width.
     */
    public RectF                 coverBounds;
    public int                   coverPaddingLeft, coverPaddingTop;
    /**
     * Cross-fade progress from 0 to 1, set by setCoverAlpha; drawDefaultCover keeps painting the
     * placeholder while this differs from 1.
     */
    public float                 coverAlpha;
    public float                 gradientCenterX, gradientCenterY, gradientRadius;
    public int                   gradientStartColor, gradientEndColor;
    public Drawable              background;
    public Drawable              tagBackground;
    public Drawable              voiceIcon;
    /**
     * Smaller centred area for the placeholder image, about 15/23 of the width and 20/31 of the
     * height of coverBounds.
     */
    public RectF                 coverRect;
    public Rect                  tagBounds;
    public Paint                 tagPaint;
    public Bitmap                leftShadowBitmap;
    public int                   rankWidth;
    public int                   rankHeight;
    public int                   rankMargin;
    public RectF                 rightLineRect;
    public RectF                 leftShadowRect;
    public RectF                 bottomShadowRect;
    public RectF                 bottomLineRect;
    public RadialGradient        gradient;
    public Resources             resources;

    /**
     * Insets that keep the cover inside the shadow painted by the background. updateBounds reads
     * them only when background is non-null, and reads SHADOW_RIGHT only when fullWidth is true.
     */
    public static int   SHADOW_RIGHT      = PluginRely.getAppContext().getResources().getDimensionPixelSize(R.dimen.item_book_shadow_r);
    public static int   SHADOW_HORIZONTAL = PluginRely.getAppContext().getResources().getDimensionPixelSize(R.dimen.item_book_shadow_lr);
    public static int   SHADOW_TOP        = PluginRely.getAppContext().getResources().getDimensionPixelSize(R.dimen.item_book_shadow_top);
    public static int   SHADOW_BOTTOM     = PluginRely.getAppContext().getResources().getDimensionPixelSize(R.dimen.item_book_shadow_bottom);

    /**
     * Static entry that CoverAnimation uses to push each frame's progress into the view.
     */
    public static void setCoverProgress(BookCoverView view, float progress) {
        view.setCoverAlpha(progress);
    }

    /**
     * Records whether an animation is running and returns the stored value; onDetachedFromWindow
     * cancels the animation only when this is true.
     */
    public static boolean setAnimating(BookCoverView view, boolean animating) {
        view.animating = animating;
        return animating;
    }

    private void drawVoiceIcon(Canvas canvas) {
        // The icon is drawn only in select or edit mode. It is a VOICE_ICON_SIZE square in the
        // bottom-left corner of coverBounds, inset by VOICE_ICON_PADDING; with 4 px padding, a 20
        // px icon and a bottom of 300, it spans y 276 to 296.
        if ((mode == MODE_SELECT || mode == MODE_EDIT) && showVoice) {
            voiceIcon.setBounds((int) (coverBounds.left + VOICE_ICON_PADDING),
                    (int) (coverBounds.bottom - VOICE_ICON_PADDING - VOICE_ICON_SIZE),
                    (int) (coverBounds.left + VOICE_ICON_PADDING + VOICE_ICON_SIZE),
                    (int) (coverBounds.bottom - VOICE_ICON_PADDING));
            voiceIcon.draw(canvas);
        }
    }

    private void drawForeground(Canvas canvas) {
    }

    public BookCoverView(Context context) {
        this(context, null);
    }

    public BookCoverView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BookCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @Override
    public void requestLayout() {
        // 忽略布局请求
    }

    public void setWideLayout(boolean wide) {
        this.wideLayout = wide;
        // requestLayout is overridden to ignore the request, so this call does not schedule a
        // measure; onMeasure and updateBounds read the new value on the next layout pass that
        // reaches this view.
        requestLayout();
    }

    public void setFullWidth(boolean fullWidth) {
        this.fullWidth = fullWidth;
        requestLayout();
    }

    public void setShowVoice(boolean showVoice) {
        this.showVoice = showVoice;
        invalidate();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animating && animation != null) {
            animation.cancel();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The call order sets the stacking, because later layers paint over earlier ones: the
        // highlight covers the cover bitmap, and the lines sit on top of everything.
        drawBackground(canvas);
        drawDefaultCover(canvas);
        drawCover(canvas);
        drawGradient(canvas);
        drawVoiceIcon(canvas);
        drawForeground(canvas);
        drawRightLine(canvas);
        drawBottomLine(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Recomputes all geometry from the final size; the draw steps use only the rectangles
        // filled here.
        updateBounds(getWidth(), getHeight());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int height = heightSize;

        // The height is derived only when the parent does not fix it, or always in edit mode. The
        // integer maths runs left to right: for width 460 the normal ratio gives 460*1240/920 =
        // 620, without fullWidth it gives 460*1240/860 = 663, and compact first takes 4/5 of the
        // width, so 368*1240/920 = 496.
        if (heightMode != MeasureSpec.EXACTLY || mode == MODE_EDIT) {
            if (wideLayout) {
                // Wide tiles use a 970 divisor, so a width of 460 gives a height of 588.
                height = widthSize * 1240 / 970;
            } else {
                if (compact) {
                    height = widthSize * 4 / 5 * 1240 / (fullWidth ? 920 : 860);
                } else {
                    height = widthSize * 1240 / (fullWidth ? 920 : 860);
                }
                // Edit mode replaces the narrow ratios with a square; with wideLayout the wide
                // ratio still applies.
                if (mode == MODE_EDIT) {
                    height = widthSize;
                }
            }
        }

        // The width is taken from the spec size whatever its mode.
        setMeasuredDimension(widthSize, height);
    }

    /**
     * Runs from the constructor, before any measure. It creates the paints, the resource drawables
     * and the empty rectangles that updateBounds fills later, so the draw steps always find the
     * rectangles allocated.
     */
    private void initViews() {
        resources = getResources();
        coverPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        defaultPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rightLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bottomLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tagPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tagPaint.setTextSize(Util.dipToPixel(getContext(), 10));
        tagPaint.setColor(resources.getColor(R.color.item_book_tv_tag_operation_color));
        tagBackground = createRoundDrawable(0,
                resources.getColor(R.color.transparent),
                resources.getDimensionPixelSize(R.dimen.round_corner_radius_2),
                Color.parseColor("#CCE8554D"));
        // The placeholder and left-shadow bitmaps come from resource drawables cast to
        // BitmapDrawable; a null drawable leaves the field null.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.cover_default);
        if (bitmapDrawable != null) {
            defaultCover = bitmapDrawable.getBitmap();
        }
        BitmapDrawable shadowBitmap = (BitmapDrawable) getResources().getDrawable(R.drawable.book_left_shadow);
        if (shadowBitmap != null) {
            leftShadowBitmap = shadowBitmap.getBitmap();
        }

        // The background is kept in this field rather than as the View background. drawBackground
        // paints it, and updateBounds uses its presence to decide the shadow insets.
        background = getResources().getDrawable(R.drawable.base_shadow_bg);
        voiceIcon = getResources().getDrawable(R.drawable.cover_voice);

        bottomLinePaint.setColor(resources.getColor(R.color.color_book_bottom_line));
        rightLinePaint.setColor(resources.getColor(R.color.color_book_bottom_shadow));

        bounds = new Rect();
        coverBounds = new RectF();
        coverRect = new RectF();
        rightLineRect = new RectF();
        leftShadowRect = new RectF();
        bottomShadowRect = new RectF();
        bottomLineRect = new RectF();
        tagBounds = new Rect();

        gradientStartColor = resources.getColor(R.color.item_book_cover_gradient_start_color);
        gradientEndColor = resources.getColor(R.color.item_book_cover_gradient_end_color);

        rankWidth = getResources().getDimensionPixelSize(R.dimen.item_book_horizontal_iv_rank_width);
        rankHeight = getResources().getDimensionPixelSize(R.dimen.item_book_horizontal_iv_rank_height);
        rankMargin = getResources().getDimensionPixelSize(R.dimen.item_book_horizontal_iv_rank_right_margin);
    }

    private void drawBackground(Canvas canvas) {
        if (background != null) {
            background.setBounds(bounds);
            background.draw(canvas);
        }
    }

    private void drawDefaultCover(Canvas canvas) {
        // The placeholder is drawn when there is no cover. It is also drawn under a fading cover,
        // while coverAlpha differs from 1 and showGradient is on. With no cover its alpha is reset
        // to 255, because setCover(null, false) leaves defaultPaint at alpha 0.
        if (coverBitmap == null || (defaultCover != null && coverAlpha != 1f && showGradient)) {// 无封面或渐变过程中绘制默认图
            if (coverBitmap == null) {
                defaultPaint.setAlpha(255);
            }
            canvas.drawBitmap(defaultCover, null, coverRect, defaultPaint);
        }
    }

    private void drawCover(Canvas canvas) {
        if (coverBitmap != null) {
            // The cover is stretched to fill coverBounds, and the left shadow is drawn only on top
            // of a real cover.
            canvas.drawBitmap(coverBitmap, null, coverBounds, coverPaint);
            drawLeftShadow(canvas);
        }
    }

    private void drawGradient(Canvas canvas) {
        // gradientRadius is 0 until the first layout, so no highlight is drawn before then.
        if (showGradient && gradientRadius > 0) {
            // The shader is built on demand and then cached. updateBounds drops it on each layout,
            // so it is rebuilt for the current geometry.
            if (gradient == null) {
                gradient = new RadialGradient(gradientCenterX, gradientCenterY, gradientRadius, gradientStartColor, gradientEndColor, Shader.TileMode.CLAMP);
                gradientPaint.setShader(gradient);
            }
            // Fills all of coverBounds; the radial shader sets the colour at each point.
            canvas.drawRect(coverBounds, gradientPaint);
        }
    }

    private void drawLeftShadow(Canvas canvas) {
        if (showLeftShadow && leftShadowBitmap != null) {
            canvas.drawBitmap(leftShadowBitmap, null, leftShadowRect, null);
        }
    }

    private void drawRightLine(Canvas canvas) {
        if (showRightLine) {
            canvas.drawRect(rightLineRect, rightLinePaint);
        }
    }

    private void drawBottomLine(Canvas canvas) {
        if (showBottomLine) {
            canvas.drawRect(bottomLineRect, bottomLinePaint);
        }
    }

    private void updateBounds(int width, int height) {
        // Fills every rectangle from the laid-out size. Order matters: the right line width is cut
        // from coverBounds before the shadow, line and placeholder rectangles are derived from it.
        bounds.set(0, 0, width, height);
        if (background != null) {
            coverBounds.set(bounds.left + SHADOW_HORIZONTAL, bounds.top + SHADOW_TOP, bounds.right - (fullWidth ? SHADOW_RIGHT : 0), bounds.bottom - SHADOW_BOTTOM);
        } else {
            coverBounds.set(bounds);
        }

        if (showRightLine) {// 为右侧分割线留出宽度
            // The cover loses RIGHT_LINE_WIDTH pixels on the right, and rightLineRect below takes
            // exactly that strip.
            coverBounds.right -= RIGHT_LINE_WIDTH;
        }
        if (compact) {
            bottomShadowRect.set(coverBounds.left, coverBounds.bottom * 16 / 19, coverBounds.right, coverBounds.bottom);
        }
        if (showLeftShadow) {
            // The shadow strip covers the left tenth of the cover, so a cover 200 wide gives a
            // strip 20 wide.
            leftShadowRect.set(coverBounds.left, coverBounds.top, coverBounds.left + coverBounds.width() / 10, coverBounds.bottom);
        }
        if (showRightLine) {
            rightLineRect.set(coverBounds.right, coverBounds.top, coverBounds.right + RIGHT_LINE_WIDTH, coverBounds.bottom);
        }
        if (showBottomLine) {
            // The bottom line lies inside the cover, over its last BOTTOM_LINE_WIDTH pixels.
            bottomLineRect.set(coverBounds.left, coverBounds.bottom - BOTTOM_LINE_WIDTH, coverBounds.right, coverBounds.bottom);
        }

        // Placeholder size: coverBounds of 230 by 310 gives 150 by 200, centred on coverBounds.
        int coverWidth = (int) (coverBounds.width() * 15 / 23);
        int coverHeight = (int) (coverBounds.height() * 20 / 31);

        coverRect.set(coverBounds.centerX() - coverWidth / 2, coverBounds.centerY() - coverHeight / 2, coverBounds.centerX() + coverWidth / 2, coverBounds.centerY() + coverHeight / 2);

        // Both centre coordinates are taken from the width, and the radius reaches the far corner.
        // For a 200 by 300 cover the centre is (60, 55) and the radius is sqrt(140² + 245²), about
        // 282.
        gradientCenterX = coverBounds.width() * 0.3f;
        gradientCenterY = coverBounds.width() * 0.275f;
        gradientRadius = (float) Math.sqrt((coverBounds.width() - gradientCenterX) * (coverBounds.width() - gradientCenterX) + (coverBounds.height() - gradientCenterY) * (coverBounds.height() - gradientCenterY));
        // Drops the cached shader so drawGradient rebuilds it with the new centre and radius.
        gradient = null;

    }

    /**
     * Builds a rectangle with rounded corners of the given radius, filled with backgroundColor and
     * outlined by a stroke; initViews passes a stroke width of 0.
     */
    public Drawable createRoundDrawable(int strokeWidth, int strokeColor, float roundRadius, int backgroundColor) {
        GradientDrawable strokeDrawable = new GradientDrawable();
        strokeDrawable.setShape(GradientDrawable.RECTANGLE);
        strokeDrawable.setCornerRadius(roundRadius);
        strokeDrawable.setColor(backgroundColor);
        strokeDrawable.setStroke(strokeWidth, strokeColor);
        return strokeDrawable;
    }

    @Override
    public void setBackground(Drawable bg) {
        // Stores the drawable in this class instead of the View background; the shadow insets
        // change only at the next updateBounds.
        background = bg;
        invalidate();
    }

    /**
     * Each frame hands the interpolated time, 0 to 1 over ANIMATION_DURATION, to setCoverProgress
     * instead of transforming the view.
     */
    public class CoverAnimation extends Animation {
        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            setAnimationListener(new ModuleBinder(this));
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            setCoverProgress(BookCoverView.this, interpolatedTime);
        }

        @Override
        public void cancel() {
            // Cancelling jumps the fade to its end, so an interrupted animation leaves the cover
            // fully shown and the placeholder hidden.
            super.cancel();
            setCoverProgress(BookCoverView.this, 1);
        }
    }


    public void setShadowFlags(boolean showLeft, boolean showRight, boolean compact, boolean showLn) {
        // Same as setDisplayFlags with the highlight turned on.
        setDisplayFlags(showLeft, showRight, compact, showLn, true);
    }

    public void setDisplayFlags(boolean showLeftShadow, boolean showRightLine, boolean compact, boolean showBottomLine, boolean showGradient) {
        // Only invalidates; the rectangles for the left shadow, right line and bottom line are
        // recomputed at the next layout.
        this.showLeftShadow = showLeftShadow;
        this.showRightLine = showRightLine;
        this.compact = compact;
        this.showBottomLine = showBottomLine;
        this.showGradient = showGradient;
        invalidate();
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Pressing tints the cover and the placeholder with the pressed colour via SRC_ATOP, which
        // colours only their opaque pixels; the filter is removed on release.
        if (pressed) {
            coverPaint.setColorFilter(new PorterDuffColorFilter(resources.getColor(R.color.item_pressed_color), PorterDuff.Mode.SRC_ATOP));
            defaultPaint.setColorFilter(new PorterDuffColorFilter(resources.getColor(R.color.item_pressed_color), PorterDuff.Mode.SRC_ATOP));
        } else {
            coverPaint.setColorFilter(null);
            defaultPaint.setColorFilter(null);
        }
        invalidate();
    }

    public Bitmap getCoverBitmap() {
        return coverBitmap;
    }

    @Override
    public void setDefaultCover(Bitmap defaultCover) {
        this.defaultCover = defaultCover;
        invalidate();
    }

    @Override
    public void setCoverBitmap(Bitmap coverBitmap) {
        // Sets the cover without a fade.
        setCover(coverBitmap, false);

    }

    @Override
    public void clearCover() {
        // Clearing removes any running view animation and resets the fade to 0, which puts
        // defaultPaint at full alpha so the placeholder shows.
        coverBitmap = null;
        clearAnimation();
        setCoverAlpha(0f);
    }

    private void setCoverAlpha(float progress) {
        // Cross-fades the two paints. Progress 0 shows only the placeholder and 1 only the cover,
        // while 0.5 gives both paints alpha (int) 127.5 = 127.
        coverAlpha = progress;
        defaultPaint.setAlpha((int) ((1 - progress) * 255));
        coverPaint.setAlpha((int) (progress * 255));
        invalidate();
    }

    @Override
    public void setCover(Bitmap cover, boolean animation) {
        coverBitmap = cover;
        // With animation the fade restarts from the first frame; otherwise the cover appears at
        // full opacity at once.
        if (animation) {
            startCoverAnimation();
        } else {
            setCoverAlpha(1f);
            invalidate();
        }
    }

    public void startCoverAnimation() {
        // Cancelling first sets the progress to 1, then the new animation restarts the fade from
        // its first frame.
        cancelAnimation();
        this.animation = new CoverAnimation();
        animation.setDuration(ANIMATION_DURATION);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        startAnimation(animation);
    }

    public void cancelAnimation() {
        // Does nothing when no animation is held. Otherwise it cancels the animation, which ends
        // the fade at full cover, and drops the reference.
        if (animation != null) {
            animation.cancel();
            animation = null;
        }
    }


    public void setMode(int mode) {
        this.mode = mode;
        // forceLayout only marks this view for a new measure, and requestLayout is ignored here.
        // The edit-mode height therefore appears once a layout pass reaches this view.
        forceLayout();
    }
}
