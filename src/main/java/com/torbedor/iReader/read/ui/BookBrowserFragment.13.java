package com.torbedor.iReader.read.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.util.ArrayMap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.chaozh.iReaderFree.R;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.JNI.ui.JNIEventCallback;
import com.torbedor.iReader.JNI.ui.JNITokenLoader;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.GlobalObserver;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.idea.IdeaDataManager;
import com.torbedor.iReader.idea.bean.IdeaItem;
import com.torbedor.iReader.read.Book.BookData;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.ListViewMeasure;
import com.torbedor.iReader.tools.ScreenUtil;
import com.torbedor.iReader.tools.StringUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.iReader.ui.presenter.BookPresenter;
import com.torbedor.iReader.ui.view.widget.IdeaListView;
import com.torbedor.iReader.ui.window.AbsWindow;
import com.torbedor.iReader.ui.window.WindowIdea;
import java.util.ArrayList;
import unnamed.ColorUtil;

@NBSInstrumented
public class BookBrowserFragment extends BaseFragment<BookPresenter> implements JNIEventCallback, JNITokenLoader, GlobalObserver.EpubFontSwitchObserver, BookViewEventListener {

	public BookData book;
	
	public LayoutCore layoutCore;
	public BookView bookView2;

	public AbsWindow activeWindow;
	public boolean bottomIdeaMode;
	public IdeaDataManager ideaManager;

	public boolean getViewOffset;

	public int ideaState = 1;

	/**
	 * 显示想法listView
	 */
	private final void showIdeaDialog(Rect rect, boolean selectContent, int firstPart, int chapterIndex, int orRemark) {
		ideaState = 1;

		int ideas_count = 0;
		ArrayList<IdeaItem> ideasList = null;
		if (selectContent) {
			// 选中
			if (orRemark == 1) {
				// 高亮
				BookHighLight h = DBAdapter.getInstance().queryHighLightByKeyID(firstPart);
				double groupIndex = h == null ? -1 : h.getGroupId();
				ideas_count = ideaManager.countIdeas(chapterIndex, groupIndex, h);
				ideasList = ideaManager.queryIdeas(chapterIndex, groupIndex, h);
			} else if (orRemark == -3) {
				// 批注：该位置没有高亮想法时才查询
				if (!ideaManager.hasHighlightIdea(chapterIndex, firstPart)) {
					ideas_count = ideaManager.countIdeas(chapterIndex, firstPart, null);
					ideasList = ideaManager.queryIdeas(chapterIndex, firstPart, null);
				}
			}
		} else {
			// 底部显示
			if (ideaManager == null) {
				return;
			}
			// endChapter takes the page's lowest chapter index and startChapter the highest, both
			// shifted by one; the query below uses endChapter as the chapter to search.
			int endChapter = layoutCore.getPageMinChapterIndex() + 1;
			int startChapter = layoutCore.getPageMaxChapterIndex() + 1;
			float startPercent = layoutCore.getPageMinPercentInChapter();
			float endPercent = layoutCore.getPageMaxPercentInChapter();
			// When the page spans two chapters, the range runs from startPercent to the end of
			// endChapter, so ideas after the break are not counted here.
			if (startChapter != endChapter) { // 如果不同章节，尾巴直接读完
				endPercent = 1;
			}
			// With the bottom info bar off on a reflowable book the count stays 0, so the early
			// return below skips the popup even though the list is still queried.
			if(!ConfigMgr.getInstance().getReadConfig().mEnableShowBottomInfobar && !book.isFixedLayout()) {
				ideas_count = 0;
			}else {
				ideas_count = ideaManager.countIdeas(endChapter, startPercent, endPercent);
			}
			ideasList = ideaManager.queryIdeas(endChapter, startPercent, endPercent);
		}

		// This runs before any view is built, so an empty page or selection costs nothing beyond
		// the queries. ideas_count is the stored total and may exceed the rows returned in
		// ideasList.
		if (ideas_count == 0) { // 如果当前页没有想法和批注就不弹窗
			return;
		}

		int useIdeasCount = (ideasList == null ? 0 : ideasList.size());

		int contentViewHeight = bookView2.getMeasuredHeight();
		int screenpadding = getResources().getDimensionPixelSize(R.dimen.padding_margin_15) + ScreenUtil.getScreenSize()[0];
		int screenpadding_10 = getResources().getDimensionPixelSize(R.dimen.padding_margin_10);
		int windowViewWidth = bookView2.getMeasuredWidth() - 2 * screenpadding;
		int windowFootHeight = Util.dipToPixel(getActivity(), 54);
		int windowBottomHeight = Util.dipToPixel(getActivity(), 50);
		int idea_dialog_title_height = Util.dipToPixel(getActivity(), 24);

		boolean mIsNight = ConfigMgr.getInstance().getGeneralConfig().mEnableNight;

		// listView
		IdeaListView listView = new IdeaListView(getActivity());

		// 底部加载视图
		View footLoadLayoutView = View.inflate(getActivity(), R.layout.dialog_idea_list_view_foot_layout, null);
		listView.setId(R.id.idea_dialog_listView);

		listView.setDividerHeight(0);
		listView.setCacheColorHint(Color.TRANSPARENT);
		listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		listView.setVerticalScrollBarEnabled(false);
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);

		listView.addFooterView(footLoadLayoutView);
		IdeaListAdapter ideaListAdapter = new IdeaListAdapter(ideasList, mIsNight, selectContent);
		listView.setAdapter(ideaListAdapter);

		if(useIdeasCount > 0) {
		    showFooterLoading(listView, footLoadLayoutView);
		}

		Bitmap backImageTrUpBitmap = VolleyLoader.getInstance().get(getActivity(), R.drawable.idea_triangle_on);
		Bitmap backImageTrDownBitmap = VolleyLoader.getInstance().get(getActivity(), R.drawable.idea_triangle_down);
		// Both arrow offsets are fractions of the up-arrow bitmap's height. For a 46 px bitmap,
		// arrowTopHeight = 46*10/23 = 20 and arrowEndHeight = 46*3/23 = 6. Integer division rounds
		// down.
		int arrowTopHeight = backImageTrUpBitmap.getHeight() * 10 / 23;
		int arrowEndHeight = backImageTrUpBitmap.getHeight() * 3 / 23;

		StringBuilder builder = new StringBuilder();
		// Builds a comma-separated id list of this user's public ideas from the loaded rows. Other
		// users' ideas are skipped without changing the count. Private ideas lower ideas_count so
		// the "view all" label does not include them. The list is passed to the paging listeners
		// and to loadIdeaPage.
		for (int i = 0; i < useIdeasCount; i++) {
			IdeaItem item = ideasList.get(i);
			//过滤他人想法
			if (item.isOrthersIdea()) {
				continue;
			}

			if(item.isPrivate()) {
				ideas_count--; // 私密想法不计数
			}else {
			    builder.append(item.getUnique());
				builder.append(",");
			}
		}
		// Drops the trailing comma; an empty builder stays empty, so an empty string is sent when
		// no ids qualify.
		if(builder.length() > 0) {
			builder.deleteCharAt(builder.length() - 1);
		}


		boolean useIdeas = (useIdeasCount > 0 ? true : false);
		// totalHeight
		int rIndexInt = (useIdeas ? ListViewMeasure.measureListHeight(listView, ideaListAdapter, 3, windowViewWidth) : windowFootHeight);
		int listContentHeight = rIndexInt + screenpadding_10;
		// Full height the popup would need when it sits above the selection; used below to cap the
		// space taken above.
		int contentViewLayoutHeight = listContentHeight + backImageTrDownBitmap.getHeight() + arrowEndHeight + windowBottomHeight;

		int contentViewWidth = backImageTrDownBitmap.getWidth();

		// 标题
		TextView titleView = new TextView(getActivity());
		titleView.setGravity(Gravity.CENTER);

		float fontSize = 13.5f;
		titleView.setTextSize(fontSize);
		if (mIsNight) {
			titleView.setTextColor(APP.getResources().getColor(R.color.color_dark_text_primary));
		} else {
			titleView.setTextColor(APP.getResources().getColor(R.color.color_common_text_primary));
		}

		// bodyLayout
		RelativeLayout bodyLayout = new RelativeLayout(getActivity());

		// contentView
		RelativeLayout contentView = new RelativeLayout(getActivity());
		contentView.setId(R.id.idea_dialog_bg_context_view);

		// arrowIcon
		ImageView arrowIcon = new ImageView(getActivity());
		arrowIcon.setId(R.id.idea_dialog_arrow_icon);

		// 底部三个按钮（记笔记，查看全部想法和一条分割线）
		RelativeLayout clickLayout = new RelativeLayout(getActivity());
		//添加分割线
		View lineView = new View(getActivity());
		lineView.setBackgroundColor(getResources().getColor(R.color.color_common_text_tertiary));
		RelativeLayout.LayoutParams lineViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
		clickLayout.addView(lineView, lineViewParams);

		TextView textView = new TextView(getActivity());
		float fontSize1 = 14;
		textView.setTextSize(fontSize1);
		textView.setSingleLine();
		textView.setGravity(Gravity.CENTER_VERTICAL);

		String text = getResources().getString(R.string.idea_list_bottom_tip);
		textView.setText(text);
		textView.setTextColor(APP.getResources().getColor(mIsNight ? R.color.bookshelf_idea_night_click_color : R.color.color_common_text_tertiary));

		RelativeLayout.LayoutParams textViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, windowBottomHeight);
		textViewParams.addRule(RelativeLayout.CENTER_VERTICAL);
		textViewParams.leftMargin = Util.dipToPixel(getActivity(), 12);
		textViewParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

		int size = Util.dipToPixel(getContext(), 20);
		Drawable rightDrawable=getResources().getDrawable(R.drawable.icon_idea_bottom_write);
		rightDrawable.setBounds(0,0,size,size);
		textView.setCompoundDrawablePadding(Util.dipToPixel(getContext(),5));
		textView.setCompoundDrawables(rightDrawable, null, null, null);

		clickLayout.addView(textView,textViewParams);

		IdeaBottomClickListener ideaBottomClickListener = new IdeaBottomClickListener(this, ideasList, selectContent,
				text, firstPart, orRemark);
		textView.setOnClickListener(ideaBottomClickListener);

		// The "view all" button appears only for a selection with at least one countable idea. The
		// bottom-of-page popup shows only the note button.
		if(ideas_count > 0 && selectContent) {
			LinearLayout viewForAllIdea = new LinearLayout(getActivity());
			viewForAllIdea.setPadding(Util.dipToPixel2(getActivity(), 15),0,Util.dipToPixel2(getActivity(), 15),0);
			viewForAllIdea.setId(R.id.idea_dialog_bottom_all_idea);
			viewForAllIdea.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

			//上边图标
			ImageView imageView = new ImageView(getActivity());
			imageView.setImageResource(R.drawable.icon_for_all_idea);
			imageView.setPadding(0,Util.dipToPixel2(getActivity(), 1),0,0);
			viewForAllIdea.addView(imageView);

			TextView allTextView = new TextView(getActivity());
			float fontSize2 = 14;
			allTextView.setTextSize(fontSize2);
			allTextView.setSingleLine();
			allTextView.setGravity(Gravity.CENTER_VERTICAL);
			allTextView.setPadding(Util.dipToPixel(getActivity(), 6), 0, 0, 0);
			allTextView.setTextColor(getResources().getColor(R.color.color_common_text_secondary));
			// Up to 15 ideas use a plain label; above that the formatted count is shown in the
			// label.
			if(ideas_count <= 15) {
			    allTextView.setText(getResources().getString(R.string.idea_list_bottom_all_text));
            } else {
                String temp = getResources().getString(R.string.idea_list_bottom_text);
                allTextView.setText(String.format(temp, Util.getFormatNum(ideas_count)));
            }
			viewForAllIdea.addView(allTextView);

            RelativeLayout.LayoutParams viewForAllIdeaParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, windowBottomHeight);
            viewForAllIdeaParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

			clickLayout.addView(viewForAllIdea, viewForAllIdeaParams);

			viewForAllIdea.setOnClickListener(new IdeaAllClickListener(this, selectContent, orRemark, firstPart, ideasList, chapterIndex));

			View lineTempView = new View(getActivity());
			lineTempView.setBackgroundColor(ColorUtil.withAlpha(getResources().getColor(R.color.colorPrimaryDark), 0.15f));

			// The divider is 1 dp wide but never more than 2 px.
			RelativeLayout.LayoutParams lineTempViewParams = new RelativeLayout.LayoutParams(Math.min(2, Util.dipToPixel(getActivity(), 1)), ViewGroup.LayoutParams.MATCH_PARENT);
			lineTempViewParams.topMargin = Util.dipToPixel(getActivity(),8);
			lineTempViewParams.bottomMargin = lineTempViewParams.topMargin;
			// LEFT_OF needs viewForAllIdea to have its id set first; that id is assigned above.
			lineTempViewParams.addRule(RelativeLayout.LEFT_OF, viewForAllIdea.getId()); // 位于查看全部想法按钮左侧
			clickLayout.addView(lineTempView, lineTempViewParams);
		}

		// 选区上方的可用高度
		int decHeight = rect.top - screenpadding_10;

		// 选区下方到书籍底部的可用高度
		int footBottomHeight = contentViewHeight - rect.bottom - screenpadding_10;

		// 弹窗上下位置标识
		boolean isUp;
		int windowY;
		int height;

		WindowIdea window = null;
		RelativeLayout.LayoutParams triangleIconParams;
		// If there is more room below, the popup opens under the selection with the arrow pointing
		// up. Otherwise it opens above with the arrow pointing down. A tie goes above.
		if (decHeight < footBottomHeight) {
			// top
			int maxHeight = listContentHeight + backImageTrUpBitmap.getHeight() + arrowTopHeight + windowBottomHeight;

			contentViewWidth = backImageTrUpBitmap.getWidth();

			/**************** 展现(底部条目可点击) start**********************/
			windowY = rect.bottom - 0;
			// The height is capped at what the content needs, so a short list gives a short popup
			// even when there is lots of space.
			if (footBottomHeight > maxHeight) {
				footBottomHeight = maxHeight;
			}
			/**************** 展现(底部条目可点击) end**********************/

			arrowIcon.setImageResource(mIsNight ? R.drawable.idea_triangle_night_on : R.drawable.idea_triangle_on);

			/**************** 三角 start**********************/
			triangleIconParams = new RelativeLayout.LayoutParams(backImageTrUpBitmap.getWidth(), backImageTrUpBitmap.getHeight());
			triangleIconParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

			// The arrow is centred on the selection in window coordinates, since screenpadding is
			// taken off. It is clamped to stay 4 dp inside both window edges. Example: selection
			// 300..500, arrow 40, padding 60 gives 400 - 20 - 60 = 320 before clamping.
			int arrowernLeft = rect.left + (rect.right - rect.left) / 2 - contentViewWidth / 2;
			arrowernLeft = Math.max(Util.dipToPixel(getActivity(), 4), arrowernLeft - screenpadding);
			arrowernLeft = Math.min(arrowernLeft, windowViewWidth - contentViewWidth - Util.dipToPixel(getActivity(), 4));

			triangleIconParams.leftMargin = arrowernLeft;
			triangleIconParams.topMargin = 0;
			contentView.addView(arrowIcon, triangleIconParams);
			/**************** 三角 end**********************/

			/**************** listView start**********************/
			int listViewHeight = footBottomHeight - screenpadding_10;
			int listAreaHeight = listViewHeight - windowBottomHeight;
			RelativeLayout.LayoutParams listViewParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, listAreaHeight - arrowTopHeight
					- backImageTrUpBitmap.getHeight());

			listViewParams.setMargins(0, backImageTrUpBitmap.getHeight() + 0 + 0, 0, 0);
			contentView.addView(listView, listViewParams);
			/**************** listView end**********************/

			int click_bottom_bg_height = getResources().getDimensionPixelSize(R.dimen.item_idea_bottom_margin) + windowBottomHeight;
			RelativeLayout clickLayoutLayout = new RelativeLayout(getActivity());
			clickLayoutLayout.setId(R.id.idea_dialog_bottom_click_layout_up);

			RelativeLayout.LayoutParams clickLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, windowBottomHeight);
			clickLayoutParams.leftMargin = Util.dipToPixel(getActivity(),3);
			clickLayoutParams.rightMargin = Util.dipToPixel(getActivity(),3);
			clickLayoutParams.bottomMargin = arrowTopHeight + 0;
			clickLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

			clickLayoutLayout.addView(clickLayout, clickLayoutParams);

			/************** 底层背景start*********************/
			RelativeLayout.LayoutParams bade_background_layoutParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, click_bottom_bg_height + 0);
			// The button strip is pinned to the bottom of contentView by this top margin. It must
			// be kept in step with listViewHeight when the sizes change.
			bade_background_layoutParams.topMargin = footBottomHeight - windowBottomHeight - getResources().getDimensionPixelSize(R.dimen.item_idea_bottom_margin) - screenpadding_10 - 0;
			bade_background_layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			contentView.addView(clickLayoutLayout, bade_background_layoutParams);
			/************** 底层背景end*********************/

			/************** 顶部遮挡背景start*********************/
			View bade_top_layer = new View(getActivity());
			bade_top_layer.setBackgroundResource(mIsNight ? R.drawable.idea_night_top_layer : R.drawable.idea_day_top_layer);
			RelativeLayout.LayoutParams bade_top_layer_layoutParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.item_idea_top_margin));
			bade_top_layer_layoutParams.topMargin = backImageTrUpBitmap.getHeight() + 0 + 0;
			bade_top_layer_layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.item_idea_content_padding);
			bade_top_layer_layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.item_idea_content_padding);
			contentView.addView(bade_top_layer, bade_top_layer_layoutParams);
			/************** 顶部遮挡背景end*********************/

			/**************** 标题位置 start**********************/
			RelativeLayout.LayoutParams routTitleParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, idea_dialog_title_height);

			// The loading title is centred vertically in the list area, below the arrow.
			routTitleParams.topMargin = backImageTrUpBitmap.getHeight() / 2 + (listAreaHeight - 0) / 2
					- routTitleParams.height / 2;
			routTitleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			contentView.addView(titleView, routTitleParams);
			/**************** 标题位置 end**********************/

			/**************** 整个背景 start**********************/
            contentView.setBackgroundResource(mIsNight ? R.drawable.idea_content_night_on : R.drawable.idea_content_on);

			RelativeLayout.LayoutParams contentViewLayoutParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, listViewHeight + 0);
			contentViewLayoutParams.bottomMargin = screenpadding_10;

			bodyLayout.addView(contentView, contentViewLayoutParams);
			/**************** 整个背景 end**********************/

            if(useIdeasCount == 0) {
                clickLayout.setBackgroundResource(mIsNight ? R.drawable.shape_bookshelf_idealist_bottom_bg_night : R.drawable.shape_bookshelf_idealist_bottom_bg);
            }

			// height is the window height handed to WindowIdea below.
			height = footBottomHeight;
			isUp = true;
		} else {
			// bottom
			if (decHeight > contentViewLayoutHeight) {
			    decHeight = contentViewLayoutHeight;
            }

			/**************** 展现(底部条目可点击) start**********************/
			windowY = rect.top - decHeight;
			/**************** 展现(底部条目可点击) end**********************/

			RelativeLayout backgrounLayout = new RelativeLayout(getActivity());
			backgrounLayout.setId(R.id.idea_dialog_out_list_control);
			// The list area excludes the margin, the button bar and the down arrow. The arrow sits
			// at the bottom of clickLayoutLayout, under the buttons.
			int listViewHeight1 = decHeight - screenpadding_10
					- windowBottomHeight;
			RelativeLayout.LayoutParams listViewParams1 = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, listViewHeight1
							- backImageTrDownBitmap.getHeight() + 0);
			listViewParams1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			listViewParams1.topMargin = arrowEndHeight + 0;
			backgrounLayout.addView(listView, listViewParams1);

			RelativeLayout.LayoutParams backgrounLayoutParam = new RelativeLayout.LayoutParams(
				    RelativeLayout.LayoutParams.FILL_PARENT,
				    listViewHeight1 - backImageTrDownBitmap.getHeight());
		    contentView.addView(backgrounLayout, backgrounLayoutParam);

			RelativeLayout clickLayoutLayout = new RelativeLayout(getActivity());
			clickLayoutLayout.setId(R.id.idea_dialog_bottom_click_layout_down);
			RelativeLayout.LayoutParams clickLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, windowBottomHeight);

			clickLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			// Leaves room under the buttons for the arrow, which is added to the same layout and
			// aligned to its bottom.
			clickLayoutParams.bottomMargin = backImageTrDownBitmap.getHeight() - 0;
			clickLayoutParams.leftMargin = Util.dipToPixel(getActivity(),3);
			if(mIsNight) {
				clickLayoutParams.rightMargin = Util.dipToPixel(getActivity(),3) - 0;
			}else{
				clickLayoutParams.rightMargin = Util.dipToPixel(getActivity(),3);
			}
			clickLayoutLayout.addView(clickLayout,clickLayoutParams);

			/**************** 三角 start**********************/
			arrowIcon.setImageResource(mIsNight ? R.drawable.idea_triangle_night_down : R.drawable.idea_triangle_down);

			triangleIconParams = new RelativeLayout.LayoutParams(backImageTrDownBitmap.getWidth(), backImageTrDownBitmap.getHeight());
			triangleIconParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            // Same clamping as the up case, but contentViewWidth here is still the down-arrow
            // bitmap width.
            int arrowernLeft = rect.left + (rect.right - rect.left) / 2 - contentViewWidth / 2;
            arrowernLeft = Math.max(Util.dipToPixel(getActivity(), 4), arrowernLeft - screenpadding);
            arrowernLeft = Math.min(arrowernLeft, windowViewWidth - contentViewWidth - Util.dipToPixel(getActivity(), 4));

            triangleIconParams.leftMargin = arrowernLeft;
			clickLayoutLayout.addView(arrowIcon, triangleIconParams);
			/**************** 三角 end**********************/

			/************** 底层背景start*********************/
			RelativeLayout.LayoutParams clickBottomBgParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					getResources().getDimensionPixelSize(R.dimen.item_idea_bottom_margin) + windowBottomHeight
					+ backImageTrDownBitmap.getHeight() + 0);
			// The strip is placed from the top, so it ends screenpadding_10 above the bottom of
			// decHeight.
			clickBottomBgParams.topMargin = decHeight - clickBottomBgParams.height - screenpadding_10;
			clickBottomBgParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	        contentView.addView(clickLayoutLayout, clickBottomBgParams);
			/************** 底层背景end*********************/

			/************** 顶部遮挡背景start*********************/
			View bade_top_layer = new View(getActivity());
			bade_top_layer.setBackgroundResource(mIsNight ? R.drawable.idea_night_top_layer : R.drawable.idea_day_top_layer);
			RelativeLayout.LayoutParams bade_top_layer_layoutParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.item_idea_top_margin));
			// ALIGN_TOP names the list by id, so the list must keep idea_dialog_listView and sit
			// in the same parent for this to resolve.
			bade_top_layer_layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.idea_dialog_listView);
			bade_top_layer_layoutParams.topMargin = listViewParams1.topMargin;
			bade_top_layer_layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.item_idea_content_padding);
			bade_top_layer_layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.item_idea_content_padding);
            contentView.addView(bade_top_layer, bade_top_layer_layoutParams);
            /************** 顶部遮挡背景end*********************/

			/**************** 标题位置 start**********************/
			RelativeLayout.LayoutParams routTitleParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, idea_dialog_title_height);
			routTitleParams.topMargin = (listViewHeight1 - backImageTrDownBitmap.getHeight()) / 2 - routTitleParams.height / 2 + 0;
			routTitleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			contentView.addView(titleView, routTitleParams);
			/**************** 标题位置 end**********************/

			/**************** 背景 start**********************/
            contentView.setBackgroundResource(mIsNight ? R.drawable.idea_content_night_down : R.drawable.idea_content_down);

			RelativeLayout.LayoutParams contentViewLayoutParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, decHeight - screenpadding_10);
			contentViewLayoutParams.topMargin = screenpadding_10;
			bodyLayout.addView(contentView, contentViewLayoutParams);
			/**************** 背景 end**********************/

			height = decHeight;
			isUp = false;
		}
		// The title stays disabled until loading ends. The listener shares the same builder, so
		// later changes to it are seen there.
		titleView.setOnClickListener(new IdeaLoadClickListener(this, titleView, listView, selectContent, firstPart, chapterIndex, orRemark, builder, isUp, footLoadLayoutView));
		titleView.setEnabled(false);

		if(useIdeasCount == 0) {
			titleView.setText(getResources().getString(R.string.idea_loading_tip));
		}
		// Starts the first page load right away, whether or not rows were already queried.
		loadIdeaPage(listView, titleView, selectContent, firstPart, chapterIndex, orRemark, builder.toString(), isUp, footLoadLayoutView);
        float scale;
		// Windows with no loaded rows use the constructor with the extra false flag.
		if (!useIdeas) {
			window = new WindowIdea(getActivity().getApplicationContext(), screenpadding, windowY, windowViewWidth, height, false);
        } else {
            window = new WindowIdea(getActivity().getApplicationContext(), screenpadding, windowY, windowViewWidth, height);
        }

		activeWindow = window;
		bottomIdeaMode = !selectContent;

		// The arrow is drawn inside the body view, so the window adds no top padding for it.
		window.noPaddingTop = true; // arrowIcon inside of window

		// The pivot X is the arrow centre as a share of the window width, so the open animation
		// grows from the arrow. Pivot Y is the top edge for the popup below the selection and the
		// bottom edge for the popup above it.
		if (isUp) {
            scale = (triangleIconParams.leftMargin + contentViewWidth / 2) * 1.0f / windowViewWidth;
            window.setWindowPivotY(0, scale);
        } else {
            scale = (triangleIconParams.leftMargin + contentViewWidth / 2) * 1.0f / windowViewWidth;
            window.setWindowPivotY(1f, scale);
        }
		window.setBodyView(bodyLayout);

		window.setListenerWindowStatus(new IdeaWindowStatusListener(this, selectContent));
		// The scroll listener is attached after show, so paging starts only once the window is on
		// screen.
		mControl.show(900000002, window);

		listView.setOnScrollListener(new IdeaScrollListener(
				this, listView, footLoadLayoutView, titleView, selectContent, firstPart, chapterIndex, orRemark, builder, isUp));

		// The analytics note_type tells apart the bottom-of-page entry from a tap on a selection's
		// idea count.
		if (!selectContent) {
			ArrayMap<String, String> params = new ArrayMap<>();
			params.put("page_type", "reading");
			params.put("page_name", "\u4e66\u7c4d\u9605\u8bfb\u9875");
			params.put("page_key", String.valueOf(book.getBookInfo().mBookID));
			params.put("cli_res_type", "entre_note");
			params.put("cli_res_name", "\u60f3\u6cd5\u5165\u53e3");
			params.put("note_type", "bottom");
			BEvent.clickEvent(params, true, null);

			BEvent.event("visitCtt_b");
		} else {
			ArrayMap<String, String> params = new ArrayMap<>();
			params.put("page_type", "reading");
			params.put("page_name", "\u4e66\u7c4d\u9605\u8bfb\u9875");
			params.put("page_key", String.valueOf(book.getBookInfo().mBookID));
			params.put("cli_res_type", "entre_note");
			params.put("cli_res_name", "\u60f3\u6cd5\u5165\u53e3");
			params.put("note_type", "number");
			BEvent.clickEvent(params, true, null);

			BEvent.event("visitCtt_d");
		}
	}

	/**
	 * The default avatar is shown first. The path is stored as a tag so a recycled view can tell
	 * which user the loaded image is for. Without a signed-in user, no download is made.
	 */
	private void loadUserAvatar(final ImageView headImg, final String uniqueId) {
		headImg.setImageResource(R.drawable.idea_default_avatar);
		String path = PATH.getUsrHeadPicPath(uniqueId);
		headImg.setTag(R.id.bitmap_str_key, path);
		String userId = Account.getInstance().getUserId();
		if (StringUtil.isEmpty(userId)) {
			return;
		}
		VolleyLoader.getInstance().get(uniqueId, path, new AvatarLoadListener(this, headImg));
	}

}
