/*
 * Turns an id-to-text map into rows and shows them in a ListView, either as the content of a
 * ZYDialog through buildDialog or in a platform AlertDialog through buildDialogSys. Each
 * constructor calls init, so listView and adapter exist before either build method or any setter
 * runs. selectedPosition, unEnablePosition and style are shared state that the inner ListAdapter
 * reads each time it draws a row. The setters change them and then call notifyDataSetChanged to
 * redraw. In buildDialogSys, a click reaches the caller's OnZYItemClickListener with the row's map
 * key as its id.
 */
package com.torbedor.iReader.ui.view.widget.dialog.helper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.view.widget.SmoothCheckBox;
import com.torbedor.iReader.ui.view.widget.dialog.AlertDialogController;
import com.torbedor.iReader.ui.view.widget.dialog.OnZYItemClickListener;
import com.torbedor.iReader.ui.view.widget.dialog.OnZYShowListener;
import com.torbedor.iReader.ui.view.widget.dialog.ZYDialog;

import java.util.ArrayList;
import java.util.Map;

public class ListDialogHelper {
    public static final int STYLE_TEXT_ONLY = 0;
    public static final int STYLE_TEXT_CHECK_VIEW = 1;

    public ArrayList<ItemView> items;
    public int style;
    public Context context;
    /**
     * -1 marks no selection; values are list positions, not map keys.
     */
    public int selectedPosition = -1;
    /**
     * Position of the single row drawn as disabled; -1 disables none.
     */
    public int unEnablePosition = -1;
    public ListView listView;
    public ListAdapter adapter;
    /**
     * Set by buildDialog and cleared by the AlertDialog's dismiss handler; tryDimissAlertDialog
     * acts only on this field.
     */
    public ZYDialog dialog = null;
    public android.app.AlertDialog alertDialog = null;
    /**
     * Overwritten by every getView call, so it holds the root of the last row drawn.
     */
    public RelativeLayout rootLayout;

    public ListDialogHelper(Context context, Map<Integer, String> items) {
        this(context, items, -1);
    }

    /**
     * A null map leaves items null, which the adapter treats as an empty list. The context
     * argument is not stored.
     */
    public ListDialogHelper(Context context, Map<Integer, String> items, int unEnablePosition) {
        if (items != null)
            this.items = buildItems(items, unEnablePosition);
        style = STYLE_TEXT_ONLY;
        init();
    }

    public ListDialogHelper(Map<Integer, String> items) {
        this(items, -1);
    }

    public ListDialogHelper(Map<Integer, String> items, int unEnablePosition) {
        if (items != null)
            this.items = buildItems(items, unEnablePosition);
        style = STYLE_TEXT_ONLY;
        init();
    }

    /**
     * Rows follow the map's key-set iteration order, so their order depends on the Map type. Each
     * key is unboxed into the row id. Example: a map holding only 3 to A gives one row at position
     * 0 with id 3 and text A.
     */
    private ArrayList<ItemView> buildItems(Map<Integer, String> mapItems, int unEnablePosition) {
        ArrayList<ListDialogHelper.ItemView> items;
        int size = mapItems.size();
        items = new ArrayList<>();
        Object[] ks = mapItems.keySet().toArray();
        for (int i = 0; i < size; i++) {
            int id = (int) ks[i];
            items.add(new ItemView((int) ks[i], mapItems.get(id)));
        }

        return items;
    }

    public ZYDialog buildDialog(Context context, OnZYItemClickListener listener) {
        return buildDialog(context, listener, null);
    }

    public AlertDialog buildDialogSys(Context context, OnZYItemClickListener listener) {
        return buildDialogSys(context, listener, null);
    }

    /**
     * Uses the shared listView as content, with 5dp top and bottom padding converted to pixels.
     * The show listener does nothing.
     */
    public ZYDialog buildDialog(Context context, OnZYItemClickListener listener, DialogInterface.OnDismissListener dismissListener) {
        dialog = ZYDialog.newDialog(context).setBackgroundResource(R.drawable.dialog_rectange_background)
                .setGravity(Gravity.CENTER)
                .setRadius(context.getResources().getDimension(R.dimen.dialog_circle_radius))
                .setContent(getView())
                .setPadding(0, Util.dipToPixel(PluginRely.getAppContext(), 5), 0, Util.dipToPixel(PluginRely.getAppContext(), 5))
                .setOnZYItemClickListener(listener)
                .setOnZYShowListener(new OnZYShowListener() {
                    @Override
                    public void onAfterShow(ZYDialog dialog) {
                    }

                    @Override
                    public void onBeforeShow(ZYDialog dialog) {
                    }
                }).setOnDismissListener(dismissListener).create();
        return dialog;
    }

    /**
     * listener must be non-null, because the click handler calls it without a check. adapter is
     * the one built in init, so the selection and disabled state apply here too.
     */
    public AlertDialog buildDialogSys(Context context, final OnZYItemClickListener listener, DialogInterface.OnDismissListener dismissListener) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // getChildAt takes a visible-child index, so the first visible position is
                // subtracted from which.
                listener.onItemClick(null, alertDialog.getListView(), alertDialog.getListView().getChildAt(which - alertDialog.getListView().getFirstVisiblePosition()), which, (int) adapter.getItemId(which));
            }
        });
        // alertDialog is assigned here before any click can happen, because the click handler
        // reads its ListView.
        alertDialog = builder.create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Runs on every show, after the dialog is on screen.
                AlertDialogController.buildAlertNight(alertDialog);
                AlertDialogController.buildAlertScreen(alertDialog);
            }

        });
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissListener != null) {
                    dismissListener.onDismiss(dialog);
                }

                // Clears the ZYDialog field, not alertDialog, then posts an app-level message
                // through APP.
                ListDialogHelper.this.dialog = null;
                APP.sendEmptyMessage(920008, 250);
            }
        });

        return alertDialog;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Returns the same ListView on every call.
     */
    public ListView getView() {
        return listView;
    }

    /**
     * Runs from every constructor, so the adapter exists before any setter calls
     * notifyDataSetChanged on it.
     */
    public void init() {
        listView = new ListView(APP.getAppContext());
        adapter = new ListAdapter();
        listView.setAdapter(adapter);
        listView.setDividerHeight(0);
        listView.setDivider(APP.getResources().getDrawable(R.drawable.dialog_list_item_line));
        listView.setSelector(R.color.transparent);
        listView.setBackgroundResource(R.color.transparent);
        listView.setVerticalScrollBarEnabled(false);
        ZYDialog.setTagOnZYItemClick(listView);
    }

    /**
     * Always redraws, unlike updateView, which skips the redraw when the position is unchanged.
     */
    public void setSelectPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        adapter.notifyDataSetChanged();
    }

    /**
     * Only 0 and 1 are accepted; any other value throws before the field changes.
     */
    public void setStyle(int style) {
        if (style < STYLE_TEXT_ONLY || style > STYLE_TEXT_CHECK_VIEW) {
            throw new RuntimeException("style must be 0, 1");
        }
        this.style = style;
        adapter.notifyDataSetChanged();
    }

    public void setUnEnbalePosition(int unEnablePosition) {
        this.unEnablePosition = unEnablePosition;
        adapter.notifyDataSetChanged();
    }

    /**
     * Only dismisses the ZYDialog from buildDialog; an AlertDialog from buildDialogSys is left
     * alone.
     */
    public void tryDimissAlertDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void updateView(int position) {
        if (selectedPosition != position) {
            selectedPosition = position;
            adapter.notifyDataSetChanged();
        }
    }

    public class ListAdapter extends BaseAdapter {

        private ListAdapter() {
        }

        @Override
        public int getCount() {
            // An unset items list counts as empty.
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items != null ? items.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            // Returns the map key when the row exists and falls back to the position only for a
            // null entry. The position must be in range.
            return items != null && items.get(position) != null ? items.get(position).id : position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a fresh row on every call instead of reusing convertView.
            convertView = LayoutInflater.from(APP.getAppContext()).inflate(R.layout.dialog_list_item, parent, false);
            rootLayout = (RelativeLayout) convertView.findViewById(R.id.rl_root);
            TextView tvContent = (TextView) convertView.findViewById(R.id.tv_content);
            SmoothCheckBox scCheck = (SmoothCheckBox) convertView.findViewById(R.id.sc_check);
            View viewline = convertView.findViewById(R.id.view_line);

            // A row is disabled only when its position equals unEnablePosition, so with -1 no row
            // matches.
            boolean enable = position != unEnablePosition;

            //添加圆角
            Drawable dra = null;
            // Corners are chosen by position: a single row gets the fully rounded shape. With
            // three rows, position 0 gets the top shape, 1 the plain one and 2 the bottom shape.
            if (getCount() == 1) {
                dra = APP.getResources().getDrawable(R.drawable.dialog_list_item_rectangle);
            } else if (getCount() > 1) {
                if (position == 0) {
                    dra = APP.getResources().getDrawable(R.drawable.dialog_list_item_top_rectangle);
                } else if (position == getCount() - 1) {
                    dra = APP.getResources().getDrawable(R.drawable.dialog_list_item_bottom_rectangle);
                } else {
                    dra = APP.getResources().getDrawable(R.drawable.dialog_list_item_bg);
                }
            }

            //处理不可点击的效果
            dra = enable ? dra : APP.getResources().getDrawable(R.drawable.dialog_list_item_rectangle_normal);

            rootLayout.setBackgroundDrawable(dra);
            tvContent.setText(items.get(position).text);

            switch (style) {
                case STYLE_TEXT_ONLY:
                    scCheck.setVisibility(View.GONE);
                    break;
                case STYLE_TEXT_CHECK_VIEW:
                    // Only the selected row's check box is made visible here; other rows keep the
                    // visibility the layout gives it.
                    if (selectedPosition == position) {
                        scCheck.setVisibility(View.VISIBLE);
                        scCheck.a(true, true);
                    } else {
                        scCheck.a(false, true);
                    }
                    break;
            }

            // The separator is hidden on the last row but still takes up its space, since
            // INVISIBLE keeps the layout.
            if (position == getCount() - 1) {
                viewline.setVisibility(View.INVISIBLE);
            } else {
                viewline.setVisibility(View.VISIBLE);
            }

            // An enabled selected row gets the accent color and other enabled rows the secondary
            // color. A disabled row gets a fixed color even when it is selected.
            if (enable) {
                if (selectedPosition == position) {
                    tvContent.setTextColor(APP.getResources().getColor(R.color.color_common_text_accent));
                } else {
                    tvContent.setTextColor(APP.getResources().getColor(R.color.color_common_text_secondary));
                }
            } else {
                tvContent.setTextColor(APP.getResources().getColor(R.color.color_ffcbcbcb));
            }

            // A disabled row is made clickable so it takes its own touches and the list's item
            // click does not fire for it. Enabled rows stay non-clickable so the list handles
            // their clicks.
            convertView.setClickable(!enable);

            return convertView;
        }

    }

    /**
     * Non-static inner class, so it can only be created through a ListDialogHelper instance.
     */
    public class ItemView {
        public Integer id;
        public String text;

        /**
         * Sets the id to 0.
         */
        public ItemView(String text) {
            this(0, text);
        }

        public ItemView(Integer id, String text) {
            this.id = id;
            this.text = text;
        }
    }
}
