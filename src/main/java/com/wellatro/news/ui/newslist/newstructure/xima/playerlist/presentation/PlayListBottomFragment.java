/*
 * Shows an album's play list in a bottom sheet. newInstance stores the caller's album id, paid
 * flag, doc id and report element as arguments, and onCreateView inflates the sheet and wires its
 * close control to dismiss. onViewCreated then hosts an XimaFragment in a child container and
 * copies all four values across under that fragment's own keys. The two fragments use different
 * key strings, so each one's arguments must be built with its own ArgumentBuilder.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.playerlist.presentation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.customwidgets.dialogframent.BaseBottomSheetDialogFragment;
import com.wellatro.news.report.MediaReportElement;

public class PlayListBottomFragment extends BaseBottomSheetDialogFragment {
    private static final String ALBUMID = "albumID";
    private static final String ALBUMISPaid = "albumIsPad";
    private static final String ALBUM_DOCID = "albumDocId";
    private Bundle bundle;
    private View close;

    /**
     * Arguments are set only when the builder is non-null, and onViewCreated reads them without a
     * check, so a builder is required.
     */
    public static PlayListBottomFragment newInstance(ArgumentBuilder builder) {
        PlayListBottomFragment fragment = new PlayListBottomFragment();
        if (builder != null) {
            fragment.setArguments(builder.build());
        }
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in a field because onViewCreated, which runs after this method, reads the same
        // arguments.
        bundle = getArguments();
        View view = inflater.inflate(2131559665, container, false);
        close = view.findViewById(2131366498);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // replace, not add, means that a second view creation swaps in a fresh XimaFragment
        // instead of stacking it on the first. The container id must exist in the layout inflated
        // in onCreateView.
        getChildFragmentManager().beginTransaction().replace(2131365087,
                XimaFragment.newInstance(
                        new XimaFragment.ArgumentBuilder()
                                .albumId(bundle.getString(ALBUMID))
                                .setPaidOrNot(bundle.getBoolean(ALBUMISPaid))
                                .setAlbumDocId(bundle.getString(ALBUM_DOCID))
                                .setMediaReportElement((MediaReportElement) bundle.getSerializable("media_report_element"))
                )).commit();
    }

    /**
     * Collects the sheet's arguments. build returns the same Bundle it filled, so setter calls
     * made after build still change it.
     */
    public static class ArgumentBuilder {
        private final Bundle bundle = new Bundle();

        public ArgumentBuilder albumId(String albumId) {
            bundle.putString(ALBUMID, albumId);
            return this;
        }

        public ArgumentBuilder setPaidOrNot(boolean isPaid) {
            bundle.putBoolean(ALBUMISPaid, isPaid);
            return this;
        }

        public ArgumentBuilder setAlbumDocId(String albumDocId) {
            bundle.putString(ALBUM_DOCID, albumDocId);
            return this;
        }

        public ArgumentBuilder setMediaReportElement(MediaReportElement mediaReportElement) {
            bundle.putSerializable("media_report_element", mediaReportElement);
            return this;
        }

        public Bundle build() {
            return bundle;
        }
    }
}
