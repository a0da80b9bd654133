package unnamed;

public class LogUploadTask {
}
