/*
 * Implements the draw callback that the layout core calls while it renders a page, painting
 * selection fills and handles, search keyword backgrounds, underlines for saved highlights,
 * idea-count badges, image borders, gallery counters and the bookmark ribbon. The paints are
 * static, so each constructed instance replaces the paints that every instance draws with. When
 * the shared light percent is positive, colors are rebuilt through HSL with that value as
 * lightness. Selection geometry arrives through setPoints and visibility changes through the show,
 * hide and refresh callbacks, each posting a message to the Handler, which must be non-null until
 * recycle clears it. setCore and setIdeaManager must be called before pages are drawn, because the
 * bookmark, underline and trigger paths dereference them without null checks.
 */
package com.torbedor.iReader.JNI.runtime;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Picture;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.JNI.highlight.ICoreDrawCallback;
import com.torbedor.iReader.JNI.highlight.MarkLineInfo;
import com.torbedor.iReader.JNI.highlight.MarkRenderDrawParam;
import com.torbedor.iReader.JNI.reflect.JNIPaintInfobar;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.idea.IdeaDataManager;
import com.torbedor.iReader.idea.bean.Idea;
import com.torbedor.iReader.read.Book.BookMark;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Core.Class.TwoPointF;
import com.torbedor.iReader.read.ui.InsertAdListener;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

public class HighLighter implements ICoreDrawCallback
{
    
    public static final String TAG = "HighLighter";
    
    public static final int BOUND_CAN_PINCH_IMG = 3;
    
    /**
     * Line-state bit flags 1, 2 and 4 can be combined; drawActionTrigger tests bit 4, the same
     * value as MARK_LINE_END, directly on param.lineState.
     */
    public static final int MARK_LINE_START = 1;
    
    public static final int MARK_LINE_MIDDLE = 2;
    
    public static final int MARK_LINE_END = 4;
    
    public static final int MARK_TYPE_SELECT = -1;
    
    // 划线选择区
    public static final int HIGHLIGHT_COLOR = 0x552E4F51;
    /** 选中时，绘制的线条和圆点的颜色 */
    public static int mSelectColor;
    
    /** 划线宽度 */
    public static final int HIGHLIGHT_MARKLINE_WIDTH = 1;
    
    /**
     * Starting color of the underline paint; drawAfterRend replaces it with each found highlight's
     * own color, and that color stays on the paint afterwards.
     */
    public static final int HIGHLIGHT_MARKLINE_COLOR = 0xFFFF7800;
    
    /** 搜索结果高亮色值 */
    public static final int SEARCH_KEYWORDS_COLOR = 0xffffa200;
    
    /** 搜索结果高亮圆角半径 */
    public static final int SEARCH_KEYWORDS_ROUND = 3;
    
    /**
     * 绿色
     */
    public static final int LINE_COLOR_GREEN = 0xFF56BB36;
    
    /**
     * 蓝色
     */
    public static final int LINE_COLOR_BLUE = 0xFF42A9F1;
    /**
     * 橙色
     */
    public static final int LINE_COLOR_ORANGE = 0xFFFF7200;
    
    /**
     * 紫色
     */
    public static final int LINE_COLOR_PURPLE = 0xFFA45FDF;
    
    /** 半径 */
    public static final int RADIUS = 4;
    
    /**
     * Radius in pixels of the selection handle circles, converted from RADIUS dp in the
     * constructor.
     */
    public float mRadius;
    /** 画高亮区画笔 */
    public static Paint mPaintHighlight;
    
    public static Paint mPaintSearchKeyWords;
    // 划线画笔
    public static Paint mPaintHighlightRemark;
    
    public static Paint mPaintHighlightSelect;
    
    public static Paint mPaintHighlightDashSelect;
    
    /**
     * These pixel sizes are computed once per instance from the application context and lay out
     * the gallery counter and the badge padding.
     */
    public int dip2 = Util.dipToPixel(APP.getAppContext(), 2);
    
    public int dip50 = Util.dipToPixel(APP.getAppContext(), 50);
    
    public int dip30 = Util.dipToPixel(APP.getAppContext(), 30);
    
    public int dip20 = Util.dipToPixel(APP.getAppContext(), 20);
    
    public int dip10 = Util.dipToPixel(APP.getAppContext(), 10);
    
    public int sp12 = Util.sp2px(APP.getAppContext(), 12);
    
    public Path mHighlightDashpath;
    
    /**
     * Shared by all instances and mirrored into JNIPaintInfobar by setColorLightPercent; 0 leaves
     * colors unchanged, and a positive value becomes the HSL lightness of recolored paints.
     */
    public static float mColorLightPercent = 0.0f;
    
    /**
     * In line mode the selection is an underline with round handles on the line bottom; in rect
     * mode it is a filled rectangle with a stem and circle at each end.
     */
    public static enum SelectMode
    {
        line,
        rect
    }
    
    public LayoutCore mCore;
    
    public SelectMode mSelectMode = SelectMode.line;
    // 根据绘制的标志位绘制小手
    public int mShowFlag;
    
    /**
     * Receives selection and visibility messages; setPoints, showHighLightView, hideHighLightView,
     * requestRefreshView and setDrawVisibility all call it, so it must be set until recycle runs.
     */
    public Handler mHandler;
    
    public PointF mTouchPointF;
    
    /**
     * One tenth of the display width, for example 108 on a 1080-pixel-wide display; it sizes both
     * turn-page hit areas.
     */
    public int mTurnPageAreaWidth;
    
    public RectF mTurnPageAreaPrev; // 上一页区域矩形
    
    public RectF mTurnPageAreaNext; // 下一页区域矩形
    
    /**
     * Stays null until setHighlightTurnPagePoints runs; both turn-page drawing methods draw
     * nothing while it is null.
     */
    public TwoPointF mTurnPagePoints; // 两个点（上一页和下一页区域所在屏幕的坐标）
    
    public int mRoundSearchKeyWords; // 搜索结果圆角半径
    
    public static boolean mIsNightMode;
    
    public Bitmap mBookMarkBitmap;
    
    public Bitmap mBookMarkBitmapNight;
    
    // 书签列表
    public List<BookMark> mBookMarks = new ArrayList<BookMark>();
    
    /**
     * Set by setPoints; drawHand and drawHandVertical read its rects without a null check, so
     * setPoints must run before either is called.
     */
    public MarkLineInfo mLineInfo;
    
    /**
     * The same instance is reused and posted as msg.obj on every setPoints call, so a receiver
     * holding it sees later updates.
     */
    public TwoPointF mTwoPointF;
    
    public Picture mPicture;
    
    public RectF mTurnPageAreaAnim;
    
    public boolean mBookMarkAniming;
    
    /**
     * Used to keep idea badges inside the content area and to right-align the bookmark bitmap; a
     * value of 0 or less makes the bookmark fall back to the display width.
     */
    public int mCurrentWidth; // 当前屏幕宽度(内容占用部分)
    public int mCurrentHeight; // 当前屏幕高度(内容占用部分)
    
    /**
     * Taken from MarkLineInfo in setPoints and chooses drawHandVertical for the handles, while
     * mIsVertical, set through setIsVertical, chooses which dimension clamps the idea badges.
     */
    public boolean mIsVerticalLayout;
    
    public boolean mIsVertical;
    
    public InsertAdListener mInsertAdListener;
    public Paint mNightPaint;
    
    public static Paint mIdeaCountPaint;
    public ShapeDrawable mIdeaCountBgDrawable;
    public RectF mIdeaCountBgRectF;
    public RectF mIdeaCountTxtRectF;
    
    public String mIdeaCountStr;
    
    public IdeaDataManager mIdeaDataManager;
    
    /**
     * Color of the highlight most recently looked up; drawIdeaIcon turns any value outside the
     * four LINE_COLOR constants into orange before using it.
     */
    public int mActionColor;
    /**
     * Side length of the square idea-count badge, centred on the end of the marked text.
     */
    public int triggerLength = Util.dipToPixel(APP.getAppContext(), 15);
    
    /**
     * With lightPercent of 0 or less the color is returned as is; otherwise it is split into three
     * HSL components, the first two are kept and the third is replaced by the static
     * mColorLightPercent, not by the argument, which only acts as the on/off test.
     */
    public static int changeColorByLight(int color, float lightPercent)
    {
        if (lightPercent > 0)
        {
            float[] hsl = new float[3];
            Util.rgb2hsl(color, hsl);
            color = Util.hsl2rgb(hsl[0], hsl[1], mColorLightPercent);
        }
        return color;
    }
    
    /**
     * Derives the new color from the paint's current color, so the result depends on whatever
     * color was set last; a null paint is ignored.
     */
    public static void setPaintColorByLight(Paint paint, float lightPercent)
    {
        if (paint == null)
        {
            return;
        }
        setPaintColorByLight(paint, paint.getColor(), lightPercent);
    }
    
    public static void setPaintColorByLight(Paint paint, int color,
            float lightPercent)
    {
        if (paint == null)
        {
            return;
        }
        paint.setColor(changeColorByLight(color, lightPercent));
    }
    
    /**
     * Unlike the paint helpers, the drawable is not checked for null; with lightPercent of 0 or
     * less the raw color is set.
     */
    public static void setDrawableColorByLight(GradientDrawable drawable, int color, float lightPercent)
    {
        if (lightPercent > 0)
        {
            drawable.setColor(changeColorByLight(color, lightPercent));
        }
        else
        {
            drawable.setColor(color);
        }
    }
    
    /**
     * The parameter shadows the static field, so the class name is needed to store it; a positive
     * value recolors both selection paints from their current colors, and any other value restores
     * mSelectColor, skipping paints that have not been created yet.
     */
    public static void setColorLightPercent(float mColorLightPercent)
    {
        HighLighter.mColorLightPercent = mColorLightPercent;
        JNIPaintInfobar.mColorLightPercent = mColorLightPercent;
        if (mColorLightPercent > 0)
        {
            setPaintColorByLight(mPaintHighlightSelect, mColorLightPercent);
            setPaintColorByLight(mPaintHighlightDashSelect, mColorLightPercent);
        }
        else if (mPaintHighlightSelect != null)
        {
            mPaintHighlightSelect.setColor(mSelectColor);
            if (mPaintHighlightDashSelect != null)
            {
                mPaintHighlightDashSelect.setColor(mSelectColor);
            }
        }
    }
    
    /**
     * Rebuilds every static paint, reads the saved "HighlightColor" preference with orange as the
     * default, takes night mode from the read config and loads both bookmark bitmaps through
     * VolleyLoader.
     */
    public HighLighter(Handler handler)
    {
        int dipToPixel = Util.dipToPixel2(APP.getAppContext(), HIGHLIGHT_MARKLINE_WIDTH);
        mRadius = Util.dipToPixel2(APP.getAppContext(), RADIUS);
        mPaintHighlight = new Paint();
        // 设置矩形填充背景色
        mPaintHighlight.setColor(HIGHLIGHT_COLOR);
        
        mPaintSearchKeyWords = new Paint();
        mPaintSearchKeyWords.setColor(SEARCH_KEYWORDS_COLOR);
        
        mPaintHighlightRemark = new Paint();
        mPaintHighlightRemark.setColor(HIGHLIGHT_MARKLINE_COLOR);
        mPaintHighlightRemark.setStrokeWidth(dipToPixel);
        int dashPix = Util.dipToPixel(APP.getAppContext(), 5);
        // Equal dash and gap lengths of 5 dp with a phase of 1 give the dashed stroke used for the
        // dashed selection paint.
        PathEffect effect = new DashPathEffect(
                new float[]{ dashPix, dashPix }, 1);
        
        mPaintHighlightSelect = new Paint();
        mPaintHighlightSelect.setStrokeWidth(dipToPixel);
        
        mPaintHighlightDashSelect = new Paint();
        mPaintHighlightDashSelect.setStrokeWidth(dipToPixel); // 设置线宽
        mPaintHighlightDashSelect.setStyle(Paint.Style.STROKE);
        mPaintHighlightDashSelect.setPathEffect(effect);
        
        mHighlightDashpath = new Path();
        
        // Must follow the creation of both selection paints, because setSelectColor writes its
        // color into them.
        setSelectColor(SPHelper.getInstance().getInt("HighlightColor",
                LINE_COLOR_ORANGE));
        
        mTurnPageAreaWidth = DeviceInfor.DisplayWidth() / 10;
        
        mRoundSearchKeyWords = Util.dipToPixel2(APP.getAppContext(),
                SEARCH_KEYWORDS_ROUND);
        
        mIdeaCountBgDrawable = new ShapeDrawable(new OvalShape());
        mIdeaCountBgRectF = new RectF();
        mIdeaCountTxtRectF = new RectF();
        mIdeaCountPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mIdeaCountPaint.setTextSize(Util.sp2px(APP.getAppContext(), 8));
        mIdeaCountPaint.setColor(0x99FFFFFF);
        mIdeaCountPaint.setTextAlign(Align.CENTER);
        
        setNightMode(ConfigMgr.getInstance().getReadConfig().isNightMode());
        
        mHandler = handler;
        mTwoPointF = new TwoPointF();
        mPicture = new Picture();
        mTouchPointF = new PointF();
        mTurnPageAreaAnim = new RectF();
        mIsVerticalLayout = false;
        this.mIsVertical = false;
        mNightPaint = new Paint();
        // Overlay for the border in night mode: black at round(255 * 0.6) = 153 alpha.
        mNightPaint.setColor(Color.argb(Math.round(255 * 0.6f), 0, 0, 0));
        mBookMarkBitmap = VolleyLoader
                .getInstance()
                .get(APP.getAppContext(),
                        R.drawable.bookmark2);
        mBookMarkBitmapNight = VolleyLoader
                .getInstance()
                .get(APP.getAppContext(),
                        R.drawable.bookmark2_night);
        
    }
    
    public boolean getBookMarkAniming()
    {
        return mBookMarkAniming;
    }
    
    public List<BookMark> getBookMarks()
    {
        return mBookMarks;
    }
    
    public void setBookMarks(List<BookMark> bookMarks)
    {
        this.mBookMarks = bookMarks;
    }
    
    public void setBookMarkAniming(boolean animing)
    {
        mBookMarkAniming = animing;
    }
    
    /** 判断当前页是否存在书签 **/
    public boolean currPageIsHasBookMark()
    {
        
        // A null list counts as no bookmark; otherwise the first bookmark whose position the core
        // places on the current page returns true, which needs mCore to be set.
        if (mBookMarks == null)
        {
            return false;
        }
        for (BookMark mark : mBookMarks)
        {
            if (mCore.isPositionInCurPage(mark.mPositon))
            {
                return true;
            }
        }
        return false;
    }
    
    public void setCore(LayoutCore core)
    {
        mCore = core;
    }
    
    public void setCurrentWidth(int width, int height)
    {
        mCurrentWidth = width;
        mCurrentHeight = height;
    }
    
    /**
     * [绘制语义：绘制在文本底下] 绘制选择高亮和搜索关键字高亮
     */
    @Override
    public void drawBeforeRend(Canvas canvas, MarkRenderDrawParam param)
    {
        // Only markType -2 (rounded search background) and 2 (flat selection fill) draw anything
        // here; -3, 1 and every other type fall through to the default and draw nothing.
        switch (param.markType)
        {
            case -2:
                // 绘制搜索关键字高亮，使用圆角矩形
            {
                RectF rectF = new RectF(param.markRect);
                canvas.drawRoundRect(rectF, mRoundSearchKeyWords,
                        mRoundSearchKeyWords, mPaintSearchKeyWords);
            }
            break;
            case 2:
                // 绘制选择部分的高亮
                {
                    canvas.drawRect(param.markRect, mPaintHighlight);
                }
                break;
                
            case -3:
            case 1:
            default:
                break;
        }
    }
    
    /**
     * Scales only the alpha channel, so 0xffffffff with 0.6 gives alpha (int) 153, that is
     * 0x99FFFFFF, and with 0.2 gives 0x33FFFFFF.
     */
    private int getPercentColor(int color, float percent)
    {
        return Color.argb((int) (Color.alpha(color) * percent),
                Color.red(color), Color.green(color), Color.blue(color));
    }
    
    /**
     * 绘制划线
     */
    @Override
    public void drawAfterRend(Canvas canvas, MarkRenderDrawParam param)
    {
        // For types 0 and 1 the highlight is fetched by markId to take its color, then the
        // underline is drawn along the bottom of the line box, spanning the marked text
        // horizontally; if no highlight is found, the paint keeps the color from the previous
        // call.
        switch (param.markType)
        {
            case 0:
            case 1:
            {
                BookHighLight bookHighLight = mIdeaDataManager
                        .getHighLight(param.markId);
                if (bookHighLight != null)
                {
                    mActionColor = bookHighLight.color;
                    setPaintColorByLight(mPaintHighlightRemark, bookHighLight.color, mColorLightPercent);
                }
                
                canvas.drawLine(param.markRect.left, param.lineRect.bottom,
                        param.markRect.right, param.lineRect.bottom,
                        mPaintHighlightRemark);
            }
                break;
            default:
                break;
        }
    }
    
    private void drawIdeaIcon(Canvas canvas, int markType, long markId,
            int index, int parIndex, int parOffset, RectF rect, int count)
    {
        // Values outside the four palette colors are replaced by orange before the badge
        // background uses them.
        switch (mActionColor)
        {
            case LINE_COLOR_GREEN:
            case LINE_COLOR_BLUE:
            case LINE_COLOR_PURPLE:
            case LINE_COLOR_ORANGE:
                break;
            default:
                mActionColor = LINE_COLOR_ORANGE;
                break;
        }
        // A count of zero or less draws nothing, so the color coercion above is the only effect.
        if (count > 0)
        {
            LOG.I(TAG, "drawActionTrigger count:" + count
                    + " markType:" + markType + " mIsNightMode:" + mIsNightMode
                    + " mActionColor:" + mActionColor
                    + " LINE_COLOR_ORANGE:" + LINE_COLOR_ORANGE
                    + " mIsVertical:" + mIsVertical
                    + " mIsVerticalLayout:" + mIsVerticalLayout);
           float bgAlpha = 0.2f;
            float txtAlpha = 0.6f;
            // Type 1 fills the badge with the highlight color and uses white text at 60% alpha, or
            // 40% when a light percent is active; type -3 uses a 20% black background, or 20%
            // white when a light percent is active, with text in the opposite tone; any other type
            // keeps the colors left by the previous call.
            if (markType == 1)
            {
                mIdeaCountBgDrawable.getPaint().setColor(changeColorByLight(mActionColor, mColorLightPercent));
                mIdeaCountPaint.setColor(getPercentColor(0xffffffff, mColorLightPercent==0?txtAlpha:0.4f));
            }
            else if (markType == -3)
            {
                mIdeaCountBgDrawable.getPaint().setColor(mColorLightPercent == 0 ? getPercentColor(0xff000000, bgAlpha): getPercentColor(0xffffffff, bgAlpha));
                mIdeaCountPaint.setColor(mColorLightPercent == 0 ? getPercentColor(0xffffffff, txtAlpha) : getPercentColor(0xff000000, 0.4f));
            }
            // If the badge straddles the edge within the dip2 margin, it is shifted left so its
            // right side sits dip2 inside; for example with width 1080, dip2 4 and rect
            // 1070..1100, left becomes 1080-30-4 = 1046 and right 1076, with the width read before
            // left is changed.
            if (!mIsVertical)
            {
                if ((int) rect.left < mCurrentWidth
                        && (int) rect.right > mCurrentWidth - dip2)
                {
                    rect.left = (mCurrentWidth - rect.width() - dip2);
                    rect.right = (mCurrentWidth - dip2);
                }
            }
            else
            {
                // In vertical mode the same horizontal coordinates are clamped against
                // mCurrentHeight instead of the width.
                if ((int) rect.left < mCurrentHeight
                        && (int) rect.right > mCurrentHeight - dip2)
                {
                    rect.left = (mCurrentHeight - rect.width() - dip2);
                    rect.right = (mCurrentHeight - dip2);
                }
            }
            mIdeaCountBgRectF.set(rect.left, rect.top, rect.right, rect.bottom);
            // Half the badge height after removing dip2 padding top and bottom; with height 30 and
            // dip2 4 it is (30-8)/2 = 11, which serves both as corner radius and as the sideways
            // widening of the pill.
            float txtHeight = (rect.bottom - rect.top - dip2 * 2) / 2.0f;
            mIdeaCountTxtRectF.set(rect.left - txtHeight / 2.0f, rect.top
                    + dip2,
                    rect.right + txtHeight / 2.0f, rect.bottom - dip2);
            canvas.drawRoundRect(mIdeaCountTxtRectF, txtHeight, txtHeight,
                    mIdeaCountBgDrawable.getPaint());
            // 文字一直水平居中
            float baseLine = (mIdeaCountBgRectF.bottom + mIdeaCountBgRectF.top
                    - mIdeaCountPaint.getFontMetricsInt().bottom
                    - mIdeaCountPaint.getFontMetricsInt().top - txtHeight) / 2.0f;
            // Counts above 99 are capped to the three-character label so the text fits the small
            // badge.
            if (count > 99)
            {
                mIdeaCountStr = "99+";
            }
            else
            {
                mIdeaCountStr = String.valueOf(count);
            }
            canvas.drawText(mIdeaCountStr, mIdeaCountBgRectF.centerX(),
                    baseLine + dip2, mIdeaCountPaint);
        }
    }
    
    /**
     * 绘制选择框小手的表示
     * 
     * @param canvas
     */
    public void drawHand(Canvas canvas)
    {
        // A vertical selection uses rotated handle positions, so the horizontal logic below must
        // not run for it.
        if (mIsVerticalLayout)
        {
            drawHandVertical(canvas);
            return;
        }
        // Each end handle is drawn only when its bit is set in the flags that setPoints stored.
        boolean isBegin = (mShowFlag & SHOW_FLAG_BEGIN) == SHOW_FLAG_BEGIN;
        boolean isEnd = (mShowFlag & SHOW_FLAG_END) == SHOW_FLAG_END;
        
        // Rect mode draws a circle just above the top-left corner of the first mark rect with a
        // stem down its left edge, and a circle just below the bottom-right corner of the last
        // rect with a stem up its right edge.
        if (mSelectMode == SelectMode.rect)
        {
            if (isBegin)
            {
                canvas.drawCircle(mLineInfo.topMarkRect.left,
                        mLineInfo.topMarkRect.top - mRadius, mRadius,
                        mPaintHighlightSelect);
                canvas.drawLine(mLineInfo.topMarkRect.left,
                        mLineInfo.topMarkRect.top, mLineInfo.topMarkRect.left,
                        mLineInfo.topMarkRect.bottom, mPaintHighlightSelect);
            }
            if (isEnd)
            {
                canvas.drawCircle(mLineInfo.bottomMarkRect.right,
                        mLineInfo.bottomMarkRect.bottom + mRadius,
                        mRadius, mPaintHighlightSelect);
                canvas.drawLine(mLineInfo.bottomMarkRect.right,
                        mLineInfo.bottomMarkRect.bottom,
                        mLineInfo.bottomMarkRect.right,
                        mLineInfo.bottomMarkRect.top, mPaintHighlightSelect);
            }
        }
        else
        {
            // Line mode draws only circles, placed on the bottom of the first and last line boxes
            // at the start and end of the marked text.
            if (isBegin)
            {
                canvas.drawCircle(mLineInfo.topMarkRect.left,
                        mLineInfo.topLineRect.bottom, mRadius,
                        mPaintHighlightSelect);
            }
            if (isEnd)
            {
                canvas.drawCircle(mLineInfo.bottomMarkRect.right,
                        mLineInfo.bottomLineRect.bottom, mRadius,
                        mPaintHighlightSelect);
            }
        }
    }
    
    /**
     * Mirrors drawHand for vertical text: rect mode puts the begin circle right of the first
     * rect's top-right corner with a horizontal stem along its top, and the end circle left of the
     * last rect's bottom-left corner with a stem along its bottom.
     */
    public void drawHandVertical(Canvas canvas)
    {
        boolean isBegin = (mShowFlag & SHOW_FLAG_BEGIN) == SHOW_FLAG_BEGIN;
        boolean isEnd = (mShowFlag & SHOW_FLAG_END) == SHOW_FLAG_END;
        
        if (mSelectMode == SelectMode.rect)
        {
            if (isBegin)
            {
                canvas.drawCircle(mLineInfo.topMarkRect.right + mRadius,
                        mLineInfo.topMarkRect.top, mRadius,
                        mPaintHighlightSelect);
                canvas.drawLine(mLineInfo.topMarkRect.right,
                        mLineInfo.topMarkRect.top, mLineInfo.topMarkRect.left,
                        mLineInfo.topMarkRect.top, mPaintHighlightSelect);
            }
            if (isEnd)
            {
                canvas.drawCircle(mLineInfo.bottomMarkRect.left - mRadius,
                        mLineInfo.bottomMarkRect.bottom,
                        mRadius, mPaintHighlightSelect);
                canvas.drawLine(mLineInfo.bottomMarkRect.left,
                        mLineInfo.bottomMarkRect.bottom,
                        mLineInfo.bottomMarkRect.right,
                        mLineInfo.bottomMarkRect.bottom, mPaintHighlightSelect);
            }
        }
        else
        {
            // Line mode places the circles at the left of the line boxes, at the top of the first
            // mark and the bottom of the last.
            if (isBegin)
            {
                canvas.drawCircle(mLineInfo.topLineRect.left,
                        mLineInfo.topMarkRect.top, mRadius,
                        mPaintHighlightSelect);
            }
            if (isEnd)
            {
                canvas.drawCircle(mLineInfo.bottomLineRect.left,
                        mLineInfo.bottomMarkRect.bottom, mRadius,
                        mPaintHighlightSelect);
            }
        }
    }
    
    /**
     * [绘制语义：绘制在文本上面] 绘制图片热区边框，或把区域交给插入广告监听
     */
    @Override
    public void drawActiveImageEffect(Canvas canvas, RectF rect)
    {
        // Nothing is drawn or reported when either argument is null.
        if (canvas == null || rect == null)
        {
            return;
        }
        
        if (mInsertAdListener != null)
        {
            // Mapping the origin through the canvas matrix yields its translation; the rect is
            // moved by that offset while its width and height stay unscaled, so the listener gets
            // the area in canvas-transformed coordinates, and the caller's rect is changed in
            // place.
            float[] values = new float[] { 0, 0 };
            canvas.getMatrix().mapPoints(values);
            float width = rect.width();
            float height = rect.height();
            rect.left += values[0];
            rect.top += values[1];
            rect.right = rect.left + width;
            rect.bottom = rect.top + height;
            mInsertAdListener.onInsertAdArea(rect);
        }
        else
        {
            drawBorder(canvas, rect);
        }
    }
    
    /**
     * [绘制语义：绘制在文本上面] 绘制图集的页码指示
     * @param rect 图片区域
     * @param curPos 当前图片序号
     * @param totalNum 图片总数
     */
    @Override
    public void drawGalleryImageEffect(Canvas canvas, RectF rect, int curPos, int totalNum)
    {
        // The shared textPaint is recolored on every call, first translucent black for the
        // background pill and then white for the text.
        textPaint.setAntiAlias(true);
        textPaint.setColor(0x55000000);
        // The pill is 40 dp wide and 20 dp high, inset 10 dp from the image's bottom-left corner,
        // so its centre is 30 dp right of the left edge and 20 dp above the bottom.
        RectF rect1 = new RectF(rect.left + dip10, rect.bottom - dip30,
                rect.left + dip50, rect.bottom - dip10);
        canvas.drawRoundRect(rect1, dip10, dip10, textPaint);
        textPaint.setColor(0xffffffff);
        textPaint.setTextSize(sp12);
        
        // curPos is zero-based, so the first of five images reads "1 / 5".
        String text = (curPos + 1) + " / " + totalNum;
        float[] widths = new float[text.length()];
        textPaint.getTextWidths(text, widths);
        // 计算文字宽度
        float width = 0;
        // Summing per-character advances gives the width used to centre the text horizontally.
        for (float f : widths)
        {
            width += f;
        }
        
        // 计算文字高度
        float textHeight = Math.abs(textPaint.ascent()) + textPaint.descent();
        // The x is the pill centre minus half the text width; the baseline is the pill centre
        // minus half the text height plus the ascent magnitude, which centres the glyphs
        // vertically.
        canvas.drawText(text,
                (rect.left + dip30 - width / 2),
                rect.bottom - dip20 - textHeight / 2 + Math.abs(textPaint.ascent()),
                textPaint);
    }
    
    /**
     * Declared after its first use in the source, but field initializers run before the
     * constructor body, so it exists before any draw call.
     */
    public TextPaint textPaint = new TextPaint();
    
    /**
     * [绘制语义：绘制在文本上面] 在段落末行绘制划线的想法数量图标
     */
    @Override
    public RectF drawActionTrigger(Canvas canvas, MarkRenderDrawParam param)
    {
        // Draws only on a line that has bit 4 set in lineState, only for markType 1 and only when
        // the highlight exists and has a positive idea count; every other case returns null.
        if ((param.lineState & 4) == 0)
        {
            return null;
        }
        if (param.markType != 1)
        {
            return null;
        }
        BookHighLight bookHighLight = mIdeaDataManager
                .getHighLight(param.markId);
        if (bookHighLight == null)
        {
            return null;
        }
        mActionColor = bookHighLight.color;
        // The idea manager is queried with chapterIndex + 1, the same one-based chapter stored by
        // correctMarkParargaphAttrBeforeDrawPage.
        int count = mIdeaDataManager.getIdeaCount(param.chapterIndex + 1,
                param.paragraphID, bookHighLight);
        if (count <= 0)
        {
            return null;
        }
        // The badge square is centred on the right end of the marked text at the line bottom; with
        // triggerLength 30 it spans 15 pixels either way, and that rect is returned once drawn.
        RectF parBottomRight = new RectF(param.markRect.right- (triggerLength / 2),
                param.lineRect.bottom - (triggerLength / 2),
                param.markRect.right + (triggerLength / 2),
                param.lineRect.bottom + (triggerLength / 2));
        drawIdeaIcon(canvas, param.markType, param.markId,
                param.chapterIndex,
                param.paragraphID, param.paragraphSrcOffset, parBottomRight,
                count);
        return parBottomRight;
    }
    
    /**
     * [绘制语义：绘制在文本上面] 绘制段落的想法数量图标
     */
    @Override
    public RectF drawParagraphTrigger(Canvas canvas, MarkRenderDrawParam param)
    {
        // Only type -3 can be suppressed by the paragraph's hidden setting; other types skip that
        // check and draw whenever a count exists.
        if (param.markType == -3
                && mIdeaDataManager.isParagraphTriggerHidden(param.chapterIndex + 1,
                        param.paragraphID))
        {
            return null;
        }
        // A null highlight asks for the paragraph's idea count rather than one highlight's.
        int count = mIdeaDataManager.getIdeaCount(param.chapterIndex + 1,
                param.paragraphID, null);
        if (count <= 0)
        {
            return null;
        }
        RectF parBottomRight = new RectF(param.markRect.right - (triggerLength / 2),
                param.lineRect.bottom - (triggerLength / 2),
                param.markRect.right + (triggerLength / 2),
                param.lineRect.bottom + (triggerLength / 2));
        drawIdeaIcon(canvas, param.markType, param.markId,
                param.chapterIndex,
                param.paragraphID, param.paragraphSrcOffset, parBottomRight,
                count);
        return parBottomRight;
    }
    
    public void setIdeaManager(IdeaDataManager dataManager)
    {
        mIdeaDataManager = dataManager;
    }
    
    public void drawPicture(Canvas canvas)
    {
        if (mPicture == null)
        {
            return;
        }
        // Save and restore keep any state the recorded picture changes from leaking into later
        // drawing on this canvas.
        canvas.save();
        mPicture.draw(canvas);
        canvas.restore();
    }
    
    /**
     * [绘制语义：绘制在文本上面] 绘制当前选择区域
     */
    @Override
    public void drawSelectRend(Canvas canvas, RectF markRect,
            RectF lineBounder, int markType)
    {
        // markType is not consulted; the current select mode alone decides between a filled rect
        // and an underline at the bottom of lineBounder.
        if (mSelectMode == null)
        {
            return;
        }
        switch (mSelectMode)
        {
            case rect:
            {
                // 画选择的矩形
                canvas.drawRect(markRect, mPaintHighlight);
            }
                break;
            
            case line:
            {
                // 画选择时候的线
                canvas.drawLine(markRect.left, lineBounder.bottom,
                        markRect.right, lineBounder.bottom,
                        mPaintHighlightSelect);
                
            }
                break;
        }
    }
    
    @SuppressLint("UseSparseArrays")
    public HashMap<Integer, TreeSet<Integer>> chapters = new HashMap<Integer, TreeSet<Integer>>();
    
    /**
     * Walks every chapter key and builds, for each, a comma-separated string of its sorted values;
     * the values must be Integer or the casts throw.
     */
    public void print()
    {
        Iterator it = chapters.keySet().iterator();
        while (it.hasNext())
        {
            StringBuffer buffer = new StringBuffer();
            int key = (Integer) it.next();
            TreeSet vals = chapters.get(key);
            Iterator iterator = vals.iterator();
            while (iterator.hasNext())
            {
                int val = (Integer) iterator.next();
                buffer.append(String.valueOf(val));
                buffer.append(",");
            }
        }
    }
    
    public SelectMode getSelectMode()
    {
        return mSelectMode;
    }
    
    public void setSelectMode(SelectMode selectMode)
    {
        mSelectMode = selectMode;
    }
    
    public PointF getTouchPointF()
    {
        return mTouchPointF;
    }
    
    public RectF getTurnPageAreaNext()
    {
        return mTurnPageAreaNext;
    }
    
    public RectF getTurnPageAreaPrev()
    {
        return mTurnPageAreaPrev;
    }
    
    @Override
    public void setHighlightTurnPagePoints(float point1x, float point1y,
            float point2x, float point2y)
    {
        // A new TwoPointF is created on each call, so the turn-page drawing methods switch from
        // no-op to drawing after the first call.
        mTurnPagePoints = new TwoPointF();
        mTurnPagePoints.mPoint1.x = point1x;
        mTurnPagePoints.mPoint1.y = point1y;
        mTurnPagePoints.mPoint2.x = point2x;
        mTurnPagePoints.mPoint2.y = point2y;
        if (!ConfigMgr.getInstance().getReadConfig().mIsVLayout)
        { // 左右翻页
            // Left-right paging: the previous area runs from the origin to point1 plus half the
            // area width, and the next area from point2 minus half to point2 plus twice the width;
            // with width 108 and point1 (200,300) the previous rect is (0,0,254,354).
            mTurnPageAreaPrev = new RectF(0, 0, point1x + mTurnPageAreaWidth
                    / 2, point1y + mTurnPageAreaWidth / 2);
            mTurnPageAreaNext = new RectF(point2x - mTurnPageAreaWidth / 2,
                    point2y - mTurnPageAreaWidth / 2, point2x
                            + mTurnPageAreaWidth * 2, point2y
                            + mTurnPageAreaWidth * 2);
        }
        else
        { // 上下翻页
            // Up-down paging uses a strip half the area width wide ending at point1, and one
            // starting at point2 and extending down by twice the width.
            mTurnPageAreaPrev = new RectF(point1x - mTurnPageAreaWidth / 2, 0,
                    point1x,
                    point1y + mTurnPageAreaWidth / 2);
            mTurnPageAreaNext = new RectF(point2x, point2y - mTurnPageAreaWidth
                    / 2, point2x + mTurnPageAreaWidth / 2, point2y
                    + mTurnPageAreaWidth * 2);
        }
    }
    
    /**
     * The chosen area is copied and its width scaled from the left edge, so scale 0.5 fills the
     * left half; the area rects are read before the null check, so setHighlightTurnPagePoints must
     * have run first.
     */
    public void drawTurnPageAreaAnim(Canvas canvas, boolean isPrevPage,
            float scale)
    {
        Paint paint = new Paint();
        int color = 0x1100FFFF;
        paint.setColor(color);
        if (isPrevPage)
        {
            
            mTurnPageAreaAnim.left = mTurnPageAreaPrev.left;
            mTurnPageAreaAnim.top = mTurnPageAreaPrev.top;
            mTurnPageAreaAnim.right = mTurnPageAreaPrev.left
                    + (mTurnPageAreaPrev.right - mTurnPageAreaPrev.left)
                    * scale;
            mTurnPageAreaAnim.bottom = mTurnPageAreaPrev.bottom;
        }
        else
        {
            mTurnPageAreaAnim.left = mTurnPageAreaNext.left;
            mTurnPageAreaAnim.top = mTurnPageAreaNext.top;
            
            mTurnPageAreaAnim.right = mTurnPageAreaNext.left
                    + (mTurnPageAreaNext.right - mTurnPageAreaNext.left)
                    * scale;
            mTurnPageAreaAnim.bottom = mTurnPageAreaNext.bottom;
        }
        if (mTurnPagePoints != null)
        {
            canvas.save();
            canvas.drawRect(mTurnPageAreaAnim, paint);
            canvas.restore();
        }
    }
    
    /**
     * Fills both turn-page areas in translucent red, only after the turn-page points have been
     * set.
     */
    public void drawTurnPageArea(Canvas canvas)
    {
        Paint paint = new Paint();
        int color = 0x11FF0000;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        if (mTurnPagePoints != null)
        {
            canvas.save();
            canvas.drawRect(mTurnPageAreaPrev, paint);
            canvas.restore();
            
            canvas.save();
            canvas.drawRect(mTurnPageAreaNext, paint);
            canvas.restore();
        }
    }
    
    public TwoPointF getTwoPointF()
    {
        return mTwoPointF;
    }
    
    /*
     * 选择手柄的显示标志
     */
    public static final int SHOW_FLAG_BEGIN = 0x01;
    
    public static final int SHOW_FLAG_END = 0x02;
    
    @Override
    public void setPoints(PointF p, MarkLineInfo mli, int showFlag)
    {
        // Vertical layouts anchor the handles at the first rect's top-right and the last rect's
        // bottom-left; horizontal layouts at the top-left and bottom-right.
        mTouchPointF = p;
        mLineInfo = mli;
        if (mLineInfo.isVerticalLayout)
        {
            mTwoPointF.mPoint1.x = mLineInfo.topMarkRect.right;
            mTwoPointF.mPoint1.y = mLineInfo.topMarkRect.top;
            mTwoPointF.mPoint2.x = mLineInfo.bottomMarkRect.left;
            mTwoPointF.mPoint2.y = mLineInfo.bottomMarkRect.bottom;
        }
        else
        {
            mTwoPointF.mPoint1.x = mLineInfo.topMarkRect.left;
            mTwoPointF.mPoint1.y = mLineInfo.topMarkRect.top;
            mTwoPointF.mPoint2.x = mLineInfo.bottomMarkRect.right;
            mTwoPointF.mPoint2.y = mLineInfo.bottomMarkRect.bottom;
        }
        mShowFlag = showFlag;
        mIsVerticalLayout = mLineInfo.isVerticalLayout;
        
        // Message 7007 carries the shared anchor points and the handle flags to the Handler's
        // thread.
        Message msg = mHandler.obtainMessage();
        msg.what = 7007;
        msg.obj = mTwoPointF;
        msg.arg1 = showFlag;
        mHandler.sendMessage(msg);
    }
    
    @Override
    public void showHighLightView()
    {
        // Resets the select mode to line before asking the Handler to show the view.
        mSelectMode = SelectMode.line;
        mHandler.sendEmptyMessage(8000);
    }
    
    @Override
    public void hideHighLightView()
    {
        mHandler.sendEmptyMessage(8001);
    }
    
    @Override
    public void requestRefreshView()
    {
        mHandler.sendEmptyMessage(7008);
    }
    
    @Override
    public void setDrawVisibility(boolean isShow)
    {
        // Sends code 7009 with arg1 1 for visible and 0 for hidden.
        Message msg = new Message();
        msg.what = 7009;
        msg.arg1 = isShow ? 1 : 0;
        mHandler.sendMessage(msg);
        
    }
    
    /**
     * 设置选择文字颜色
     * 
     * @param selectColor
     */
    public void setSelectColor(int selectColor)
    {
        // Keeps the raw color so setColorLightPercent can restore it when the light percent
        // returns to 0; the paints get the light-adjusted color.
        mSelectColor = selectColor;
        setPaintColorByLight(mPaintHighlightSelect, selectColor, mColorLightPercent);
        setPaintColorByLight(mPaintHighlightDashSelect, selectColor, mColorLightPercent);
    }
    
    /**
     * 释放Handler引用
     */
    public void recycle()
    {
        // After this, any callback that posts a message needs a new Handler, since mHandler is
        // used without a null check.
        mHandler = null;
    }
    
    public void clearPicture()
    {
        // Recording an empty 0 by 0 picture replaces whatever drawing mPicture held.
        mPicture.beginRecording(0, 0);
        mPicture.endRecording();
    }
    
    public void setIsVertical(boolean isVertical)
    {
        mIsVertical = isVertical;
    }
    
    public void setNightMode(boolean isNight)
    {
        mIsNightMode = isNight;
    }
    
    public void setInsertAdListener(InsertAdListener listener)
    {
        mInsertAdListener = listener;
    }
    
    public void drawBorder(Canvas canvas, RectF rect)
    {
        if (canvas == null || rect == null)
        {
            return;
        }
        // The nine-patch border is loaded on each call and drawn 3 pixels outside the image area
        // on every side.
        Bitmap bmp = VolleyLoader.getInstance().get(APP.getAppContext(),
                R.drawable.video_in_book_board);
        NinePatch patch = new NinePatch(bmp, bmp.getNinePatchChunk(), null);
        Rect temp1 = new Rect((int) rect.left - 3, (int) rect.top - 3,
                (int) rect.right + 3, (int) rect.bottom + 3);
        patch.draw(canvas, temp1);
        // The night overlay follows the general config's night flag, not mIsNightMode.
        if (ConfigMgr.getInstance().getGeneralConfig().mEnableNight)
        {
            canvas.drawRect(temp1, mNightPaint);
        }
    }
    
    @Override
    public Picture getPicture()
    {
        return mPicture;
    }
    
    @Override
    public void drawDecorationAfterDrawPage(Canvas canvas)
    {
        boolean bCurPageHasBookMark = false;
        Bitmap bmp = null;
        // The ribbon is skipped during auto-scroll, during a bookmark animation and in effect mode
        // 3 unless two pages are shown.
        if (!mCore.mIsAutoScrolling
                && (mCore.getcurrentEffectMode() != 3 || mCore
                        .isTwoPage())
                && !mBookMarkAniming)
        {
            bCurPageHasBookMark = currPageIsHasBookMark();
            if (bCurPageHasBookMark)
            {
                // The bitmap is drawn at the top, its left edge 35.5 dp in from the right edge of
                // the content width.
                bmp = ConfigMgr.getInstance().getGeneralConfig().mEnableNight ? mBookMarkBitmapNight
                        : mBookMarkBitmap;
                canvas.drawBitmap(
                        bmp,
                        (mCurrentWidth <= 0 ? DeviceInfor
                                .DisplayWidth(APP.getAppContext()) : mCurrentWidth)
                                - Util.dipToPixel(APP.getAppContext(), 35.5f),
                        0, null);
            }
        }
    }
    
    @Override
    public void drawPageBegin()
    {
    }
    
    @Override
    public void drawPageEnd()
    {
    }
    
    @Override
    public void correctMarkParargaphAttrBeforeDrawPage(int markType,
            long markId, int chapterIndex, int paragraphID,
            int paragraphSrcOffset)
    {
        // Attaches a new Idea of type 1 to the loaded highlight with the one-based chapter,
        // paragraph, highlight id and offset, then writes it to the idea manager's copy before the
        // database.
        BookHighLight bookHighLight = mIdeaDataManager.loadHighLight(markId);
        if (bookHighLight != null)
        {
            mActionColor = bookHighLight.color;
            bookHighLight.mIdea = new Idea();
            bookHighLight.mIdea.chapterId = chapterIndex + 1;
            bookHighLight.mIdea.paragraphId = paragraphID;
            bookHighLight.mIdea.highlightId = bookHighLight.id;
            bookHighLight.mIdea.type = 1;
            bookHighLight.mIdea.paragraphOffset = paragraphSrcOffset;
            mIdeaDataManager.updateHighLight(bookHighLight);
            DBAdapter.getInstance().updateHighLight(bookHighLight);
        }
    }
    
}
