/*
 * Fetches the channel navigation for a template and an interest. It turns the first returned
 * document into a list of NavigationColumn objects plus a use_name_index flag. Callers construct
 * it with both values, run it through BaseRequest, and read getColumns and isUseNameIndex
 * afterwards.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NavigationRequest extends BaseRequest {
    public String interestId;
    public NavigationColumn.ColumnTemplate template;
    ArrayList<NavigationColumn> columns = new ArrayList<>(50);
    private boolean useNameIndex = false;

    private NavigationRequest(ApiResponseListener requestListener) {
        super(requestListener);
        this.request = new HttpRequest("channel/navigation-for-vertical");
        this.apiName = "navigation-for-vertical";
    }

    /**
     * template and interestId must be non-null, or template.toString and URLEncoder.encode throw.
     * interest_id is sent URL-encoded in UTF-8.
     */
    public NavigationRequest(ApiResponseListener requestListener, NavigationColumn.ColumnTemplate template, String interestId) {
        this(requestListener);
        this.template = template;
        this.interestId = interestId;
        this.request.addParam("template", template.toString());
        try {
            String encodedInterestId = URLEncoder.encode(interestId, "utf-8");
            this.request.addParam("interest_id", encodedInterestId);
        } catch (UnsupportedEncodingException e) {
        }
    }

    @Override // unnamed.BaseRequest
    protected void parseResponse(JSONObject response) {
        if (response != null) {
            JSONArray jsonDocuments = response.optJSONArray("documents");
            if (jsonDocuments != null && jsonDocuments.length() > 0) {
                // Only the first element of documents is read, and any others are ignored.
                JSONObject jsonNavigation = jsonDocuments.optJSONObject(0);
                if (jsonNavigation != null) {
                    JSONArray jsonColumns = jsonNavigation.optJSONArray("columns");
                    // Read before the column check, so the flag is set even when no columns come
                    // back. It defaults to false.
                    this.useNameIndex = jsonNavigation.optBoolean("use_name_index", false);
                    if (jsonColumns != null && jsonNavigation.length() > 0) {
                        int N = jsonColumns.length();
                        this.columns.ensureCapacity(N);
                        for (int i = 0; i < N; i++) {
                            JSONObject jsonColumn = jsonColumns.optJSONObject(i);
                            // Entries that are not objects, or that NavigationColumn.fromJson
                            // rejects with null, are skipped, so the list can be shorter than the
                            // array.
                            if (jsonColumn != null) {
                                NavigationColumn column = NavigationColumn.fromJson(jsonColumn);
                                if (column != null) {
                                    this.columns.add(column);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public boolean isUseNameIndex() {
        return this.useNameIndex;
    }

    public ArrayList<NavigationColumn> getColumns() {
        // Returns the live list, not a copy.
        return this.columns;
    }
}
