package com.torbedor.iReader.batch.ui.view;

/** The select-all box of a ManageView was checked or unchecked. */
public class SelectAllCheckListener implements ThreeStateCheckBox.OnStateChangeListener {
    private final ManageView view;

    public SelectAllCheckListener(ManageView view) {
        this.view = view;
    }

    @Override
    public void onCheckedChanged(boolean checked) {
        if (ManageView.getListener(view) != null) {
            ManageView.getListener(view).onSelectAllChanged(checked);
        }
    }
}
