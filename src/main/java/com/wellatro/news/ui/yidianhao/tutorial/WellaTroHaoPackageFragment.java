/*
 * Lets the user pick a small or a full channel package, each given as a JSON array string with a
 * displayed size, passed in through newInstance and read back in onCreate. onCreateView inflates
 * the layout, binds the list and next-step button in initWidgets, then shows the choice panel with
 * the list and button hidden. Tapping a panel hands that package's raw JSON to the presenter
 * listener and reports the choice with the fromId values parsed from the same JSON.
 * showTutorialFinishDialog darkens the window with a mask view and then opens the finish dialog,
 * whose two buttons route onward through the listener.
 */
package com.wellatro.news.ui.yidianhao.tutorial;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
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

import unnamed.ChannelViewHolder;
import unnamed.EventTracker;
import unnamed.FragmentSelectionListener;
import unnamed.ReportEvent;
import unnamed.ThemeManager;
import unnamed.ToastUtil;
import unnamed.DensityUtils;

public class WellaTroHaoPackageFragment extends BaseTutorialFragment<Channel, ChannelViewHolder> {
    /**
     * JSON array strings and displayed counts for the two packages, filled only from the fragment
     * arguments; without arguments they stay null and 0.
     */
    private String mSmallPackageInfo;
    private String mFullPackageInfo;
    private int mSmallPackageSize;
    private int mFullPackageSize;
    private WellaTroHaoTutorialFinishDialog mDialog;

    /**
     * Collects the non-empty fromId string of each object in packageInfo into a JSON array string,
     * e.g. [{"fromId":"a"},{"fromId":""}] gives ["a"]. Null or empty input returns "" rather than
     * "[]", unparsable input returns "[]", and an element that is not an object or has no fromId
     * ends the loop with the ids gathered before it.
     */
    private String buildFromIdStringFromJson(String packageInfo) {
        JSONArray fromIdArray = new JSONArray();
        if (TextUtils.isEmpty(packageInfo)) {
            return "";
        }
        try {
            JSONArray packArray = new JSONArray(packageInfo);
            JSONObject jsonObject;
            for (int i = 0; i < packArray.length(); i++) {
                jsonObject = packArray.getJSONObject(i);
                String fromId = jsonObject.getString("fromId");
                if (!TextUtils.isEmpty(fromId)) {
                    fromIdArray.put(jsonObject.getString("fromId"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return fromIdArray.toString();
    }

    /**
     * The keys written here must match those read in onCreate: the small package goes under
     * small_package and small_size, the full one under full_package and big_size.
     */
    public static WellaTroHaoPackageFragment newInstance(@NonNull String small, @NonNull String big,
                                                       int smallPackageSize, int fullPackageSize) {
        Bundle args = new Bundle();
        args.putString("small_package", small);
        args.putString("full_package", big);
        args.putInt("small_size", smallPackageSize);
        args.putInt("big_size", fullPackageSize);
        WellaTroHaoPackageFragment fragment = new WellaTroHaoPackageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mSmallPackageInfo = args.getString("small_package");
            mFullPackageInfo = args.getString("full_package");
            mSmallPackageSize = args.getInt("small_size");
            mFullPackageSize = args.getInt("big_size");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(2131559404, container, false);
        // initWidgets must run before showChoosePanel, which calls setVisibility on mNextStep and
        // mRecyclerView and needs them already bound.
        initWidgets();
        showChoosePanel();
        return mRootView;
    }

    @Override
    public void initWidgets() {
        mRecyclerView = mRootView.findViewById(2131362532);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mNextStep = mRootView.findViewById(2131364576);
        mNextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submits the adapter's current selection; with none selected only a toast is
                // shown, otherwise the button and list are disabled before the list is handed to
                // the listener.
                List<Channel> selectedChannels = mAdapter.selectedItems;
                if (selectedChannels == null || selectedChannels.size() < 1) {
                    ToastUtil.showToast(2131821998, false);
                } else {
                    disableNextStep();
                    disableRecyclerView();
                    mPreseneterListener.onFinishChooseWellatroHao(selectedChannels);
                }
            }
        });
    }

    @Override
    public boolean onFragmentBackPressed() {
        // Back asks the listener to reset the category step and returns true for the press.
        mPreseneterListener.onResetCategory();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers this fragment with the host activity on every resume, but only when the
        // activity implements FragmentSelectionListener.
        if (getActivity() instanceof FragmentSelectionListener) {
            ((FragmentSelectionListener) getActivity()).setSelectedFragment(this);
        }
    }

    public void showChoosePanel() {
        // Only the two package panels are visible at first; the list and next-step button stay
        // hidden until showPackage makes them visible.
        mNextStep.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        // Both number spans share one text size and differ only in color, so the two panels
        // highlight their counts differently.
        TextAppearanceSpan numberTextSpan = new TextAppearanceSpan("default", 0, getResources().getDimensionPixelSize(2131166062), ColorStateList.valueOf(getResources().getColor(2131100885)), null);
        TextView smallTitle = mRootView.findViewById(2131365394);
        smallTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(2131166061));
        SpannableStringBuilder choose_panel_note = new SpannableStringBuilder(String.format(getString(2131821682),
                Integer.valueOf(mSmallPackageSize)));
        // The span starts at index 6 and covers as many characters as the size has digits, so the
        // format string must place its number at offset 6; for size 12 the span covers indices 6
        // to 8, exactly the two digits.
        choose_panel_note.setSpan(numberTextSpan, 6, String.valueOf(mSmallPackageSize).length() + 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        smallTitle.setText(choose_panel_note);
        // A panel click submits that package's raw JSON string, not a list of channels, and then
        // reports the choice.
        mRootView.findViewById(2131364715).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subscribeSmallPackage();
                logSmallPackage();
            }
        });
        TextAppearanceSpan fullTextSpan = new TextAppearanceSpan("default", 0, getResources().getDimensionPixelSize(2131166062), ColorStateList.valueOf(getResources().getColor(2131100886)), null);
        TextView fullTitle = mRootView.findViewById(2131363455);
        fullTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(2131166061));
        SpannableStringBuilder full_panel_note = new SpannableStringBuilder(String.format(getString(2131821682),
                Integer.valueOf(mFullPackageSize)));
        // Same offset rule as the small panel: for a full size of 150 the span covers indices 6 to
        // 9.
        full_panel_note.setSpan(fullTextSpan, 6, String.valueOf(mFullPackageSize).length() + 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        fullTitle.setText(full_panel_note);
        mRootView.findViewById(2131364716).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subscribeFullPackage();
                logFullPackage();
            }
        });
    }

    private void subscribeSmallPackage() {
        mPreseneterListener.onFinishChooseWellatroHao(mSmallPackageInfo);
    }

    private void subscribeFullPackage() {
        mPreseneterListener.onFinishChooseWellatroHao(mFullPackageInfo);
    }

    private void showSmallPackage() {
        showPackage(mSmallPackageInfo);
    }

    private void showFullPackage() {
        showPackage(mFullPackageInfo);
    }

    /**
     * Builds a fresh adapter from the given package JSON on each call, so any earlier selection is
     * discarded and every parsed channel starts selected. The list tag is set to "enable" and a
     * new layout manager replaces the one set in initWidgets.
     */
    private void showPackage(String fullPackageInfo) {
        mRecyclerView.setVisibility(View.VISIBLE);
        mNextStep.setVisibility(View.VISIBLE);
        mAdapter = new PackageAdapter(this, mRecyclerView, fullPackageInfo);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setTag("enable");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.notifyDataSetChanged();
    }


    private void addMask() {
        Drawable shadow = new ColorDrawable(ThemeManager.getInstance().isNightMode() ? getResources().getColor(2131100884) : getResources().getColor(2131100883));
        // The mask uses the shorter screen side as width and the longer as height, so its shape is
        // the same in either orientation; the ColorDrawable only serves to pick the night or day
        // color.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(Math.min(DensityUtils.getScreenWidth(), DensityUtils.getScreenHeight()), Math.max(DensityUtils.getScreenWidth(), DensityUtils.getScreenHeight()));
        ViewGroup content = (ViewGroup) getActivity().getWindow().getDecorView();
        View shadowContainer = new View(getContext());
        shadowContainer.setBackgroundColor(((ColorDrawable) shadow).getColor());
        // The tinted view is added on top of the decor view's existing children, shaded by night
        // mode.
        content.addView(shadowContainer, params);
    }

    private void logFullPackage() {
        // Reports the full-package tap with the fromIds parsed from its JSON, then records a
        // separate tracker event.
        new ReportEvent.Builder(801)
                .pageId(85)
                .cardId(706)
                .fromIds(buildFromIdStringFromJson(mFullPackageInfo))
                .label("2")//full package
                .report();
        EventTracker.onEvent(getContext(), "clickYidianhaoFullPackage");
    }

    private void logSmallPackage() {
        new ReportEvent.Builder(801)
                .pageId(85)
                .cardId(706)
                .fromIds(buildFromIdStringFromJson(mSmallPackageInfo))
                .label("1")//small package
                .report();
        EventTracker.onEvent(getContext(), "clickYidianhaoSmallPackage");
    }

    public void showTutorialFinishDialog() {
        // The mask goes onto the decor view before the dialog is created and shown. Each dialog
        // button hands navigation to the listener first and then reports which choice was made
        // with its own label and tracker event.
        addMask();
        mDialog = new WellaTroHaoTutorialFinishDialog(getContext(), new WellaTroHaoTutorialFinishDialog.FinishDialogListener() {
            @Override
            public void onConfirm() {
                mPreseneterListener.launchHomePage();
                new ReportEvent.Builder(801)
                        .pageId(85)
                        .label("返回首页")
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
        // Touches outside the dialog do not cancel it, so one of its buttons has to be used.
        mDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Adapter over the channels of one package JSON string, with every channel preselected.
     */
    public static class PackageAdapter extends TutorialAdapter<Channel, ChannelViewHolder> {
        public PackageAdapter(BaseTutorialFragment<Channel, ChannelViewHolder> fragment, RecyclerView recyclerView, String items) {
            super(fragment, recyclerView, items);
        }

        @Override
        public void loadItems(String packageInfo) {
            // Both lists are replaced before parsing, so empty input leaves them empty and
            // malformed input leaves only the channels read before the error. Each parsed Channel
            // goes into both lists as the same object, so an array of three objects yields three
            // items, all three selected.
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

        @Override
        public ChannelViewHolder onCreateViewHolder(ViewGroup parentView, int position) {
            // Every row uses the same layout whatever the second argument is, and each holder gets
            // the base adapter's selectionListener.
            View view = inflater.inflate(2131559565, parentView, false);
            return new ChannelViewHolder(view, selectionListener);
        }

    }
}
