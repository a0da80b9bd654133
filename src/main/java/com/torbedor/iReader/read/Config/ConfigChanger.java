/*
 * Applies reader-setting changes. Each setter records the new value in the read or general
 * configuration held by the ConfigMgr singleton. Settings that affect drawing are also copied into
 * a cached RenderConfig and pushed to the native reader core. Core updates follow a fixed order:
 * setConfig calls, then applyConfigChange, then onRefreshPage, with reloadTurnEffect added for
 * orientation and page-turn changes. Every core call is behind a null check on readerCore, so an
 * instance built with the no-argument constructor only stores settings. The renderConfig field is
 * the working copy that the core calls read their values back from.
 */
package com.torbedor.iReader.read.Config;

import android.app.Activity;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.read.Core.RenderConfig;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.ScreenUtil;
import com.torbedor.iReader.tools.Util;

public class ConfigChanger implements ConfigChangeListener {

	/**
	 * Native reader core that receives render settings; null when built with the no-argument
	 * constructor, and then no method reaches a core.
	 */
	public core readerCore;

	/**
	 * Built once from the read configuration at construction; afterwards it changes only through
	 * this class or the ConfigMgr calls that are handed it as an argument.
	 */
	public RenderConfig renderConfig;

	public ConfigChanger(core core) {
		this.readerCore = core;
		this.renderConfig = ConfigMgr.getInstance().getReadConfig().buildRenderConfig();
	}

	public ConfigChanger() {
		this.renderConfig = ConfigMgr.getInstance().getReadConfig().buildRenderConfig();
	}

	public void autoScrollEffectTo(int effect) {
		ConfigMgr.getInstance().getReadConfig().changeAutoScrollEffectTo(effect);
	}

	public void autoScrollSpeedTo(int speed) {
		ConfigMgr.getInstance().getReadConfig().changeAutoScrollSpeedTo(speed);
	}

	@Override
	public void bgColorTo(int bgColor) {
		// Night state is read before the colour change so that a full applyConfigChange runs only
		// when the new background flips night mode; otherwise the page is just repainted.
		boolean isOldNight = ConfigMgr.getInstance().getReadConfig().isNightMode();
		ConfigMgr.getInstance().getReadConfig().changeBgColor(bgColor);

		// Choosing a colour turns the background image off so the core draws the colour.
		renderConfig.isUseBgImgPath(false);
		renderConfig.setBgColor(bgColor);
		if (readerCore != null) {
			// The enable flag is read after changeBgColor so the core gets the value the stored
			// config now holds.
			int oldEnableFlag = ConfigMgr.getInstance().getReadConfig().getEnableFlag();
			boolean isCurrNight = ConfigMgr.getInstance().getReadConfig().isNightMode();
			readerCore.setConfigEnableFlag(oldEnableFlag);
			readerCore.setConfigBg(renderConfig.getBgColor(), renderConfig.getBgImgPath(), renderConfig.isUseBgImgPath());
			if (isCurrNight != isOldNight) readerCore.applyConfigChange();
			readerCore.onRefreshPage(false);
		}
	}

	@Override
	public void enableRealBook(boolean enable) {
	}

	@Override
	public void bgImgTo(String bgImg) {
		ConfigMgr.getInstance().getReadConfig().changeBgImage(bgImg);

		// A null path means no image: the flag becomes false and the core falls back to the
		// colour.
		renderConfig.isUseBgImgPath(bgImg != null);
		renderConfig.setBgImgPath(bgImg);
		if (readerCore != null) {
			readerCore.setConfigBg(renderConfig.getBgColor(), renderConfig.getBgImgPath(), renderConfig.isUseBgImgPath());
			readerCore.onRefreshPage(false);
		}
	}

	@Override
	public void brightnessTo(float brightness) {
		ConfigMgr.getInstance().getReadConfig().changeBrightnessTo(brightness);
	}

	public void changeHVLayout(boolean isVerticalLayout) {
		ConfigMgr.getInstance().getReadConfig().changeHVLayout(isVerticalLayout);
		if (readerCore != null) {
			// Orientation affects both layout and the page-turn animation, so the turn effect is
			// reloaded after the config is applied.
			readerCore.setConfigIsVerticalLayout(isVerticalLayout);
			readerCore.applyConfigChange();
			readerCore.reloadTurnEffect();
			readerCore.onRefreshPage(true);
		}
	}

	public void changeLauguage(boolean isChinese) {
		ConfigMgr.getInstance().getReadConfig().changeLanguage(isChinese);
		if (readerCore != null) {
			// The core takes the language as an int: 1 for Chinese, 0 otherwise.
			readerCore.setConfigLanguage(isChinese ? 1 : 0);
			readerCore.applyConfigChange();
			readerCore.onRefreshPage(true);
		}
	}

	public void customLightUpTimeTo(int time) {
		ConfigMgr.getInstance().getReadConfig().changeCustomLightUpTimeTo(time);
	}

	public void disableAnimation(boolean disable) {
		ConfigMgr.getInstance().getGeneralConfig().disableAnimation(disable);
	}

	public void disableBookShelfCoverFlow(boolean disable) {
		ConfigMgr.getInstance().getGeneralConfig().disableBookShelfCoverFlow(disable);
	}

	public void disableOnlineCover(boolean disable) {
		ConfigMgr.getInstance().getGeneralConfig().disableOnlineCover(disable);
	}

	public void ebk3CacheChapLenTo(int len) {
		ConfigMgr.getInstance().getReadConfig().changeEbk3CacheChapLen(len);
	}

	public void enableAnnotation(boolean enable) {
		ConfigMgr.getInstance().getReadConfig().enableAnnotation(enable);
	}

	@Override
	public void enableAutoBrightness(boolean enable) {
		ConfigMgr.getInstance().getReadConfig().enableAutoBrightness(enable);
	}

	public void enableChmZoom(boolean enable) {
		ConfigMgr.getInstance().getReadConfig().enableChmZoom(enable);
	}

	public void enableCloud(boolean enable) {
		ConfigMgr.getInstance().getReadConfig().changeAutoCloud(enable);
	}

	public void enableCommunityTipSwitch(boolean enable) {
		ConfigMgr.getInstance().getGeneralConfig().changeCommunityTip(enable);
	}

	public void enableCustomLightUp(boolean enable) {
		ConfigMgr.getInstance().getReadConfig().enableCustomLightUp(enable);
	}

	public void enableDebugDrawLineArea(boolean enable) {
		ConfigMgr.getInstance().getGeneralConfig().enableDebugDrawLineArea(enable);
	}

	public void enableDebugDrawMarginArea(boolean enable) {
		ConfigMgr.getInstance().getGeneralConfig().enableDebugDrawMarginArea(enable);
	}

	public void enableDebugDrawRenderArea(boolean enable) {
		ConfigMgr.getInstance().getGeneralConfig().enableDebugDrawRenderArea(enable);

	}

	public void enableDebugDrawSectArea(boolean enable) {
		ConfigMgr.getInstance().getGeneralConfig().enableDebugDrawSectArea(enable);
	}

	public void enableFullScreenNextPage(boolean enable) {
		ConfigMgr.getInstance().getReadConfig().enableFullScreenNextPage(enable);
		refreshPage();
	}

	public void enableGlobalIndent(boolean enable) {
		// Updates the cached renderConfig and the stored config but sends nothing to the core.
		renderConfig.setEnableIndent(enable);
		ConfigMgr.getInstance().getReadConfig().enableIndent(enable);
	}

	public void enableGlobalRealBook(boolean enable) {
		// The mode stays on only if it was already on and enable is true, so this line can turn it
		// off but never on; the stored config keeps the requested value.
		renderConfig.IsRealBookMode(renderConfig.IsRealBookMode() & enable);
		ConfigMgr.getInstance().getReadConfig().enableRealBook(enable);
		refreshPage();
	}

	public void enableMsgBanner(boolean enable) {
		ConfigMgr.getInstance().getGeneralConfig().changeMsgBanner(enable);
	}

	@Override
	public void enableNeightAutoBrightness(boolean enable) {
		ConfigMgr.getInstance().getReadConfig().enableNeightAutoBrightness(enable);
	}

	public void enableNightMode(boolean enable, boolean realNight) {
		ConfigMgr.getInstance().getGeneralConfig().changeNight(enable);
		// Without realNight, night mode is a theme switch through themeTo: the night style file
		// when enabling, the current daytime style when disabling.
		if (realNight == false) {
			if (enable) {
				themeTo(ConfigMgr.getInstance().getReadConfig().mReadNightStyleFile);
			} else {
				themeTo(ConfigMgr.getInstance().getGeneralConfig().mReadCurrStyle);
			}
		} else {
			// With realNight the theme is changed only when a core is attached, and the core gets
			// an adjusted enable flag instead of the stored one.
			if (readerCore != null) {
				if (enable) {
					ConfigMgr.getInstance().getReadConfig().changeThemeTo(ConfigMgr.getInstance().getReadConfig().mReadNightStyleFile, renderConfig);
				} else {
					ConfigMgr.getInstance().getReadConfig().changeThemeTo(ConfigMgr.getInstance().getGeneralConfig().mReadCurrStyle, renderConfig);
				}

				// The adjusted flag goes only to the core; the stored config keeps its own value.
				// Bit 0x2 is cleared and 0x10, 0x20 and 0x100 are set, e.g. a stored 0x3 becomes
				// 0x131.
				int enableFlag = ConfigMgr.getInstance().getReadConfig().getEnableFlag();
				enableFlag &= ~2;
				enableFlag |= 0x10;
				enableFlag |= 0x20;
				enableFlag |= 0x100;
				// This local shadows the field and is built fresh from the config, so the
				// background and font colour sent come from the theme just applied.
				RenderConfig renderConfig = ConfigMgr.getInstance().getReadConfig().buildRenderConfig();
				readerCore.setConfigBg(renderConfig.getBgColor(), renderConfig.getBgImgPath(), renderConfig.isUseBgImgPath());
				readerCore.setConfigFontColor(renderConfig.getFontColor());
				readerCore.setConfigEnableFlag(enableFlag);
				readerCore.applyConfigChange();
				readerCore.onRefreshPage(true);
			}
		}
	}

	public void enableOpenGL(boolean enable) {
		ConfigMgr.getInstance().getReadConfig().enableOpenGL(enable);
		refreshPage();
	}

	public void enablePushSwitch(boolean enable) {
		ConfigMgr.getInstance().getGeneralConfig().changePush(enable);
	}

	public void enableRestMind(boolean enable) {
		ConfigMgr.getInstance().getReadConfig().enableRestMind(enable);
	}

	public void enableShowBatteryNumber(boolean enable) {
		ConfigMgr.getInstance().getReadConfig().enableShowBatteryNumber(enable);
	}

	public void enableShowBottomInfoBar(boolean enable) {
		// The stored show-bottom-bar flag is also what updatePadding checks when choosing safe
		// bottom padding.
		renderConfig.setEnableShowBottomInfoBar(enable);
		ConfigMgr.getInstance().getReadConfig().enableShowBottomInfoBar(enable);
		refreshPage();
	}

	@Override
	public void enableShowInfoBar(boolean enable) {
	}

	public void enableShowImmersive(boolean enable) {
		ConfigMgr.getInstance().getReadConfig().enableShowImmersive(enable);
		refreshPage();
	}

	public void enableShowLastLine(boolean enable) {
		ConfigMgr.getInstance().getReadConfig().enableShowLastLine(enable);
	}

	public void enableShowPositionByPage(boolean enable) {
		ConfigMgr.getInstance().getReadConfig().enableShowPositionByPage(enable);
	}

	@Override
	public void enableShowSysBar(boolean enable) {
		ConfigMgr.getInstance().getReadConfig().enableShowSysBar(enable);
		refreshPage();
	}

	public void enableShowTopInfoBar(boolean enable) {
		renderConfig.setEnableShowTopInfoBar(enable);
		ConfigMgr.getInstance().getReadConfig().enableShowTopInfoBar(enable);
		refreshPage();
	}

	public void enableTwoPage(boolean enable) {
		ConfigMgr.getInstance().getReadConfig().enableTwoPage(enable);
		refreshPage();
	}

	public void enableVolumeKey(boolean enable) {
		ConfigMgr.getInstance().getReadConfig().enableVolumeKey(enable);
		refreshPage();
	}

	@Override
	public void fontColorTo(int fontColor) {
		ConfigMgr.getInstance().getReadConfig().changeFontColor(fontColor);
		renderConfig.setFontColor(fontColor);
		if (readerCore != null) {
			boolean isCurrNight = ConfigMgr.getInstance().getReadConfig().isNightMode();
			readerCore.setConfigFontColor(renderConfig.getFontColor());
			readerCore.applyConfigChange();
			readerCore.onRefreshPage(true);
		}
	}

	@Override
	public void fontFamilyTo(String path, int type) {
		// Type 0 selects the main font family; any other value selects the English family. The
		// config call is handed renderConfig, and the family sent to the core is read back from
		// it.
		if (type == 0) {
			ConfigMgr.getInstance().getReadConfig().changeFontFamilyTo(path, renderConfig);
			if (readerCore != null) {
				readerCore.setConfigFontFamily(renderConfig.getFontFamily());
				readerCore.applyConfigChange();
				readerCore.onRefreshPage(true);
			}
		} else {
			ConfigMgr.getInstance().getReadConfig().changeFontEnFamilyTo(path, renderConfig);
			if (readerCore != null) {
				readerCore.setConfigFontEnFamily(renderConfig.getFontEnFamily());
				readerCore.applyConfigChange();
				readerCore.onRefreshPage(true);
			}
		}
		// Runs for both types even without a core: the static flag marks a font change for the TXT
		// browser and feature task 5 is queued.
		Activity_BookBrowser_TXT.fontChanged = true;
		TaskMgr.getInstance().addFeatureTask(5);
	}

	public RenderConfig getRenderConfig() {
		return renderConfig;
	}

	@Override
	public void indentCharTo(float indent) {
		// Indent width changes only renderConfig; it is neither stored nor sent to the core here.
		renderConfig.setIndentWidth(indent);
		refreshReadLayout(true);
	}

	public void layoutModeTo(int layoutMode) {
		ConfigMgr.getInstance().getReadConfig().changeLayoutModeTo(layoutMode, renderConfig);
	}

	@Override
	public void layoutTo(String layout, int oldLayout, boolean isRestore, boolean isFullSrceen) {
		// getRenderConfig returns the field itself, so changeLayoutTo works on the same object
		// that updatePadding then reads the padding from.
		RenderConfig renderConfig = getRenderConfig();
		ConfigMgr.getInstance().getReadConfig().changeLayoutTo(layout, oldLayout, renderConfig);
		updatePadding(isFullSrceen);
	}

	@Override
	public void lineSpaceTo(float lineSpacePer) {
		renderConfig.setLineSpace(lineSpacePer);

		if (readerCore != null) {
			readerCore.setConfigLineSpacePer(renderConfig.getLineSpace());
			// Inner line spacing is half the line spacing, e.g. 1.2 sends 0.6; styleTo uses the
			// same ratio. Only renderConfig changes, not the stored read config.
			readerCore.setConfigLineSpaceInnerPer(renderConfig.getLineSpace() * 0.5f);
			readerCore.applyConfigChange();
			readerCore.onRefreshPage(true);
		}
	}

	public void marginLRTo(int l, int r) {
		// Margins change only renderConfig; they are not stored in the read config or sent to the
		// core here.
		renderConfig.setMarginLeft(l);
		// Each margin takes its own value.
		renderConfig.setMarginRight(r);
		refreshReadLayout(true);

		Util.pixelToIn(APP.getAppContext(), l);
	}

	public void marginTBTo(int t, int b) {
		renderConfig.setMarginTop(t);
		// Each margin takes its own value.
		renderConfig.setMarginBottom(b);
		refreshReadLayout(true);
		Util.pixelToIn(APP.getAppContext(), t);

	}

	@Override
	public void neightBrightnessTo(float brightness) {
		ConfigMgr.getInstance().getReadConfig().changeNeightBrightnessTo(brightness);
	}

	@Override
	public void paddingBottomTo(int paddingBottom, boolean isFullScreen) {
		RenderConfig renderConfig = getRenderConfig();
		renderConfig.setPaddingBottom(paddingBottom);
		updatePadding(isFullScreen);
	}

	/**
	 * Builds the padding sent to the core from renderConfig and widens it on screens that need
	 * safe padding; does nothing without a core.
	 */
	private void updatePadding(boolean isFullScreen) {
		if (readerCore == null) return;
		if (renderConfig == null) return;

		Config_Read config = ConfigMgr.getInstance().getReadConfig();
		boolean phoneHasNav = false;
		boolean isPortrait = true;
		Activity act = APP.getCurrActivity();
		// Without a current ActivityBase, the defaults assume portrait with no navigation bar.
		if (act != null && act instanceof ActivityBase) {
			phoneHasNav = ((ActivityBase) act).phoneHasNav();
			isPortrait = ((ActivityBase) act).isScreenPortrait();
		}

		// On screens that need safe padding, hidden bars leave room the page must not draw into
		boolean isFullScreenToShowTopInfo = ScreenUtil.needSafePadding && (!config.mEnableShowTopInfobar && !config.mEnableShowSysBar) && (isFullScreen == false && isPortrait);
		boolean isFullScreenToShowBottomInfo = ScreenUtil.needSafePadding && !config.mEnableShowBottomInfobar && phoneHasNav == false && (isFullScreen == false && isPortrait);
		boolean isLandscapeWithoutNav = ScreenUtil.needSafePadding && phoneHasNav == false && !isPortrait;

		// Left always adds the first safe inset; top, right and bottom are replaced only in the
		// cases below.
		int left = renderConfig.getPaddingLeft() + ScreenUtil.getSafeInsets()[0];
		int top = renderConfig.getPaddingTop();
		int right = renderConfig.getPaddingRight();
		int bottom = renderConfig.getPaddingBottom();

		if (isFullScreenToShowTopInfo) {
			// Top is set to the safe padding outright, not added to the configured top.
			top = ScreenUtil.safePadding;
		}
		if (isLandscapeWithoutNav) {
			// In landscape without a navigation bar, right is at least two thirds of the safe
			// padding, e.g. safePadding 90 with a configured 40 gives max(60, 40) = 60.
			right = Math.max(ScreenUtil.safePadding * 2 / 3, renderConfig.getPaddingRight());
		}
		if (isFullScreenToShowBottomInfo) {
			bottom = ScreenUtil.safePadding;
		}

		readerCore.setConfigPadding(left, top, right, bottom);
		readerCore.applyConfigChange();
		readerCore.onRefreshPage(true);
	}

	@Override
	public void paddingLRTo(int padding, boolean isFullScreen) {
		RenderConfig renderConfig = getRenderConfig();
		// Both sides get the same value.
		renderConfig.setPaddingLeft(padding);
		renderConfig.setPaddingRight(padding);
		updatePadding(isFullScreen);
	}

	@Override
	public void paddingTopTo(int paddingTop, boolean isFullScreen) {
		RenderConfig renderConfig = getRenderConfig();
		renderConfig.setPaddingTop(paddingTop);
		updatePadding(isFullScreen);
	}

	public void readModeTo(Config_Read.ReadMode readMode) {
		ConfigMgr.getInstance().getReadConfig().changeReadModeTo(readMode);
	}

	public void readerSkinTo(String skinPath) {
		ConfigMgr.getInstance().getGeneralConfig().changeReaderSkinTo(skinPath);
	}

	/**
	 * Sends the read config's current enable flag to the core, applies it and redraws; toggles
	 * call this after storing their value so the core sees the updated flag.
	 */
	private void refreshPage() {
		if (readerCore != null) {
			int oldEnableFlag = ConfigMgr.getInstance().getReadConfig().getEnableFlag();
			readerCore.setConfigEnableFlag(oldEnableFlag);
			readerCore.applyConfigChange();
			readerCore.onRefreshPage(true);
		}
	}

	private void refreshReadLayout(boolean needReopen) {
	}

	public void restMindTimeTo(int minute) {
		ConfigMgr.getInstance().getReadConfig().changeRestMindTimeTo(minute);
	}

	public void restReadProgressModeTo(int mode) {
		ConfigMgr.getInstance().getReadConfig().changeReadProgressModeTo(mode);
	}

	public void restReadProgStyleTo(int style) {
		ConfigMgr.getInstance().getReadConfig().changeReadProgStyleTo(style);
	}

	public void screenDirectionTo(int screenDirction) {
		ConfigMgr.getInstance().getReadConfig().changeScreenDirctionTo(screenDirction);
	}

	@Override
	public void sectSpaceTo(float sectSpacePer) {
		// Inner section spacing equals section spacing, unlike line spacing where the inner value
		// is half.
		renderConfig.setSectSapce(sectSpacePer);

		if (readerCore != null) {
			readerCore.setConfigSectSpacePer(renderConfig.getSectSpace());
			readerCore.setConfigSectSpaceInnerPer(renderConfig.getSectSpace());
			readerCore.applyConfigChange();
			readerCore.onRefreshPage(true);
		}
	}

	@Override
	public void sizeIn() {
		// Steps the cached size by one, e.g. 18 asks for 19. The core gets whatever renderConfig
		// holds after changeFontSizeTo, not the computed size.
		int size = renderConfig.getFontSize() + 1;
		ConfigMgr.getInstance().getReadConfig().changeFontSizeTo(size, renderConfig);
		if (readerCore != null) {
			readerCore.setConfigFontSize(renderConfig.getFontSize());
			// As in sizeTo, applyConfigChange is made before the refresh here.
			readerCore.applyConfigChange();
			readerCore.onRefreshPage(true);
		}
	}

	@Override
	public void sizeOut() {
		int size = renderConfig.getFontSize() - 1;
		ConfigMgr.getInstance().getReadConfig().changeFontSizeTo(size, renderConfig);
		if (readerCore != null) {
			readerCore.setConfigFontSize(renderConfig.getFontSize());
			readerCore.applyConfigChange();
			readerCore.onRefreshPage(true);
		}
	}

	@Override
	public void sizeTo(int size) {
		ConfigMgr.getInstance().getReadConfig().changeFontSizeTo(size, renderConfig);
		if (readerCore != null) {
			readerCore.setConfigFontSize(renderConfig.getFontSize());
			readerCore.applyConfigChange();
			readerCore.onRefreshPage(true);
		}
	}

	@Override
	public void sizeToLevel(int level) {
	}

	@Override
	public void styleTo(String style) {
		// Sends line and section spacing plus the stored enable flag; unlike the other
		// core-updating setters, it does not call onRefreshPage.
		ConfigMgr.getInstance().getReadConfig().changeStyleTo(style, renderConfig);
		if (readerCore != null) {
			int oldEnableFlag = ConfigMgr.getInstance().getReadConfig().getEnableFlag();
			readerCore.setConfigLineSpacePer(renderConfig.getLineSpace());
			readerCore.setConfigLineSpaceInnerPer(renderConfig.getLineSpace() * 0.5f);
			readerCore.setConfigSectSpacePer(renderConfig.getSectSpace());
			readerCore.setConfigSectSpaceInnerPer(renderConfig.getSectSpace());
			readerCore.setConfigEnableFlag(oldEnableFlag);
			LOG.E("LOG", "LineSpace:" + renderConfig.getLineSpace() + "," + "SectSpace:" + renderConfig.getSectSpace());
			readerCore.applyConfigChange();
		}
	}

	@Override
	public void themeTo(String theme) {
		// changeThemeTo is handed renderConfig, and the background and font colour are then read
		// back from it and sent with the stored enable flag.
		ConfigMgr.getInstance().getReadConfig().changeThemeTo(theme, renderConfig);
		if (readerCore != null) {
			readerCore.setConfigBg(renderConfig.getBgColor(), renderConfig.getBgImgPath(), renderConfig.isUseBgImgPath());
			readerCore.setConfigFontColor(renderConfig.getFontColor());
			int oldEnableFlag = ConfigMgr.getInstance().getReadConfig().getEnableFlag();
			readerCore.setConfigEnableFlag(oldEnableFlag);
			readerCore.applyConfigChange();
			readerCore.onRefreshPage(true);
		}
	}

	public void ttsExitTimeoutTo(int timeout) {
		ConfigMgr.getInstance().getReadConfig().changeTTSExitTimeout(timeout);
	}

	public void ttsModeTo(int mode) {
		ConfigMgr.getInstance().getReadConfig().changeTTSModeTo(mode);
	}

	public void ttsRestMindTimeTo(int minute) {
		ConfigMgr.getInstance().getReadConfig().changeTTSRestMindTime(minute);
	}

	public void ttsSpeedTo(int speed) {
		ConfigMgr.getInstance().getReadConfig().changeTTSSpeedTo(speed);
	}

	public void ttsVoiceLocalTo(String voice) {
		ConfigMgr.getInstance().getReadConfig().changeTTSVoiceLocalTo(voice);
	}

	public void ttsVoiceOnlineTo(String voice) {
		ConfigMgr.getInstance().getReadConfig().changeTTSVoiceOnlineTo(voice);
	}

	public void turnBookEffectTo(int turnEffect) {
		// Task 12 is queued only when the requested effect differs from the stored mode, so this
		// check must come before the new mode is stored.
		if (turnEffect != ConfigMgr.getInstance().getReadConfig().mBookEffectMode) {
			TaskMgr.getInstance().addFeatureTask(12);
		}
		ConfigMgr.getInstance().getReadConfig().changeTurnBookEffectTo(turnEffect);
		if (readerCore != null) {
			// The new effect reaches the core through reloadTurnEffect; applyConfigChange is not
			// called here.
			readerCore.setConfigEffectMode(turnEffect);
			readerCore.reloadTurnEffect();
			readerCore.onRefreshPage(true);
		}
	}

	@Override
	public void useBgImg(boolean isUseBgImg) {
		// Only the cached flag changes; nothing in this method sends it to the core.
		renderConfig.isUseBgImgPath(isUseBgImg);
		refreshReadLayout(false);
	}
}
