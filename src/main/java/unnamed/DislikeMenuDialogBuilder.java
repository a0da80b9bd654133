package unnamed;

/**
 * The dislike menu under its builder name (see DislikeMenuDialog).
 */
public class DislikeMenuDialogBuilder extends DislikeMenuDialog {
}
