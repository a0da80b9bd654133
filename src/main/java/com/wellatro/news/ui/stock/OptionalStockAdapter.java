/*
 * Drives a RecyclerView that shows a stock watch list: an index card with a news carousel and
 * divider, then an edit header, a sort header, one row per stock from a channel group and, for
 * longer lists, a search button row. resetCards is the entry point: it stores the cards, rebuilds
 * the working rows in items, hands clones of them to the base adapter through updateList, then
 * starts a quote request and a news-title request whose callbacks patch the rows and redraw. A
 * Handler chain repeats the quote request every six seconds; it is stopped in edit mode, on stop
 * and on destroy. unsortedItems keeps the unsorted order so the three-way sort can return to it,
 * and per-row change flags set by the state setters ride along in the next batch of clones. Stocks
 * deleted in edit mode collect in selectedStocks and are written to the channel group when editing
 * ends or the user leaves the list.
 */
package com.wellatro.news.ui.stock;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.LifeCircleInterface;
import com.wellatro.news.ui.newslist.data.OptionalStockCard;
import com.wellatro.news.ui.newslist.data.StockIdxsCard;
import com.wellatro.news.ui.newslist.data.StockIndexItem;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdapterItem;
import unnamed.AccountManager2;
import unnamed.AnalyticsReporter;
import unnamed.BaseCommentViewHolder;
import unnamed.BaseListAdapter;
import unnamed.ChannelManager;
import unnamed.ChannelState;
import unnamed.ClickUtil2;
import unnamed.DividerHolder;
import unnamed.EditHeaderHolder;
import unnamed.FontSizeManager;
import unnamed.IndexCardHolder;
import unnamed.ItemDiffCallback;
import unnamed.NewsTitlesTask;
import unnamed.QuoteData;
import unnamed.QuoteEntry;
import unnamed.QuoteRequest;
import unnamed.QuoteRequestItem;
import unnamed.QuoteResponse;
import unnamed.QuoteTask;
import unnamed.ResourceUtils;
import unnamed.SearchButtonHolder;
import unnamed.SearchHeaderHolder;
import unnamed.SkinManager2;
import unnamed.SortHeaderHolder;
import unnamed.StockIndexBinder;
import unnamed.StockItem;
import unnamed.StockItemHolder;
import unnamed.TaskListener;

/**
 * Rows are AdapterItem objects whose type number chooses the holder in onCreateUserViewHolder;
 * stock rows, type 4, carry a StockItem as data, and the index card row, type 0, carries the
 * StockIdxsCard.
 */
@RefreshScope
public class OptionalStockAdapter extends BaseListAdapter<AdapterItem> implements ChannelManager.ChannelListener, LifeCircleInterface, INewsAdapter {
    /**
     * Delay in milliseconds between quote requests made by RefreshRunnable; the first run of a
     * chain is posted with no delay.
     */
    private final static int REFRESH_INTERVAL = 6000;
    /**
     * Key of the channel group that holds the user's stocks; the same key reads the group's
     * channels, prunes them and finds the group when deletions are saved.
     */
    private final static String ADMAKER_DIVIDER = "g181";
    public final Context context;
    /**
     * Cards from the last resetCards call, kept so onChannelListChanged can rebuild the rows
     * without a new page load.
     */
    public final List<Card> cards = new ArrayList<>();
    /**
     * Working row list that edits, sorts and quote updates change; only clones of it reach the
     * base adapter, and binding reads those clones from dataList.
     */
    public final List<AdapterItem> items = new ArrayList<>();
    /**
     * Snapshot of items in unsorted order, retaken whenever the sort is NORMAL, so switching back
     * to NORMAL can restore it.
     */
    public final List<AdapterItem> unsortedItems = new ArrayList<>();
    /**
     * Stocks deleted during the current edit session; cleared when editing starts and sent to the
     * channel group when editing ends.
     */
    public final List<StockItem> selectedStocks = new ArrayList<>();

    /**
     * Set by onDestroy; task callbacks and RefreshRunnable check it and stop touching rows and
     * views afterwards.
     */
    public boolean destroyed;
    public Runnable refreshRunnable;
    public Handler refreshHandler;
    /**
     * True while a refresh chain is running; start and stop check it so only one chain runs at a
     * time.
     */
    public boolean timerScheduled;
    /**
     * Stock rows built from the group's channels on the last rebuild; they keep the last quote
     * numbers so mergeChannels can carry them onto fresh channels.
     */
    public List<StockItem> stockList = new ArrayList<>();
    public EditState editState = EditState.NORMAL;
    public StockValueType valueType = StockValueType.RATIO;
    public StockSortType sortType = StockSortType.NORMAL;
    /**
     * Shared list of at most three news titles; addNewsCard hands this same list to the index
     * card, so titles fetched once also appear on rebuilt cards.
     */
    public List<String> newsTitles = new ArrayList<>();


    /**
     * Registers for channel-list changes and starts the refresh chain at once; if the first run
     * comes before resetCards fills items, fetchStockInfo finds no stocks and sends nothing, and
     * the chain keeps repeating either way.
     */
    @Inject
    public OptionalStockAdapter(Context context, RefreshData refreshData) {
        this.context = context;
        this.destroyed = false;
        ChannelManager.getInstance().addListener(this);
        startRefreshTimer();
    }

    /**
     * map channel to stock item.
     *
     * @param channels list of stock channel
     * @return list of stock item
     */
    public static List<StockItem> toStockItems(List<Channel> channels) {
        List<StockItem> list = new ArrayList<>();
        for (Channel channel : channels) {
            list.add(StockItem.from(channel));
        }
        return list;
    }

    /**
     * Three ranges by size: above 1,000,000 the value is divided by 10000 with no decimals, so
     * 2,500,000 gives "  250亿"; above 100 it is divided by 10000 with two decimals, so 500 gives "
     * 0.05亿"; otherwise it keeps its size with two decimals, so 50 gives "50.00万".
     */
    public static String formatMarketValue(double v) {
        return v > 100 * 10000
                ? String.format("%5.0f", v / 10000) + "亿"
                : (v > 100 ? String.format("%5.2f", v / 10000) + "亿" :
                String.format("%5.2f", v) + "万");
    }

    /**
     * The ratio is a fraction turned into a percent with two decimals and an explicit plus for
     * non-negative values: 0.0123 gives "+1.23%", -0.05 gives "-5.00%", and 0 gives "+0.00%".
     */
    public static String formatRatioPercent(double ratio) {
        ratio *= 100;
        if (ratio < 0) {
            return String.format("%4.2f%%", ratio);
        } else {
            return String.format("+%4.2f%%", ratio);
        }
    }

    /**
     * Used by the sort comparator; the sign rules are those of compareDoubles.
     */
    public static int compareValues(double v1, double v2, boolean ascend) {
        return compareDoubles(v1, v2, ascend);
    }

    /**
     * Ends an edit session by saving deletions. With nothing to save it shows the add button and
     * tip at once and re-adds the search button row when more than four stocks remain; otherwise
     * it disables the tapped view and shows progress until the save callback re-enables it and
     * restores the buttons, which the callback skips once the adapter is destroyed.
     */
    public final void saveStockOrder(final View editView, final EditHeaderHolder holder) {
        boolean saving = saveDeletedStocks(
                new ChannelManager.SaveCallback() {
                    @Override
                    public void onSaved(List<Channel> channelList, List<String> idList, int addSuffix) {
                        if (destroyed) {
                            return;
                        }
                        editView.setEnabled(true);
                        holder.progressView.setVisibility(View.GONE);
                        holder.addButton.setVisibility(View.VISIBLE);
                        holder.tipView.setVisibility(View.VISIBLE);
                    }

                });
        if (!saving) {
            holder.addButton.setVisibility(View.VISIBLE);
            holder.tipView.setVisibility(View.VISIBLE);
            addAddButtonIfNeeded();
            return;
        }
        editView.setEnabled(false);
        holder.progressView.setVisibility(View.VISIBLE);
    }

    /**
     * Tapping first leaves edit mode, which saves pending deletions, then opens the stock search
     * screen. The span colors characters 11 and 12 of the string resource with the theme color, so
     * that string must hold at least 13 characters or setSpan throws.
     */
    public final void bindSearchHeader(SearchHeaderHolder holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetEditState();
                SearchStockChannelActivity.launchSearchActivity((Activity) context, null, "StockActivity", null, null, false, 2);
            }
        });
        Spannable text = new SpannableString(context.getString(2131821663));
        text.setSpan(new ForegroundColorSpan(SkinManager2.getInstance().getThemeColor()), 11, 13,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.searchText.setText(text);
    }

    /**
     * Same action as the search header, for the button row shown below lists of more than four
     * stocks.
     */
    public final void bindSearchButton(SearchButtonHolder holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetEditState();
                SearchStockChannelActivity.launchSearchActivity((Activity) context, null, "StockActivity", null, null, false, 2);
            }
        });
    }

    public final void bindSortHeader(SortHeaderHolder holder) {

        // Cycles NORMAL, VALUE_DESCEND, VALUE_ASCEND and back to NORMAL; any other current sort,
        // such as RATIO_DESCEND, falls into the last branch and returns to NORMAL, so tapping the
        // second header while the first is sorting resets the order.
        holder.valueSortView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sortType == StockSortType.NORMAL) {
                    setSortType(StockSortType.VALUE_DESCEND);
                } else if (sortType == StockSortType.VALUE_DESCEND) {
                    setSortType(StockSortType.VALUE_ASCEND);
                } else {
                    setSortType(StockSortType.NORMAL);
                }
                sortItems(items, sortType);
                refreshItems();
            }
        });

        // The label names the column valueType currently shows, because a ratio sort compares
        // exactly that column.
        Resources res = holder.ratioSortView.getResources();
        if (valueType == StockValueType.RATIO) {
            holder.ratioSortView.setText(res.getString(2131821669));
        } else if (valueType == StockValueType.RATE) {
            holder.ratioSortView.setText(res.getString(2131821668));
        } else {
            holder.ratioSortView.setText(res.getString(2131821666));
        }
        holder.ratioSortView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sortType == StockSortType.NORMAL) {
                    setSortType(StockSortType.RATIO_DESCEND);
                } else if (sortType == StockSortType.RATIO_DESCEND) {
                    setSortType(StockSortType.RATIO_ASCEND);
                } else {
                    setSortType(StockSortType.NORMAL);
                }
                sortItems(items, sortType);
                refreshItems();
            }
        });
        // Only the active column's arrow changes image; the other keeps the neutral image, and
        // NORMAL shows both neutral.
        switch (sortType) {
            case NORMAL:
                holder.valueArrow.setImageResource(2131233608);
                holder.ratioArrow.setImageResource(2131233608);
                break;
            case VALUE_ASCEND:
                holder.valueArrow.setImageResource(2131233609);
                holder.ratioArrow.setImageResource(2131233608);
                break;
            case VALUE_DESCEND:
                holder.valueArrow.setImageResource(2131233607);
                holder.ratioArrow.setImageResource(2131233608);
                break;
            case RATIO_ASCEND:
                holder.valueArrow.setImageResource(2131233608);
                holder.ratioArrow.setImageResource(2131233609);
                break;
            case RATIO_DESCEND:
                holder.valueArrow.setImageResource(2131233608);
                holder.ratioArrow.setImageResource(2131233607);
                break;
            default:
                holder.valueArrow.setImageResource(2131233608);
                holder.ratioArrow.setImageResource(2131233608);
        }
    }

    /**
     * Halted stocks show a fixed label and "-" in place of numbers. Others show the column chosen
     * by valueType, with a background picked by the sign of ratio even when rate or market value
     * is shown, and the value field goes to changeView.
     */
    public final void bindStockItem(final StockItemHolder holder, final StockItem item) {
        if (item == null) {
            return;
        }

        if (item.halted) {
            holder.valueView.setText(ResourceUtils.getString(2131821665));
            holder.valueView.setBackgroundDrawable(ResourceUtils.getDrawable(2131232780));
            holder.changeView.setText("-");
            holder.valueView.setTextSize(FontSizeManager.toScaledSize(14));
        } else {
            String ratioText;
            if (valueType == StockValueType.RATIO) {
                ratioText = formatRatioPercent(item.ratio);
                holder.valueView.setText(ratioText);
            } else if (valueType == StockValueType.RATE) {
                holder.valueView.setText(formatRate(item.rate));
            } else {
                holder.valueView.setText(formatMarketValue(item.marketValue));
            }
            if (item.ratio >= 0) {
                holder.valueView.setBackgroundDrawable(ResourceUtils.getDrawable(2131232781));
            } else {
                holder.valueView.setBackgroundDrawable(ResourceUtils.getDrawable(2131232779));
            }
            holder.changeView.setText(formatValue(item.value));
            // Longer texts get a smaller font: 9 characters give size 11, 8 give size 12, anything
            // else 14; "+1.23%" has 6 characters and keeps 14, "+100.00%" has 8 and gets 12.
            int length = holder.valueView.getText().toString().length();
            if (length == 9) {
                holder.valueView.setTextSize(FontSizeManager.toScaledSize(11));
            } else if (length == 8) {
                holder.valueView.setTextSize(FontSizeManager.toScaledSize(12));
            } else {
                holder.valueView.setTextSize(FontSizeManager.toScaledSize(14));
            }

        }
        // Tapping the number cycles the shown column RATIO, RATE, TOTAL_VALUE and back, and resets
        // the sort to NORMAL, since a ratio sort's order depends on the shown column.
        holder.valueView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (valueType == StockValueType.RATIO) {
                    setValueType(StockValueType.RATE);
                } else if (valueType == StockValueType.RATE) {
                    setValueType(StockValueType.TOTAL_VALUE);
                } else {
                    setValueType(StockValueType.RATIO);
                }
                setSortType(StockSortType.NORMAL);
                sortItems(items, sortType);
                refreshItems();
            }
        });
        holder.nameView.setText(item.name);
        holder.codeView.setText(item.code);
        Drawable icon = StockIndexBinder.getMarketIcon(item.exchange);
        if (icon != null) {
            holder.codeView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        }
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, because earlier deletions shift the rows;
                // NO_POSITION means the row has already left the adapter and nothing is removed.
                // The stock is then remembered for saving and its row leaves both items and
                // unsortedItems.
                synchronized (this) {
                    int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    selectedStocks.add(item);
                    removeItemAt(position);
                    refreshItems();
                }
            }
        });
        // While the delete control is visible the left padding uses a second dimension; the right
        // padding always uses the normal spacing.
        int itemSpacing = ResourceUtils.getResources().getDimensionPixelSize(2131165825);
        int spacing;
        if (editState == EditState.EDIT) {
            holder.deleteView.setVisibility(View.VISIBLE);
            spacing = ResourceUtils.getResources().getDimensionPixelSize(2131165826);
        } else {
            holder.deleteView.setVisibility(View.GONE);
            spacing = itemSpacing;
        }
        holder.contentView.setPadding(spacing, 0, itemSpacing, 0);

        // Row taps open the stock detail only outside edit mode, after reporting the click with
        // the current channel source.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editState == EditState.NORMAL) {
                    AnalyticsReporter.report(17, 74,
                            null, item.channel, ChannelState.getInstance().sourceId, ChannelState.getInstance().sourcePage);
                    openStockDetail(context, item.channel, true);
                }
            }
        });
    }

    /**
     * Entering edit clears earlier deletions, hides add and tip, drops the search button row and
     * stops quote refreshes; leaving edit saves deletions before switching to NORMAL and restarts
     * the timer. INVISIBLE, set when the group holds no stocks, hides all three controls.
     */
    public final void bindEditHeader(final EditHeaderHolder holder) {
        if (editState == EditState.EDIT) {
            holder.editButton.setText("完成");
            holder.addButton.setVisibility(View.GONE);
            holder.tipView.setVisibility(View.GONE);
            removeFooterItem();
        } else {
            holder.editButton.setText("编辑");
            holder.addButton.setVisibility(View.VISIBLE);
            holder.tipView.setVisibility(View.VISIBLE);
        }
        holder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickUtil2.throttle(500);
                if (editState == EditState.EDIT) {
                    // saveStockOrder reads selectedStocks before the state flips to NORMAL; its
                    // callback only touches the view and holder passed here.
                    saveStockOrder(v, holder);
                    setEditState(EditState.NORMAL);
                    holder.editButton.setText("编辑");
                    startRefreshTimer();
                } else {
                    selectedStocks.clear();
                    setEditState(EditState.EDIT);
                    holder.editButton.setText("完成");
                    holder.addButton.setVisibility(View.GONE);
                    holder.tipView.setVisibility(View.GONE);
                    removeFooterItem();
                    stopRefreshTimer();
                }
                synchronized (this) {
                    refreshItems();
                }
            }
        });
        holder.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetEditState();
                SearchStockChannelActivity.launchSearchActivity((Activity) context, null, "StockActivity", null, null, false, 2);
            }
        });
        if (editState == EditState.INVISIBLE) {
            holder.addButton.setVisibility(View.GONE);
            holder.tipView.setVisibility(View.GONE);
            holder.editButton.setVisibility(View.GONE);
        } else {
            holder.editButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null card hides the row. The items array is read at indexes 0, 1 and 2, so it must hold at
     * least three entries; a null entry leaves that slot unbound.
     */
    public final void bindIndexCard(final IndexCardHolder holder, final StockIdxsCard card) {
        if (card == null) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        StockIndexItem indexItem = card.items[0];
        if (indexItem != null) {
            StockIndexBinder.bindIndex(holder.nameView0, holder.priceView0, holder.changeView0, holder.rateView0, holder.clickView0, indexItem);
            bindIndexClick(holder.clickView0, indexItem, card.pageId);
        }
        indexItem = card.items[1];
        if (indexItem != null) {
            StockIndexBinder.bindIndex(holder.nameView1, holder.priceView1, holder.changeView1, holder.rateView1, holder.clickView1, indexItem);
            bindIndexClick(holder.clickView1, indexItem, card.pageId);
        }

        indexItem = card.items[2];
        if (indexItem != null) {
            StockIndexBinder.bindIndex(holder.nameView2, holder.priceView2, holder.changeView2, holder.rateView2, holder.clickView2, indexItem);
            bindIndexClick(holder.clickView2, indexItem, card.pageId);
        }
        holder.updateView.setText(card.updateDesc);
        holder.sourceIcon.setVisibility(View.GONE);
        holder.sourceLabel.setVisibility(View.GONE);
        // The carousel shows only for display type 32 with a non-empty news source and at least
        // one title; every other case hides it. The source icon and label are always hidden here.
        if (card.displayType == 32) {
            if (TextUtils.isEmpty(card.newsSource)) {
                holder.newsContainer.setVisibility(View.GONE);
            } else {
                if (!card.stockNewsList.isEmpty()) {
                    holder.newsContainer.setVisibility(View.VISIBLE);
                    holder.newsCarousel.setData(card.stockNewsList);
                    holder.newsContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            HipuWebViewActivity.launch(new HipuWebViewActivity.Builder(context)
                                    .setUrl(card.newsLandingPage)
                                    .setTarget("top"));
                        }
                    });
                } else {
                    holder.newsContainer.setVisibility(View.GONE);
                }
            }
        } else {
            holder.newsContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when no chain runs; otherwise it removes the pending run, which ends the repeat
     * chain.
     */
    public final void stopRefreshTimer() {
        if (timerScheduled) {
            refreshHandler.removeCallbacks(refreshRunnable);
            timerScheduled = false;
        }
    }

    /**
     * new Handler() binds to the calling thread's Looper; the first run is posted at once and
     * RefreshRunnable reposts itself every REFRESH_INTERVAL.
     */
    public final void startRefreshTimer() {
        if (!timerScheduled) {
            refreshHandler = new Handler();
            refreshRunnable = new RefreshRunnable();
            refreshHandler.post(refreshRunnable);
            timerScheduled = true;
        }
    }

    /**
     * One entry per stock in list order, with type and market translated from the stock's exchange
     * and market. A null list gives a request whose entries stay as QuoteRequest constructs them.
     */
    public final QuoteRequest buildStockRequest(List<StockItem> itemList) {
        QuoteRequest quest = new QuoteRequest();
        if (itemList != null) {
            quest.entries = new QuoteRequestItem[itemList.size()];
            int i = 0;
            for (StockItem item : itemList) {
                QuoteRequestItem entry = new QuoteRequestItem();
                entry.type = StockIndexBinder.toRequestType(item.exchange);
                entry.code = item.code;
                entry.market = StockIndexBinder.toMarketCode(item.market);
                quest.entries[i++] = entry;
            }
        }
        return quest;
    }

    /**
     * Inflating with a null parent drops the layout root's own layout params, so full-width,
     * wrap-height params are set here explicitly.
     */
    public final View inflateView(ViewGroup parent, int layoutId) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, null);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        return view;
    }

    /**
     * Scans the whole list and returns the index of the last type 7 row, the search button row, or
     * -1 when there is none.
     */
    public final int indexOfFooter() {
        int result = -1;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).type == 7) {
                result = i;
            }
        }
        return result;
    }

    /**
     * Two decimals with an explicit plus for non-negative values and no percent sign: 1.5 gives
     * "+1.50", -0.3 gives "-0.30".
     */
    public final String formatRate(double rate) {
        if (rate < 0) {
            return String.format("%4.2f", rate);
        } else {
            return String.format("+%4.2f", rate);
        }
    }

    /**
     * Width 6 with two decimals: 12.5 gives " 12.50".
     */
    public final String formatValue(double value) {
        return String.format("%6.2f", value);
    }

    /**
     * Returns a new list, in display order, of the StockItem objects held by type 4 rows; the
     * objects themselves are shared with the rows, so quote updates written to them show in items.
     */
    public final List<StockItem> collectStocks() {
        synchronized (OptionalStockAdapter.class) {
            List<StockItem> list = new ArrayList<>();
            for (AdapterItem adapterItem : items) {
                if (adapterItem.type == 4) {
                    StockItem stock = (StockItem) adapterItem.data;
                    list.add(stock);
                }
            }
            return list;
        }
    }

    /**
     * Counts type 4 rows; addAddButtonIfNeeded uses the count to decide on the search button row.
     */
    public final int countStockItems() {
        int i = 0;
        for (AdapterItem adapterItem : items) {
            if (adapterItem.type == 4) i++;
        }
        return i;
    }

    /**
     * The edit header and stock rows are flagged only when the state really changes; updateList
     * clears the flags after the clones carry them.
     */
    public final void setEditState(EditState s) {
        if (editState != s) {
            for (AdapterItem adapterItem : items) {
                if (adapterItem.type == 1
                        || adapterItem.type == 4) {
                    adapterItem.editChanged = true;
                }
            }
        }
        editState = s;
    }

    /**
     * Removing from both lists keeps a deleted stock from coming back when the NORMAL order is
     * restored later.
     */
    public final void removeItemAt(int position) {
        AdapterItem item = items.remove(position);
        unsortedItems.remove(item);
    }

    /**
     * Rows are pushed again only when a search button row was found and removed.
     */
    public final void removeFooterItem() {
        int i = indexOfFooter();
        if (i == -1) {
            return;
        }
        items.remove(i);
        refreshItems();
    }

    /**
     * Sends one quote request for all listed stocks, and none when there are no stocks. The
     * callback ignores results after onDestroy and any null response or response whose code is not
     * 0; cancellation does nothing.
     */
    public final void fetchStockInfo() {
        List<StockItem> items = new ArrayList<>(collectStocks());
        if (items.isEmpty()) {
            return;
        }
        QuoteTask task = new QuoteTask(buildStockRequest(items), new TaskListener() {
            @Override
            public void onAllFinish(BaseTask task) {
                if (destroyed) {
                    return;
                }
                if (task instanceof QuoteTask) {
                    QuoteTask qt = (QuoteTask) task;
                    QuoteResponse response = qt.getResult();
                    if (response != null && response.code == 0) {
                        applyQuote(response.data);
                    }
                }
            }

            @Override
            public void onCancel() {

            }
        });
        task.dispatch();
    }

    /**
     * Quotes that arrive in edit mode are dropped, so rows do not redraw while the user deletes
     * them; the timer is stopped then too, and fresh quotes come once it restarts.
     */
    public final void applyQuote(QuoteData data) {
        synchronized (OptionalStockAdapter.this) {
            if (editState == EditState.EDIT) {
                return;
            }
            applyQuotes(data);
            refreshItems();
        }
    }

    /**
     * While the order is NORMAL, items also becomes the new unsorted snapshot, so deletions and
     * quote changes survive a later sort and restore.
     */
    public final synchronized void refreshItems() {
        if (sortType == StockSortType.NORMAL) {
            unsortedItems.clear();
            unsortedItems.addAll(items);
        }
        updateList(items);
    }

    /**
     * Hands copies of the items to the base adapter and clears their change flags.
     */
    public final void updateList(List<AdapterItem> list) {
        try {
            List<AdapterItem> copies = new ArrayList<>();
            for (AdapterItem item : list) {
                // Clones carry the change flags as they stand now; the originals are reset right
                // after, so each flag takes part in one update only.
                AdapterItem copy = item.clone();
                if (copy != null) {
                    copies.add(copy);
                }
                item.editChanged = false;
                item.valueTypeChanged = false;
                item.sortTypeChanged = false;
            }
            // dataList still holds the previous clones at this point, so the diff callback
            // compares old rows against new ones.
            updateData(copies, new ItemDiffCallback(dataList, copies));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the rows from scratch in card order: an index card adds its card row and a divider,
     * a stock card adds the stock section, and other cards add nothing. A null list leaves the
     * rows untouched. With a sort active, the fresh rows become the unsorted snapshot before
     * sorting, so NORMAL can return to them.
     */
    public final void rebuildItems(List<Card> cards) {
        if (cards == null) {
            return;
        }
        items.clear();

        for (Card card : cards) {
            if (card instanceof StockIdxsCard) {
                addNewsCard((StockIdxsCard) card);
            } else if (card instanceof OptionalStockCard) {
                addStockSection();
            }
        }
        if (sortType != StockSortType.NORMAL) {
            unsortedItems.clear();
            unsortedItems.addAll(items);
            sortItems(items, sortType);
        }
    }

    /**
     * For each entry, the first stock row with the same code, ignoring case, and the same market
     * code is updated and the search stops, so a second row for the same stock keeps old numbers.
     * A status of 2 or 107 marks the stock halted and keeps its numbers; any other status clears
     * halted and copies value, rate, ratio and market value.
     */
    public final void applyQuotes(QuoteData data) {
        if (data == null || data.entries == null) {
            return;
        }
        for (QuoteEntry entry : data.entries) {
            for (AdapterItem adapterItem : items) {
                if (adapterItem.type != 4) {
                    continue;
                }
                StockItem item = (StockItem) adapterItem.data;
                if (item.code != null
                        && item.code.equalsIgnoreCase(entry.code)
                        && StockIndexBinder.toMarketCode(item.market) == entry.market) {
                    if (entry.status == 2 || entry.status == 107) {
                        item.halted = true;
                    } else {
                        item.halted = false;
                        item.value = entry.value;
                        item.rate = entry.getRate();
                        item.ratio = entry.getRatio();
                        item.marketValue = entry.getMarketValue();
                    }
                    break;
                }
            }
        }
    }

    /**
     * Copies the new cards, prunes the stock group against the stock card, rebuilds and pushes the
     * rows, then asks for quotes and news titles; both answers arrive later through callbacks that
     * check destroyed.
     */
    public final void resetCards(List<Card> cards) {
        synchronized (OptionalStockAdapter.this) {
            this.cards.clear();
            this.cards.addAll(cards);
            pruneChannels(cards);
            rebuildItems(this.cards);
            refreshItems();
            fetchStockInfo();
            fetchNewsTitles(cards);
        }
    }

    /**
     * remove channel which stocks card does no contains
     *
     * @param cards all page cards
     */
    public static void pruneChannels(List<Card> cards) {
        // Only the first stock card is examined; the method returns after it whether or not
        // anything was removed. The size check compares the card's channels with getGroupChannels,
        // but removal walks the list from getChannelsInGroup, dropping each channel whose id
        // matches no card channel: card A, B against group A, B, C differ in size, so C is
        // removed.
        for (Card card : cards) {
            if (!(card instanceof OptionalStockCard)) {
                continue;
            }
            OptionalStockCard stockCard = (OptionalStockCard) card;
            List<Channel> stocks = stockCard.stockChannels;
            List<Channel> divider = ChannelManager.getInstance().getGroupChannels(ADMAKER_DIVIDER);
            List<Channel> channels = ChannelManager.getInstance().getChannelsInGroup(ADMAKER_DIVIDER);
            if (stocks != null && divider != null) {
                if (stocks.size() == divider.size()) {
                    return;
                }
                for (Iterator<Channel> iterator = channels.iterator(); iterator.hasNext(); ) {
                    Channel cl1 = iterator.next();
                    boolean match = false;
                    for (Channel cl2 : stocks) {
                        if (cl2 != null
                                && cl1 != null
                                && TextUtils.equals(cl2.id, cl1.id)) {
                            match = true;
                            break;
                        }
                    }
                    if (!match) {
                        iterator.remove();
                    }
                }
            }
            return;
        }
    }


    /**
     * Carries the last quote numbers from the previous stockList onto fresh channels, matched by
     * fromId with the first match winning, then rebuilds stockList from those channels, so a
     * rebuilt list keeps its numbers until the next quote arrives. Channels with no previous match
     * keep their own stock fields.
     */
    public final void mergeChannels(List<Channel> channels) {
        for (Channel channel : channels) {
            if (channel == null) continue;
            for (StockItem item : stockList) {
                if (item == null) continue;
                if (item.channel.fromId == null || !item.channel.fromId.equals(channel.fromId))
                    continue;
                channel.stockRate = item.rate;
                channel.stockRatio = item.ratio;
                channel.stockValue = item.value;
                channel.stockMarketValue = item.marketValue;
                channel.isStockHalt = item.halted;
                break;
            }
        }
        stockList = toStockItems(channels);
    }

    /**
     * Always starts with the edit header. A null channel list adds the search header and leaves
     * editState as it was; an empty group adds the search header and sets INVISIBLE; otherwise the
     * sort header, one row per stock and, for more than four stocks, the search button row follow.
     */
    public final void addStockSection() {
        items.add(new AdapterItem(1, null));
        List<Channel> channels = ChannelManager.getInstance().getGroupChannels(ADMAKER_DIVIDER);
        if (channels == null) {
            items.add(new AdapterItem(2, null));
            return;
        }

        mergeChannels(channels);
        if (channels.isEmpty()) {
            setEditState(EditState.INVISIBLE);
            items.add(new AdapterItem(2, null));
        } else {
            setEditState(EditState.NORMAL);
            items.add(new AdapterItem(3, null));
            for (StockItem item : stockList) {
                items.add(new AdapterItem(4, item));
            }
            addAddButtonIfNeeded();
        }
    }

    /**
     * The card gets the shared newsTitles list before its row and the divider row below it are
     * added.
     */
    public final void addNewsCard(StockIdxsCard card) {
        card.stockNewsList = newsTitles;
        items.add(new AdapterItem(0, card));
        items.add(new AdapterItem(5, null));
    }

    /**
     * The sort header and stock rows are flagged only when the column really changes, since the
     * header's label and each row's number depend on it.
     */
    public final void setValueType(StockValueType type) {
        if (valueType != type) {
            for (AdapterItem adapterItem : items) {
                if (adapterItem.type == 3
                        || adapterItem.type == 4) {
                    adapterItem.valueTypeChanged = true;
                }
            }
        }
        valueType = type;
    }

    /**
     * Leaving NORMAL first snapshots the current order into unsortedItems, so a later NORMAL
     * restores it. Only the sort header is flagged, as its arrows show the sort.
     */
    public final void setSortType(StockSortType type) {
        if (sortType == StockSortType.NORMAL) {
            unsortedItems.clear();
            unsortedItems.addAll(items);
        }
        if (sortType != type) {
            for (AdapterItem adapterItem : items) {
                if (adapterItem.type == 3) {
                    adapterItem.sortTypeChanged = true;
                }
            }
        }
        sortType = type;
    }

    /**
     * NORMAL replaces the list contents with the snapshot; any other mode sorts the stock rows
     * among their own positions and keeps the rows that are not stocks in place.
     */
    public final void sortItems(List<AdapterItem> items, final StockSortType sort) {
        if (sort == StockSortType.NORMAL) {
            items.clear();
            items.addAll(unsortedItems);
        } else {
            // Stock rows are picked out by their data, sorted, then written back into the slots
            // stock rows held: rows card, header, S1, S2, S3 sorted to S3, S1, S2 keep card and
            // header in front.
            List<AdapterItem> stocks = new ArrayList<>();
            for (AdapterItem item : items) {
                if (item.data instanceof StockItem) {
                    stocks.add(item);
                }
            }
            Collections.sort(stocks, new Comparator<AdapterItem>() {
                @Override
                public int compare(AdapterItem o1, AdapterItem o2) {
                    // Only stock rows are sorted, and a halted stock compares greater than any
                    // running one, so halted stocks sink to the end in both directions.
                    StockItem item1 = (StockItem) o1.data;
                    StockItem item2 = (StockItem) o2.data;

                    // Value sorts compare the value field; ratio sorts compare the column
                    // valueType shows, so RATIO_DESCEND orders by ratio, rate or market value
                    // depending on it.
                    final boolean up = sort == StockSortType.VALUE_ASCEND || sort == StockSortType.RATIO_ASCEND;
                    if (item1.halted) {
                        return item2.halted ? 0 : 1;
                    }
                    if (item2.halted) {
                        return -1;
                    }
                    if (sort == StockSortType.VALUE_ASCEND || sort == StockSortType.VALUE_DESCEND) {
                        return compareValues(item1.value, item2.value, up);
                    }
                    if (valueType == StockValueType.RATIO) {
                        return compareValues(item1.ratio, item2.ratio, up);
                    } else if (valueType == StockValueType.RATE) {
                        return compareValues(item1.rate, item2.rate, up);
                    } else {
                        return compareValues(item1.marketValue, item2.marketValue, up);
                    }
                }
            });
            int next = 0;
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).data instanceof StockItem) {
                    items.set(i, stocks.get(next++));
                }
            }
        }
    }

    /**
     * Ascending returns 1 when v1 is larger and descending returns -1, so larger values come first
     * when descending: 3 against 5 gives -1 ascending and 1 descending. Equal values, and any NaN,
     * give 0.
     */
    public static int compareDoubles(double v1, double v2, boolean ascend) {
        if (v1 > v2) {
            return ascend ? 1 : -1;
        } else if (v1 < v2) {
            return ascend ? -1 : 1;
        }
        return 0;
    }

    /**
     * Five or more stock rows add the search button row and push the rows at once; four or fewer
     * add nothing.
     */
    public final void addAddButtonIfNeeded() {
        if (countStockItems() > 4) {
            items.add(new AdapterItem(7, null));
            refreshItems();
        }
    }

    /**
     * Uses the first index card in the page and sends nothing when it has no news source. The
     * "newsinfo" array fills the card's list with at most three titles: the loop stops after index
     * 2, and a null entry still uses up its index, so five entries with a null at index 1 give
     * titles from indexes 0 and 2. The cleared list is the newsTitles object when the card came
     * through addNewsCard, so titles survive rebuilds; a reply without the array keeps old titles,
     * and the adapter redraws only when titles were found.
     */
    public final void fetchNewsTitles(List<Card> cards) {
        StockIdxsCard stockIdxsCard = null;
        for (Card card : cards) {
            if (card instanceof StockIdxsCard) {
                stockIdxsCard = (StockIdxsCard) card;
                break;
            }
        }
        if (stockIdxsCard == null) {
            return;
        }
        if (TextUtils.isEmpty(stockIdxsCard.newsSource)) {
            return;
        }

        final StockIdxsCard card = stockIdxsCard;
        NewsTitlesTask task = new NewsTitlesTask(stockIdxsCard.newsSource, new TaskListener() {
            @Override
            public void onAllFinish(BaseTask task) {
                if (destroyed) {
                    return;
                }
                if (task instanceof NewsTitlesTask) {
                    NewsTitlesTask qt = (NewsTitlesTask) task;
                    String json = qt.getReply();
                    if (json == null) {
                        return;
                    }
                    try {
                        JSONObject obj = new JSONObject(json);
                        JSONArray array = obj.optJSONArray("newsinfo");
                        if (array == null) {
                            return;
                        }
                        card.stockNewsList.clear();
                        for (int i = 0; i < array.length(); ++i) {
                            JSONObject item = array.optJSONObject(i);
                            if (item != null) {
                                card.stockNewsList.add(item.optString("title"));
                                newsTitles = card.stockNewsList;
                            }
                            if (i == 2) {
                                break;
                            }
                        }
                        if (!card.stockNewsList.isEmpty()) {
                            notifyDataSetChanged();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onCancel() {

            }
        });
        task.dispatch();
    }

    /**
     * Builds a minimal channel from the index entry, reports the click with the page id, and opens
     * its detail page; fromFavorite is false here and true for stock rows.
     */
    public final void bindIndexClick(View clickView, final StockIndexItem indexItem, final String pageId) {
        clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Channel channel = new Channel();
                channel.name = indexItem.name;
                channel.fromId = channel.id = indexItem.fromId;
                channel.type = indexItem.type;
                channel.stockCode = indexItem.stockCode;
                channel.stockMarket = indexItem.stockMarket;
                channel.stockType = indexItem.stockType;
                AnalyticsReporter.report(17, 28,
                        pageId, channel, ChannelState.getInstance().sourceId, ChannelState.getInstance().sourcePage);
                openStockDetail(context, channel, false);
            }
        });
    }

    /**
     * INVISIBLE is set when the stock group is empty and hides all of the edit header's controls.
     */
    public enum EditState {
        EDIT,
        NORMAL,
        INVISIBLE,
    }

    /**
     * Which number a stock row shows in its value view; tapping that number cycles through these
     * in order.
     */
    public enum StockValueType {
        RATIO,
        RATE,
        TOTAL_VALUE,
    }

    /**
     * NORMAL is the order kept in unsortedItems; the other four are reached through the sort
     * header.
     */
    public enum StockSortType {
        NORMAL,
        VALUE_ASCEND,
        VALUE_DESCEND,
        RATIO_ASCEND,
        RATIO_DESCEND,
    }

    /**
     * Each run removes any pending copy of itself before fetching and reposting, so one run is
     * pending at a time; after onDestroy a run neither fetches nor reposts, ending the chain.
     */
    public class RefreshRunnable implements Runnable {

        @Override
        public void run() {
            if (!destroyed) {
                refreshHandler.removeCallbacks(refreshRunnable);
                fetchStockInfo();
                refreshHandler.postDelayed(refreshRunnable, REFRESH_INTERVAL);
            }
        }
    }

    /**
     * Non-Activity contexts do nothing at all. Otherwise edit mode ends first, saving deletions,
     * and the detail screen is given the channel's stock code, market and type.
     */
    public final void openStockDetail(Context context, Channel channel, boolean fromFavorite) {
        if (!(context instanceof Activity)) return;
        resetEditState();
        if (TextUtils.isEmpty(channel.fromId)
                && TextUtils.isEmpty(channel.name)
                ) {
            // 空的股票，点击不要跳转原生详情页
        } else {
            StockThirdPartyInfoActivity.launchActivity(context, channel.stockCode, channel.stockMarket, channel.stockType);
        }
    }

    /**
     * Runs before leaving the list and on page state resets. Only when editing was on are
     * deletions saved, without a callback, and the timer restarted; the state always becomes
     * NORMAL and the rows are pushed again.
     */
    public final void resetEditState() {
        synchronized (this) {
            if (editState == EditState.EDIT) {
                saveDeletedStocks(null);
                startRefreshTimer();
            }
            setEditState(EditState.NORMAL);
            refreshItems();
        }
    }

    /**
     * Sends the deleted stocks to be taken out of the stock group; the callback (may be null) hears the answer.
     * Returns false, sending nothing, when the group is missing or nothing was deleted.
     */
    private boolean saveDeletedStocks(ChannelManager.SaveCallback callback) {
        Group group = AccountManager2.getInstance().getDataStore().getAllGroupById(ADMAKER_DIVIDER);
        if (group == null || selectedStocks.isEmpty()) {
            return false;
        }
        List<Channel> channels = new LinkedList<>();
        for (StockItem item : selectedStocks) {
            channels.add(item.channel);
        }
        // The deleted channels go as the second argument, together with the id of the group found
        // above.
        ChannelManager.getInstance().updateGroupChannels(null, channels, "stockActivity", group.id, callback);
        return true;
    }

    /**
     * Empty means no rows at all in the base adapter, headers and dividers included.
     */
    @Override
    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    /**
     * Counts every row in dataList, headers and dividers included, not only stocks.
     */
    @Override
    public int getNewsCount() {
        return dataList.size();
    }

    @Override
    public Object getNewsItem(int position) {
        return dataList.get(position);
    }

    /**
     * Returns null; the cards stay in the cards field.
     */
    @Override
    public List<Card> getDatalist() {
        return null;
    }

    @Override
    public void setPresenter(IRefreshPagePresenter<Card> presenter) {

    }

    @Override
    public IChannelPresenter getPresenter() {
        return null;
    }

    @Override
    public void setNewsListView(INewsListV2 newsList) {

    }

    @Override
    public INewsListV2 getNewsList() {
        return null;
    }

    @Override
    public void newNotifyItemChanged(int position) {

    }

    @Override
    public void removeRow(View view) {

    }

    /**
     * Types come from the clones in dataList, the same list onBindUserViewHolder binds from.
     */
    @Override
    public int getUserItemViewType(int position) {
        return dataList.get(position).type;
    }

    /**
     * Maps each row type to its holder and layout; a type with no match gets a plain
     * BaseCommentViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateUserViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new IndexCardHolder(inflateView(parent, 2131560046));
        } else if (viewType == 1) {
            return new EditHeaderHolder(inflateView(parent, 2131559881));
        } else if (viewType == 4) {
            return new StockItemHolder(inflateView(parent, 2131559885));
        } else if (viewType == 3) {
            return new SortHeaderHolder(inflateView(parent, 2131559884));
        } else if (viewType == 2) {
            return new SearchHeaderHolder(inflateView(parent, 2131559882));
        } else if (viewType == 5) {
            return new DividerHolder(inflateView(parent, 2131559880));
        } else if (viewType == 7) {
            return new SearchButtonHolder(inflateView(parent, 2131559883));
        }
        return new BaseCommentViewHolder(parent.getContext());
    }

    /**
     * Type 5 takes the divider dimension as its height; any other type gets 1 pixel.
     */
    public static void setDividerHeight(int type, DividerHolder holder) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        if (type == 5) {
            lp.height = ResourceUtils.getResources().getDimensionPixelOffset(2131165824);
        } else {
            lp.height = 1;
        }
        holder.itemView.setLayoutParams(lp);
    }

    /**
     * Dispatches on the clone's type and casts its data to match; addNewsCard and addStockSection
     * store the data these casts expect.
     */
    @Override
    public void onBindUserViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
        AdapterItem item = dataList.get(index);
        if (item.type == 0) {
            bindIndexCard((IndexCardHolder) viewHolder, (StockIdxsCard) item.data);
        } else if (item.type == 1) {
            bindEditHeader((EditHeaderHolder) viewHolder);
        } else if (item.type == 4) {
            bindStockItem((StockItemHolder) viewHolder, (StockItem) item.data);
        } else if (item.type == 5) {
            setDividerHeight(5, (DividerHolder) viewHolder);
        } else if (item.type == 6) {
            setDividerHeight(6, (DividerHolder) viewHolder);
        } else if (item.type == 2) {
            bindSearchHeader((SearchHeaderHolder) viewHolder);
        } else if (item.type == 7) {
            bindSearchButton((SearchButtonHolder) viewHolder);
        } else if (item.type == 3) {
            bindSortHeader((SortHeaderHolder) viewHolder);
        }
    }

    @Override
    public void onChannelHighlightChanged() {

    }

    /**
     * One specific event code is ignored. Any other change resets the sort to NORMAL and rebuilds
     * rows from the stored cards, rereading the stock group; no quote request is made here, so new
     * stocks get numbers from the next timer run.
     */
    @Override
    public void onChannelListChanged(int eventType, Group group) {
        synchronized (OptionalStockAdapter.this) {
            if (eventType == -345784564) {
                return;
            }
            setSortType(StockSortType.NORMAL);
            rebuildItems(cards);
            refreshItems();
        }
    }

    /**
     * appendData is ignored; every call replaces the whole card list.
     */
    @Override
    public void resetList(List<Card> list, boolean appendData) {
        resetCards(list);
    }

    /**
     * Sets destroyed before stopping the timer and unregistering, so callbacks still in flight
     * return early.
     */
    @Override
    public void onDestroy() {
        this.destroyed = true;
        stopRefreshTimer();
        ChannelManager.getInstance().removeListener(this);
    }

    @Override
    public void onResume() {
        // The timerScheduled guard keeps a resume from doubling a chain that is already running.
        startRefreshTimer();
    }

    @Override
    public void onStop() {
        // Refreshes pause until the next onResume or until editing ends.
        stopRefreshTimer();
    }

    @Override
    public void onVisibleToUser() {

    }

    @Override
    public void onInVisibleToUser() {

    }

    /**
     * A page state reset ends edit mode the same way leaving the list does, saving pending
     * deletions.
     */
    @Override
    public void onStateReset() {
        resetEditState();
    }


}
