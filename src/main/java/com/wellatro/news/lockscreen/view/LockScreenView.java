/*
 * Builds and drives the lock-screen card. The constructor inflates the layout and restores the
 * local state and the cached server response from InsightConfig with fastjson, then initShowData
 * decides whether to show the first cached item or finish the activity. A first display records
 * the time, id and show count. A click or close consumes the item through reMoveData, which saves
 * both objects before the activity finishes. lockScreenBeanList is the same list object the
 * response holds, so removing from it changes the response too. Every finish() casts the context
 * to LockScreenActivity, so the view must be created with one.
 */
package com.wellatro.news.lockscreen.view;

import com.wellatro.news.R;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.lockscreen.LockScreenActivity;
import com.wellatro.news.lockscreen.response.LockScreenBean;
import com.wellatro.news.lockscreen.response.LockScreenLocalBean;
import com.wellatro.news.lockscreen.response.LockScreenResponse;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.List;

import unnamed.AppContext;
import unnamed.ClickUtil2;
import unnamed.EventTracker;
import unnamed.InsightConfig;
import unnamed.ReportEvent;

public class LockScreenView {

    public View view;

    private YdNetworkImageView mLockImageView;

    private YdImageView mLockScreenClose;

    private YdTextView mLockScreenTitle;

    private YdTextView mLockScreenContent;

    private Context context;

    private LockScreenResponse lockScreenResponse;

    private LockScreenLocalBean lockScreenLocalBean;

    private List<LockScreenBean> lockScreenBeanList = null;

    private String docId;

    public LockScreenView(Context context) {
        this.context = context;
        // Inflated with no parent; the host activity is expected to attach view itself.
        view = LayoutInflater.from(context).inflate(R.layout.lock_screen_item, null);
        mLockImageView = view.findViewById(R.id.image_lock);
        mLockScreenClose = view.findViewById(R.id.lock_close);
        mLockScreenTitle = view.findViewById(R.id.lock_title);
        mLockScreenContent = view.findViewById(R.id.lock_content);
        mLockScreenClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Consumes the current item before reporting and finishing, so the next launch
                // starts from the following item.
                reMoveData();
                new ReportEvent.Builder(2502)
                        .pageId(6031)
                        .cardId(6541)
                        .docId(TextUtils.isEmpty(docId) ? "" : docId)
                        .actionSrc("close")
                        .send();
                ((LockScreenActivity) view.getContext()).finish();
            }

        });
        // With nothing stored, the fresh bean has a null id, which sends initShowData down its
        // first-show path.
        if(TextUtils.isEmpty(InsightConfig.getInstance().getLockScreenLocalData())){
            lockScreenLocalBean = new LockScreenLocalBean();
        }else {
            lockScreenLocalBean = JSON.parseObject(InsightConfig.getInstance().getLockScreenLocalData(), LockScreenLocalBean.class);
        }
        lockScreenResponse = JSON.parseObject(InsightConfig.getInstance().getLockScreenResponseData(), LockScreenResponse.class);
        // With no cached response, nothing is shown and the activity is left open here.
        if(lockScreenResponse!=null){
            initShowData();
        }

    }

    /**
     * Needs a non-empty list; it always shows item 0 and keeps its docId for the close report.
     */
    private void showView(final List<LockScreenBean> lockScreenBeanList) {

        final LockScreenBean bean = lockScreenBeanList.get(0);
        docId = bean.getDocId();
        mLockScreenContent.setText(bean.getSummary());
        mLockScreenTitle.setText(bean.getTitle());
        mLockImageView.withImage_3(bean.getImage()).withDirectUrl(false).build();
        new ReportEvent.Builder(2501)
                .pageId(6031)
                .cardId(6541)
                .docId(bean.getDocId())
                .send();

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reMoveData();
                if (bean != null) {
                    NewsActivity.outSideLaunchActivity(view.getContext(), bean.getDocId(),10002);
                    ((LockScreenActivity) view.getContext()).finish();

                    EventTracker.trackEvent(null, "lockScreenPage" , "lockScreenCardClick", "true");
                    // requestDismissKeyguard exists only from API 26 on. Earlier versions open the
                    // article without asking to unlock.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        KeyguardManager km = (KeyguardManager) AppContext.getContext().getSystemService(Context.KEYGUARD_SERVICE);
                        km.requestDismissKeyguard((Activity) v.getContext(), null);
                    }

                    new ReportEvent.Builder(2502)
                            .pageId(6031)
                            .cardId(6541)
                            .docId(bean.getDocId())
                            .send();
                }

            }

        });

    }

    /**
     * 第一次锁屏数据展示
     */
    public void dataFirstShowView(List<LockScreenBean> lockScreenBeanList){
        // An empty list leaves both the screen and the stored state unchanged.
        if(lockScreenBeanList.size()>0){
            showView(lockScreenBeanList);
            //该条数据首次展示时保存数据，isShow锁屏本地状态为展示状态，isConsumption锁屏本地状态为未消费。
            lockScreenLocalBean.setLockScreenTime(System.currentTimeMillis());
            lockScreenLocalBean.setLockScreenId(lockScreenBeanList.get(0).getDocId());
            lockScreenLocalBean.addShowTimes();
            lockScreenLocalBean.setConsumption(false);
            lockScreenLocalBean.setShow(true);
            InsightConfig.getInstance().saveLockScreenLocalData(JSON.toJSON(lockScreenLocalBean).toString());
        }
    }


    /**
     * 根据数据初始化逻辑展示数据
     */
    public void initShowData(){

        // Example: show_nums 5 with 3 items gives min(5, 4) = 4; a null list gives min(5, 1) = 1.
        lockScreenLocalBean.setLockScreenTimes(Math.min(lockScreenResponse.getShowNumbers(),(lockScreenResponse.getLockScreenBeanList()==null ? 0 : lockScreenResponse.getLockScreenBeanList().size())+1));
        lockScreenLocalBean.setShowInterval(lockScreenResponse.getShowInterval());
        // The day and hour time are only set in memory; they are written out later by
        // dataFirstShowView or reMoveData.
        lockScreenLocalBean.setLockScreenDay(ClickUtil2.formatDate(System.currentTimeMillis()));
        lockScreenLocalBean.setLockScreenHourTime(System.currentTimeMillis());
        lockScreenBeanList = lockScreenResponse.getLockScreenBeanList();
        //第一条数据已过期时移除该条并关闭页面
        if(lockScreenBeanList!=null && lockScreenBeanList.size()>0 && System.currentTimeMillis()>lockScreenBeanList.get(0).getDate()){
            // finish() does not return from this method, so the checks below still run on the list
            // with its first item removed.
            reMoveData();
            ((LockScreenActivity)context).finish();
        }
        if(lockScreenBeanList!=null && lockScreenBeanList.size()>0) {
            //判断是否第一次展示，如果是第一次展示直接显示该条数据
            if(TextUtils.isEmpty(lockScreenLocalBean.getLockScreenId())
                && lockScreenBeanList.size()>0){
                dataFirstShowView(lockScreenBeanList);
            }else{
                //超过展示间隔时，直接展示lockScreenBeanList的第一条数据
                if (isTimeThreshold()) {
                    if(lockScreenBeanList.size()>0){
                        dataFirstShowView(lockScreenBeanList);
                        // The list is the response's own object, so this saves it unchanged apart
                        // from any earlier removal.
                        lockScreenResponse.setLockScreenBeanList(lockScreenBeanList);
                        InsightConfig.getInstance().saveLockScreenResponseData(JSON.toJSON(lockScreenResponse).toString());
                    }else {
                        ((LockScreenActivity)context).finish();
                    }
                }else{
                    //未超过展示间隔且仍为同一条数据时继续展示该条数据
                    if(TextUtils.equals(lockScreenBeanList.get(0).getDocId(),lockScreenLocalBean.getLockScreenId()) && System.currentTimeMillis()-lockScreenLocalBean.getLockScreenTime()<lockScreenResponse.getShowInterval()*60*1000) {
                        showView(lockScreenBeanList);
                    }else {
                        ((LockScreenActivity)context).finish();
                    }
                }

            }
        }else{
            ((LockScreenActivity)context).finish();
        }

    }




    /**
     * 根据数据更新时刻判断控制是否更新数据，true为更新。
     */
    public boolean isTimeThreshold() {
        // Example: a 30-minute interval needs 1,800,000 ms since the last first display. With a
        // stored time of 0, the gap is the current epoch time, so any ordinary interval has
        // passed.
        return System.currentTimeMillis()- lockScreenLocalBean.getLockScreenTime()>= lockScreenResponse.getShowInterval()*60*1000;
    }


    /**
     * 第一条数据展示完毕后，删除接口中的第一条。
     */
    public void reMoveData() {
        // Always marks the local state consumed and saves it, and saves the response when present,
        // even when the list is already empty.
        if(lockScreenBeanList!=null && lockScreenBeanList.size()>0){
            // Before initShowData has run the list is null, so nothing is removed. After it runs,
            // this also shortens the response's list.
            lockScreenBeanList.remove(0);
        }
        if(lockScreenResponse!=null){
            lockScreenResponse.setLockScreenBeanList(lockScreenBeanList);
            InsightConfig.getInstance().saveLockScreenResponseData(JSON.toJSON(lockScreenResponse).toString());
        }
        lockScreenLocalBean.setConsumption(true);
        InsightConfig.getInstance().saveLockScreenLocalData(JSON.toJSON(lockScreenLocalBean).toString());
    }

}
