/*
 * Shows one stock channel hint with name, code and market icon, plus an add control that
 * subscribes the stock through ChannelManager. A static loading flag is shared by all stock
 * holders and blocks add taps and row clicks while a subscription is pending. The subscription
 * callback clears it, and so does SearchHintAdapter.setData through resetLoading. The add state
 * switches between add button, added label and progress bar according to item.selected. That flag
 * is set by a successful subscription with a matching channel id, or by a successful
 * ChannelChangedEvent with the same name while the holder is registered on EventBus.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.stock.SearchStockChannelActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StockHintViewHolder extends RecyclerView.ViewHolder {

    /**
     * Static, so one pending subscription on any row blocks every stock row.
     */
    private static boolean loading = false;

    private TextView nameView;
    private TextView idView;
    private YdNetworkImageView marketIconView;
    private TextView addButton;
    private TextView addedLabel;
    private ProgressBar progressBar;

    private Context context;
    private Channel item;
    private String keyword; //搜索的关键字
    private int position;

    private View.OnClickListener addClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Taps are ignored while any subscription is pending.
            if (loading) {
                return;
            }

            // Without a network the user sees a toast and the button is left unchanged.
            if (!NetworkUtils.isNetworkConnected()) {
                ToastUtil.showToast(HipuApplication.getInstance().getResources()
                        .getString(R.string.network_disconnected), false);
                return;
            }
            if (context instanceof SearchStockChannelActivity) {
                ((SearchStockChannelActivity) context).showProgress();
            }

            // The progress bar replaces the button until the callback runs updateAddState.
            progressBar.setVisibility(View.VISIBLE);
            addButton.setVisibility(View.GONE);

            ChannelManager.getInstance().subscribeChannel(HipuApplication.getInstance().currentGroupId, item,
                    "stock_hint", 0, new ChannelManager.ChannelSubscribeCallback() {
                        @Override
                        public void onSubscribed(int status, Channel subscribed) {
                            // The flag is cleared even when the activity is finishing, so later
                            // holders are not blocked.
                            loading = false;
                            // Contexts that are not Activities pass this check; a finishing
                            // Activity skips the UI updates.
                            if (!(context instanceof Activity)
                                    || !((Activity) context).isFinishing()) {
                                if (context instanceof SearchStockChannelActivity) {
                                    ((SearchStockChannelActivity) context).hideProgress();
                                }

                                // Only status 0 with a channel whose id matches marks the item
                                // added; otherwise updateAddState brings the add button back.
                                if (status == 0 && subscribed != null &&
                                        TextUtils.equals(item.channelId, subscribed.channelId)) {
                                    item.selected = true;
                                }
                                updateAddState();
                            }
                        }
                    });

            // The flag is raised only after subscribeChannel returns; it is cleared by the
            // callback or by resetLoading.
            loading = true;
        }
    };

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Row clicks are ignored while a subscription is pending.
            if (!loading && context instanceof SearchStockChannelActivity) {
                ((SearchStockChannelActivity) context).handleChannelClick(item, true);
                ((SearchStockChannelActivity) context).recordChannelClick(item);
            }
        }
    };

    public static void resetLoading() {
        // Called by SearchHintAdapter.setData when new hints arrive.
        loading = false;
    }

    public StockHintViewHolder(final View view, final Context context) {
        super(view);
        this.context = context;
        nameView = (TextView) view.findViewById(R.id.stock_name);
        idView = (TextView) view.findViewById(R.id.stock_id);
        marketIconView = (YdNetworkImageView) view.findViewById(R.id.market_icon);
        addButton = (TextView) view.findViewById(R.id.stock_add);
        addedLabel = (TextView) view.findViewById(R.id.stock_added);
        progressBar = (ProgressBar) view.findViewById(R.id.progress);

        // The row listener is set once and reads the item field, so it acts on the channel bound
        // last.
        view.setOnClickListener(itemClickListener);
    }

    public void bind(Channel item, int position, String keyword) {
        this.item = item;
        this.keyword = keyword;
        this.position = position;

        nameView.setText(this.item.name);
        idView.setText(this.item.stockCode);
        bindMarketIcon();
        updateAddState();
    }

    private void bindMarketIcon() {
        // Market codes match case-insensitively; a null stockMarket fails every test and reaches
        // the else branch.
        if ("sz".equalsIgnoreCase(item.stockMarket)) {
            marketIconView.setImageResource(R.drawable.stock_sz);
        } else if ("hk".equalsIgnoreCase(item.stockMarket)) {
            marketIconView.setImageResource(R.drawable.stock_hk);
        } else if ("sh".equalsIgnoreCase(item.stockMarket)) {
            marketIconView.setImageResource(R.drawable.stock_sh);
        } else if ("uk".equalsIgnoreCase(item.stockMarket)) {
            marketIconView.setImageResource(R.drawable.stock_uk);
        } else if ("us".equalsIgnoreCase(item.stockMarket)) {
            marketIconView.setImageResource(R.drawable.stock_us);
        } else {
            // An unknown market clears the icon, so a recycled row shows no stale one.
            marketIconView.setImageDrawable(null);
        }
    }

    private void updateAddState() {
        // All three views are set each time, so a recycled row never keeps a stale progress bar.
        if (item.selected) {
            addButton.setVisibility(View.GONE);
            // The listener is removed so an added row ignores taps on the hidden button.
            addButton.setOnClickListener(null);
            addedLabel.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        } else {
            addButton.setVisibility(View.VISIBLE);
            addButton.setOnClickListener(addClickListener);
            addedLabel.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        // Only ChannelChangedEvent is handled, and it is matched by channel name rather than id.
        if (event instanceof ChannelChangedEvent) {
            ChannelChangedEvent channelChangedEvent = (ChannelChangedEvent) event;
            if (channelChangedEvent.isSuccess() &&
                    TextUtils.equals(channelChangedEvent.getChannelName(), item.name)) {
                item.selected = true;
                updateAddState();
            }
        }
    }

}
