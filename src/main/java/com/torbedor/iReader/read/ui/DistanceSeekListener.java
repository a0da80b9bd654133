/*
 * Sends both the drag and the adjust callbacks of the distance sliders through one apply method,
 * which picks the setting by the slider's view id. Each branch writes the new value into the
 * in-use PageSpaceConfig or LineSpaceConfig, then passes the stored field to the config changer so
 * the page is laid out again.
 */
package com.torbedor.iReader.read.ui;

import android.view.View;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.View.box.listener.ListenerSeek;
import com.torbedor.iReader.read.Config.Config_Read;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Config.LineSpaceConfig;
import com.torbedor.iReader.read.Config.PageSpaceConfig;
import com.torbedor.iReader.ui.window.WindowReadCustomDistance;

/**
 * The custom distance window's sliders: margins are in hundredths of the screen, spacings in tenths of the font height. They are applied to the page and stored for the current layout and style.
 */
public class DistanceSeekListener implements ListenerSeek {
    public final BookBrowserFragment fragment;
    public final WindowReadCustomDistance window;

    public DistanceSeekListener(BookBrowserFragment fragment, WindowReadCustomDistance window) {
        this.fragment = fragment;
        this.window = window;
    }

    @Override
    public void onSeek(View v, int progress, int skip) {
        apply(v, progress);
    }

    @Override
    public void adjust(View v, int progress, int skip) {
        apply(v, progress);
    }

    /**
     * Progress is turned back from the slider scale: progress 12 on the line slider gives 1.2, and
     * progress 5 on the left/right slider gives 0.05. A view id outside the five handled ones is
     * ignored.
     */
    public void apply(View v, int progress) {
        Config_Read config = ConfigMgr.getInstance().getReadConfig();
        PageSpaceConfig layout = PageSpaceConfig.obtain(config.mUseLayout, 0);
        LineSpaceConfig style = LineSpaceConfig.obtain(config.mUseStyle);
        int id = v.getId();
        if (id == R.id.read_line) {
            style.setLineDistance(progress / 10.0F);
            // The field is read back after the setter, so whatever the setter stored is what
            // reaches the layout.
            fragment.configChanger.lineSpaceTo(style.lineSpace);
        } else if (id == R.id.read_duan) {
            style.setDuanDistance(progress / 10.0F);
            fragment.configChanger.sectSpaceTo(style.sectSpace);
        } else if (id == R.id.read_lr) {
            layout.setLRDistance(progress / 100.0F);
            // The margin becomes pixels here: 0.05 × a 1080 width gives 54. Top and bottom use
            // mHeight.
            fragment.configChanger.paddingLRTo((int) (layout.lrDistance * fragment.mWidth), fragment.isFullScreen);
        } else if (id == R.id.read_up) {
            layout.setUpDistance(progress / 100.0F);
            fragment.configChanger.paddingTopTo((int) (layout.upDistance * fragment.mHeight), fragment.isFullScreen);
        } else if (id == R.id.read_bottom) {
            layout.setBottomDistance(progress / 100.0F);
            fragment.configChanger.paddingBottomTo((int) (layout.bottomDistance * fragment.mHeight), fragment.isFullScreen);
        }
    }
}
