package unnamed;

import android.util.Pair;

import com.wellatro.news.ugcvideo.task.UploadCoverImageTask;

/**
 * Uploads one picture from a local path (through UploadCoverImageTask, which shrinks it first);
 * the result is the URL the server gave the picture.
 */
public class ImageUploadTask extends UploadTask<String, String> {
    private final String path;

    public ImageUploadTask(String path) {
        this.path = path;
        setInput(path);
    }

    @Override
    public void execute() {
        final UploadCoverImageTask cover = new UploadCoverImageTask(path);
        cover.setInput(path);
        cover.setCallback(new CallbackAdapter() {
            @Override
            public void onProgressChange(UploadTask<?, ?> task, int progress, int max) {
                updateProgress(progress);
            }

            @Override
            public void onSucceed(UploadTask<?, ?> task) {
                Pair<String, String> result = cover.getResult();
                setResult(result == null ? null : result.second);
                complete();
            }

            @Override
            public void onFail(UploadTask<?, ?> task) {
                ImageUploadTask.this.onFail(null);
            }
        });
        cover.start();
    }
}
