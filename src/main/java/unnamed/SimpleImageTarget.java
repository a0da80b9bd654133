package unnamed;

/**
 * An image target that only cares about the loaded image; a failed or cleared load does nothing.
 */
public abstract class SimpleImageTarget<R> extends ImageTarget<R> {
}
