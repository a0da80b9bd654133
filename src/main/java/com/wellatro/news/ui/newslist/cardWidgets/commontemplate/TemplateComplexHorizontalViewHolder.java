/*
 * Binds a card made of horizontally scrolling sub-templates: a header, a background style and a
 * horizontal RecyclerView fed by TemplateHorizontalAdapter. Exposure reporting is driven by one
 * scroll listener registered on the inner list and, while attached, on the parent list, so
 * whenever either comes to rest storageCardExposeOnlineInfo reports visible second-layer items and
 * on-screen third-layer items through CardExposureReporter. onAttach also schedules the same check
 * half a second later. Binding runs in a fixed order: styling, header and margin, item
 * decorations, adapter data, then snap behaviour and the bottom divider.
 */
package com.wellatro.news.ui.newslist.cardWidgets.commontemplate;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.HorizontalSpaceItemDecoration;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.template.BaseTemplate;
import com.wellatro.news.ui.newslist.data.template.TemplateComplexTopLayer;
import com.wellatro.news.ui.newslist.data.template.TemplateComplexTwoLayer;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.TemplateHelper;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newthememode.TouchEventDealSelfRecyclerView;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdView;

import java.util.TreeMap;

import unnamed.CardExposureReporter;
import unnamed.DensityUtils;
import unnamed.ExposureTracker;
import unnamed.StartSnapHelper;
import unnamed.ThemeManager;

public class TemplateComplexHorizontalViewHolder extends BaseTemplateViewHolder<TemplateComplexTopLayer, TemplateHelper<TemplateComplexTopLayer>> implements TouchEventDealSelfRecyclerView.b {
    /**
     * Set only when the holder is created inside a RecyclerView; while it is null, onAttach and
     * onDetach skip the parent scroll listener.
     */
    private RecyclerView parentView;
    private YdView bottomView;
    private TemplateHeaderView<TemplateComplexTopLayer> headerView;
    private TouchEventDealSelfRecyclerView recyclerView;
    private YdLinearLayout templateBackground;
    private YdLinearLayout templateLayout;
    private TemplateHorizontalAdapter horizontalAdapter;
    /**
     * Shared by the inner and parent lists; either one reaching SCROLL_STATE_IDLE triggers an
     * exposure check.
     */
    private RecyclerView.OnScrollListener onScrollListener;
    /**
     * Reused across exposure checks; ExposureTracker.updateItems fills both maps, and only
     * visibleItems is read here.
     */
    private final TreeMap<Integer, ExposureTracker.ExposureItem> visibleItems = new TreeMap<>();
    private final TreeMap<Integer, ExposureTracker.ExposureItem> disappearItems = new TreeMap<>();
    /**
     * Snaps the inner list only for cards with itemMore; otherwise it stays detached.
     */
    private StartSnapHelper startSnapHelper;

    public TemplateComplexHorizontalViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_template_complex_horizontal, new TemplateHelper());
        init(parent);
    }

    /**
     * Uses the caller's helper instead of creating a new TemplateHelper.
     */
    public TemplateComplexHorizontalViewHolder(ViewGroup parent, TemplateHelper<TemplateComplexTopLayer> newsModeTemplateHelper) {
        super(parent, R.layout.card_template_complex_horizontal, newsModeTemplateHelper);
        init();
    }

    public void init(ViewGroup parent) {
        if (parent instanceof RecyclerView) {
            parentView = (RecyclerView) parent;
        }
        templateBackground = itemView.findViewById(R.id.news_back);
        templateLayout = itemView.findViewById(R.id.complex_layout);
        headerView = itemView.findViewById(R.id.header_view);
        this.bottomView = itemView.findViewById(R.id.tph_bottom_line);
        recyclerView = itemView.findViewById(R.id.horizontal_support_recy);
        // Horizontal and not reversed, so sub-template 0 sits at the left.
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Edge-visibility callbacks from the list arrive in onLastItemVisible and are passed on to
        // the adapter.
        recyclerView.setOnLastItemVisibleListener(this);

        onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reports only once scrolling has stopped, so a fling yields one check rather than
                // one per scroll step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    storageCardExposeOnlineInfo();
                }
            }
        };
        recyclerView.addOnScrollListener(onScrollListener);

        horizontalAdapter = new TemplateHorizontalAdapter();

        startSnapHelper = new StartSnapHelper();
        startSnapHelper.setLeftMargin(0);
        startSnapHelper.hasFindMoreView(true);
        // Starts detached; onBindViewHolder attaches it when the bound card has itemMore.
        startSnapHelper.attachToRecyclerView(null);

        // Taps on the card go to onClick below.
        itemView.setOnClickListener(this);
    }

    /**
     * Collects currently visible sub items with a zero threshold, so any visible sliver counts,
     * then reports them. Sub items whose view lacks a template-type tag are skipped. A
     * two-layer item whose child container tag is missing is skipped too, and later items are
     * still reported.
     */
    public void storageCardExposeOnlineInfo() {
        ExposureTracker.updateItems(recyclerView, visibleItems, disappearItems, 0.0);
        for (ExposureTracker.ExposureItem item : visibleItems.values()) {
            if (item != null) {
                if (item.view == null || item.view.getTag(R.id.newslist_item_template_type) == null) {
                    continue;
                }
                // The template-type tag picks the layer depth: a count of 1 reports the
                // sub-template itself, a count of 2 reports the inner items of that sub-template.
                int template = (int) item.view.getTag(R.id.newslist_item_template_type);
                int position = item.position;
                if (item.visibleRatio > 0 && BaseTemplate.subTemplateLayerCount(template) == 1) {
                    // position indexes card.subTemplates directly, so list positions must match
                    // sub-template indices.
                    reportTwoLayerViewEvent(relatedData.refreshData, card, card.subTemplates.get(position), getAdapterPosition(), item.position);
                } else if ((item.visibleRatio > 0 && BaseTemplate.subTemplateLayerCount(template) == 2)) {
                    // For two-layer items the view carries its inner row under the
                    // newslist_item_dt tag.
                    LinearLayout linearLayout = (LinearLayout) item.view.getTag(R.id.newslist_item_dt);
                    if (linearLayout == null) {
                        continue;
                    }
                    TemplateComplexTwoLayer template2 = (TemplateComplexTwoLayer) card.subTemplates.get(position);
                    // index counts only TemplateSubSingleView children, on screen or not, so it
                    // stays aligned with complexItems; if the first child is scrolled off and the
                    // second is visible, the visible one reports complexItems.get(1).
                    int index = 0;
                    for (int i = 0; i < linearLayout.getChildCount(); i++) {
                        View view = linearLayout.getChildAt(i);
                        if (view instanceof TemplateSubSingleView) {
                            int[] location = new int[2];
                            view.getLocationOnScreen(location);
                            // 只上报横向处于屏幕内的子项
                            if ((location[0] + view.getWidth() > 0 && location[0] < DensityUtils.screenWidth())) {
                                // Stops once there are more sub views than complexItems, so extra
                                // children are never reported.
                                if (index >= template2.complexItems.size()) {
                                    break;
                                }
                                reportThreeLayerViewEvent(relatedData.refreshData, card, getAdapterPosition(), item.position, template2.complexItems.get(index), index);
                            }
                            index++;
                        }
                    }
                }
            }
        }
    }

    private void reportTwoLayerViewEvent(RefreshData refreshData, BaseTemplate template, BaseTemplate subTemplate, int topPosition, int secondPosition) {
        CardExposureReporter.getInstance().reportTwoLayer(refreshData, template, subTemplate, topPosition, secondPosition);
    }

    /**
     * Takes subTemplate after the positions but hands it to reportThreeLayer before them.
     */
    private void reportThreeLayerViewEvent(RefreshData refreshData, BaseTemplate template, int topPosition, int secondPosition, BaseTemplate subTemplate, int thirdPosition) {
        CardExposureReporter.getInstance().reportThreeLayer(refreshData, template, subTemplate, topPosition, secondPosition, thirdPosition);
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // Runs the check 500 ms after attach, so a report is made even when nothing scrolls.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                storageCardExposeOnlineInfo();
            }
        }, 500L);

        if (parentView != null) {
            // Parent scrolling moves this card on screen too, so its idle state also triggers
            // reporting; onDetach removes the listener again.
            parentView.addOnScrollListener(onScrollListener);
        }
    }

    @Override
    public void onClick(View v) {
        actionHelper.openDoc(card);
        // Scrollable cards include the adapter position in the open-doc report; others report with
        // the card alone.
        if (card.canScroll()) {
            actionHelper.reportOpenDoc(card, getAdapterPosition());
        } else {
            actionHelper.reportOpenDoc(card);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (parentView != null) {
            parentView.removeOnScrollListener(onScrollListener);
        }
    }

    @Override
    public void onLastItemVisible(MotionEvent event, int leftVisibility, int rightVisibility) {
        horizontalAdapter.onLastItemVisible(event, leftVisibility, rightVisibility);
    }

    @Override
    public void onBindViewHolder(TemplateComplexTopLayer templateComplexTopLayer, ActionHelperRelatedData relatedData) {
        super.onBindViewHolder(templateComplexTopLayer, relatedData);
        // Card-dependent styling runs after super.onBindViewHolder, and the adapter gets its data
        // before setAdapter, so the list lays out the new sub-templates.
        setTemplateLayout(templateComplexTopLayer);
        updateViewByData();
        updateItemDecoration(templateComplexTopLayer);
        horizontalAdapter.onBindData(templateComplexTopLayer, getAdapterPosition(), actionHelper, templateComplexTopLayer.subTemplates);
        recyclerView.setAdapter(horizontalAdapter);
        // Snapping applies only to cards with itemMore; detaching otherwise drops a helper left
        // attached by an earlier card bound to this recycled holder.
        if (templateComplexTopLayer.itemMore) {
            startSnapHelper.attachToRecyclerView(recyclerView);
        } else {
            startSnapHelper.attachToRecyclerView(null);
        }
        showBottomView();
    }

    @Override
    public void onNightModeChanged(final boolean night) {
        // Reads the current mode from ThemeManager rather than the night argument, then rebinds
        // every sub item so their colors refresh.
        showBottomView();
        headerView.onNightModeChange(ThemeManager.getInstance().isNightMode());
        horizontalAdapter.notifyDataSetChanged();
    }


    private void changeItemViewBottomMargin(int bottomMargin) {
        // The item view must sit in a RecyclerView, since its layout params are cast to
        // RecyclerView.LayoutParams; the value is in dp, so 12 becomes DensityUtils.dp(12) pixels.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        layoutParams.bottomMargin = DensityUtils.dp(bottomMargin);
        itemView.setLayoutParams(layoutParams);
    }


    private void updateItemDecoration(TemplateComplexTopLayer templateComplexTopLayer) {
        int count = recyclerView.getItemDecorationCount();
        for (int i = 0; i < count; i++) {
            recyclerView.removeItemDecorationAt(i);
        }
        // The last argument is 0 for itemMore cards and 15 dp otherwise; the first two are always
        // 6 dp and 15 dp.
        recyclerView.addItemDecoration(new HorizontalSpaceItemDecoration(
                DensityUtils.dp(6.0F),
                DensityUtils.dp(15.0F),
                templateComplexTopLayer.itemMore ? 0 : DensityUtils.dp(15.0F)));
    }

    private void updateViewByData() {
        // Template 1004 drops the header and uses a 2 dp bottom margin; 1002 shows the header and
        // leaves the margin as it is; any other template, which is 1003 via the factory, shows the
        // header with a 12 dp margin.
        if (card.template == 1004) {
            headerView.setVisibility(View.GONE);
            changeItemViewBottomMargin(2);
        } else if (card.template == 1002) {
            headerView.setVisibility(View.VISIBLE);
            headerView.onBindData(card, false);
            headerView.onBindActionHelper(actionHelper, actionHelper);
        } else {
            headerView.setVisibility(View.VISIBLE);
            headerView.onBindData(card, false);
            headerView.onBindActionHelper(actionHelper, actionHelper);
            changeItemViewBottomMargin(12);
        }
    }

    private void showBottomView() {
        // The divider shows only in day mode for cards whose cssDtype is 1009; a null card or
        // cardExtend hides it.
        if (ThemeManager.getInstance().isNightMode() || card == null || card.cardExtend == null ||
                card.cardExtend.getCssDtype() != 1009) {
            bottomView.setVisibility(View.GONE);
            return;
        }
        bottomView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showItemData() {
        super.showItemData();
    }


    /**
     * Uses the same cssDtype 1009 test as showBottomView, so the divider and the content-block
     * background appear together in day mode; a null template gets the default style.
     */
    private void setTemplateLayout(TemplateComplexTopLayer templateComplexTopLayer) {
        // 默认样式
        if (templateComplexTopLayer == null || templateComplexTopLayer.cardExtend == null ||
                templateComplexTopLayer.cardExtend.getCssDtype() != 1009) {
            templateBackground.setBackgroundAttr(R.attr.complex_vertical_background);
            templateLayout.setBackgroundAttr(R.attr.newslist_item_background_color);
        } else {
            // 展示背景色，和content背景色
            templateBackground.setBackgroundAttr(R.attr.content_background_color);
            templateLayout.setBackgroundAttr(R.attr.content_block_background);
        }
    }
}
