/*
 * Draws one bookshelf grid cell that shows either a single book cover or a folder of up to four
 * small covers, and tracks that cell's books, badges, press state and animations. The first
 * onMeasure with a positive width derives the cover and small-cover sizes into static fields
 * shared by every instance, and the drawing, animation and touch code all read that geometry.
 * Callers add books with addBook or addBookIfRoom. bindCover or setCover then creates a
 * BookCoverDrawer for a slot, and loadCoverImage fills its bitmap from the cache or an
 * asynchronous load. Android Animation subclasses write shared position, scale and color fields in
 * applyTransformation and invalidate, and onDraw reads those fields to paint each frame.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;
import android.widget.ImageView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.tools.BitmapUtil;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.StringUtil;
import com.torbedor.iReader.tools.Util;

import java.util.ArrayList;

import unnamed.BookDownloadManager;
import unnamed.BookHolder;
import unnamed.BookShelfInfo;
import unnamed.BookTouchListener;
import unnamed.BookUploadManager;
import unnamed.CoverUrlBuilder;
import unnamed.OnBookClickListener;
import unnamed.OnDrawListener;
import unnamed.StateListener;

public class BookImageView extends ImageView {
    /**
     * Slot ids: 0 to 3 address the four folder covers and COVER_ID_MAIN addresses the single-book
     * cover. getCover, setCover, setCoverBitmap and startCoverAnim all switch on these values.
     */
    public static final int COVER_ID_MAIN = 10;
    public static final int INDEX_FIRST = 0;
    public static final int INDEX_SECOND = 1;
    public static final int INDEX_THIRD = 2;
    public static final int INDEX_FOURTH = 3;
    public static final int INDEX_DEFAULT = 0;

    // HOLDER
    public static int MAX_HOLDERS = 4;

    // margin top
    public static int MARGIN_TOP = Util.dipToPixel2(APP.getAppContext(), 20);

    // 书籍阴影尺寸
    public static final int SHADOW_WIDTH = Util.dipToPixel2(APP.getAppContext(), 5);

    public static final int SHADOW_HEIGHT_TOP = Util.dipToPixel2(APP.getAppContext(), 5);
    public static final int SHADOW_HEIGHT_BOTTOM = Util.dipToPixel2(APP.getAppContext(), 10);

    // 书籍间距　左、上、右、下
    public static final int PADDING_LEFT = Util.dipToPixel2(APP.getAppContext(), 10);
    public static final int PADDING_RIGHT = PADDING_LEFT;
    public static final int PADDING_TOP = Util.dipToPixel2(APP.getAppContext(), 10);
    public static final int PADDING_BOTTOM = PADDING_TOP;

    // 书编辑状态边距
    public static final int BORDER_SMALL = Util.dipToPixel2(APP.getAppContext(), 5);

    // 书夹里面边距　左、右
    public static final int INNER_PADDING_LEFT = Util.dipToPixel2(APP.getAppContext(), 6);
    public static final int INNER_PADDING_RIGHT = INNER_PADDING_LEFT;

    // 书夹里面平铺封面垂直距离
    public static int stackOffsetY = INNER_PADDING_RIGHT;
    public static int secondOffsetY = INNER_PADDING_RIGHT;

    // 间隙 水平方向、垂直方向
    public static final int GAP = Util.dipToPixel2(APP.getAppContext(), 5);
    public static final int GAP_VERTICAL = GAP;

    public static final int GAP_SMALL = Util.dipToPixel2(APP.getAppContext(), 2);

    // BOOK
    public static int smallCoverWidth = -1;
    public static int smallCoverHeight = -1;
    public static int coverWidth = -1;
    public static int coverHeight = -1;
    public static int viewWidth = -1;
    public static int viewHeight = -1;
    public static int halfWidth = -1;
    public static int smallCoverCenterX = -1;
    /**
     * After measurement this is smallCoverWidth / coverWidth, the end scale used when the main
     * cover shrinks into a folder slot; the literal only applies before the first measure.
     */
    public static float coverAspect = 0.4022f;
    /**
     * Acts as a compute-once flag. While it is -1, the next onMeasure with a positive width
     * derives every static size above. After that the sizes stay fixed for all instances, even if
     * a later width differs.
     */
    public static int measuredHeight = -1;
    public static int baseY = -1;
    public static int bottomY = -1;
    public static int smallCoverCenterY = -1;
    public static int titleOffset = -1;

    public int bgColor;
    public int borderColor;
    public RectF rectF;

    public Paint paint;

    // 书阴影bitmap
    public Bitmap shaderLeft;
    public Bitmap shaderRight;
    public Bitmap shaderTop;
    public Bitmap shaderBottom;

    // 书夹bitmap
    public Bitmap folderBackground;

    // 画笔边界
    public Rect tempRect, clipBounds;

    // 提示数字
    public int badgeCount = 0;
    public BadgeDrawable badgeDrawable = null;
    /**
     * Nominal badge size that drawBadge rescales from. These initializers run after
     * super(context), so getContext is already available.
     */
    public final int folderWidth = Util.dipToPixel2(getContext(), 32);
    public final int folderHeight = Util.dipToPixel2(getContext(), 32);

    /**
     * Number of small covers, 1 to 4, that drawCoversUpTo draws while isExpanded is true.
     */
    public int animType;
    /**
     * isSpreading makes book mode use drawScaledMainCover instead of drawMainCover. isExpanded
     * makes folder mode use drawCoversUpTo instead of drawSmallCovers. isHighlighted draws the
     * animated highlight rectangle.
     */
    public boolean isSpreading;
    public boolean isExpanded;
    public boolean isHighlighted;

    // 书籍加载完毕动画
    public ProgressAnimation progressAnim = new ProgressAnimation();
    /**
     * Per-slot offsets into the shared progressAnim. Index 0 is the main cover and 1 to 4 are the
     * first to fourth small covers; -1 means the slot is not animating. See startOffsetAnimation.
     */
    public float[] animOffsets = new float[] {
            -1.0f, -1.0f, -1.0f, -1.0f, -1.0f
    };
    public float animProgress;

    public BookCoverDrawer mainCover;
    public BookCoverDrawer firstCover;
    public BookCoverDrawer secondCover;
    public BookCoverDrawer thirdCover;
    public BookCoverDrawer fourthCover;
    public IdeaScrollListener folderIcon;
    public DownloadIcon downloadIcon;

    /**
     * Cover area in view coordinates, rebuilt in every onMeasure. It is null before the first
     * measure, so isEventInside needs the view measured first.
     */
    public Rect touchBounds = null;

    public float scaleFactor = 1f;    // view缩放

    // 书夹缩放动画的起点和终点
    public float scaleStartX = 0, scaleStartY = 0;
    public float endScaleX = 0, endScaleY = 0;

    // 书夹展开动画的起点
    public float startX1 = 0, startX2 = 0, startX3 = 0, startX4 = 0;
    public float startY1 = 0, startY2 = 0, startY3 = 0, startY4 = 0;

    // 书夹展开动画的终点
    public float endX1 = 0, endX2 = 0, endX3 = 0, endX4 = 0;
    public float endY1 = 0, endY2 = 0, endY3 = 0, endY4 = 0;

    // 百分动画控制
    public float scaleX = 0, coverX0 = 0, coverX1 = 0, coverX2 = 0, coverX3 = 0;
    public float scaleY = 0, coverY0 = 0, coverY1 = 0, coverY2 = 0, coverY3 = 0;

    // 书夹缩放比例
    public float startScale = 1, endScale = 1;

    // 封面区域
    public float boundsLeft = PADDING_LEFT, boundsRight = PADDING_LEFT + coverWidth, boundsTop = PADDING_TOP,
            boundsBottom = PADDING_TOP + coverHeight;
    // 目标区域
    public float targetLeft = 0, targetRight = PADDING_LEFT + coverWidth + PADDING_RIGHT, targetTop = 0,
            targetBottom = PADDING_TOP + coverHeight + PADDING_BOTTOM;
    // 当前区域
    public float currentLeft = 0, currentRight = 0, currentTop = 0, currentBottom = 0;

    // 颜色
    public int startColor = bgColor, endColor = borderColor, currentColor = startColor;

    // 动画
    public Transformation transformation = new Transformation();
    /**
     * One reusable instance of each animation; the start methods below set a duration and hand
     * them to View.startAnimation. The transformation object above is reused whenever
     * drawDownloadIcon and drawBadge sample scaleAnim.
     */
    public ExpandAnimation expandAnim = new ExpandAnimation();
    public FoldAnimation foldAnim = new FoldAnimation();
    public ColorAnimation colorAnim = new ColorAnimation();

    /**
     * 下载、exit按钮模式
     */
    public enum Mode {
        /**
         * Normal draws no corner icon. Edit and Selected make drawMainCover draw the corner icon,
         * and any mode other than Normal enables the icon hit test in isTouchInside.
         */
        Normal, Edit, Selected
    }

    /**当前是否为书夹模式*/
    public boolean isFolderMode = false, isFlipped;

    /**封面中心纵坐标*/
    public int titleY = -1;

    /**底部高度值*/
    public int bottomHeight = -1;

    /**小封面纵坐标*/
    public int smallCoverY = -1;

    /**背景*/
    public Drawable overlayDrawable = null;

    /**书夹中未阅读的消息数目*/
    public int badgeCountValue = 0;

    public int maxAlpha = 64;

    /**
     * Created by startScaleAnimation but never passed to startAnimation; drawDownloadIcon and
     * drawBadge start it on their first draw and sample it by hand each frame.
     */
    public ScaleAnimation scaleAnim = null;

    public OnBookClickListener bookClickListener;

    /**
     * Books of this cell in display order. Index 0 supplies the main cover and the folder name;
     * indices 0 to 3 supply the small covers.
     */
    public ArrayList<BookHolder> bookList = new ArrayList<>();

    /**
     * Passed to bookClickListener on a tap; a tap is ignored while this is empty.
     */
    public String bookPath;
    public Mode mode = Mode.Normal;

    public boolean isPressedState = false;

    public int iconSize;

    public OnDrawListener drawListener;

    public StateListener stateListener;

    public BookTouchListener touchListener;

    /**
     * Built lazily by initGrayFilter and applied to mainCover while the cell is pressed.
     */
    public ColorMatrixColorFilter grayFilter;

    /**
     * All three constructors run the same init after the superclass constructor, so the field
     * initializers have already run when init assigns colors and bitmaps.
     */
    public BookImageView(Context context) {
        super(context);
        init(context);
    }

    public BookImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BookImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Loads the two colors, the fill paint and the bitmaps. The shadow bitmaps come from
     * VolleyLoader, and ensureShaders reloads them later if they are null.
     */
    public void init(Context context) {
        bgColor = getResources().getColor(R.color.color_fffcfcfc);

        borderColor = getResources().getColor(R.color.color_fff0f0f0);

        rectF = new RectF();

        // PAINT
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(bgColor);

        // BOOK COVER SHADER
        shaderLeft = VolleyLoader.getInstance().get(context, R.drawable.bookshelf_shader_left);
        shaderRight = VolleyLoader.getInstance().get(context, R.drawable.bookshelf_shader_right);
        shaderTop = VolleyLoader.getInstance().get(context, R.drawable.bookshelf_shader_top);
        shaderBottom = VolleyLoader.getInstance().get(context, R.drawable.bookshelf_shader_bottom);

        folderBackground = VolleyLoader.getInstance().get(context, R.drawable.book_folder_bg);
        tempRect = new Rect();
        clipBounds = new Rect();

        // Side of the square top-right hit area that onDraw writes into clipBounds.
        iconSize = Util.dipToPixel(getResources(), 40);

    }

    /**
     * Vertical canvas shift applied at the start of onDraw; it equals MARGIN_TOP once measured and
     * -1 before.
     */
    public float getTitleOffset() {
        return titleOffset;
    }

    /**
     * Only the width spec is read; the height always becomes viewHeight. Take hypothetical pixel
     * values PADDING_LEFT = PADDING_RIGHT = 20, INNER_PADDING_LEFT = INNER_PADDING_RIGHT = 12, GAP
     * = GAP_VERTICAL = 10 and a width of 300. Then coverWidth = 260, coverHeight = 346,
     * smallCoverWidth = (260 - 24 - 10) >> 1 = 113, smallCoverHeight = 150 and stackOffsetY = (346
     * - 300 - 10) >> 1 = 18.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);

        // First positive width since startup: derive the shared static sizes. measuredHeight then
        // blocks recomputation on every later call from any instance.
        if (width > 0 && measuredHeight == -1) {
            coverWidth = width - PADDING_LEFT - PADDING_RIGHT;
            coverHeight = coverWidth * 4 / 3;

            // Two small covers plus GAP fill the cover width minus the inner padding on both
            // sides; >> 1 halves the result, rounding down.
            smallCoverWidth = (coverWidth - INNER_PADDING_LEFT - INNER_PADDING_RIGHT - GAP) >> 1;
            smallCoverHeight = smallCoverWidth * 4 / 3;

            // Centres the two rows of small covers and the vertical gap between them inside
            // coverHeight.
            stackOffsetY = (coverHeight - (smallCoverHeight << 1) - GAP_VERTICAL) >> 1;
            secondOffsetY = stackOffsetY;

            titleOffset = MARGIN_TOP;
            titleY = MARGIN_TOP + PADDING_TOP + (coverHeight >> 1);
            baseY = titleY;
            halfWidth = width >> 1;
            // With the example sizes this is 113 / 260, about 0.435. computeExpandPositions uses
            // it as the scale that shrinks the main cover into a small slot.
            coverAspect = smallCoverWidth / (float) coverWidth;

            viewHeight = MARGIN_TOP + PADDING_TOP + PADDING_BOTTOM + coverHeight;
            measuredHeight = viewHeight;
            viewWidth = width;
            bottomHeight = viewHeight - baseY;

            smallCoverCenterX = INNER_PADDING_LEFT + PADDING_LEFT + (smallCoverWidth >> 1);
            smallCoverY = secondOffsetY + PADDING_TOP + MARGIN_TOP + (smallCoverHeight >> 1);
            smallCoverCenterY = smallCoverY;

            // Rectangle around the cover only, without margin and padding, in view coordinates.
            touchBounds = new Rect(PADDING_LEFT, MARGIN_TOP + PADDING_TOP, viewWidth - PADDING_RIGHT, viewHeight - PADDING_BOTTOM);
        } else {
            titleY = MARGIN_TOP + PADDING_TOP + (coverHeight >> 1);
            viewHeight = MARGIN_TOP + PADDING_TOP + PADDING_BOTTOM + coverHeight;
            bottomHeight = viewHeight - titleY;
            smallCoverY = stackOffsetY + PADDING_TOP + MARGIN_TOP + (smallCoverHeight >> 1);

            touchBounds = new Rect(PADDING_LEFT, MARGIN_TOP + PADDING_TOP, viewWidth - PADDING_RIGHT, viewHeight - PADDING_BOTTOM);
        }
        // Pushes the derived sizes into any cover drawers that already exist, because setCover may
        // have run before the first measure.
        updateCoverSizes();
        setMeasuredDimension(width, viewHeight);
    }

    public void updateCoverSizes() {
        if (mainCover != null) {
            mainCover.setCoverBounds(0, 0, coverWidth, coverHeight);
        }

        if (firstCover != null) {
            firstCover.setCoverBounds(0, 0, smallCoverWidth, smallCoverHeight);
        }

        if (secondCover != null) {
            secondCover.setCoverBounds(0, 0, smallCoverWidth, smallCoverHeight);
        }

        if (thirdCover != null) {
            thirdCover.setCoverBounds(0, 0, smallCoverWidth, smallCoverHeight);
        }

        if (fourthCover != null) {
            fourthCover.setCoverBounds(0, 0, smallCoverWidth, smallCoverHeight);
        }

        if (folderIcon != null) {
            // The folder icon spans the full cover width and has its own fixed height.
            folderIcon.setBounds(0, 0, coverWidth, IdeaScrollListener.HEIGHT);
        }
    }

    public void setPlaceholder(int placeholderResId) {
        overlayDrawable = IreaderApplication.getInstance().getResources().getDrawable(placeholderResId);
    }

    /**
     * Returns false, so drawBackground skips the bottom shadow strip.
     */
    public boolean shouldDrawBottomShader() {
        return false;
    }

    /**
     * Draw order matters because later layers paint over earlier ones: shadows first, then the
     * highlight or folder background, then the covers, and finally the folder icon and the two
     * badges so they stay on top.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (clipBounds != null) {
            // Set before the canvas translate, so the hit area stays in untranslated view
            // coordinates that match touch events. It spans from PADDING_RIGHT + iconSize left of
            // the right edge to the right edge, and from the top down to MARGIN_TOP + PADDING_TOP
            // + iconSize.
            clipBounds.set(getMeasuredWidth() - PADDING_RIGHT - iconSize, 0, getMeasuredWidth(), MARGIN_TOP + PADDING_TOP + iconSize);
        }

        // Every drawing step after this works in coordinates that start below the top margin.
        canvas.translate(0, getTitleOffset());

        drawBackground(canvas);

        if (!isFolderMode) {
            // 绘制书籍
            if (isHighlighted) {
                // Drawn before the cover so the cover paints over its centre and only the band
                // outside the cover edges stays visible.
                drawHighlight(canvas);
            }
            if (isSpreading) {
                drawScaledMainCover(canvas);
            } else {
                drawMainCover(canvas);
            }
        } else {
            // 绘制书夹
            if (isHighlighted) {
                // In folder mode the highlight replaces the folder background instead of sitting
                // under it.
                drawHighlight(canvas);
            } else {
                drawFolderBackground(canvas);
            }

            if (isExpanded) {
                // While the folder is expanded, animType decides how many small covers slide.
                drawCoversUpTo(canvas);
            } else {
                drawSmallCovers(canvas);
            }
            drawFolderIcon(canvas);
            drawUnreadCount(canvas);
            drawBadge(canvas);
        }

        if (null != drawListener) {
            // Notifies the listener after every frame, always with the constant 1.
            drawListener.onDrawn(1);
        }
    }

    /**
     * Reloads, through the application context, any shadow bitmap that is still null before
     * drawBackground uses it.
     */
    private void ensureShaders() {
        if (shaderLeft == null) {
            shaderLeft = VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.bookshelf_shader_left);
        }
        if (shaderRight == null) {
            shaderRight = VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.bookshelf_shader_right);
        }
        if (shaderTop == null) {
            shaderTop = VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.bookshelf_shader_top);
        }
        if (shaderBottom == null) {
            shaderBottom = VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.bookshelf_shader_bottom);
        }
    }

    /**
     * Shadows are placed in cover coordinates, with the origin at the cover's top-left after the
     * padding translate. The left strip lies at negative x, the right strip beyond coverWidth, and
     * the top strip at negative y spanning both side strips. save and restore keep the translate
     * from leaking into later draws.
     */
    public void drawBackground(Canvas canvas) {
        ensureShaders();
        canvas.save();
        canvas.translate(PADDING_LEFT, PADDING_TOP);
        tempRect.set(-SHADOW_WIDTH, 0, 0, coverHeight);
        canvas.drawBitmap(shaderLeft, null, tempRect, null);

        tempRect.set(coverWidth, 0, coverWidth + SHADOW_WIDTH, coverHeight);
        canvas.drawBitmap(shaderRight, null, tempRect, null);

        tempRect.set(-SHADOW_WIDTH, -SHADOW_HEIGHT_TOP, coverWidth + SHADOW_WIDTH, 0);
        canvas.drawBitmap(shaderTop, null, tempRect, null);

        if (shouldDrawBottomShader()) {
            tempRect.set(-SHADOW_WIDTH, coverHeight, coverWidth + SHADOW_WIDTH, coverHeight + SHADOW_HEIGHT_BOTTOM);
            canvas.drawBitmap(shaderBottom, null, tempRect, null);
        }
        canvas.restore();
    }

    /**
     * Paints the rectangle and color last written by one of the animations; the float edges are
     * truncated to whole pixels first.
     */
    public void drawHighlight(Canvas canvas) {
        rectF.set((int) currentLeft, (int) currentTop, (int) currentRight, (int) currentBottom);
        paint.setColor(currentColor);
        canvas.drawRect(rectF, paint);
    }

    /**
     * Passes the current mode to the cover drawer before each draw. Edit and Selected also overlay
     * the corner icon, which is drawn after restore and so outside the padding translate.
     */
    public void drawMainCover(Canvas canvas) {
        if (mainCover != null) {
            canvas.save();
            canvas.translate(PADDING_LEFT, PADDING_TOP);
            mainCover.setMode(mode);
            mainCover.draw(canvas);
            canvas.restore();
        }

        if (mode == Mode.Edit) {
            drawDownloadIcon(canvas, DownloadIcon.TYPE_EDIT);
        } else if (mode == Mode.Selected) {
            drawDownloadIcon(canvas, DownloadIcon.TYPE_SELECTED);
        }
    }

    /**
     * Creates the icon lazily and tints it on every call. The translate leaves one fifth of the
     * icon's width sticking out past the cover's right edge and one fifth of its height above the
     * cover's top. With a 50 by 50 icon, it starts 40 pixels left of the right edge and 10 pixels
     * above the top.
     */
    public void drawDownloadIcon(Canvas canvas, int iconType) {
        if (downloadIcon == null) {
            downloadIcon = new DownloadIcon();
        }
        downloadIcon.setColorFilter(APP.getResources().getColor(R.color.bookshelf_download_cicle), PorterDuff.Mode.SRC_ATOP);
        canvas.save();
        canvas.translate(coverWidth - DownloadIcon.WIDTH * 4 / 5 + PADDING_LEFT, PADDING_TOP - DownloadIcon.HEIGHT / 5);
        // Works on a copy of the current bounds; the centre of this copy is the pivot for the
        // scaled size.
        Rect bounds = new Rect(downloadIcon.getBounds());

        long now = AnimationUtils.currentAnimationTimeMillis();

        // scaleAnim is not attached to the view, so it is sampled by hand. It applies while it has
        // not ended, and after ending it keeps its last frame only if fillAfter is set.
        if (scaleAnim != null && (!scaleAnim.hasEnded() || scaleAnim.getFillAfter())) {
            // The first sampled frame fixes the start time, so the animation begins when the icon
            // is first drawn, not when startScaleAnimation ran.
            if (!scaleAnim.hasStarted()) {
                scaleAnim.setStartTime(now);
            }
            final float[] values = new float[] {
                    1.0f, 1.0f
            };
            // A ScaleAnimation without a pivot scales about the origin, so mapping the point (1,
            // 1) gives (scaleX, scaleY). At interpolated time 0.5 of a 0 to 1.3 scale this is
            // (0.65, 0.65), so the icon becomes 0.65 * WIDTH wide.
            scaleAnim.getTransformation(now, transformation);
            transformation.getMatrix().mapPoints(values);

            int newWidth = Math.round(DownloadIcon.WIDTH * values[0]);
            int newHeight = Math.round(DownloadIcon.HEIGHT * values[1]);

            LOG.E("BookImageView", "new With : " + newWidth + "newHeight :　" + newHeight);

            int pivotX = (bounds.centerX());
            int pivotY = (bounds.centerY());

            // Recentres the scaled rectangle on the old centre; integer halving can drop one pixel
            // from odd sizes.
            bounds.set(pivotX - (newWidth / 2), pivotY - (newHeight / 2), pivotX + newWidth / 2, pivotY + newHeight / 2);
            // Requests another frame so the hand-driven animation keeps advancing.
            invalidate();
        }
        downloadIcon.setBounds(bounds);
        downloadIcon.drawIcon(canvas, iconType);
        canvas.restore();
    }

    /**
     * Used while isSpreading. FoldAnimation supplies the translation (scaleX, scaleY) and the
     * factor scaleFactor. Scaling after translating keeps the cover's top-left corner at (scaleX,
     * scaleY) while it shrinks toward the slot set by computeExpandPositions.
     */
    public void drawScaledMainCover(Canvas canvas) {
        if (mainCover != null) {
            canvas.save();
            canvas.translate(scaleX, scaleY);
            canvas.scale(scaleFactor, scaleFactor);
            mainCover.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * 书夹背景
     * 
     * @param canvas
     */
    public void drawFolderBackground(Canvas canvas) {
        // Stretches the folder bitmap over the whole cover rectangle at the padding offset.
        canvas.save();
        canvas.translate(PADDING_LEFT, PADDING_TOP);

        rectF.set(0, 0, coverWidth, coverHeight);
        canvas.drawBitmap(folderBackground, null, rectF, null);
        canvas.restore();
    }

    /**
     * 按动画类型绘制对应数量的封面
     * 
     * @param canvas
     */
    public void drawCoversUpTo(Canvas canvas) {
        // Values 1 to 4 draw that many covers in slot order; any other animType, including the
        // default 0, draws nothing.
        switch (animType) {
        case 1:
            drawFirstCover(canvas);
            break;
        case 2:
            drawFirstTwoCovers(canvas);
            break;
        case 3:
            drawFirstThreeCovers(canvas);
            break;
        case 4:
            drawAllCovers(canvas);
            break;
        default:
            break;
        }
    }

    /**
     * 收起状态绘制多本书 书夹状态 封面1
     * 
     * @param canvas
     */
    public void drawFirstCover(Canvas canvas) {
        // The position comes from ExpandAnimation. Until that animation has run, coverX0 and
        // coverY0 are 0 and the cover sits at the canvas origin.
        if (firstCover != null) {
            canvas.save();
            canvas.translate(coverX0, coverY0);
            firstCover.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * 书夹状态 封面1和封面2
     * 
     * @param canvas
     */
    public void drawFirstTwoCovers(Canvas canvas) {
        // Each wider variant calls the narrower one first, so covers are painted in slot order and
        // a later cover covers an earlier one where they overlap.
        drawFirstCover(canvas);
        if (secondCover != null) {
            canvas.save();
            canvas.translate(coverX1, coverY1);
            secondCover.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * 书夹状态 封面1、封面2和封面3
     * 
     * @param canvas
     */
    public void drawFirstThreeCovers(Canvas canvas) {
        drawFirstTwoCovers(canvas);
        if (thirdCover != null) {
            canvas.save();
            canvas.translate(coverX2, coverY2);
            thirdCover.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * 书夹状态 封面1、封面2、封面3和封面4
     * 
     * @param canvas
     */
    public void drawAllCovers(Canvas canvas) {
        drawFirstThreeCovers(canvas);
        if (fourthCover != null) {
            canvas.save();
            // Clips to the area right of the first column and below the first row, up to the inner
            // right edge. As coverX3 moves toward endX4 = viewWidth, the fourth cover slides out
            // through that edge and disappears.
            canvas.clipRect(INNER_PADDING_LEFT + PADDING_LEFT + smallCoverWidth + GAP, PADDING_TOP + stackOffsetY + smallCoverHeight + GAP_VERTICAL, viewWidth - PADDING_RIGHT - INNER_PADDING_RIGHT, viewHeight);
            canvas.translate(coverX3, coverY3);
            fourthCover.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * 绘制书夹收起状态 封面1-4
     * 
     * @param canvas
     */
    public void drawSmallCovers(Canvas canvas) {
        // Fixed 2x2 grid. Columns start at INNER_PADDING_LEFT + PADDING_LEFT and one
        // smallCoverWidth + GAP further right; rows start at PADDING_TOP + stackOffsetY and one
        // smallCoverHeight + GAP_VERTICAL + GAP_SMALL lower. With the example sizes, the second
        // column starts 123 pixels right of the first. Each cover receives the current mode before
        // drawing.
        canvas.save();

        if (firstCover != null) {
            canvas.save();
            canvas.translate(INNER_PADDING_LEFT + PADDING_LEFT, PADDING_TOP + stackOffsetY);
            firstCover.setMode(mode);
            firstCover.draw(canvas);
            canvas.restore();
        }

        if (secondCover != null) {
            canvas.save();
            canvas.translate(INNER_PADDING_LEFT + PADDING_LEFT + smallCoverWidth + GAP, PADDING_TOP + stackOffsetY);
            secondCover.setMode(mode);
            secondCover.draw(canvas);
            canvas.restore();
        }

        if (thirdCover != null) {
            canvas.save();
            canvas.translate(INNER_PADDING_LEFT + PADDING_LEFT, PADDING_TOP + stackOffsetY + smallCoverHeight + GAP_VERTICAL + GAP_SMALL);
            thirdCover.setMode(mode);
            thirdCover.draw(canvas);
            canvas.restore();
        }

        if (fourthCover != null) {
            canvas.save();
            canvas.translate(INNER_PADDING_LEFT + PADDING_LEFT + smallCoverWidth + GAP, PADDING_TOP + stackOffsetY + smallCoverHeight + GAP_VERTICAL + GAP_SMALL);
            fourthCover.setMode(mode);
            fourthCover.draw(canvas);
            canvas.restore();
        }
        canvas.restore();
    }

    /**
     * 绘制书夹文件夹图标
     * 
     * @param canvas
     */
    public void drawFolderIcon(Canvas canvas) {
        if (folderIcon != null) {
            canvas.save();
            // measuredHeight minus MARGIN_TOP and PADDING_BOTTOM is the cover's bottom edge in
            // this translated canvas. Subtracting the icon height makes the icon's bottom line up
            // with it.
            canvas.translate(PADDING_LEFT, measuredHeight - MARGIN_TOP - PADDING_BOTTOM - IdeaScrollListener.HEIGHT);
            folderIcon.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * 绘制书夹未阅读图标和数目
     * 
     * @param canvas
     */
    public void drawUnreadCount(Canvas canvas) {
        // Builds a new BadgeDrawable on every draw. Counts below 100 show as they are and larger
        // ones as "99+", so 7 shows "7" and 150 shows "99+". With no unread books, the Edit-mode
        // corner icon takes the same corner instead.
        if (!isFolderMode) {
            return;
        }
        if (badgeCountValue > 0) {
            int size = DownloadIcon.WIDTH;

            BadgeDrawable badge = new BadgeDrawable(getContext(), false);

            badge.setBounds(0, 0, size, size);
            badge.setText(badgeCountValue < 100 ? badgeCountValue + "" : "99+");
            // This translate is wrapped in save/restore, so it does not carry over to drawBadge,
            // which is drawn after this in onDraw.
            canvas.save();
            canvas.translate(coverWidth - size * 4 / 5 + PADDING_LEFT, PADDING_TOP - size / 5);
            badge.draw(canvas);
            canvas.restore();
        } else {
            if (mode == Mode.Edit) {
                drawDownloadIcon(canvas, DownloadIcon.TYPE_EDIT);
            }
        }
    }

    /**
     * Draws the "+N" badge that startBadgeAnimation set up, at the cover's centre; badgeDrawable's
     * bounds are centred on the origin, so the translate alone centres it. badgeDrawable must be
     * non-null whenever badgeCount > 0, and startBadgeAnimation sets both together.
     */
    public void drawBadge(Canvas canvas) {
        if (!isFolderMode) {
            return;
        }
        if (badgeCount > 0) {
            canvas.save();
            final Rect bounds = new Rect(badgeDrawable.getBounds());
            canvas.translate((coverWidth >> 1) + PADDING_LEFT, (coverHeight >> 1) + PADDING_TOP);

            long now = AnimationUtils.currentAnimationTimeMillis();

            // Same hand sampling as drawDownloadIcon, on the same scaleAnim, but the size is
            // rescaled from the nominal folderWidth by folderHeight.
            if (scaleAnim != null && (!scaleAnim.hasEnded() || scaleAnim.getFillAfter())) {
                if (!scaleAnim.hasStarted()) {
                    scaleAnim.setStartTime(now);
                }
                final float[] values = new float[] {
                        1.0f, 1.0f
                };

                scaleAnim.getTransformation(now, transformation);
                transformation.getMatrix().mapPoints(values);

                int newWidth = Math.round(folderWidth * values[0]);
                int newHeight = Math.round(folderHeight * values[1]);

                LOG.E("BookImageView", "new With : " + newWidth + "newHeight :　" + newHeight);

                int pivotX = (bounds.centerX());
                int pivotY = (bounds.centerY());

                bounds.set(pivotX - (newWidth / 2), pivotX - (newHeight / 2), pivotX + newWidth / 2, pivotX + newHeight / 2);
                invalidate();
            }

            badgeDrawable.setBounds(bounds);
            badgeDrawable.draw(canvas);
            canvas.restore();
        }
    }

    public void setFirstCover(BookCoverDrawer coverDrawer) {
        this.firstCover = coverDrawer;
    }

    /**
     * Sizes the icon at once and needs a non-null icon. Before the first measure coverWidth is -1,
     * and updateCoverSizes corrects the bounds on the next onMeasure.
     */
    public void setFolderIcon(IdeaScrollListener icon) {
        this.folderIcon = icon;
        folderIcon.setBounds(0, 0, coverWidth, IdeaScrollListener.HEIGHT);
    }

    public void setBookClickListener(OnBookClickListener bookClickListener) {
        this.bookClickListener = bookClickListener;
    }

    public BookCoverDrawer getMainCover() {
        return mainCover;
    }

    /**
     * Appends only when there is room and no equal holder is already present; returns whether the
     * holder was added.
     */
    public boolean addBook(BookHolder bookHolder) {
        if (bookList.size() < MAX_HOLDERS && !bookList.contains(bookHolder)) {
            bookList.add(bookHolder);
            return true;
        }
        return false;
    }

    /**
     * Tests the event's view-relative coordinates against the cover rectangle from onMeasure.
     */
    public boolean isEventInside(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        return getTouchBounds().contains(x, y);
    }

    /**
     * When onTouchEvent returns false for ACTION_DOWN, Android stops delivering the rest of that
     * gesture, so ACTION_UP only arrives here after a down inside the hit area. The flag set on
     * the down event is returned for every later event.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            isPressedState = isTouchInside((int) event.getX(), (int) event.getY());
            break;

        case MotionEvent.ACTION_UP:
            // A click needs the up event inside the same hit area, a listener, and a non-empty
            // bookPath.
            if (isTouchInside((int) event.getX(), (int) event.getY()) && bookClickListener != null && !TextUtils.isEmpty(bookPath)) {
                bookClickListener.onBookClick(bookPath);
            }
            break;

        default:
            break;
        }
        return this.isPressedState;
    }

    /**
     * Prepares the view for other books. It empties bookList, drops the small cover drawers,
     * collapses the highlight rectangle, and restores the colors and Normal mode. mainCover, the
     * badge counts and the animation offsets are left unchanged.
     */
    public void reset() {
        bookList.clear();

        firstCover = null;
        secondCover = null;
        thirdCover = null;
        fourthCover = null;

        currentLeft = 0;
        currentRight = 0;
        currentTop = 0;
        currentBottom = 0;
        startColor = bgColor;
        endColor = borderColor;
        currentColor = startColor;
        isFlipped = false;
        isHighlighted = false;

        mode = Mode.Normal;
    }

    /**
     * Marks every slot as not animating and rewinds the shared progress, so applyOffsets then
     * leaves all cover progress values untouched.
     */
    public void resetOffsets() {
        for (int index = 0; index < animOffsets.length; index++) {
            animOffsets[index] = -1;
        }

        animProgress = 0;
    }

    /**
     * Calls refresh on each existing drawer; outside code reaches it through recycleAllCovers.
     */
    private void recycleCovers() {
        if (mainCover != null) {
            mainCover.refresh();
        }

        if (thirdCover != null) {
            thirdCover.refresh();
        }

        if (fourthCover != null) {
            fourthCover.refresh();
        }

        if (firstCover != null) {
            firstCover.refresh();
        }

        if (secondCover != null) {
            secondCover.refresh();
        }
    }

    /**
     * Schedules a redraw on the next animation frame; unlike invalidate, it may be called from any
     * thread.
     */
    public void invalidateView() {
        ViewCompat.postInvalidateOnAnimation(this);
    }

    /**
     * Built once and reused afterwards. The matrix multiplies red, green and blue by 0.8, adds 0.7
     * and leaves alpha unchanged, so a channel value of 200 becomes 160.7 and the pressed cover
     * looks darker.
     */
    public final void initGrayFilter() {
        if (grayFilter != null) {
            return;
        }
        ColorMatrix cm = new ColorMatrix();
        float mul = 0.8f;
        float gap = 0.7f;
        cm.set(new float[] {
                mul, 0, 0, 0, gap, 
                0, mul, 0, 0, gap,
                0, 0, mul, 0, gap,
                0, 0, 0, 1, 0 });

        grayFilter = new ColorMatrixColorFilter(cm);
    }

    @Override
    public void setPressed(boolean pressed) {
        // Only acts inside an AbsViewGridBookShelf parent. Anywhere else the call is dropped and
        // super.setPressed is never reached.
        if (getParent() != null && getParent() instanceof AbsViewGridBookShelf) {

            AbsViewGridBookShelf v = (AbsViewGridBookShelf) getParent();

            if (mainCover == null) {
                return;
            }

            // While a drag view is showing, any press tint is cleared and the pressed state is
            // left as it is.
            if (v.dragView != null && v.dragView.isShown()) {
                mainCover.setColorFilter(null);
                return;
            } else {
                // Only reacts when this child's index plus the parent's first visible position
                // equals the parent's downIndex, so other cells ignore press changes.
                if (v.downIndex != v.indexOfChild(this) + v.getFirstVisiblePosition()) {
                    return;
                }
            }

            // Skips repeated calls with the same state, so the filter and redraw are not applied
            // again.
            if (isPressed() == pressed) {
                return;
            }

            if (pressed) {
                initGrayFilter();
                mainCover.setColorFilter(grayFilter);
            } else {
                mainCover.setColorFilter(null);
            }

            // The cover drawer, this view and the redraw are updated together so the tint and the
            // pressed state stay in step.
            mainCover.setPressed(pressed);

            // Change the pressed state on the image view
            super.setPressed(pressed);
            invalidateView();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // An actual visibility change cancels any running view animation. The cover's tint is
        // cleared on every call; INVISIBLE pauses the cover, VISIBLE refreshes it, and GONE does
        // neither.
        if (getVisibility() != visibility) {
            clearAnimation();
        }

        if (mainCover != null) {
            mainCover.setColorFilter(null);

            if (INVISIBLE == visibility) {
                mainCover.pause();
            } else if (VISIBLE == visibility) {
                mainCover.refresh();
            }
        }

        super.setVisibility(visibility);
    }

    /**
     * Returns null for any id other than 0 to 3 and COVER_ID_MAIN, and for a slot whose drawer has
     * not been created.
     */
    public BookCoverDrawer getCover(int pos) {
        switch (pos) {
        case INDEX_FIRST:
            return firstCover;
        case INDEX_SECOND:
            return secondCover;
        case INDEX_THIRD:
            return thirdCover;

        case COVER_ID_MAIN:
            return mainCover;

        case INDEX_FOURTH:
            return fourthCover;
        }
        return null;
    }

    public Rect getTouchBounds() {
        return touchBounds;
    }

    public static void recycleAllCovers(BookImageView bookImageView) {
        bookImageView.recycleCovers();
    }

    public void setDrawListener(OnDrawListener drawListener) {
        this.drawListener = drawListener;
    }

    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void setTouchListener(BookTouchListener mTouchListener) {
        this.touchListener = mTouchListener;
    }

    /**
     * Calls finish on every existing drawer; unlike reset, it keeps the drawer references.
     */
    public void finishCovers() {
        if (mainCover != null) {
            mainCover.finish();
        }

        if (thirdCover != null) {
            thirdCover.finish();
        }

        if (fourthCover != null) {
            fourthCover.finish();
        }

        if (firstCover != null) {
            firstCover.finish();
        }

        if (secondCover != null) {
            secondCover.finish();
        }
    }

    // ----改变动画效果所用参数----
    /**
     * @setStartLayout
     * @初始效果参数设置
     */
    public void setStartLayout() {
        // The highlight grows outward: it animates from the cover rectangle to one enlarged by
        // BORDER_SMALL on each side while the color goes from bgColor to borderColor. Until this,
        // setEndLayout, reset or computeExpandPositions runs, startColor, endColor and
        // currentColor are 0. Their field initializers ran before init assigned bgColor and
        // borderColor.
        boundsLeft = PADDING_LEFT;
        boundsRight = PADDING_LEFT + coverWidth;
        boundsTop = PADDING_TOP;
        boundsBottom = PADDING_TOP + coverHeight;

        targetLeft = PADDING_LEFT - BORDER_SMALL;
        targetRight = PADDING_LEFT + coverWidth + BORDER_SMALL;
        targetTop = PADDING_TOP - BORDER_SMALL;
        targetBottom = PADDING_TOP + coverHeight + BORDER_SMALL;

        startColor = bgColor;
        endColor = borderColor;
    }

    /**
     * @setEndLayout
     * @终结效果参数设置
     */
    public void setEndLayout() {
        // Reverse of setStartLayout: shrinks the highlight back onto the cover edges while the
        // color goes from borderColor to bgColor.
        boundsLeft = PADDING_LEFT - BORDER_SMALL;
        boundsRight = PADDING_LEFT + coverWidth + BORDER_SMALL;
        boundsTop = PADDING_TOP - BORDER_SMALL;
        boundsBottom = PADDING_TOP + coverHeight + BORDER_SMALL;

        targetLeft = PADDING_LEFT;
        targetRight = PADDING_LEFT + coverWidth;
        targetTop = PADDING_TOP;
        targetBottom = PADDING_TOP + coverHeight;

        startColor = borderColor;
        endColor = bgColor;
    }

    /**
     * 书入书籍个数
     */
    public void increaseBadge() {
        // Has no upper bound; drawUnreadCount shows any count of 100 or more as "99+".
        badgeCountValue++;
    }

    public Mode getMode() {
        return mode;
    }

    /**
     * book减少个数
     */
    public void decreaseBadge() {
        // Clamped so that repeated decrements stop at 0 instead of going negative.
        badgeCountValue--;
        if (badgeCountValue < 0) {
            badgeCountValue = 0;
        }
    }

    public String getBookPath() {
        return bookPath;
    }

    /** The folder (class name) of the cell's books; null for an empty cell. */
    public String getFolderName() {
        BookHolder book = getBook(0);
        return book == null ? null : book.className;
    }

    public int getBookCount() {
        return bookList.size();
    }

    public BookHolder getBook(int index) {
        // Returns null for any index at or past the end instead of throwing.
        if (bookList.size() <= index) {
            return null;
        }
        return bookList.get(index);
    }

    public void setBookPath(String bookPath) {
        this.bookPath = bookPath;
    }

    public void setSecondCover(BookCoverDrawer coverDrawer) {
        this.secondCover = coverDrawer;
    }

    public void setThirdCover(BookCoverDrawer coverDrawer) {
        this.thirdCover = coverDrawer;
    }

    public void setBadgeCount(int badgeCount) {
        // Sets the unread count drawn by drawUnreadCount, not the animated badgeCount.
        this.badgeCountValue = badgeCount;
    }

    public void setFolderMode(boolean folderMode) {
        // Switches onDraw between book and folder rendering, and isTouchInside only reports hits
        // in folder mode.
        this.isFolderMode = folderMode;
    }

    /**
     * Inserts at the front. When the list is full and the holder is new, the last book is dropped
     * first, so with four books A B C D, adding E gives E A B C. Below the limit the holder is
     * inserted without a duplicate check. When the list is full and the holder is already present,
     * nothing changes and false is returned.
     */
    public boolean addBookIfRoom(BookHolder bookHolder) {
        if (bookList.size() == MAX_HOLDERS && !bookList.contains(bookHolder)) {
            bookList.remove(MAX_HOLDERS - 1);
            bookList.add(0, bookHolder);
            return true;
        }
        if (bookList.size() < MAX_HOLDERS) {
            bookList.add(0, bookHolder);
            return true;
        }
        return false;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
        // postInvalidate allows the change from a non-UI thread; the new mode reaches the cover
        // drawers on the next draw.
        postInvalidate();
    }

    public void setMaxAlpha(int alpha) {
        this.maxAlpha = alpha;
    }

    /**
     * Only folder cells in Edit or Selected mode react, and only inside the top-right icon area
     * computed in onDraw. Every other case, including single-book cells, returns false.
     */
    public boolean isTouchInside(int x, int y) {
        if (!isFolderMode) {
            return false;
        }

        if (clipBounds != null && mode != Mode.Normal) {
            if (clipBounds.contains(x, y)) {
                return true;
            }
        }
        return false;
    }

    public void setAnimType(int type) {
        // drawCoversUpTo reads this on each draw.
        this.animType = type;
    }

    public class ExpandAnimation extends Animation {

        /**
         * Android calls initialize when the view starts this animation, so the interpolator and
         * listener are installed on every start. computeCoverPositions and a layout setter must
         * fill the start and end fields before it starts.
         */
        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            setInterpolator(new AccelerateDecelerateInterpolator());

            setAnimationListener(new ExpandAnimationListener(this));
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {

            // Each coordinate is start + (end - start) * t. For example, start 30, end 153 and t
            // 0.5 give 91.5.
            coverX0 = startX1 + (endX1 - startX1) * interpolatedTime;
            coverX1 = startX2 + (endX2 - startX2) * interpolatedTime;
            coverX2 = startX3 + (endX3 - startX3) * interpolatedTime;
            coverX3 = startX4 + (endX4 - startX4) * interpolatedTime;

            coverY0 = startY1 + (endY1 - startY1) * interpolatedTime;
            coverY1 = startY2 + (endY2 - startY2) * interpolatedTime;
            coverY2 = startY3 + (endY3 - startY3) * interpolatedTime;
            coverY3 = startY4 + (endY4 - startY4) * interpolatedTime;

            currentLeft = boundsLeft + (targetLeft - boundsLeft) * interpolatedTime;
            currentRight = boundsRight + (targetRight - boundsRight) * interpolatedTime;
            currentTop = boundsTop + (targetTop - boundsTop) * interpolatedTime;
            currentBottom = boundsBottom + (targetBottom - boundsBottom) * interpolatedTime;

            // Util.getColor gets the same interpolated fraction as the positions, so the color
            // changes in step with the rectangle.
            currentColor = Util.getColor(interpolatedTime, startColor, endColor);

            invalidateView();
        }

    }

    public class FoldAnimation extends Animation {

        /**
         * Moves and scales the main cover through scaleX, scaleY and scaleFactor, which
         * drawScaledMainCover uses while isSpreading; the highlight animates on the same clock.
         * computeExpandPositions supplies the endpoints.
         */
        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);

            setInterpolator(new AccelerateDecelerateInterpolator());
            setAnimationListener(new FoldAnimationListener(this));
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {

            scaleX = scaleStartX + (endScaleX - scaleStartX) * interpolatedTime;
            scaleY = scaleStartY + (endScaleY - scaleStartY) * interpolatedTime;
            // With startScale 1 and endScale 0.435, t = 0.5 gives a factor of about 0.717.
            scaleFactor = startScale + (endScale - startScale) * interpolatedTime;

            currentLeft = boundsLeft + (targetLeft - boundsLeft) * interpolatedTime;
            currentRight = boundsRight + (targetRight - boundsRight) * interpolatedTime;
            currentTop = boundsTop + (targetTop - boundsTop) * interpolatedTime;
            currentBottom = boundsBottom + (targetBottom - boundsBottom) * interpolatedTime;

            currentColor = Util.getColor(interpolatedTime, startColor, endColor);

            invalidateView();
        }

    }

    public class ColorAnimation extends Animation {
        /**
         * Animates only the highlight rectangle and color; startSpreadAnimation runs it.
         */
        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            setInterpolator(new AccelerateDecelerateInterpolator());
            setAnimationListener(new ColorAnimationListener(this));
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            currentLeft = boundsLeft + (targetLeft - boundsLeft) * interpolatedTime;
            currentRight = boundsRight + (targetRight - boundsRight) * interpolatedTime;
            currentTop = boundsTop + (targetTop - boundsTop) * interpolatedTime;
            currentBottom = boundsBottom + (targetBottom - boundsBottom) * interpolatedTime;

            currentColor = Util.getColor(interpolatedTime, startColor, endColor);

            invalidateView();
        }
    }

    /**
     * 扩展
     */
    public void computeExpandPositions() {
        // Endpoints for FoldAnimation. The main cover starts at full size at the padding origin
        // and ends, scaled by coverAspect, at the second small slot of the top row. The highlight
        // color goes from bgColor to borderColor.
        scaleStartX = PADDING_LEFT;
        scaleStartY = PADDING_TOP;

        endScaleX = INNER_PADDING_LEFT + PADDING_LEFT + smallCoverWidth + GAP;
        endScaleY = PADDING_TOP + stackOffsetY;

        startScale = 1;
        endScale = coverAspect;

        startColor = bgColor;
        endColor = borderColor;
    }

    /**
     * 提升到普通展开
     */
    public void computeCoverPositions() {
        // Each cover starts in its 2x2 grid slot and ends in the next slot in reading order: first
        // to second, second to third, third to fourth. The fourth moves out to viewWidth, where
        // drawAllCovers clips it away. Here the rows are one smallCoverHeight + GAP_VERTICAL
        // apart.
        startX1 = (INNER_PADDING_LEFT + PADDING_LEFT);
        startX2 = (INNER_PADDING_LEFT + PADDING_LEFT + smallCoverWidth + GAP);
        startX3 = (INNER_PADDING_LEFT + PADDING_LEFT);
        startX4 = (INNER_PADDING_LEFT + PADDING_LEFT + smallCoverWidth + GAP);

        startY1 = (PADDING_TOP + stackOffsetY);
        startY2 = (PADDING_TOP + stackOffsetY);
        startY3 = (PADDING_TOP + stackOffsetY + smallCoverHeight + GAP_VERTICAL);
        startY4 = (PADDING_TOP + stackOffsetY + smallCoverHeight + GAP_VERTICAL);

        endX1 = startX2;
        endX2 = startX3;
        endX3 = startX4;
        endX4 = viewWidth;

        endY1 = startY2;
        endY2 = startY3;
        // The third and fourth covers both end on the second row.
        endY4 = endY3 = startY4;
    }

    public void setPressedState(boolean isPressed) {
        setPressed(isPressed);
    }

    /**
     * Each start method reuses its animation object, so starting it again restarts it from the
     * beginning with the new duration.
     */
    public void startFoldAnimation(long duration) {
        foldAnim.setDuration(duration);
        startAnimation(foldAnim);
    }

    public void startExpandAnimation(long duration) {
        expandAnim.setDuration(duration);
        startAnimation(expandAnim);
    }

    /**
     * Runs colorAnim, which animates only the highlight rectangle and color.
     */
    public void startSpreadAnimation(long duration) {
        colorAnim.setDuration(duration);
        startAnimation(colorAnim);
    }

    /**
     * Only builds a 200 ms ScaleAnimation and requests a redraw. drawDownloadIcon and drawBadge
     * start and sample the animation themselves, and a new call replaces any earlier scaleAnim.
     */
    public void startScaleAnimation(float fromX, float toX, float fromY, float toY, float fromAlpha, float toAlpha, Runnable scaleCallback) {
        scaleAnim = new ScaleAnimation(fromX, toX, fromY, toY);
        scaleAnim.setDuration(200);
        scaleAnim.setAnimationListener(new ScaleAnimationListener(this, scaleCallback));

        invalidate();
    }

    /**
     * Shows "+N" for counts below 100 and "99+" otherwise, so 3 shows "+3". The badge is
     * folderWidth square and centred on the origin, so drawBadge places it by translating to the
     * cover centre. It grows from scale 0 to 1.3 through the shared scale animation.
     */
    public void startBadgeAnimation(int badgeCount, Runnable scaleCallback) {
        this.badgeCount = badgeCount;

        int offset = folderWidth >> 1;
        badgeDrawable = new BadgeDrawable(getContext(), false, R.drawable.bookshelf__folder_grid_view__num_background, Util.sp2px(getContext(), 15.0f));

        badgeDrawable.setBounds(-offset, -offset, offset, offset);

        String text = "";
        if (badgeCount < 100) {
            text = ("+" + badgeCount);
        } else {
            text = ("99+");
        }
        badgeDrawable.setText(text);

        startScaleAnimation(0, 1.3f, 0, 1.3f, 255, 255, new BadgeAnimationCallback(this, scaleCallback));
    }

    /**
     * Maps a slot id to its animOffsets index: main cover 0, first to fourth covers 1 to 4. It
     * either starts the progress animation or sets the cover to full progress at once; ids without
     * a drawer are ignored.
     */
    private void startCoverAnim(int pos, boolean startAnim) {
        switch (pos) {
        case INDEX_FIRST:
            if (firstCover != null) {
                if (startAnim) {
                    startOffsetAnimation(progressAnim, 1);
                } else {
                    firstCover.progress = (1.0f);
                }
            }
            break;
        case INDEX_SECOND:
            if (secondCover != null) {
                if (startAnim) {
                    startOffsetAnimation(progressAnim, 2);
                } else {
                    secondCover.progress = (1.0f);
                }
            }
            break;
        case INDEX_THIRD:
            if (thirdCover != null) {
                if (startAnim) {
                    startOffsetAnimation(progressAnim, 3);
                } else {
                    thirdCover.progress = (1.0f);
                }
            }
            break;
        case INDEX_FOURTH:
            if (fourthCover != null) {
                if (startAnim) {
                    startOffsetAnimation(progressAnim, 4);
                } else {
                    fourthCover.progress = (1.0f);
                }
            }
            break;
        case COVER_ID_MAIN:
            if (mainCover != null) {
                if (startAnim) {
                    startOffsetAnimation(progressAnim, 0);
                } else {
                    mainCover.progress = (1.0f);
                }
            }
            break;
        default:
            break;
        }
    }

    // ----动画相关方法----
    public class ProgressAnimation extends Animation {
        /**
         * Sets the 500 ms duration when Android initializes the animation, so each run of this
         * shared clock lasts 500 ms. applyTransformation stores the interpolated time, and
         * applyOffsets turns it into progress for each cover.
         */
        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            setDuration(500);
            setAnimationListener(new ProgressAnimationListener(this));
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            animProgress = interpolatedTime;

            applyOffsets();
            invalidate();
        }
    }

    /**
     * Replaces the drawer of one slot with a new one built from the book's data. Folder slots get
     * the small cover bounds, fixed insets and the in-folder flag; the main slot gets the full
     * cover bounds. Bounds use the current static sizes, which are -1 before the first measure
     * until updateCoverSizes runs. Ids other than 0 to 3 and COVER_ID_MAIN are ignored.
     */
    public void setCover(Context context, int pos, String bookTitle, String path, Bitmap bitmap, BookShelfInfo blShelfInfo, boolean recyleOld, boolean setupSubscript, byte radius, int changeCover, int authorType, int langue, String charSet, boolean isEditModel,
            boolean directShowShader, boolean roundEdgeEnable, boolean forceReadSubscriptDownload, boolean directShowTTS) {
        switch (pos) {
        case INDEX_FIRST:
            firstCover = new BookCoverDrawer(context, bookTitle, path, bitmap, blShelfInfo, recyleOld, setupSubscript, radius, changeCover, authorType, langue, charSet, roundEdgeEnable);

            firstCover.insetLeft = 35;
            firstCover.insetTop = 48;
            firstCover.setInFolder(true);
            firstCover.setTransferring(forceReadSubscriptDownload);
            firstCover.setShowSubscript(isEditModel);

            firstCover.setCoverBounds(0, 0, smallCoverWidth, smallCoverHeight);

            firstCover.attachView(directShowShader, this);
            break;
        case INDEX_SECOND:
            secondCover = new BookCoverDrawer(context, bookTitle, path, bitmap, blShelfInfo, recyleOld, setupSubscript, radius, changeCover, authorType, langue, charSet, roundEdgeEnable);

            secondCover.insetLeft = 35;
            secondCover.insetTop = 48;
            secondCover.setInFolder(true);
            secondCover.setTransferring(forceReadSubscriptDownload);
            secondCover.setShowSubscript(isEditModel);

            secondCover.setCoverBounds(0, 0, smallCoverWidth, smallCoverHeight);

            secondCover.attachView(directShowShader, this);
            break;
        case INDEX_THIRD:
            thirdCover = new BookCoverDrawer(context, bookTitle, path, bitmap, blShelfInfo, recyleOld, setupSubscript, radius, changeCover, authorType, langue, charSet, roundEdgeEnable);

            thirdCover.insetLeft = 35;
            thirdCover.insetTop = 48;
            thirdCover.setInFolder(true);
            thirdCover.setTransferring(forceReadSubscriptDownload);
            thirdCover.setShowSubscript(isEditModel);

            thirdCover.setCoverBounds(0, 0, smallCoverWidth, smallCoverHeight);

            thirdCover.attachView(directShowShader, this);
            break;
        case INDEX_FOURTH:
            fourthCover = new BookCoverDrawer(context, bookTitle, path, bitmap, blShelfInfo, recyleOld, setupSubscript, radius, changeCover, authorType, langue, charSet, roundEdgeEnable);

            fourthCover.insetLeft = 35;
            fourthCover.insetTop = 48;
            fourthCover.setInFolder(true);
            fourthCover.setTransferring(forceReadSubscriptDownload);
            fourthCover.setShowSubscript(isEditModel);

            fourthCover.setCoverBounds(0, 0, smallCoverWidth, smallCoverHeight);

            fourthCover.attachView(directShowShader, this);
            break;
        // 主封面
        case COVER_ID_MAIN:
            mainCover = new BookCoverDrawer(context, bookTitle, path, bitmap, blShelfInfo, recyleOld, setupSubscript, radius, changeCover, authorType, langue, charSet, roundEdgeEnable);

            mainCover.setInFolder(false);
            mainCover.setTransferring(forceReadSubscriptDownload);
            mainCover.setShowSubscript(isEditModel);

            mainCover.setCoverBounds(0, 0, coverWidth, coverHeight);

            mainCover.attachView(directShowShader, this);
            break;
        }
    }

    /**
     * Staggers covers that finish loading at different times on one shared clock. Each slot
     * already animating adds the current animProgress to its offset, the new slot starts at 0, and
     * the clock restarts. Say the first cover reached 0.4 when the second arrives: offsets become
     * 0.4 and 0, so at t = 0.3 they show 0.7 and 0.3. The clock only restarts while VISIBLE;
     * otherwise only the offsets change.
     */
    public void startOffsetAnimation(Animation anim, int offsetIndex) {
        for (int i = 0; i < animOffsets.length; i++) {
            if (animOffsets[i] != -1) {
                animOffsets[i] += animProgress;
            }
        }

        animOffsets[offsetIndex] = 0;

        if (getVisibility() == VISIBLE) {
            super.startAnimation(anim);
        }
    }

    /**
     * For each animating slot, progress = animProgress + offset, clamped to 1 so an earlier cover
     * whose sum passes 1 stays fully shown. Slots at -1 and slots without a drawer are skipped.
     */
    public void applyOffsets() {
        if (animOffsets[0] != -1) {
            if (mainCover != null) {
                mainCover.progress = (animProgress + animOffsets[0]);
                if (mainCover.progress > 1) {
                    mainCover.progress = (1);
                }
            }
        }

        if (animOffsets[1] != -1) {
            if (firstCover != null) {
                firstCover.progress = (animProgress + animOffsets[1]);
                if (firstCover.progress > 1) {
                    firstCover.progress = (1);
                }
            }
        }

        if (animOffsets[2] != -1) {
            if (secondCover != null) {
                secondCover.progress = (animProgress + animOffsets[2]);
                if (secondCover.progress > 1) {
                    secondCover.progress = (1);
                }
            }
        }

        if (animOffsets[3] != -1) {
            if (thirdCover != null) {
                thirdCover.progress = (animProgress + animOffsets[3]);
                if (thirdCover.progress > 1) {
                    thirdCover.progress = (1);
                }
            }
        }

        if (animOffsets[4] != -1) {
            if (fourthCover != null) {
                fourthCover.progress = (animProgress + animOffsets[4]);
                if (fourthCover.progress > 1) {
                    fourthCover.progress = (1);
                }
            }
        }
    }

    /**
     * 查询封面
     */
    public void loadCover(BookHolder bookHolder, int pos) {
        // Requests the cover asynchronously from a URL built from book type and id, with coverPath
        // as the local path. CoverLoadCallback receives the slot id so the result lands in the
        // right drawer; unmeasured sizes of -1 are passed as 0.
        VolleyLoader.getInstance().get(this, CoverUrlBuilder.build(bookHolder.bookType, bookHolder.bookId), bookHolder.coverPath, new CoverLoadCallback(this, pos), coverWidth == -1 ? 0 : coverWidth, coverHeight == -1 ? 0 : coverHeight, pos);
    }

    /**
     * COVER_ID_MAIN is backed by the first book, and slot ids 0 to 3 by the book at that index; an
     * id without a book does nothing. Upload and download membership is only looked up for books
     * with a non-zero id, and either one marks the cover as transferring.
     */
    public void bindCover(Context context, int i, Bitmap bitmap, String bookCover, boolean isDownload,
			boolean bookRead, boolean subScriptVisible, boolean roundEdgeEnable) {
		BookHolder bookHolder;

		if (i == COVER_ID_MAIN) {
			bookHolder = getBook(0);
		} else {
			bookHolder = getBook(i);
		}

		if (bookHolder == null) {
			return;
		}

		// Copies the shelf state from shelfInfo when it is present.
		if (bookHolder.shelfInfo != null) {
			bookHolder.shelfState = bookHolder.shelfInfo.state;
		}

		bookHolder.coverPath = bookCover;

		boolean isBookOnUpload = false;
		boolean isBookOnDownload = false;

		if (bookHolder.bookId != 0) {
			if (BookUploadManager.getInstance().contains(String.valueOf(bookHolder.bookId))) {
				isBookOnUpload = true;
			}

			if (BookDownloadManager.getInstance().contains(String.valueOf(bookHolder.bookId))) {
				isBookOnDownload = true;
			}
		}

		// A book that is downloading but not uploading has its subscript hidden.
		if (!isBookOnUpload) {
			if (isBookOnDownload) {
				bookHolder.showSubscript = false;
			}
		}

		// Rounded edges are passed as enabled only for books whose id is 0; the other flags come
		// from the holder.
		setCover(context, i, bookHolder.bookName, bookHolder.bookPath, bitmap, bookHolder.shelfInfo, bookRead,
				subScriptVisible, bookHolder.radius, bookHolder.bookType, bookHolder.authorType, bookHolder.language,
				bookHolder.charset, bookHolder.showSubscript, bookHolder.showShader, bookHolder.bookId == 0, isBookOnUpload || isBookOnDownload,
				bookHolder.showTts);

        // The drawer is created before the bitmap is requested, so setCoverBitmap has a drawer to
        // fill.
        loadCoverImage(bookHolder, i);
    }

    /**
     * An empty coverPath is replaced by the download cache path derived from the cover URL, so the
     * cache lookup and loadCover use one key. Books of type 13 skip image loading and only redraw.
     * Otherwise a cached bitmap is applied at once without the progress animation, and one that
     * BitmapUtil reports as recycled triggers the asynchronous load.
     */
    public void loadCoverImage(BookHolder bookHolder, int pos) {
        if (TextUtils.isEmpty(bookHolder.coverPath)) {
            bookHolder.coverPath = FileDownloadConfig.getDownloadFullIconPathHashCode(CoverUrlBuilder.build(bookHolder.bookType, bookHolder.bookId));
        }

        // 该类型不加载封面图片
        if (bookHolder.bookType == 13) {
            invalidateView();
        } else {
            // Looks up the cache with the same size keys as loadCover, using 0 while the cell is
            // unmeasured.
            Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(bookHolder.coverPath, coverWidth == -1 ? 0 : coverWidth, coverHeight == -1 ? 0 : coverHeight);
            if (!BitmapUtil.isRecycled(bitmap)) {
                setCoverBitmap(pos, bitmap, false);
            } else {
                loadCover(bookHolder, pos);
            }
        }
    }

    /**
     * An id without a drawer, or outside the known slots, stores nothing, but startCoverAnim and
     * the redraw still run. showAnim chooses the progress animation over immediate full progress.
     */
    public void setCoverBitmap(int pos, Bitmap bitmap, boolean showAnim) {
        switch (pos) {
        case INDEX_FIRST:
            if (firstCover != null) {
                firstCover.setCoverBitmap(bitmap);
            }
            break;
        case INDEX_SECOND:
            if (secondCover != null) {
                secondCover.setCoverBitmap(bitmap);
            }
            break;
        case INDEX_THIRD:
            if (thirdCover != null) {
                thirdCover.setCoverBitmap(bitmap);
            }
            break;
        case INDEX_FOURTH:
            if (fourthCover != null) {
                fourthCover.setCoverBitmap(bitmap);
            }
            break;
        // 主封面
        case COVER_ID_MAIN:
            if (mainCover != null) {
                mainCover.setCoverBitmap(bitmap);
            }
            break;
        }

        startCoverAnim(pos, showAnim);
        invalidateView();
    }

    /**
     * Finds the first book whose path equals bookCoverPhotoPath, stores the new coverPath and, if
     * its drawer exists, loads the bitmap at cover size. Returns true on any path match, even
     * without a drawer, and false for an empty path or no match.
     */
    public boolean updateCover(String bookCoverPhotoPath, String bookCoverPath) {
        if (StringUtil.isEmpty(bookCoverPhotoPath)) {
            return false;
        }

        BookCoverDrawer drawer;

        int bookCounts = getBookCount();

        for (int i = 0; i < bookCounts; i++) {

            BookHolder bookHolder = getBook(i);

            LOG.I("LOF", "holder.mBookPath:" + bookHolder.bookPath + " bookPath:" + bookCoverPhotoPath);
            // A single-book cell draws its book in mainCover, so with one book index 0 maps to
            // COVER_ID_MAIN; otherwise the list index is the slot id.
            int cover = (bookCounts == 1 ? COVER_ID_MAIN : i);

            if (bookHolder.bookPath.equals(bookCoverPhotoPath)) {
                bookHolder.coverPath = bookCoverPath;

                drawer = getCover(cover);

                if (null != drawer) {
                    drawer.setCoverBitmap(VolleyLoader.getInstance().get(bookCoverPath, coverWidth, coverHeight));

                    invalidateView();
                }

                return true;
            }
        }

        return false;
    }

}
