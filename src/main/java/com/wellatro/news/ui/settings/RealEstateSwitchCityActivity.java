/*
 * City picker for a real-estate channel. onCreate reads the city list and the current city from
 * the intent, and buildIndexedCities turns the list into one flat sequence of Character headers
 * and city entries. CityFilterAdapter shows a filtered copy of that sequence in a RecyclerView
 * whose rows are plain text views. Typing in the search box re-filters on every change. Tapping a
 * city hands control to ChannelClickListener, which calls back into showLoadingDialog,
 * reportSwitchSuccess and closeLoadingDialog here. mIndexedCities and mFilteredCities are shared
 * by the adapter, the item decoration and the filter.
 */
package com.wellatro.news.ui.settings;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.data.EstateSwitchCard;
import com.wellatro.news.ui.widgets.dialog.SimpleLoadingDialog;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.DensityUtils;
import unnamed.KeyboardUtils;
import unnamed.ReportEvent;
import unnamed.ThemeManager;

public class RealEstateSwitchCityActivity extends HipuBaseAppCompatActivity {
    /**
     * These keys name the two serializable extras; createIntent writes them as literals, so the
     * strings must stay equal.
     */
    private static final String EXTRA_CURRENT_REAL_ESTATE_CHANNEL = "currentRealEstateChannel";
    private static final String EXTRA_REAL_ESTATE_CHANNELS = "realEstateChannels";
    /**
     * Package-private so ChannelClickListener and ChannelSwitchCallback can read it; it is the
     * channel the switch request targets.
     */
    String mChannelId;
    private String mChannelName;
    /**
     * Holds the city that was current when the screen opened. It may be null, in which case every
     * tap sends a switch request and no title is set in onCreate.
     */
    EstateSwitchCard.RealEstateChannel mCurrentRealEstateChannel;
    private EditText mEditText;
    private String mGroupFromId;
    private String mGroupId;
    private View mLabelView;
    private SimpleLoadingDialog mLoadingDialog;
    private int mPaddingLeft;
    private int mPaddingRight;
    private ArrayList<EstateSwitchCard.RealEstateChannel> mRealEstateChannels;
    private RecyclerView mRecyclerView;
    /**
     * Full list: an optional nationwide entry, then a Character header for each letter followed by
     * its cities, then '#' and the remaining cities.
     */
    private List<Object> mIndexedCities = new ArrayList();
    /**
     * Holds what the adapter shows: a copy of mIndexedCities, or only the matching cities while a
     * query is typed.
     */
    private List<Object> mFilteredCities = new ArrayList();
    private View mClearView;

    /**
     * Row holder for a city; because it is an inner class, activity refers to the picker, which
     * the click listener and callback use for state and for finishing.
     */
    public class ChannelViewHolder extends RecyclerView.ViewHolder {
        final RealEstateSwitchCityActivity activity = RealEstateSwitchCityActivity.this;

        public ChannelViewHolder(View view) {
            super(view);
        }

        public void bindChannel(EstateSwitchCard.RealEstateChannel realEstateChannel) {
            ((TextView) this.itemView).setText(realEstateChannel.getName());
            this.itemView.setOnClickListener(new ChannelClickListener(this, realEstateChannel));
        }
    }

    public class CityFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public CityFilterAdapter() {
        }

        /**
         * Rebuilds mFilteredCities from mIndexedCities. A city matches when the query is a
         * case-insensitive substring of its name or its pinyin: "sh" keeps a city whose pinyin is
         * "Shanghai" and drops its "S" header, so the result holds cities only.
         */
        public void filterCities(String str) {
            RealEstateSwitchCityActivity.this.mFilteredCities.clear();
            if (TextUtils.isEmpty(str)) {
                RealEstateSwitchCityActivity.this.mFilteredCities.addAll(RealEstateSwitchCityActivity.this.mIndexedCities);
                RealEstateSwitchCityActivity.this.mLabelView.setVisibility(View.VISIBLE);
            } else {
                // while searching only cities are listed, without letter headers
                for (Object obj : RealEstateSwitchCityActivity.this.mIndexedCities) {
                    if (obj instanceof EstateSwitchCard.RealEstateChannel) {
                        EstateSwitchCard.RealEstateChannel realEstateChannel = (EstateSwitchCard.RealEstateChannel) obj;
                        if ((!TextUtils.isEmpty(realEstateChannel.getName()) && realEstateChannel.getName().toLowerCase().contains(str.toLowerCase())) || (!TextUtils.isEmpty(realEstateChannel.getPinyin()) && realEstateChannel.getPinyin().toLowerCase().contains(str.toLowerCase()))) {
                            RealEstateSwitchCityActivity.this.mFilteredCities.add(obj);
                        }
                    }
                }
                RealEstateSwitchCityActivity.this.mLabelView.setVisibility(View.GONE);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return RealEstateSwitchCityActivity.this.mFilteredCities.size();
        }

        @Override
        public int getItemViewType(int i) {
            // Type 1 is a city and 0 is a letter header; onCreateViewHolder and onBindViewHolder
            // rely on the same split, so the lists must hold only cities and Character headers.
            return RealEstateSwitchCityActivity.this.mFilteredCities.get(i) instanceof EstateSwitchCard.RealEstateChannel ? 1 : 0;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            if (getItemViewType(i) == 1) {
                ((ChannelViewHolder) viewHolder).bindChannel((EstateSwitchCard.RealEstateChannel) RealEstateSwitchCityActivity.this.mFilteredCities.get(i));
            } else {
                ((LetterViewHolder) viewHolder).bindLetter(((Character) RealEstateSwitchCityActivity.this.mFilteredCities.get(i)).charValue());
            }
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            TextView textView;
            // Both row types are built in code, with colors picked once per view from the
            // night-mode state at creation; the paddings read in onCreate must already be set.
            if (i == 1) {
                textView = new YdTextView(viewGroup.getContext());
                textView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(46.0f)));
                textView.setTextColor(ThemeManager.getInstance().isNightMode() ? ContextCompat.getColor(viewGroup.getContext(), 2131100786) : ContextCompat.getColor(viewGroup.getContext(), 2131099801));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
                textView.setPadding(RealEstateSwitchCityActivity.this.mPaddingLeft, 0, RealEstateSwitchCityActivity.this.mPaddingRight, 0);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setSingleLine();
                textView.setEllipsize(TextUtils.TruncateAt.END);
            } else {
                textView = new YdTextView(viewGroup.getContext());
                textView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(25.0f)));
                textView.setTextColor(ThemeManager.getInstance().isNightMode() ? ContextCompat.getColor(viewGroup.getContext(), 2131099825) : ContextCompat.getColor(viewGroup.getContext(), 2131099827));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
                textView.setPadding(RealEstateSwitchCityActivity.this.mPaddingLeft, 0, RealEstateSwitchCityActivity.this.mPaddingRight, 0);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setBackgroundColor(ThemeManager.getInstance().isNightMode() ? ContextCompat.getColor(viewGroup.getContext(), 2131099801) : ContextCompat.getColor(viewGroup.getContext(), 2131100812));
            }
            return i == 1 ? new ChannelViewHolder(textView) : new LetterViewHolder(textView);
        }
    }

    /**
     * Static because a header row needs nothing from the activity beyond its letter.
     */
    public static class LetterViewHolder extends RecyclerView.ViewHolder {
        public LetterViewHolder(View view) {
            super(view);
        }

        public void bindLetter(char c) {
            ((TextView) this.itemView).setText(String.valueOf(c));
        }
    }

    /**
     * Consumes mRealEstateChannels: each city it places is removed from that list, which
     * afterwards holds only cities with no A-Z pinyin initial. Example: the nationwide entry,
     * "Beijing" (pinyin "beijing") and "X" (empty pinyin) give [nationwide, 'B', Beijing, '#', X].
     * Cities keep their input order within a letter, and a null list leaves both lists empty.
     */
    private void buildIndexedCities() {
        ArrayList<EstateSwitchCard.RealEstateChannel> arrayList = this.mRealEstateChannels;
        if (arrayList == null) {
            return;
        }
        // the nationwide entry goes first
        Iterator<EstateSwitchCard.RealEstateChannel> it = arrayList.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            EstateSwitchCard.RealEstateChannel next = it.next();
            if ("全国".equalsIgnoreCase(next.getName())) {
                it.remove();
                this.mIndexedCities.add(next);
                break;
            }
        }
        // then cities grouped under the first letter (A-Z) of their pinyin
        for (int i = 65; i <= 90; i++) {
            // The loop codes 65..90 are the characters 'A'..'Z', compared with the upper-cased
            // first character of the pinyin.
            ArrayList arrayList2 = new ArrayList();
            Iterator<EstateSwitchCard.RealEstateChannel> it2 = this.mRealEstateChannels.iterator();
            while (it2.hasNext()) {
                EstateSwitchCard.RealEstateChannel next2 = it2.next();
                // Removing through the iterator stops later letter passes and the '#' group from
                // seeing a city again.
                if (!TextUtils.isEmpty(next2.getPinyin()) && next2.getPinyin().toUpperCase().charAt(0) == i) {
                    arrayList2.add(next2);
                    it2.remove();
                }
            }
            if (!arrayList2.isEmpty()) {
                this.mIndexedCities.add(Character.valueOf((char) i));
                List<Object> list = this.mIndexedCities;
                list.addAll(list.size(), arrayList2);
            }
        }
        // whatever is left goes under '#'
        if (!this.mRealEstateChannels.isEmpty()) {
            this.mIndexedCities.add('#');
            List<Object> list2 = this.mIndexedCities;
            list2.addAll(list2.size(), this.mRealEstateChannels);
        }
        // These are the adapter's initial contents, shown with headers before any query is typed.
        this.mFilteredCities.addAll(this.mIndexedCities);
    }

    /**
     * Dismisses and forgets the dialog; with no dialog open it does nothing, so
     * ChannelSwitchCallback.onFinish can call it after any outcome.
     */
    final void closeLoadingDialog() {
        SimpleLoadingDialog simpleLoadingDialog = this.mLoadingDialog;
        if (simpleLoadingDialog != null) {
            simpleLoadingDialog.dismiss();
            this.mLoadingDialog = null;
        }
    }

    /**
     * Returns null when there are no cities to pick, so callers must check before starting the
     * activity. The channel list and current city travel as serializable extras, and the four
     * strings become the channel id, group id, group from-id and channel name.
     */
    @Nullable
    public static Intent createIntent(Activity activity, String str, String str2, String str3, String str4, ArrayList<EstateSwitchCard.RealEstateChannel> arrayList, EstateSwitchCard.RealEstateChannel realEstateChannel) {
        if (arrayList == null || arrayList.isEmpty()) {
            return null;
        }
        Intent intent = new Intent(activity, RealEstateSwitchCityActivity.class);
        intent.putExtra("realEstateChannels", arrayList);
        intent.putExtra("currentRealEstateChannel", realEstateChannel);
        intent.putExtra("channelid", str);
        intent.putExtra("group_id", str2);
        intent.putExtra("group_from_id", str3);
        intent.putExtra("channelname", str4);
        return intent;
    }

    private void getDataFromIntent() {
        Intent intent = getIntent();
        this.mChannelId = intent.getStringExtra("channelid");
        this.mGroupId = intent.getStringExtra("group_id");
        this.mGroupFromId = intent.getStringExtra("group_from_id");
        this.mChannelName = intent.getStringExtra("channelname");
    }

    /**
     * Wires the search box, clear button and list to one adapter instance; the decoration and the
     * text watcher capture that local adapter rather than reading it back from the RecyclerView.
     */
    private void initView() {
        CityFilterAdapter cityFilterAdapter = new CityFilterAdapter();
        this.mLabelView = findViewById(2131365045);
        this.mEditText = (EditText) findViewById(2131365047);
        this.mClearView = findViewById(2131365046);
        this.mClearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RealEstateSwitchCityActivity.this.mEditText.getText().clear();
            }
        });
        this.mRecyclerView = (RecyclerView) findViewById(2131365044);
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int i) {
                // Any state other than idle (0), that is dragging or settling, hides the keyboard.
                if (i != 0) {
                    KeyboardUtils.hideSoftInput(RealEstateSwitchCityActivity.this.mEditText);
                }
            }
        });
        // one-pixel divider between two consecutive cities
        this.mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            private final Drawable divider = new ColorDrawable(ThemeManager.getInstance().isNightMode() ? ContextCompat.getColor(RealEstateSwitchCityActivity.this, 2131100185) : ContextCompat.getColor(RealEstateSwitchCityActivity.this, 2131100791));

            // Reserves one pixel below a row only when both it and the next row are cities: for
            // [A, Anqing, Anshan, B] only Anqing gets the gap. The count - 2 bound keeps the
            // next-row lookup inside the list.
            @Override
            public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
                int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
                if (childAdapterPosition >= 0 && childAdapterPosition <= cityFilterAdapter.getItemCount() - 2 && (RealEstateSwitchCityActivity.this.mFilteredCities.get(childAdapterPosition) instanceof EstateSwitchCard.RealEstateChannel) && (RealEstateSwitchCityActivity.this.mFilteredCities.get(childAdapterPosition + 1) instanceof EstateSwitchCard.RealEstateChannel)) {
                    rect.set(0, 0, 0, 1);
                } else {
                    rect.set(0, 0, 0, 0);
                }
            }

            // Paints the divider into the gap that getItemOffsets reserved, inset by the same
            // paddings as the row text; its conditions mirror getItemOffsets, so lines land only
            // in reserved gaps.
            @Override
            public void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
                for (int i = 0; i < recyclerView.getChildCount(); i++) {
                    View childAt = recyclerView.getChildAt(i);
                    int childAdapterPosition = recyclerView.getChildAdapterPosition(childAt);
                    if (childAdapterPosition >= 0 && childAdapterPosition < cityFilterAdapter.getItemCount() && childAdapterPosition <= cityFilterAdapter.getItemCount() - 2 && (RealEstateSwitchCityActivity.this.mFilteredCities.get(childAdapterPosition) instanceof EstateSwitchCard.RealEstateChannel) && (RealEstateSwitchCityActivity.this.mFilteredCities.get(childAdapterPosition + 1) instanceof EstateSwitchCard.RealEstateChannel)) {
                        this.divider.setBounds(RealEstateSwitchCityActivity.this.mPaddingLeft, childAt.getBottom(), recyclerView.getRight() - RealEstateSwitchCityActivity.this.mPaddingRight, childAt.getBottom() + 1);
                        this.divider.draw(canvas);
                    }
                }
            }
        });
        this.mRecyclerView.setAdapter(cityFilterAdapter);
        this.mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // The clear button is visible only while there is text to clear.
                if (TextUtils.isEmpty(editable)) {
                    RealEstateSwitchCityActivity.this.mClearView.setVisibility(View.GONE);
                } else {
                    RealEstateSwitchCityActivity.this.mClearView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // Filters on every keystroke, including the change made by the clear button, which
                // restores the full indexed list.
                cityFilterAdapter.filterCities(charSequence.toString());
            }
        });
    }

    /**
     * Logs a successful switch to the tapped city together with the channel and group values read
     * from the intent.
     */
    final void reportSwitchSuccess(EstateSwitchCard.RealEstateChannel realEstateChannel) {
        new ReportEvent.Builder(3075).page(148).actionSource(1052).fromId(realEstateChannel.getFromId()).channelId(this.mChannelId).channelName(this.mChannelName).groupFromId(this.mGroupFromId).groupId(this.mGroupId).submit();
    }

    @Override
    public boolean autoReportEnter() {
        return false;
    }

    @Override
    public void onBack(View view) {
        finish();
    }

    /**
     * Order matters: buildIndexedCities must run before initView so the adapter starts with
     * content, and the paddings must be read before any views are created, while getDataFromIntent
     * only has to come before a tap.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131558484);
        this.mRealEstateChannels = (ArrayList) getIntent().getSerializableExtra(EXTRA_REAL_ESTATE_CHANNELS);
        buildIndexedCities();
        this.mCurrentRealEstateChannel = (EstateSwitchCard.RealEstateChannel) getIntent().getSerializableExtra(EXTRA_CURRENT_REAL_ESTATE_CHANNEL);
        EstateSwitchCard.RealEstateChannel realEstateChannel = this.mCurrentRealEstateChannel;
        if (realEstateChannel != null) {
            // The title includes the current city's name only when one was passed.
            setToolbarTitleText(getString(2131820949, new Object[]{realEstateChannel.getName()}));
        }
        this.mPaddingLeft = getResources().getDimensionPixelSize(2131165786);
        this.mPaddingRight = getResources().getDimensionPixelSize(2131165788);
        getDataFromIntent();
        initView();
    }

    final void showLoadingDialog() {
        // Closing first keeps at most one dialog referenced, so a second tap during a pending
        // request does not leave an earlier dialog without a reference to dismiss it.
        closeLoadingDialog();
        this.mLoadingDialog = new SimpleLoadingDialog(this, 2131886333);
        this.mLoadingDialog.show();
    }
}
