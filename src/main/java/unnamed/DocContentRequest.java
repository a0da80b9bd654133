/*
 * Fetches full content for a set of documents from "contents/content". Each entry of the answer's
 * "documents" array becomes a NewsItem through CardParser, and the parsed list is saved with
 * DocStore. setDocIds, setFields, setParam and requestOfflineDownload add query parameters before
 * send, which also records the start time. restoreServer puts back the host cached by
 * switchToDebugServer and does nothing if no host was cached.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DocContentRequest extends BaseRequest {
  private final String logTag = DocContentRequest.class.getSimpleName();
  ArrayList<NewsItem> documents = null;
  private String[] docIds = null;
  private long startTime = 0;
  private String cachedHost;

  public DocContentRequest(RequestCallback callback) {
    super(callback);

    request = new HttpRequest("contents/content");
    requestName = "doc-content";
  }

  public void switchToDebugServer() {
    // The host is read and set statically on HttpRequest, so switching it affects every request
    // built afterwards, not just this one.
    cachedHost = HttpRequest.getHost();
    HttpRequest.setHost("http://" + AppConfig.fixedServer + ":18001/Website/");
  }

  public void restoreServer() {
    if (!TextUtils.isEmpty(cachedHost)) {
      HttpRequest.setHost(cachedHost);
    }
  }

  /**
   * get documents
   */
  public ArrayList<NewsItem> getDocuments() {
    return documents;
  }

  public String[] getDocIds() {
    return docIds;
  }

  @Override
  public void send() throws RequestException, RequestServerException {
    startTime = System.currentTimeMillis();
    super.send();
  }

  public void setDocIds(String[] ids, boolean showBottomChannel, boolean showRelatedDocs) {
    docIds = ids;
    // A null array is still stored, but the method returns before any docid parameter is added.
    if (ids == null) {
      return;
    }
    // add all doc ids
    StringBuilder sb = new StringBuilder();
    boolean first = true;
    for (int i = 0; i < ids.length; i++) {
      if (ids[i] != null) {
        // A comma goes before every non-null entry but the first, so {"a", null, "b"} gives "a,b".
        if (!first) {
          sb.append(",");
        }
        sb.append(ids[i]);
        first = false;
      }
    }
    String sids = sb.toString();
    request.addParam("docid", sids);
    request.addParam("bottom_channels", showBottomChannel);
    request.addParam("related_docs", showRelatedDocs);
    // related_wemedia and related_navigations are always requested as true, whatever the two flags
    // say.
    request.addParam("related_wemedia", true);// get a list of related wemedia
    // items
    request.addParam("related_navigations", true);// navigations, navigation
  }

  public void setParam(String key, String value) {
    if (request != null) {
      // Empty or null keys are ignored, and a null request is skipped instead of being
      // dereferenced.
      if (!TextUtils.isEmpty(key)) {
        request.addParam(key, value);
      }
    }
  }

  /**
   * set request fields
   */
  public void setFields(String docId) {
    request.addParam("docid", docId);
    request.addParam("fields", "docid");
    // fields is added once per field name: docid, title, summary and image.
    request.addParam("fields", "title");
    request.addParam("fields", "summary");
    request.addParam("fields", "image");
  }

  /**
   * add a parameter that asks the server for offline download
   */
  public void requestOfflineDownload() {
    request.addParam("offline_download", true);
  }

  @Override
  protected void onResult(JSONObject jo) {
    if (jo == null) {
      return;
    }

    // documents is replaced by an empty list before parsing, so an answer with a missing or empty
    // "documents" array still leaves a non-null, empty result.
    documents = new ArrayList<NewsItem>();
    JSONArray jDocArray;
    try {
      jDocArray = jo.getJSONArray("documents");
      if (jDocArray == null || jDocArray.length() < 1) {
        // An empty array returns here, so DocStore.saveDocContents is not called.
        return;
      }

      for (int i = 0; i < jDocArray.length(); i++) {
        NewsItem doc = CardParser.parse(jDocArray.getJSONObject(i));
        if (doc == null) {
          continue;
        }

        documents.add(doc);
      }
      DocStore.saveDocContents(documents);
    } catch (JSONException e) {

      e.printStackTrace();
    }
  }
}
