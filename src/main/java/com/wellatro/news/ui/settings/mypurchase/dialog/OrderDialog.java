/*
 * Shows a help dialog for when an order query goes wrong. It inflates its layout, picks a day or
 * night background from the theme manager and shows the support phone number. It then wires two
 * buttons to this fragment's onClick. Once the activity is created, it clears the background of
 * every ancestor view up to the root. The cancel button copies the GM_QQ constant to the
 * clipboard, shows a toast and dismisses the dialog; the close button only dismisses it.
 */
package com.wellatro.news.ui.settings.mypurchase.dialog;

import com.wellatro.news.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import unnamed.DebugToast;
import unnamed.KeyboardUtils;
import unnamed.ThemeManager;

/**
 * 订单查询遇到问题之后的帮助弹窗
 */
public class OrderDialog extends DialogFragment implements View.OnClickListener {
    private static final String GM_QQ = "4005550123";
    private static final String GM_PHONE = "400-555-0123";

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        View view = this.getView();
        if (view != null) {
            // Clear the backgrounds of all parent containers so only this dialog's own background shows
            View parent;
            // Walks up by getParent until it returns null, so containers at every level are
            // cleared, not just the direct parent.
            for(parent = (View)view.getParent(); parent != null; parent = (View)parent.getParent()) {
                parent.setBackgroundColor(0);
            }
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_btn /* 2131362384 */:
                KeyboardUtils.copyToClipboard(GM_QQ);
                DebugToast.show(getActivity(), "客服电话已复制，请电话联系～");
                // The state-loss variant dismisses without throwing even if the host activity has
                // already saved its state.
                this.dismissAllowingStateLoss();
                break;
            case R.id.close_btn /* 2131362677 */:
                this.dismissAllowingStateLoss();
        }

    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, @Nullable Bundle bundle) {
        // Passing the container with attachToRoot false lets the layout params resolve without
        // adding the view, since the DialogFragment attaches the returned root itself.
        View root = inflater.inflate(R.layout.dialog_order_cancel, group, false);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        // The theme is read once here, so a switch between night and day while the dialog is open
        // does not change its background.
        if (ThemeManager.getInstance().isNightMode()) {
            view.setBackgroundResource(R.drawable.bg_order_dlg_night);
        } else {
            view.setBackgroundResource(R.drawable.bg_order_dlg_day);
        }

        view.findViewById(R.id.close_btn).setOnClickListener(this);
        ((TextView)view.findViewById(R.id.gm_qq)).setText("客服电话:" + GM_PHONE);
        view.findViewById(R.id.cancel_btn).setOnClickListener(this);
    }
}
