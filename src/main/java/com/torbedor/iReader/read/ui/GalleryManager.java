/*
 * Shows the images of one engine gallery in a ViewPager that is added on top of the reading
 * activity, in one of two modes: an overlay with a page indicator, sized and placed at the
 * gallery's on-page rectangle, or a full-screen view with per-image captions. showGallery fetches
 * the gallery info from the engine, builds the pager and its adapter, and the adapter decodes each
 * page through loadBitmap or loadScaledBitmap. Both loaders share a bitmap cache keyed by path and
 * sample size. Tapping an overlay page closes it and reopens the same gallery in bottom-info mode
 * at that page. The manager, the page listener and the adapter all read and write currentIndex,
 * mode, originRect and the view fields, and showGallery closes the current gallery itself when a
 * different id arrives.
 */
package com.torbedor.iReader.read.ui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.engine.JNIGalleryImageInfo;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.BitmapUtil;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.ui.extension.view.PinchImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;

@NBSInstrumented
@SuppressLint("RtlHardcoded")
public class GalleryManager implements View.OnClickListener
{
	public static final int MODE_OVERLAY = 1; //覆盖模式，按显示区域大小加载图片
	public static final int MODE_BOTTOM_INFO = 2; //底部标注模式
	/**
	 * Selects the image loader, the page view type and the layout; showGallery sets it before any
	 * view is built.
	 */
	public int mode = MODE_OVERLAY;
	public int galleryId;
	public GalleryRelativeLayout galleryLayout;
	public ViewPager viewPager;
	public core engine;
	/**
	 * Zero-based index of the selected page; the page listener updates it, and the captions and
	 * getCurrentImageView read it.
	 */
	public int currentIndex = 0;
	public int pageCount;
	/**
	 * On-page rectangle of the gallery. It sizes the overlay, bounds the sampling in loadBitmap,
	 * and gives bottom-info image views their start position and initial scale.
	 */
	public Rect originRect;
	public Activity_BookBrowser_TXT activity;
	public boolean needAnimationOnShow = true;
	/**
	 * Stays true until the first bottom-info page view is created, so only that view gets the
	 * opening animation; close() sets it back.
	 */
	public boolean openAnimFlag = true;
	public boolean isShowing;
	public long lastChangeTime = 0;
	public JNIGalleryImageInfo galleryInfo;
	public TextView bottomTitle;
	public TextView bottomContent;
	public TextView bottomIndex;
	public TextView bottomCount;
	/**
	 * Frame image passed to each bottom-info image view; it is loaded only in bottom-info mode and
	 * released by close().
	 */
	public Bitmap frameBackground;
	public ScrollView bottomScrollView;
	public View bottomLayout;

	public GalleryManager(Activity_BookBrowser_TXT activity, core engine)
	{
		this.activity = activity;
		this.engine = engine;
	}

	public boolean isShowing()
	{
		return isShowing;
	}

	@Override
	public void onClick(View v)
	{
		NBSActionInstrumentation.onClickEventEnter(v, this);
		// Each return path must pair the instrumentation enter call with an exit call.
		if (galleryInfo == null || galleryInfo.getGalleryImages() == null)
		{
			NBSActionInstrumentation.onClickEventExit();
			return;
		}
		String filePath = galleryInfo.getGalleryImages().get(currentIndex);
		NBSActionInstrumentation.onClickEventExit();
	}

	/**
	 * Decodes an image for bottom-info mode, bounded by the screen size. It reads the image bounds
	 * and computes the sample size the screen needs. It then tries sample sizes 1, 2, 3 and so on
	 * up to that bound, keeping the first decode that succeeds, so a failure at full size falls
	 * back to a coarser one. Returns null when the stream can't be opened, the bounds are empty or
	 * no attempt succeeds.
	 */
	private Bitmap loadScaledBitmap(String filePath)
	{
		InputStream is;
		try
		{
			is = engine.createResStream(filePath);
		} catch (IOException e)
		{
			LOG.e(e);
			return null;
		}
		// First decode with inJustDecodeBounds=true to check dimensions
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// The bounds-only pass consumes the stream, so each later decode calls reset() first; if
		// the stream can't reset, the exception is caught and that attempt is skipped.
		NBSBitmapFactoryInstrumentation.decodeStream(is, null, options);

		if (options.outWidth < 1 || options.outHeight < 1)
		{
			FILE.close(is);
			return null;
		}

		Bitmap tmpBitmap;
		// 根据屏幕大小缩小图片
		DisplayMetrics displayMetrics = APP.getAppContext().getResources().getDisplayMetrics();
		int expectSampleSize = calculateInSampleSize(options, displayMetrics.widthPixels, displayMetrics.heightPixels);
		// The key is built with sample 1, so the cached copy is looked up and stored under the
		// path_1 key whatever sample size the loop ends on; the loop runs only when the cache
		// holds nothing usable.
		options.inSampleSize = 1;
		options.inJustDecodeBounds = false;
		String imageKey = buildCacheKey(filePath, options.inSampleSize);
		tmpBitmap = VolleyLoader.getInstance().get(imageKey, 0, 0);
		// Runs while BitmapUtil.isRecycled holds for the current bitmap. For example, with an
		// expected size of 3, a decode that throws OutOfMemoryError at sample 1 retries at 2 and
		// stops there if that succeeds.
		for (int i = 1; BitmapUtil.isRecycled(tmpBitmap) && i <= expectSampleSize; i++)
		{
			//从最小缩放开始，尝试生成图片
			options.inSampleSize = i;
			try
			{
				is.reset();
				tmpBitmap = NBSBitmapFactoryInstrumentation.decodeStream(is, null, options);
			} catch (Exception | OutOfMemoryError e)
			{
				continue;
			}
		}
		FILE.close(is);
		if (!BitmapUtil.isRecycled(tmpBitmap))
		{
			VolleyLoader.getInstance().addCache(imageKey, tmpBitmap);
		}
		if (tmpBitmap != null && !tmpBitmap.isRecycled())
		{
			return tmpBitmap;
		}

		return null;
	}

	/**
	 * Decodes an image for overlay mode with one sample size chosen from originRect, reusing the
	 * cached bitmap for the same path and sample when present. A null originRect gives a requested
	 * size of 0 by 0, so the sample is 1 and the image is decoded at full size.
	 */
	private Bitmap loadBitmap(String filePath)
	{
		InputStream is;
		try
		{
			is = engine.createResStream(filePath);
		} catch (IOException e)
		{
			LOG.e(e);
			return null;
		}
		// First decode with inJustDecodeBounds=true to check dimensions
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		NBSBitmapFactoryInstrumentation.decodeStream(is, null, options);

		if (options.outWidth < 1 || options.outHeight < 1)
		{
			FILE.close(is);
			return null;
		}

		// 根据显示区域大小缩小图片
		int expectSampleSize = calculateInSampleSize(options, originRect == null ? 0 : originRect.width(), originRect == null ? 0 : originRect.height());
		options.inSampleSize = expectSampleSize;
		options.inJustDecodeBounds = false;
		// The bounds pass consumed the stream, so reset() rewinds it for the real decode; a failed
		// reset is only printed.
		if (is != null)
		{
			try
			{
				is.reset();
			} catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		String imageKey = buildCacheKey(filePath, options.inSampleSize);
		Bitmap tmpBitmap = VolleyLoader.getInstance().get(imageKey, 0, 0);
		if (BitmapUtil.isRecycled(tmpBitmap))
		{
			tmpBitmap = BitmapUtil.decodeStream(is, options);
		}
		FILE.close(is);

		// The result is stored under the same path_sample key it was looked up with.
		VolleyLoader.getInstance().addCache(imageKey, tmpBitmap);

		if (tmpBitmap != null)
		{
			return tmpBitmap;
		}

		return null;
	}

	/**
	 * Joins path and sample with an underscore, e.g. "a.jpg" with 2 gives "a.jpg_2"; a null or
	 * empty path gives an empty key.
	 */
	private String buildCacheKey(String filePath, int sample)
	{
		if (!TextUtils.isEmpty(filePath))
			return filePath + "_" + sample;
		else
			return "";
	}

	/**
	 * Starts from the ratio of the image's smaller side to the matching requested side, then
	 * raises the sample until the decoded pixel count fits the requested area. Example: a
	 * 4000x3000 image against 1080x1920 gives round(3000/1920) = 2. Then 12,000,000/4 is still
	 * above 2,073,600, so the sample becomes 3 and 12,000,000/9 fits. Returns 1 when either
	 * requested side is 0 or the image already fits both.
	 */
	private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight)
	{
		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;
		if (reqHeight == 0 || reqWidth == 0)
		{
			return 1;
		}
		if (height > reqHeight || width > reqWidth)
		{
			if (width > height)
			{
				// Calculate ratios of height and width to requested height and width
				inSampleSize = Math.round((float) height / (float) reqHeight);
			} else
			{
				inSampleSize = Math.round((float) width / (float) reqWidth);
			}
            final float totalPixels = width * height;
            // Keep sampling down until the pixel count fits the requested size
            final float totalReqPixelsCap = reqWidth * reqHeight;
            while (totalPixels / ( inSampleSize * inSampleSize ) > totalReqPixelsCap)
            {
                 inSampleSize++;
            }
		}
		return inSampleSize;
	}

	/**
	 * Consumes keys only in bottom-info mode. While the gallery shows, menu and back dismiss the
	 * current image view if a pager exists, and search, volume-up and code 25 are swallowed. Any
	 * other case returns false so the caller handles the key.
	 */
	public boolean handleKeyEvent(int keyCode, KeyEvent event)
	{
		if (mode != MODE_BOTTOM_INFO)
		{
			return false;
		}
		switch (keyCode)
		{
			case KeyEvent.KEYCODE_MENU:
				if (isShowing && viewPager != null)
				{
					dismissCurrentImage();
					return true;
				}
				break;
			case KeyEvent.KEYCODE_BACK:
				if (isShowing && viewPager != null)
				{
					dismissCurrentImage();
					return true;
				}
				break;
			case KeyEvent.KEYCODE_SEARCH:
			case KeyEvent.KEYCODE_VOLUME_UP://KeyEvent.KEYCODE_VOLUME_UP
			case 25:
				if (isShowing)
				{
					return true;
				}
				break;
			default:
				break;
		}
		return false;
	}

	/**
	 * Lets the host forward touches to the pager; returns false when no gallery is built.
	 */
	public boolean dispatchPagerTouch(MotionEvent event)
	{
		if (viewPager != null)
		{
			return viewPager.onTouchEvent(event);
		}
		return false;
	}

	/**
	 * Only a visible PinchImageView is dismissed; its onClose callback then decides whether the
	 * gallery closes.
	 */
	private void dismissCurrentImage()
	{
		PinchImageView pinchImageView = getCurrentImageView();
		if (pinchImageView != null && pinchImageView.isShown())
		{
			pinchImageView.dismiss();
		}
	}

	@SuppressLint("SetTextI18n")
	private void updateBottomInfo(int index)
	{
		if (mode == MODE_BOTTOM_INFO && bottomLayout != null && galleryInfo != null)
		{
			PinchImageView pinchImageView = getImageViewAt(index);
			if (pinchImageView != null)
			{
				// The caption bar shows only while the image sits at its starting scale, and hides
				// once it is zoomed.
				if (pinchImageView.mScaleAdjust == pinchImageView.mStartingScale)
				{
					bottomLayout.setVisibility(View.VISIBLE);
				} else
				{
					bottomLayout.setVisibility(View.GONE);
				}
			}

			// The index is shown one-based, e.g. page 0 of 5 reads "1" and " / 5".
			bottomIndex.setText(String.valueOf(index + 1));
			bottomCount.setText(" / " + galleryInfo.getGalleryImages().size());
			// Title and content are read at currentIndex, not at the index argument, so callers
			// update currentIndex first, as onPageSelected does.
			String title = galleryInfo.getGalleryMainTitles().get(currentIndex);
			String content = galleryInfo.getGallerySubTitles().get(currentIndex);
			// When the read config's mLanguage flag is set, both strings pass through
			// core.convertStrFanJian before display.
			if (ConfigMgr.getInstance().getReadConfig().mLanguage)
			{
				title = core.convertStrFanJian(title, 1);
				content = core.convertStrFanJian(content, 1);
			}
			// The title line appears only when both title and content exist. With only a title,
			// the title text goes into the scrolling content area instead; with neither, both are
			// hidden.
			if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content))
			{
				bottomTitle.setVisibility(View.GONE);
			} else
			{
				bottomTitle.setVisibility(View.VISIBLE);
				bottomTitle.setText(title);
			}
			if (TextUtils.isEmpty(content))
			{
				bottomScrollView.setVisibility(View.GONE);
				if (!TextUtils.isEmpty(title))
				{
					bottomScrollView.setVisibility(View.VISIBLE);
					bottomContent.setText(title);
				}
			} else
			{
				bottomScrollView.setVisibility(View.VISIBLE);
				bottomContent.setText(content);
			}
		}
	}

	public void showGallery(Rect rect, int mode, int index, int galleryId, boolean needAnimationOnShow)
	{
		// Opening a different gallery id first closes the current one; reopening the same id while
		// it shows does nothing, and an id the engine has no info for changes nothing.
		if (this.galleryId != galleryId)
		{
			close();
		}

		if (isShowing)
		{
			return;
		}

		galleryInfo = engine.getCurGalleryInfo(galleryId);

		if (galleryInfo == null)
		{
			return;
		}
		// Fields are set before the views are built because initBottomViews and the adapter read
		// mode, currentIndex and originRect.
		this.needAnimationOnShow = needAnimationOnShow;
		currentIndex = index;
		this.mode = mode;
		this.galleryId = galleryId;
		originRect = rect;
		isShowing = true;
		galleryLayout = (GalleryRelativeLayout) View.inflate(activity, R.layout.gallery_viewpager, null);
		viewPager = (ViewPager) galleryLayout.findViewById(R.id.gallery_viewpager);
		List<String> imageList = galleryInfo.getGalleryImages();
		pageCount = imageList.size();
		initBottomViews(galleryLayout);

		if (this.mode == MODE_OVERLAY)
		{
			// Overlay mode keeps two pages on each side alive and draws the one-based indicator on
			// black; bottom-info mode instead loads the frame background for each image view.
			viewPager.setOffscreenPageLimit(2);
			galleryLayout.setIndicatorVisible(true);
			galleryLayout.setPageInfo(index + 1, pageCount);
			galleryLayout.setBackgroundColor(Color.BLACK);
		} else
		{
			frameBackground = VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.image_frame_bg);
		}

		GalleryPagerAdaper adapter = new GalleryPagerAdaper(imageList);
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new GalleryPageChangeListener());
		viewPager.setCurrentItem(index);


		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// Overlay mode places the layout exactly over the on-page rectangle using margins from its
		// top-left corner; bottom-info mode fills the activity content area.
		if (mode == MODE_OVERLAY)
		{
			params = new FrameLayout.LayoutParams(rect.width(), rect.height());
			params.leftMargin = rect.left;
			params.topMargin = rect.top;
			params.gravity = Gravity.TOP | Gravity.LEFT;
		}
		activity.addContentView(galleryLayout, params);
	}

	/**
	 * True only in overlay mode, while a pager exists, for a touch strictly inside originRect;
	 * touches on the edges give false.
	 */
	public boolean hitTestOriginRect(MotionEvent event)
	{
		if (mode != MODE_OVERLAY)
		{
			return false;
		}

		float x = event.getX();
		float y = event.getY();
		if (viewPager != null
				&& x > originRect.left
				&& x < originRect.right
				&& y > originRect.top
				&& y < originRect.bottom)
		{
			return true;
		}

		return false;
	}

	/**
	 * Clears the showing state so the next showGallery proceeds, and detaches the layout.
	 * galleryLayout and viewPager are nulled only when the layout had a parent, while galleryId,
	 * originRect and currentIndex keep their values.
	 */
	public void close()
	{
		openAnimFlag = true;
		frameBackground = null;
		isShowing = false;
		if (galleryLayout != null)
		{
			ViewParent parent = galleryLayout.getParent();
			if (parent != null)
			{
				((ViewGroup) parent).removeView(galleryLayout);
				galleryLayout = null;
				viewPager = null;
			}
		}
	}


	public PinchImageView getCurrentImageView()
	{
		return getImageViewAt(currentIndex);
	}

	/**
	 * Finds a page by view id, relying on instantiateItem setting each page's id to its position.
	 * Only pages the pager currently holds are found, and overlay pages, which are plain
	 * ImageViews, give null.
	 */
	public PinchImageView getImageViewAt(int index)
	{
		if (null != viewPager && null != viewPager.findViewById(index) && viewPager.findViewById(index) instanceof PinchImageView)
		{
			return (PinchImageView) viewPager.findViewById(index);
		}
		return null;
	}

	/**
	 * Looks up the caption views and fills them for currentIndex; in overlay mode the bottom
	 * fields keep whatever they held before.
	 */
	private void initBottomViews(View parent)
	{
		if (mode == MODE_BOTTOM_INFO)
		{
			bottomLayout = parent.findViewById(R.id.gallery_bottom_ll);
			bottomTitle = (TextView) parent.findViewById(R.id.gallery_bottom_title);
			bottomContent = (TextView) parent.findViewById(R.id.gallery_bottom_content);
			bottomIndex = (TextView) parent.findViewById(R.id.gallery_bottom_index);
			bottomCount = (TextView) parent.findViewById(R.id.gallery_bottom_count);
			bottomScrollView = (ScrollView) parent.findViewById(R.id.gallery_bottom_scrollview);
			updateBottomInfo(currentIndex);
		}
	}

	/**
	 * Only overlay pages get this listener. A tap closes the overlay and reopens the same gallery
	 * in bottom-info mode at the tapped page, starting from the same rectangle with the opening
	 * animation.
	 */
	private void bindClick(View view, final int index)
	{
		if (mode != MODE_OVERLAY)
		{
			return;
		}
		view.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// 点击后以底部标注模式重新打开图集
				Rect rect = originRect;
				int id = galleryId;
				close();
				showGallery(rect, MODE_BOTTOM_INFO, index, id, true);
			}
		});
	}



	/**
	 * Keeps currentIndex in step with the pager, then refreshes the overlay indicator or the
	 * captions; invalidate is needed because setPageInfo only stores the numbers.
	 */
	private class GalleryPageChangeListener implements ViewPager.OnPageChangeListener
	{
		@Override
		public void onPageScrolled(int i, float v, int i1)
		{

		}

		@Override
		public void onPageSelected(int index)
		{
			currentIndex = index;
			if (mode == MODE_OVERLAY)
			{
				galleryLayout.setPageInfo(index + 1, pageCount);
				galleryLayout.invalidate();
			} else
			{
				updateBottomInfo(index);
			}
		}

		@Override
		public void onPageScrollStateChanged(int i)
		{

		}
	}

	/**
	 * Creates one view per image path on demand; each page's view id equals its position, which
	 * getImageViewAt depends on.
	 */
	public class GalleryPagerAdaper extends PagerAdapter
	{
		public List<String> imageList;

		public LinkedList<View> viewCache = new LinkedList<View>();

		public GalleryPagerAdaper(List<String> imageList)
		{
			this.imageList = imageList;
			viewCache.clear();
		}

		@Override
		public int getCount()
		{
			return imageList == null ? 0 : imageList.size();
		}


		@Override
		public boolean isViewFromObject(View view, Object o)
		{
			return view == o;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position)
		{
			ImageView image;
			Bitmap bitmap;
			// Bottom-info pages are zoomable PinchImageViews decoded by loadScaledBitmap; overlay
			// pages are plain ImageViews decoded by loadBitmap.
			if (mode == MODE_BOTTOM_INFO)
			{
				bitmap = loadScaledBitmap(imageList.get(position));
				PinchImageView pinchImageView = new PinchImageView(activity);
				pinchImageView.setisHasOpenAnim(openAnimFlag);
				// Only the first page created after showGallery or close gets needAnimationOnShow,
				// since openAnimFlag is cleared here.
				if (openAnimFlag)
				{
					openAnimFlag = false;
					pinchImageView.setisNeedAnimationOnShow(needAnimationOnShow);
				}
				pinchImageView.setImageViewRect(originRect);
				pinchImageView.setImageViewBgNinePath(frameBackground);
				pinchImageView.setStartingPosition(originRect.centerX(), originRect.centerY());
				if (bitmap != null)
				{
					// The initial scale maps the bitmap onto the on-page rectangle, e.g. a
					// 1080-pixel-wide bitmap opened from a 540-pixel-wide rectangle starts at 0.5;
					// a null bitmap keeps the view's default scale.
					pinchImageView.setInitalScale((float) originRect.width() / bitmap.getWidth());
				}

				pinchImageView.setonImageViewStateChangeListener(new PinchImageView.onImageStateChange()
				{
					@Override
					public void onClose(boolean isFinish)
					{
						// A finished close removes the whole gallery; otherwise the layout is made
						// visible again.
						if (isFinish)
						{
							close();
						} else
						{
							galleryLayout.setVisibility(View.VISIBLE);
						}
					}

					@Override
					public void onStart()
					{
					}

					@Override
					public void singlePress()
					{
					}
				});
				image = pinchImageView;
			} else
			{
				bitmap = loadBitmap(imageList.get(position));
				ImageView imageView = new ImageView(activity);
				imageView.setOnTouchListener(new View.OnTouchListener()
				{
					@Override
					public boolean onTouch(View v, MotionEvent event)
					{
						// Fades the caption bar out over 200 ms on press and back in over 300 ms
						// on release, and acts only when bottomLayout is set. Returning false
						// leaves the touch to the click listener set by bindClick.
						if (event != null && bottomLayout != null)
						{
							if (event.getAction() == MotionEvent.ACTION_UP)
							{
								Animation show = new AlphaAnimation(0.0f, 1.0f);
								show.setDuration(300);
								bottomLayout.startAnimation(show);
								bottomLayout.setVisibility(View.VISIBLE);
							} else if (event.getAction() == MotionEvent.ACTION_DOWN)
							{
								Animation disappear = new AlphaAnimation(1.0f, 0.0f);
								disappear.setDuration(200);
								bottomLayout.startAnimation(disappear);
								bottomLayout.setVisibility(View.GONE);
							}
						}
						return false;
					}
				});
				image = imageView;
			}
			image.setId(position);
			image.setImageBitmap(bitmap);
			bindClick(image, position);
			container.addView(image);
			return image;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object)
		{
			View view = (View) object;
			container.removeView(view);
			// Only the most recently removed view is kept in viewCache, but instantiateItem always
			// creates a new view.
			viewCache.clear();
			viewCache.push(view);
		}

		/**
		 * Returns POSITION_UNCHANGED for positions from 0 to getCount()-1, and POSITION_NONE for
		 * any other, e.g. -1 or getCount().
		 */
		public int positionOf(int position, Object object)
		{
			if (position >= 0 && position < getCount())
			{
				return PagerAdapter.POSITION_UNCHANGED;
			} else
			{
				return PagerAdapter.POSITION_NONE;
			}
		}

		@Override
		public void notifyDataSetChanged()
		{
			super.notifyDataSetChanged();
		}

	}

	/**
	 * Same as showGallery; hide and onKeyDown likewise pass straight to close and handleKeyEvent.
	 */
	public void show(Rect rect, int mode, int index, int galleryId, boolean needAnimationOnShow)
	{
		showGallery(rect, mode, index, galleryId, needAnimationOnShow);
	}

	public void hide()
	{
		close();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return handleKeyEvent(keyCode, event);
	}

	/** A page turn closes the gallery of the old page. */
	public void onPageChanged()
	{
		if (isShowing)
		{
			close();
		}
	}
}
