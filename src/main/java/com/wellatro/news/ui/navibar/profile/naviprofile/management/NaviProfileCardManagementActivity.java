/*
 * Screen for choosing which profile cards are shown and in what order. It works on copies of the
 * manager's added and detached lists and shows each list in its own RecyclerView. The added list
 * gets an ItemTouchHelper for drag reordering. Card moves arrive through onDataAdd and
 * onDataDetach, which shift a card between the two lists and refresh both adapters. Nothing
 * reaches NaviProfileCardDataManager until the save button stores the added list, so leaving by
 * back discards every edit.
 */
package com.wellatro.news.ui.navibar.profile.naviprofile.management;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.media.R;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.util.List;

import unnamed.CardItemTouchCallback;
import unnamed.CardManagementAdapter;
import unnamed.CardManagementViewHolder;
import unnamed.ClickUtil;
import unnamed.DebugToast;
import unnamed.DrawableUtils;
import unnamed.NaviProfileCardDataManager;
import unnamed.ReportEvent;
import unnamed.StatusBarUtil;
import unnamed.ThemeManager;

public class NaviProfileCardManagementActivity extends HipuBaseAppCompatActivity implements CardManagementViewHolder.CardChangeListener {

    // data

    private List<String> addedDatas;
    /**
     * The adapters hold these same list objects, and the touch callback holds the added one too,
     * so any change made here shows up after a notify.
     */
    private List<String> detachedDatas;

    // widgets

    private TextView vSave;

    // adapters

    private CardManagementAdapter addedAdapter;
    private CardManagementAdapter detachedAdapter;

    /**
     * Starts the screen from any Context without passing extras.
     */
    public static void launchActivity(Context context) {
        Intent intent = new Intent(context, NaviProfileCardManagementActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the entering animation applies to this activity's opening.
        overridePendingTransition(2130772036, 0);
        super.onCreate(savedInstanceState);
        setContentView(2131558473);

        initToolbar();
        // initData must run before initWidget, which hands these lists to the adapters.
        initData();
        initWidget();
    }

    private void initData() {
        // Working on copies leaves the manager's own lists untouched until save.
        addedDatas = NaviProfileCardDataManager.copyList(NaviProfileCardDataManager.getInstance().getAddedCards());
        detachedDatas = NaviProfileCardDataManager.copyList(NaviProfileCardDataManager.getInstance().getDetachedCards());
    }

    private void initToolbar() {
        TextView title = (TextView) findViewById(R.id.title);
        ImageButton back = (ImageButton) findViewById(2131362123);
        back.setImageDrawable(DrawableUtils.getTintedDrawable(2131233586,
                getResources().getColor(ThemeManager.getInstance().isNightMode() ? 2131100672 : 2131100667)));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        vSave = (TextView) findViewById(2131365237);
        ClickUtil.setClickListener(vSave, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the added list is saved; the detached list is not passed on.
                NaviProfileCardDataManager.getInstance().saveAddedCards(addedDatas);
                DebugToast.show(getApplicationContext(), "保存成功");
                onBackPressed();
                new ReportEvent.Builder(1450).setEventId(159).report();
            }
        });
        // Without an immersive status bar, the top margins reserved for it are removed from the
        // title and the back button.
        if (!StatusBarUtil.isImmersive()) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) title.getLayoutParams();
            layoutParams.topMargin = 0;
            title.setLayoutParams(layoutParams);
            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) back.getLayoutParams();
            layoutParams1.topMargin = 0;
            back.setLayoutParams(layoutParams1);
        }
    }

    private void initWidget() {
        RecyclerView addedRv = (RecyclerView) findViewById(2131364146);
        RecyclerView detachedRv = (RecyclerView) findViewById(2131364149);
        addedAdapter = new CardManagementAdapter(addedDatas, false);
        // The boolean is true only for the detached list's adapter.
        detachedAdapter = new CardManagementAdapter(detachedDatas, true);
        addedRv.setAdapter(addedAdapter);
        addedRv.setLayoutManager(new LinearLayoutManager(this));
        detachedRv.setAdapter(detachedAdapter);
        detachedRv.setLayoutManager(new LinearLayoutManager(this));
        // Only the added list's RecyclerView gets the touch helper, and the callback is given the
        // same list and adapter.
        CardItemTouchCallback callback = new CardItemTouchCallback();
        callback.setAdapter(addedAdapter);
        callback.setData(addedDatas);
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(addedRv);
    }

    @Override
    public int getCustomToolbarLayoutId() {
        return 2131560143;
    }

    @Override
    public void onDataAdd(String data) {
        // Moves a card from detached to the end of added. A card that is not in detached is
        // ignored, and the contains check prevents a duplicate in added. remove(Object) drops only
        // the first equal entry.
        if (detachedDatas.contains(data)) {
            detachedDatas.remove(data);
            if (!addedDatas.contains(data))
                addedDatas.add(data);
            addedAdapter.notifyDataSetChanged();
            detachedAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDataDetach(String data) {
        // Mirror of onDataAdd: a card found in added moves to the end of detached; otherwise
        // nothing changes.
        if (addedDatas.contains(data)) {
            addedDatas.remove(data);
            if (!detachedDatas.contains(data)) {
                detachedDatas.add(data);
            }
            addedAdapter.notifyDataSetChanged();
            detachedAdapter.notifyDataSetChanged();
        }
    }
}
