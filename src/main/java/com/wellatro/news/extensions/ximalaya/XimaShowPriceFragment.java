/*
 * Bottom sheet that lets the user buy a run of consecutive paid tracks, starting at the current
 * track, and then opens the cashier screen. newInstance stores the track list, the per-track price
 * in cents and the start index. onViewCreated turns these into price options in priceInfos and
 * shows them in a three-column grid. The adapter shares that list, so the selection the user makes
 * there is what the buy button reads. Both this flow and the static whole-album purchase create an
 * order first and open the cashier only if the server's total in cents matches the locally
 * expected price.
 */
package com.wellatro.news.extensions.ximalaya;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media.R;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.wellatro.customwidgets.dialogframent.BaseBottomSheetDialogFragment;
import com.wellatro.news.data.payfm.OrderResult;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.newslist.newstructure.xima.authorize.XmAuthorize;
import com.wellatro.news.ui.newslist.newstructure.xima.helpers.XimaPlayerHelper;
import com.wellatro.news.ui.payfm.CashierActivity;
import com.wellatro.news.ui.widgets.dialog.LocationSwitchSimpleDialog;
import com.wellatro.nightmode.widget.YdRecyclerView;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import unnamed.AccountManager;
import unnamed.AccountManager2;
import unnamed.BaseCommentViewHolder;
import unnamed.CreateOrderTask;
import unnamed.DensityUtils;
import unnamed.EventTracker;
import unnamed.LoginCallback;
import unnamed.LoginSuccessEvent;
import unnamed.OrderItem;
import unnamed.ResourceUtils;
import unnamed.ServiceLocator;
import unnamed.StringUtil;
import unnamed.TaskCallback;
import unnamed.ThemeManager;
import unnamed.ToastUtil;

public class XimaShowPriceFragment extends BaseBottomSheetDialogFragment {
    /**
     * Index of the current track in mTrackList, or -1 if it was not found. Purchases start here,
     * and the buy click may move it to the player's current track.
     */
    public int mCurrentTrackOrderNum;
    public Track mCurrentTrack;
    public List<Track> mTrackList;
    /**
     * Filled by onViewCreated and handed to PriceAdapter as the same list instance. Selection
     * flags set by the adapter are therefore read directly by the buy button.
     */
    public List<PriceInfo> priceInfos = new ArrayList<>();
    /**
     * Captured in onAttach. It is the context for the login flow, the cashier launch and the
     * price-mismatch dialog inside async callbacks.
     */
    private Activity mActivity;
    /**
     * Price of one track, in cents. Totals for n tracks are computed as n times this value.
     */
    private int priceInCents;
    private long albumId;

    /**
     * Formats cents as yuan with two decimals, for example 150 becomes "1.50元" and 5 becomes
     * "0.05元".
     */
    private static String centsToString(int cents) {
        return String.format("%.2f元", Float.valueOf(cents * 1.0f / 100));
    }

    /**
     * Maps known order error codes to fixed messages. Any other code is shown as the server text
     * followed by the code, so text "失败" with code 500 shows "失败500". Every error is also tracked
     * under "cashier" with the code.
     */
    private static void errorShow(int code, String text) {
        String errMsg;
        switch (code) {
            case -9999:
                errMsg = "网络请求发送错误";
                break;
            case 817:
                errMsg = "您之前已经购买过了";
                break;
            case 251:
                errMsg = "下单购买失败，请稍后再试~";
                break;
            default:
                errMsg = text + String.valueOf(code);
        }
        ToastUtil.show(errMsg, false);

        HashMap<String, String> valueMapping = new HashMap<>();
        valueMapping.put("error", String.valueOf(code));
        EventTracker.track(null, "cashier", valueMapping);
    }

    /**
     * Matches on getDataId and returns the first matching index. It returns -1 for a null target,
     * a null or empty list, or no match.
     */
    private static int findPosInTrackList(Track target, List<Track> list) {
        if (target == null || list == null || list.size() == 0) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getDataId() == target.getDataId()) return i;
        }
        return -1;
    }

    /**
     * trackLeft counts the current track too. Each bundle of N is offered only when strictly more
     * than N tracks remain. Example: 10 tracks at position 6 gives trackLeft 4, so only "本集" and
     * "后3集" are added. Options are appended to the given list, at most five of them.
     */
    private static void generatePriceInfos(List<PriceInfo> priceInfos,
                                           List<Track> list,
                                           int positionNow,
                                           int priceOneCent) {
        int trackLeft = list.size() - positionNow;
        priceInfos.add(new PriceInfo("本集", centsToString(priceOneCent), null, 1));
        if (trackLeft > 3) {
            priceInfos.add(new PriceInfo("后3集", centsToString(priceOneCent * 3), null, 3));
        }
        if (trackLeft > 10) {
            priceInfos.add(new PriceInfo("后10集", centsToString(priceOneCent * 10), null, 10));
        }
        if (trackLeft > 20) {
            priceInfos.add(new PriceInfo("后20集", centsToString(priceOneCent * 20), null, 20));
        }
        if (trackLeft > 50) {
            priceInfos.add(new PriceInfo("后50集", centsToString(priceOneCent * 50), null, 50));
        }
    }

    /**
     * Builds the fragment by setting its fields directly and works out the start index from the
     * current track. The index is -1 if the track is not in the list.
     */
    public static XimaShowPriceFragment newInstance(int priceInCent, long albumId, List<Track> list, Track currentTrack) {
        XimaShowPriceFragment fragment = new XimaShowPriceFragment();
        fragment.priceInCents = priceInCent;
        fragment.albumId = albumId;
        fragment.mTrackList = list;
        fragment.mCurrentTrack = currentTrack;
        fragment.mCurrentTrackOrderNum = findPosInTrackList(currentTrack, list);
        return fragment;
    }

    /**
     * Non-cancelable notice asking the user to refresh and buy again. Both button callbacks are
     * empty, so a click triggers no further action from here.
     */
    private static void showPriceAreNotSame(final Context activity) {
        LocationSwitchSimpleDialog.Builder builder = new LocationSwitchSimpleDialog.Builder();
        builder.setMessage1("该商品价格发生变动，请刷新").setMessage2("页面重新购买")
                .setCancelable(false).setLeftButtonText("不显示").setRightButtonText("我知道了").setOnButtonClickListener(new LocationSwitchSimpleDialog.OnButtonClickListener() {
            @Override
            public void onBtnLeftClick(Dialog dialog) {

            }

            @Override
            public void onBtnRightClick(Dialog dialog) {
            }
        }).build(activity).show();
    }

    /**
     * Orders count tracks starting at mCurrentTrackOrderNum. If the list is too short, it returns
     * silently: with 10 tracks, start 8 and count 3, 10 < 11 stops it. Any track in the range that
     * is free, not paid, or already authorized aborts with a toast before any order is sent. Each
     * order item id is "track" + albumId + "-" + dataId with quantity 1. contentIds is filled
     * relative to the start, so index 0 holds the first bought track.
     */
    private void toBuyTrackList(@Nullable String alias, final String title,
                                final String period, List<Track> mTrackList,
                                int mCurrentTrackOrderNum, final int count, final int priceOneItem) {
        if (mTrackList.size() < mCurrentTrackOrderNum + count) return;
        List<OrderItem> orderItems = new ArrayList<>();
        final long[] contentIds = new long[count];
        for (int i = mCurrentTrackOrderNum; i < mCurrentTrackOrderNum + count; i++) {
            if (!mTrackList.get(i).isPaid()
                    || mTrackList.get(i).isFree()) {
                ToastUtil.show("所选集数中包含免费内容", false);
                return;
            }
            if (mTrackList.get(i).isAuthorized()) {
                ToastUtil.show("所选集数中包含已购内容", false);
                return;
            }
            orderItems.add(new OrderItem("track" + mTrackList.get(i).getAlbum().getAlbumId()
                    + "-" + mTrackList.get(i).getDataId(), 1));
            contentIds[i-mCurrentTrackOrderNum] = mTrackList.get(i).getDataId();
        }
        // An error only shows a toast and leaves the sheet open. A success is ignored once the
        // fragment is no longer added, because mActivity and dismiss need it attached.
        CreateOrderTask task = new CreateOrderTask(orderItems, new TaskCallback<CreateOrderTask>() {
            @Override
            public void onError(CreateOrderTask task, int code, @Nullable String errmsg) {
                errorShow(code, errmsg);
            }

            @Override
            public void onSuccess(CreateOrderTask task, JSONObject jsonObj) {
                OrderResult orderResult = task.getOrderResult();
                if (!isAdded()) {
                    return;
                }
                if (orderResult != null) {
                    // Example: 3 tracks at 99 cents expects 297. Any other server total is
                    // tracked, reported with the refresh dialog, and the sheet closes without
                    // opening the cashier.
                    if (count * priceOneItem != orderResult.totalCost) {
                        HashMap<String, String> valueMapping = new HashMap<>();
                        valueMapping.put("priceNotEqual", String.valueOf(albumId));
                        EventTracker.track(null,
                                "cashier", valueMapping);
                        showPriceAreNotSame(mActivity);
                        dismiss();
                        return;
                    }
                    CashierActivity.launch(
                            new CashierActivity.Launcher(mActivity)
                                    .setProgramme(title)
                                    .setPrice(orderResult.totalCost)
                                    .setOrderNum(orderResult.orderNo)
                                    .setPeriod(period)
                                    .setXimaPayType(1)
                                    .setXimaPayContent(contentIds)
                                    .setXimaPayAlbum(albumId)
                                    .setOrder(orderResult).self()
                    );
                }
                // Reached after a cashier launch or a null order result; either way the sheet
                // closes.
                dismiss();
            }
        });
        task.dispatch();
    }


    /**
     * Static purchase of a whole album, usable without showing this sheet. price is a yuan string
     * that must be non-empty. The order has a single "album" + albumId item, and the cashier gets
     * pay type 2 with the album id as its only content id.
     */
    public static void toBuyWholeAlbum(final Activity activity, final long albumId, final String albumTitle,
                                final int count, final String price) {
        if (StringUtil.isEmpty(price)) {
            ToastUtil.show("传入一个空价格", false);
            return;
        }
        OrderItem item = new OrderItem("album" + albumId, 1);
        List<OrderItem> items = new ArrayList<>();
        items.add(item);
        CreateOrderTask task = new CreateOrderTask(items, new TaskCallback<CreateOrderTask>() {
            @Override
            public void onError(CreateOrderTask task, int code, @Nullable String errmsg) {
                errorShow(code, errmsg);
            }

            @Override
            public void onSuccess(CreateOrderTask task, JSONObject jsonObj) {
                final OrderResult orderResult = task.getOrderResult();
                if (orderResult != null) {
                    boolean priceCheckPass = false;
                    try {
                        // Converts yuan to cents with rounding, so "12.5" gives 1250. A
                        // non-numeric price shows a toast and leaves priceCheckPass false, which
                        // then takes the mismatch path.
                        priceCheckPass = (int) Math.round(Double.valueOf(price) * 100) == orderResult.totalCost;
                    } catch (NumberFormatException e) {
                        ToastUtil.show("传入非法价格： " + price, false);
                    }

                    if (!priceCheckPass) {
                        HashMap<String, String> valueMapping = new HashMap<>();
                        valueMapping.put("priceNotEqual", String.valueOf(albumId));
                        EventTracker.track(null,
                                "cashier", valueMapping);
                        showPriceAreNotSame(activity);
                        return;
                    }
                    long[] ids = new long[1];
                    ids[0] = albumId;
                    CashierActivity.launch(
                            new CashierActivity.Launcher(activity)
                                    .setProgramme(albumTitle)
                                    .setPrice(orderResult.totalCost)
                                    .setOrderNum(orderResult.orderNo)
                                    .setPeriod("专辑中全部集数")
                                    .setXimaPayType(2)
                                    .setXimaPayContent(ids)
                                    .setXimaPayAlbum(albumId)
                                    .setOrder(orderResult).self()
                    );
                }
            }
        });
        task.dispatch();
    }

    /**
     * Keeps the activity for the async order and login callbacks.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(2131559668, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The options are built before the adapter is created, so the first bind already has "本集"
        // preselected by PriceInfo.
        generatePriceInfos(priceInfos, mTrackList, mCurrentTrackOrderNum, priceInCents);
        YdRecyclerView rv = (YdRecyclerView) view.findViewById(2131364863);

        rv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Six dp converted to pixels becomes the spacing unit for SpacingDecoration.
        rv.addItemDecoration(new SpacingDecoration(DensityUtils.dp2px(6.0f)));
        rv.setAdapter(new PriceAdapter(priceInfos));

        view.findViewById(2131362402).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A start index of -1 means the current track was not found, so no range can be
                // bought.
                if (mCurrentTrackOrderNum < 0) {
                    ToastUtil.show("数据不正确，无法购买~", false);
                    return;
                }
                int trackCount = -1;
                // Takes the trackCount of the selected option. The adapter keeps at most one
                // selected, and -1 remains if none is selected.
                for (int i = 0; i < priceInfos.size(); i++) {
                    if (priceInfos.get(i).selected) {
                        trackCount = priceInfos.get(i).trackCount;
                    }
                }
                if (trackCount <= 0) {
                    ToastUtil.show("请先选择购买集数", true);
                    return;
                }

                // Falls back to a fixed label if the album of the start track is null.
                String albumTitle = "专辑名称";
                try{
                    albumTitle = mTrackList.get(mCurrentTrackOrderNum).getAlbum().getAlbumTitle();

                } catch (NullPointerException e) {}
                // The callback below can only capture effectively final locals, so the values are
                // copied here.
                final String title = albumTitle;
                final int count = trackCount;
                final int cents = priceInCents;

                // When the account reports logged in, this runs the login flow and buys inside its
                // success callback, after posting LoginSuccessEvent and authorizing. That path
                // uses the start index as it is when the callback runs.
                if (AccountManager2.getInstance().getAccount().isLoggedIn()){
                    ServiceLocator.get(AccountManager.class).login(mActivity, new LoginCallback() {
                        @Override
                        public void onLoginSuccess(Intent data) {
                            EventBus.getDefault().post(new LoginSuccessEvent());
                            XmAuthorize.getInstance().manualAuthorize(mActivity);
                            toBuyTrackList(null, title, String.valueOf(count), mTrackList, mCurrentTrackOrderNum,
                                    count, cents);
                        }

                        @Override
                        public void onLoginCancel() {
                        }
                    }, 0, NormalLoginPosition.FM_PRE_PAY);
                } else {
                    // Otherwise the start index is first moved to the player's current sound, if
                    // that sound is in the list. An unknown sound keeps the old index.
                    Track currSound = (Track) XimaPlayerHelper.getInstance().getCurrSound();
                    if (currSound != null){
                        int trackPos = findPosInTrackList(currSound, mTrackList);
                        if (trackPos != -1) {
                            mCurrentTrackOrderNum = trackPos;
                        }
                    }

                    toBuyTrackList(null, albumTitle, String.valueOf(trackCount), mTrackList, mCurrentTrackOrderNum,
                            trackCount, cents);
                }
            }
        });
    }

    /**
     * One purchasable option: a label, its formatted price and the number of tracks. Only the
     * option for a single track starts out selected.
     */
    public static class PriceInfo {
        public String title;
        public String priceText;
        public String subtitle;
        public boolean selected;
        public int trackCount;

        public PriceInfo(String t, String p, String d, int c) {
            this.title = t;
            this.priceText = p;
            this.subtitle = d;
            this.trackCount = c;
            this.selected = c == 1;
        }
    }

    public class PriceViewHolder extends BaseCommentViewHolder {
        public View itemView;
        public YdTextView priceView;
        public YdTextView infoView;

        public PriceViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            infoView = (YdTextView) itemView.findViewById(R.id.info);
            priceView = (YdTextView) itemView.findViewById(2131364862);
        }

        /**
         * Selected cells use one fixed background and colour with bold text. Unselected cells pick
         * day or night resources on each bind. A click reports the position given to this bind.
         */
        public void bind(PriceInfo info, final int position, final PriceSelectListener listener) {
            if (info.selected) {
                itemView.setBackground(ResourceUtils.getDrawable(2131231211));
                infoView.setTextColor(ResourceUtils.getColor(2131100568));
                priceView.setTextColor(ResourceUtils.getColor(2131100568));
            } else {
                itemView.setBackground(ResourceUtils.getDrawable(ThemeManager.getInstance().isNightMode() ? 2131231210 : 2131231209));
                infoView.setTextColor(ResourceUtils.getColor(ThemeManager.getInstance().isNightMode() ? 2131100672 : 2131100667));
                priceView.setTextColor(ResourceUtils.getColor(ThemeManager.getInstance().isNightMode() ? 2131100727 : 2131100726));
            }
            infoView.setText(info.title);
            priceView.setText(info.priceText);
            infoView.setTypeface(Typeface.defaultFromStyle(info.selected ? Typeface.BOLD : Typeface.NORMAL));
            priceView.setTypeface(Typeface.defaultFromStyle(info.selected ? Typeface.BOLD : Typeface.NORMAL));

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onPositionSelected(position);
                }
            });
        }
    }

    /**
     * Shows the shared option list. Selecting clears every flag, sets the clicked one and
     * refreshes all cells, so exactly one option stays highlighted after any click.
     */
    public class PriceAdapter extends RecyclerView.Adapter<PriceViewHolder> {
        public PriceSelectListener priceSelectListener = new PriceSelectListener() {

            @Override
            public void onPositionSelected(int position) {
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).selected = false;
                }
                items.get(position).selected = true;
                notifyDataSetChanged();
            }
        };
        public List<PriceInfo> items;

        public PriceAdapter(List<PriceInfo> infos) {
            items = infos;
        }

        @Override
        public void onBindViewHolder(@NonNull PriceViewHolder holder, int position) {
            holder.bind(items.get(position), position, priceSelectListener);
        }

        @Override
        public int getItemCount() {
            // Shows at most six cells; generatePriceInfos produces five options at most.
            return items.size() <= 6 ? items.size() : 6;
        }

        @NonNull
        @Override
        public PriceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(2131559669, parent, false);
            return new PriceViewHolder(v);
        }
    }

    public interface PriceSelectListener {
        void onPositionSelected(int position);
    }

    /**
     * Gives every cell spacing on the left and right and twice the spacing below. The first three
     * adapter positions, the top row of the three-column grid, also get twice the spacing above.
     * With spacing 6dp, top-row cells get 12dp above and all cells 12dp below.
     */
    public static class SpacingDecoration extends RecyclerView.ItemDecoration {
        public int spacing;

        public SpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int top = 0;
            int pos = parent.getChildAdapterPosition(view);
            if (pos <= 2) {
                top = spacing * 2;
            }
            outRect.set(spacing, top, spacing, 2*spacing);
        }
    }

}
