/*
 * Shows a bottom sheet that lists every timer option from AudioTimerOptions and reports the tapped
 * one through the TimerAction passed to newInstance. The action does two jobs. It supplies the
 * current choice, which each row compares by title, ignoring case, to decide whether to show its
 * check mark. It also receives the new choice just before the sheet dismisses itself. onDismiss
 * clears the action, and onViewCreated closes the sheet when the action is absent, so rows are
 * only bound while an action is set.
 */
package com.wellatro.news.voice.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media.R;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.customwidgets.dialogframent.BaseBottomSheetDialogFragment;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.BaseCommentViewHolder;
import unnamed.AudioTimerOptions;
import unnamed.ThemeManager;
import unnamed.TimerCommand;

public class AudioPlayTimerSelectFragment extends BaseBottomSheetDialogFragment {
    /**
     * Read once per fragment instance; its order is the row order and its length is the item
     * count.
     */
    private TimerCommand[] mAllTimerSelect = AudioTimerOptions.getAll();
    private TimerAdapter mAdapter;
    private TimerAction mTimerAction;

    /**
     * The action is stored in a field rather than in arguments, so a fragment recreated by the
     * system has mTimerAction null and closes itself in onViewCreated.
     */
    public static AudioPlayTimerSelectFragment newInstance(TimerAction timerAction) {
        AudioPlayTimerSelectFragment fragment = new AudioPlayTimerSelectFragment();
        fragment.mTimerAction = timerAction;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(2131559580, container, false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Clearing before super releases the caller's callback once the sheet goes away, and any
        // later onViewCreated on this instance takes the early dismiss path.
        mTimerAction = null;
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mTimerAction == null) {
            // The timer action is not kept across recreation, so a recreated sheet closes itself.
            dismiss();
            return;
        }
        // Rows are laid out top to bottom, with a divider decoration drawn in addition to each
        // row's own divider view.
        RecyclerView tempoSetRecyclerView = view.findViewById(2131365664);
        tempoSetRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        tempoSetRecyclerView.setAdapter(mAdapter = new TimerAdapter());
        tempoSetRecyclerView.addItemDecoration(new DividerItemDecoration(view.getContext(), DividerItemDecoration.VERTICAL));
        // This control closes the sheet without reporting any selection.
        view.findViewById(2131363332).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView textView = view.findViewById(R.id.title);
        textView.setText("定时播放");
    }

    /**
     * getSelected must return a non-null command, since both the adapter and every bound row call
     * getTitle on its result.
     */
    public interface TimerAction {
        TimerCommand getSelected();

        void onSelect(TimerCommand timer);
    }

    public class TimerAdapter extends RecyclerView.Adapter<TimerViewHolder> {

        /**
         * Starts at 0 and is overwritten with the position of the most recently bound row whose
         * title matches the current choice; rows not yet bound never update it.
         */
        public int selectedIndex = 0;

        @Override
        public void onBindViewHolder(@NonNull TimerViewHolder holder, int position) {
            // The title match ignores case, so titles "Off" and "off" count as the same option.
            if (mAllTimerSelect[position].getTitle().equalsIgnoreCase(mTimerAction.getSelected().getTitle())) {
                selectedIndex = position;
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
    }

    /**
     * The holder reads the options array and the action straight from the enclosing fragment, not
     * from the adapter.
     */
    public class TimerViewHolder extends BaseCommentViewHolder {

        public final YdTextView titleView;
        public final ImageView checkIcon;
        public final View divider;
        public final YdTextView checkText;
        public final View itemView;

        public TimerViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(2131365663);
            checkIcon = itemView.findViewById(2131365667);
            divider = itemView.findViewById(2131365666);
            checkText = itemView.findViewById(2131365765);
            this.itemView = itemView;
        }

        public void bind(final int position) {
            titleView.setText(mAllTimerSelect[position].getDisplayText());
            // Recomputed on every bind, so a row reflects the action's choice at bind time rather
            // than a cached state.
            final boolean isSelect = mAllTimerSelect[position].getTitle().equalsIgnoreCase(mTimerAction.getSelected().getTitle());
            final boolean isNight = ThemeManager.getInstance().isNightMode();
            checkText.setVisibility(isSelect ? View.VISIBLE : View.INVISIBLE);
            // Title color depends only on the theme; selection is shown by the check text and icon
            // alone.
            titleView.setTextColor(isNight ? getResources().getColor(2131100727) : getResources().getColor(2131100726));
            checkIcon.setVisibility(isSelect ? View.VISIBLE : View.INVISIBLE);
            // The last item has no divider below it
            divider.setVisibility(position == mAllTimerSelect.length - 1 ? View.GONE : View.VISIBLE);

            // The listener captures this bind's position; when the holder is rebound to another
            // row, the listener is replaced.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback runs before dismiss, while mTimerAction is still set, because
                    // onDismiss nulls it.
                    mTimerAction.onSelect(mAllTimerSelect[position]);
                    dismiss();
                }
            });
        }
    }
}
