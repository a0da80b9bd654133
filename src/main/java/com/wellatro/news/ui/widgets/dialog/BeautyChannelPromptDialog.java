/*
 * Shows a fixed prompt layout and wires its close image and its button to the one shared click
 * listener field, so both controls run the same handler whatever theme is active.
 */
package com.wellatro.news.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.wellatro.news.R;

import unnamed.ThemeManager;

/**
 * 漂亮姐姐频道提示
 */
public class BeautyChannelPromptDialog extends Dialog {
    private View.OnClickListener clickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ThemeManager.getInstance().isNightMode()){
            setContentView(R.layout.beauty_channel_prompt_dialog);
        }else{
            setContentView(R.layout.beauty_channel_prompt_dialog);
        }

        ((ImageView)findViewById(R.id.close)).setOnClickListener(clickListener);
        ((Button)findViewById(R.id.seeBeauty)).setOnClickListener(clickListener);
    }

    /**
     * Protected, so only classes in this package or subclasses can create it; it uses the
     * platform's default dialog theme rather than a custom style.
     */
    protected BeautyChannelPromptDialog(Context context) {
        super(context);
    }
}
