package unnamed;

/**
 * A page the app can be opened at from outside (a shortcut, another app): it says from where (the
 * online log's open-from code), under which entrance name, and with which push, if any.
 */
public interface OpenFromProvider extends IExportPage, PushMetaHost {
    int getOnlineOpenFrom();
}
