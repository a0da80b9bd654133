package unnamed;

public class UploadDialog {
}
