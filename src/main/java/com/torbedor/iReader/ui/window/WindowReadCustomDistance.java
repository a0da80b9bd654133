/*
 * Builds a pop-up panel of five sliders that edit a reading style's line spacing, paragraph
 * spacing, and top, bottom and left-right page margins. Each slider holds an integer: margins are
 * stored as hundredths and the two spacings as tenths of the config values. The host fills the
 * sliders through the set...Distance methods, names the target style with setCustomSummary, then
 * calls setInited(true). After that, each slider move updates its field, pushes all five values
 * into that style's page and line space configs, and is forwarded to the host's listener. On
 * close, the values are copied into the user store when needsSave is set.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.Line_SeekBar;
import com.torbedor.iReader.View.box.listener.ListenerSeek;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Config.PageSpaceConfig;
import com.torbedor.iReader.read.Config.LineSpaceConfig;
import com.torbedor.iReader.read.Config.ConfigItem;
import com.torbedor.iReader.read.Config.UserConfig;
import com.torbedor.iReader.tools.ScreenUtil;

public class WindowReadCustomDistance extends WindowBase implements ListenerSeek {
    /**
     * The five distance fields hold slider units, not config units: margins are the config value
     * times 100, and line and paragraph spacing are the config value times 10.
     */
    public float duanDistance;
    public float lineDistance;
    public float upDistance;
    public float bottomDistance;
    public float lrDistance;
    public Line_SeekBar mLineLine_SeekBar;
    public Line_SeekBar mDuanLine_SeekBar;
    public Line_SeekBar mUpLine_SeekBar;
    public Line_SeekBar mBottomLine_SeekBar;
    public Line_SeekBar mLRLine_SeekBar;
    /**
     * Optional host listener. adjust and onSeek are relayed to it, and adjust marks the panel for
     * saving only when it is set.
     */
    public  ListenerSeek seekListener;
    public  ImageView    backButton;
    public  View         resetButton;
    public Runnable resetListener;
    /**
     * While false, adjust ignores slider changes, so the sliders can be initialised without
     * writing to the style configs.
     */
    public boolean inited = false;
    /**
     * When true, onCloseAnimation writes the current five values to the user store.
     */
    public boolean  needsSave = false;
    public ConfigItem customSummary;

    public WindowReadCustomDistance(Context context) {
        super(context);
    }

    public WindowReadCustomDistance(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WindowReadCustomDistance(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Inflates the layout, binds the sliders and buttons, and registers this panel as the listener
     * of all five sliders. The reset button is enabled only when the user store already holds
     * saved distances.
     */
    @Override
    public void build(int dialog_read_distance) {
        super.build(dialog_read_distance);
        enableAnimation();
        ViewGroup root = (ViewGroup) mInflater.inflate(R.layout.pop_read_distance_custom, null);
        // pad left and right by the screen's side insets
        root.setPadding(ScreenUtil.getScreenPaddings()[0], 0, ScreenUtil.getScreenPaddings()[2], 0);
        mLineLine_SeekBar = root.findViewById(R.id.read_line);
        mDuanLine_SeekBar = root.findViewById(R.id.read_duan);
        mUpLine_SeekBar = root.findViewById(R.id.read_up);
        mBottomLine_SeekBar = root.findViewById(R.id.read_bottom);
        mLRLine_SeekBar = root.findViewById(R.id.read_lr);
        backButton = root.findViewById(R.id.iv_back);
        resetButton = root.findViewById(R.id.tv_reset);
        addButtom(root);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                close();
            }
        });
        resetButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Reset reloads the distances saved in the user store into the sliders and fields.
                // With nothing saved it returns without changing anything.
                UserConfig configUserStore = ConfigMgr.getInstance().getConfig_UserStore();
                if (!configUserStore.hasUserDistance()) {
                    return;
                }
                // Stored margins are fractions scaled to slider hundredths, so 0.35 becomes 35.
                // rint rounds to the nearest integer before the cast, so float error such as
                // 34.999 still gives 35 rather than 34.
                float upValue = configUserStore.upDistance * 100;
                float bottomValue = configUserStore.bottomDistance * 100;
                float lrValue = configUserStore.lrDistance * 100;
                int up = (int) Math.rint(upValue);
                int bottom = (int) Math.rint(bottomValue);
                int lr = (int) Math.rint(lrValue);
                // Spacings use tenths. rint rounds halves to even, so a stored 1.25 gives 12.5 and
                // then 12.
                float lineD = configUserStore.lineDistance * 10;
                float duanD = configUserStore.duanDistance * 10;
                int lineD1 = (int) Math.rint(lineD);
                int duanD1 = (int) Math.rint(duanD);
                // Each slider's maximum is the config maximum converted to the same units, with a
                // minimum of 0 and a step of 1.
                setLRDistance((int) (PageSpaceConfig.maxLRDistance * 100), 0, 1, lr);
                setUpDistance((int) (PageSpaceConfig.maxTBDistance * 100), 0, 1, up);
                setBottomDistance((int)(PageSpaceConfig.maxTBDistance * 100), 0, 1, bottom);
                setLineDistance((int) (LineSpaceConfig.maxLineDistance * 10), 0, 1, lineD1);
                setDuanDistance((int)(LineSpaceConfig.maxDuanDistance * 10), 0, 1, duanD1);
                // The reset listener runs only after all five sliders have been reloaded.
                if(resetListener != null){
                    resetListener.run();
                }
                APP.showToast("\u8bbe\u7f6e\u6210\u529f");
            }
        });
        mLineLine_SeekBar.setListenerSeek(this);
        mDuanLine_SeekBar.setListenerSeek(this);
        mLRLine_SeekBar.setListenerSeek(this);
        mUpLine_SeekBar.setListenerSeek(this);
        mBottomLine_SeekBar.setListenerSeek(this);
        // When no user distances are saved and the target style is the one in use, needsSave is
        // set. Closing then stores the values even if no slider was moved.
        if (ConfigMgr.getInstance().getConfig_UserStore().hasUserDistance()) {
            resetButton.setEnabled(true);
        } else{
            resetButton.setEnabled(false);
            // isCustomStyle reads customSummary, so setCustomSummary must be called before build
            // whenever this branch can run.
            if (isCustomStyle()) {
                needsSave = true;
            }
        }
    }

    public void setOnResetListener(Runnable runnable){
        this.resetListener = runnable;
    }

    public void setListenerSeek(ListenerSeek seek) {
        seekListener = seek;
    }

    /**
     * Handles a slider change by storing the progress of whichever slider fired into its field,
     * then reapplying all five values.
     */
    @Override
    public void adjust(View view, int process, int flag) {
        if (!inited) {
            return;
        }
        // Progress is read from the bar itself rather than from process. A view that matches none
        // of the five bars changes no field but still reapplies the current values.
        if (view == mLineLine_SeekBar) {
            lineDistance = mLineLine_SeekBar.getProgress();
        } else if (view == mDuanLine_SeekBar) {
            duanDistance = mDuanLine_SeekBar.getProgress();
        } else if (view == mUpLine_SeekBar) {
            upDistance = mUpLine_SeekBar.getProgress();
        } else if (view == mBottomLine_SeekBar) {
            bottomDistance = mBottomLine_SeekBar.getProgress();
        } else if (view == mLRLine_SeekBar) {
            lrDistance = mLRLine_SeekBar.getProgress();
        }
        applyDistance();
        // The change is marked for saving on close only when a host listener exists.
        if (seekListener != null) {
            seekListener.adjust(view, process, flag);
            needsSave = true;
        }
    }

    /**
     * Converts slider units back to config units and writes them into the page and line space
     * configs of the style named by customSummary. For example, upDistance 35 becomes 0.35 and
     * lineDistance 12 becomes 1.2. customSummary must be set before the panel is inited.
     */
    private void applyDistance() {
        PageSpaceConfig pageSpaceConfig = PageSpaceConfig.obtain(customSummary.styleName, 0);
        LineSpaceConfig lineSpaceConfig = LineSpaceConfig.obtain(customSummary.styleName);
        pageSpaceConfig.setLRDistance(lrDistance / 100);
        pageSpaceConfig.setUpDistance(upDistance / 100);
        pageSpaceConfig.setBottomDistance(bottomDistance / 100);
        lineSpaceConfig.setLineDistance(lineDistance / 10);
        lineSpaceConfig.setDuanDistance(duanDistance / 10);
    }

    /**
     * Relays the seek event unchanged, without touching the fields or configs.
     */
    @Override
    public void onSeek(View view, int process, int flag) {
        if (seekListener != null) {
            seekListener.onSeek(view, process, flag);
        }
    }

    @Override
    public void onCloseAnimation() {
        // Saving happens before the base close-animation handling runs.
        if (needsSave){
            saveUserDistance();
        }
        super.onCloseAnimation();
    }

    /**
     * Uses the same scaling as applyDistance, but writes to the user store, which is what the
     * reset button later reads back.
     */
    private void saveUserDistance() {
        UserConfig configUserStore = ConfigMgr.getInstance().getConfig_UserStore();
        configUserStore.setLineDistance(lineDistance/10);
        configUserStore.setDuanDistance(duanDistance/10);
        configUserStore.setUpDistance(upDistance/100);
        configUserStore.setBottomDistance(bottomDistance/100);
        configUserStore.setLRDistance(lrDistance/100);
    }

    /**
     * True when the read config's active style name equals the target style's name. equals is
     * called on mUseStyle.
     */
    private boolean isCustomStyle() {
        ConfigItem mPaperListCurrent = customSummary;
        return ConfigMgr.getInstance().getReadConfig().mUseStyle
                .equals(mPaperListCurrent.styleName);
    }

    public void setCustomSummary(ConfigItem mPaperListCurrent) {
        this.customSummary = mPaperListCurrent;
    }

    public ConfigItem getCustomSummary() {
        return customSummary;
    }

    /**
     * The host sets this after filling the sliders, so that later moves take effect.
     */
    public void setInited(boolean b) {
        inited = b;
    }

    /**
     * Sets the field to current and initialises the slider with its range and one step button on
     * each side: -flag on the left, +flag on the right.
     */
    public void setLineDistance(int max, int min, int flag, int current) {
        lineDistance = current;
        Aliquot left = new Aliquot(0, 0, 0);
        Aliquot right = new Aliquot(0, 0, 0);
        left.mAliquotValue = -flag;
        right.mAliquotValue = flag;
        mLineLine_SeekBar.init(max, min, current, left, right, false);
    }

    /**
     * Same pattern as setLineDistance, applied to the paragraph spacing slider and field.
     */
    public void setDuanDistance(int max, int min, int flag, int current) {
        duanDistance = current;
        Aliquot left = new Aliquot(0, 0, 0);
        Aliquot right = new Aliquot(0, 0, 0);
        left.mAliquotValue = -flag;
        right.mAliquotValue = flag;
        mDuanLine_SeekBar.init(max, min, current, left, right, false);
    }

    /**
     * Same pattern, applied to the top margin slider; current is in hundredths.
     */
    public void setUpDistance(int max, int min, int flag, int current) {
        upDistance = current;
        Aliquot left = new Aliquot(0, 0, 0);
        Aliquot right = new Aliquot(0, 0, 0);
        left.mAliquotValue = -flag;
        right.mAliquotValue = flag;
        mUpLine_SeekBar.init(max, min, current, left, right, false);
    }
    /**
     * Same pattern, applied to the bottom margin slider; current is in hundredths.
     */
    public void setBottomDistance(int max, int min, int flag, int current) {
        bottomDistance = current;
        Aliquot left = new Aliquot(0, 0, 0);
        Aliquot right = new Aliquot(0, 0, 0);
        left.mAliquotValue = -flag;
        right.mAliquotValue = flag;
        mBottomLine_SeekBar.init(max, min, current, left, right, false);
    }
    /**
     * Same pattern, applied to the left-right margin slider; current is in hundredths.
     */
    public void setLRDistance(int max, int min, int flag, int current) {
        lrDistance = current;
        Aliquot left = new Aliquot(0, 0, 0);
        Aliquot right = new Aliquot(0, 0, 0);
        left.mAliquotValue = -flag;
        right.mAliquotValue = flag;
        mLRLine_SeekBar.init(max, min, current, left, right, false);
    }


}
