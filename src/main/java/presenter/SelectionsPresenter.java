package presenter;

import android.os.Bundle;

import com.torbedor.iReader.batch.model.DownloadData;
import com.torbedor.iReader.batch.ui.SelectionsFragment;
import com.torbedor.iReader.batch.ui.view.ThreeStateCheckBox;
import com.torbedor.iReader.ui.presenter.FragmentPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The chapters offered for download on the selection page, in pages of PAGE_SIZE, and which are
 * checked. The chapter list (with what is already bought) comes from the book store's server,
 * which is not part of this program: loading ends as failed, with nothing to choose.
 */
public class SelectionsPresenter extends FragmentPresenter<SelectionsFragment> {
    public static final int PAGE_SIZE = 50;
    /** Audio books (27) unless the page says otherwise; 28 is cartoons. */
    public static final int DEFAULT_TYPE = 27;

    private final List<DownloadData> mChapters = new ArrayList<DownloadData>();

    public SelectionsPresenter(SelectionsFragment view) {
        super(view);
    }

    public int getType() {
        Bundle args = mView.getArguments();
        return args == null ? DEFAULT_TYPE : args.getInt("type", DEFAULT_TYPE);
    }

    /** After the page's onViewCreated, which binds its views once super has returned. */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        load();
    }

    /** Loads the book's chapters (see the class comment: without the store it fails). */
    public void load() {
        mView.setLoadingState(true, false);
        mChapters.clear();
        mView.setLoadingState(false, true);
    }

    public List<DownloadData> getSelectionsFor(int page) {
        int from = Math.min(page * PAGE_SIZE, mChapters.size());
        return new ArrayList<DownloadData>(mChapters.subList(from, Math.min(from + PAGE_SIZE, mChapters.size())));
    }

    /** {checked chapters, checked chapters still to buy}. */
    public int[] getSelectionCounts() {
        int checked = 0;
        int toBuy = 0;
        for (DownloadData d : mChapters) {
            if (d.getCheckedStatus() == ThreeStateCheckBox.STATE_CHECKED) {
                checked++;
                if (!d.isAsset()) {
                    toBuy++;
                }
            }
        }
        return new int[]{checked, toBuy};
    }

    /** Bytes of the checked chapters, as far as their sizes are known (a number in getFileSize()). */
    public long getTotalSize() {
        long total = 0;
        for (DownloadData d : mChapters) {
            if (d.getCheckedStatus() == ThreeStateCheckBox.STATE_CHECKED) {
                try {
                    total += Long.parseLong(d.getFileSize());
                } catch (NumberFormatException e) {
                    // size not known
                }
            }
        }
        return total;
    }

    public void selectAll(boolean checked) {
        for (DownloadData d : mChapters) {
            if (d.getCheckedStatus() != ThreeStateCheckBox.STATE_DISABLED) {
                d.setCheckStatus(checked ? ThreeStateCheckBox.STATE_CHECKED : ThreeStateCheckBox.STATE_UNCHECKED);
            }
        }
        mView.selectAllChecked = checked;
        mView.refreshPages();
    }

    /** Downloading (and buying) chapters needs the book store's server: nothing is started. */
    public void download() {
        mView.disableDownloadButton();
    }
}
