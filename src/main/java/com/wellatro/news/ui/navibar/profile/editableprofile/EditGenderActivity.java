/*
 * Offers two rows, MAN and WOMEN, and saves the tapped one as the account's gender through
 * ModifyIntroductionTask. onCreate marks the row matching the stored gender without submitting. A
 * tap marks its row and goes to processInfo, which closes the screen if the gender is unchanged
 * and otherwise sends the request behind a progress layout. The listener then stores the server's
 * gender, saves the account and posts a FeedRefreshDoneEvent before closing. mProcessing ignores
 * new selections while a request is running.
 */
package com.wellatro.news.ui.navibar.profile.editableprofile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import org.greenrobot.eventbus.EventBus;

import unnamed.FeedRefreshDoneEvent;
import unnamed.ResourceUtils;
import unnamed.ModifyIntroductionTask;
import unnamed.AccountManager2;
import unnamed.ToastUtil;
import unnamed.TaskListener;

public class EditGenderActivity extends HipuBaseAppCompatActivity implements View.OnClickListener {
    /**
     * These strings are both the row titles and the value sent and compared, so the stored gender
     * must use the same text for the initial mark and the unchanged check to match.
     */
    public static final String MAN = "男";
    public static final String WOMEN = "女";
    private EditProfileLineView mEditManView;
    private EditProfileLineView mEditWomenView;
    private String mCurrentGender = "";
    /**
     * Taken from the account in onCreate and possibly null; a null never matches a selection, so
     * any tap then sends a request.
     */
    private String mOldGender;
    private boolean mProcessing;
    private ViewGroup mPropgressLayout;
    private HipuAccount account;
    private final TaskListener mApiListener = new TaskListener() {
        @Override
        public void onAllFinish(BaseTask task) {
            EditGenderActivity.this.hideProgress();
            ModifyIntroductionTask t = (ModifyIntroductionTask) task;
            if (t.getResult().isSuccessful()) {
                if (t.getAPIResult().isSuccess()) {
                    EditGenderActivity.this.notifyDataChange(t);
                } else {
                    ToastUtil.showMessage(t.getAPIResult().getMessage(), false);
                }
            }
        }

        @Override
        public void onCancel() {
            EditGenderActivity.this.hideProgress();
            ToastUtil.showToast(2131821653, false);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131559296);
        setToolbarTitleText(getString(2131821012));
        this.mEditManView = (EditProfileLineView) findViewById(2131364350);
        this.mEditWomenView = (EditProfileLineView) findViewById(2131366487);
        this.mPropgressLayout = (ViewGroup) findViewById(2131364941);
        this.mEditManView.setDividerVisible(false).setTitle(MAN).hideValue().setIconDrawable(ResourceUtils.getDrawable(2131232012)).setIconVisible(false).setOnClickListener(this);
        this.mEditWomenView.setTitle(WOMEN).hideValue().setIconDrawable(ResourceUtils.getDrawable(2131232012)).setIconVisible(false).setOnClickListener(this);
        this.account = AccountManager2.getInstance().getAccount();
        this.mOldGender = this.account.gender;
        this.mPropgressLayout.setVisibility(View.INVISIBLE);
        // submit is false here, so opening the screen sends nothing, and selectGender releases
        // mProcessing at the end.
        selectGender(this.mOldGender, false);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Taps are routed by view id: the first id selects MAN, the second WOMEN, and any other id
        // is ignored.
        if (id != 2131364350) {
            if (id == 2131366487) {
                selectGender(WOMEN, true);
            }
        } else {
            selectGender(MAN, true);
        }
    }

    private void selectGender(String str, boolean submit) {
        if (!this.mProcessing) {
            this.mProcessing = true;
            // An empty value clears both marks and leaves mCurrentGender unchanged.
            if (TextUtils.isEmpty(str)) {
                this.mEditManView.setIconVisible(false);
                this.mEditWomenView.setIconVisible(false);
            } else {
                this.mCurrentGender = str;
                // Any non-empty value other than MAN marks the WOMEN row, so a stored value that
                // matches neither constant shows WOMEN as selected.
                boolean isMan = MAN.equalsIgnoreCase(str);
                this.mEditManView.setIconVisible(isMan);
                this.mEditWomenView.setIconVisible(!isMan);
            }
            // Without submit, or before any gender has been chosen, the guard is released at once;
            // otherwise it stays set until hideProgress or success clears it.
            if (!submit || TextUtils.isEmpty(this.mCurrentGender)) {
                this.mProcessing = false;
            } else {
                processInfo();
            }
        }
    }

    private void processInfo() {
        // Tapping the gender that is already stored closes the screen with no request and no
        // toast.
        if (this.mCurrentGender.equalsIgnoreCase(this.mOldGender)) {
            success(false);
            return;
        }
        this.mPropgressLayout.setVisibility(View.VISIBLE);
        ModifyIntroductionTask t = new ModifyIntroductionTask(this.mApiListener);
        t.addParam("sex", this.mCurrentGender);
        t.dispatch();
    }

    private void hideProgress() {
        this.mPropgressLayout.setVisibility(View.INVISIBLE);
        this.mProcessing = false;
    }

    private void notifyDataChange(ModifyIntroductionTask t) {
        // The server's returned gender replaces the tapped one; the account changes only when that
        // value is non-empty and differs from the gender at opening.
        this.mCurrentGender = t.gender;
        boolean isCoinflag = t.coinInfo.coinflag;
        if (this.account != null && !TextUtils.isEmpty(this.mCurrentGender) && !this.mCurrentGender.equalsIgnoreCase(this.mOldGender)) {
            this.account.gender = this.mCurrentGender;
            this.account.saveToPreferences();
            EventBus.getDefault().post(new FeedRefreshDoneEvent(isCoinflag, t.coinInfo.coinNum));
        }
        success(!isCoinflag);
    }

    private void success(boolean isShowToast) {
        if (isShowToast) {
            ToastUtil.showToast("性别更新成功", true);
        }
        // onBack finishes the activity; mProcessing is reset afterwards.
        onBack(null);
        this.mProcessing = false;
    }

    @Override
    public void onBack(View view) {
        super.onBack(view);
        finish();
    }

    public static void launch(@NonNull Context context) {
        Intent intent = new Intent(context, EditGenderActivity.class);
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
