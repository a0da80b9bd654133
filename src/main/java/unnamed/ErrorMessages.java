package unnamed;

/**
 * The message of a network or data error, by its error code.
 */
public class ErrorMessages {

    public static String getMessage(int errorCode) {
        switch (errorCode) {
            case ErrorCode.API_READ_RESPONSE_FAILED:
                return "读取服务器返回失败";
            case ErrorCode.API_NON_JSON_RESULT:
                return "服务器返回的数据无法解析";
            default:
                return "网络请求失败（错误码 " + errorCode + "）";
        }
    }
}
