/*
 * Lays out a response as one header row, one row per content item and one footer row, so 3 items
 * give 5 rows. Missing or empty content gives no rows at all, not even header and footer. Each
 * content item picks its card type from its cardCss string, and null or unknown values get an
 * empty placeholder. Header and footer holders are created once and reused. The header's measured
 * height drives the fragment's title toggle. updateList replaces the data and raises a flag that
 * the fragment reads and clears when reporting exposure.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.newheat.presentation;

import com.wellatro.news.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.apidatasource.api.newHeat.response.NewHeatTwoLevelResponse;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public class TwoLevelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives the index handed over by the footer's share action.
     */
    public interface ShareClickListener {
        void onClick(int index);
    }

    private static final String NEWS_LIST = "hotspot_paper_list";
    private static final String ARTICLE_PIC = "hotspot_paper_single_pic";
    private static final String ARTICLE_TEXT = "hotspot_paper_single_text";

    /**
     * Negative types mark the fixed rows and the placeholder; non-negative ones are content cards.
     */
    private static final int TYPE_HEAD = -1;
    private static final int TYPE_FOOTER = -2;
    private static final int TYPE_CARD_EMPTY = -100;
    private static final int TYPE_CARD_COMBINE = 0;
    private static final int TYPE_CARD_ARTICLE_PIC = 1;
    private static final int TYPE_CARD_ARTICLE_TEXT = 2;

    private TwoLevelHeadHolder headHolder;
    private TwoLevelFooterHolder footerHolder;
    private NewHeatTwoLevelResponse result;

    private ShareClickListener listener;

    /**
     * Cached after the first nonzero measurement. While the header is unbuilt or unmeasured it
     * stays 0 and is read again on each call.
     */
    private int headHeight = 0;
    private boolean needsReportRViewInfo;

    public int getHeadHeight() {
        if (headHeight == 0) {
            headHeight = headHolder == null ? 0 : headHolder.itemView.getHeight();
        }
        return headHeight;
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEAD) {
            // Header and footer holders are single instances, returned on every request for their
            // type.
            if (headHolder == null) {
                headHolder = new TwoLevelHeadHolder(createItemView(parent, R.layout.layout_new_heat_head));
            }
            return headHolder;
        } else if (viewType == TYPE_FOOTER) {
            if (footerHolder == null) {
                footerHolder = new TwoLevelFooterHolder(createItemView(parent, R.layout.layout_new_heat_footer));
            }
            // Footer share clicks go through onShareClick to whatever listener the adapter holds.
            footerHolder.setOnShareClickListener(this::onShareClick);
            return footerHolder;
        } else if (viewType == TYPE_CARD_COMBINE) {
            return new TwoLevelCombineHolder(createItemView(parent, R.layout.layout_new_heat_combine));
        } else if (viewType == TYPE_CARD_ARTICLE_PIC) {
            return new TwoLevelArticlePicHolder(createItemView(parent, R.layout.layout_new_heat_article_pic));
        } else if (viewType == TYPE_CARD_ARTICLE_TEXT) {
            return new TwoLevelArticleTextHolder(createItemView(parent, R.layout.layout_new_heat_article_text));
        }
        return new EmptyViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Content rows are shifted by one for the header, so row 1 binds contentList[0]. Each card
        // also gets the response's duration.
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_HEAD:
                ((TwoLevelHeadHolder) holder).setData(result);
                break;
            case TYPE_FOOTER:
                ((TwoLevelFooterHolder) holder).setData(result);
                break;
            case TYPE_CARD_COMBINE:
                ((TwoLevelCombineHolder) holder).setData(result.contentList.get(position - 1), result.duration);
                break;
            case TYPE_CARD_ARTICLE_PIC:
                ((TwoLevelArticlePicHolder) holder).setData(result.contentList.get(position - 1), result.duration);
                break;
            case TYPE_CARD_ARTICLE_TEXT:
                ((TwoLevelArticleTextHolder) holder).setData(result.contentList.get(position - 1), result.duration);
                break;
            default:
        }
    }

    @Override
    public int getItemCount() {
        if (result == null || result.contentList == null || result.contentList.isEmpty()) {
            return 0;
        }
        // Adds 2 for header and footer. With 4 items: position 0 is the header, 1 to 4 are cards
        // and 5 is the footer.
        return result.contentList.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEAD;
        } else if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        } else {
            // Position minus one maps the row back to its content item; a null cardCss falls to
            // the placeholder type.
            String cardCss = result.contentList.get(position - 1).cardCss;
            if (cardCss == null) return TYPE_CARD_EMPTY;
            if (cardCss.equals(NEWS_LIST)) {
                return TYPE_CARD_COMBINE;
            } else if (cardCss.equals(ARTICLE_PIC)) {
                return TYPE_CARD_ARTICLE_PIC;
            } else if (cardCss.equals(ARTICLE_TEXT)) {
                return TYPE_CARD_ARTICLE_TEXT;
            }
            return TYPE_CARD_EMPTY;
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Only the header holder receives attach and detach callbacks.
        if (holder instanceof TwoLevelHeadHolder) {
            ((TwoLevelHeadHolder) holder).onAttach();
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof TwoLevelHeadHolder) {
            ((TwoLevelHeadHolder) holder).onDetach();
        }
    }

    private View createItemView(ViewGroup parent, int resId) {
        return LayoutInflater.from(parent.getContext()).inflate(resId, parent, false);
    }

    /**
     * Returns null typed as Unit, matching the footer callback's Unit result. The index is
     * forwarded only when a listener is set.
     */
    private Unit onShareClick(Integer index) {
        if (this.listener != null) {
            listener.onClick(index);
        }
        return null;
    }

    public void setOnShareClickListener(ShareClickListener listener) {
        this.listener = listener;
    }

    public void updateList(NewHeatTwoLevelResponse response) {
        result = response;
        // Full refresh, since row count and types may all change. The flag is raised so the next
        // reportRViewInfo sends a report.
        notifyDataSetChanged();
        needsReportRViewInfo = true;
    }

    public boolean isNeedsReportRViewInfo() {
        return needsReportRViewInfo;
    }

    public void setNeedsReportRViewInfo(boolean needsReportRViewInfo) {
        this.needsReportRViewInfo = needsReportRViewInfo;
    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(ViewGroup parent) {
            // Placeholder row for content with an unrecognised card type; it binds no data.
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ivideo_empty, parent, false));
        }
    }
}
