/*
 * Presents a guide page with an open choice and a skip choice. It reports a view event when the
 * view is created and a click event for either choice. Skip finishes the host activity with result
 * -2. Open launches this app's system settings details page in a new, cleared task, then finishes
 * the activity the same way.
 */
package com.wellatro.news.ui.guide.newuser;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bun.miitmdid.R;

import unnamed.ReportEvent;

public class Miui9GuideFragment extends Fragment implements View.OnClickListener {

    /**
     * Both choices end here; the result is set before finish so the caller receives -2.
     */
    private void finish() {
        getActivity().setResult(-2);
        getActivity().finish();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so no container's layout params are applied to the root.
        View dialog = inflater.inflate(R.layout.activity_miui_guide, null, false);
        return dialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.textOpen).setOnClickListener(this);
        view.findViewById(R.id.textNoOpen).setOnClickListener(this);
        new ReportEvent.Builder(1905).page(130).submit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textNoOpen:
                new ReportEvent.Builder(1906).page(130).addParam("back_type", "skip").submit();
                finish();
                break;
            case R.id.textOpen:
                new ReportEvent.Builder(1904).page(130).submit();
                // The "package" URI aims the settings screen at this app's own details page.
                startActivity(new Intent().setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).
                        setData(Uri.fromParts("package", getActivity().getPackageName(), null)).
                        setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
                break;
        }
    }
}
