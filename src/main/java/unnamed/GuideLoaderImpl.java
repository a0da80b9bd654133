package unnamed;

/**
 * Loads the role sections of the usage guide (the user-guide channel categories) on a worker; the
 * listener hears the result.
 */
public class GuideLoaderImpl implements GuideLoader {
    private final RoleChannelLoader loader;

    public GuideLoaderImpl(ApiResponseListener listener) {
        loader = new RoleChannelLoader(listener);
        loader.prepare();
    }

    @Override
    public void execute() {
        loader.send();
    }

    @Override
    public void cancel() {
        loader.cancel();
    }
}
