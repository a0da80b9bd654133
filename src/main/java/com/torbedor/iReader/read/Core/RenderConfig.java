/*
 * Holds the mutable settings that page rendering reads: colors, font size and families, line and
 * paragraph spacing, indent, info-bar visibility and size, margins, paddings, background image
 * choice and a book-mode flag. Every field is public and most are also reached through getter and
 * setter pairs that read or write it directly. Two accessors add a rule: setPaddingTop raises the
 * top padding to the screen's top inset height when one exists, and getIndentChar reports zero
 * while indentation is disabled. No setter checks its range.
 */
package com.torbedor.iReader.read.Core;

import android.graphics.Color;

import com.torbedor.iReader.tools.ScreenUtil;

/**
 * 绘制配置。
 */
public class RenderConfig {
    /**
     * 背景颜色值
     */
    public int bgColor = Color.WHITE;
    /**
     * 字体大小
     */
    public int fontSize = 24;
    /**
     * 默认字体大小
     */
    public int defFontSize;
    /**
     * 字体颜色值
     */
    public int fontColor = Color.BLACK;
    /**
     * 中文字体。
     */
    public String fontFamily;
    /**
     * 西文字体。
     */
    public String fontEnFamily;

    /**
     * 行距
     */
    public float lineSpace = 0.2f;
    /**
     * 段间距
     */
    public float sectSpace = 0.5f;
    /**
     * 首行缩进距离。
     */
    public float indentWidth = 2;
    /**
     * 显示信息条
     */
    public boolean showInfoBar = true;

    /**
     * The top and bottom bars have their own flags, separate from showInfoBar. Both start false,
     * so neither bar shows until it is enabled here or through the public field.
     */
    public boolean IsShowTopInfobar() {
        return showTopInfoBar;
    }

    public void setEnableShowTopInfoBar(boolean showInfoBar) {
        this.showTopInfoBar = showInfoBar;
    }

    public boolean isShowBottomInfobar() {
        return showBottomInfoBar;
    }

    public void setEnableShowBottomInfoBar(boolean showInfoBar) {
        this.showBottomInfoBar = showInfoBar;
    }

    /**
     * These flags are declared after their accessors and default to false.
     */
    public boolean   showTopInfoBar = false;
    public boolean   showBottomInfoBar = false;

    /**
     * 信息条高度
     */
    public int infoBarHeight = 24;
    /**
     * 信息条字体大小
     */
    public float infobarFontSize = 20;
    /**
     * 每段尾是否显示空行
     */
    public boolean showBlankLine = false;
    /**
     * 左边距
     */
    public int marginLeft;
    /**
     * 右边距
     */
    public int marginRight;
    /**
     * 上边距
     */
    public int marginTop;
    /**
     * 下边距
     */
    public int marginBottom;

    /**
     * 左内边距
     */
    public int paddingLeft;
    /**
     * 右内边距
     */
    public int paddingRight;
    /**
     * 上内边距
     */
    public int paddingTop;
    /**
     * 下内边距
     */
    public int paddingBottom;
    /**
     * 背景图路径
     */
    public String bgImgPath;
    /**
     * 是否显示最后一行
     */
    public boolean showLastLine;
    /**
     * 是否使用背景图
     */
    public boolean useBgImgPath = false;
    /**
     * 是否真实书籍模式
     */
    public boolean realBookMode = true;

    public boolean enableIndent = true;

    /**
     * Example: with a 40 px top inset, a request of 16 stores 40 and a request of 60 stores 60;
     * with no inset, 16 is stored as given. Writing the public field directly skips this clamp.
     */
    public void setPaddingTop(int paddingTop) {
        //有顶部避让区域时，上边距不小于其高度
        this.paddingTop = ScreenUtil.hasTopInset? Math.max(ScreenUtil.topInsetHeight, paddingTop) : paddingTop;
    }

    public boolean IsRealBookMode() {
        return realBookMode;
    }

    /**
     * This is an overload of the getter's name: it takes the flag and sets it.
     */
    public void IsRealBookMode(boolean isRealBook) {
        realBookMode = isRealBook;
    }

    /**
     * This follows the same pattern: the one-argument form sets the flag and the no-argument form
     * below reads it.
     */
    public void isUseBgImgPath(boolean use) {
        useBgImgPath = use;
    }

    public boolean isUseBgImgPath() {
        return useBgImgPath;
    }

    public int getBgColor() {
        return bgColor;
    }

    public String getBgImgPath() {
        return bgImgPath;
    }

    /**
     * defFontSize has no initializer, so it stays 0 until set. It is kept apart from fontSize,
     * which starts at 24.
     */
    public int getDefFontSize() {
        return defFontSize;
    }

    public int getFontColor() {
        return fontColor;
    }

    public String getFontEnFamily() {
        return fontEnFamily;
    }

    public String getFontFamily() {
        return fontFamily;
    }

    public int getFontSize() {
        return fontSize;
    }

    /**
     * With the default indentWidth of 2 this returns 2, and it returns 0 while enableIndent is
     * false. indentWidth itself is kept, so enabling indentation again restores the earlier value.
     */
    public float getIndentChar() {
        return enableIndent ?indentWidth:0;
    }

    public int getInfoBarHeight() {
        return infoBarHeight;
    }

    public float getInfobarFontSize() {
        return infobarFontSize;
    }

    public boolean getIsShowBlankLine() {
        return showBlankLine;
    }

    public boolean getIsShowInfoBar() {
        return showInfoBar;
    }

    public boolean getIsShowLastLine() {
        return showLastLine;
    }

    public float getLineSpace() {
        return lineSpace;
    }

    public int getMarginBottom() {
        return marginBottom;
    }

    public int getMarginLeft() {
        return marginLeft;
    }

    public int getMarginRight() {
        return marginRight;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public int getPaddingRight() {
        return paddingRight;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public float getSectSpace() {
        return sectSpace;
    }

    public void setBgColor(int color) {
        bgColor = color;
    }

    public void setBgImgPath(String path) {
        bgImgPath = path;
    }

    public void setDefFontSize(int defFontSize) {
        this.defFontSize = defFontSize;
    }

    public void setEnableIndent(boolean enableIndent) {
        this.enableIndent = enableIndent;
    }

    public void setFontColor(int color) {
        fontColor = color;
    }

    public void setFontEnFamily(String fontEnFamily) {
        this.fontEnFamily = fontEnFamily;
    }

    public void setFontFamily(String fontFamily) {
        this.fontFamily = fontFamily;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    /**
     * The value stored here is read back through getIndentChar only while indentation is enabled.
     */
    public void setIndentWidth(float indentChar) {
        indentWidth = indentChar;
    }

    public void setInfoBarHeight(int infoBarHeight) {
        this.infoBarHeight = infoBarHeight;
    }

    public void setInfobarFontSize(float infobarFontSize) {
        this.infobarFontSize = infobarFontSize;
    }

    public void setIsShowBlankLine(boolean show) {
        showBlankLine = show;
    }

    /**
     * This changes only showInfoBar; the top and bottom bar flags are left as they are.
     */
    public void setIsShowInfoBar(boolean show) {
        showInfoBar = show;
    }

    public void setIsShowLastLine(boolean show) {
        showLastLine = show;
    }

    public void setLineSpace(float lineSpace) {
        this.lineSpace = lineSpace;
    }

    public void setMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
    }

    public void setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
    }

    public void setMarginRight(int marginRight) {
        this.marginRight = marginRight;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    public void setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    public void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public void setPaddingRight(int paddingRight) {
        this.paddingRight = paddingRight;
    }

    public void setSectSapce(float sectSpace) {
        this.sectSpace = sectSpace;
    }
}
