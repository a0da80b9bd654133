/*
 * Draws a pulsing loading mark centred on the screen. Two translucent circles in a group's
 * background colour grow and fade around the group's image, drawn in a fixed 150-pixel square.
 * setItem picks the colour and bitmap, falling back to a default colour and logo when its inputs
 * are unusable. start runs an endlessly repeating one-second animation on the host view, and each
 * frame feeds setProgress, which redraws.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import java.io.File;

public class ProgressCircleDrawable extends Drawable implements Animatable {
	
	private static final Interpolator INTERPOLATOR = new LinearInterpolator();

	ChannelGroup item;
	private Paint paint;
	private Context context;
	private Bitmap bitmap;
	/**
	 * Phase from 0 to 1 that sets both circles' radius and alpha.
	 */
	float progress;
	private Matrix matrix;
	private View view;
	private Animation spinAnimation;
	int color;
	float centerX;
	float centerY;

	public ProgressCircleDrawable(Context context, View view, ChannelGroup item, int offset) {
		super();
		this.context = context;
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStrokeWidth(1);
		matrix = new Matrix();
		this.view = view;
		setItem(item);

		paint.setStyle(Paint.Style.FILL);

		// 获取屏幕中心点
		WindowManager manger = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		manger.getDefaultDisplay().getMetrics(outMetrics);
		// The centre comes from the whole display rather than the drawable's bounds, and offset
		// moves it up. Integer division: a width of 1081 gives centerX 540.
		centerX = outMetrics.widthPixels / 2;
		centerY = outMetrics.heightPixels / 2 - offset;
		initSpinAnimation();
	}

	public void setItem(ChannelGroup item) {
		Bitmap bitmap;
		// With a null item, this.item keeps its old value and setPaintColor is not called, so
		// paint keeps its previous colour.
		if (item == null) {
			color = HipuApplication.getInstance().getResources().getColor(R.color.top_search_bg);
			bitmap = BitmapFactory.decodeResource(HipuApplication.getInstance().getResources(), R.drawable.logo_share);
		} else {
			this.item = item;
			try {
				// An empty string, the literal "null", or a string Color.parseColor rejects all
				// fall back to the default colour resource.
				if (TextUtils.isEmpty(this.item.bgColor) || "null".equalsIgnoreCase(this.item.bgColor)) {
					color = HipuApplication.getInstance().getResources().getColor(R.color.top_search_bg);
				} else {
					color = Color.parseColor(this.item.bgColor);
				}
			} catch (Exception exception) {
				color = HipuApplication.getInstance().getResources().getColor(R.color.top_search_bg);
				exception.printStackTrace();
			}
			setPaintColor(color);

			// Only an already cached file is decoded here. If decoding throws, the logo and the
			// default colour are used instead.
			String dest = StorageUtil.getCachedFilePath(this.item.image, 0);
			if (FileStorage.exists(dest)) {
				byte[] data = FileStorage.readBytes(dest);

				try {
					bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
				} catch (Exception e) {
					e.printStackTrace();
					bitmap = ((BitmapDrawable) HipuApplication.getInstance().getResources().getDrawable(R.drawable.logo_share))
							.getBitmap();
					setPaintColor(HipuApplication.getInstance().getResources().getColor(R.color.top_search_bg));
				}
			} else {
				// The download runs on a new thread while this call shows the logo and default
				// colour. Nothing in this class reloads the bitmap when the download ends.
				if (!TextUtils.isEmpty(item.image)) {
					final String image_path = StorageUtil.getDownloadFilePath(item.image, 3);
					Thread thread = new Thread(new Runnable() {
						@Override
						public void run() {
							final File file = new File(image_path);
							// Skips the download when the target file already exists.
							if (!file.exists()) {
								FileDownloadTask2 task = new FileDownloadTask2();
								task.download(item.image, image_path, false);
							}
						}
					});
					thread.start();
				}
				bitmap = ((BitmapDrawable) HipuApplication.getInstance().getResources().getDrawable(R.drawable.logo_share))
						.getBitmap();
				setPaintColor(HipuApplication.getInstance().getResources().getColor(R.color.top_search_bg));
			}
		}
		this.bitmap = BitmapUtil.prepareBitmap(bitmap);
		invalidateSelf();
		this.view.invalidate();
	}

	private void setPaintColor(int color2) {
		try{			
			paint.setColor(color2);
		} catch (Exception e) {
			paint.setColor(HipuApplication.getInstance().getResources().getColor(R.color.top_search_bg));
		}
	}

	@Override
	public void start() {
		spinAnimation.reset();
		// The animation runs on the host view rather than on the drawable. reset makes a repeated
		// start begin again from progress 0.
		this.view.startAnimation(spinAnimation);
	}

	@Override
	public void stop() {
		this.view.clearAnimation();
	}

	@Override
	public boolean isRunning() {
		return false;
	}

	@Override
	public void draw(Canvas canvas) {
		drawOuterRing(canvas);
		drawInnerRing(canvas);
		drawImage(canvas);
	}
	
	@Override
	public void setAlpha(int alpha) {

	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	private void drawImage(Canvas c) {
		matrix.reset();

		if (bitmap != null) {
			Rect source = null;
			RectF destination = new RectF(centerX - 75, centerY - 75, centerX + 75, centerY + 75);
			// A null source rect draws the whole bitmap, scaled into the 150x150 square around the
			// centre.
			c.drawBitmap(bitmap, source, destination, null);
		}
	}

	private void drawOuterRing(Canvas c) {
		matrix.reset();

		// 透明度
		float alpha = 0.6f - progress;
		if (alpha <= 0) {
			alpha = 0f;
		}
		paint.setAlpha(Math.round(alpha * 255));
		float r = 70 + 100 * progress;
		c.drawCircle(centerX, centerY, r, paint);
	}

	private void drawInnerRing(Canvas c) {
		matrix.reset();

		float progressInner;
		// The inner ring runs 0.3 ahead in phase and wraps around. Progress 0.2 gives 0.9, which
		// is invisible at radius 160. Progress 0.5 gives 0.2, which is alpha 102 at radius 90.
		if (progress > 0.3) {
			progressInner = progress - 0.3f;
		} else {
			progressInner = progress + 0.7f;
		}

		// 透明度
		float alpha = 0.6f - progressInner;
		if (alpha <= 0) {
			alpha = 0f;
		}
		paint.setAlpha(Math.round(alpha * 255));

		float r = 70 + 100 * progressInner;
		c.drawCircle(centerX, centerY, r, paint);
	}

	/**
	 * Set the external progress value
	 * 
	 * @param progress
	 */
	public void setProgress(float progress) {
		this.progress = progress;
		view.invalidate();
		invalidateSelf();
	}
	
	private void initSpinAnimation(){
		spinAnimation = new Animation(){
			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t) {
				// Each frame's interpolated time, 0 to 1, becomes the progress. With RESTART the
				// progress jumps back to 0 every second.
				setProgress(interpolatedTime);
				
			}
		};
		spinAnimation.setRepeatCount(Animation.INFINITE);
		spinAnimation.setRepeatMode(Animation.RESTART);
		spinAnimation.setDuration(1000l);
		spinAnimation.setInterpolator(INTERPOLATOR);
	}
}
