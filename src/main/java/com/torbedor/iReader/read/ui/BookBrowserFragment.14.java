package com.torbedor.iReader.read.ui;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.JNI.ui.JNIEventCallback;
import com.torbedor.iReader.JNI.ui.JNITokenLoader;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.GlobalObserver;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.idea.IdeaDataManager;
import com.torbedor.iReader.idea.IdeaDialog;
import com.torbedor.iReader.idea.bean.IdeaItem;
import com.torbedor.iReader.online.ui.ActivityFee;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.read.Book.BookData;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.ListViewUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.iReader.ui.presenter.BookPresenter;
import com.torbedor.iReader.ui.view.bookCityWindow.AdWindowListener;
import com.torbedor.iReader.ui.view.bookCityWindow.AdWindowManager;
import com.torbedor.iReader.ui.view.bookCityWindow.BookCityListener;
import com.torbedor.iReader.ui.view.bookCityWindow.CommonWindow;
import com.torbedor.iReader.ui.view.bookCityWindow.WebViewListener;
import com.torbedor.iReader.ui.view.bookCityWindow.WindowListener;
import com.torbedor.iReader.ui.view.bookCityWindow.WindowWebView;
import com.torbedor.iReader.ui.window.AbsWindow;
import com.torbedor.iReader.ui.window.WindowIdea;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;
import unnamed.MarkKeyFactory;

@NBSInstrumented
public class BookBrowserFragment extends BaseFragment<BookPresenter> implements JNIEventCallback, JNITokenLoader,
        GlobalObserver.EpubFontSwitchObserver, BookViewEventListener
{
	public BookData book;
	public LayoutCore layoutCore;
	public BookHighLight highLight;
	public BookView bookView2;
	
	public IdeaDialog ideaDialog;

	public boolean isBatchOrderPending;

	public long startTime;
	public String bookId;

	public boolean mIsFirstLoad = true;
	public boolean flagE;
	public boolean flagA = false;
	public boolean isFlagP;
	public float brightnessValue;
	public int ideaState = 1;

	public IdeaDataManager ideaManager;// 读者圈管理器

	public CommonWindow bookCityWindow;
	public WindowWebView webWindow;

	public interface ListCallback
	{
		void onListLoaded(ListView lv, ArrayList<IdeaItem> list);

		void onConfirm();
	}

	/**
	 * 添加笔记弹框
	 *
	 * @param list  数据结果
	 * @param isH   是否是划线弹框
	 * @param noteS 文本
	 * @param nKeyID
	 * @param nType
	 */
	private void showIdeaDialog(ArrayList<IdeaItem> list, boolean isH, String noteS, int nKeyID, int nType)
	{
		IdeaItem item = null;
		String contS;
		boolean flagA;
		String chapterName = "";
		boolean bParaTopSrcOff = true;
		BookHighLight light;

		if (isH)
		{

			// Type 1 maps the key to its highlight's group id, falling back to the first loaded
			// idea's group id, or -1 when neither exists.
			if (nType == 1)
			{
				light = DBAdapter.getInstance().queryHighLightByKeyID(nKeyID);
				if (light != null)
				{
					nKeyID = (int) light.getGroupId();
				} else
				{
					if (list != null && list.size() > 0)
					{
						item = list.get(0);
						nKeyID = (int) item.getGroupId();
					} else
					{
						nKeyID = -1;
					}
				}

			} else if (nType == -3)
			{
				// 段落想法, 保留 nKeyID
			} else
			{
				// Any other type highlights no specific paragraph.
				nKeyID = -1;
			}

			layoutCore.highlightParagraph(nKeyID);
			contS = layoutCore.getHighlightContent(-1, 0);
			chapterName = ideaManager.getIdeaKey(layoutCore.getHighlightParagraphChapterIndex() + 1, nKeyID);
			// An empty idea key means the paragraph source offset is treated as top-of-paragraph
			// in the save listener.
			bParaTopSrcOff = TextUtils.isEmpty(chapterName);
			flagA = ConfigMgr.getInstance().getReadConfig().mEnableSendIdeaOnlyForself;

			ArrayMap<String, String> map = new ArrayMap<>();
			map.put("way", "1");
			BEvent.event("ps_note", map);
		} else
		{
			contS = layoutCore.getPageContent();
			flagA = ConfigMgr.getInstance().getReadConfig().mEnableSendIdeaOnlyForself;

			ArrayMap<String, String> map = new ArrayMap<>();
			map.put("way", "1");
			BEvent.event("bkmu_idea", map);
			nKeyID = -1;
		}

		// The last flag is true only when the book has info with a positive book id.
		Bundle ideaDialogBundle = IdeaDialog.buildIdeaBundle(contS, noteS, chapterName, flagA, book != null && book.getBookInfo() != null && book.getBookInfo().mBookID > 0);
		// 书籍信息
		putBookIdeaInfo(ideaDialogBundle);
		ideaDialog = new IdeaDialog(getActivity(), new IdeaSaveListener(this, isH, nKeyID, flagA, bParaTopSrcOff), ideaDialogBundle);
		ideaDialog.show();

		// Closes the idea list window before reporting the click event.
		mControl.dissmiss(900000002);
		ArrayMap<String, String> params = new ArrayMap<>();
		params.put("page_type", "reading");
		params.put("page_name", "\u4e66\u7c4d\u9605\u8bfb\u9875");
		// This dereferences book and its info unguarded, unlike the check a few lines up.
		params.put("page_key", book.getBookInfo().mBookID + "");
		params.put("cli_res_type", "take_note");
		params.put("cli_res_name", "\u5199\u60f3\u6cd5");
		params.put("block_type", "window");
		params.put("block_name", "\u60f3\u6cd5\u5f39\u7a97");
		BEvent.clickEvent(params, true, null);
	}

	/*************************************************
	 * 精彩摘录
	 *************************************************/
	public void loadIdeaPage(final ListView lv, TextView header, final boolean isHighlight, final int nKeyID, final int type, final int offset,
							 final String suggestion, boolean refresh, final View footView)
	{
		// Nothing is requested while the UGC switch is off.
		if (!PluginRely.getUGCSwitch())
			return;
		flagA = true;
		final IdeaLoadListener callback = new IdeaLoadListener(lv, header, getResources(), footView, isHighlight);
		requestIdeaPage(isHighlight, nKeyID, type, offset, suggestion, callback);
		// The page callback is attached after the request is issued, so the listener must not fire
		// it synchronously before this line.
		callback.setCallback(new IdeaPageCallback(this, refresh, footView, isHighlight, nKeyID, type, offset, suggestion, callback));
	}

	private void requestIdeaPage(boolean isHighlight, int nKeyID, int type, int offset, String suggestion, IdeaLoadListener callback)
	{
		if (isHighlight)
		{
			double hId = -1;
			BookHighLight light = null;
			if (type == 1)
			{
				light = DBAdapter.getInstance().queryHighLightByKeyID(nKeyID);
				// For a type 1 highlight this dereferences the lookup result directly, so the key
				// must have a stored highlight here.
				hId = light.getGroupId();
			} else if (type == -3)
			{
				hId = nKeyID;
			}

			// ideaState is read then incremented, so each request carries the next sequence
			// number; the first call sends 1 and leaves 2.
			ideaManager.queryIdeas(offset, hId, light, ideaState++, 15, suggestion, callback);
		} else
		{
			int startChapIndex = layoutCore.getPageMinChapterIndex() + 1;
			int endChapIndex = layoutCore.getPageMaxChapterIndex() + 1;
			float nStart = layoutCore.getPageMinPercentInChapter();
			float nEnd = layoutCore.getPageMaxPercentInChapter();
			// When the page spans two chapters the end percent is forced to 1, so the query covers
			// from the start percent to the end of the first chapter only.
			nEnd = (endChapIndex != startChapIndex) ? 1f : nEnd;
			ideaManager.queryIdeasByPercent(startChapIndex, nStart, nEnd, ideaState++, 3, suggestion, callback);
		}
		// Only requests after the first (state already past 2) report a "load" click event, so the
		// initial page open is not counted as a load.
		if (ideaState > 2)
		{
			ArrayMap<String, String> params = new ArrayMap<>();
			params.put("page_type", "reading");
			params.put("page_name", "\u4e66\u7c4d\u9605\u8bfb\u9875");
			params.put("page_key", book.getBookInfo().mBookID + "");
			params.put("cli_res_type", "load");
			params.put("cli_res_name", "\u52a0\u8f7d");
			params.put("block_type", "window");
			params.put("block_name", "\u60f3\u6cd5\u5f39\u7a97");
			BEvent.clickEvent(params, true, null);
		}
	}

	private synchronized void resizeIdeaList(ListView list, boolean isHighlight)
	{
		int margin = getResources().getDimensionPixelSize(R.dimen.padding_margin_10);//视觉稿标准
		int dialogMargin = getResources().getDimensionPixelSize(R.dimen.dialog_idea_lr_margin);

		IdeaListAdapter adapter = null;
		if (list.getAdapter() instanceof IdeaListAdapter)
		{
			adapter = (IdeaListAdapter) list.getAdapter();
		} else if (list.getAdapter() instanceof HeaderViewListAdapter)
		{
			adapter = (IdeaListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		}
		int initHeight = Util.dipToPixel(getActivity(), 54);
		int listNewHeight = 0;
		if (adapter == null || adapter.getCount() == 0)
		{
			listNewHeight = initHeight;
		} else
		{
			// The width argument parses as (measured width - dialogMargin) << 1, because
			// subtraction binds tighter than shift; e.g. width 1000 and margin 40 give 1920, not
			// 1000 - 80.
			listNewHeight = ListViewUtil.measureHeight(list, adapter, 3, (bookView2.getMeasuredWidth() - dialogMargin << 1));
		}

		// Layout is only adjusted while the idea window is open and is a WindowIdea; otherwise the
		// measured height is discarded.
		if (this.mControl.isShowing(900000002))
		{
			AbsWindow window = this.mControl.getWindow(900000002);
			if (window == null || !(window instanceof WindowIdea))
			{
				return;
			}

			View sv = ((WindowIdea) window).getChildAt(0);
			View contextView = sv.findViewById(R.id.idea_dialog_bg_context_view);
			View outListView = contextView.findViewById(R.id.idea_dialog_out_list_control);
			// Delta against the 54dp empty-list height; it can be negative when the measured list
			// is shorter, which shrinks every resized view.
			int tempDeltaH = listNewHeight - initHeight;
			int setY = 0;
			if (isHighlight)
			{
				//底部不能超过
				int heightLimit = bookView2.getMeasuredHeight();
				// Growing a highlight dialog extends it downward, so the growth is clipped to keep
				// its bottom at or above the book view's measured height.
				if (((RelativeLayout.LayoutParams) sv.getLayoutParams()).topMargin + ((RelativeLayout.LayoutParams) sv.getLayoutParams()).height + tempDeltaH >= heightLimit)
				{
					tempDeltaH = heightLimit - (((RelativeLayout.LayoutParams) sv.getLayoutParams()).topMargin + ((RelativeLayout.LayoutParams) sv.getLayoutParams()).height);
				}
			} else
			{
				//过度时上部不能超过
				if (tempDeltaH > ((RelativeLayout.LayoutParams) sv.getLayoutParams()).topMargin)
				{
					tempDeltaH = ((RelativeLayout.LayoutParams) sv.getLayoutParams()).topMargin;
				}
			}
			// Highlight dialogs keep their top and grow down; the others move up by the same delta
			// they grow, so their bottom edge stays put.
			setY = (isHighlight) ? ((RelativeLayout.LayoutParams) sv.getLayoutParams()).topMargin : (((RelativeLayout.LayoutParams) sv.getLayoutParams()).topMargin - tempDeltaH);

			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(sv.getWidth(), sv.getHeight() + tempDeltaH);
			layoutParams.leftMargin = ((RelativeLayout.LayoutParams) sv.getLayoutParams()).leftMargin;
			layoutParams.topMargin = setY;
			sv.setLayoutParams(layoutParams);

			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(contextView.getWidth(), contextView.getHeight() + tempDeltaH);
			contextView.setLayoutParams(lp);

			if (!isHighlight && outListView != null)
			{
				RelativeLayout.LayoutParams outListViewLp = new RelativeLayout.LayoutParams(outListView.getWidth(), outListView.getHeight() + tempDeltaH);
				outListView.setLayoutParams(outListViewLp);
			}

			ViewGroup.LayoutParams lpList = list.getLayoutParams();
			lpList.height = list.getHeight() + tempDeltaH;
			list.setLayoutParams(lpList);

			//需要动画的View
			if (isHighlight)
			{
				View transView = contextView.findViewById(R.id.idea_dialog_bottom_click_layout_up);
				if (contextView != null && transView != null)
				{
					// Arrays are indexed in step with views; index 0 animates height, index 1 only
					// shifts its top by the delta.
					View[] views = new View[]{contextView, transView};//若需要动画View传一个数组
					int[] heights = new int[]{contextView.getHeight(), 0};//下标同views
					int[] aimHeights = new int[]{contextView.getHeight() + tempDeltaH, 0};//下标同views
					int[] top = new int[]{0, ((RelativeLayout.LayoutParams) transView.getLayoutParams()).topMargin};
					int[] aimTop = new int[]{0, ((RelativeLayout.LayoutParams) transView.getLayoutParams()).topMargin + tempDeltaH};
					int duration = 300;//动画时长 ms
					animateViewFrames(views, heights, aimHeights, top, aimTop, duration);

				}

			} else
			{
				View transView = contextView.findViewById(R.id.idea_dialog_bottom_click_layout_down);
				if (contextView != null && transView != null && outListView != null)
				{
					View[] views = new View[]{contextView, transView, outListView};//若需要动画View传一个数组
					int[] heights = new int[]{contextView.getHeight(), 0, outListView.getHeight()};//下标同views
					int[] aimHeights = new int[]{contextView.getHeight() + tempDeltaH, 0, outListView.getHeight() + tempDeltaH};//下标同views
					// The content view starts at its target top plus the delta and slides up to
					// it, offset by the standard margin.
					int[] top = new int[]{((RelativeLayout.LayoutParams) contextView.getLayoutParams()).topMargin + tempDeltaH + margin, ((RelativeLayout.LayoutParams) transView.getLayoutParams()).topMargin, 0};
					int[] aimTop = new int[]{((RelativeLayout.LayoutParams) contextView.getLayoutParams()).topMargin + margin, ((RelativeLayout.LayoutParams) transView.getLayoutParams()).topMargin + tempDeltaH, 0};
					int duration = 300;//动画时长 ms
					animateViewFrames(views, heights, aimHeights, top, aimTop, duration);

				}
			}


		}
	}

	/**************************************************
	 * 通过反射调用 View.setFrame, 对一组 View 做渐变动画, 各数组按下标与 view 对应
	 *
	 * @param view       需要动画的 View
	 * @param formW      开始高度
	 * @param toW        目标高度
	 * @param formLeft   开始上坐标
	 * @param toLeft     目标上坐标
	 * @param durationMS 持续动画时长
	 *******************************************************/
	private void animateViewFrames(final View[] view, int[] formW, int[] toW, int formLeft[], int toLeft[], int durationMS)
	{
		if (view == null)
			return;
		// 通过反射获取 setFrame
		final Method method = Util.getMethod(View.class, "setFrame", int.class, int.class, int.class, int.class);
		ValueAnimator loadingAnim = ValueAnimator.ofFloat(0, 1);
		loadingAnim.addUpdateListener(new FrameAnimatorUpdateListener(this, view, formLeft, toLeft, formW, toW, method));
		loadingAnim.setDuration(durationMS).start();
	}

	private void showFooterLoading(ListView mListView, View foot)
	{
		// Loading is only shown when exactly one footer is attached; a footer without an
		// AnimationDrawable spinner is removed instead.
		if (mListView.getFooterViewsCount() == 1)
		{
			foot.findViewById(R.id.root_view).setVisibility(View.VISIBLE);
			TextView failTxt = (TextView) foot.findViewById(R.id.idea_list_view_foot_fail_txt);
			failTxt.setVisibility(View.INVISIBLE);

			ImageView ivLoading = (ImageView) foot.findViewById(R.id.idea_list_view_foot_loading_img);
			ivLoading.setVisibility(View.VISIBLE);

			Drawable drawable = ivLoading.getDrawable();
			if (drawable != null && drawable instanceof AnimationDrawable)
			{
				((AnimationDrawable) drawable).start();
			} else
			{
				mListView.removeFooterView(foot);
			}
		}
	}

	private void showFooterError(ListView mListView, View foot, String errorTip)
	{
		if (mListView.getFooterViewsCount() > 0)
		{
			foot.findViewById(R.id.idea_list_view_foot_loading_img).setVisibility(View.GONE);

			TextView failTxt = (TextView) foot.findViewById(R.id.idea_list_view_foot_fail_txt);
			failTxt.setVisibility(View.VISIBLE);
			failTxt.setText(errorTip);
		}
	}

	/*
	 * 可重新加载
	 */
	private void showFooterRetry(ListView mListView, View foot, final ListCallback retry)
	{
		if (mListView.getFooterViewsCount() > 0)
		{
			foot.findViewById(R.id.idea_list_view_foot_loading_img).setVisibility(View.INVISIBLE);

			TextView failTxt = (TextView) foot.findViewById(R.id.idea_list_view_foot_fail_txt);
			failTxt.setVisibility(View.VISIBLE);
			failTxt.setOnClickListener(new FooterRetryClickListener(this, retry, foot));
		}
	}

	private void saveHighLightIdea(String note, boolean isLocal, String noteS, boolean flagA, boolean isHaveAccount)
	{
		// Nothing to do when both the new note and the previous text are empty.
		if (TextUtils.isEmpty(note) && TextUtils.isEmpty(noteS))
		{
			return;
		}
		// An unchanged note with the same visibility setting is not saved again.
		if (!TextUtils.isEmpty(note) && note.equals(noteS) && flagA == isLocal)
		{
			return;
		}

		boolean noteEmpty = TextUtils.isEmpty(note);
		if (!TextUtils.isEmpty(note))
		{
			BEvent.event("ps_note01");
		}
		// Falls back to looking up the highlight stored under startTime as its key.
		if (this.highLight == null)
		{
			this.highLight = DBAdapter.getInstance().queryHighLightByKeyID(startTime);
		}

		if (this.highLight != null)
		{
			if (this.highLight.mIdea != null)
			{
				this.highLight.mIdea.ideaType = isLocal ? 1 : 2;
				this.highLight.unique = MarkKeyFactory.buildHighLightKey(MarkKeyFactory.buildBookKey(book.getBookInfo()), this.highLight.positionS, this.highLight.positionE);
				// A chapter index of 0 marks an idea not yet bound to a paragraph, so position and
				// chapter name are filled in once and saved.
				if (this.highLight.mIdea.chapterIndex == 0)
				{
					this.highLight.mIdea.chapterIndex = layoutCore.getHighlightParagraphChapterIndex() + 1;
					this.highLight.mIdea.paragraphId = layoutCore.getHighlightParagraphID();
					this.highLight.mIdea.paragraphSrcOff = layoutCore.getHighlightParagraphSrcOff();
					this.highLight.mIdea.highlightId = this.highLight.id;
					// Without a current chapter name, a formatted "from chapter N" string is used
					// with a 1-based index.
					this.highLight.mIdea.chapterName = TextUtils.isEmpty(layoutCore.getChapterNameCur()) ? String.format(APP.getString(R.string.idea_from_chapter), book.getCurrentChapterIndex() + 1) :
							layoutCore.getChapterNameCur();
					ideaManager.saveHighLight(this.highLight);
				}
			}
		}
		book.saveHighLightNote(this.highLight, note);
		// Server-side handling applies to non-local ideas, or local ones with text that are not
		// self-only and have no account; all other cases only save locally.
		if ((!flagA && !TextUtils.isEmpty(note) && !isHaveAccount) || !isLocal)
		{
			if (TextUtils.isEmpty(note))
			{
				// 删除想法
				if (!isHaveAccount)
				{
					ideaManager.removeHighLight(this.highLight);
					if (!flagA)
					{
						ideaManager.updateHighLightState(this.highLight, false);
					}
				}
			} else if (!isLocal)
			{
				boolean syncFlag = (isHaveAccount && !noteEmpty) || flagA;
				ideaManager.syncHighLight(this.highLight, !syncFlag, null);
			} else
			{
				ideaManager.syncHighLight(this.highLight, noteEmpty == isHaveAccount, null);
				if (!noteEmpty)
				{
					ideaManager.updateHighLightState(this.highLight, false);
				}
			}
		} else
		{
			ideaManager.saveHighLight(this.highLight);
		}
		// Runs after every successful save path, then closes the idea window.
		clearHighlightAndRefresh();
		scheduleDelayedRun();
		mControl.dissmiss(900000002);
	}

	/**
	 * 异步加载书
	 *
	 * @param equipMents
	 * @param chapterId
	 * @param offset
	 */
	public void loadBookAsync(boolean equipMents, int chapterId, int offset)
	{
		// Opening runs on the application executor, off the calling thread.
		IreaderApplication.getInstance().execute(new OpenBookTask(this, chapterId, offset, equipMents));
	}

	public void buyChapter(int vBuy, boolean firstCurrChap)
	{
		// A net type of -1 means no connection, so no fee page is opened.
		if (Device.getNetType() == -1)
		{
			APP.showToast(R.string.tip_net_error);
			return;
		}

		Intent intent = new Intent(getActivity(), ActivityFee.class);
		intent.putExtra("start_from", 1);

		int bookId = layoutCore.getBookProperty().getBookId();
		String feeUrl = "";
		if (!isFeeBook()) //本地文件
		{
			int chapterId = core.getPositionChapIndex(layoutCore.getPosition()) + 1;
			String packFile = PATH.getChapDir();

			File file = new File(packFile);

			if (file.exists())
			{
				// Scans forward from the chapter after the current one until a chapter that is
				// missing in the layout core and has no file on disk.
				for (; chapterId < book.getChapterCount(); chapterId++)
				{
					String textChapPath = PATH.getChapPathName(bookId, chapterId);
					LOG.I("LOG", "bookID:" + bookId + " chapID:" + chapterId);
					File chap = new File(textChapPath);

					if (layoutCore.isMissingChap(chapterId) && !chap.exists())
					{
						break;
					}
				}
			} else
			{
				APP.showToast(APP.getString(R.string.pack_accept_fail));
				return;
			}
			// The scan index is 0-based, so one is added for the chapter id sent to the server.
			feeUrl = URL.URL_PACKORDER + "&bid=" + bookId + "&cid=" + (chapterId + 1) + "&pk=" + "client_bkOrder" + "&pca=" + "ReadMenu" + "&vBuy=" + vBuy;
		} else
		{
			int chapterId = book.getCurrentChapterIndex() + 1;
			// Only fee books mark a batch order as pending.
			isBatchOrderPending = true;

			String pk = "client_bkOrder";
			if (firstCurrChap)
				pk = "client_downchapter";

			feeUrl = URL.URL_PACKORDER + "&bid=" + bookId + "&cid=" + chapterId + "&pk=" + pk + "&pca=" + "ReadMenu" + "&vBuy=" + vBuy;
		}


		//重置广告窗口中调用的Listener
		AdWindowManager.getInstance().setBookCityListener(bookCityListener);
		intent.putExtra("feeUrl", feeUrl);
		// The result arrives with request code 4096.
		startActivityForResult(intent, 4096);
		Util.overridePendingTransition(getActivity(), R.anim.slide_in_bottom_500, 0);

		Map<String, String> params = new ArrayMap<>();
		params.put("page_type", "reading");
		params.put("page_key", this.bookId);
		params.put("cli_res_type", "buy");
		BEvent.clickEvent(params, true, null);
	}

	public BookCityListener bookCityListener = new BookCityListenerImpl(this);
	public WindowListener commonWindowCallback = new CommonWindowListenerImpl(this);

	public void showUrlWindow(String url)
	{
		bookCityWindow = new CommonWindow(getActivity());
		bookCityWindow.setWindowType(3);
		// The second setListener call follows this one; whether it replaces or adds to it depends
		// on CommonWindow.
		bookCityWindow.setListener(commonWindowCallback);
		bookCityWindow.setListener(new WindowCloseListener(this));
		webWindow = bookCityWindow.getWebView();
		webWindow.setWebViewListener(mPageListener);
		webWindow.loadUrl(url);

		AdWindowManager.getInstance().setAdWindowListener(adWindowListener);

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		// The window is added hidden and registered with the ad manager under id 4, which controls
		// when it shows.
		bookCityWindow.setVisibility(View.GONE);
		getActivity().addContentView(bookCityWindow, params);
		AdWindowManager.getInstance().addWindow(4, bookCityWindow);

	}

	public WebViewListener mPageListener = new WebViewListenerImpl(this);
	public AdWindowListener adWindowListener = new AdWindowListenerImpl(this);
}
