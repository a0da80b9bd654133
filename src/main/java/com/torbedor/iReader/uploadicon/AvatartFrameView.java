/*
 * Shows a circular avatar shrunk inward to leave a ring, with a frame bitmap drawn over the whole
 * view. On the first layout with a nonzero width, setupBorder derives the ring width from the
 * radius; the overridden rect builders size the avatar and border areas from it. Passing a bitmap
 * through setup calls setupFrame, which fits frameRect to the view and, for a self frame, loads
 * the frame AvatarUploader reports as current. onDraw paints the inherited avatar first and the
 * frame bitmap last, so the frame sits on top.
 */
package com.torbedor.iReader.uploadicon;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.MD5;
import com.torbedor.iReader.ui.extension.view.CircleImageView;

/**
 * 头像框显示
 */
public class AvatartFrameView extends CircleImageView {
	public float frameWidth;
	public static final float DEFAULT_INSET = 16f;
	public static final float REFERENCE_SIZE = 106f;
	public Bitmap mFrameBitmap;
	/**
	 * Defaults to true; set by the two-argument constructor or the isSelfFrame XML attribute, and
	 * read only in setupFrame.
	 */
	public boolean selfFrameEnabled = true;
	/**
	 * Set once by setupBorder so later layouts keep the first computed widths.
	 */
	public boolean borderInitialized;
	public Paint mPaint;
	public Rect frameRect;
	/**
	 * postInvalidate may be called from any thread, not only the UI thread.
	 */
	public static void refreshView(AvatartFrameView view) {
		view.invalidateView();
	}

	private void invalidateView() {
		postInvalidate();
	}

	/**
	 * Forces a computation when the rect builders run before layout has set frameWidth.
	 */
	private void ensureBorderSize() {
		if (frameWidth == 0) {
			setupBorder(true);
		}
	}

	private boolean hasWidth() {
		return getWidth() != 0;
	}

	public void drawFrame(Canvas canvas) {
		if (mFrameBitmap != null) {
			 // A null source rect scales the whole bitmap into frameRect, which setupFrame sets to
			 // the full view bounds.
			 canvas.drawBitmap(mFrameBitmap, null, frameRect, mPaint);
		}
	}

	@Override
	public void generateBorderRect() {
		if (!hasWidth()) {
			return;
		}

		ensureBorderSize();
		// Example: width 212 gives frameWidth about 16 and w 32, so the border rect is 180 x 180
		// with radius (180 - 4) / 2 = 88, and the drawable radius is 90.
		final float w = frameWidth * 2;
		mBorderRect.set(0, 0, getWidth() - w, getHeight() - w);
		mBorderRadius = Math.min((mBorderRect.height() - mBorderWidth) / 2.0f, (mBorderRect.width() - mBorderWidth) / 2.0f);

		mDrawableRect.set(0, 0, getWidth() - w, getHeight() - w);
		mDrawableRadius = Math.min(mDrawableRect.height() / 2.0f, mDrawableRect.width() / 2.0f);
	}

	@Override
	public void generateImageRect() {
		if (!hasWidth()) {
			return;
		}

		ensureBorderSize();

		// Insets the image rect by frameWidth on every side, leaving the ring for the frame
		// bitmap.
		mRect.set(frameWidth, frameWidth, getWidth() - frameWidth, getHeight() - frameWidth);
	}

	@Override
	public void init() {
		super.init();
		invalidateView();
		frameRect = new Rect();
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	}
	
	@Override
	public boolean shouldDrawBorder() {
		return false;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawFrame(canvas);
	}

	@Override
	public void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		setupBorder(false);
	}

	public AvatartFrameView(Context context) {
		super(context);
	}
	
	public AvatartFrameView(Context context,boolean isSelfFrame) {
		super(context);
		selfFrameEnabled =isSelfFrame;
	}
	public void setFrame(String url) {
		invalidateView();
		// The key joins the cache directory with the MD5 of the URL followed by the package name's
		// hash code as decimal digits; setSelfFrame builds the same key to read the cache.
		String cacheKey =  PATH.getCacheDir() + MD5.getMD5(url +  APP.getPackageName().hashCode());
		setTag(R.id.bitmap_str_key, cacheKey);
		VolleyLoader.getInstance().get(url,cacheKey,new FrameLoadCallback(this));
	}
	
	public void setSelfFrame() {
		final AvatarFrame tmp = AvatarUploader.getInstance().getCurrentFrame();
		// A cached bitmap is shown at once and setFrame still requests the URL; with no valid
		// frame the previous mFrameBitmap stays and only a redraw is posted.
		if (tmp != null && tmp.isValid()) {
			String cacheKey = PATH.getCacheDir() + MD5.getMD5(tmp.url + APP.getPackageName().hashCode());
			Bitmap cache = VolleyLoader.getInstance().get(getContext(), cacheKey);
			if (cache != null) {
				mFrameBitmap = cache;
			}
			setFrame(tmp.url);
		}else{
			invalidateView();
		}
		
	}

	@Override
	public void setup(Bitmap bm) {
		super.setup(bm);
		setupFrame();
	}

	private void setupBorder(boolean resize) {
		//首次获得尺寸时或强制要求时计算border数据
		if ((!borderInitialized && hasWidth()) || resize) {
			float r = getWidth() / 2.0f;
			frameWidth = r * 0.1509434f;
			mBorderWidth = frameWidth / 4.0f;
			mBorderColor = 0xffffffff;
			setBorderPaint();
			borderInitialized = true;
		}
	}

	public AvatartFrameView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AvatartFrameView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AvatartFrameView, 0, 0);
		selfFrameEnabled = array.getBoolean(R.styleable.AvatartFrameView_ireader_v1_isSelfFrame, true);
		array.recycle();
	}
	
	private void setupFrame() {
		// Before the view has a width nothing is fitted or loaded here.
		if(!hasWidth()){
			return;
		}
		frameRect.set(0,0,getWidth(),getHeight() );
		if (selfFrameEnabled) {
			setSelfFrame();
		}
	}
}
