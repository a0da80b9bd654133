/*
 * Header card with two entry points, one to view jokes and one to write a joke. Each tap first
 * reports event 801 on page 17, with card type 86 for view and 85 for write. A guest is sent to
 * the login screen with a listener that only shows a toast on success, so the user has to tap
 * again to reach the target screen. A logged-in user goes straight to UGCActivity or
 * JokePublishActivity.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.ui.guide.NormalLoginActivity;
import com.wellatro.news.ui.publishjoke.JokePublishActivity;
import com.wellatro.news.ui.ugc.view.impl.UGCActivity;
import com.wellatro.nightmode.widget.YdLinearLayout;

import unnamed.GlobalDataCache;
import unnamed.EventReporter;
import unnamed.LoginSource;
import unnamed.LoginListener;
import unnamed.ToastUtil;

public class JokeTitleCardView extends YdLinearLayout {
    public JokeTitleCardView(Context context) {
        super(context);
        initView(context);
    }

    public JokeTitleCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public JokeTitleCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * context is final so the anonymous listeners can start activities with it.
     */
    private void initView(final Context context) {
        LayoutInflater.from(context).inflate(R.layout.card_joke_title, this);
        findViewById(R.id.joke_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new EventReporter.Builder(801).page(17).cardType(86).send();
                GlobalDataCache channelManager = GlobalDataCache.getInstance();
                // Guests have to log in first
                if (channelManager.getAccount().isGuest()) {
                    LoginListener listener = new LoginListener() {
                        @Override
                        public void onLoginSuccess(Intent data) {
                            ToastUtil.show(R.string.joke_login_success_notice_view, true);
                        }

                        @Override
                        public void onLoginCanceled() {
                        }
                    };
                    // LoginSource.JOKE_VIEW marks where the login started; cancelling the login
                    // does nothing.
                    NormalLoginActivity.launchActivityWithListener(JokeTitleCardView.this.getContext(), listener, 0, LoginSource.JOKE_VIEW);
                    return;
                }
                Intent intent = new Intent(context, UGCActivity.class);
                context.startActivity(intent);
            }
        });
        findViewById(R.id.joke_write).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new EventReporter.Builder(801).page(17).cardType(85).send();
                GlobalDataCache channelManager = GlobalDataCache.getInstance();
                // Same guest flow as the view entry, with its own toast text and
                // LoginSource.JOKE_PUBLISH.
                if (channelManager.getAccount().isGuest()) {
                    LoginListener listener = new LoginListener() {
                        @Override
                        public void onLoginSuccess(Intent data) {
                            ToastUtil.show(R.string.joke_login_success_notice_publish, true);
                        }

                        @Override
                        public void onLoginCanceled() {
                        }
                    };
                    NormalLoginActivity.launchActivityWithListener(JokeTitleCardView.this.getContext(), listener, 0, LoginSource.JOKE_PUBLISH);
                    return;
                }
                Intent intent = new Intent(JokeTitleCardView.this.getContext(), JokePublishActivity.class);
                JokeTitleCardView.this.getContext().startActivity(intent);
            }
        });
    }
}
