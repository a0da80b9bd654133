package unnamed;

/**
 * A dialog listing reasons to pick from (as the accuse dialog does).
 */
public class ReasonListDialog {

    /** Told which reason was picked: its index and text. */
    public interface OnReasonClickListener {
        void onReasonClick(int position, String content);
    }
}
