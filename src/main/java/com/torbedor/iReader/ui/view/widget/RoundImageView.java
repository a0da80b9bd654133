/*
 * Draws an ImageView's drawable through a scaled BitmapShader, shaped as a bordered circle (type
 * 0), a rounded rectangle (type 1) or a bordered square (type 2). onMeasure makes the circle and
 * square types square and sets diameter and radius. onSizeChanged rebuilds the bounds used by the
 * other shapes. Each onDraw rebuilds the shader in drawShader and then paints the shape. Type and
 * corner radius are saved to and restored from a Bundle. borderGap is static, so every instance
 * shares it.
 */
package com.torbedor.iReader.ui.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

/**
 * 新增属性ireader_v1_borderRadius，当为圆角时，可以通过该属性修改圆角大小 设置type控制形状，默认为圆形。
 * 1、得到bitmap
 * 2、设置一个3*3的matrix
 * 3、将matrix设置给shader
 * 4、将paint的shader属性设置成上面步骤的shader
 * 5、绘制
 */
public class RoundImageView extends ImageView {

	/**
	 * fillPaint carries the image shader; strokePaint draws the white border for the circle and
	 * square types.
	 */
	public Paint fillPaint, strokePaint;
	/**
	 * Set in onMeasure for the circle and square types only; drawShader scales the image to fit
	 * it.
	 */
	public int diameter;
	public Matrix matrix;
	public BitmapShader shader;
	/**
	 * 0 is circle, 1 is rounded rectangle, and 2 is a bordered square that has no named constant.
	 */
	public int type;

	/**
	 * 如果type是圆角的，可以使用这个属性设置圆角的大小
	 */
	public int borderRadius;
	public RectF roundRectBounds;//canvas 所使用
	public Rect  boundsRect;

	public static final int TYPE_CIRCLE = 0;
	public static final int TYPE_ROUND_RECT = 1;

	public static final String STATE_INSTANCE = "state_instance";
	public static final String STATE_TYPE = "state_type";
	public static final String STATE_BORDER_RADIUS = "state_border_radius";

	public static final int DEFAULT_BORDER_WIDTH_DP = 2;
	/**
	 * Computed once, when the class loads, from the application context.
	 */
	public static final int BORDER_WIDTH = Util.dipToPixel2(APP.getAppContext(),DEFAULT_BORDER_WIDTH_DP);
	/**
	 * Static, so setBorderGap changes the gap for every instance; the change shows on their next
	 * measure and draw.
	 */
	public static int borderGap =  Util.dipToPixel2(APP.getAppContext(), 10 );
	public static final int DEFAULT_RADIUS_DP = 10;

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.RoundImageView);
		// When the attribute is absent, the radius defaults to 10dp converted to pixels.
		borderRadius = a.getDimensionPixelSize(R.styleable.RoundImageView_ireader_v1_borderRadius,
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,DEFAULT_RADIUS_DP, getResources().getDisplayMetrics()));
		type = a.getInt(R.styleable.RoundImageView_ireader_v1_type, TYPE_CIRCLE);
		a.recycle();
		initPaints();
	}

	private void initPaints() {
		matrix = new Matrix();
		fillPaint = new Paint();
		fillPaint.setAntiAlias(true);

		strokePaint = new Paint();
		strokePaint.setAntiAlias(true);
		strokePaint.setStrokeWidth(BORDER_WIDTH);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setColor(Color.WHITE);
	}
	
	public static void setBorderGap(int gap) {
		RoundImageView.borderGap = gap;
	}

	public void setType(int type) {
		if (this.type != type) {
			this.type = type;
			// Any type other than 0, 1 or 2 falls back to circle.
			if (this.type != TYPE_ROUND_RECT && this.type!=TYPE_CIRCLE && type != 2) {
				this.type = TYPE_CIRCLE;
			}
			if (this.type == TYPE_ROUND_RECT) {
				// Uses the current size, which is 0 by 0 if the view has not been laid out yet.
				roundRectBounds = new RectF(0, 0, getWidth(), getHeight());
			}
			requestLayout();
		}
	}

	public int dipToPx(int dip) {
		return (int) TypedValue
				.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
						getResources().getDisplayMetrics());
	}

	@Override
	public void onDraw(Canvas canvas) {

		if (getDrawable() == null) {
			return;
		}
		drawShader(canvas);
		// Shifts the shape right by half the gap; the square type below also shifts down by the
		// same amount.
		canvas.translate(borderGap/2, 0);
		if (type == TYPE_ROUND_RECT) {
			canvas.drawRoundRect(roundRectBounds, borderRadius, borderRadius, fillPaint);
		} else if (type == TYPE_CIRCLE) {
			// With radius 50 and border 4, the stroke circle of radius 48 covers 46 to 50, and the
			// filled image circle of radius 46 fits just inside it.
			canvas.drawCircle(radius, radius, radius - BORDER_WIDTH / 2, strokePaint);
			canvas.drawCircle(radius, radius, radius - BORDER_WIDTH, fillPaint);
		}else if( type == 2 ) {
			canvas.translate(0, borderGap/2);
			// With radius 50 and border 4, the square outline has a side of 96.
			canvas.drawRect(0, 0, radius*2 - BORDER_WIDTH, radius*2 - BORDER_WIDTH, strokePaint);
			// The image fills from 2 to (50 - 4) * 2 + 2 = 94, inside the outline's stroke.
			canvas.drawRect(BORDER_WIDTH/2, BORDER_WIDTH/2, (radius - BORDER_WIDTH)*2 +BORDER_WIDTH/2,
					(radius - BORDER_WIDTH)*2 + BORDER_WIDTH/2, fillPaint);
		}
	}

	public int radius; //圆半径

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		LOG.E("TAG", "onMeasure");
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (type == TYPE_CIRCLE || type == 2) {
			// Example: a 200 by 160 measure gives diameter 160; with a 30-pixel gap, radius = 80 -
			// 15 = 65.
			diameter = Math.min(getMeasuredWidth(), getMeasuredHeight());
			radius = diameter / 2 - borderGap/2;
			setMeasuredDimension(diameter, diameter);
		}
		// The rounded-rectangle type keeps the size measured by the superclass.
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {

		// 判断是不是通过Bundle形式保存的
		if (state instanceof Bundle) {
			Bundle bundle = (Bundle) state;
			super.onRestoreInstanceState(bundle.getParcelable(STATE_INSTANCE));
			// Only state saved as a Bundle carries type and radius; other state goes straight to
			// the superclass.
			type = bundle.getInt(STATE_TYPE);
			borderRadius = bundle.getInt(STATE_BORDER_RADIUS);
		} else
			super.onRestoreInstanceState(state);
	}

	@Override
	public Parcelable onSaveInstanceState() {

		// 因为是用Bundle形式保存的，所以新建一个Bundle
		Bundle bundle = new Bundle();
		// 保存View里需要保存的资料
		bundle.putParcelable(STATE_INSTANCE, super.onSaveInstanceState());
		bundle.putInt(STATE_TYPE, type);
		bundle.putInt(STATE_BORDER_RADIUS, borderRadius);
		return bundle;
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		
		super.onSizeChanged(w, h, oldw, oldh);
		// The rounded-rectangle bounds follow the view size so that the shape always covers the
		// whole view.
		if (type == TYPE_ROUND_RECT) {
			roundRectBounds = new RectF(0, 0, getWidth(), getHeight());
		} else if (type == 2) {
			boundsRect = new Rect(0, 0, getWidth(), getHeight());
		}
	}

	private void drawShader(Canvas canvas) {
		Drawable drawable = getDrawable();
		if (null == drawable) {
			return;
		}

		
		canvas.save();
		canvas.translate(borderGap/2, borderGap/2);
		Bitmap bmp = toBitmap(drawable);
		canvas.restore();
		
		// CLAMP repeats the bitmap's edge pixels wherever the shape extends past the scaled image.
		shader = new BitmapShader(bmp, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		float scale = 1.0f;
		if (type == TYPE_CIRCLE || type == 2) {
			// 拿到bitmap宽或高的小值
			int bSize = Math.min(bmp.getWidth(), bmp.getHeight());
			// The shorter bitmap side is scaled to fill the diameter minus the gap: diameter 160,
			// gap 30 and a 260 by 400 bitmap give 130 / 260 = 0.5.
			scale = (diameter-borderGap) * 1.0f / bSize;

		} else if(type == TYPE_ROUND_RECT) {
			// The larger ratio makes the image cover the whole view, anchored at the top-left: a
			// 200 by 100 view with a 400 by 400 bitmap scales by max(0.5, 0.25) = 0.5.
			scale = Math.max(getWidth() * 1.0f / bmp.getWidth(), getHeight() * 1.0f / bmp.getHeight());
		}
		// shader的变换矩阵，我们这里主要用于放大或者缩小
		matrix.setScale(scale, scale);
		// 设置变换矩阵
		shader.setLocalMatrix(matrix);
		
		// 设置shader
		fillPaint.setShader(shader);
	}

	private Bitmap toBitmap(Drawable drawable) {
		// 如果是BitmapDrawble则直接返回bitmap
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		} else {
			// 如果不是，则创建一个新的bitmap，并将drawable绘制进去
			int w = drawable.getIntrinsicWidth();
			int h = drawable.getIntrinsicHeight();
			// Drawables that report no intrinsic size, such as plain colors, use the view size.
			w = w > 0 ? w : Math.max(1, getWidth());
			h = h > 0 ? h : Math.max(1, getHeight());
			// ARGB_8888 keeps any transparency from the drawable.
			Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			drawable.setBounds(0, 0, w, h);
			drawable.draw(canvas);
			return bitmap;
		}
	}

	/**
	 * 设置圆角大小 dp
	 */
	public void setBorderRadius(int borderRadius) {
		// The radius is given in dp and stored in pixels; the view redraws only when the value
		// actually changes.
		int pxVal = dipToPx(borderRadius);
		if (this.borderRadius != pxVal) {
			this.borderRadius = pxVal;
			invalidate();
		}
	}
}
