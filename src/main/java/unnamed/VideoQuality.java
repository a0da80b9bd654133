package unnamed;

/**
 * Stream qualities a video can be resolved to.
 */
public enum VideoQuality {
    LOW, NORMAL, HIGH
}
