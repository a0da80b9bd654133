package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * Start of the download manager: keeps the application it works in (the app context until init).
 */
public class Bootstrap {
    public static final Bootstrap instance = new Bootstrap();
    private Application application;

    public void init(Application application) {
        this.application = application;
    }

    public Context getContext() {
        return application != null ? application : AppContext.getContext();
    }
}
