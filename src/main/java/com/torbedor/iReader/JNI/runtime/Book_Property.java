/*
 * Describes an opened book with three direct fields (name, type, secondary type) and a sparse map
 * of extra properties keyed by the PROPERTY_KEY_* constants. Callers store boxed values with
 * setProperty, or the BookInfo constructor fills them all. The typed getters return the stored
 * value only when it has the expected boxed type, and the given default otherwise. Feature checks
 * such as canTextToSpeach read bits from the forbidden-features integer.
 */
package com.torbedor.iReader.JNI.runtime;

import android.util.SparseArray;

import com.torbedor.iReader.JNI.parser.BookInfo;

public class Book_Property
{	
	// 属性ｙVALUE
	public static final int PROPERTY_KEY_BOOK_ID = 0;
	public static final int PROPERTY_KEY_BOOK_AUTHOR = 1;
	public static final int PROPERTY_KEY_ZY_EPUB = 2;
	public static final int PROPERTY_KEY_ZY_EPUB_TRAIL = 3;
	public static final int PROPERTY_KEY_MAGAZINE_ID = 4;
	public static final int PROPERTY_KEY_MAGAZINE_NAME = 5;
	public static final int PROPERTY_KEY_CART_CHAP_ID = 6;
	/**
	 * Holds a bitmask of FORBIDEN_FLAG_* bits; keys 7 to 9 are unused here.
	 */
	public static final int PROPERTY_KEY_FORBIDEN_FEATURES = 10;
    public static final int PROPERTY_KEY_LAYOUT_TYPE = 11;		// 书籍的排版方向
    
	/**
	 * Single-bit flags meant to be OR-ed together in the value stored under
	 * PROPERTY_KEY_FORBIDEN_FEATURES.
	 */
	public static final int FORBIDEN_FLAG_TTS = 1 ; //tts 
	public static final int FORBIDEN_FLAG_FJC = 2 ; // 繁简转换

	public String mBookName;
	public int mBookType;
	public int mZYBookType;
	public boolean isFineBookNotFromEbk;
	
	// <int(id), Object>
 	public SparseArray<Object>  mPropertyMap = new SparseArray<Object>();		

	public Book_Property(String bookName, int bookType, int zyBookType)
	{
		mBookName = bookName;
		mBookType = bookType;
		mZYBookType = zyBookType;
	};
	
	public String getBookName()
	{
		return mBookName;
	}
	
	public int getBookType()
	{
		return mBookType;
	}
	
	public int getZYBookType()
	{
		return mZYBookType;
	}
	
	public String getBookAuthor()
	{
		return getPropertyString(PROPERTY_KEY_BOOK_AUTHOR, null);
	}
	
	/**
	 * @return 返回阅读添加图书是时，cbid=... 中的值
	 */
	public int getBookId()
	{
		return getPropertyInt(PROPERTY_KEY_BOOK_ID, 0);
	}
	
	/**
	 * @return 是否在线书籍
	 */
	public boolean isOnline()
	{
		// Book type 10 is the only one treated as online.
		return mBookType == 10;
	}
	
	/**
	 * @return 是否掌阅ｅｐｕｂ
	 */
	public boolean isZYEpub()
	{
		return getPropertyBoolean(PROPERTY_KEY_ZY_EPUB, false);
	}
	
	public boolean isZYEpubTrail()
	{
		return getPropertyBoolean(PROPERTY_KEY_ZY_EPUB_TRAIL, false);
	}
	
	/**
	 * @return 杂志ＩＤ
	 */
	public int getBookMagazineId()
	{
		return getPropertyInt(PROPERTY_KEY_MAGAZINE_ID, 0);
	}
	
	/**
	 * @return 杂志名称
	 */
	public String getBookMagazineName()
	{
		return getPropertyString(PROPERTY_KEY_MAGAZINE_NAME, null);
	}
	
	public int getCartoonPaintId()
	{
		return getPropertyInt(PROPERTY_KEY_CART_CHAP_ID, 0);
	}
	
	public boolean isZYMagazine()
	{
		// Secondary type 1 here and 2 in isZYCartoon; any other value makes both false.
		return mZYBookType == 1;
	}
	
	public boolean isZYCartoon()
	{
		return mZYBookType == 2;
	}
	
	public boolean canTextToSpeach()
	{
		// A set bit forbids the feature: with flags 3 both checks are false, with flags 2 speech
		// is allowed but conversion is not, and a missing value of 0 allows both.
		return (getPropertyInt(PROPERTY_KEY_FORBIDEN_FEATURES, 0) & FORBIDEN_FLAG_TTS) != FORBIDEN_FLAG_TTS;
	}
	
	public boolean canFanjianConversion()
	{
		return (getPropertyInt(PROPERTY_KEY_FORBIDEN_FEATURES, 0) & FORBIDEN_FLAG_FJC) != FORBIDEN_FLAG_FJC;
	}
	
	public int getLayoutType()
	{
		return getPropertyInt(PROPERTY_KEY_LAYOUT_TYPE, 0);
	}
	
	public void setProperty(int key, Object value)
	{
		mPropertyMap.put(key, value);
	}
	
	public String getPropertyString(int key, String defaultV)
	{
		Object obj = mPropertyMap.get(key);
		// A missing key or a value of another type both yield defaultV, so an Integer stored under
		// a key read with getPropertyLong returns the default.
		if(obj != null && obj instanceof String)
			return (String)obj;
		
		return defaultV;
	}
	
	public int getPropertyInt(int key, int defaultV)
	{
		Object obj = mPropertyMap.get(key);
		if(obj != null && obj instanceof Integer)
			return (Integer)obj;
		
		return defaultV;
	}
	
	public long getPropertyLong(int key, long defaultV)
	{
		Object obj = mPropertyMap.get(key);
		if(obj != null && obj instanceof Long)
			return (Long)obj;
		
		return defaultV;
	}
	
	public boolean getPropertyBoolean(int key, boolean defaultV)
	{
		Object obj = mPropertyMap.get(key);
		if(obj != null && obj instanceof Boolean)
			return (Boolean)obj;
		
		return defaultV;
	}

	/**
	 * Stores every BookInfo field as a property, so the getters return their defaults unless a
	 * field's boxed type matches what its getter expects.
	 */
	public Book_Property(BookInfo bi)
	{
		this.mBookName = bi.mTitle;
 		this.mBookType =  bi.mBookType;
 		this.mZYBookType =  bi.mBookProperty;
 		setProperty(PROPERTY_KEY_BOOK_AUTHOR,bi.mAuthor);
		setProperty(PROPERTY_KEY_BOOK_ID,bi.mBookID);
		setProperty(PROPERTY_KEY_ZY_EPUB, bi.mIsTorbeDorEpub);
		setProperty(PROPERTY_KEY_ZY_EPUB_TRAIL, bi.mIsTrail);
		setProperty(PROPERTY_KEY_MAGAZINE_ID, bi.mMagaID);
		setProperty(PROPERTY_KEY_MAGAZINE_NAME, bi.mMagaName);
		setProperty(PROPERTY_KEY_FORBIDEN_FEATURES, bi.mProhibitFlag);
		setProperty(PROPERTY_KEY_LAYOUT_TYPE, bi.mLayoutType);
		setProperty(PROPERTY_KEY_CART_CHAP_ID, bi.mCartChapID);

 		// True only for book types 5 or 24 that are not marked as coming from an EBK3 book.
 		isFineBookNotFromEbk = ((mBookType == 5 || mBookType == 24 ) && !bi.mIsFromEBK3Book);
	}
}
