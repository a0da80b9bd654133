package unnamed;

/** A screen that opens the paike upload dialog: which choices the dialog offers. */
public interface PaiKeUploadHost {
    boolean showMixedImageAndVideo();

    boolean needShowUploadVideo();
}
