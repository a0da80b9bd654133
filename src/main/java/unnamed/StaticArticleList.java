package unnamed;

import java.util.ArrayList;

/**
 * a list created from a static array of article ids
 */
public class StaticArticleList extends BaseNewsList{
	
	public StaticArticleList(String[] ids, String type, String name) {
		super(null, null, type, name);
		ArrayList<NewsItem> list = new ArrayList<NewsItem>();
		// A null ids array throws here.
		for(int i=0; i<ids.length; i++){
			NewsItem2 item = new NewsItem2();
			item.docId = ids[i];
			list.add(item);
		}
		mvNewsList = list;
	}

	@Override
	protected void fetchFromServer(int startPos, int pageSize, boolean isRefresh) {
		// do nothing
	}

	/**
	 * The list is fixed at construction, so the passed list and listener are ignored.
	 */
	@Override
	public void initWithList(NewsListListener listener,
			ArrayList<NewsItem> list) {
		// do nothing
	}
}
