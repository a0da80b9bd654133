/*
 * Builds a reading-progress popup whose seek bar moves either by page index or by a percentage on
 * a 0 to 10000 scale, with a disabled placeholder bar shown while page division is still running.
 * `init` must run before `build`, because `build` reads `mMaxValue`, `mMinValue`, `mCurProgress`
 * and `mMuilt` and then calls `onChangeDivideStatus`, which needs `readCore`. The click and
 * seek-button listeners must also be stored before `build`, which hands the field values to the
 * child views at that moment. While dragging, `mSeekListener.adjust` refreshes the position label
 * and chapter name. On release, `onSeek` records the progress and forwards it to the
 * `SeekChangeListener`.
 */
package com.torbedor.iReader.ui.window;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.Line_SeekBar;
import com.torbedor.iReader.View.box.listener.ListenerSeek;
import com.torbedor.iReader.View.box.listener.ListenerSeekBtnClick;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.ui.extension.view.listener.SeekChangeListener;

import java.text.DecimalFormat;

public class WindowReadProgress extends WindowBase {
    public View.OnClickListener mClickListener;
    public Line_SeekBar lineSeekBar;
    public SeekBar disableSeekBar;
    public TextView nextChapView;
    public TextView preChapView;
    public TextView currJumpView;
    public ImageView resetView;
    public TextView chapNameView;
    public String chapterName;

    public ListenerSeekBtnClick mSeekBtnClickListener;
    public SeekChangeListener mChangeSeekListener;

    public core readCore;

    // true : PAGEMODE  false : PERCENTMODE
    public boolean mPageMode;
    // 进度最大值
    public int mMaxValue;
    // 进度最小值
    public int mMinValue;
    // 百分比模式的刻度
    public final int mPercentScale = 10000;
    /**
     * Created in init and used by updatePageText in percent mode, so init must run before any
     * percent-mode label update.
     */
    public DecimalFormat mPercentFormat;
    // line_SeekBar菜单放大的倍数
    public int mMuilt = 1;
    // 当前进度
    public int mCurProgress = -1;
    // 是否分页完成
    public boolean mDividePageFinished = true;

    public WindowReadProgress(Context context) {
        super(context);
    }

    public WindowReadProgress(Context context, AttributeSet set) {
        super(context, set);
    }

    public WindowReadProgress(Context context, AttributeSet set, int defStyle) {
        super(context, set, defStyle);
    }

    @Override
    public void build(int cmd) {
        super.build(cmd);
        enableAnimation();
        ViewGroup entity = (ViewGroup) mInflater.inflate(
                R.layout.pop_adjust_jump2, null);
        lineSeekBar = entity.findViewById(R.id.read_jump_group_id);
        // 绑定上下按钮乘积因子
        Aliquot maxAliquot = new Aliquot(0,
                R.drawable.icon_schedule_triangle_pressed,
                1);
        Aliquot minAliquot = new Aliquot(0,
                R.drawable.icon_schedule_triangle_normal,
                0);
        // The max-side arrow steps by -mMuilt and the min-side arrow by +mMuilt, so mMuilt must
        // already be set by init.
        maxAliquot.mAliquotValue = -mMuilt;
        minAliquot.mAliquotValue = mMuilt;
        disableSeekBar = entity.findViewById(R.id.disable_skbProgress);
        // Without a prior init this gets max 0, min 0 and progress -1.
        lineSeekBar.initSeek(mMaxValue, mMinValue,
                mCurProgress, maxAliquot, minAliquot, true);
        // 透明
        disableSeekBar.setThumb(new ColorDrawable(Color.TRANSPARENT));
        // Disabled so the placeholder bar only displays paging progress and cannot be dragged.
        disableSeekBar.setEnabled(false);

        lineSeekBar.setListenerSeek(mSeekListener);
        lineSeekBar.setListenerSeekBtnClick(mSeekBtnClickListener);

        resetView = entity.findViewById(R.id.read_jump_reset);
        // The listener is read here, so a listener set after build never reaches the reset,
        // previous and next views.
        resetView.setOnClickListener(mClickListener);

        nextChapView = entity.findViewById(R.id.read_next_Chap);
        preChapView = entity.findViewById(R.id.read_pre_Chap);
        currJumpView = entity.findViewById(R.id.read_chap_currJump);
        chapNameView = entity.findViewById(R.id.read_chap_Name);
        nextChapView.setOnClickListener(mClickListener);
        preChapView.setOnClickListener(mClickListener);

        // These tags let the one shared click listener tell the three buttons apart.
        preChapView.setTag("Pre");
        nextChapView.setTag("Next");
        resetView.setTag("Reset");

        // Syncs the bar with readCore's current state, so readCore must be non-null by now.
        onChangeDivideStatus(0);
        addButtom(entity);
    }

    /**
     * In page mode max is the last page index: 120 pages give max 119. In percent mode 0.4567
     * becomes 4567 of 10000, and the cast truncates any fraction.
     */
    public void init(core readview, boolean pageView, int minValue, int muiltFactor) {
        mPercentFormat = new DecimalFormat("0.00");
        this.readCore = readview;
        this.mPageMode = pageView;
        if (mPageMode) {
            mMaxValue = readCore.getBookPageCount() - 1;
            mCurProgress = readCore.getPageIndexCur();
        } else {
            mMaxValue = mPercentScale;
            mCurProgress = (int) (readCore.getPositionPercent() * mPercentScale);
        }
        mDividePageFinished = readCore.isDividePageFinished();
        mMuilt = muiltFactor;
        mMinValue = minValue;
    }

    /**
     * Recomputes the range and position as init does. The progress argument only feeds the
     * placeholder bar, whose scale is 0 to 99.
     */
    public void onChangeDivideStatus(int progress) {
        if (mPageMode) {
            mMaxValue = readCore.getBookPageCount() - 1;
            mCurProgress = readCore.getPageIndexCur();
        } else {
            mMaxValue = mPercentScale;
            mCurProgress = (int) (readCore.getPositionPercent() * mPercentScale);
        }
        mDividePageFinished = readCore.isDividePageFinished();
        // Only page mode waits for page division; percent mode shows the normal bar even while
        // division is unfinished.
        if (!mDividePageFinished && (mPageMode)) {
            lineSeekBar.setVisibility(View.GONE);
            disableSeekBar.setVisibility(View.VISIBLE);
            currJumpView.setVisibility(View.VISIBLE);
            currJumpView.setText(APP.getString(R.string.being_paged));
            disableSeekBar.setMax(99);
            disableSeekBar.setProgress(progress);
        } else {
            lineSeekBar.setVisibility(View.VISIBLE);
            disableSeekBar.setVisibility(View.GONE);
            // In a temporary chapter the bar, the position label and the chapter name are all
            // hidden instead of being filled in.
            if (readCore.isTempChapterCur()) {
                lineSeekBar.setVisibility(View.INVISIBLE);
                currJumpView.setVisibility(View.INVISIBLE);
                chapNameView.setVisibility(View.INVISIBLE);
            } else {
                updatePageText(mCurProgress, mMaxValue);
                lineSeekBar.updateSeek(mMaxValue, mMinValue, mCurProgress);
                chapterName = readCore.getChapterNameCur();
                showChapterName(chapterName);
                lineSeekBar.setVisibility(View.VISIBLE);
                chapNameView.setVisibility(View.VISIBLE);
                // The max is negative when the page count is 0, and the position label is then
                // hidden.
                if (mMaxValue >= 0) {
                    currJumpView.setVisibility(View.VISIBLE);
                } else {
                    currJumpView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    public ListenerSeek mSeekListener = new ListenerSeek() {

        @Override
        public void adjust(View view, int progress, int maxValue) {
            // Negative progress or a zero max is ignored, which also keeps updatePageText from
            // dividing by zero.
            if (progress >= 0 && maxValue > 0) {
                // While division is unfinished the label is left alone, so the paging notice set
                // by onChangeDivideStatus in page mode is not overwritten.
                if (mDividePageFinished) {
                    updatePageText(progress, maxValue);
                }
                String name = null;
                if (mPageMode) {
                    name = readCore.getChapterNameByPageIndex(progress);
                } else {
                    // Maps back to a 0..1 fraction, for example 2500 becomes 0.25.
                    float percent = (float) progress / mPercentScale;
                    name = readCore.getChapterNameByPercent(percent);
                }

                if (name != null) {
                    chapterName = name;
                    showChapterName(chapterName);
                } else {
                    showChapterName("");
                }
            }
        }

        @Override
        public void onSeek(View view, int progress, int maxValue) {
            View v = view;
            // Stores the released position before notifying the listener, so mCurProgress already
            // holds it during the callback.
            mCurProgress = progress;
            if (mChangeSeekListener != null) {
                mChangeSeekListener.onSeekChange(v, mCurProgress);
            }

            String name = null;
            // The name comes from the core's current chapter rather than from progress, so it
            // shows whatever position the core holds after the listener returns.
            name = readCore.getChapterNameCur();

            if (name != null) {
                chapterName = name;
                showChapterName(chapterName);
            } else {
                showChapterName("");
            }
        }
    };

    /**
     * Page mode shows a 1-based count: progress 0 with max 119 gives "1/120". Percent mode floors
     * progress*10000/max and then divides by 100: 4567 of 10000 gives 4567, shown as "45.67%".
     */
    @SuppressLint("SetTextI18n")
        private void updatePageText(int progress, int max) {
            if (currJumpView != null) {
                if (mPageMode) {
                    currJumpView.setText(progress + 1 + "/" + (max + 1));
                } else {
                    // 格式小数
                    double per = Math.floor((float) progress * mPercentScale
                            / max);
                    currJumpView.setText(mPercentFormat.format(per / 100) + "%");
                }
            }

        }

    /**
     * Must be called before a release event arrives; onSeek checks it for null.
     */
    public void setListenerChangeSeek(SeekChangeListener listener) {
        this.mChangeSeekListener = listener;
    }

    /**
     * Stored only; build passes it to lineSeekBar, so it must be set before build.
     */
    public void setListenerSeekBtnClick(ListenerSeekBtnClick listener) {
        this.mSeekBtnClickListener = listener;
    }

    /**
     * Overridden to store the listener for the child buttons instead of registering it on the
     * window itself.
     */
    @Override
    public void setOnClickListener(View.OnClickListener clickListener) {
        mClickListener = clickListener;
    }

    /**
     * Does nothing before build. A non-empty name is passed through core.convertStrFanJian when
     * the read config's mLanguage flag is set, and an empty name is shown unchanged.
     */
    private void showChapterName(String chapterName) {
        if(chapNameView == null){
            return ;
        }

        String temp = chapterName;
        if (!TextUtils.isEmpty(chapterName)) {
            if (ConfigMgr.getInstance().getReadConfig().mLanguage) {
                temp = core.convertStrFanJian(chapterName, 1);
            }
        }
        chapNameView.setText(temp);
    }
}
