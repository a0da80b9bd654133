/*
 * Bottom-anchored dialog that lists the circles from CircleManager in a RecyclerView, with a close
 * button that dismisses it. The layout is picked by the application's night-mode flag, and
 * onCreate wires up the list, its layout manager and a PopupAdapter. show() then stretches the
 * window to the full display width at a fixed height taken from a dimension resource. scrollToItem
 * uses the adapter and layout manager built in onCreate, so it works only once the dialog has been
 * created, which Dialog does on its first show().
 */
package com.wellatro.news.social.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import java.util.List;

import unnamed.Circle;
import unnamed.CircleManager;
import unnamed.DismissListener;
import unnamed.PopupAdapter;

public class DianCirclePopupDialog extends Dialog {
    private Activity activity;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private PopupAdapter adapter;

    private String currentId;
    private Circle currentItem;

    protected DianCirclePopupDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (HipuApplication.getInstance().nightMode)
            setContentView(R.layout.activity_bottompopup_night);
        else
            setContentView(R.layout.activity_bottompopup_daily);

        View popupView = findViewById(R.id.layout_popup);
        ImageButton close = (ImageButton) popupView.findViewById(R.id.dialog_btn_close);
        close.setOnClickListener(new DismissListener(this));

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Gravity BOTTOM pins the window to the lower edge of the screen; the window size is set
        // later, in show().
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);

        recyclerView = (RecyclerView) popupView.findViewById(R.id.popup_list);
        layoutManager = new LinearLayoutManager(this.getContext());
        recyclerView.setLayoutManager(layoutManager);

        adapter = new PopupAdapter(this, this.getContext());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void show() {
        DisplayMetrics metrics = HipuApplication.getInstance().getDisplayMetrics();
        // The size is applied after super.show(), by which point onCreate has run and the window
        // is set up; width is the full display width and height is the bottom_sheet_height_dialog
        // dimension.
        super.show();
        int height = (int) getContext().getResources().getDimension(
                R.dimen.bottom_sheet_height_dialog);
        getWindow().setLayout(metrics.widthPixels, height);
    }

    public void scrollToItem(String currentId) {
        List<Circle> items = CircleManager.getInstance().getCircles();
        int position = 0;
        // This is a linear search by id. Adapter positions are one ahead of the list index, so a
        // match at index 2 selects and scrolls to position 3; when no id matches, the loop ends at
        // items.size() and the selection becomes size + 1.
        for (; position < items.size(); position++) {
            Circle item = items.get(position);
            if (item != null && item.id.equals(currentId))
                break;
        }

        // Clearing first leaves only the new position selected.
        adapter.clearSelection();
        adapter.setSelection(position + 1);
        layoutManager.scrollToPositionWithOffset(position + 1, 0);
    }
}
