package unnamed;

/**
 * What a plugin launch passes to the plugin: where it was started from (source type and name),
 * the channel, and the action code.
 */
public class PluginParams {
    public int sourceType;
    public String source;
    public String channelId;
    public String channelFromId;
    public int actionCode;
}
