package com.wellatro.news.ui.interestsplash.fragment;

import android.content.ContentValues;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.wellatro.news.R;
import com.wellatro.news.data.InterestBean;

import java.util.HashMap;
import java.util.List;

import unnamed.AnalyticsReporter;
import unnamed.GenderPresenter;
import unnamed.InterestView;
import unnamed.Logger;
import unnamed.LogHelper;
import unnamed.PluginManager;
import unnamed.ReportEvent;
import unnamed.SplashUiConfig;
import unnamed.EventTracker;
import unnamed.StatsHelper;

/**
 * 新闪屏 性别页面
 */
public class GenderFragment extends Fragment implements View.OnClickListener, InterestView {

    /**
     * Used both as the event name in reportUmeng and as the log key.
     */
    private static final String GENDER = "gender";
    @SuppressWarnings("WeakerAccess")
    public static final String TAG = "GenderFragment";

    private long startTime;
    private TextView mTextMale;
    private TextView mTextFeMale;
    /**
     * Set only when a gender is chosen. It suppresses the exit report on destroy.
     */
    private boolean send;
    private GenderPresenter mPresenter;
    private boolean hasReportOnlineLog;
    private GenderFragmentListener mSimpleListener;

    public static GenderFragment newInstance() {
        Bundle arguments = new Bundle();
        GenderFragment fragment = new GenderFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The flags are reset for each created view, so a choice made on an earlier view does not
        // suppress this view's reports.
        initHasSendFlag();
        reportInfo();
        reportUmeng("show");
        startTime = System.currentTimeMillis();
        init(view);
    }

    private void reportInfo(){
        //记录splash type
        int uiType = PluginManager.getInstance().getPlugin(SplashUiConfig.class).getUiType();
        ContentValues values = new ContentValues();
        // The UI type goes out as a string to both reporters.
        String splashUiType = "" + uiType;
        values.put("SplashUiType", splashUiType);
        AnalyticsReporter.reportEvent(72, values);
        StatsHelper.reportSplashUiType(getContext(), splashUiType);

        new ReportEvent.Builder(3262).setPosition(17).send();

        LogHelper.logShow(GENDER);
    }

    private void init(View view) {
        View iDontKnow = view.findViewById(R.id.tab_iknow_layout);
        iDontKnow.setOnClickListener(this);

        View layout_male = view.findViewById(R.id.layout_male);
        layout_male.setOnClickListener(this);

        mTextMale = view.findViewById(R.id.text_male);
        mTextMale.setOnClickListener(this);

        View layout_female = view.findViewById(R.id.layout_female);
        layout_female.setOnClickListener(this);

        mTextFeMale = view.findViewById(R.id.text_female);
        mTextFeMale.setOnClickListener(this);

        // A presenter given through setPresenter is kept; otherwise one is built here. Either way,
        // it is attached to this view each time.
        if(mPresenter == null) {
            mPresenter = new GenderPresenter(null);
        }
        mPresenter.attachView(this);
        mPresenter.loadInterests(null);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gender_layout, container, false);
    }

    /**
     * The gender page has no item list, so the InterestView item callbacks do nothing here.
     */
    @Override
    public void updateItemSelected(View selectView, boolean selected){

    }

    @Override
    public void setData(List<InterestBean> dataList) {
        return;
    }


    /**
     * Unlike the crowd page, only the action is sent, with no page or gender values.
     */
    private static void reportUmeng(String content) {

        HashMap<String, String> umengMap = new HashMap<>();
        umengMap.put("content", content);
        EventTracker.trackEvent(null, GENDER, umengMap);
        Logger.d(TAG, "content=" + content);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tab_iknow_layout) {
            //选择不知道
            reportUmeng("no");
            LogHelper.logAction(GENDER, "no");
            hasReportOnlineLog = true;
            onClose();
        } else if (id == R.id.layout_male || id == R.id.text_male) {
            // The row and its label both select the same value.
            choice(1);
        } else if (id == R.id.layout_female || id == R.id.text_female) {
            choice(2);
        }
    }

    /**
     * There is no separate confirm step, so a tap submits immediately. The flags are set before
     * submitting so that onDestroy reports neither an exit nor blank.
     */
    private void choice(int gender) {
        //点击完成 选择gender
        reportUmeng("yes");
        LogHelper.logAction(GENDER, "yes");
        hasReportOnlineLog = true;
        send = true;
        if(mPresenter != null){
            mPresenter.setGender(gender, true);
            mPresenter.submit(getPageDuration(), getDescription());
        }
        if (mSimpleListener != null){
            // The listener hears of the choice after the presenter has submitted it.
            mSimpleListener.onChooseGender(gender);
        }
    }

    /**
     * Closing is left to the listener.
     */
    public void onClose() {
        if (mSimpleListener != null) {
            mSimpleListener.onCloseGenderFragment();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        onReportChooseNothing();
    }

    private void onReportChooseNothing(){
        if (!send) {//没有点击确定按钮的时候触发
            if (mPresenter != null) {
                mPresenter.reportExit(getPageDuration(), getDescription());
            }
        }
        if (!hasReportOnlineLog) {
            reportUmeng("blank");
            LogHelper.logAction(GENDER, "blank");
        }
    }

    /**
     * Read through getContext, so it needs the fragment to be attached.
     */
    private String getDescription() {
        //返回选择描述
        return getContext().getString(R.string.vivo_coin_interest_choose_gender);
    }

    private long getPageDuration() {
        //返回页面显示时长
        return System.currentTimeMillis() - startTime;
    }

    /**
     * Must be called before the view is created for init to attach this presenter. A later call
     * replaces the field, but this class does not attach the new presenter.
     */
    public void setPresenter(GenderPresenter presenter){
        mPresenter = presenter;
    }

    /**
     * Also called at the start of onViewCreated.
     */
    public void initHasSendFlag(){
        hasReportOnlineLog = false;
        send = false;
    }

    public void setSimpleListener(GenderFragmentListener simpleListener) {
        mSimpleListener = simpleListener;
    }


    public interface GenderFragmentListener{

        /**
         * 关闭时的回调
         */
        public void onCloseGenderFragment();

        /**
         * 选择性别回调
         * @param genderIndex 1 或 2
         */
        public void onChooseGender(int genderIndex);
    }
}
