package com.wellatro.news.ui.interestsplash.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.wellatro.customwidgets.layout.FlowLayoutWithGravity;
import com.wellatro.news.R;
import com.wellatro.news.data.InterestBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.CrowdInterestPresenter;
import unnamed.DisplayUtil;
import unnamed.InterestDataManager;
import unnamed.InterestView;
import unnamed.Logger;
import unnamed.LogHelper;
import unnamed.ResourceUtils;
import unnamed.EventTracker;
import unnamed.StatsHelper;
import unnamed.StringUtil;

/**
 * 新闪屏 人群界面
 */
public class CrowdFragment extends Fragment implements View.OnClickListener, InterestView {

    /**
     * Argument keys written by newInstance and read back in getArgumentsInfo.
     */
    private static final String PAGE = "page";
    private static final String GENDER = "gender";
    private static final String HEIGHT_WRAP_CONTENT = "heightWrapContent";
    private static final String CONTENT = "content";
    @SuppressWarnings("WeakerAccess")
    public static final String TAG = "CrowdFragment";
    /**
     * 生日
     */
    public static final int CONTENT_BIRTH_AGE = 1;

    private int page = 0;
    private int gender = 0;
    /**
     * 0 means the plain crowd page. CONTENT_BIRTH_AGE switches the layout, the logging names and
     * the single-choice behaviour.
     */
    private int mContent = 0;

    private FlowLayoutWithGravity flowLayoutWithGravity;
    private CrowdInterestPresenter mPresenter;
    private View mImageBack;
    /**
     * Set only by done with a selection. It suppresses the presenter exit report in onDestroy.
     */
    private boolean send;
    private boolean hasReportOnlineLog;
    private TextView mConfirm;
    private long startTime;
    /**
     * Filled only in birthday mode, with one entry per created item in creation order. When
     * clearing other selections, the click handler treats each position as the presenter index.
     */
    private List<View> mAllItems = new ArrayList<>();
    private ViewGroup interestLayout;

    private boolean heightWrapContent = false;

    /**
     * Must be set before the view is created for the back button to appear, because init checks it
     * only once.
     */
    private CrowdFragmentListener mSimpleListener;

    /**
     * Without a content argument, getArgumentsInfo falls back to 0, which is the crowd page.
     */
    public static CrowdFragment newInstance(int page, int gender, boolean heightWrapContent) {
        Bundle arguments = new Bundle();
        arguments.putInt(PAGE, page);
        arguments.putInt(GENDER, gender);
        arguments.putBoolean(HEIGHT_WRAP_CONTENT, heightWrapContent);
        CrowdFragment fragment = new CrowdFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * 新建
     * @param content 显示的内容 见 CONTENT_ XXX
     */
    public static CrowdFragment newInstance(int page, int gender, boolean heightWrapContent, int content) {
        Bundle arguments = new Bundle();
        arguments.putInt(PAGE, page);
        arguments.putInt(GENDER, gender);
        arguments.putBoolean(HEIGHT_WRAP_CONTENT, heightWrapContent);
        arguments.putInt(CONTENT, content);
        CrowdFragment fragment = new CrowdFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read first because the show log, the report and init all depend on
        // mContent, page and gender.
        getArgumentsInfo();
        // Birthday mode logs under the same name that CROW_BIRTHDAY holds.
        LogHelper.logShow(mContent == CONTENT_BIRTH_AGE?"birthday" :CROW);
        reportUmeng("show");
        init(view);
        startTime = System.currentTimeMillis();
    }

    private void getArgumentsInfo() {
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            page = bundle.getInt(PAGE);
            gender = bundle.getInt(GENDER);
            heightWrapContent = bundle.getBoolean(HEIGHT_WRAP_CONTENT);
            mContent = bundle.getInt(CONTENT,0);
        }
    }

    private void init(View view) {
        //不知道选择
        View iDontKnow = view.findViewById(R.id.tab_iknow_layout);
        iDontKnow.setOnClickListener(this);
        interestLayout = view.findViewById(R.id.interest_layout);
        ViewGroup.LayoutParams lp = interestLayout.getLayoutParams();
        // Wrap content lets the block size itself to the options; otherwise it gets a fixed height
        // from a dimension resource.
        if (heightWrapContent) {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            lp.height = ResourceUtils.getDimensionPixelSize(R.dimen.vivo_splash_default_interest_layout_height);
        }
        interestLayout.setLayoutParams(lp);
        mConfirm = view.findViewById(R.id.tv_interest_done);
        mConfirm.setOnClickListener(this);
        mImageBack = view.findViewById(R.id.tab_back);
        mImageBack.setOnClickListener(this);
        // Back stays hidden unless a listener is already attached and asks for the button.
        mImageBack.setVisibility(View.INVISIBLE);
        if (mSimpleListener != null) {
            if (mSimpleListener.showCrowdFragmentBack()) {
                mImageBack.setVisibility(View.VISIBLE);
            }
        }

        flowLayoutWithGravity = view.findViewById(R.id.recycle_view_fragment);
        if (mContent == CONTENT_BIRTH_AGE) {
            // Two per line, matching the birthday item width computed in makeItemView.
            flowLayoutWithGravity.setLineMaxCount(2);
        }
        // A new presenter is created for each view; onDestroyView releases the previous one.
        mPresenter = new CrowdInterestPresenter(this);
        mPresenter.setInterests(InterestDataManager.getInstance().getInterests(page, gender));
        if (mContent == CONTENT_BIRTH_AGE) {
            mPresenter.logPage("birth_answer", "BirthChoose");
        }

        // Styles the done button for the initial selection state, before any tap.
        updateConfirmViewSelected();

        if(mContent == CONTENT_BIRTH_AGE){
            changeUiForAge(view);
        }
    }

    /**
     * 更换UI 为生日样式
     */
    private void changeUiForAge(View view){

        // 主要是标题
        TextView tvTitle = view.findViewById(R.id.tv_crowd_title);
        if(tvTitle != null){
            tvTitle.setText(getDescription());
            // Drops any drawables that the layout set on the title.
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
        }

        mConfirm.setText("完成");    // 按钮改为完成


    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_crowd_layout, container, false);
    }

    /**
     * Selection is shown through the background and text colour rather than the view's selected
     * state. An argument that is not a TextView only refreshes the done button.
     */
    public void updateItemSelected(View selectView, boolean selected) {
        if (selectView instanceof TextView) {
            TextView tv = (TextView) selectView;
            if (selected) {
                tv.setBackgroundResource(R.drawable.vivo_splash_interest_tv_bg_selected);
                tv.setTextColor(ResourceUtils.getColor(R.color.vivo_splash_interest_tv_color_select));
            } else {
                tv.setBackgroundResource(R.drawable.vivo_splash_interest_tv_bg);
                tv.setTextColor(ResourceUtils.getColor(R.color.vivo_splash_interest_tv_color));
            }
        }
        updateConfirmViewSelected();
    }

    public void setData(List<InterestBean> dataList) {
        if (dataList != null) {
            flowLayoutWithGravity.removeAllViews();
            for (int i = 0, size = dataList.size(); i < size; ++i) {
                View view = makeItemView(flowLayoutWithGravity, i, dataList.get(i));
                if (view != null) {
                    flowLayoutWithGravity.addView(view);
                }
            }
            updateConfirmViewSelected();
        }
    }

    /**
     * In birthday mode, every other item is deselected first and then the tapped one toggles. With
     * items 0, 1 and 2 and item 1 selected, tapping 2 clears 0 and 1 and selects 2. Tapping 2
     * again clears the others and deselects 2, leaving nothing selected.
     */
    private final View.OnClickListener mItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int itemIndex = (Integer) v.getTag();
            if (mPresenter != null && mContent == CONTENT_BIRTH_AGE) {
                //生日为单选，先取消其他条目
                for (int i = 0; i < mAllItems.size(); i++) {
                    if (i != itemIndex) {
                        mPresenter.setItemSelected(i, false);
                        updateItemSelected(mAllItems.get(i), false);
                    }
                }
            }
            // Toggling is skipped when the presenter has no item at that index.
            if (mPresenter != null && mPresenter.getItem(itemIndex) != null) {
                boolean willSelected = !mPresenter.getItem(itemIndex).isSelected();
                mPresenter.setItemSelected(itemIndex, willSelected);
                updateItemSelected(v, willSelected);
            }
        }
    };

    private View makeItemView(ViewGroup frame, int index, InterestBean interest) {
        if (interest == null || StringUtil.isEmpty(interest.getContent()) || frame == null) {
            return null;
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.vivo_splash_interest_item, frame, false);
        TextView content = view.findViewById(R.id.title);
        content.setText(interest.getContent());
        content.setOnClickListener(mItemClickListener);
        // The tag holds the dataList index that the click listener reads back.
        content.setTag(index);

        // 如果是出生年月的自定义，设置自定义宽度
        if (mContent == CONTENT_BIRTH_AGE) {
            // Half of the screen width in dp less 75 dp, converted to px with rounding. For
            // example, 360 dp at density 3 gives (360 - 75) / 2 = 142 dp, then (int)(426 + 0.5) =
            // 426 px.
            int widthDp = (DisplayUtil.getWidthDp() - 75) / 2;     // dp 值
            int widthPx = (int) (DisplayUtil.getDensity() * widthDp + 0.5);
            content.getLayoutParams().width = widthPx;

            mAllItems.add(content);
        }

        return view;
    }

    private void updateConfirmViewSelected() {
        // Only the colours change and the button stays clickable, so onClick checks hasSelection
        // itself.
        if (mPresenter != null && mPresenter.hasSelection()) {
            mConfirm.setTextColor(ResourceUtils.getColor(R.color.white));
            mConfirm.setBackgroundResource(R.drawable.vivo_splash_interest_btn_bg);
        } else {
            mConfirm.setTextColor(ResourceUtils.getColor(R.color.vivo_splash_interest_confirm_disable_color));
            mConfirm.setBackgroundResource(R.drawable.vivo_splash_interest_btn_bg_disable);
        }
    }

    // 人群标识
    private static final String CROW = "crowdinterest";
    // 人群标识 生日、年龄
    private static final String CROW_BIRTHDAY = "birthday";

    /**
     * The event name is CROW in both modes, with gender, page and the action as values.
     */
    private void reportUmeng(String content) {
        HashMap<String, String> umengMap = new HashMap<>();
        umengMap.put("gender", String.valueOf(gender));
        umengMap.put("page", String.valueOf(page));
        umengMap.put("content", content);
        EventTracker.trackEvent(null, CROW, umengMap);
        Logger.d(TAG, "content=" + content);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tab_iknow_layout) {
            //选择不知道
            reportUmeng("no");
            LogHelper.logAction(mContent==CONTENT_BIRTH_AGE?CROW_BIRTHDAY:CROW, "no");
            hasReportOnlineLog = true;
            onClose();
        } else if (id == R.id.tv_interest_done) {
            // Done without a selection does nothing.
            if (mPresenter != null && mPresenter.hasSelection()) {
                //点击完成 喜爱的兴趣选择完毕
                reportUmeng("yes");
                mPresenter.submit(getPageDuration(), getDescription());
                LogHelper.logAction(mContent==CONTENT_BIRTH_AGE?CROW_BIRTHDAY:CROW, "yes");
                hasReportOnlineLog = true;
                send = true;
                onClose();
            }
        } else if (id == R.id.tab_back) {
            if (mSimpleListener != null) {
                // Back reports only when a listener is there to handle it. It neither closes the
                // page nor sets either flag.
                reportUmeng("back");
                mSimpleListener.onCrowdFragmentBack();
            }

        }
    }


    /**
     * Closing is left to the listener; the fragment does not remove itself.
     */
    public void onClose() {
        if (mSimpleListener != null) {
            mSimpleListener.onCrowdFragmentClose();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released when the view goes, which comes before onDestroy and its reports.
        if (mPresenter != null) {
            mPresenter.release();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        onReportChooseNothing();
    }

    //做一些没有选择的上报
    private void onReportChooseNothing(){
        if (!send) {//没有点击确定按钮的时候触发
            if (mPresenter != null) {
                mPresenter.reportExit(getPageDuration(), getDescription());
            }
        }
        if (!hasReportOnlineLog) {
            reportUmeng("blank");
            LogHelper.logAction(mContent==CONTENT_BIRTH_AGE?CROW_BIRTHDAY:CROW, "blank");
        }
    }

    /**
     * Also used as the title text in birthday mode.
     */
    private String getDescription() {
        //返回选择描述
        return mContent == CONTENT_BIRTH_AGE?ResourceUtils.getString(R.string.vivo_splash_interest_title_crowd_age):ResourceUtils.getString(R.string.vivo_splash_interest_title_crowd);
    }

    private long getPageDuration() {
        return System.currentTimeMillis() - startTime;
    }

    public void setSimpleListener(CrowdFragmentListener simpleListener) {
        mSimpleListener = simpleListener;
    }


    /**
     * Callbacks through which the host drives navigation. Each one is called only when a listener
     * is set.
     */
    public interface CrowdFragmentListener {
        /**
         * 返回 按钮点击时 caller 的事件响应
         */
        void onCrowdFragmentBack();

        /**
         * 关闭时的回调
         */
        public void onCrowdFragmentClose();

        /**
         * 是否显示 回退 按钮
         */
        boolean showCrowdFragmentBack();
    }
}
