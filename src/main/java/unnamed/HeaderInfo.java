package unnamed;

/**
 * What the header of the news page shows for a doc.
 */
public class HeaderInfo {
}
