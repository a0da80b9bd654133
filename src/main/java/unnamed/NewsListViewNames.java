/*
 * Maps a numeric list view type to the string name used for that list, falling back to
 * "newsListView".
 */
package unnamed;

public class NewsListViewNames {

    public static String getListViewName(int viewType){
        // Starts at the fallback, so any type without a case returns "newsListView": for example
        // 11, 12, 16, 18, a negative number or anything above 25. Case 0 yields the same string
        // explicitly.
        String result = "newsListView";

        switch (viewType){
            case 0:
                result = "newsListView";
                break;
            case 1:
                result = "topNewsListView";
                break;
            // Types 2 and 3 share one name by falling through to the same assignment.
            case 2:
            case 3:
                result = "wordNewsListView";
                break;
            case 4:
                result = "hotNewsListView";
                break;
            case 5:
                result = "topicNewsListView";
                break;
            case 6:
                result = "relateNewsListView";
                break;
            case 7:
                result = "sourceNewsListView";
                break;
            case 8:
                result = "favoriteNewsListView";
                break;
            case 9:
                result = "recommendNewsListView";
                break;
            case 10:
                result = "pushNewsListView";
                break;
            // Cases are not in numeric order, but the switch matches by value, so their order has
            // no effect. Type 15 returns "pushNewsList" while type 10 returns "pushNewsListView".
            case 15:
                result = "pushNewsList";
                break;
            case 13:
                result = "messageList";
                break;
            case 14:
                result = "readingHistoryListView";
                break;
            case 17:
                result = "jokeList";
                break;
            case 22:
                result = "audio";
                break;
            case 20:
                result = "beaturyList";
                break;
            case 21:
                result = "groupNewsList";
                break;
            case 19:
                result = "widgetNewsList";
                break;
            case 23:
                result = "vertical";
                break;
            case 24:
                result = "circle";
                break;
            case 25:
                result = "pushRecommendChannelNewsListView";
                break;

        }
        return result;
    }
}
