package unnamed;

/**
 * Inter video info with nothing set beyond what the caller sets (type / insert position).
 */
public class DefaultInterVideoInfo extends InterVideoInfo {
}
