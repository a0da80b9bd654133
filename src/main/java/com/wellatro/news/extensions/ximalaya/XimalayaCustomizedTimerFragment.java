/*
 * Bottom sheet for choosing a sleep timer with an hour picker (0 to 23) and a minute picker in
 * 5-minute steps. Both pickers work by index. Their current indices are mirrored in mHourValue and
 * mMinuteValue, and the two change listeners share these fields so that 0 hours with 0 minutes can
 * never be chosen. onViewCreated must look up the pickers before initNumberPicker runs. Finish
 * converts the indices to seconds for TimerAction and closes the sheet, while Cancel only closes
 * it.
 */
package com.wellatro.news.extensions.ximalaya;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.customwidgets.dialogframent.BaseBottomSheetDialogFragment;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.ThemeManager;

public class XimalayaCustomizedTimerFragment extends BaseBottomSheetDialogFragment {
    private YdTextView mFinish;
    private CustomizedTimerNumberPicker mHourPicker;
    private CustomizedTimerNumberPicker mMinutePicker;
    private YdTextView mCancel;
    private int mHourValue;
    private int mMinuteValue;
    private TimerAction mTimerAction;


    private void initNumberPicker() {
        // Index i is labelled i hours, so picker values 0 to 23 map straight onto these 24 labels.
        String[] hours = new String[]{"0小时","1小时", "2小时","3小时","4小时","5小时","6小时","7小时"
                ,"8小时","9小时","10小时","11小时","12小时","13小时","14小时","15小时","16小时","17小时"
                ,"18小时","19小时","20小时","21小时","22小时","23小时"};
        mHourPicker.setDisplayedValues(hours);
        mHourPicker.setMinValue(0);
        mHourPicker.setMaxValue(23);
        //五分钟一间隔
        String[] minutes = new String[]{"0分钟","5分钟","10分钟","15分钟","20分钟","25分钟"
                ,"30分钟","35分钟","40分钟","45分钟","50分钟","55分钟"};
        mMinutePicker.setDisplayedValues(minutes);
        mMinutePicker.setMinValue(0);
        mMinutePicker.setMaxValue(11);

        // The default is 0 hours and index 1, which is 5 minutes. The fields are set here by hand
        // because the listeners are attached only afterwards.
        mHourPicker.setValue(0);
        mHourValue = 0;
        mMinutePicker.setValue(1);
        mMinuteValue = 1;
        mHourPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                mHourValue = newVal;
                // Whichever picker changes, landing on 0 hours and 0 minutes pushes the minute
                // back to index 1. The shortest timer is therefore 5 minutes.
                if((mHourValue == 0) && (mMinuteValue == 0)){
                    mMinuteValue = 1;
                    mMinutePicker.setValue(1);
                }
            }
        });

        mMinutePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                mMinuteValue = newVal;
                if((mHourValue == 0) && (mMinuteValue == 0)){
                    mMinuteValue = 1;
                    mMinutePicker.setValue(1);
                }
            }
        });
        // Both dividers get the same day or night colour from the theme.
        int themeColor = getResources().getColor(ThemeManager.getInstance().isNightMode() ? 2131100132 : 2131100128);
        mMinutePicker.setNumberPickerDividerColor(themeColor);
        mHourPicker.setNumberPickerDividerColor(themeColor);
    }

    public static XimalayaCustomizedTimerFragment newInstance(TimerAction timerAction) {
        XimalayaCustomizedTimerFragment fragment = new XimalayaCustomizedTimerFragment();
        fragment.mTimerAction = timerAction;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(2131559663, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mCancel = view.findViewById(2131362407);
        mFinish = view.findViewById(2131363332);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTimerAction != null) {
                    // Seconds are (hours × 60 + index × 5) × 60. For example, 1 hour with index 3
                    // gives (60 + 15) × 60 = 4500, and the range runs from 300 to 86100. No
                    // callback is made if no action was given.
                    mTimerAction.onTimerSelected(( mHourValue * 60 + mMinuteValue * 5)* 60);
                }
                dismiss();
            }
        });
        // The pickers are looked up here, before initNumberPicker, which uses both of them.
        mHourPicker = view.findViewById(2131363629);
        mMinutePicker = view.findViewById(2131364440);
        initNumberPicker();
    }

    public interface TimerAction {
        void onTimerSelected(int sec);
    }


}
