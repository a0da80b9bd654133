/*
 * Wraps each image, and the background when enabled, in RoundedDrawable so both are drawn with the
 * view's corner radius, border width and colors, oval flag and per-axis tile modes. The
 * constructor reads these settings from styled attributes. Each setter stores its value and pushes
 * the whole set again through updateDrawable and updateBackground, which both end in
 * applyRounding. applyRounding configures a RoundedDrawable directly and recurses into the layers
 * of a LayerDrawable, so wrapped drawables nested in layers are also configured. The color filter
 * is kept apart and reapplied to the image drawable each time a RoundedDrawable is configured.
 */
package com.wellatro.news.image;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;

import com.wellatro.news.R;

import unnamed.RoundedDrawable;

/**
 * Extends YdNetworkImageView to include rounded corner and oval drawing for imageViews.
 *
 */
public class YdRoundedImageView extends YdNetworkImageView {
    public final static Shader.TileMode DEFAULT_TILE_MODE = Shader.TileMode.CLAMP;
    /**
     * The constructor uses the integer at attribute index 0 as an index into this array, so the
     * order fixes the mapping; for example 6 selects CENTER_CROP.
     */
    private static final ScaleType[] SCALE_TYPES = {
            ScaleType.MATRIX,
            ScaleType.FIT_XY,
            ScaleType.FIT_START,
            ScaleType.FIT_CENTER,
            ScaleType.FIT_END,
            ScaleType.CENTER,
            ScaleType.CENTER_CROP,
            ScaleType.CENTER_INSIDE
    };
    private ScaleType scaleType;
    private Drawable drawable;
    private Drawable background;
    private int resId;
    private float cornerRadiusPx = 0;
    private float borderWidth = 0;

    /**
     * Fallback border color list; the constructor and setBorderColor(ColorStateList) restore this
     * same value when no color list is supplied.
     */
    private ColorStateList borderColors = ColorStateList.valueOf(-16777216);
    private boolean oval = false;
    private boolean hasBackground = false;

    private Shader.TileMode tileModeX = DEFAULT_TILE_MODE;
    private Shader.TileMode tileModeY = DEFAULT_TILE_MODE;

    private ColorFilter colorFilter = null;
    private boolean hasColorFilter = false;
    /**
     * Set together with hasColorFilter by setColorFilter; applyColorFilter does nothing until it
     * is true, so no filter is touched before one has been set.
     */
    private boolean colorFilterPending = false;

    public YdRoundedImageView(Context context) {
        super(context);
    }

    public YdRoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YdRoundedImageView(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a =
                context.obtainStyledAttributes(attrs, R.styleable.YdRoundedImageView, defStyle, 0);

        // A missing attribute gives -1 and keeps FIT_CENTER; a value from 0 to 7 indexes
        // SCALE_TYPES.
        int index = a.getInt(0, -1);
        if (index >= 0) {
            scaleType = SCALE_TYPES[index];
        } else {
            // default scaletype to FIT_CENTER
            scaleType = ScaleType.FIT_CENTER;
        }

        // The field was just assigned, so the overriding setScaleType would see no change and
        // return early; calling the superclass directly keeps ImageView in step.
        super.setScaleType(scaleType);

        cornerRadiusPx = a.getDimensionPixelSize(1, -1);

        borderWidth = a.getDimensionPixelSize(2, -1);

        // Missing dimensions come back as -1 and are clamped to zero here, so an unset radius or
        // border width means none.
        if (cornerRadiusPx < 0) {
        	cornerRadiusPx = 0;
        }

        if (borderWidth < 0) {
        	borderWidth = 0;
        }

        borderColors = a.getColorStateList(3);
        if (borderColors == null) {
            borderColors = ColorStateList.valueOf(-16777216);
        }

        hasBackground = a.getBoolean(4, false);
        oval = a.getBoolean(5, false);

        // Attribute 6 sets both axes at once, and attributes 7 and 8 are read after it, overriding
        // the X and the Y axis. For example 6 = 1 and 8 = 2 gives X REPEAT and Y MIRROR.
        final int tileModeXIndex = a.getInt(6, DEFAULT_TILE_MODE_XY_ORDINAL);
        if (tileModeXIndex != DEFAULT_TILE_MODE_XY_ORDINAL) {
            setTileModeX(toTileMode(tileModeXIndex));
            setTileModeY(toTileMode(tileModeXIndex));
        }

        final int tileModeYIndex = a.getInt(7, DEFAULT_TILE_MODE_XY_ORDINAL);
        if (tileModeYIndex != DEFAULT_TILE_MODE_XY_ORDINAL) {
            setTileModeX(toTileMode(tileModeYIndex));
        }
        
        final int tileModeYIndex2 = a.getInt(8, DEFAULT_TILE_MODE_XY_ORDINAL);
        if (tileModeYIndex2 != DEFAULT_TILE_MODE_XY_ORDINAL) {
            setTileModeY(toTileMode(tileModeYIndex2));
        }

        // Runs after every attribute is read so the drawables get the complete settings; the array
        // is recycled only afterwards.
        updateDrawable();
        updateBackground(true);

        a.recycle();
    }

    /**
     * The value getInt returns when a tile mode attribute is absent; it lies outside the 0 to 2
     * range that toTileMode maps.
     */
    private static final int DEFAULT_TILE_MODE_XY_ORDINAL = -2;

    /**
     * Maps 0, 1 and 2 to CLAMP, REPEAT and MIRROR; any other value yields null.
     */
    private static Shader.TileMode toTileMode(int value) {
        Shader.TileMode tm = null;
        switch (value) {
            case 0:
                tm = Shader.TileMode.CLAMP;
                break;
            case 1:
                tm = Shader.TileMode.REPEAT;
                break;
            case 2:
                tm = Shader.TileMode.MIRROR;
                break;
        }
        return tm;
    }

    @Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		invalidate();
	}

    @Override
    public ScaleType getScaleType() {
        // Returns the field, not the superclass value, so while setImageResource loads the default
        // resource it briefly reports defaultScaleType.
        return scaleType;
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        assert scaleType != null;
        // Setting the current type again does nothing; a change goes to ImageView and both
        // drawables, then triggers a redraw.
        if (this.scaleType != scaleType) {
            this.scaleType = scaleType;
            super.setScaleType(scaleType);
            updateDrawable();
            updateBackground(false);
            invalidate();
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // Clearing resId means a later setImageResource with the previous id loads it again
        // instead of being ignored as unchanged.
        resId = 0;
        this.drawable = RoundedDrawable.wrap(drawable);
        updateDrawable();
        super.setImageDrawable(this.drawable);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        resId = 0;
        this.drawable = RoundedDrawable.wrap(bm);
        updateDrawable();
        super.setImageDrawable(this.drawable);
    }

    @Override
    public void setImageResource(int resId) {
    	setLocalResId(resId);
        // Requesting the resource that is already current is ignored.
        if (this.resId != resId) {
        	ScaleType ori_type = null;
        			
        	// the default image is laid out with its own scale type while it is applied
        	if(resId == defaultResId) {
        		// For the default resource the field is swapped to defaultScaleType only while
        		// updateDrawable configures the new drawable, then restored. super.setScaleType is
        		// not called, so only the RoundedDrawable sees the swap.
        		ori_type = scaleType;
        		scaleType = defaultScaleType;
        	}
        	 	
            // Must be assigned before loadResourceDrawable, which reads the field.
            this.resId = resId;
            drawable = loadResourceDrawable();
            updateDrawable();
            super.setImageDrawable(drawable);
        	if(resId == defaultResId) {
        		scaleType = ori_type;
        	}
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        // The superclass decodes the URI into a plain drawable; passing it back through
        // setImageDrawable wraps and rounds it like any other image.
        setImageDrawable(getDrawable());
    }

    private Drawable loadResourceDrawable() {
        Drawable rtnYsToReturn = null;

        Resources resources = getResources();
        if (resources == null) {
            return null;
        }
		if (resId != 0) {
			try {
				rtnYsToReturn = resources.getDrawable(resId);
			} catch (Exception e) {
				// A failed lookup is logged and resId is cleared, so wrap receives null and this
				// id no longer counts as the current resource.
				Log.w("RoundedImageView", "Unable to find resource: " + resId, e);
				// Don't try again.
				resId = 0;
			}
		}

        return RoundedDrawable.wrap(rtnYsToReturn);
    }

    @Override
    public void setBackground(Drawable background) {
        // Routes the newer API into setBackgroundDrawable so both paths wrap and round the
        // background.
        setBackgroundDrawable(background);
    }

    private void updateDrawable() {
        if (drawable == null) {
            return;
        }
        applyRounding(drawable);

    }

    private void updateBackground(boolean first) {
        if (!hasBackground) {
            return;
        }
        // Only the first pass wraps the raw background; later passes only reconfigure the drawable
        // that was already wrapped. With hasBackground false the background is never wrapped and
        // reaches the superclass unchanged.
        if (first) {
            background = RoundedDrawable.wrap(background);
        }
        applyRounding(background);
    }
    
    @Override
    public void setColorFilter(ColorFilter cf) {
        // Filters are compared by reference, so passing the same instance again does not reapply
        // it.
        if (colorFilter != cf) {
            colorFilter = cf;
            hasColorFilter = true;
            colorFilterPending = true;
            applyColorFilter();
            invalidate();
        }
    }
    
    private void applyColorFilter() {
        if (drawable == null || !colorFilterPending) {
            return;
        }
    	 
    	// mutate gives the drawable its own state, so the filter does not spread to other
    	// drawables that share state with it.
    	drawable = drawable.mutate();
        if (hasColorFilter) {
            drawable.setColorFilter(colorFilter);
        }
    }

    private void applyRounding(Drawable src) {
        if (src == null) {
            return;
        }

        if (src instanceof RoundedDrawable) {
            ((RoundedDrawable) src)
                    .setScaleType(scaleType)
                    .setCornerRadius(cornerRadiusPx)
                    .setBorderWidth(borderWidth)
                    .setBorderColors(borderColors)
                    .setOval(oval)
                    .setTileModeX(tileModeX)
                    .setTileModeY(tileModeY);
            // Acts on the image drawable field, not on src, so rounding the background also
            // reapplies the filter to the image.
            applyColorFilter();
        } else if (src instanceof LayerDrawable) {
            // Each layer is handled recursively; layers that are neither RoundedDrawable nor
            // LayerDrawable are left as they are.
            LayerDrawable ld = (LayerDrawable) src;
            int numberDrawable = ld.getNumberOfLayers();
            for (int i = 0; i < numberDrawable; i++) {
                Drawable d = ld.getDrawable(i);
                applyRounding(d);
            }
        }
    }

    @Override
    @Deprecated
    public void setBackgroundDrawable(Drawable background) {
        // The raw background is stored first so updateBackground can wrap it before the superclass
        // receives the result.
        this.background = background;
        updateBackground(true);
        super.setBackgroundDrawable(this.background);
    }

    public float getCornerRadius() {
        return cornerRadiusPx;
    }

    public void setCornerRadius(int resId) {
        // Resolves the dimension resource to pixels with getDimension and delegates to the float
        // overload.
        setCornerRadius(getResources().getDimension(resId));
    }

    public void setCornerRadius(float cornerRadiusPx) {
        if (this.cornerRadiusPx == cornerRadiusPx) {
            return;
        }

        this.cornerRadiusPx = cornerRadiusPx;
        updateDrawable();
        updateBackground(false);
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(int resId) {
        setBorderWidth(getResources().getDimension(resId));
    }

    public void setBorderWidth(float borderWidthPx) {
        if (this.borderWidth == borderWidthPx) {
            return;
        }

        this.borderWidth = borderWidthPx;
        updateDrawable();
        updateBackground(false);
        invalidate();
    }

    public int getBorderColor() {
        return borderColors.getDefaultColor();
    }

    public void setBorderColor(int borderColor) {
        setBorderColor(ColorStateList.valueOf(borderColor));
    }

    public ColorStateList getBorderColors() {
        return borderColors;
    }

    public void setBorderColor(ColorStateList borderColors) {
        // Passing null fails this equality check, and the field then falls back to the default
        // list instead of holding null.
        if (this.borderColors.equals(borderColors)) {
            return;
        }

        this.borderColors = (borderColors != null) ? borderColors :
                ColorStateList.valueOf(-16777216);
        updateDrawable();
        updateBackground(false);
        // Redraws only when the border has width, since a zero-width border shows no color.
        if (borderWidth > 0) {
            invalidate();
        }
    }

    public void setOval(boolean oval) {
        // No equality check here, so every call reconfigures both drawables and redraws.
        this.oval = oval;
        updateDrawable();
        updateBackground(false);
        invalidate();
    }

    public Shader.TileMode getTileModeX() {
        return tileModeX;
    }

    public void setTileModeX(Shader.TileMode tileModeX) {
        if (this.tileModeX == tileModeX) {
            return;
        }

        this.tileModeX = tileModeX;
        updateDrawable();
        updateBackground(false);
        invalidate();
    }

    public Shader.TileMode getTileModeY() {
        return tileModeY;
    }

    public void setTileModeY(Shader.TileMode tileModeY) {
        if (this.tileModeY == tileModeY) {
            return;
        }

        this.tileModeY = tileModeY;
        updateDrawable();
        updateBackground(false);
        invalidate();
    }
}
