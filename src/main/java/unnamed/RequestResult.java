package unnamed;

/**
 * A finished request as its listener gets it (onResult(RequestResult)): the listener casts it to
 * the concrete request, and reads the transport's side through getStatus() (as getHttpResult()) and
 * the server's answer through getResult() or one of its synonyms.
 * Also holds the success/failure listeners of RequestSender.
 */
public abstract class RequestResult {

    public interface SuccessListener<T> {
        void onSuccess(T response);
    }

    public interface FailureListener {
        void onFailure(RequestError error);
    }

    /** The response read by the request; set once the request has finished. */
    public abstract RequestResult2 getResponse();

    /** Sets who is told when the request finishes; null: nobody. */
    public abstract void setListener(ApiResponseListener listener);

    public void setCallback(RequestCallback callback) {
        setListener(callback);
    }

    /** The listener is no longer told of the result. */
    public abstract void cancel();

    public RequestResult2 getStatus() {
        return getHttpResult();
    }

    /** The transport side: success once the server answered with a body (its own code is the api result). */
    public RequestResult2 getHttpResult() {
        RequestResult2 response = getResponse();
        return response != null && response.getData() != null ? new RequestResult2(0, "success", response.getData()) : response;
    }

    public RequestResult2 getRequestStatus() {
        return getResponse();
    }

    public RequestResult2 getResponseStatus() {
        return getResponse();
    }

    public RequestResult2 getNetworkStatus() {
        return getResponse();
    }

    public RequestResult2 getNetworkResult() {
        return getResponse();
    }

    public RequestResult2 getHeader() {
        return getResponse();
    }

    public RequestResult2 getApiStatus() {
        return getResponse();
    }

    public RequestResult2 getServerResult() {
        return getResponse();
    }

    public RequestResult2 getMeta() {
        return getResponse();
    }

    public RequestResult2 getRequestResult() {
        return getResponse();
    }

    public RequestResult2 getResult() {
        return getResponse();
    }

    public RequestResult2 getApiResult() {
        return getResponse();
    }

    public RequestResult2 getAPIResult() {
        return getResponse();
    }
}
