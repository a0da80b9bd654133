package unnamed;

/**
 * Result of reporting a user, with a success callback that takes no data.
 */
public abstract class AccuseCallback implements ResultCallback {

    public abstract void onSuccess();

    public abstract void onFailure(Object data);

    @Override
    public void onSuccess(Object data) {
        onSuccess();
    }

    @Override
    public void onFailure() {
        onFailure(null);
    }
}
