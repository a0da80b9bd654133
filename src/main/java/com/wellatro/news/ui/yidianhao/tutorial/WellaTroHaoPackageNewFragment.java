/*
 * Shows one channel package as a list whose items all start selected, with a label counting the
 * current selection. The package JSON comes from newInstance through the fragment arguments;
 * onCreateView binds views, builds the adapter, draws the initial count and sets the
 * ChannelSettings tutorial flag, which onDestroyView clears again along with any open finish
 * dialog. The next-step button submits the selected channels to the presenter listener and reports
 * their fromId values. showTutorialFinishDialog masks the window and opens a finish dialog whose
 * buttons route onward through the listener.
 */
package com.wellatro.news.ui.yidianhao.tutorial;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.Channel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ChannelSettings;
import unnamed.ChannelViewHolder;
import unnamed.EventTracker;
import unnamed.FragmentSelectionListener;
import unnamed.ReportEvent;
import unnamed.ThemeManager;
import unnamed.ToastUtil;
import unnamed.DensityUtils;

public class WellaTroHaoPackageNewFragment extends BaseTutorialFragment<Channel, ChannelViewHolder> {
    private String mPackageInfo;
    private WellaTroHaoTutorialFinishDialog mDialog;
    private TextView mSelectedCount;

    /**
     * Adds a view over the decor view, colored by night mode, sized with the shorter screen side
     * as width and the longer as height so it keeps one shape in either orientation.
     */
    private void addMask() {
        Drawable shadow = new ColorDrawable(ThemeManager.getInstance().isNightMode() ? getResources().getColor(2131100884) : getResources().getColor(2131100883));
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(Math.min(DensityUtils.getScreenWidth(), DensityUtils.getScreenHeight()), Math.max(DensityUtils.getScreenWidth(), DensityUtils.getScreenHeight()));
        ViewGroup content = (ViewGroup) getActivity().getWindow().getDecorView();
        View shadowContainer = new View(getContext());
        shadowContainer.setBackgroundColor(((ColorDrawable) shadow).getColor());
        content.addView(shadowContainer, params);
    }

    /**
     * Returns "" for a null or empty list, otherwise a JSON array of each channel's fromId in list
     * order with duplicates kept; channels with fromIds a and b give ["a","b"].
     */
    private static String buildFromIdStringFromList(List<Channel> selectedChannelList) {
        JSONArray fromIdArray = new JSONArray();
        if (selectedChannelList == null || selectedChannelList.size() < 1) {
            return "";
        }
        for (int i = 0; i < selectedChannelList.size(); i++) {
            Channel channel = selectedChannelList.get(i);
            fromIdArray.put(channel.fromId);
        }
        return fromIdArray.toString();
    }

    /**
     * The key "package" must match the one read in onCreate; without arguments mPackageInfo stays
     * null.
     */
    public static WellaTroHaoPackageNewFragment newInstance(@NonNull String packageInfo) {
        Bundle args = new Bundle();
        args.putString("package", packageInfo);
        WellaTroHaoPackageNewFragment fragment = new WellaTroHaoPackageNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mPackageInfo = args.getString("package");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(2131559406, container, false);
        // initWidgets runs first because the adapter is built on mRecyclerView, and the count is
        // drawn only after the adapter has loaded, so it starts at the full item count.
        initWidgets();
        mAdapter = new NewPackageAdapter(this, mRecyclerView, mPackageInfo);
        mRecyclerView.setAdapter(mAdapter);
        updateSelectedCount(mAdapter.selectedItems.size());
        ChannelSettings.setInTutorial(true);
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        // Reset the flag set in onCreateView
        ChannelSettings.setInTutorial(false);
        // Dismissing here keeps the finish dialog from outliving the fragment's view.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        super.onDestroyView();
    }

    @Override
    public void initWidgets() {
        mSelectedCount = mRootView.findViewById(2131362908);
        mRecyclerView = mRootView.findViewById(2131362532);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setTag("enable");
        mNextStep = mRootView.findViewById(2131364576);
        mNextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no channels selected only a toast is shown; otherwise the button and list
                // are disabled, the selection goes to the listener, and the same list is then
                // reported.
                List<Channel> selectedChannels = mAdapter.selectedItems;
                if (selectedChannels == null || selectedChannels.size() < 1) {
                    ToastUtil.showToast(2131821998, false);
                } else {
                    disableNextStep();
                    disableRecyclerView();
                    mPreseneterListener.onFinishChooseWellatroHao(selectedChannels);
                    logChoosePackage();
                }
            }
        });
    }

    @Override
    public boolean onFragmentBackPressed() {
        mPreseneterListener.onResetCategory();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof FragmentSelectionListener) {
            ((FragmentSelectionListener) getActivity()).setSelectedFragment(this);
        }
    }

    private void updateSelectedCount(int size) {
        // The text size is reapplied on every update, along with a fresh span.
        TextAppearanceSpan numberTextSpan = new TextAppearanceSpan("default", 0, getResources().getDimensionPixelSize(2131166062), ColorStateList.valueOf(getResources().getColor(2131100885)), null);
        mSelectedCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(2131166061));
        SpannableStringBuilder choose_panel_note = new SpannableStringBuilder(String.format(getString(2131822005),
                Integer.valueOf(size)));
        // The span starts at index 2 and covers as many characters as the count has digits, so the
        // format string must put its number at offset 2; for size 15 it covers indices 2 to 4.
        choose_panel_note.setSpan(numberTextSpan, 2, String.valueOf(size).length() + 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mSelectedCount.setText(choose_panel_note);
    }

    @Override
    public void notifyWhenAdapterChange() {
        // Redraws the label from the adapter's current selection size, so it tracks items being
        // selected or deselected.
        updateSelectedCount(mAdapter.selectedItems.size());
    }

    private void logChoosePackage() {
        // Reports the fromIds of the channels selected when the button was pressed, then records a
        // tracker event.
        new ReportEvent.Builder(801)
                .pageId(85)
                .cardId(706)
                .fromIds(buildFromIdStringFromList(mAdapter.selectedItems))
                .report();
        EventTracker.onEvent(getContext(), "clickYidianhaoSmallPackage");
    }

    public void showTutorialFinishDialog() {
        // Does nothing without a live activity, since the mask is attached to the activity's
        // window and the dialog needs a context.
        if (getActivity() == null || getActivity().isFinishing()) return;
        // A dialog left from an earlier call is dismissed first so that at most one is held.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        addMask();
        mDialog = new WellaTroHaoTutorialFinishDialog(getContext(), new WellaTroHaoTutorialFinishDialog.FinishDialogListener() {
            @Override
            public void onConfirm() {
                mPreseneterListener.launchHomePage();
                new ReportEvent.Builder(801)
                        .pageId(85)
                        .label("到推荐首页看看")
                        .report();
                EventTracker.onEvent(getContext(), "goToMainPageFromYDH");
            }

            @Override
            public void onCancel() {
                mPreseneterListener.launchWellatroHao();
                new ReportEvent.Builder(801)
                        .pageId(85)
                        .label("看看我的关注")
                        .report();
                EventTracker.onEvent(getContext(), "checkMyWellatroHao");
            }
        });
        mDialog.show();
        // Touches outside the dialog do not cancel it, so one of its two buttons has to be used.
        mDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Adapter over the channels of the single package JSON, with every channel preselected.
     */
    public static class NewPackageAdapter extends TutorialAdapter<Channel, ChannelViewHolder> {
        public NewPackageAdapter(WellaTroHaoPackageNewFragment fragment, RecyclerView recyclerView, String items) {
            super(fragment, recyclerView, items);
        }

        @Override
        public void loadItems(String packageInfo) {
            // Both lists are replaced before parsing; each parsed Channel is added to both as the
            // same object, so all items start selected, and a parse error keeps only the channels
            // read before it.
            selectedItems = new ArrayList<Channel>();
            items = new ArrayList<Channel>();
            JSONArray jsonArray;
            try {
                jsonArray = new JSONArray(packageInfo);
                if (jsonArray.length() == 0) {
                    return;
                }
                int length = jsonArray.length();
                JSONObject packageJSON;
                for (int i = 0; i < length; i++) {
                    packageJSON = jsonArray.getJSONObject(i);
                    Channel c = Channel.fromJSON(packageJSON);
                    items.add(c);
                    selectedItems.add(c);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @NonNull
        @Override
        public ChannelViewHolder onCreateViewHolder(@NonNull ViewGroup parentView, int position) {
            // Every row uses the same layout, and each holder reports taps through the base
            // adapter's selectionListener.
            View view = inflater.inflate(2131559565, parentView, false);
            return new ChannelViewHolder(view, selectionListener);
        }

    }
}
