package unnamed;

/**
 * Posted when a home channel may show its floating ad now.
 */
public class FloatingAdEvent {
}
