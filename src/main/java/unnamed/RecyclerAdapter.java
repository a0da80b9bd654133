/*
 * Drives the optional-stock list by turning loaded news items into a flat list of typed rows and
 * binding each row to its view holder. The rows are index cards, an edit header, either an empty
 * hint or a header plus one row per stock, and dividers. While polling, it fetches quotes every
 * six seconds and writes them into the stock channels. setData stores the items, trims the local
 * stock list, rebuilds the rows and requests quotes at once; channel changes and several click
 * paths rebuild from the stored items. Edit mode stops polling, ignores quote pushes, shows delete
 * buttons and collects removed stocks, which are saved through ChannelManager when edit mode ends.
 * Page show and hide events register or unregister the listener and start or stop polling, and the
 * destroyed flag turns late callbacks into no-ops.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.lists.BookedChannelContentActivity;
import com.wellatro.news.ui.stock.SearchStockChannelActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Each row's type is also its view type, so the codes used in rebuildRows, onCreateViewHolder and
 * onBindViewHolder must agree.
 */
public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ChannelManager.ChannelChangeListener, ListStateListener {

    /**
     * Any channel group change rebuilds every row from the stored items, which also sets mode back
     * to NORMAL.
     */
    @Override
    public void onChannelChanged(int changeType, ChannelGroup group) {
        synchronized (this){
            this.rebuildRows(this.sourceItems);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Each run first removes any queued copy of itself so that only one stays pending, then
     * requests quotes and requeues itself 6000 ms later. Once destroyed is set, a run neither
     * requests nor requeues, which ends the loop.
     */
    class PollTask implements Runnable {
       private PollTask() {
       }

        @Override
        public void run() {
            if (!RecyclerAdapter.this.destroyed) {
                RecyclerAdapter.this.handler.removeCallbacks(RecyclerAdapter.this.refreshTask);
                RecyclerAdapter.this.requestQuotes();
                RecyclerAdapter.this.handler.postDelayed(RecyclerAdapter.this.refreshTask, 6000L);
            }
        }
    }

    /**
     * EDIT shows delete buttons and pauses polling and quote updates; NORMAL lets stock rows open
     * their detail page.
     */
    enum Mode{
        EDIT,
        NORMAL
    }

    private Context context;
    /**
     * Holds the last list given to setData, which every rebuild reads from.
     */
    private List<NewsItem> sourceItems = new ArrayList<>();
    /**
     * The adapter's backing list: one Row per position, with the row type used as the view type.
     */
    private List<Row> displayRows = new ArrayList<>();
    /**
     * Channels deleted in edit mode. The list is cleared on entering edit mode and sent to
     * ChannelManager on leaving it.
     */
    private List<Channel> removedStocks = new ArrayList<>();
    /**
     * Set while the page is hidden; the poll task and the async callbacks check it and do nothing
     * when it is set.
     */
    private boolean destroyed;
    private Handler handler;
    private Runnable refreshTask;
    /**
     * Guards startPolling and stopPolling so that a second start does not create a second poll
     * loop.
     */
    private boolean polling = false;
    private Mode mode;

    /**
     * Registers for channel changes and starts polling at once. startPolling creates a Handler on
     * the calling thread, so that thread needs a Looper.
     */
    public RecyclerAdapter(Context context){
        this.context = context;
        this.destroyed = false;
        ChannelManager.getInstance().addChannelListener(this);
        this.startPolling();
        this.mode = Mode.NORMAL;
    }

    /**
     * Each of types 0 to 5 gets a holder over its own layout; any other type returns null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        if (viewType == 0){
            return new IndexViewHolder(this.inflateItemView(parent, R.layout.stock_index_view));
        } else if (viewType == 1) {
            return new EditViewHolder(this.inflateItemView(parent, R.layout.optional_stock_edit_view));
        } else if (viewType == 4){
            return new StockViewHolder(this.inflateItemView(parent, R.layout.optional_stock_item_view));
        } else if (viewType == 3){
            return new HeaderViewHolder(this.inflateItemView(parent, R.layout.optional_stock_item_header_view));
        }else if (viewType == 2){
            return new EmptyViewHolder(this.inflateItemView(parent, R.layout.optional_stock_empty));
        }else if (viewType == 5){
            return new DividerViewHolder(this.inflateItemView(parent, R.layout.optional_stock_divider_layout));
        }
        return null;
    }

    /**
     * Inflating with a null root drops the layout's own root params. That is why RecyclerView
     * params (full width, wrap height) are set here, and bindDividerRow casts them back.
     */
    private View inflateItemView(ViewGroup viewGroup, int layoutId) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(layoutId,null);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        itemView.setLayoutParams(params);
        return itemView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The casts rely on the holder having been created for the same row type. Type 3 rows need
        // no binding, and types 5 and 6 share the divider binding, differing only in height.
        Row r = this.displayRows.get(position);
        int type = r.type;
        if (type == 0){
            this.bindIndexRow((IndexViewHolder)holder, (StockCardData)r.data);
        } else if (type == 1){
            this.bindEditRow((EditViewHolder)holder);
        } else if (type == 4){
            this.bindStockRow((StockViewHolder)holder,(Channel)r.data);
        }else if (type == 5){
            this.bindDividerRow(type,(DividerViewHolder)holder);
        }else if (type == 6){
            this.bindDividerRow(type,(DividerViewHolder)holder);
        }else if (type == 2){
            this.bindEmptyRow((EmptyViewHolder)holder);
        }
    }

    @Override
    public int getItemCount() {
        return this.displayRows.size();
    }

    @Override
    public int getItemViewType(int position) {
        return this.displayRows.get(position).type;
    }

    public void onDataLoaded(BaseNewsList newsList){
        this.setData(newsList);
    }

    /**
     * Rebinds from the edit header through the stock block so that labels and delete buttons
     * follow the mode. For example, rows typed [0,5,1,3,4,4] give index 2 and count 4, so
     * positions 2 to 5 are rebound.
     */
    private void updateEditHeader(){
        int index = this.findEditButtonPosition();
        if (index != -1){
            int temp = this.countStockRows();
            this.notifyItemRangeChanged(index,temp);
        }
    }

    /**
     * Keeps the last type 1 position found, or -1 when there is no edit header.
     */
    private int findEditButtonPosition(){
        int index = -1;
        for (int i = 0; i < this.displayRows.size(); i++) {
            Row row = this.displayRows.get(i);
            if (row.type == 1){
                index = i;
            }
        }
        return index;
    }

    /**
     * Counts the edit header, list header, empty hint and stock rows. addStockRows always puts
     * these together after the header, so this count spans the block from the header onward.
     */
    private int countStockRows(){
        int count = 0;
        Iterator ite = this.displayRows.iterator();
        while(ite.hasNext()) {
            Row row = (Row) ite.next();
            int type = row.type;
            if (type == 1 ||
                    type == 4 ||
                    type == 3 ||
                    type == 2){
                ++count;
            }
        }

        return count;
    }

    /**
     * Returns a new list of the Channel objects held by the type 4 rows, in display order. The
     * list is separate from displayRows, but the channels are the same objects.
     */
    private List<Channel> getStockItems(){
        synchronized (RecyclerAdapter.class){
            List temp = new ArrayList();
            Iterator ite = this.displayRows.iterator();

            while(ite.hasNext()) {
                Row row = (Row) ite.next();
                if (row.type == 4) {
                    temp.add(row.data);
                }
            }

            return temp;
        }
    }

    public void setData(BaseNewsList newsList){
        synchronized (this){
            // A null list is ignored and the current rows are kept.
            if (newsList == null){
                return;
            }

            this.sourceItems.clear();
            this.sourceItems.addAll(newsList.getNewsList());

            // The stock list is trimmed before the rows are rebuilt, so stocks missing from the
            // loaded group get no row. Quotes are then requested right away instead of waiting for
            // the next poll.
            this.syncStockList(newsList.getNewsList());
            this.rebuildRows(newsList.getNewsList());
            this.notifyDataSetChanged();
            this.requestQuotes();
        }
    }

    private void rebuildRows(List<NewsItem> newsList){
        // A null list changes nothing. Otherwise mode goes back to NORMAL and the rows are rebuilt
        // in item order. For example, a card followed by a group of two stocks yields the types
        // [0,5,1,3,4,4].
        if (newsList != null) {
            this.mode = Mode.NORMAL;
            this.displayRows.clear();
            Iterator iterator = newsList.iterator();

            while (iterator.hasNext()) {
                NewsItem item = (NewsItem) iterator.next();
                if (item instanceof StockCardData) {
                    this.addIndexRows((StockCardData) item);
                } else if (item instanceof StockGroup) {
                    this.addStockRows();
                }
            }
        }
    }


    /**
     * Each card adds its index row followed by a full-height divider (type 5).
     */
    private void addIndexRows(StockCardData card){
        this.displayRows.add(new Row(0, card));
        this.displayRows.add(new Row(5, null));
    }

    // Drops locally kept optional stocks that the first stock group of the list no longer contains.
    private void syncStockList(List<NewsItem> newsList){
        for (NewsItem temp : newsList) {
            if (!(temp instanceof StockGroup)) {
                continue;
            }

            StockGroup group = (StockGroup) temp;
            List groupChannels = ChannelManager.getInstance().getChannelList("g181");
            if (group.channels != null && groupChannels != null) {
                // The ids are only compared when the two lists differ in size. A local channel
                // stays if any group channel has the same id; null entries never match, and
                // removal goes through the iterator of the list that getChannelList returned.
                if (group.channels.size() != groupChannels.size()) {
                    Iterator iterator = groupChannels.iterator();

                    while(iterator.hasNext()) {
                        Channel temp1 = (Channel)iterator.next();
                        boolean flag = false;
                        Iterator iterator1 = group.channels.iterator();

                        while(iterator1.hasNext()) {
                            Channel temp2 = (Channel)iterator1.next();
                            if (temp2 != null && temp1 != null && TextUtils.equals(temp2.id, temp1.id)) {
                                flag = true;
                                break;
                            }
                        }

                        if (!flag) {
                            iterator.remove();
                        }
                    }
                }
            }

            return;
        }
    }

    /**
     * The edit header always comes first. A null or empty local list then adds one empty-hint row;
     * otherwise a list header is added, followed by one stock row per channel in list order.
     */
    private void addStockRows(){
        this.displayRows.add(new Row(1, null));
        List<Channel> stockList = ChannelManager.getInstance().getChannelList("g181");
        if (stockList == null){
            this.displayRows.add(new Row(2, null));
        } else if (stockList.size() == 0){
            this.displayRows.add(new Row(2, null));
        } else {
            this.displayRows.add(new Row(3, null));
            Iterator iterator = stockList.iterator();

            while(iterator.hasNext()) {
                Channel c = (Channel)iterator.next();
                this.displayRows.add(new Row(4, c));
            }
        }

    }

    private void onQuotePush(QuoteProto.QuotePush push){
        synchronized (this){
            // In edit mode the push is dropped entirely and nothing is rebound.
            if (this.mode != Mode.EDIT) {
                this.applyQuotes(push);
                this.notifyDataSetChanged();
            }
        }
    }

    /**
     * For each entry, this finds the first stock row whose code matches (ignoring case) and whose
     * type code equals the entry's. Status 2 or 107 marks the channel halted and leaves its values
     * untouched; any other status clears the halt flag and writes price, rate and ratio. Entries
     * with no matching row are skipped.
     */
    private void applyQuotes(QuoteProto.QuotePush push){
        if (push != null && push.entries != null) {
            QuoteProto.QuoteEntry[] entries;
            int count = (entries = push.entries).length;

            for (int i = 0; i < count; ++i) {
                QuoteProto.QuoteEntry entry = entries[i];
                Iterator iterator = this.displayRows.iterator();

                while (iterator.hasNext()) {
                    Row r = (Row) iterator.next();
                    if (r.type == 4) {
                        Channel channel = (Channel) r.data;
                        if (channel.stockCode != null && channel.stockCode.equalsIgnoreCase(entry.stockCode) &&
                                StockUtils.typeCode(channel.stockType) == entry.stockType) {
                            if (entry.status != 2 && entry.status != 107){
                                channel.hasSubscribe = false;
                                // Price 12.5 formats as " 12.50", padded to width 6 with two
                                // decimals.
                                channel.stockValue = String.format("%6.2f", Float.valueOf(entry.price));
                                channel.stockRate = this.formatRate(entry.getRate());
                                channel.stockRatio = this.formatRate(entry.getRatio());
                            } else {
                                channel.hasSubscribe = true;
                                break;
                            }
                            break;
                        }
                    }
                }
            }

        }
    }

    /**
     * Scales a fraction to a percent and adds "+" to non-negative values, so 0.025 gives "+2.50%",
     * -0.012 gives "-1.20%" and 0 gives "+0.00%".
     */
    private String formatRate(float rate) {
        rate *= 100.0F;
        return rate < 0.0F ? String.format("%4.2f%%", rate) : String.format("+%4.2f%%", rate);
    }

    /**
     * A null card hides the whole row. Otherwise indices must hold at least three entries, and
     * each non-null entry fills its slot and gets a click listener.
     */
    private void bindIndexRow(IndexViewHolder holder, StockCardData item){
        if (item == null){
            holder.itemView.setVisibility(View.GONE);
        } else {
            StockIndexItem index = item.indices[0];
            if (index != null){
                StockUtils.bindIndexValues(holder.indexName1,holder.indexValue1,
                        holder.indexRate1,holder.indexRatio1,
                        holder.indexLayout1,index);
                this.setIndexClickListener(holder.indexLayout1,index,item.sourceTag);
            }

            index = item.indices[1];
            if (index != null){
                StockUtils.bindIndexValues(holder.indexName2,holder.indexValue2,
                        holder.indexRate2,holder.indexRatio2,
                        holder.indexLayout2,index);
                this.setIndexClickListener(holder.indexLayout2,index,item.sourceTag);
            }

            index = item.indices[2];
            if (index != null){
                StockUtils.bindIndexValues(holder.indexName3,holder.indexValue3,
                        holder.indexRate3,holder.indexRatio3,
                        holder.indexLayout3,index);
                this.setIndexClickListener(holder.indexLayout3,index,item.sourceTag);
            }

            holder.updateDesc.setText(item.desc);
            holder.entranceText.setVisibility(View.GONE);
            holder.entranceDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a throwaway Channel from the index, with both id and fromId set to its code. It
     * reports the click, then opens the detail page with its animation.
     */
    private void setIndexClickListener(View view, final StockIndexItem item, final String sourceTag) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Channel c = new Channel();
                c.name = item.name;
                c.id = item.code;
                c.fromId = item.code;
                c.type = item.type;
                ActionReporter.reportFeedItemWithPage(17, 28, sourceTag, c);
                RecyclerAdapter.this.openStockDetail(context, c, false);
            }
        });
    }

    /**
     * Does nothing unless the context is an Activity. The rows are rebuilt, which leaves edit
     * mode, before the launch, and the launch happens only when the channel has a fromId or a
     * name.
     */
    private void openStockDetail(Context context, Channel channel, boolean noAnimation){
        if(context instanceof Activity) {
            this.reloadRows();
            if (!TextUtils.isEmpty(channel.fromId) || !TextUtils.isEmpty(channel.name)) {
                BookedChannelContentActivity.launch((Activity) context, channel, 28,noAnimation);
            }
        }
    }

    /**
     * The label follows the current mode. A click toggles the mode, and updateEditHeader then
     * rebinds the stock block so the delete buttons and padding follow.
     */
    private void bindEditRow(EditViewHolder holder){
        if(this.mode == Mode.EDIT){
            holder.editButton.setText("完成");
        }else{
            holder.editButton.setText("编辑");
        }

        holder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimeUtil.throttle(500L);
                // Leaving edit mode saves the collected removals and restarts polling. Entering it
                // clears earlier removals and stops polling, so quotes do not change rows while
                // they are being deleted.
                if (RecyclerAdapter.this.mode == Mode.EDIT){
                    RecyclerAdapter.this.saveOptionalStocks(v,holder);
                    RecyclerAdapter.this.mode = Mode.NORMAL;
                    holder.editButton.setText("编辑");
                    RecyclerAdapter.this.startPolling();
                }else{
                    RecyclerAdapter.this.removedStocks.clear();
                    RecyclerAdapter.this.mode = Mode.EDIT;
                    holder.editButton.setText("完成");
                    RecyclerAdapter.this.stopPolling();
                }

                synchronized(this) {
                    RecyclerAdapter.this.updateEditHeader();
                }
            }
        });

        // The toggle is hidden when there are no stock rows.
        List stockList = this.getStockItems();
        if (stockList.size() == 0){
            holder.editButton.setVisibility(View.GONE);
        }else{
            holder.editButton.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Does nothing when the group is missing or nothing was removed. Otherwise it sends the
     * removed channels to ChannelManager, and disables the button and shows the progress bar until
     * the completion callback.
     */
    private void saveOptionalStocks(final View button, final EditViewHolder holder){
        ChannelGroup group = ChannelManager.getInstance().getChannel("g181");
        if (group != null){
            List removedChannels = new LinkedList();
            Iterator ite = this.removedStocks.iterator();
            while (ite.hasNext()){
                Channel c = (Channel)ite.next();
                removedChannels.add(c);
            }
            if (removedChannels.size() != 0){
                ChannelManager.getInstance().reorderChannels(null, removedChannels, "stockActivity",
                                                             group.groupId, new ChannelManager.ChannelEditCallback() {
                        @Override
                        public void onComplete(List<Channel> channels, List<String> ids, int code) {
                            // After the page is hidden, the callback leaves the views alone.
                            if (!RecyclerAdapter.this.destroyed){
                                button.setEnabled(true);
                                holder.progressBar.setVisibility(View.GONE);
                            }
                        }
                    });
                button.setEnabled(false);
                holder.progressBar.setVisibility(View.VISIBLE);
            }
        }
    }


    private void bindStockRow(StockViewHolder holder, final Channel channel){
        if (channel != null){
            Resources res = HipuApplication.getInstance().getResources();
            // A halted stock shows the halt label and background, "-" as its value and the 14 sp
            // size. Otherwise stockRatio must be non-null, since its sign and length are read.
            if (channel.hasSubscribe){
                holder.stockRate.setText(res.getString(R.string.optional_stock_halt));
                holder.stockRate.setBackgroundDrawable(res.getDrawable(R.drawable.optional_stock_halt_bg));
                holder.stockValue.setText("-");
                holder.stockRate.setTextSize(HipuApplication.getInstance().scaledTextSize(14.0F));
            }else {
                holder.stockRate.setText(channel.stockRatio);
                if (channel.stockRatio.startsWith("+")) {
                    holder.stockRate.setBackgroundDrawable(res.getDrawable(R.drawable.optional_stock_up_bg));
                } else {
                    holder.stockRate.setBackgroundDrawable(res.getDrawable(R.drawable.optional_stock_down_bg));
                }

                holder.stockValue.setText(channel.stockValue);
                // Text size shrinks as the ratio string grows. For example, "+12.34%" (7 chars)
                // stays at 14 sp, "+150.00%" (8) uses 12 sp and "+1000.00%" (9) uses 11 sp.
                int length = channel.stockRatio.length();
                if (length == 9) {
                    holder.stockRate.setTextSize(HipuApplication.getInstance().scaledTextSize(11.0F));
                } else if (length == 8) {
                    holder.stockRate.setTextSize(HipuApplication.getInstance().scaledTextSize(12.0F));
                } else {
                    holder.stockRate.setTextSize(HipuApplication.getInstance().scaledTextSize(14.0F));
                }
            }

           holder.stockName.setText(channel.name);
           holder.stockCode.setText(channel.stockCode);
           // For an unknown market marketIcon returns null, and the code view's drawable is left
           // as it was.
           Drawable icon = StockUtils.marketIcon(channel.market);
           if (icon != null){
               holder.stockCode.setCompoundDrawablesWithIntrinsicBounds(icon,null,null,null);
           }

           holder.deleteButton.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   synchronized (this){
                       // The position is read at click time because earlier deletions shift the
                       // rows. -1 means the holder is no longer attached, and the click is
                       // ignored.
                       int position = holder.getAdapterPosition();
                       if (position != -1) {
                           RecyclerAdapter.this.removedStocks.add(channel);
                           RecyclerAdapter.this.displayRows.remove(position);
                           RecyclerAdapter.this.notifyItemRemoved(position);
                           // The rows after the deleted one are rebound so that their positions
                           // refresh. For example, deleting position 4 of 6 leaves 5 rows and
                           // rebinds range (4, 1); deleting the last row needs nothing more.
                           if (position != RecyclerAdapter.this.displayRows.size()) {
                               RecyclerAdapter.this.notifyItemRangeChanged(position, RecyclerAdapter.this.displayRows.size() - position);
                           }
                       }
                   }
               }
           });

           // In edit mode the left padding grows to the long margin to make room for the visible
           // delete button.
           int rightMargin = res.getDimensionPixelSize(R.dimen.optional_stock_horizon_margin);
           int leftMargin = rightMargin;
           if(this.mode == Mode.EDIT){
               holder.deleteButton.setVisibility(View.VISIBLE);
               leftMargin = res.getDimensionPixelSize(R.dimen.optional_stock_left_long_margin);
           }else{
               holder.deleteButton.setVisibility(View.GONE);
           }
           holder.stockInfo.setPadding(leftMargin, 0, rightMargin, 0);
           holder.itemView.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   // Clicks in edit mode do nothing; in NORMAL mode the click is reported and the
                   // detail page opens without animation.
                   if (RecyclerAdapter.this.mode == Mode.NORMAL){
                       ActionReporter.reportFeedItemWithPage(17, 74, null, channel);
                       RecyclerAdapter.this.openStockDetail(RecyclerAdapter.this.context, channel, true);
                   }
               }
           });
        }
    }

    private void bindEmptyRow(EmptyViewHolder holder){
       // A click rebuilds the rows and opens stock search; the context must be an Activity for the
       // cast to work.
       holder.itemView.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               RecyclerAdapter.this.reloadRows();
               SearchStockChannelActivity.launch((Activity)RecyclerAdapter.this.context, null, "StockActivity", (String)null,(String)null, false, 2);
           }
       });
        String emptyMsg = context.getString(R.string.optional_stock_empty_hint);
        SpannableString span = new SpannableString(emptyMsg);
        // Colours the characters from index 11 up to, but not including, 13, so the hint string
        // must be at least 13 characters long or setSpan throws.
        span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.setting_title_text_button)),11,13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.emptyHint.setText(span);
   }

    private void bindDividerRow(int rowType, DividerViewHolder holder){
        // Relies on the RecyclerView params set in inflateItemView. Type 5 takes the divider
        // height dimension, and any other type gets a 1-pixel line.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)holder.itemView.getLayoutParams();
        if (rowType == 5){
            params.height = HipuApplication.getInstance().getResources()
                    .getDimensionPixelOffset(R.dimen.optional_stock_divider_height);
        } else {
            params.height = 1;
        }
        holder.itemView.setLayoutParams(params);
    }

    /**
     * Rebuilds from the stored items, which also leaves edit mode, and rebinds everything.
     */
    private void reloadRows(){
        synchronized(this) {
            this.rebuildRows(this.sourceItems);
            this.notifyDataSetChanged();
        }
    }

    public void onKeywordChanged(String keyword) {

    }

    @Override
    public void onListUpdate() {
        // This has no effect while a poll loop is already running.
        this.startPolling();
    }

    @Override
    public void onPageShown() {
        // Clears destroyed and registers again, and resumes polling only if the user is not
        // editing.
        this.destroyed = false;
        ChannelManager.getInstance().addChannelListener(this);
        if (this.mode != Mode.EDIT) {
            this.startPolling();
        }
    }

    @Override
    public void onPageHidden() {
        // Setting destroyed first makes in-flight quote and save callbacks drop their results.
        this.destroyed = true;
        this.stopPolling();
        ChannelManager.getInstance().removeChannelListener(this);
    }

    @Override
    public void onListEmpty() {
        this.reloadRows();
    }

    private void startPolling(){
        if (!this.polling) {
            // Each start makes a new Handler and task on the calling thread. The first poll runs
            // on the next turn of that thread's looper.
            this.handler = new Handler();
            this.refreshTask = new PollTask();
            this.handler.post(this.refreshTask);
            this.polling = true;
        }
    }

    private void stopPolling(){
        if (this.polling){
            // Only the queued run is removed; a request already sent still calls back and checks
            // destroyed.
            this.handler.removeCallbacks(this.refreshTask);
            this.polling = false;
        }
    }
    private void requestQuotes(){
        // Takes a snapshot of the current stock channels and sends nothing when there are none.
        List temp = new ArrayList();

        temp.addAll(this.getStockItems());
        if(temp.size() != 0){
            QuoteRequestTask requestTask = new QuoteRequestTask(this.buildQuoteRequest(temp), new RequestCallback() {
                @Override
                public void onResponse(RequestResult result) {
                    // The result is used only when the page is visible, the result is this task
                    // type and the response has code 0.
                    if (!RecyclerAdapter.this.destroyed && result instanceof QuoteRequestTask) {
                        QuoteProto.QuoteResponse response = ((QuoteRequestTask) result).getQuoteResponse();
                        if (response != null && response.code == 0) {
                            RecyclerAdapter.this.onQuotePush(response.push);
                        }
                    }
                }

                @Override
                public void onCancel() {
                }
            });
            requestTask.send();
        }
    }

    private QuoteProto.QuoteRequest buildQuoteRequest(List<Channel> stocks){
        // Builds one item per channel in list order, with market and type mapped by StockUtils (-1
        // when unknown). A null list leaves items unset.
        QuoteProto.QuoteRequest request = new QuoteProto.QuoteRequest();
        if (stocks != null) {
            request.items = new QuoteProto.QuoteItem[stocks.size()];
            int index = 0;

            for(Iterator iterator = stocks.iterator(); iterator.hasNext(); ++index) {
                Channel channel = (Channel)iterator.next();
                QuoteProto.QuoteItem item = new QuoteProto.QuoteItem();
                item.market = StockUtils.marketCode(channel.market);
                item.stockCode = channel.stockCode;
                item.stockType = StockUtils.typeCode(channel.stockType);
                request.items[index] = item;
            }
        }
        return request;
    }
}
