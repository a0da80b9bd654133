/*
 * Keeps the rounded-corner, circle, border and elevation settings for one view, held through a
 * weak reference. On API 21 and later it turns them into a view outline and elevation; on earlier
 * versions it turns them into a clip path and a drawn border. Settings come from layout attributes
 * through applyAttributes and the with* builders, which only store values. The set* methods store
 * values and then call updateOutline or updateElevation to apply them. updateOutline fills the
 * eight-entry cornerRadii array from hideRadiusSide and either installs an outline provider or
 * rebuilds clipPath. clipToPath and drawBorder then use that state while drawing, and applyTheme
 * switches the border color for day or night or resolves it from a theme attribute.
 */
package com.wellatro.news.helper.image;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.wellatro.news.image.R;

import java.lang.ref.WeakReference;
import java.util.Arrays;

import unnamed.ThemeManager;
import unnamed.AttributeColorResolver;

public class RoundHelper implements RoundAttrs {
    /**
     * Shared by all instances and read from resources on the first construction. Zero means "not
     * loaded yet", so if the resource is itself zero it is read again on every construction.
     */
    private static int DEFAULT_CORNER_RADIUS = 0;
    public float alpha;
    public Path clipPath;
    /**
     * Holds eight values, one x/y radius pair per corner, in Path.addRoundRect order: top-left,
     * top-right, bottom-right, bottom-left.
     */
    public float[] cornerRadii;
    public boolean circle = false;
    /**
     * A value of -1 means no theme attribute was recorded for the border color, so applyTheme
     * falls back to the day/night default swap.
     */
    public int themeAttr = -1;
    /**
     * Selects which corners stay square: 0 rounds every corner, 1 through 8 select the patterns in
     * updateOutline, and any other value also rounds every corner.
     */
    public int hideRadiusSide = 0;
    public int cornerRadius = 0;
    public int borderColor = 0;
    public int borderWidth = 0;
    public int defaultStrokeWidth = 0;
    public int defaultStrokeColor = 0;
    public int defaultStrokeColorNight = 0;
    /**
     * Every method that touches the view first checks this reference. If the view has been
     * collected, the method does nothing to it.
     */
    public WeakReference<View> viewRef;
    /**
     * DST_OUT erases the destination wherever the source is drawn; drawBorder uses it on an
     * offscreen layer.
     */
    public PorterDuffXfermode xfermode;
    public Paint paint = null;
    public RectF contentRect;
    /**
     * A scratch path reused by drawRoundRect on every draw so no path is allocated per frame.
     */
    public Path roundPath = new Path();
    /**
     * Padded view bounds reused by updateClipPath and by the circle branch of updateOutline.
     */
    public RectF viewBounds = new RectF();
    public int elevation = 0;

    public RoundHelper(Context context, View parentView) {
        // Runs the resource lookup only while the shared default is still zero.
        if (DEFAULT_CORNER_RADIUS == 0) {
            DEFAULT_CORNER_RADIUS = context.getResources().getDimensionPixelOffset(R.dimen.image_default_round_rectangle_radius);
        }
        this.defaultStrokeWidth = context.getResources().getDimensionPixelOffset(R.dimen.image_default_stroke_width);
        this.defaultStrokeColor = context.getResources().getColor(R.color.image_default_stroke_color);
        this.defaultStrokeColorNight = context.getResources().getColor(R.color.image_default_stroke_color_nt);
        this.viewRef = new WeakReference<>(parentView);
        this.xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.contentRect = new RectF();
        this.clipPath = new Path();
        this.cornerRadii = new float[8];
    }

    /**
     * API 21 is the first level with View elevation, outline providers and setClipToOutline, which
     * the branches below depend on.
     */
    public static boolean isLollipop() {
        return Build.VERSION.SDK_INT >= 21;
    }

    /**
     * These static accessors let the anonymous outline provider read the current fields each time
     * the outline is queried, rather than values captured when it was installed.
     */
    public static int hideRadiusSideOf(RoundHelper helper) {
        return helper.hideRadiusSide;
    }

    public static int cornerRadiusOf(RoundHelper helper) {
        return helper.cornerRadius;
    }

    public static float alphaOf(RoundHelper helper) {
        return helper.alpha;
    }

    public static int elevationOf(RoundHelper helper) {
        return helper.elevation;
    }

    /**
     * Only needed below API 21, where clipPath does the clipping; on newer versions the outline
     * provider clips instead.
     */
    public void refreshClipPath() {
        if (!isLollipop()) {
            View view = this.viewRef.get();
            if (view != null) {
                updateClipPath(view);
            }
        }
    }

    /**
     * Without a recorded theme attribute or a theme, only a default border color is swapped for
     * its other-mode counterpart. Otherwise the color is read from the theme. Either way the view
     * is redrawn.
     */
    public void applyTheme(Resources.Theme theme, boolean night) {
        if (this.themeAttr == -1 || theme == null) {
            toggleNightColor(night);
        } else {
            resolveThemeColor(theme, this.themeAttr);
        }
        View view = this.viewRef.get();
        if (view != null) {
            view.invalidate();
        }
    }

    /**
     * Builds the clip used below API 21. The circle uses the smaller padded side as its diameter
     * and is centered on the full view size. For example, a 200x100 view with no padding gets
     * radius 50 at (100, 50). Integer division truncates, so a width of 201 gives center x 100.
     */
    public void updateClipPath(View view) {
        this.viewBounds.left = (float) view.getPaddingLeft();
        this.viewBounds.top = (float) view.getPaddingTop();
        this.viewBounds.right = (float) (view.getWidth() - view.getPaddingRight());
        this.viewBounds.bottom = (float) (view.getHeight() - view.getPaddingBottom());
        this.clipPath.reset();
        if (this.circle) {
            float radius = (float) (this.viewBounds.width() >= this.viewBounds.height() ? this.viewBounds.height() : this.viewBounds.width());
            PointF center = new PointF((float) (view.getWidth() / 2), (float) (view.getHeight() / 2));
            this.clipPath.addCircle(center.x, center.y, radius / 2.0f, Path.Direction.CW);
            return;
        }
        this.clipPath.addRoundRect(this.viewBounds, this.cornerRadii, Path.Direction.CW);
    }

    /**
     * Swaps only when the border still equals the other mode's default color, so a custom border
     * color is left unchanged.
     */
    public final void toggleNightColor(boolean night) {
        if (night) {
            if (this.borderColor == this.defaultStrokeColor) {
                this.borderColor = this.defaultStrokeColorNight;
            }
        } else if (this.borderColor == this.defaultStrokeColorNight) {
            this.borderColor = this.defaultStrokeColor;
        }
    }

    /**
     * Falls back to the current day/night default when the theme attribute holds no color. The
     * TypedArray must be recycled after the read.
     */
    public final void resolveThemeColor(Resources.Theme theme, int themeAttr) {
        if (theme != null) {
            TypedArray a = theme.obtainStyledAttributes(new int[]{themeAttr});
            this.borderColor = a.getColor(0, getDefaultBorderColor());
            a.recycle();
        }
    }

    /**
     * If the view has been collected, nothing here is stored, although the set* callers have
     * already written their fields.
     */
    public void updateOutline(int cornerRadius, int hideRadiusSide, int elevation, float alpha) {
        View view = this.viewRef.get();
        if (view != null) {
            this.cornerRadius = cornerRadius;
            this.hideRadiusSide = hideRadiusSide;
            this.elevation = elevation;
            this.alpha = alpha;
            // In circle mode the radius is half the smaller padded side, and any passed radius or
            // side is ignored. For example, a padded area of 120x80 gives cornerRadius 40 on all
            // eight entries.
            if (this.circle) {
                this.viewBounds.left = (float) view.getPaddingLeft();
                this.viewBounds.top = (float) view.getPaddingTop();
                this.viewBounds.right = (float) (view.getWidth() - view.getPaddingRight());
                this.viewBounds.bottom = (float) (view.getHeight() - view.getPaddingBottom());
                float radius = this.viewBounds.width() >= this.viewBounds.height() ? this.viewBounds.height() : this.viewBounds.width();
                this.cornerRadius = (int) (radius / 2.0f);
                float[] radii = this.cornerRadii;
                int i = this.cornerRadius;
                radii[0] = (float) i;
                radii[1] = (float) i;
                radii[2] = (float) i;
                radii[3] = (float) i;
                radii[4] = (float) i;
                radii[5] = (float) i;
                radii[6] = (float) i;
                radii[7] = (float) i;
            } else if (cornerRadius <= 0) {
                Arrays.fill(this.cornerRadii, 0.0f);
            } else {
                // The side values map as follows: 1 squares the top corners, 2 the right, 3 the
                // bottom and 4 the left. Values 5 to 8 keep only one corner round: top-left,
                // top-right, bottom-left and bottom-right respectively.
                if (hideRadiusSide == 1) {
                    float[] radii = this.cornerRadii;
                    radii[0] = 0.0f;
                    radii[1] = 0.0f;
                    radii[2] = 0.0f;
                    radii[3] = 0.0f;
                    radii[4] = (float) cornerRadius;
                    radii[5] = (float) cornerRadius;
                    radii[6] = (float) cornerRadius;
                    radii[7] = (float) cornerRadius;
                } else if (hideRadiusSide == 2) {
                    float[] radii = this.cornerRadii;
                    radii[0] = (float) cornerRadius;
                    radii[1] = (float) cornerRadius;
                    radii[2] = 0.0f;
                    radii[3] = 0.0f;
                    radii[4] = 0.0f;
                    radii[5] = 0.0f;
                    radii[6] = (float) cornerRadius;
                    radii[7] = (float) cornerRadius;
                } else if (hideRadiusSide == 3) {
                    float[] radii = this.cornerRadii;
                    radii[0] = (float) cornerRadius;
                    radii[1] = (float) cornerRadius;
                    radii[2] = (float) cornerRadius;
                    radii[3] = (float) cornerRadius;
                    radii[4] = 0.0f;
                    radii[5] = 0.0f;
                    radii[6] = 0.0f;
                    radii[7] = 0.0f;
                } else if (hideRadiusSide == 4) {
                    float[] radii = this.cornerRadii;
                    radii[0] = 0.0f;
                    radii[1] = 0.0f;
                    radii[2] = (float) cornerRadius;
                    radii[3] = (float) cornerRadius;
                    radii[4] = (float) cornerRadius;
                    radii[5] = (float) cornerRadius;
                    radii[6] = 0.0f;
                    radii[7] = 0.0f;
                } else if (hideRadiusSide == 5) {
                    float[] radii = this.cornerRadii;
                    radii[0] = (float) cornerRadius;
                    radii[1] = (float) cornerRadius;
                    radii[2] = 0.0f;
                    radii[3] = 0.0f;
                    radii[4] = 0.0f;
                    radii[5] = 0.0f;
                    radii[6] = 0.0f;
                    radii[7] = 0.0f;
                } else if (hideRadiusSide == 6) {
                    float[] radii = this.cornerRadii;
                    radii[0] = 0.0f;
                    radii[1] = 0.0f;
                    radii[2] = (float) cornerRadius;
                    radii[3] = (float) cornerRadius;
                    radii[4] = 0.0f;
                    radii[5] = 0.0f;
                    radii[6] = 0.0f;
                    radii[7] = 0.0f;
                } else if (hideRadiusSide == 7) {
                    float[] radii = this.cornerRadii;
                    radii[0] = 0.0f;
                    radii[1] = 0.0f;
                    radii[2] = 0.0f;
                    radii[3] = 0.0f;
                    radii[4] = 0.0f;
                    radii[5] = 0.0f;
                    radii[6] = (float) cornerRadius;
                    radii[7] = (float) cornerRadius;
                } else if (hideRadiusSide == 8) {
                    float[] radii = this.cornerRadii;
                    radii[0] = 0.0f;
                    radii[1] = 0.0f;
                    radii[2] = 0.0f;
                    radii[3] = 0.0f;
                    radii[4] = (float) cornerRadius;
                    radii[5] = (float) cornerRadius;
                    radii[6] = 0.0f;
                    radii[7] = 0.0f;
                } else {
                    float[] radii = this.cornerRadii;
                    radii[0] = (float) cornerRadius;
                    radii[1] = (float) cornerRadius;
                    radii[2] = (float) cornerRadius;
                    radii[3] = (float) cornerRadius;
                    radii[4] = (float) cornerRadius;
                    radii[5] = (float) cornerRadius;
                    radii[6] = (float) cornerRadius;
                    radii[7] = (float) cornerRadius;
                }
            }
            // A shadow is set only for a nonzero elevation when no side is hidden. isRounded is
            // true exactly when a side is hidden with a positive radius.
            if (isLollipop()) {
                if (this.elevation == 0 || isRounded()) {
                    view.setElevation(0.0f);
                } else {
                    view.setElevation((float) this.elevation);
                }
                // An outline takes a single corner radius for all corners. So when a side is
                // hidden, the provider enlarges the rectangle by the radius past that side,
                // leaving only the wanted rounded corners inside the view.
                view.setOutlineProvider(new ViewOutlineProvider() {

                    @Override // android.view.ViewOutlineProvider
                    @TargetApi(21)
                    public void getOutline(View view, Outline outline) {
                        int left;
                        int top;
                        int right = view.getWidth();
                        int bottom = view.getHeight();
                        // When the view has zero width or height the outline is left as the
                        // framework passed it.
                        if (right != 0 && bottom != 0) {
                            if (RoundHelper.this.isRounded()) {
                                // Push the outline past the hidden side so its rounded corners fall outside the view
                                int outlineRight = right;
                                // For side 1 with radius 16 on a 100x50 view, the outline is (0,
                                // -16, 100, 50), so both top corners lie above the view. Sides 5
                                // to 8 extend two edges, leaving one round corner visible. On this
                                // path padding is ignored and alpha is not set.
                                if (RoundHelper.hideRadiusSideOf(RoundHelper.this) != 4) {
                                    if (RoundHelper.hideRadiusSideOf(RoundHelper.this) == 1) {
                                        left = 0;
                                        top = 0 - RoundHelper.cornerRadiusOf(RoundHelper.this);
                                    } else if (RoundHelper.hideRadiusSideOf(RoundHelper.this) == 2) {
                                        left = 0;
                                        outlineRight = outlineRight + RoundHelper.cornerRadiusOf(RoundHelper.this);
                                        top = 0;
                                    } else if (RoundHelper.hideRadiusSideOf(RoundHelper.this) == 3) {
                                        left = 0;
                                        top = 0;
                                        bottom += RoundHelper.cornerRadiusOf(RoundHelper.this);
                                    } else if (RoundHelper.hideRadiusSideOf(RoundHelper.this) == 5) {
                                        left = 0;
                                        outlineRight = outlineRight + RoundHelper.cornerRadiusOf(RoundHelper.this);
                                        bottom += RoundHelper.cornerRadiusOf(RoundHelper.this);
                                        top = 0;
                                    } else if (RoundHelper.hideRadiusSideOf(RoundHelper.this) == 6) {
                                        left = 0 - RoundHelper.cornerRadiusOf(RoundHelper.this);
                                        top = 0;
                                        bottom += RoundHelper.cornerRadiusOf(RoundHelper.this);
                                    } else if (RoundHelper.hideRadiusSideOf(RoundHelper.this) == 7) {
                                        left = 0;
                                        outlineRight = outlineRight + RoundHelper.cornerRadiusOf(RoundHelper.this);
                                        top = 0 - RoundHelper.cornerRadiusOf(RoundHelper.this);
                                    } else if (RoundHelper.hideRadiusSideOf(RoundHelper.this) == 8) {
                                        left = 0 - RoundHelper.cornerRadiusOf(RoundHelper.this);
                                        top = 0 - RoundHelper.cornerRadiusOf(RoundHelper.this);
                                    } else {
                                        left = 0;
                                        top = 0;
                                    }
                                } else {
                                    left = 0 - RoundHelper.cornerRadiusOf(RoundHelper.this);
                                    top = 0;
                                }
                                outline.setRoundRect(left, top, outlineRight, bottom, (float) RoundHelper.cornerRadiusOf(RoundHelper.this));
                                return;
                            }
                            // Clamps the padded rectangle to at least 1 pixel each way. For
                            // example, width 10 with left and right padding of 6 gives paddedLeft
                            // 6 and paddedRight max(7, 4) = 7.
                            int clampedBottom = Math.max(1, bottom);
                            int paddedLeft = 0 + view.getPaddingLeft();
                            int paddedTop = 0 + view.getPaddingTop();
                            int paddedRight = Math.max(paddedLeft + 1, right - view.getPaddingRight());
                            int paddedBottom = Math.max(paddedTop + 1, clampedBottom - view.getPaddingBottom());
                            float alpha = RoundHelper.alphaOf(RoundHelper.this);
                            // The stored alpha is used only when there is an elevation; otherwise
                            // the outline alpha is forced to 1.
                            outline.setAlpha(RoundHelper.elevationOf(RoundHelper.this) == 0 ? 1.0f : alpha);
                            if (RoundHelper.cornerRadiusOf(RoundHelper.this) <= 0) {
                                outline.setRect(paddedLeft, paddedTop, paddedRight, paddedBottom);
                            } else {
                                outline.setRoundRect(paddedLeft, paddedTop, paddedRight, paddedBottom, (float) RoundHelper.cornerRadiusOf(RoundHelper.this));
                            }
                        }
                    }
                });
                // Makes the view's drawing clip to the outline set above, which replaces clipPath
                // on these versions.
                view.setClipToOutline(true);
            } else {
                // Below API 21 the radii just computed are turned into clipPath for clipToPath.
                updateClipPath(view);
            }
            view.invalidate();
        }
    }

    /**
     * Only stores the side; the outline is not rebuilt until refresh or another set* method runs.
     */
    public RoundAttrs setHideRadiusSide(int side) {
        this.hideRadiusSide = side;
        return this;
    }

    /**
     * Stores the radius and rebuilds radii, outline or clip path right away.
     */
    public RoundAttrs setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        updateOutline(this.cornerRadius, this.hideRadiusSide, this.elevation, this.alpha);
        return this;
    }

    public RoundAttrs setCornerRadiusAndSide(int radius, int side) {
        this.cornerRadius = radius;
        this.hideRadiusSide = side;
        updateOutline(this.cornerRadius, this.hideRadiusSide, this.elevation, this.alpha);
        return this;
    }

    /**
     * Rebuilding right away recomputes cornerRadius from the view size when circle mode is on.
     */
    public RoundAttrs setCircle(boolean circle) {
        this.circle = circle;
        updateOutline(this.cornerRadius, this.hideRadiusSide, this.elevation, this.alpha);
        return this;
    }

    /**
     * Changes only the elevation and re-queries the outline; corner radii are not recomputed.
     */
    public RoundAttrs setAlpha(float alpha) {
        this.alpha = alpha;
        updateElevation();
        return this;
    }

    public RoundAttrs setElevation(int elevation) {
        this.elevation = elevation;
        updateElevation();
        return this;
    }

    /**
     * Redraws so drawBorder picks up the color. A later applyTheme with a recorded theme attribute
     * will overwrite it.
     */
    public RoundAttrs setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        View view = this.viewRef.get();
        if (view != null) {
            view.invalidate();
        }
        return this;
    }

    public RoundAttrs setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        View view = this.viewRef.get();
        if (view != null) {
            view.invalidate();
        }
        return this;
    }

    /**
     * Does nothing on API 21 and later, where the outline clips instead; below that it relies on
     * clipPath having been built by updateClipPath.
     */
    public void clipToPath(Canvas canvas) {
        if (!isLollipop()) {
            canvas.clipPath(this.clipPath);
        }
    }

    public RoundAttrs refresh() {
        updateOutline(this.cornerRadius, this.hideRadiusSide, this.elevation, this.alpha);
        return this;
    }

    /**
     * Draws nothing when the view is gone or the border width is zero or less. The border
     * rectangle comes from the canvas size minus the view padding, and the stroke is centered on
     * that rectangle's edge.
     */
    public void drawBorder(Canvas canvas) {
        int sc;
        View view = this.viewRef.get();
        if (view != null && this.borderWidth > 0) {
            int viewWidth = canvas.getWidth();
            int viewHeight = canvas.getHeight();
            this.contentRect.set((float) view.getPaddingLeft(), (float) view.getPaddingTop(), (float) (viewWidth - view.getPaddingRight()), (float) (viewHeight - view.getPaddingBottom()));
            // Uses a plain square stroke when there is no radius, or below API 21 when the border
            // color is zero.
            if (this.cornerRadius == 0 || (!isLollipop() && this.borderColor == 0)) {
                this.paint.setStyle(Paint.Style.STROKE);
                this.paint.setColor(this.borderColor);
                this.paint.setStrokeWidth((float) this.borderWidth);
                canvas.drawRect(this.contentRect, this.paint);
                return;
            }
            if (!isLollipop()) {
                // Without outline clipping, paint the border color over everything outside the rounded rect
                sc = canvas.saveLayer(0.0f, 0.0f, (float) viewWidth, (float) viewHeight, null, 31);
                canvas.drawColor(this.borderColor);
                this.paint.setColor(this.borderColor);
                this.paint.setStyle(Paint.Style.FILL);
                // The DST_OUT fill erases the layer inside the rounded rectangle, leaving border
                // color only outside it. The xfermode is cleared afterward so the stroke below
                // draws normally, and restoreToCount composites the layer.
                this.paint.setXfermode(this.xfermode);
                drawRoundRect(canvas, this.contentRect, this.cornerRadii, this.paint);
                this.paint.setXfermode(null);
                canvas.restoreToCount(sc);
            }
            // On every version the rounded border itself is stroked last, using the per-corner
            // radii.
            this.paint.setColor(this.borderColor);
            this.paint.setStrokeWidth((float) this.borderWidth);
            this.paint.setStyle(Paint.Style.STROKE);
            drawRoundRect(canvas, this.contentRect, this.cornerRadii, this.paint);
        }
    }

    public final void drawRoundRect(Canvas canvas, RectF rectF, float[] radii, Paint paint) {
        this.roundPath.reset();
        this.roundPath.addRoundRect(rectF, radii, Path.Direction.CW);
        canvas.drawPath(this.roundPath, paint);
    }

    public int getDefaultCornerRadius() {
        return DEFAULT_CORNER_RADIUS;
    }

    /**
     * Chooses between the two default stroke colors by the global night-mode flag at call time.
     */
    public int getDefaultBorderColor() {
        return ThemeManager.getInstance().isNightMode() ? this.defaultStrokeColorNight : this.defaultStrokeColor;
    }

    public int getDefaultStrokeWidth() {
        return this.defaultStrokeWidth;
    }

    public int getHideRadiusSide() {
        return this.hideRadiusSide;
    }

    public int getCornerRadius() {
        return this.cornerRadius;
    }

    public float getAlpha() {
        return this.alpha;
    }

    public int getElevation() {
        return this.elevation;
    }

    public int getBorderColor() {
        return this.borderColor;
    }

    public int getBorderWidth() {
        return this.borderWidth;
    }

    /**
     * Reads circle, border and corner settings from the typed array, with defaults, but applies no
     * outline; refresh or a set* method must follow. It then records whatever theme attribute the
     * resolver returns for the border color, and applyTheme treats -1 as none.
     */
    public void applyAttributes(Context context, AttributeSet attrs, TypedArray a) {
        withCircle(a.getBoolean(R.styleable.YdNetworkImageView_riv_circle, false))
                .withBorderColor(a.getColor(R.styleable.YdNetworkImageView_riv_border_color, getDefaultBorderColor()))
                .withBorderWidth(a.getDimensionPixelSize(R.styleable.YdNetworkImageView_riv_border_width, getDefaultStrokeWidth()))
                .withCornerRadius(a.getDimensionPixelSize(R.styleable.YdNetworkImageView_riv_corner_radius, getDefaultCornerRadius()))
                .withHideRadiusSide(a.getInt(R.styleable.YdNetworkImageView_hideRadiusSide, 0));
        this.themeAttr = AttributeColorResolver.resolveThemeAttr(context, attrs, R.styleable.YdNetworkImageView[R.styleable.YdNetworkImageView_riv_border_color]);
    }

    /**
     * Unlike the matching set* method, this only stores the value, with no outline update or
     * redraw.
     */
    public final RoundHelper withHideRadiusSide(int side) {
        this.hideRadiusSide = side;
        return this;
    }

    public final RoundHelper withCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        return this;
    }

    public RoundHelper withCircle(boolean circle) {
        this.circle = circle;
        return this;
    }

    public final RoundHelper withBorderColor(int borderColor) {
        this.borderColor = borderColor;
        return this;
    }

    public final RoundHelper withBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        return this;
    }

    /**
     * Uses the same elevation rule as updateOutline. invalidateOutline makes the installed
     * provider run again, so a new alpha or elevation takes effect. Below API 21 it does nothing.
     */
    public final void updateElevation() {
        if (isLollipop()) {
            View view = this.viewRef.get();
            if (view != null) {
                if (this.elevation == 0 || isRounded()) {
                    view.setElevation(0.0f);
                } else {
                    view.setElevation((float) this.elevation);
                }
                view.invalidateOutline();
            }
        }
    }

    /**
     * Returns true only when a side is hidden with a positive radius; plain all-round corners
     * return false.
     */
    public boolean isRounded() {
        return this.cornerRadius > 0 && this.hideRadiusSide != 0;
    }

    public boolean isCircle() {
        return this.circle;
    }
}
