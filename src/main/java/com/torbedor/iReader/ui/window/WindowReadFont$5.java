package com.torbedor.iReader.ui.window;

import android.view.View;

import com.chaozh.iReaderFree.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;

/**
 * Shared click handler for the font entry, the vertical layout button and the size buttons.
 */
@NBSInstrumented
public class WindowReadFont$5 implements View.OnClickListener {

	public final WindowReadFont window;

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v,this);
		if (v.getId() == R.id.goto_font_textview) {
			BEvent.event("Typeface1");
			// Unlike the other branches, this one assumes a listener is set.
			WindowReadFont.getListener(window).tryLoadFont();
		} else if (v.getId() == R.id.read_style_h_v_layout) {
                if (WindowReadFont.getListener(window) != null) {
                    //连续模式
                    if (WindowReadFont.getLayoutMode(window) != 0) {
                        if (WindowReadFont.getLayoutMode(window) == 1) {
                            WindowReadFont.setLayoutMode(window, 2);
                            if (WindowReadFont.getListener(window).changeHVLayout(true)) {
                                WindowReadFont.getVerticalLayoutView(window).setSelected(true);
                                Util.setContentDesc(WindowReadFont.getVerticalLayoutView(window), "vertical_layout/on");

                                // Skips the last two children, which are not style items.
                                for (int i = 0; i < WindowReadFont.getStyleContainer(window).getChildCount() - 2; i++) {
                                    View view = WindowReadFont.getStyleContainer(window).getChildAt(i);

                                    view.setSelected(false);
                                }
                                WindowReadFont.getStyleMoreView(window).setSelected(false);

                                if (WindowReadFont.getStyleListener(window) != null) {
                                    WindowReadFont.getStyleListener(window).onItemChange(WindowReadFont.getDefaultStyle(window), WindowReadFont.CHANGE_STYLE);
                                }
                            }
                        } else {
                            // Leaving continuous mode does anything only when a default style
                            // exists and is not already in use. The layout mode itself is not
                            // changed here.
                            if (WindowReadFont.getDefaultStyle(window) != null) {//变为单页
                                if (!ConfigMgr.getInstance().getReadConfig().mUseStyle
                                        .equals(WindowReadFont.getDefaultStyle(window).name)) {
                                    if (WindowReadFont.getStyleListener(window) != null) {//单页取消连续后 同时选择“默认” 样式
                                        WindowReadFont.getStyleListener(window).onItemChange(WindowReadFont.getDefaultStyle(window), WindowReadFont.CHANGE_STYLE);
                                    }
                                    WindowReadFont.getVerticalLayoutView(window).setSelected(false);
                                    Util.setContentDesc(WindowReadFont.getVerticalLayoutView(window), "vertical_layout/false");
                                    WindowReadFont.getStyleMoreView(window).setSelected(false);
                                }
                            }
                        }
                    }
                }
		} else if (v.getId() == R.id.font_size_minus) {
			// At a bound, the clamped size is shown with a toast and no update is posted.
			boolean hit = window.onAjust(-1);
			if (hit) {
				APP.showToast(R.string.toast_font_reach_min);
			} else {
				WindowReadFont.postFontSizeUpdate(window);
			}
		} else if (v.getId() == R.id.font_size_add) {
			boolean hit = window.onAjust(1);
			if (hit) {
				APP.showToast(R.string.toast_font_reach_max);
			} else {
				WindowReadFont.postFontSizeUpdate(window);
			}
		}
		NBSActionInstrumentation.onClickEventExit();
	}

	public WindowReadFont$5(WindowReadFont window1) {
		super();
		window = window1;
	}
}
