package unnamed;

import com.wellatro.news.data.Channel;

/**
 * What the toolbar of a theme channel page shows: the channel and the theme's colour.
 */
public interface ThemeChannelSource {
    Channel getChannel();

    int getThemeColor();
}
