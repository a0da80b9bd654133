/*
 * A frame layout that, once its child views exist and init runs, shows a two-column staggered grid
 * of recommended channel groups with a subscribe button beneath. Selection changes reach the view
 * through a GroupSelectionListener bound to it, and button taps through a ButtonClickListener; the
 * static forwarders give those other classes access to the private methods. Submitting gathers the
 * channels of the selected items, logs an analytics event with their count and passes them to
 * ChannelLoader with a BookCallback bound to this view.
 */
package com.wellatro.news.ui.widgets.RecommendedGroupsInEmpty;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BookCallback;
import unnamed.ButtonClickListener;
import unnamed.ChannelLoader;
import unnamed.ChannelSectionItem;
import unnamed.Analytics;
import unnamed.GroupAdapter;
import unnamed.GroupSelectionListener;
import unnamed.RecommendedGroupItem;
import unnamed.SpacingItemDecoration;
import unnamed.ToastUtils;

public class RecommendedGroupsInEmpty extends FrameLayout {

    public Button button;
    public View emptyView;
    GroupAdapter adapter;
    RecyclerView recyclerView;
    public int selectedCount = 0;

    // Entry points used by the listener classes
    public static void submitSelection(RecommendedGroupsInEmpty empty) {
        // Forwards to the private method so classes outside this one can start a submit.
        empty.submitSelection();
    }

    public static void updateButtonText(RecommendedGroupsInEmpty empty, int count) {
        empty.updateButtonText(count);
    }

    public RecommendedGroupsInEmpty(Context context) {
        this(context, null);
    }

    public RecommendedGroupsInEmpty(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public RecommendedGroupsInEmpty(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Looks up children by id, so it only works after the layout has been inflated into this
     * frame; a missing button id would throw on setOnClickListener.
     */
    public void init() {
        emptyView = findViewById(R.id.load_error_layout);
        recyclerView = (RecyclerView) findViewById(R.id.group_recycler_view);
        button = (Button) findViewById(R.id.groupRecommendButton);
        button.setOnClickListener(new ButtonClickListener(this));

        // The listener holds this view, so the adapter's selection events can update the button
        // text here.
        adapter = new GroupAdapter(new GroupSelectionListener(this));
        recyclerView.setAdapter(adapter);
        StaggeredGridLayoutManager layout = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Spacing is given in dp and converted to pixels: at density 2.0, leftRight is 30 and
        // topBottom is 10.
        float density = HipuApplication.getInstance().getDisplayMetrics().density;
        int leftRight = (int) (15 * density);
        int topBottom = (int) (5 * density);
        RecyclerView.ItemDecoration itemDecoration = new SpacingItemDecoration(this, leftRight, topBottom,
                topBottom, topBottom, leftRight, topBottom);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(layout);
        recyclerView.setVerticalScrollBarEnabled(true);
        // Loading starts only after adapter, decoration and layout manager are all attached.
        adapter.load();

        Analytics.onEvent(HipuApplication.getInstance().getApplicationContext(), "showChannelGroupFromEmpty", "RecommendedGroupsInEmpty");
    }

    /**
     * A positive count prefixes the subscribe label with the selected count, e.g. 3 puts a
     * bracketed 3 before the label; zero or less shows the bare label.
     */
    private void updateButtonText(int count) {
        String btnTxt;
        if (count > 0) {
            btnTxt = "(已选" + String.valueOf(count) + "个)" + HipuApplication.getInstance().getResources().getString(R.string.groupSubscribe);
        } else {
            btnTxt = HipuApplication.getInstance().getResources().getString(R.string.groupSubscribe);
        }
        button.setText(btnTxt);
    }

    private void submitSelection() {
        Resources res = HipuApplication.getInstance().getResources();
        List<RecommendedGroupItem> list = adapter.getItems();
        // A null or empty item list shows a fixed message and stops before anything is counted.
        if (list == null || list.size() == 0) {
            ToastUtils.show("没有数据", false);
            return;
        }
        ArrayList<ChannelSectionItem> subscribeItems = new ArrayList<>();
        int n = 0;
        // n ends up equal to subscribeItems.size(), the number of items with selected set.
        for (RecommendedGroupItem item : list) {
            if (item.selected) {
                n++;
                subscribeItems.add(item.channel);
            }
        }
        // Nothing selected: a toast explains it and no analytics event or request is sent.
        if (n == 0) {
            ToastUtils.show(res.getString(R.string.channelNoChannelSelected), false);
            return;
        }
        // Shows a loading label and stops taps so the same selection cannot be submitted twice
        // while the request runs.
        button.setText(res.getString(R.string.groupLoading));
        button.setClickable(false);
        ContentValues values = new ContentValues();
        values.put("channelGroupCount", String.valueOf(n));
        Analytics.onEvent(HipuApplication.getInstance().getApplicationContext(), "bookChannelGroupFromEmpty", "RecommendedGroupsInEmpty", values);
        // The callback is bound to this view so the result can reach it after the asynchronous
        // subscribe.
        ChannelLoader.subscribeGroups("g2", subscribeItems, new BookCallback(this));
    }
}
