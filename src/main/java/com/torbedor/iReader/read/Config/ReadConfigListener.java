/*
 * Callbacks for changes to reader display settings: text size, indent, spacing, colors, font,
 * background, layout, padding, brightness and system bars.
 */
package com.torbedor.iReader.read.Config;

public interface ReadConfigListener {
    void sizeToLevel(int sizeLevel);//文字控制
    void indentCharTo(float size);

    void lineSpaceTo(float space);

    void sectSpaceTo(float space);

    void fontColorTo(int color);  //字体控制
    void fontFamilyTo(String family, int state);

    void bgColorTo(int color); //背景控制
    void bgImgTo(String imgBase64);

    void styleTo(String style);//版式控制
    void useBgImg(boolean enable);

    void paddingLRTo(int padding, boolean isFireEvent);
    void paddingTopTo(int padding, boolean isFireEvent);
    void paddingBottomTo(int padding, boolean isFireEvent);

    /**
     * sizeIn and sizeOut take no argument, so the step size is left to the implementation; sizeTo
     * and sizeToLevel set an absolute value instead.
     */
    void sizeIn(); //文字控制
    void sizeOut();
    void sizeTo(int progress);

    void themeTo(String theme); //主题
    void layoutTo(String layout, int pxProgress, boolean invalidate, boolean isFireEvent);

    void neightBrightnessTo(float brightness);//屏幕控制
    void enableNeightAutoBrightness(boolean enable);
    void brightnessTo(float brightness);
    void enableAutoBrightness(boolean enable);
    void enableShowInfoBar(boolean enable);
    void enableShowSysBar(boolean enable);

    void enableRealBook(boolean enable);
}
