package unnamed;

public class RequestResult {

    public interface SuccessListener<T> {
        void onSuccess(T response);
    }

    public interface FailureListener {
        void onFailure(RequestError error);
    }
}
