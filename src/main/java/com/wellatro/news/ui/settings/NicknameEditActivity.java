/*
 * Shows a text field and a save button. The trimmed nickname is sent with SetNicknameRequest. On
 * success it is written into the current user (then saved) and into the account, two events are
 * posted, and the screen closes. On failure the button comes back with a toast.
 */
package com.wellatro.news.ui.settings;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.wellatro.news.ui.HipuBaseActivity;

import org.greenrobot.eventbus.EventBus;

import unnamed.AccountManager2;
import unnamed.FeedRefreshDoneEvent;
import unnamed.ProfileUpdatedEvent;
import unnamed.RequestCallback;
import unnamed.RequestResult;
import unnamed.SetNicknameRequest;
import unnamed.ToastUtil;
import unnamed.UserInfo;
import unnamed.UserManager;

/**
 * Changes the user's nickname: the new name is sent to the server; once it is kept there it is the account's name too
 * (the edit profile page and the me page hear of it), and the screen closes.
 */
public class NicknameEditActivity extends HipuBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the name is already in place when the base's onCreate runs.
        pageName = "uiNicknameEdit";
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final EditText input = new EditText(this);
        input.setHint("请输入新昵称");
        input.setSingleLine(true);
        Button save = new Button(this);
        save.setText("保存");
        save.setOnClickListener(v -> {
            String nickname = input.getText().toString().trim();
            // The text is trimmed first, so an input of only spaces counts as empty and sends
            // nothing.
            if (TextUtils.isEmpty(nickname)) {
                ToastUtil.showToast("请输入新昵称", false);
                return;
            }
            // Disabled until the reply so a second tap cannot send a second request; it is
            // re-enabled only on failure.
            v.setEnabled(false);
            SetNicknameRequest request = new SetNicknameRequest(new RequestCallback() {
                @Override
                public void onFinished(RequestResult result) {
                    // The stored user and the in-memory account are updated before the events are
                    // posted, so listeners reading the name get the new one.
                    if (result.getApiResult().isSuccessful()) {
                        UserInfo user = UserManager.getInstance().getCurrentUser();
                        user.nickname = nickname;
                        user.save();
                        AccountManager2.getInstance().getAccount().nickName = nickname;
                        EventBus.getDefault().post(new FeedRefreshDoneEvent(false, 0));
                        EventBus.getDefault().post(new ProfileUpdatedEvent());
                        finish();
                    } else {
                        v.setEnabled(true);
                        ToastUtil.showToast("昵称修改失败", false);
                    }
                }
            });
            // The nickname is set on the request after its callback is built and before dispatch
            // sends it.
            request.setNickname(nickname);
            request.dispatch();
        });
        root.addView(input, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(save, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }
}
