/*
 * Shows an overlay that animates a book cover between its place on the shelf and the full view,
 * opening forward and closing in reverse. startAnim or one of the endAnim overloads stores the
 * cover, the book size and the origin, then posts setupBitmap and runAnimator so they run later
 * from the view's message queue. ScrollUpdateListener turns the animator's 0 to 1 value into
 * animProgress and invalidates. onDraw uses animProgress to interpolate the translation and scale,
 * and to rotate the cover about the Y axis by up to 180 degrees. Closing returns to firstPoint, so
 * setFirstPoint is expected to be called before endAnim.
 */
package com.torbedor.iReader.ui.extension.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.bookshelf.ui.BookCoverDrawer;
import com.torbedor.iReader.bookshelf.ui.BookImageView;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.BitmapUtil;
import com.torbedor.iReader.tools.LOG;

import unnamed.BookCoverCallback;
import unnamed.BookCoverInfo;

public class OpenBookView extends View {
	public Bitmap coverBitmap;
	public Rect bounds;
	public Paint bitmapPaint, backgroundPaint;
	public Matrix matrix;
	public Camera camera;
	public float bookWidth, bookHeight;
	public float startScaleX, startScaleY;
	public Context context;
	public static final int DURATION = 800;
	public String coverKey;
	public float animProgress = 0;
	public boolean animating = true;
	public boolean ready = false;
	public float targetScaleX, targetScaleY;
	public float originX, originY;
	public float pivotY;
	public Point firstPoint = new Point();

	/**
	 * Every run animates 0 to 1, and closing inverts the value so the same drawing plays backward;
	 * for example, a value of 0.25 while closing gives animProgress 0.75.
	 */
	class ScrollUpdateListener implements ValueAnimator.AnimatorUpdateListener {

		@Override
		public void onAnimationUpdate(ValueAnimator animation) {
			float value = (Float) animation.getAnimatedValue();
			// 退出动画反向播放
			animProgress = animating ? value : 1 - value;
			invalidate();
		}
	}

	public OpenBookView(Context context) {
		super(context);
		initPaints(context);
	}

	public OpenBookView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints(context);
	}

	private void initPaints(Context context) {
		this.context = context;
		camera = new Camera();
		bitmapPaint = new Paint();
		matrix = new Matrix();
		backgroundPaint = new Paint();
	}

	private void runAnimator(Animator.AnimatorListener listener) {
		// In night mode the background behind the cover is a fixed color; otherwise it uses the
		// reading theme's background color.
		backgroundPaint.setColor(ConfigMgr.getInstance().getGeneralConfig().mEnableNight ? 0xff06344d
				: ConfigMgr.getInstance().getReadConfig().mRead_Theme.backgroundColor);
		final ValueAnimator animator = ValueAnimator.ofFloat(0, 1f);
		// The duration is given as a literal 800 and not through DURATION, so changing the
		// constant alone does not change the animation.
		animator.setDuration(800);
		animator.addListener(listener);
		animator.addUpdateListener(new ScrollUpdateListener());
		animator.start();
	}

	@Override
	public void onDraw(Canvas canvas) {
		if (ready && coverBitmap != null) {
			// If the view had no size when setupBitmap ran, the target scales stay 0 and are
			// computed again on the first frame that draws.
			if (targetScaleX == 0 || targetScaleY == 0) {
				computeScale();
			}
			canvas.save();
			// The translation moves from (originX, originY) at progress 0 to (0, 0) at progress 1;
			// with originX 300 and progress 0.5, the shift is 150.
			canvas.translate(originX - originX * animProgress, originY - originY * animProgress);
			// The scale goes linearly from the shelf size (startScale) at progress 0 to the full
			// view size (targetScale) at progress 1.
			canvas.scale(startScaleX + (targetScaleX - startScaleX) * animProgress, startScaleY
					+ (targetScaleY - startScaleY) * animProgress);
			camera.save();
			if (android.os.Build.VERSION.SDK_INT >= 14) {
				camera.setLocation(0, 0, -15);
			}
			// The rotation runs from 0 to -180 degrees around the Y axis as progress grows.
			camera.rotateY(-180 * animProgress);
			camera.getMatrix(matrix);
			// Shifting the bitmap up by pivotY before the camera transform and down by pivotY
			// after it makes the rotation turn about that height, with the left edge as the hinge.
			matrix.preTranslate(0, -pivotY);
			matrix.postTranslate(0, pivotY);
			// The background rectangle is drawn without the rotation, so it fills the cover's
			// scaled area while the cover swings over it.
			canvas.drawRect(bounds, backgroundPaint);
			canvas.drawBitmap(coverBitmap, matrix, bitmapPaint);
			camera.restore();
			canvas.restore();

			// Any exception from the superclass draw is logged and not rethrown, so one bad frame
			// does not end the animation.
			try {
				super.onDraw(canvas);
			} catch (Throwable e) {
				LOG.e(e);
			}
		}
	}

	/**
	 * The X target maps the bitmap width to the shorter side of the view, and the Y target maps
	 * the height to the longer side; for a 1080x1920 view and a 200x300 bitmap this gives 5.4 and
	 * 6.4.
	 */
	private void computeScale() {
		if (coverBitmap != null) {
			targetScaleX = (float) (getWidth() > getHeight() ? getHeight() : getWidth()) / coverBitmap.getWidth();
			targetScaleY = (float) (getWidth() > getHeight() ? getWidth() : getHeight()) / coverBitmap.getHeight();
		}
	}

	/**
	 * 进入动画
	 */
	public void startAnim(final Animator.AnimatorListener listener, Bitmap cover, float bookWidth, float bookHeight,
			float originX, float originY, String bookKey) {
		// The fields are stored at once, but scale setup is posted, so getWidth and getHeight are
		// read only when the posted runnable runs.
		coverKey = bookKey;
		coverBitmap = cover;
		this.bookWidth = bookWidth;
		this.bookHeight = bookHeight;
		this.originX = originX;
		this.originY = originY;
		animProgress = 0;
		animating = true;
		post(new Runnable() {
			@Override
			public void run() {
				setupBitmap();
				runAnimator(listener);
			}
		});
	}

	/**
	 * 退出动画
	 */
	public void endAnim(final Animator.AnimatorListener listener, Bitmap coverBitmap, float bookWidth, float bookHeight,
			String bookKey) {
		// The cover and size are replaced only when the key differs from the one stored by
		// startAnim. A null bitmap keeps the current cover but still updates the size. This
		// overload leaves coverKey unchanged.
		if (!TextUtils.isEmpty(bookKey) && !bookKey.equals(coverKey)) {
			if (coverBitmap != null) {
				this.coverBitmap = coverBitmap;
			}
			this.bookWidth = bookWidth;
			this.bookHeight = bookHeight;
		}
		// Closing ends at firstPoint; if it was never set, the cover shrinks toward (0, 0).
		originX = firstPoint.x;
		originY = firstPoint.y;
		// Progress starts at 1 so that any frame drawn before the animator ticks shows the fully
		// open state.
		animProgress = 1;
		animating = false;
		post(new Runnable() {
			@Override
			public void run() {
				setupBitmap();
				runAnimator(listener);
			}
		});
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public void requestLayout() {
		super.requestLayout();
	}

	public void endAnim(final Animator.AnimatorListener listener, final BookCoverInfo info) {
		// The cover is fetched from the image cache at shelf cover size. When
		// BitmapUtil.isRecycled reports the result as unusable, a cover is drawn from the book's
		// name, author and file type instead.
		if (info != null && !TextUtils.isEmpty(info.coverPath) && !info.coverPath.equals(coverKey)) {
			coverBitmap = VolleyLoader.getInstance().get(info.coverPath, BookImageView.coverWidth, BookImageView.coverHeight);
			if (BitmapUtil.isRecycled(coverBitmap)) {
				BookCoverDrawer coverDrawer = new BookCoverDrawer(APP.getAppContext(), info.bookName, info.author,
						BitmapUtil.getBookType(info.filePath), new BookCoverCallback(0), false, false, (byte) 3,
						info.filePath, info.type == 0);
				coverDrawer.setShowShadow(false);
				coverBitmap = coverDrawer.getBitmap();
			}
			this.bookWidth = BookImageView.coverWidth;
			this.bookHeight = BookImageView.coverHeight;
		}
		animProgress = 1;
		originX = firstPoint.x;
		originY = firstPoint.y;
		animating = false;
		post(new Runnable() {
			@Override
			public void run() {
				setupBitmap();
				runAnimator(listener);
			}
		});
	}

	private void setupBitmap() {
		if (coverBitmap == null)
			return;
		// The start scales map the bitmap onto the book's on-shelf size, and pivotY is half of
		// that book height.
		startScaleX = bookWidth / coverBitmap.getWidth();
		startScaleY = bookHeight / coverBitmap.getHeight();
		pivotY = bookHeight / 2;
		bounds = new Rect(0, 0, coverBitmap.getWidth(), coverBitmap.getHeight());
		// Setting ready lets onDraw start drawing.
		ready = true;
		computeScale();
		setVisibility(VISIBLE);
	}

	public boolean isFirstPointSetted() {
		// The point (0, 0) counts as unset, so a real first point at the origin reads as not set.
		return firstPoint.x != 0 || firstPoint.y != 0;
	}

	public void setFirstPoint(Point p) {
		if (p != null) {
			this.firstPoint.x = p.x;
			this.firstPoint.y = p.y;
		}
	}

	public void clearCache() {
		// The reset runs later on the application handler, and onDraw draws nothing until
		// startAnim provides a cover again.
		IreaderApplication.getInstance().getHandler().post(new Runnable() {
			@Override
			public void run() {
				ready = false;
				coverKey = null;
				coverBitmap = null;
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every touch is consumed, so views underneath the overlay get no events while it is
		// shown.
		return true;
	}
}
