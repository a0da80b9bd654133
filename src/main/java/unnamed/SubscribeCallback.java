package unnamed;

// E08-SKELETON
public class SubscribeCallback {
}
