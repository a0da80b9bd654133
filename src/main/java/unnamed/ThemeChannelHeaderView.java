package unnamed;

/**
 * A header of a theme channel page that shows the channel's header data.
 */
public interface ThemeChannelHeaderView {
    void bindData(ThemeChannelHeaderData data);
}
