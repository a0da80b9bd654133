package com.torbedor.iReader.cloud3.ui;

import android.view.View;

import com.torbedor.iReader.cloud3.vo.CloudItem;

import unnamed.CloudBookManager;

/** The edit mode's delete button: each chosen row goes to deleteBook (message 70000; one on no shelf here is deleted by its book id first), then edit mode ends. */
public class EditDeleteListener implements View.OnClickListener {
    private final CloudFragment fragment;

    public EditDeleteListener(CloudFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CloudBaseAdapter adapter = fragment.getCurrentAdapter();
        for (CloudItem item : adapter.items) {
            if (item.mSelect) {
                if (item.getFilePath().isEmpty()) {
                    CloudBookManager.getInstance().deleteBookById(item.getBookId());   // on no shelf here: by its book id
                }
                fragment.getHandler().obtainMessage(70000, item.getFilePath()).sendToTarget();
            }
        }
        fragment.refreshAfterAction(adapter);
    }
}
