package unnamed;

/** Reply of a daily-theme subscribe/unsubscribe call: code 0 and status "success" when it worked. */
public class SubscribeResponse {
    public int code;
    public String status;

    public boolean isSuccess() {
        return code == 0 && "success".equals(status);
    }
}
