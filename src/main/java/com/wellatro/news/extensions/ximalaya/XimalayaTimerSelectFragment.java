/*
 * Shows a bottom sheet of timer choices from XimalayaOptions.createTimerOptions, marks the choice
 * that TimerAction reports as selected, and hands a tapped choice back before closing. While the
 * sheet is open it listens to the shared XimaPlayerHelper: onViewCreated adds the listener and
 * onDismiss removes it and drops the action. Playback progress rebinds the selected row so its
 * subtitle shows the current text of XimaPlayerHelper.timerCmd. A pause redraws the whole list
 * when that command is a TrackEndTimerCmd. Options are matched by key, ignoring case.
 */
package com.wellatro.news.extensions.ximalaya;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;
import com.wellatro.customwidgets.dialogframent.BaseBottomSheetDialogFragment;
import com.wellatro.news.ui.newslist.newstructure.xima.helpers.XimaPlayerHelper;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.BaseCommentViewHolder;
import unnamed.XimalayaOptions;
import unnamed.TimerOption;
import unnamed.ElapsedCountdownCmd;
import unnamed.TrackEndTimerCmd;
import unnamed.TimedCountdownCmd;
import unnamed.ThemeManager;

public class XimalayaTimerSelectFragment extends BaseBottomSheetDialogFragment implements IXmPlayerStatusListener {
    /**
     * Each fragment instance builds its own option array, and rows are drawn in its order.
     */
    private TimerOption[] mAllTimerSelect = XimalayaOptions.createTimerOptions();
    private TimerAction mTimerAction;

    /**
     * Stays null until onViewCreated sets it. The player callbacks below reach the rows through
     * it.
     */
    private TimerAdapter mAdapter;

    public XimalayaTimerSelectFragment() {
    }

    /**
     * Like the tempo sheet, the callback is held only in a field and does not survive recreation,
     * so a recreated sheet closes itself.
     */
    public static XimalayaTimerSelectFragment newInstance(TimerAction action) {
        XimalayaTimerSelectFragment dialogFragment = new XimalayaTimerSelectFragment();
        dialogFragment.mTimerAction = action;
        return dialogFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(2131559670, container, false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener is removed before the action is cleared, because refreshSelected rebinds a
        // row and bind reads mTimerAction.
        XimaPlayerHelper.getInstance().removePlayerStatusListener(this);
        mTimerAction = null;
        super.onDismiss(dialog);
    }

    @Override
    public void onPlayStart() {

    }

    @Override
    public void onPlayPause() {
        // Only a TrackEndTimerCmd triggers a full redraw on pause. Other timer commands are
        // refreshed through onPlayProgress. The null check covers a pause that arrives before
        // onViewCreated has set the adapter.
        if (XimaPlayerHelper.getInstance().timerCmd instanceof TrackEndTimerCmd) {
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onPlayStop() {

    }

    @Override
    public void onSoundPlayComplete() {

    }

    @Override
    public void onSoundPrepared() {

    }

    @Override
    public void onSoundSwitch(PlayableModel playableModel, PlayableModel playableModel1) {

    }

    @Override
    public void onBufferingStart() {

    }

    @Override
    public void onBufferingStop() {

    }

    @Override
    public void onBufferProgress(int i) {

    }

    @Override
    public void onPlayProgress(int i, int i1) {
        // Keeps the countdown text of the selected row current
        mAdapter.refreshSelected();
    }

    @Override
    public boolean onError(XmPlayerException e) {
        return false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mTimerAction == null) {
            // The timer action is not kept across recreation, so a recreated sheet closes itself.
            dismiss();
            return;
        }
        RecyclerView recyclerView = view.findViewById(2131365664);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(mAdapter = new TimerAdapter());
        recyclerView.addItemDecoration(new DividerItemDecoration(view.getContext(), DividerItemDecoration.VERTICAL));
        view.findViewById(2131363332).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Registered last, after mAdapter is set. It is skipped entirely when the early return
        // above dismisses the sheet.
        XimaPlayerHelper.getInstance().addPlayerStatusListener(this);
    }

    public class TimerAdapter extends RecyclerView.Adapter<TimerViewHolder> {
        /**
         * Holds the last bound row whose key matched the selected timer. Until that row binds, it
         * keeps its initial 0.
         */
        public int selectedPosition = 0;

        @Override
        public void onBindViewHolder(@NonNull TimerViewHolder holder, int position) {
            // Keys are compared ignoring case. For example, keys "Ab" and "aB" count as the same
            // option.
            if (mAllTimerSelect[position].getKey().equalsIgnoreCase(mTimerAction.getSelectedTimer().getKey())) {
                this.selectedPosition = position;
            }
            holder.bind(position);
        }

        @NonNull
        @Override
        public TimerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(2131559672, parent, false);
            return new TimerViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return mAllTimerSelect.length;
        }

        public void refreshSelected() {
            // Position 0 is skipped, so when the first option is the selected one, or no matching
            // row has bound yet, progress redraws nothing. Otherwise only that row is rebound; for
            // example, selectedPosition 3 rebinds row 3 and its subtitle.
            if (selectedPosition == 0) {
                return;
            }
            notifyItemChanged(selectedPosition);
        }
    }

    public class TimerViewHolder extends BaseCommentViewHolder {
        public final YdTextView titleView;
        public final YdTextView subtitleView;
        public final ImageView checkIcon;
        public final View rootView;
        public final View divider;

        public TimerViewHolder(View view) {
            super(view);
            titleView = view.findViewById(2131365663);
            checkIcon = view.findViewById(2131365667);
            divider = view.findViewById(2131365666);
            subtitleView = view.findViewById(2131365765);
            rootView = view;
        }

        public void bind(int position) {
            titleView.setText(mAllTimerSelect[position].getLabel());
            boolean isSelected = mAllTimerSelect[position].getKey().equalsIgnoreCase(mTimerAction.getSelectedTimer().getKey());
            boolean isDark = ThemeManager.getInstance().isNightMode();
            // INVISIBLE rather than GONE keeps the subtitle's space, so rows keep the same height
            // whether selected or not.
            subtitleView.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
            if (isSelected) {
                // TextUtils.isEmpty treats null and "" alike, so either one hides the subtitle
                // again below.
                String subtitle_txt = XimaPlayerHelper.getInstance().timerCmd.getDisplayText();
                if (!TextUtils.isEmpty(subtitle_txt)) {
                    String label = subtitle_txt;
                    // The two countdown command types get a prefix before their text. Any other
                    // command's text is shown unchanged.
                    if (XimaPlayerHelper.getInstance().timerCmd instanceof TimedCountdownCmd
                            || XimaPlayerHelper.getInstance().timerCmd instanceof ElapsedCountdownCmd) {
                        label = "倒计时" + subtitle_txt;
                    }
                    subtitleView.setText(label);
                    subtitleView.setTextColor(subtitleView.getResources().getColor(2131100543)
                    );
                } else {
                    subtitleView.setVisibility(View.INVISIBLE);
                }
            }

            // The title color depends only on night mode. Unlike the tempo sheet, selection
            // changes the check and subtitle here but not the title color.
            titleView.setTextColor(getResources().getColor(isDark ? 2131100727 : 2131100726));

            checkIcon.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
            // As in the tempo sheet, only the last row's divider is hidden.
            divider.setVisibility(position == mAllTimerSelect.length - 1 ? View.GONE : View.VISIBLE);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hands over the TimerOption object itself, not its key. The dismiss that
                    // follows runs onDismiss, which removes the player listener.
                    mTimerAction.onTimerSelected(mAllTimerSelect[position]);
                    dismiss();
                }
            });
        }
    }

    /**
     * The caller reports the current option, which is compared by key, and receives the
     * TimerOption that was tapped.
     */
    public interface TimerAction {
        TimerOption getSelectedTimer();

        void onTimerSelected(TimerOption timerCmd);
    }
}
