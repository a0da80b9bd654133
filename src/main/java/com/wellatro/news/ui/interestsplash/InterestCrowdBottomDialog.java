/*
 * Bottom sheet for choosing crowd interests for a page and gender taken from its arguments.
 * onCreateView inflates and binds the views. onViewCreated loads the matching list from
 * InterestDataManager, dismissing at once if it is empty. Otherwise it shuffles the list, sets up
 * a CrowdInterestAdapter and a CrowdInterestPresenter, and hands the prompt config and list to the
 * presenter. The view-callback methods store the prompt image URLs and the min/max limits, fill
 * the adapter, and redraw the title, counter and confirm button as the selection changes. Close
 * and confirm clicks report an action and dismiss, and onDestroy reports a skip when nothing was
 * confirmed.
 */
package com.wellatro.news.ui.interestsplash;

import com.wellatro.news.R;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.wellatro.customwidgets.dialogframent.BaseBottomSheetDialogFragment;
import com.wellatro.news.data.InterestBean;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdRecyclerView;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import unnamed.EventTracker;
import unnamed.Logger2;
import unnamed.CrowdInterestPresenter;
import unnamed.InterestDataManager;
import unnamed.CrowdInterestViewCallback;
import unnamed.CrowdInterestAdapter;
import unnamed.LogHelper;
import unnamed.DebugToast;
import unnamed.DensityUtils;

public class InterestCrowdBottomDialog extends BaseBottomSheetDialogFragment implements CrowdInterestViewCallback, View.OnClickListener {
    private static final String PAGE = "page";
    private static final String GENDER = "gender";
    private static final String CROW = "crowdinterest";
    private static final String TAG = "InterestCrowdBottomDialog";
    private int page = 0;
    private int gender = 0;
    private String showImageUrl;

    /**
     * Title image URLs chosen by selection size: none selected, up to min, between min and max,
     * and at max. They come from the prompt JSON keys eq_0, 0_min, min_max and eq_max.
     */
    private String eq_zero;
    private String zero_min;
    private String min_max;
    private String eq_max;


    /**
     * selectMin and selectMax stay 0 until setSelectCountView runs; while either is 0,
     * updateTitleView leaves the counter's visibility alone.
     */
    private int selectMin;

    private int selectMax;

    private YdRecyclerView recyclerView;
    private LottieAnimationView avatarView;
    private YdNetworkImageView titleView;
    private YdTextView selectCountTxt;
    private YdTextView openHomePageBtn;
    private CrowdInterestAdapter adapter;
    private CrowdInterestPresenter mPresenter;
    /**
     * Set only by a valid confirm; it stops onDestroy from reporting a skip.
     */
    private boolean send;
    private long startTime;
    /**
     * Set by either button, so onDestroy does not add a "blank" action.
     */
    private boolean hasReportOnlineLog;
    private JSONObject promptObj;


    @Override
    public boolean allowDismissWhenActionDown() {
        return false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no arguments, page and gender stay 0 for the lookup below.
        getArgumentsInfo();
        List<InterestBean> selection = InterestDataManager.getInstance().getCrowdInterests(page, gender);
        // Returns before the adapter and presenter exist, so mPresenter stays null; onClick and
        // onReportChooseNothing both check for that.
        if (selection == null || selection.size() == 0) {
            dismiss();
            return;
        }
        // The display order is randomised on every show.
        Collections.shuffle(selection);
        adapter = new CrowdInterestAdapter(getContext(), this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        mPresenter = new CrowdInterestPresenter(this);
        JSONObject object = InterestDataManager.getInstance().getPromptConfig(page, gender);
        if (object != null) {
            mPresenter.setTitleConfig(object);
        }
        mPresenter.setInterestList(selection);
        mPresenter.start(null);
        // Duration reports measure from here. If the sheet dismissed early above, startTime stays
        // 0.
        startTime = System.currentTimeMillis();
        LogHelper.logShow(CROW);
        reportUmeng("show");
    }

    @Override
    public void setData(List<InterestBean> selection) {
        updateTitleView(selection);
        adapter.setSelectedList(selection);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setDataAll(List<InterestBean> selections) {
        adapter.setList(selections);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setInterestTitleViewImageUrl(JSONObject promptObj) {
        // optString yields "" for a missing key, and updateTitleView skips loading an empty URL.
        this.eq_zero = promptObj.optString("eq_0");
        this.zero_min = promptObj.optString("0_min");
        this.min_max = promptObj.optString("min_max");
        this.eq_max = promptObj.optString("eq_max");
    }

    @Override
    public void setSelectCountView(int selectMin, int selectMax) {
        this.selectMin = selectMin;
        this.selectMax = selectMax;
        selectCountTxt.setVisibility(View.VISIBLE);
        // Formats the min and max into a string resource and shows the counter as soon as the
        // limits arrive.
        selectCountTxt.setText(getString(2131821283, this.selectMin, this.selectMax));
    }

    /**
     * Item taps are forwarded to the presenter together with the tapped view.
     */
    @Override
    public void updateItemSelected(InterestBean bean, View view) {
        mPresenter.onItemClick(bean, view);
    }

    @Override
    public void onSelectStatus(boolean isSelected, boolean reachMax) {
        if (reachMax) {
            // Reaching the max shows a toast with the limit; a deselect that is not at the max
            // shows the minimum-count toast instead.
            DebugToast.show(getContext(), this.getString(R.string.max_crowd_interest_select_count_toast, selectMax), 0);
        } else if (!isSelected) {
            DebugToast.show(getContext(), this.getString(R.string.min_crowd_interest_select_count_toast), 0);
        }
    }

    private void getArgumentsInfo() {
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            page = bundle.getInt(PAGE);
            gender = bundle.getInt(GENDER);
        }
    }

    private void initViews(View view) {
        recyclerView = view.findViewById(R.id.list);
        avatarView = view.findViewById(R.id.avatar);
        titleView = view.findViewById(R.id.title);
        selectCountTxt = view.findViewById(R.id.interests_select_count);
        openHomePageBtn = view.findViewById(R.id.interests_open_btn);
        openHomePageBtn.setOnClickListener(this);
        YdTextView closeBtn = view.findViewById(R.id.interests_close_btn);
        closeBtn.setOnClickListener(this);
        avatarView.setRepeatCount(-1);
        avatarView.playAnimation();
    }

    /**
     * Example with selectMin 3 and selectMax 5: size 0 picks eq_zero, 1–3 pick zero_min, 4 picks
     * min_max and 5 or more pick eq_max. At size 3 the title still shows zero_min, yet the confirm
     * button is already enabled because size >= selectMin. With both limits 0, any non-empty
     * selection falls through to eq_max.
     */
    private void updateTitleView(List<InterestBean> selection) {
        int size = selection.size();
        if (size == 0) {
            showImageUrl = eq_zero;
        } else if (size <= selectMin) {
            showImageUrl = zero_min;
        } else if (size < selectMax) {
            showImageUrl = min_max;
        } else if (size >= selectMax) {
            showImageUrl = eq_max;
        }
        // A null or empty URL keeps the previously loaded image.
        if (!TextUtils.isEmpty(showImageUrl)) {
            titleView.withImageUrl_2(showImageUrl).withPlaceHolderBackground(0).build();
        }
        if (selectMin > 0 && selectMax > 0) {
            // INVISIBLE rather than GONE, so the counter keeps its space once the max is reached.
            selectCountTxt.setVisibility((size >= selectMax) ? (View.INVISIBLE) : (View.VISIBLE));
        }
        openHomePageBtn.setEnabled(size >= selectMin);
    }

    private void setGuideViewParams() {
        try {
            int screenWidth = DensityUtils.getScreenWidth();
            int screenHeight = DensityUtils.getScreenHeight();
            ViewGroup.LayoutParams lp = avatarView.getLayoutParams();
            // The avatar becomes a square 12% of the screen width, e.g. 1080 px gives 129 px. The
            // title is 6.9% of the height by 58% of the width, e.g. 2340 px gives 161 px and 1080
            // px gives 626 px. Any exception is dropped.
            lp.height = lp.width = (int) (0.12 * screenWidth);
            lp = titleView.getLayoutParams();
            lp.height = (int) (0.069 * screenHeight);
            lp.width = (int) (0.58 * screenWidth);
        } catch (Exception e) {
        }
    }

    public void show(FragmentManager fragmentManager, String tag) {
        super.show(fragmentManager, tag);
    }

    public static InterestCrowdBottomDialog newInstance() {
        return newInstance(0, 0);
    }

    /**
     * page and gender travel in the arguments and are read back in onViewCreated; the no-argument
     * overload passes 0 and 0.
     */
    public static InterestCrowdBottomDialog newInstance(int page, int gender) {
        Bundle bundle = new Bundle();
        bundle.putInt(PAGE, page);
        bundle.putInt(GENDER, gender);
        InterestCrowdBottomDialog dialog = new InterestCrowdBottomDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The close button reports "no" and marks the log as sent, so onDestroy adds no
            // "blank". With send still false, a skip is still reported.
            case R.id.interests_close_btn: {
                reportUmeng("no");
                LogHelper.logAction(CROW, "no");
                hasReportOnlineLog = true;
                onClose();
                break;
            }
            case R.id.interests_open_btn: {
                // Confirm does nothing until the presenter exists and accepts the selection. The
                // selection is saved and reported, and send is set before dismissing so onDestroy
                // sees it.
                if (mPresenter == null || !mPresenter.isSelectionValid()) {
                    return;
                }
                mPresenter.saveSelection();
                reportUmeng("yes");
                mPresenter.reportConfirm(getPageDuration(), getDescription());
                LogHelper.logAction(CROW, "yes");
                hasReportOnlineLog = true;
                send = true;
                onClose();
                break;
            }
        }
    }

    /**
     * Two independent reports on teardown: a presenter skip unless confirmed, and a "blank" action
     * unless either button was pressed. Dismissing by other means produces both.
     */
    private void onReportChooseNothing() {
        if (!send && mPresenter != null) {
            mPresenter.reportSkip(getPageDuration(), getDescription());
        }
        if (!hasReportOnlineLog) {
            reportUmeng("blank");
            LogHelper.logAction(CROW, "blank");
        }
    }

    private long getPageDuration() {
        return System.currentTimeMillis() - startTime;
    }

    /**
     * Left empty; selection changes arrive through the bean-based updateItemSelected overload
     * instead.
     */
    @Override
    public void updateItemSelected(View view, boolean isSelected) {

    }

    public void onClose() {
        dismiss();
    }

    private String getDescription() {
        return showImageUrl;
    }

    /**
     * Each event carries gender, page and the given content under the crowdinterest event name,
     * and is also written to the debug log.
     */
    private void reportUmeng(String content) {
        HashMap<String, String> pairs = new HashMap<>();
        pairs.put("gender", String.valueOf(gender));
        pairs.put("page", String.valueOf(page));
        pairs.put("content", content);
        EventTracker.trackEvent(null, CROW, pairs);
        Logger2.d(TAG, "content=" + content);
    }


    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Touching outside the sheet does not cancel it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.crowd_interest_view, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Window w = getDialog().getWindow();
        if (w != null) {
            // Sized to the full screen with a half-strength dim on every resume.
            w.setLayout(DensityUtils.getScreenWidth(), DensityUtils.getScreenHeight());
            w.setDimAmount(0.5f);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window w = getDialog().getWindow();
        if (w != null) {
            final View decorView = w.getDecorView();
            if (decorView != null) {
                // One-shot listener that removes itself at the first global layout, then resizes
                // the avatar and title from the screen dimensions.
                decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        decorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        setGuideViewParams();
                    }
                });
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs on every teardown, including the early dismiss for an empty list, where mPresenter
        // is null and only the blank action is reported.
        onReportChooseNothing();
    }

}
