/*
 * Fills the labelled sections of an album detail page (description, presenter, reason, suitable
 * audience, reward, purchase note) from string arguments. Each section's container and text view
 * are looked up once in onCreateView, then setInfo reveals a section only when its key carries
 * non-empty text. setInfo never hides anything, so a section without text keeps whatever
 * visibility the layout gives it.
 */
package com.wellatro.news.ui.payfm;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.wellatro.news.R;

public class AlbumDetailDetailFragment extends Fragment {
    /**
     * Argument keys callers store strings under; each is paired with one container and one text
     * view in onCreateView.
     */
    public static final String KEY_BUNDLE_DESC = "key_bundle_desc";
    public static final String KEY_BUNDLE_RECOMMENDEDREASON = "key_bundle_recreason";
    public static final String KEY_BUNDLE_PRESENTER = "key_bundle_presenter";
    public static final String KEY_BUNDLE_PURCHASE = "key_bundle_purchase";
    public static final String KEY_BUNDLE_REWARD = "key_bundle_reward";
    public static final String KEY_BUNDLE_SUITABLE = "key_bundle_suitable";


    private View fragmentView;

    private View layoutDesc;
    private View layoutPurchaseNote;
    private View layoutPresenter;
    private View layoutReason;
    private View layoutSuitable;
    private View layoutReward;

    private TextView tvDesc;
    private TextView tvPurchaseNote;
    private TextView tvPresenter;
    private TextView tvRecommendedReason;
    private TextView tvSuitable;
    private TextView tvReward;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_album_detail_detail, container, false);
        layoutDesc = fragmentView.findViewById(R.id.layout_desc);
        layoutPurchaseNote = fragmentView.findViewById(R.id.layout_purchase_note);
        layoutPresenter = fragmentView.findViewById(R.id.layout_presenter);
        layoutReason = fragmentView.findViewById(R.id.layout_reason);
        layoutSuitable = fragmentView.findViewById(R.id.layout_suitable);
        layoutReward = fragmentView.findViewById(R.id.layout_reward);

        tvDesc = fragmentView.findViewById(R.id.tv_desc);
        tvPurchaseNote = fragmentView.findViewById(R.id.tv_purchase_note);
        tvPresenter = fragmentView.findViewById(R.id.tv_presenter);
        tvRecommendedReason = fragmentView.findViewById(R.id.tv_reason);
        tvSuitable = fragmentView.findViewById(R.id.tv_suitable);
        tvReward = fragmentView.findViewById(R.id.tv_reward);

        Bundle bundle = getArguments();
        // With no arguments every section stays as inflated.
        if (bundle != null) {
            // The calls are independent; each touches only its own container and text view, so
            // their order does not matter.
            setInfo(bundle, KEY_BUNDLE_DESC, layoutDesc, tvDesc);
            setInfo(bundle, KEY_BUNDLE_PRESENTER, layoutPresenter, tvPresenter);
            setInfo(bundle, KEY_BUNDLE_RECOMMENDEDREASON, layoutReason, tvRecommendedReason);
            setInfo(bundle, KEY_BUNDLE_SUITABLE, layoutSuitable, tvSuitable);
            setInfo(bundle, KEY_BUNDLE_REWARD, layoutReward, tvReward);
            setInfo(bundle, KEY_BUNDLE_PURCHASE, layoutPurchaseNote, tvPurchaseNote);
        }
        return fragmentView;
    }

    /**
     * Shows and fills a section when the key holds text. Examples: key missing, or holding "" or
     * null, leaves both views untouched; key holding "abc" makes the container and text view
     * visible and sets the text to "abc".
     */
    private void setInfo(Bundle bundle, String key, View view, final TextView textView) {
        if (bundle.containsKey(key)) {
            // The default "" also covers a key explicitly mapped to null, so TextUtils.isEmpty
            // rejects it.
            String info = bundle.getString(key, "");
            if (!TextUtils.isEmpty(info)) {
                view.setVisibility(View.VISIBLE);
                textView.setVisibility(View.VISIBLE);
                textView.setText(info);
            }
        }
    }
}
