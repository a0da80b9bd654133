/*
 * Shows a themed confirmation dialog whose two buttons forward taps to a FinishDialogListener.
 * onCreate picks the day or night layout from ThemeManager and wires both buttons to one shared
 * click listener. That listener checks the view id and calls onConfirm or onCancel.
 */
package com.wellatro.news.ui.yidianhao.tutorial;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.wellatro.news.R;

import unnamed.ThemeManager;

public class WellaTroHaoTutorialFinishDialog extends Dialog{

    /**
     * May be null, and taps are then ignored. A tap does not dismiss the dialog, so closing it is
     * left to the listener.
     */
    public final FinishDialogListener listener;

    public WellaTroHaoTutorialFinishDialog(@NonNull Context context,FinishDialogListener listener) {
        super(context, R.style.DialogBase);
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is read once, when the dialog is created, so a theme change while it is open
        // does not swap the layout.
        int layoutId = ThemeManager.getInstance().isDayMode() ? R.layout.dialog_yidianhao_tutorial_day : R.layout.dialog_yidianhao_tutorial_night;
        setContentView(layoutId);
        TextView backToPrevious = findViewById(R.id.back_to_previous);
        backToPrevious.setOnClickListener(clickListener);
        TextView confirm = findViewById(R.id.confirm);
        confirm.setOnClickListener(clickListener);

    }

    /**
     * Field initializers run during construction, so this is set before onCreate attaches it to
     * the buttons.
     */
    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.confirm){
                if (listener != null){
                    listener.onConfirm();
                }
            }

            if (v.getId() == R.id.back_to_previous){
                if (listener != null){
                    listener.onCancel();
                }
            }
        }
    };

    public interface FinishDialogListener{
        void onConfirm();

        void onCancel();
    }
}
