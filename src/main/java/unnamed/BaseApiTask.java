package unnamed;

/**
 * Base of the list api calls that the new list structure wraps (see ApiTask).
 */
public abstract class BaseApiTask extends ApiTask {

    public BaseApiTask(TaskListener listener) {
        super(listener);
    }
}
