/*
 * Holds the app's configuration as a lazily created singleton. The read and general settings
 * objects are loaded on first access, so their getters work before load() is called. load() also
 * scans the shared-preferences directory and indexes theme, style and layout files into name-keyed
 * maps in sorted order. Those maps stay empty until load() runs. saveToZipFile bundles the read,
 * user-theme and general preference files into one archive.
 */
package com.torbedor.iReader.read.Config;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.ZipUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ConfigMgr {

	/**
	 * Insertion-ordered, so iteration follows the sorted order built in scanConfigFiles; an entry
	 * with a repeated name replaces the earlier one.
	 */
	public Map<String, ConfigItem> themes = new LinkedHashMap<String, ConfigItem>();
	public Map<String, ConfigItem> styles = new LinkedHashMap<String, ConfigItem>();
	public Map<String, ConfigItem> layouts = new LinkedHashMap<String, ConfigItem>();

	// instance
	public static ConfigMgr instance;

	/**
	 * Preference-file names counted as built-in themes; isValidedThemes checks membership against
	 * this list.
	 */
	public static final String builtInThemes[] = new String[] {//
	"theme_bg1", "theme_bgfine", "theme_bg3", "theme_bg_huyan", "theme_bg2", "theme_user"//
	, };

	public Config_Read readConfig;

	public UserConfig userStore;

	public Config_General generalConfig;

	public boolean mBakDBBookOpening;

	private void initUserStore() {
		userStore = UserConfig.getInstance();
	}

	private void loadReadConfig() {
		readConfig = Config_Read.load();
	}

	private void loadGeneralConfig() {
		generalConfig = Config_General.load();
	}

	private synchronized void scanConfigFiles() {
		{
			ArrayList<ConfigItem> themesArray = new ArrayList<ConfigItem>();
			ArrayList<ConfigItem> stylesArray = new ArrayList<ConfigItem>();
			ArrayList<ConfigItem> layoutsArray = new ArrayList<ConfigItem>();

			// The built-in themes and the default style and layout stand there as (empty) prefs files
			Config_Read defaults = new Config_Read();
			List<String> builtIn = new ArrayList<String>(Arrays.asList(builtInThemes));
			Collections.addAll(builtIn, defaults.mUseStyle, defaults.mUseLayout);
			for (String name : builtIn) {
				// Committing an edit with no changes still writes the file when it does not exist
				// yet.
				APP.getAppContext().getSharedPreferences(name, APP.getPreferenceMode()).edit().commit();
			}

			// The filter collects the found config files into the three lists
			File configDir = new File(PATH.getSharePrefsDir());
			// The returned name array is discarded; list() is called so the filter visits each
			// file name.
			configDir.list(new SharePrefsFilter(this, themesArray, stylesArray, layoutsArray));

			// Sorted by ConfigItem's natural order; null items are skipped when copied into the
			// map.
			Collections.sort(themesArray);
			int size = themesArray.size();
			for (int i = 0; i < size; i++) {
				ConfigItem item = themesArray.get(i);
				if (item != null) {
					themes.put(item.name, item);
				}
			}
			Collections.sort(stylesArray);
			size = stylesArray.size();
			for (int i = 0; i < size; i++) {
				ConfigItem item = stylesArray.get(i);
				if (item != null) {
					styles.put(item.name, item);
				}
			}

			Collections.sort(layoutsArray);
			size = layoutsArray.size();
			for (int i = 0; i < size; i++) {
				ConfigItem item = layoutsArray.get(i);
				if (item != null) {
					layouts.put(item.name, item);
				}
			}
		}
	}

	/**
	 * Creates the instance on first call; no configuration is read until a getter or load() runs.
	 */
	public static ConfigMgr getInstance() {
		if (instance == null) {
			instance = new ConfigMgr();
		}
		return instance;
	}

	/**
	 * Exact, case-sensitive match against builtInThemes; null returns false.
	 */
	public static boolean isValidedThemes(String theme) {
		List<String> list = Arrays.asList(builtInThemes);
		return list.contains(theme);
	}

	public PageSpaceConfig getConfigReadLayout(String layout) {
		if (readConfig == null) {
			this.loadReadConfig();
		}
		return readConfig.getConfigReadLayout(layout);
	}

	public LineSpaceConfig getConfigReadStyle(String style) {
		if (readConfig == null) {
			this.loadReadConfig();
		}
		return readConfig.getConfigReadStyle(style);
	}

	public ReadTheme getConfigReadTheme(String theme) {
		if (readConfig == null) {
			this.loadReadConfig();
		}
		return readConfig.getConfigReadTheme(theme);
	}

	public UserConfig getConfig_UserStore() {
		if (userStore == null) {
			this.initUserStore();
		}
		return userStore;
	}

	public Config_General getGeneralConfig() {
		if (generalConfig == null) {
			this.loadGeneralConfig();
		}
		return generalConfig;
	}

	public Map<String, ConfigItem> getLayouts() {
		return layouts;
	}

	public Config_Read getReadConfig() {
		if (readConfig == null) {
			this.loadReadConfig();
		}
		return readConfig;
	}

	public Map<String, ConfigItem> getStyles() {
		return styles;
	}

	public Map<String, ConfigItem> getThemes() {
		return themes;
	}

	/**
	 * Scans files first, then replaces any read and general configs already loaded with fresh
	 * loads.
	 */
	public void load() {
		this.scanConfigFiles();
		this.loadReadConfig();
		this.loadGeneralConfig();
	}

	/**
	 * Any exception from zipping returns false instead of propagating. The file names are appended
	 * directly to the prefs directory path.
	 */
	public boolean saveToZipFile(String toZipPath) {
		List<String> files = new ArrayList<String>(4);
		files.add(PATH.getSharePrefsDir() + "ReadSetting.xml");
		files.add(PATH.getSharePrefsDir() + "theme_user.xml");
		files.add(PATH.getSharePrefsDir() + "GeneralSetting.xml");
		try {
			ZipUtil.zipFiles(files, toZipPath);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

}
