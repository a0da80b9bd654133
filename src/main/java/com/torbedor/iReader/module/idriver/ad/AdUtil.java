/*
 * Static helpers that pack reading-position details (chapter, page, book, flip direction) into
 * Bundles and send them to an IAdView or AdProxy. Replies come back as booleans, HTML or nothing.
 * Most helpers call view.transact with a "transact_command" string naming the request, then read a
 * single key from the returned Bundle. The load queries also pass the same Bundle to setExtras
 * first. A null view, proxy or reply makes each helper do nothing and return false or null rather
 * than throw.
 */
package com.torbedor.iReader.module.idriver.ad;

import android.os.Bundle;
import android.text.TextUtils;

import com.torbedor.iReader.JNI.ui.JNIHtmlItem;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.module.proxy.AdProxy;
import com.torbedor.iReader.module.proxy.ProxyFactory;

import java.io.UnsupportedEncodingException;

public class AdUtil
{

	public static void updateAdSchedule()
	{
		AdProxy proxy;
		// createProxy may return null, in which case no strategy is requested.
		proxy = ProxyFactory.createProxy(AdProxy.class);
		if (proxy != null)
		{
			proxy.loadAdStrategy("POS_ALL", Account.getInstance().getUserName());
		}
	}

	/**
	 * Sends no transact command: it stores the position as extras and then asks the view to load,
	 * so setExtras must come before loadAd.
	 */
	public static void loadAd(IAdView view, int chapterId, int pageCode, boolean isChapterLastPage, boolean isNextPage, String bookId, String bookName)
	{

		if (view != null)
		{
			Bundle options = new Bundle();
			options.putInt("chapter_index", chapterId);
			options.putInt("page_index", pageCode);
			options.putBoolean("is_chapter_last_page", isChapterLastPage);
			options.putBoolean("is_next_flip", isNextPage);
			options.putString("book_id", bookId);
			options.putString("book_name", bookName);
			view.setExtras(options);
			view.loadAd();
		}
	}

	/**
	 * pageCode is stored under "chapter_index" and bookName under "book_id"; no extras are set on
	 * the view.
	 */
	public static boolean isShowAdFooter(IAdView view, int pageCode, String bookName)
	{
		boolean result = false;
		if (view != null)
		{
			Bundle options = new Bundle();
			options.putString("transact_command", "is_show_ad");
			options.putString("param_position", "READ_CPT_END");
			options.putInt("chapter_index", pageCode);
			options.putString("book_id", bookName);

			Bundle ext = view.transact(options, null);
			if (ext != null)
			{

				// A reply that lacks the key yields false, Bundle's default for a missing boolean.
				result = ext.getBoolean("param_is_show_ad");

			}
		}
		return result;
	}

	public static boolean isLoadAdFooter(IAdView view, int chapterId, int pageCode, String bookId, String bookName)
	{
		boolean result = false;
		if (view != null)
		{
			Bundle options = new Bundle();
			options.putString("transact_command", "is_load_ad");
			options.putString("param_position", "READ_CPT_END");
			options.putInt("chapter_index", chapterId);
			options.putInt("page_index", pageCode);
			options.putString("book_id", bookId);
			options.putString("book_name", bookName);

			// setExtras and transact receive the same Bundle, so the view holds the options that
			// the query was made with.
			view.setExtras(options);
			Bundle ext = view.transact(options, null);
			if (ext != null)
			{
				result = ext.getBoolean("param_is_load_ad");
			}
		}
		return result;
	}

	/**
	 * Asks the proxy directly with only a position; a null proxy means no ad.
	 */
	public static boolean isSwitchAd(AdProxy proxy, String position)
	{
		boolean isAd = false;

		if (proxy != null)
		{
			Bundle options = new Bundle();
			options.putString("param_position", position);
			isAd = proxy.isShowAd(options);
		}
		return isAd;
	}

	public static boolean isShowAdInsert(IAdView view, int chapterId, int pageCode, boolean isChapterLastPage, boolean isNextFilp, String bookName)
	{
		boolean result = false;
		if (view != null)
		{
			Bundle options = new Bundle();
			options.putString("transact_command", "is_show_ad");
			options.putString("param_position", "PAGES");
			options.putInt("chapter_index", chapterId);
			options.putInt("page_index", pageCode);
			options.putBoolean("is_chapter_last_page", isChapterLastPage);
			options.putBoolean("is_next_flip", isNextFilp);
			// The book name travels under "book_id", as in isShowAdInsert's sibling queries.
			options.putString("book_id", bookName);
			Bundle ext = view.transact(options, null);
			if (ext != null)
			{
				result = ext.getBoolean("param_is_show_ad");
			}

		}
		return result;
	}

	public static boolean isLoadAdInsert(IAdView view, int chapterId, int pageCode, boolean isChapterLastPage, boolean isNextPage, String bookId, String bookName)
	{
		boolean result = false;
		if (view != null)
		{
			Bundle options = new Bundle();
			options.putString("transact_command", "is_load_ad");
			options.putString("param_position", "PAGES");
			options.putInt("chapter_index", chapterId);
			options.putInt("page_index", pageCode);
			options.putBoolean("is_chapter_last_page", isChapterLastPage);
			options.putBoolean("is_next_flip", isNextPage);
			options.putString("book_id", bookId);
			options.putString("book_name", bookName);
			// Same order as isLoadAdFooter, extras before transact, but with the "PAGES" position
			// and both flip flags.
			view.setExtras(options);
			Bundle ext = view.transact(options, null);
			if (ext != null)
			{
				result = ext.getBoolean("param_is_load_ad");
			}
		}
		return result;
	}
	
	public static boolean isShowAdInsertParagraph(IAdView view, int chapterId, int pageCode, String bookName, int currentChapter)
	{
		boolean result = false;
		if (view != null)
		{
			Bundle options = new Bundle();
			options.putString("transact_command", "is_show_ad");
			options.putString("param_position", "PAGES");
			options.putInt("chapter_index", chapterId);
			// Sends the current chapter as "curr_chapter_index" alongside "chapter_index", and
			// sends no flip flags.
			options.putInt("curr_chapter_index", currentChapter);
			options.putInt("page_index", pageCode);
			options.putString("book_id", bookName);
			Bundle ext = view.transact(options, null);
			if (ext != null)
			{
				result = ext.getBoolean("param_is_show_ad");
			}

		}
		return result;
	}
	
	public static boolean isLoadAdInsertParagraphs(IAdView view, int chapterId, int pageCode, String bookId, String bookName)
	{
		boolean result = false;
		if (view != null)
		{
			Bundle options = new Bundle();
			options.putString("transact_command", "is_load_ad");
			options.putString("param_position", "PAGES");
			options.putInt("chapter_index", chapterId);
			options.putInt("page_index", pageCode);
			options.putString("book_id", bookId);
			options.putString("book_name", bookName);
			// Unlike isLoadAdInsert, this sends no last-page or flip flags.
			view.setExtras(options);
			Bundle ext = view.transact(options, null);
			if (ext != null)
			{
				result = ext.getBoolean("param_is_load_ad");
			}
		}
		return result;
	}

	public static JNIHtmlItem getAdInsertHtml(IAdView view)
	{
		JNIHtmlItem html = null;
		String content = "";
		if (view != null)
		{
			Bundle p = new Bundle();
			// get_html here carries no position, so the view decides which HTML to return.
			p.putString("transact_command", "get_html");
			Bundle ext = view.transact(p, null);
			if (ext != null)
			{
				content = ext.getString("PARAM_HTML");
				if (!TextUtils.isEmpty(content))
				{
					html = new JNIHtmlItem();
					try
					{
						html.htmlPath = "";
						// HTML is handed over as UTF-8 bytes with an empty path; an empty or
						// missing string leaves html null.
						html.htmlData = content.getBytes("utf-8");
					} catch (UnsupportedEncodingException e)
					{
						e.printStackTrace();
						html = null;
					}
				}

			}
		}
		return html;
	}
	
	public static JNIHtmlItem getAdInsertHtmlParagraphs(IAdView view, int cptIdx, int index)
	{
		JNIHtmlItem html = null;
		String content = "";
		if (view != null)
		{
			Bundle p = new Bundle();
			p.putString("transact_command", "get_html");
			// Same as getAdInsertHtml, but the request names the chapter and page whose HTML is
			// wanted.
			p.putInt("chapter_index", cptIdx);
			p.putInt("page_index", index);
			Bundle ext = view.transact(p, null);
			if (ext != null)
			{
				content = ext.getString("PARAM_HTML");
				if (!TextUtils.isEmpty(content))
				{
					html = new JNIHtmlItem();
					try
					{
						html.htmlPath = "";
						html.htmlData = content.getBytes("utf-8");
					} catch (UnsupportedEncodingException e)
					{
						e.printStackTrace();
						html = null;
					}
				}

			}
		}
		return html;
	}

	public static String getAdFooterHtml(IAdView view, int cptIdx)
	{
		String content = "";
		if (view != null)
		{
			Bundle p = new Bundle();
			p.putString("transact_command", "get_html");
			p.putInt("chapter_index", cptIdx);
			Bundle ext = view.transact(p, null);
			if (ext != null)
			{
				content = ext.getString("PARAM_HTML");
				// Empty or missing HTML becomes null, so callers need only test for null.
				if (TextUtils.isEmpty(content))
				{
					return null;
				}
				return content;
			}
		}
		return null;
	}

	public static void notifyCurrentIndex(IAdView view, int cptIdx, int index, boolean isChapterLastPage, boolean isNextFilp, String bookName)
	{
		if (view != null)
		{
			Bundle options = new Bundle();
			options.putString("transact_command", "notify_index");
			options.putString("param_position", "PAGES");
			options.putInt("chapter_index", cptIdx);
			options.putInt("page_index", index);
			options.putBoolean("is_chapter_last_page", isChapterLastPage);
			options.putBoolean("is_next_flip", isNextFilp);
			options.putString("book_id", bookName);
			// The reply Bundle is ignored; this only informs the view of the position.
			view.transact(options, null);
		}
	}

	public static void clickAd(IAdView view, String src)
	{
		if (view != null)
		{
			Bundle p = new Bundle();
			// The caller's source string goes in as "param_action" with the click command, and any
			// reply is discarded.
			p.putString("param_action", src);
			p.putString("transact_command", "click_ad");
			view.transact(p, null);
		}
	}

}
