/*
 * Contract for applying a colour filter to a title-bar button.
 */
package com.torbedor.iReader.ui.view.widget.titlebar;

/**
 * <p>Description	：	标题栏右侧按钮上变色接口</p>
 */
public interface ITitlebarMenu {

    void setColorFilter(int color);

}
