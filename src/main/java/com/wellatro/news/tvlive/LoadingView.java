/*
 * Overlay shown while the player loads. It inflates view_loading into itself and wires its exit
 * button to finish the hosting activity.
 */
package com.wellatro.news.tvlive;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.wellatro.news.R;

/**
 * 加载层View, 带一个退出按钮
 */
public class LoadingView extends RelativeLayout {

    private Context hostContext;

    public LoadingView(Context context) {
        super(context);
        initView(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        hostContext = context;
        View view = inflate(context, R.layout.view_loading, this);
        // The stored context is cast to Activity, so this view must be created with an Activity
        // context for the exit button to work.
        view.findViewById(R.id.btn_player_exit).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ((Activity) hostContext).finish();
            }
        });
    }
}
