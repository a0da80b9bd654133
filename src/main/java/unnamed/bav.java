package unnamed;

/**
 * The event bus under its short names: a() the bus, a(o) register, b(o) is registered,
 * c(o) unregister, d(event) post, e(event) post for views that come later (kept as the last
 * event of its type). It is the app's own bus (EventBusManager).
 */
public class bav {
    private static final bav instance = new bav();

    public static bav a() {
        return instance;
    }

    public void a(Object subscriber) {
        EventBusManager.getInstance().register(subscriber);
    }

    public boolean b(Object subscriber) {
        return EventBusManager.getInstance().isRegistered(subscriber);
    }

    public void c(Object subscriber) {
        EventBusManager.getInstance().unregister(subscriber);
    }

    public void d(Object event) {
        EventBusManager.getInstance().post(event);
    }

    public void e(Object event) {
        EventBusManager.getInstance().deliver(event);
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(event);
    }
}
