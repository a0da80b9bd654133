/*
 * Shows a bottom sheet that lists the playback tempo choices and reports the tapped one through a
 * TempoAction. newInstance stores the callback. onViewCreated then sets up a vertical RecyclerView
 * backed by TempoAdapter. Each TempoViewHolder reads XimalayaOptions.tempoLabels and
 * XimalayaOptions.tempoValues at the same index, so the two arrays must line up entry for entry.
 * The current tempo is read from getTempo at bind time, and a tap calls onTempoSelected and then
 * closes the sheet.
 */
package com.wellatro.news.extensions.ximalaya;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.customwidgets.dialogframent.BaseBottomSheetDialogFragment;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.BaseCommentViewHolder;
import unnamed.XimalayaOptions;
import unnamed.ThemeManager;

public class XimalayaTempoSelectFragment extends BaseBottomSheetDialogFragment {
    /**
     * Row labels in display order. The row count is this array's length, so tempoValues needs at
     * least as many entries or bind throws ArrayIndexOutOfBoundsException.
     */
    private String[] mAllTempoes = XimalayaOptions.tempoLabels;
    /**
     * Every bound row reads this, both to mark the current tempo and to deliver a choice.
     * onViewCreated dismisses before any row binds when it is null.
     */
    private TempoAction mTempoAction;

    public XimalayaTempoSelectFragment() {
    }

    /**
     * The callback lives only in a field, not in the arguments bundle, so a fragment recreated by
     * the system has a null mTempoAction and closes itself.
     */
    public static XimalayaTempoSelectFragment newInstance(TempoAction action) {
        XimalayaTempoSelectFragment dialogFragment = new XimalayaTempoSelectFragment();
        dialogFragment.mTempoAction = action;
        return dialogFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The timer sheet inflates the same layout resource and looks up the same list and
        // close-control ids.
        return inflater.inflate(2131559670, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mTempoAction == null) {
            // The tempo action is not kept across recreation, so a recreated sheet closes itself.
            dismiss();
            return;
        }
        RecyclerView recyclerView = view.findViewById(2131365664);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(new TempoAdapter());
        recyclerView.addItemDecoration(new DividerItemDecoration(view.getContext(), DividerItemDecoration.VERTICAL));
        // The close control only dismisses and never calls the tempo action.
        view.findViewById(2131363332).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Keeps no state of its own. Each row is drawn from the fragment's label array, value array
     * and action.
     */
    public class TempoAdapter extends RecyclerView.Adapter<TempoViewHolder> {
        @Override
        public void onBindViewHolder(@NonNull TempoViewHolder holder, int position) {
            holder.bind(position);
        }

        @NonNull
        @Override
        public TempoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(2131559671, parent, false);
            return new TempoViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return mAllTempoes.length;
        }
    }

    public class TempoViewHolder extends BaseCommentViewHolder {
        public final YdTextView titleView;
        public final ImageView checkIcon;
        public final View rootView;
        public final View divider;

        public TempoViewHolder(View view) {
            super(view);
            titleView = view.findViewById(2131365663);
            checkIcon = view.findViewById(2131365667);
            divider = view.findViewById(2131365666);
            rootView = view;
        }

        public void bind(int position) {
            titleView.setText(mAllTempoes[position]);
            // A row is marked only when its value equals getTempo exactly. If no value matches, no
            // row shows the check.
            int tempoValue = XimalayaOptions.tempoValues[position];
            boolean isSelected = tempoValue == mTempoAction.getTempo();
            boolean isDark = ThemeManager.getInstance().isNightMode();

            // A selected row uses one color in both themes. Other rows pick a color from the
            // night-mode flag, which is read again on every bind.
            titleView.setTextColor(isSelected ? getResources().getColor(2131100543)
                    : getResources().getColor(isDark ? 2131100727 : 2131100726));
            checkIcon.setVisibility(XimalayaOptions.tempoValues[position] == mTempoAction.getTempo() ? View.VISIBLE : View.INVISIBLE);
            // Hides the divider view on the last row only. For example, with 5 labels, position 4
            // gets GONE and positions 0 to 3 stay visible.
            divider.setVisibility(position == mAllTempoes.length - 1 ? View.GONE : View.VISIBLE);
            // The listener captures this bind's position. A recycled row gets a new listener on
            // its next bind, so a tap always reports the value the row currently shows.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTempoAction.onTempoSelected(XimalayaOptions.tempoValues[position]);
                    dismiss();
                }
            });
        }
    }

    /**
     * The caller supplies the current tempo as an int and receives the chosen entry of
     * tempoValues.
     */
    public interface TempoAction {
        int getTempo();

        void onTempoSelected(int tempo);
    }
}
