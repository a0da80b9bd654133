/*
 * Reports a comment or a reply on a document through "interact/report-comment" and records whether
 * the server answered with status "success". setReportTarget stores the target and chooses the id
 * parameter from the ReportType.
 */
package unnamed;

import org.json.JSONObject;

public class ReportCommentRequest extends BaseRequest {

  private String docId;
  private ReportType reportType;
  private String targetId;
  private String reason;
  private boolean reported;

  public enum ReportType {
    COMMENT, REPLY
  }

  public ReportCommentRequest(RequestCallback callback) {
    super(callback);
    request = new HttpRequest("interact/report-comment");
    requestName = "report-comment";
  }

  /**
   * @param type reportType
   * @param id comment id or reply id
   */
  public void setReportTarget(ReportType type, String id, String docid, String reasonString) {
    this.docId = docid;
    this.reason = reasonString;
    this.reportType = type;
    this.targetId = id;

    request.addParam("docid", docid);
    request.addParam("reason", reasonString);

    // COMMENT sends the id as "comment_id" and REPLY as "reply_id"; docid and reason are sent for
    // both.
    switch (type) {
      case COMMENT:
        request.addParam("comment_id", id);
        break;
      case REPLY:
        request.addParam("reply_id", id);
        break;
      default:
        break;
    }
  }

  @Override
  protected void onResult(JSONObject jo) {
    // Any status other than exactly "success", or a missing one, sets reported to false.
    reported = "success".equals(jo.optString("status"));
  }

  public boolean isReported() {
    return reported;
  }
}
