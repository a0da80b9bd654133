/*
 * Data of the Olympic medal table card: a news item carrying a medal row per country plus image
 * and link URLs, with the nested row class serializable too.
 */
package unnamed;

import java.io.Serializable;

/**
 * Olympic medal table card.
 */
public class OlympicTallyItem extends NewsItem {
    private static final long serialVersionUID = 1L;

    public static class CountryMedal implements Serializable {
        private static final long serialVersionUID = 1L;

        public String countryName;
        public String flagUrl;
        public int goldCount;
        public int silverCount;
        public int bronzeCount;
    }

    /**
     * One row per country, null until set.
     */
    public CountryMedal[] countries;
    public String backgroundUrl;
    public String adIconUrl;
    public String titleIconUrl;
    public String moreUrl;
    public String beautyStartTime;
}
