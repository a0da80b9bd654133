package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.wellatro.news.ugcvideo.mediainfo.TopicInfo;

import java.lang.ref.WeakReference;

/**
 * Starts the short video (UGC) recording flow: a builder opens the receiver activity that runs
 * it, with the talk or topic the video is for. The chosen talk stays here for the publish page.
 */
public final class UgcPluginHelper {
    private static Object namedInfo;
    private static TopicInfo topicInfo;
    private static WeakReference<Activity> receiver = new WeakReference<>(null);

    private UgcPluginHelper() {
    }

    /** The receiver activity now running the flow gets the flow's results. */
    public static void attach(Activity activity) {
        receiver = new WeakReference<>(activity);
    }

    public static Activity getReceiver() {
        return receiver.get();
    }

    /** The talk the video is for, or null. */
    @SuppressWarnings("unchecked")
    public static <T> T getNamedInfo() {
        return (T) namedInfo;
    }

    public static TopicInfo getTopicInfo() {
        return topicInfo;
    }

    public static class UgcLauncherBuilder {
        private final Activity activity;
        private final Class<? extends Activity> receiverClass;
        private Object info;
        private TopicInfo topic;

        public UgcLauncherBuilder(Activity activity, Class<? extends Activity> receiverClass) {
            this.activity = activity;
            this.receiverClass = receiverClass;
        }

        public UgcLauncherBuilder setInfo(Object info) {
            this.info = info;
            return this;
        }

        public UgcLauncherBuilder setTopicInfo(TopicInfo topic) {
            this.topic = topic;
            return this;
        }

        public void launch() {
            if (activity == null) {
                return;
            }
            namedInfo = info;
            topicInfo = topic;
            activity.startActivity(new Intent(activity, receiverClass));
        }

        public void start() {
            launch();
        }
    }
}
