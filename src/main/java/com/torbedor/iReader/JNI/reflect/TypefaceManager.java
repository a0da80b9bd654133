/*
 * Maps font names used by the reading engine to Android Typeface objects. refreshFonts walks a
 * font directory tree and resolves each file's family name through mCurFont. It records
 * lower-cased names in mFontFileMap and mFontList, registers the fixed system font paths, then
 * runs mapZYFonts so each ZY- alias also points at the file of its mapped family. getTypeFace
 * turns a name into a file, reuses or creates a Typeface in a small recycled cache, and otherwise
 * falls back to built-in faces or the configured default font. Lookups find files only after
 * refreshFonts or addNewFont has filled the maps.
 */
package com.torbedor.iReader.JNI.reflect;

import android.graphics.Typeface;
import android.os.Environment;

import com.torbedor.iReader.JNI.graphics.ITypefaceManager;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Font.FontNameResolver;
import com.torbedor.iReader.tools.LOG;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TypefaceManager implements ITypefaceManager
{
	/**
	 * Cache bound for mTypefaceBuff; once reached, the entry at index 0 is recycled for each new
	 * font.
	 */
	public static final int TYPEFACE_MAX_CACHE = 10;
	/**
	 * Rows of {alias, family name}; both are lower-cased by mapFont, and several aliases may share
	 * one family and so one file.
	 */
	public static final String[][] FONT_NAME_MAP = {
			// 正文字体
			{ "ZY-HEITI", "\u65b9\u6b63\u60a0\u9ed1"}, { "ZY-FANGSONG", "\u65b9\u6b63\u4eff\u5b8b"},
			{ "ZY-XIHEITI", "\u65b9\u6b63\u60a0\u9ed1 511M"}, { "ZY-KAITI", "\u65b9\u6b63\u65b0\u6977\u4f53"},
			{ "ZY-SONGTI", "\u65b9\u6b63\u65b0\u4e66\u5b8b"}, { "ZY-XIAOBIAOSONG", "\u65b9\u6b63\u5c0f\u6807\u5b8b"},
			{ "ZY-ZW-SONGTI", "\u65b9\u6b63\u65b0\u4e66\u5b8b"}, { "ZY-ZW-HEITI", "\u65b9\u6b63\u60a0\u9ed1"},
			{ "ZY-LIBIAN", "\u65b9\u6b63\u96b6\u53d8"},
			{ "ZY-SERIF", "Noto Serif"},
			{ "ZY-CODE", "Inconsolata"},
			// 特殊符号
			{"ZY-SYMBOL", "Noto Serif"},
			{"ZY-HANDWRITTEN", "Niconne"},
			{"ZY-SANSSERIF-B", "Quattrocento Sans"}, {"ZY-SANSSERIF", "Questrial"},
			};

	/**
	 * Rows of {alias, absolute path}; a row is registered only if that file exists when
	 * refreshFonts runs.
	 */
	public static final String[][] SYSTEM_FONT_NAME_MAP = {
		{"ZY-SYSTEM", "/system/fonts/DroidSansFallback.ttf"},
		{"ZY-CODE", "/system/fonts/DroidSans.ttf"},
        {"ZY-SERIF", "/system/fonts/DroidSans.ttf"},
        {"ZY-SYMBOL", "/system/fonts/DroidSans.ttf"}
	};

	public static final TypefaceManager mInstance = new TypefaceManager();
	public static TypefaceManager getInstance() {return mInstance; }
	
	/**
	 * Lower-cased alias to lower-cased family; refreshFonts and releaseFonts clear only the file
	 * map and list, so entries here persist.
	 */
	public HashMap<String, String> mFontNameMap = new HashMap<String, String>();
	/**
	 * Lower-cased family or alias to font file; getTypeFace and the isSupportFont methods look
	 * names up here.
	 */
	public HashMap<String, File> mFontFileMap = new HashMap<String, File>();
	public ArrayList<String> mFontList = new ArrayList<String>();
	public FontNameResolver mCurFont = new FontNameResolver();
	
	/**
	 * Typeface cache in insertion order, oldest first, matched by File reference in getTypeFace.
	 */
	public ArrayList<TypefaceItem> mTypefaceBuff = new ArrayList<TypefaceItem>();
	
	private void mapFont(String zy, String system)
	{
		system = system.toLowerCase();
		zy = zy.toLowerCase();
		// The first family recorded for an alias is kept on later calls.
		if (!mFontNameMap.containsKey(zy))
			mFontNameMap.put(zy, system);
		
		// The alias gets a file only if its family has one; for example "ZY-CODE" takes the
		// scanned file of its family, replacing the system path refreshFonts stored earlier.
		File file = mFontFileMap.get(system);
		if (file != null)
			mFontFileMap.put(zy, file);
	}
	
	private void mapZYFonts()
	{
		for (int i = 0; i < FONT_NAME_MAP.length; ++i)
		{
			String zy = FONT_NAME_MAP[i][0];
			String system = FONT_NAME_MAP[i][1];
			mapFont(zy, system);
		}
	}

	/**
	 * Registers one font file under its resolved family name; a null name adds nothing, and any
	 * exception is logged and swallowed.
	 */
	public void addNewFont(String path)
	{
		try {
			String name = mCurFont.resolveFontName(path);
			if (name == null)
				return;
			name = name.toLowerCase();
			mFontFileMap.put(name, new File(path));
			mFontList.add(name);
			
			// Re-links the aliases so any whose family is this new font now point at its file.
			mapZYFonts();
		} catch ( Exception e ) {
			LOG.E( "log", e.getMessage() );
		}
	}
	
	/**
	 * Fixed answers: no Hy font paths or support, and every system font reported as supported.
	 */
	@Override
	public String getHyFontPath(String fontName) {
		return null;
	}

	@Override
	public boolean isHyFontSupport(String fontName) {
		return false;
	}

	@Override
	public boolean isSystemFontSupport(String fontName) {
		return true;
	}
	
	/**
	 * Rewrites names in place: {"ZY-HEITI", "Foo", null} becomes {its lower-cased family, "",
	 * null}; a null array is ignored.
	 */
	public void fixZYFontName(String[] fontNames)
	{
		if (fontNames == null)
			return;

		for(int i=0; i< fontNames.length; i++)
		{
			String fontName = fontNames[i];
			if(fontName != null)
			{
				fontName = fontName.toLowerCase();
				// 如果缓存中存在，则替换掉原来的字体名
				if(mFontNameMap.containsKey(fontName))
				{
					fontNames[i] = mFontNameMap.get(fontName);
				}
				else {
					//不支持的字体，置空
					fontNames[i] = "";
				}
			}

		}	
	}
	
	public List<String> getFontList()
	{
		return mFontList;
	}

	/**
	 * Builds a Typeface from the file and caches it; if creation throws a RuntimeException, it
	 * logs the error, returns null and leaves the cache unchanged.
	 */
	private Typeface addFont(String name, File file)
	{
		Typeface tf = null;
		try {
			tf = Typeface.createFromFile(file);

			if (mTypefaceBuff.size() < TYPEFACE_MAX_CACHE)
			{
				TypefaceItem item = new TypefaceItem();
				item.file = file;
				item.tf = tf;
				mTypefaceBuff.add(item);
			}
			else
			{
				// remove the oldest item and add a new on
				TypefaceItem item = mTypefaceBuff.remove(0);
				item.file = file;
				item.tf = tf;
				mTypefaceBuff.add(item);
			}
		} catch (RuntimeException e) {
			LOG.E("log", e.getMessage());
		}
		
		return tf;
	}
	
	/**
	 * The name is looked up exactly as given, and the map keys are lower case, so only a
	 * lower-cased name finds a file.
	 */
	@Override
	public Typeface getTypeFace(String name, int style)
	{						
		if (name == null)
		{
			return Typeface.defaultFromStyle(style);
		}
		Typeface tf = null;

        File file = mFontFileMap.get(name);

        if (file != null)
        {
	        int i;
            for (i = 0; i < mTypefaceBuff.size(); ++i)
            {
                TypefaceItem item = mTypefaceBuff.get(i);
                // A reference comparison; a hit needs the same File instance that mFontFileMap
                // handed to addFont.
                if (item.file == file)
                {
                    return item.tf;
                }
            }
            
            // 不在缓存
            tf = addFont(name, file);
        }
        
        // Fallback order: the three built-in aliases, then the configured default font family if
        // EPUB font changes are enabled, then the default face for the style.
        if (tf == null)
        {
        	if (name.compareToIgnoreCase("ZY-CODE") == 0)
        		return Typeface.MONOSPACE;
        	else if (name.compareToIgnoreCase("ZY-SERIF") == 0)
        		return Typeface.SERIF;
        	else if (name.compareToIgnoreCase("ZY-SYMBOL") == 0)
        		return Typeface.SANS_SERIF;
            else if (ConfigMgr.getInstance().getReadConfig().mEnableEpubChangeFont)
            {
                // 套用默认字体设置的字体
                String defaultFont = ConfigMgr.getInstance().getReadConfig().mFontFamily;
                file = mFontFileMap.get(defaultFont);
                if (file != null)
                {
                    int i;
                    for (i = 0; i < mTypefaceBuff.size(); ++i)
                    {
                        TypefaceItem item = mTypefaceBuff.get(i);
                        if (item.file == file)
                        {
                            return item.tf;
                        }
                    }
                    // 不在缓存
                    tf = addFont(name, file);
                } 
                
                if (tf == null)
                {
                    return Typeface.defaultFromStyle(style);
                }
            }
            else
            {
                return Typeface.defaultFromStyle(style);
            }
        }
        return tf;

	}
	
	/**
	 * Both collections are cleared first, so an unmounted storage state returns with no files at
	 * all, not even system fonts; a failing state check is logged and the scan proceeds.
	 */
	public void refreshFonts(File path)
	{
		mFontFileMap.clear();
		mFontList.clear();
		
		try {
			if(!Environment.MEDIA_MOUNTED.equals(
					Environment.getExternalStorageState()))
			{
				return;
			}
		} catch (Throwable e) {
			LOG.E("log", e.getMessage());
		}
		
		if(path.exists())
		{
			// The filter records fonts as a side effect and recurses into subdirectories by
			// listing them with itself; the arrays that list returns are discarded.
			FilenameFilter filter = new FilenameFilter()
			{
				String ttf = null;
				String fontName = null;
				File fontFile = null;
				@Override
				public boolean accept(File dir, String filename)
				{
					File f = new File(dir, filename);

					if (f.isFile())
					{
						ttf = dir +"/" + filename;
						try
						{
							// A file whose family cannot be resolved throws into the empty catch
							// and is skipped.
							String family = mCurFont.resolveFontName(ttf);
							fontName = family.toLowerCase();
							if (fontName == null)
							return true;
							fontFile = new File(ttf);
							mFontFileMap.put(fontName, fontFile);
							mFontList.add(fontName);
						} catch (Exception e)
						{
						}
					}
					else
						f.list(this);

					return false;
				}
			};
			path.list(filter);
		
		}
		
		// 额外加入系统自带字体
		for (int i = 0; i < SYSTEM_FONT_NAME_MAP.length; ++i)
		{
			File file = new File(SYSTEM_FONT_NAME_MAP[i][1]);
			if (file.exists())
			{
				mFontFileMap.put(SYSTEM_FONT_NAME_MAP[i][0].toLowerCase(), file);		
				mFontList.add(SYSTEM_FONT_NAME_MAP[i][0].toLowerCase());
			}
		}
		
		// Runs after the system fonts are added, so an alias whose family was found in the scan
		// overrides the system path.
		mapZYFonts();
		
	}
	
	/**
	 * Leaves mFontNameMap and the Typeface cache intact.
	 */
	public void releaseFonts()
	{
		mFontFileMap.clear();
		mFontList.clear();
	}

	public boolean isSupportFont(String name) {
		// The three built-in aliases count as supported even without a file, since getTypeFace has
		// fallbacks for them.
		return  (mFontFileMap.containsKey(name) || 
				 name.compareToIgnoreCase("ZY-CODE") == 0||
				 name.compareToIgnoreCase("ZY-SERIF") == 0||
				 name.compareToIgnoreCase("ZY-SYMBOL") == 0
				 );
	}

	/**
	 * Only ever sets entries to true, so fontsVerify must start false; nCount must not exceed
	 * either array's length.
	 */
	public void isSupportFont(String[] fontsname, int nCount, boolean[] fontsVerify)
	{
		for(int i=0; i<nCount; i++)
		{
			String fontName = fontsname[i].toLowerCase();
			if(mFontFileMap.containsKey(fontName) ||
				fontName.compareToIgnoreCase("ZY-CODE") == 0||
				fontName.compareToIgnoreCase("ZY-SERIF") == 0||
				fontName.compareToIgnoreCase("ZY-SYMBOL") == 0
			)
			{
				LOG.E("log", "support font:" + fontName );
				fontsVerify[i] = true;
			}
		}
	}
}
