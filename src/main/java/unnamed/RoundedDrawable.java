package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.widget.ImageView.ScaleType;

/**
 * Draws a bitmap with rounded corners (or as an oval) and an optional border, placed in its
 * bounds by the image view's scale type.
 */
public class RoundedDrawable extends Drawable {
    private final Bitmap bitmap;
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF drawRect = new RectF();
    private final Matrix shaderMatrix = new Matrix();
    private ScaleType scaleType = ScaleType.FIT_CENTER;
    private float cornerRadius;
    private float borderWidth;
    private ColorStateList borderColors = ColorStateList.valueOf(Color.BLACK);
    private boolean oval;
    private Shader.TileMode tileModeX = Shader.TileMode.CLAMP;
    private Shader.TileMode tileModeY = Shader.TileMode.CLAMP;

    public RoundedDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
        borderPaint.setStyle(Paint.Style.STROKE);
        updateShader();
    }

    public static RoundedDrawable wrap(Bitmap bitmap) {
        return bitmap == null ? null : new RoundedDrawable(bitmap);
    }

    /** Bitmap drawables (also inside layers) become rounded; others are returned as they are. */
    public static Drawable wrap(Drawable drawable) {
        if (drawable == null || drawable instanceof RoundedDrawable) {
            return drawable;
        }
        if (drawable instanceof LayerDrawable) {
            LayerDrawable ld = (LayerDrawable) drawable;
            Drawable[] layers = new Drawable[ld.getNumberOfLayers()];
            for (int i = 0; i < layers.length; i++) {
                layers[i] = wrap(ld.getDrawable(i));
            }
            return new LayerDrawable(layers);
        }
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return new RoundedDrawable(((BitmapDrawable) drawable).getBitmap());
        }
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        if (w <= 0 || h <= 0) {
            return drawable;
        }
        Bitmap bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return new RoundedDrawable(bm);
    }

    public RoundedDrawable setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType == null ? ScaleType.FIT_CENTER : scaleType;
        updateBounds(getBounds());
        return this;
    }

    public RoundedDrawable setCornerRadius(float radius) {
        cornerRadius = radius;
        invalidateSelf();
        return this;
    }

    public RoundedDrawable setBorderWidth(float width) {
        borderWidth = width;
        borderPaint.setStrokeWidth(width);
        updateBounds(getBounds());
        return this;
    }

    public RoundedDrawable setBorderColors(ColorStateList colors) {
        borderColors = colors == null ? ColorStateList.valueOf(Color.TRANSPARENT) : colors;
        borderPaint.setColor(borderColors.getColorForState(getState(), Color.BLACK));
        invalidateSelf();
        return this;
    }

    public RoundedDrawable setOval(boolean oval) {
        this.oval = oval;
        invalidateSelf();
        return this;
    }

    public RoundedDrawable setTileModeX(Shader.TileMode mode) {
        tileModeX = mode;
        updateShader();
        return this;
    }

    public RoundedDrawable setTileModeY(Shader.TileMode mode) {
        tileModeY = mode;
        updateShader();
        return this;
    }

    private void updateShader() {
        BitmapShader shader = new BitmapShader(bitmap, tileModeX, tileModeY);
        shader.setLocalMatrix(shaderMatrix);
        bitmapPaint.setShader(shader);
        invalidateSelf();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updateBounds(bounds);
    }

    /** Places the bitmap in the bounds (less the border) by the scale type. */
    private void updateBounds(Rect bounds) {
        RectF area = new RectF(bounds);
        area.inset(borderWidth / 2, borderWidth / 2);
        RectF src = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        shaderMatrix.reset();
        float sx = src.width() == 0 ? 1 : area.width() / src.width();
        float sy = src.height() == 0 ? 1 : area.height() / src.height();
        switch (scaleType) {
            case CENTER: {
                drawRect.set(area);
                shaderMatrix.setTranslate(area.centerX() - src.width() / 2, area.centerY() - src.height() / 2);
                break;
            }
            case CENTER_CROP: {
                float s = Math.max(sx, sy);
                drawRect.set(area);
                shaderMatrix.setScale(s, s);
                shaderMatrix.postTranslate(area.centerX() - src.width() * s / 2, area.centerY() - src.height() * s / 2);
                break;
            }
            case FIT_XY: {
                drawRect.set(area);
                shaderMatrix.setRectToRect(src, area, Matrix.ScaleToFit.FILL);
                break;
            }
            default: {
                Matrix.ScaleToFit fit = scaleType == ScaleType.FIT_START ? Matrix.ScaleToFit.START
                        : scaleType == ScaleType.FIT_END ? Matrix.ScaleToFit.END : Matrix.ScaleToFit.CENTER;
                if (scaleType == ScaleType.CENTER_INSIDE && src.width() <= area.width() && src.height() <= area.height()) {
                    shaderMatrix.setTranslate(area.centerX() - src.width() / 2, area.centerY() - src.height() / 2);
                } else {
                    shaderMatrix.setRectToRect(src, area, fit);
                }
                shaderMatrix.mapRect(drawRect, src);
                break;
            }
        }
        updateShader();
    }

    @Override
    public void draw(Canvas canvas) {
        if (oval) {
            canvas.drawOval(drawRect, bitmapPaint);
            if (borderWidth > 0) {
                canvas.drawOval(drawRect, borderPaint);
            }
        } else {
            canvas.drawRoundRect(drawRect, cornerRadius, cornerRadius, bitmapPaint);
            if (borderWidth > 0) {
                canvas.drawRoundRect(drawRect, cornerRadius, cornerRadius, borderPaint);
            }
        }
    }

    @Override
    public boolean isStateful() {
        return borderColors.isStateful();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        int color = borderColors.getColorForState(state, Color.BLACK);
        if (borderPaint.getColor() != color) {
            borderPaint.setColor(color);
            return true;
        }
        return false;
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        bitmapPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
        bitmapPaint.setColorFilter(filter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
