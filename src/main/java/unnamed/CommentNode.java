package unnamed;

/**
 * The kind of comment row a row of a comment list is (its view type is 1024 plus the ordinal); the
 * kinds themselves are not in the tree.
 */
public enum CommentNode {
}
