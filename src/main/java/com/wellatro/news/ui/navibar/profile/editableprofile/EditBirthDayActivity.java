/*
 * Lets the user pick a birthday from a date wheel and saves it to the account through
 * ModifyIntroductionTask. onCreate loads the account and builds the picker inside the fragment
 * frame. The toolbar's right button asks the picker for its data, and the select callback formats
 * the date. The screen then either closes at once when the date is unchanged, or sends the request
 * with a progress layout shown. The listener hides progress; on server success it stores the
 * returned birthday, saves the account and posts a FeedRefreshDoneEvent, while mProcessing blocks
 * repeated submits in the meantime.
 */
package com.wellatro.news.ui.navibar.profile.editableprofile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

import unnamed.FeedRefreshDoneEvent;
import unnamed.ResourceUtils;
import unnamed.ModifyIntroductionTask;
import unnamed.TimePickerBuilder;
import unnamed.AccountManager2;
import unnamed.CustomListener;
import unnamed.ThemeManager;
import unnamed.OnTimeSelectListener;
import unnamed.TimePickerView;
import unnamed.ToastUtil;
import unnamed.ClickUtil2;
import unnamed.TaskListener;

public class EditBirthDayActivity extends HipuBaseAppCompatActivity {
    private static final String TAG = "EditBirthDayActivity";
    private FrameLayout mFrgamentLayout;
    private ViewGroup mProgressLayout;
    private TimePickerView pvTime;
    /**
     * Read once in onCreate to choose the picker's day or night colours; a theme change while the
     * screen is open is not picked up.
     */
    private boolean isNight;
    /**
     * Replaced in initDataPicker by the account's stored value, which may be null; a null never
     * equals the picked date, so the request is then always sent.
     */
    private String mOldBirthDay = "";
    private String mCurrentBirthDay = "";
    /**
     * Set by the right button and cleared by hideProgress or success; while it is set, further
     * taps do nothing.
     */
    private boolean mProcessing;
    public HipuAccount account;
    /**
     * Parsing also accepts one-digit month and day, so the default "2000-1-1" parses to 1 January
     * 2000.
     */
    public SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    private final TaskListener mApiListener = new TaskListener() {
        @Override
        public void onAllFinish(BaseTask task) {
            EditBirthDayActivity.this.hideProgress();
            ModifyIntroductionTask t = (ModifyIntroductionTask) task;
            // Transport failure and API rejection are handled separately: the first shows a fixed
            // toast, the second shows the server's message.
            if (t.getResult().isSuccessful()) {
                if (t.getAPIResult().isSuccess()) {
                    EditBirthDayActivity.this.notifyDataChange(t);
                } else {
                    ToastUtil.showMessage(t.getAPIResult().getMessage(), false);
                }
            } else {
                ToastUtil.showToast(2131821653, false);
            }
        }

        @Override
        public void onCancel() {
            EditBirthDayActivity.this.hideProgress();
            ToastUtil.showToast(2131821653, false);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131559295);
        setToolbarTitleText(ResourceUtils.getString(2131821009));
        setToolbarRightButtonText(ResourceUtils.getString(2131821967));
        setToolbarRightButtonTextColor(ResourceUtils.getColor(2131100612));
        this.mFrgamentLayout = (FrameLayout) findViewById(2131363440);
        this.mFrgamentLayout.setVisibility(View.VISIBLE);
        this.mProgressLayout = (ViewGroup) findViewById(2131364941);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.mFrgamentLayout.getLayoutParams();
        // Adds 30 pixels to the frame's existing top margin; the cast requires the frame's parent
        // to be a LinearLayout.
        layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin + 30, layoutParams.rightMargin, layoutParams.bottomMargin);
        this.isNight = ThemeManager.getInstance().isNightMode();
        this.account = AccountManager2.getInstance().getAccount();
        initDataPicker();
    }

    @Override
    public void onBack(View view) {
        super.onBack(view);
        finish();
    }

    @Override
    public void onRightButtonClicked(View view) {
        super.onRightButtonClicked(view);
        if (!this.mProcessing) {
            this.mProcessing = true;
            // mProcessing stays true until hideProgress or success resets it, including when the
            // date turns out unchanged.
            this.pvTime.returnData();
        }
    }

    private void initDataPicker() {
        Calendar startDate = Calendar.getInstance();
        // Month index 0 is January, so the earliest selectable date is 1 January 1900.
        startDate.set(1900, 0, 1);
        Calendar endDate = Calendar.getInstance();
        try {
            // The end date becomes today at midnight: the corrected current time is formatted to
            // yyyy-MM-dd and parsed back, which drops the time of day. If parsing fails, the end
            // stays at the current instant.
            endDate.setTime(this.format.parse(this.format.format(Long.valueOf(ClickUtil2.correctTime(System.currentTimeMillis())))));
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        String str = this.account.birthday;
        this.mOldBirthDay = str;
        // Without a saved birthday the picker starts at a default date.
        String birthDay = TextUtils.isEmpty(str) ? "2000-1-1" : str;
        Calendar c = Calendar.getInstance();
        try {
            // If the stored birthday does not parse, c keeps the current time and the picker opens
            // on today.
            c.setTime(this.format.parse(birthDay));
        } catch (ParseException e12) {
            e12.printStackTrace();
        }
        this.pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picked date is normalised first, e.g. 5 March 1990 becomes "1990-03-05", so
                // a stored value such as "1990-3-5" does not count as equal in processInfo.
                EditBirthDayActivity.this.mCurrentBirthDay = EditBirthDayActivity.this.format.format(date);
                EditBirthDayActivity.this.processInfo();
            }
        }).setLayoutRes(2131559895, new CustomListener() {
            @Override
            public void customLayout(View v) {
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).setLabel("年", "月", "日", "时", "分", "秒")
                .setTextColor(this.isNight ? ResourceUtils.getColor(2131100727) : ResourceUtils.getColor(2131100726)).setContentTextSize(20)
                .setTextColor(ResourceUtils.getColor(this.isNight ? 2131100132 : 2131100128))
                .setTitleColor(this.isNight ? ResourceUtils.getColor(2131100727) : ResourceUtils.getColor(2131100726))
                .setDividerColor(ResourceUtils.getColor(2131100643)).setDate(c).setDecorView(this.mFrgamentLayout)
                .setBgColor(ResourceUtils.getColor(this.isNight ? 2131100449 : 2131100448)).setCenterLabel(false).setRangeDate(startDate, endDate).build();
        // The back key does not dismiss the picker, so the user leaves through the toolbar's
        // onBack.
        this.pvTime.setKeyBackCancelable(false);
        this.pvTime.show();
    }

    private void processInfo() {
        // An unchanged date closes the screen with no request and no toast.
        if (this.mCurrentBirthDay.equalsIgnoreCase(this.mOldBirthDay)) {
            success(false);
            return;
        }
        this.mProgressLayout.setVisibility(View.VISIBLE);
        ModifyIntroductionTask t = new ModifyIntroductionTask(this.mApiListener);
        t.addParam("birthday", this.mCurrentBirthDay);
        t.dispatch();
    }

    private void hideProgress() {
        this.mProgressLayout.setVisibility(View.INVISIBLE);
        this.mProcessing = false;
    }

    private void notifyDataChange(ModifyIntroductionTask t) {
        // The server's returned birthday replaces the picked one. The account is updated only when
        // that value is non-empty and differs from the value the screen opened with.
        this.mCurrentBirthDay = t.birthday;
        boolean isCoinflag = t.coinInfo.coinflag;
        if (this.account != null && !TextUtils.isEmpty(this.mCurrentBirthDay) && !this.mCurrentBirthDay.equalsIgnoreCase(this.mOldBirthDay)) {
            this.account.birthday = this.mCurrentBirthDay;
            this.account.saveToPreferences();
            EventBus.getDefault().post(new FeedRefreshDoneEvent(isCoinflag, t.coinInfo.coinNum));
        }
        // The success toast shows only when coinflag is false; either way the screen then closes.
        success(!isCoinflag);
    }

    private void success(boolean isShowToast) {
        if (isShowToast) {
            ToastUtil.showToast("生日更新成功", true);
        }
        onBack(null);
        this.mProcessing = false;
    }

    public static void launch(@NonNull Context context) {
        Intent intent = new Intent(context, EditBirthDayActivity.class);
        // Nothing is started from an activity that is already finishing.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return;
            }
            activity.startActivity(intent);
            return;
        }
        context.startActivity(intent);
    }
}
