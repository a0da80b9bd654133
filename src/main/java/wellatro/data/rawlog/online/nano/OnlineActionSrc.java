/*
 * Gives an int code to each place an action can come from, such as list views, related content,
 * push, search, deeplink and user profile, with 0 for ACTIONSRC_UNKNOWN.
 */
package wellatro.data.rawlog.online.nano;

public interface OnlineActionSrc {
  int ACTIONSRC_UNKNOWN = 0;
  int discoveryPage = 1;
  int discoveryList = 2;
  int newsListView = 4;
  /**
   * Declarations are not in value order: topNewsListView (3) follows newsListView (4). Values 22,
   * 23, 29 and 30 are unused here, so scan all of them before picking a new code.
   */
  int topNewsListView = 3;
  /**
   * 相关视频
   */
  int relatedVideos = 5;
  int relatedNews = 6;

  int relatedPictures = 10;
  /**
   * fromPush 推送新闻
   */
  int fromPush = 7;
  /**
   * search 搜索
   */
  int searchPage = 8;
  int HotListView = 15;
  int CommunityFeidianListView = 16;
  int themeTopic = 9;
  int themeListView = 24;
  int themeDetailPage = 19;
  /**
   * dailyNewsPage
   */
  int dailyNewsPage = 18;
  int posterSave = 17;
  int audioClassificationPage = 21;
  int microArticleListView = 20;
  int insightListView = 25;
  int insight_collection_page = 27;
  int test_lihz = 28;
  int detailPageCrad = 26;
  int audioTab = 12;
  int relatedAudios = 13;
  /**
   * from_deeplink  from_deeplink
   */
  int fromDeeplink = 14;
  /**
   * userProfile userProfile
   */
  int userProfile = 11;
  int share = 32;

  int more = 31;
}
