package com.torbedor.iReader.cloud3.ui;

/** The cloud shelf's lists read the search keyword from the page's search box (none while the box is hidden). */
public class FragmentDataSource implements CloudBaseAdapter.CartoonDataSource {
    private final CloudFragment fragment;

    public FragmentDataSource(CloudFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public String getKeyword() {
        return fragment.searchEdit != null && fragment.isSearchVisible() ? fragment.searchEdit.getText().toString().trim() : "";
    }

    @Override
    public void onSelectChanged(int count) {
        fragment.selectedCount = count;
        fragment.updateSelectState();
    }
}
