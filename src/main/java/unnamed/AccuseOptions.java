package unnamed;

/**
 * The reasons a user can pick when reporting someone.
 */
public class AccuseOptions {

    public interface OptionClickListener {
        /**
         * type is the position of the picked reason, option its text.
         */
        void onOptionClick(int type, String option);
    }
}
