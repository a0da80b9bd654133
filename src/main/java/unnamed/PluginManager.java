package unnamed;

import com.qihoo360.replugin.RePlugin;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out the app's feature switches and configs (one shared instance per class, made on first
 * use; each reads its own stored state), and answers whether a plugin is installed.
 */
public class PluginManager {
    private static final PluginManager INSTANCE = new PluginManager();
    private final Map<Class<?>, Object> plugins = new HashMap<>();

    public static PluginManager getInstance() {
        return INSTANCE;
    }

    public static PluginManager e() {
        return getInstance();
    }

    public synchronized <T> T getPlugin(Class<T> cls) {
        Object plugin = plugins.get(cls);
        if (plugin == null) {
            try {
                plugin = cls.getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("cannot create " + cls.getName(), e);
            }
            plugins.put(cls, plugin);
        }
        return cls.cast(plugin);
    }

    public <T> T get(Class<T> cls) {
        return getPlugin(cls);
    }

    public <T> T getService(Class<T> cls) {
        return getPlugin(cls);
    }

    public <T> T getFeature(Class<T> cls) {
        return getPlugin(cls);
    }

    public <T> T getConfig(Class<T> cls) {
        return getPlugin(cls);
    }

    public <T> T c(Class<T> cls) {
        return getPlugin(cls);
    }

    /** The experiment bucket the server put this user in, -1 before the first fetch. */
    public int getBucketId() {
        return ExperimentConfig.getInstance().getBucketId();
    }

    /** Fetches the experiment switches from the server again. */
    public void fetchRemoteData() {
        ExperimentConfig.getInstance().fetchConfig();
    }

    /** Whether the named plugin is installed; the host cannot read a plugin's version, so any installed one counts. */
    public boolean isPluginSupported(String pluginName, int minVersion) {
        return RePlugin.isPluginInstalled(pluginName);
    }
}
