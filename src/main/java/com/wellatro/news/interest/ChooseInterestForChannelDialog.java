/*
 * Shows a modal list of interest names with a selected/unselected marker on each row and reports
 * the user's pick to a listener. The Builder must supply the listener and the list; build copies
 * them into the dialog's fields, which onCreate later reads to size the list container and to
 * create the adapter. The adapter wraps each name in an item, turns the first into the
 * default-group row, and tracks the current choice. The shared button handler reads that choice on
 * confirm, keeps the dialog open with a toast when nothing is chosen, and otherwise notifies the
 * listener and dismisses.
 */
package com.wellatro.news.interest;

import com.bun.miitmdid.R;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.wellatro.news.ui.widgets.dialog.ChooseGroupForChannelDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtils;
import unnamed.FocusCardSwitch;
import unnamed.FontSizeManager;
import unnamed.ResourceUtils;
import unnamed.ToastUtil;

public class ChooseInterestForChannelDialog extends Dialog {

    public final String tag = "ChooseFolderWhenBooked";
    public final Context context;
    public InterestListAdapter adapter;
    public InterestSelectListener listener;
    public ListView listView;
    public List<String> interests;
    public String selectedName;
    public LinearLayout container;

    public ChooseInterestForChannelDialog(Context context) {
        super(context, R.style.Dialog_Theme_Holo_Light);
        this.context = context;
    }

    /**
     * Each row is counted as 50dp plus one pixel. Past four rows the height is capped at four rows
     * plus half a row, so a partly visible row shows that the list scrolls. Example at density 2:
     * h = 101, so 3 items give 303 px and 6 items give 4 × 101 + 50.5, truncated to 454. The
     * height is written into the container's existing params object rather than passed back
     * through setLayoutParams.
     */
    public final void adjustListHeight(int numOfIems) {
        ViewGroup.LayoutParams params = container.getLayoutParams();
        float h = 50.0f * DensityUtils.getDensity() + 1;
        boolean exceed = numOfIems > 4;
        if (exceed) {
            numOfIems = 4;
        }
        params.height = (int) (h * numOfIems + (exceed ? h / 2.0f : 0));
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_interests_for_channel_dialog);
        TextView btnCancel = (TextView) findViewById(R.id.cancel);
        btnCancel.setOnClickListener(clickListener);
        TextView btnOK = (TextView) findViewById(R.id.ok);
        btnOK.setOnClickListener(clickListener);
        listView = (ListView) findViewById(R.id.list);
        container = (LinearLayout) findViewById(R.id.container);
        // interests must already be set, as Builder.build ensures; a dialog built with the plain
        // constructor and no list fails here with a NullPointerException.
        adjustListHeight(interests.size()); // the default folder is already the first interest
        adapter = new InterestListAdapter(getContext(), interests, selectedName);
        listView.setAdapter(adapter);
    }

    /**
     * The adapter uses these ordinals (0 and 1) as its ListView view types.
     */
    public enum DisplayType {
        DEFAULT_GROUP, INTEREST
    }

    /**
     * onCancel fires from the cancel button. onInterestSelected fires from the OK button with the
     * chosen item's name. The dialog dismisses itself after either call.
     */
    public interface InterestSelectListener {
        void onCancel();

        void onInterestSelected(String name);
    }

    public static class Builder {

        public String selectedName;
        public InterestSelectListener listener;
        public List<String> interests;

        /**
         * Returns null when the listener or the list is missing, so callers must check before
         * calling show. selectedName may stay null, and then no row starts out selected.
         */
        public ChooseInterestForChannelDialog build(Context context) {
            if (listener == null || interests == null) {
                return null;
            }
            ChooseInterestForChannelDialog dlg = new ChooseInterestForChannelDialog(context);
            dlg.listener = listener;
            dlg.interests = interests;
            dlg.selectedName = selectedName;
            return dlg;
        }

        public Builder setSelectedName(String folder) {
            this.selectedName = folder;
            return this;
        }

        public Builder setListener(InterestSelectListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setInterests(List<String> interests) {
            this.interests = interests;
            return this;
        }
    }

    /**
     * type is left mutable because the adapter changes the first item's type after creating it.
     */
    public class InterestItem {

        public DisplayType type;
        public String name;

        public InterestItem(String name, DisplayType type) {
            this.type = type;
            this.name = name;
        }
    }

    public class InterestListAdapter extends BaseAdapter {

        public Context context;
        public List<InterestItem> items;
        public InterestItem selectedItem;
        public final String selectedName;

        /**
         * A null or empty list yields no items. Otherwise the first name is always shown as the
         * default group, whatever its text, and the rest as ordinary interests. Selection lookups
         * read the dialog's selectedName rather than this copy.
         */
        public InterestListAdapter(Context context, List<String> interests, String selectedName) {
            this.context = context;
            this.items = new ArrayList<>();
            this.selectedName = selectedName;

            if (interests != null && !interests.isEmpty()) {
                for (String interest : interests) {
                    items.add(new InterestItem(interest, DisplayType.INTEREST));
                }
                items.get(0).type = DisplayType.DEFAULT_GROUP; // set the type of default group interest
            }
        }

        // scale the text size with the user's font size setting
        public final float adjustOffset(float offset) {
            // Font levels 0, 2 and 3 shift the size by −2, +2 and +4; any other level leaves it
            // unchanged. Example: 13 at level 3 becomes 17 before conversion to pixels.
            switch (FontSizeManager.getFontSizeLevel()) {
                case 0:
                    offset -= 2;
                    break;
                case 2:
                    offset += 2;
                    break;
                case 3:
                    offset += 4;
                    break;
                default:
                    break;
            }
            return offset;
        }

        /**
         * Used by the OK button when no row has been bound or tapped yet. It falls back to a
         * case-insensitive name match on the first matching item, and returns null when
         * selectedName is empty or nothing matches.
         */
        public InterestItem findSelectedItem() {
            if (null == selectedItem && !TextUtils.isEmpty(ChooseInterestForChannelDialog.this.selectedName)) {
                for (InterestItem item : items) {
                    if (null != item && ChooseInterestForChannelDialog.this.selectedName.equalsIgnoreCase(item.name)) {
                        selectedItem = item;
                        break;
                    }
                }
            }
            return selectedItem;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public InterestItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so ids cannot tell rows apart.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is reused when given. Because a recycled view keeps its old state, both
            // selection icons are set explicitly on every path below.
            final InterestItem item = items.get(position);
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = convertView;
            if (view == null) {
                view = inflater.inflate(R.layout.folder_list_item, parent, false);
            }

            ImageView iconUnselected = (ImageView) view.findViewById(R.id.icon_unselected);
            ImageView iconSelected = (ImageView) view.findViewById(R.id.icon_selected);
            // first time bind, set initial selected item
            if (selectedItem == null) {
                // Every item name must be non-null here. The first matching row that gets bound
                // becomes the selection, and later rows are compared by identity in the else
                // branch.
                if (item.name.equalsIgnoreCase(ChooseInterestForChannelDialog.this.selectedName)) {
                    selectedItem = item;
                    iconUnselected.setVisibility(View.INVISIBLE);
                    iconSelected.setVisibility(View.VISIBLE);
                } else {
                    iconUnselected.setVisibility(View.VISIBLE);
                    iconSelected.setVisibility(View.INVISIBLE);
                }
            } else {
                if (selectedItem == item) {
                    iconSelected.setVisibility(View.VISIBLE);
                    iconUnselected.setVisibility(View.INVISIBLE);
                } else {
                    iconUnselected.setVisibility(View.VISIBLE);
                    iconSelected.setVisibility(View.INVISIBLE);
                }
            }

            // The listener is replaced on each bind so that a recycled view always selects the
            // item it now shows.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectedItem(item);
                }
            });

            ImageView icon = (ImageView) view.findViewById(R.id.icon);
            TextView textView = (TextView) view.findViewById(R.id.title);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) textView.getLayoutParams();

            switch (item.type) {
                case DEFAULT_GROUP:
                    icon.setVisibility(View.GONE);
                    SpannableString spannableString = new SpannableString(ResourceUtils.getString(R.string.folder_default_for_chooser));
                    // The size span covers characters 2 up to 7 of the string resource. That text
                    // must have at least 7 characters, or setSpan throws
                    // IndexOutOfBoundsException.
                    spannableString.setSpan(new AbsoluteSizeSpan(DensityUtils.dp2px(adjustOffset(13.0f))), 2, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textView.setText(spannableString);
                    // The default row hides the folder icon, so its title sits at 15dp. Interest
                    // rows use 36dp to leave room for the icon.
                    params.leftMargin = DensityUtils.dp2px(15.0f);
                    break;
                case INTEREST:
                    icon.setVisibility(View.VISIBLE);
                    icon.setImageDrawable(FocusCardSwitch.getFolderIcon());
                    textView.setText(item.name);
                    params.leftMargin = DensityUtils.dp2px(36.0f);
                    break;
                default:
                    break;
            }
            return view;
        }

        /**
         * A repeat tap on the current item does nothing. Otherwise every row is redrawn so that
         * the old choice loses its marker.
         */
        public final void setSelectedItem(InterestItem item) {
            if (item == this.selectedItem) {
                return;
            }
            this.selectedItem = item;
            notifyDataSetChanged();
        }

        @Override
        public int getViewTypeCount() {
            // The count comes from another class's enum. It must stay above every DisplayType
            // ordinal (0 and 1) that getItemViewType returns.
            return ChooseGroupForChannelDialog.GroupType.values().length;
        }

        @Override
        public int getItemViewType(int position) {
            return getItem(position).type.ordinal();
        }
    }

    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // handles both the cancel and the confirm button
            if (listener == null) {
                ChooseInterestForChannelDialog.super.dismiss();
            } else {
                if (v.getId() == R.id.cancel) {
                    listener.onCancel();
                } else {
                    InterestItem item = adapter.findSelectedItem();
                    // Returns before dismissing, so the dialog stays open until a row is chosen.
                    if (item == null) {
                        ToastUtil.showToast("请选择一个兴趣夹", true);
                        return;
                    }
                    listener.onInterestSelected(item.name);
                }
                ChooseInterestForChannelDialog.super.dismiss();
            }
        }
    };
}
