/*
 * Fetches a channel's news list, fetches full document contents for a list, and stores those
 * documents' images and cropped thumbnails on disk. fetchNewsList retries the list request and
 * merges new items into stored lists by docId. fetchNewsDetails collects doc ids, retries the
 * content fetch, saves the contents, and copies image and layout data back from the list items.
 * downloadImages then reads each document's raw JSON and queues its missing images on an
 * OfflineImageDownloader. Each written file writes itself on its own thread and may be cropped to
 * a 180x120 JPEG thumbnail.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsListLoader
{
    /**
     * Both fetch methods use these two values. fetchNewsList makes at most 3 attempts with 2
     * sleeps between them. fetchNewsDetails sleeps 2 seconds after every failed fetch, including
     * the last one.
     */
    static private int maxRetries = 3;
    static private int retryDelaySeconds = 2;

    /**
     * Returns null for a null id or when every attempt fails. Otherwise it returns a new list
     * holding the loader's items, which is empty if the loader has no list.
     */
    static public List<NewsItem> fetchNewsList(String channelId)
    {
        if (channelId == null)
            return null;

        List<NewsItem> ret = null;
        int retries = maxRetries;
        ChannelNewsLoader loader = new ChannelNewsLoader();
        while (true) {
            boolean requestSucc = false;
            // The id "-999" loads 60 items from the best-news feed, and "-998" loads 30 from the
            // hot feed. Any other id loads 30 items of that channel. The throttle mark is set on
            // every attempt, failed ones included.
            if (channelId.equals("-999")) {
                requestSucc = loader.loadBestChannelNews(0, 60);
                RefreshThrottle.markRun(RefreshThrottle.Task.POPULAR_NEWS);
            }
            else if (channelId.equals("-998")) {
                requestSucc = loader.loadHotChannelNews(0, 30);
                RefreshThrottle.markRun(RefreshThrottle.Task.HOT_NEWS);
            }
            else {
                requestSucc = loader.loadChannelNews(0, 30, channelId);
            }
            if(requestSucc)
                break;

            // Trace with 3 retries: the first failure leaves 2 and sleeps, the second leaves 1 and
            // sleeps, and the third leaves 0 and returns null.
            if (--retries > 0) {
                try{Thread.sleep(retryDelaySeconds * 1000);}catch(InterruptedException ie){ie.printStackTrace();}
            } else {
                return ret;
            }
        }

        ret = new ArrayList<NewsItem>();
        if (loader.getNewsList() != null) {
            ret.addAll(loader.getNewsList());
        }

        Channel ch = new Channel();
        ch.id = channelId;
        ch.subItems.addAll(ret);

        if (channelId.equals("-999")) {
            boolean popularModified = false;
            // Walking backwards and inserting at index 0 keeps the fetched order at the front.
            // Fetched [A,B,C] with none stored inserts C, then B, then A, giving [A,B,C,...older].
            // Items whose docId is already stored are skipped, and TextUtils.equals lets null
            // docIds match each other.
            for (int i = ret.size() - 1; i >= 0; --i) {
                NewsItem item = ret.get(i);
                if (item == null)
                    continue;

                if (UserManager.getInstance().bestNewsList == null)
                    UserManager.getInstance().bestNewsList = new ArrayList<NewsItem>();

                boolean contain = false;
                for (NewsItem nxtItem : UserManager.getInstance().bestNewsList) {
                    if (nxtItem == null)
                        continue;
                    if (TextUtils.equals(item.docId, nxtItem.docId)) {
                        contain = true;
                        break;
                    }
                }

                if (!contain) {
                    UserManager.getInstance().bestNewsList.add(0, item);
                    popularModified = true;
                }
            }

            // The popular list is written only when at least one new item was inserted, so a
            // refresh with no new items touches no storage.
            if (popularModified) {
                UserManager.getInstance().savePopularNews();
                UserManager.getInstance().popularDirty = false;
            }
        } else if (channelId.equals("-998")) {
            boolean hotModified = false;
            for (int i = ret.size() - 1; i >= 0; --i) {
                NewsItem item = ret.get(i);
                if (item == null)
                    continue;

                if (UserManager.getInstance().hotNews == null)
                    UserManager.getInstance().hotNews = new ArrayList<NewsItem>();

                boolean contain = false;
                for (NewsItem nxtItem : UserManager.getInstance().hotNews) {
                    if (nxtItem == null)
                        continue;
                    if (TextUtils.equals(item.docId, nxtItem.docId)) {
                        contain = true;
                        break;
                    }
                }

                if (!contain) {
                    UserManager.getInstance().hotNews.add(0, item);
                    hotModified = true;
                }
            }

            // The hot list is saved on the same rule as the popular list: only when the merge
            // added something.
            if (hotModified) {
                UserManager.getInstance().hotDirty = false;
                UserManager.getInstance().saveHotNews();
            }
        } else {
            // For ordinary channels the freshly built Channel, holding just this fetch's items, is
            // saved as a whole.
            ch.needsSave = true;
            ch.save();

            List<Channel> channelList = null;
            if (channelList == null) {
                channelList = new LinkedList<Channel>();
            }

            Channel matchedChannel = null;
            for (Channel c : channelList) {
                if (c.id.equalsIgnoreCase(channelId)) {
                    matchedChannel = c;
                    break;
                }
            }

            if(matchedChannel != null) {
                boolean needsSave = false;
                for (int i = ret.size() - 1; i >= 0; --i) {
                    NewsItem item = ret.get(i);
                    if(matchedChannel.subItems == null) {
                        matchedChannel.subItems = new ArrayList<NewsItem>();
                    }

                    boolean contain = false;
                    for (NewsItem nxtItem : matchedChannel.subItems) {
                        if (item != null && nxtItem != null && item.docId.equalsIgnoreCase(nxtItem.docId)) {
                            contain = true;
                            break;
                        }
                    }

                    if (!contain) {
                        matchedChannel.subItems.add(0, item);
                        needsSave = true;
                    }
                }
                if(needsSave) {
                    matchedChannel.updateTimestamp();
                    matchedChannel.notifyCallback();
                }
            }
        }

        return ret;
    }

    /**
     * Returns null when every content fetch fails. Otherwise it returns null if the task has no
     * document list, or else the fetched documents in the task's order, not the input order.
     */
    static public List<NewsItem2> fetchNewsDetails(List<NewsItem> newsList)
    {
        ContentListTask contentListTask = new ContentListTask();
        int n = newsList.size();
        // Twice the list length is reserved because cards add several ids. The array grows when
        // cards hold more entries, and unused slots stay null.
        String[] docIds = new String[n*2];
        // The index counts the filled slots. Example: n=1 gives length 2, and a card with 3 docs
        // fills slots 0 and 1, then grows the array to 5 for the third.
        int index = 0;
        for (int i = 0; i < n; ++i) {
            NewsItem item = newsList.get(i);
            if (item == null) {
                continue;
            }

            // view type 2 is a card holding several docs, 0 a single doc
            if (item.viewType == 2) {
                // Cards other than OlympicNewsListCard add no ids. Items whose view type is
                // neither 0 nor 2 are also skipped.
                ListNewsItem listItem = (ListNewsItem) item;
                if (item instanceof OlympicNewsListCard) {
                    OlympicNewsListCard olympicCard = (OlympicNewsListCard) listItem;
                    for (NewsItem docItem : olympicCard.getItems()) {
                        if (index >= docIds.length)
                            docIds = Arrays.copyOf(docIds, docIds.length * 2 + 1);
                        docIds[index++] = docItem.docId;
                    }
                }
            } else if (item.viewType == 0) {
                if (index >= docIds.length)
                    docIds = Arrays.copyOf(docIds, docIds.length * 2 + 1);
                docIds[index++] = item.docId;
            }
        }

        int retries = maxRetries;
        boolean querySucc = false;
        // Every slot of docIds is passed, including trailing null slots. Three failures cost three
        // 2-second sleeps before null is returned.
        while (retries > 0) {
            querySucc = contentListTask.fetchContents(docIds);
            if (!querySucc) {
                try {
                    Thread.sleep(retryDelaySeconds * 1000);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
                --retries;
            } else {
                break;
            }
        }

        if (!querySucc) {
            return null;
        }

        List<NewsItem> contentList = contentListTask.getDocuments();

        List<NewsItem2> newsDetails = null;
        if (contentList != null) {
            newsDetails = new ArrayList<NewsItem2>();

            int n2 = contentList.size();
            // Documents are marked resolved before saving, so the stored copies carry the flag.
            for (NewsItem item : contentList) {
                if (item instanceof NewsItem2) {
                    NewsItem2 newsItem = (NewsItem2) item;
                    newsItem.resolved = true;
                }
            }

            DocStore.saveDocContents(contentList);

            try {
                for (int i = 0; i < n2; ++i) {
                    NewsItem newsItem1 = contentList.get(i);
                    if (newsItem1 == null) {
                        continue;
                    }

                    // Looks for the list item with the same docId and copies its imageUrls and
                    // layoutType into the fetched document. Only the first match is used.
                    for (int j = 0; j < n; ++j) {
                        NewsItem newsItem2 = newsList.get(j);
                        if (newsItem2 == null) {
                            continue;
                        }

                        // A fetched document without a docId matches nothing but is still added at
                        // the end of the outer loop.
                        if (newsItem1.docId == null) {
                            continue;
                        }

                        if (newsItem1.docId.equals(newsItem2.docId)) {
                            if (newsItem1 instanceof NewsItem2) {
                                ((NewsItem2) newsItem1).imageUrls = ((NewsItem2) newsItem2).imageUrls;
                                ((NewsItem2) newsItem1).layoutType = ((NewsItem2) newsItem2).layoutType;
                            }
                            break;
                        }
                    }

                    // Any exception in the matching loop ends it silently. The documents added
                    // before it stay in the result.
                    newsDetails.add((NewsItem2) newsItem1);
                }
            } catch (Exception e) {
            }
        }

        return newsDetails;
    }

    /**
     * Returns null when the raw JSON fails to parse or has no "content" text. Otherwise it returns
     * the URLs of images newly queued on the downloader, so images already on disk or already
     * queued are left out.
     */
    static public List<String> downloadImages(
            NewsItem2 newsItem,
            final OfflineImageDownloader imgDownloader,
            final String referer)
    {
        List<String> dirtyImages = new ArrayList<String>();

        String htmlContent = null;
        try {
            JSONObject json = new JSONObject(newsItem.rawJson);
            // Layout 3 documents have their imageUrls replaced by the ones parsed from their own
            // raw JSON, when that parse yields an item.
            if (newsItem.layoutType == 3) {
                NewsItem2 newsItem2 = NewsItem2.parseFromJson(json);
                if (newsItem2 != null) {
                    newsItem.imageUrls = newsItem2.imageUrls;
                }
            }
            htmlContent = json.optString("content");
        } catch (JSONException e1) {
        }

        if (TextUtils.isEmpty(htmlContent))
            return null;

        if (newsItem.imageUrls != null && newsItem.imageUrls.size() > 0) {
            for (int i = 0; i < newsItem.imageUrls.size(); ++i) {
                String imgUrl = newsItem.imageUrls.get(i);
                // The full image path doubles as the "already downloaded" check. A file left from
                // an earlier run means the image is skipped.
                final String path = StorageUtil.imagePathFor(imgUrl, 6);
                if (new File(path).exists())
                    continue;

                // The request goes to the image service with the original URL encoded as a
                // parameter. The downloader removes duplicates by this request URL, not by imgUrl.
                final String thumbUrl = "http://images.example/image.php?type=thumbnail_580x000&url=" + Uri.encode(imgUrl);
                // The first image always gets a thumbnail, and layout 3 documents also get one for
                // their second and third. Example: layout 3 at i=2 gives true, while another
                // layout at i=1 gives false.
                final boolean createThumb = (i == 0) || (newsItem.layoutType == 3 && i < 3);
                final String docId = newsItem.docId;
                final String url = imgUrl;
                boolean enqueued = imgDownloader.enqueue(thumbUrl, imgUrl, referer, new OfflineImageDownloader.DownloadCallback() {
                    @Override
                    public void onSuccess(final byte[] data) {
                        // The write and crop run on a new thread, so the callback that delivers
                        // the bytes returns without waiting for disk or bitmap work.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    File file = new File(path);
                                    if (!file.exists()) {
                                        file.createNewFile();
                                    }

                                    FileOutputStream output = new FileOutputStream(file);
                                    try {
                                        output.write(data);
                                        output.flush();
                                    } finally {
                                        output.close();
                                    }
                                } catch (Exception e) {
                                    // If the write fails, no thumbnail is made; a partly written
                                    // file is removed so it is not skipped next time.
                                    new File(path).delete();
                                    return;
                                }

                                // A thumbnail is made only after the full image was written
                                // completely, because it is decoded from that file.
                                if (createThumb) {
                                    createThumbnail(url, path, docId);
                                }
                            }
                        }).start();
                    }

                    // On failure nothing is written. The path stays missing, so a later call with
                    // another downloader would queue the image again.
                    @Override
                    public void onFailure() {

                    }
                });

                // A duplicate request URL makes enqueue return false, so the URL is not reported
                // twice.
                if (enqueued) {
                    dirtyImages.add(imgUrl);
                }
            }
        }

        return dirtyImages;
    }

    /**
     * Scales the image so that it covers 180x120, then crops the centre. Decode or scale failures
     * from low memory are dropped after asking for garbage collection, and no thumbnail is
     * written.
     */
    static private void createThumbnail(String url, String originImagePath, String docId) {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile(originImagePath);
        } catch (OutOfMemoryError e) {
            bitmap = null;
            System.gc();
        }
        if (bitmap != null) {
            int imgHeight = bitmap.getHeight();
            int imgWidth = bitmap.getWidth();
            int zoomedWidth = imgWidth;
            int zoomedHeight = imgHeight;
            int offsetX = 0;
            int offsetY = 0;
            float zoomAspectRatio = 180.0f / 120.0f;
            float imgAspectRatio = ((float) imgHeight) / ((float) imgWidth);
            // Images taller than 2:3 are scaled to width 180, others to height 120. Example: 600
            // wide by 900 high scales to 180x270 with offsetY (270-120)/2=75. 1000 wide by 500
            // high scales to 240x120 with offsetX 30.
            if (imgAspectRatio > (1 / zoomAspectRatio)) {
                zoomedHeight = (int) (imgHeight / ((float) imgWidth / (float) 180));
                zoomedWidth = 180;
                // The clamps stop truncation from leaving the scaled side below the crop size,
                // which would put the 180x120 crop out of bounds.
                if (zoomedHeight < 120) {
                    zoomedHeight = 120;
                    zoomedWidth = 180;
                }
            } else {
                zoomedWidth = (int) (imgWidth / ((float) imgHeight / (float) 120));
                zoomedHeight = 120;
                if (zoomedWidth < 180) {
                    zoomedWidth = 180;
                    zoomedHeight = 120;
                }
            }
            if (zoomedHeight > 120) {
                offsetY = (zoomedHeight - 120) / 2;
            } else {
                offsetX = (zoomedWidth - 180) / 2;
            }
            try {
                bitmap = Bitmap.createScaledBitmap(bitmap, zoomedWidth, zoomedHeight, false);
                bitmap = Bitmap.createBitmap(bitmap, offsetX, offsetY, 180, 120);
                String thumbFilePath = StorageUtil.thumbPathFor(url, 3);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // The thumbnail is encoded as a full-quality JPEG in memory and then written in
                // one call.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                FileStorage.write(thumbFilePath, baos.toByteArray());
            } catch (OutOfMemoryError e) {
                System.gc();
            }
        }
    }
}
