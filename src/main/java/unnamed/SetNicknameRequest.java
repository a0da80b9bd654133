/*
 * Sends a new nickname to the set-nickname endpoint and does not read the reply body.
 */
package unnamed;

import java.net.URLEncoder;

import org.json.JSONObject;

public class SetNicknameRequest extends BaseRequest
{

  public SetNicknameRequest(RequestCallback paramRequestCallback)
  {
    super(paramRequestCallback);
    httpRequest = new HttpRequest("user/set-nickname");
    apiName = "set-nickname";
  }

  public void setNickname(String nickname)
  {
    // Encoded with the platform default charset before it is added. A null nickname makes the
    // encoder throw.
    nickname = URLEncoder.encode(nickname);
    httpRequest.addParam("nickname", nickname);
  }

  @Override
  protected void parseResponse(JSONObject paramJSONObject)
  {
  }

}
