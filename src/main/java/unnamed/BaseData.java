package unnamed;

/**
 * Base of the plain request and result objects that the comic use cases pass around.
 */
public class BaseData {
}
