package unnamed;

import com.wellatro.news.ui.publishjoke.gallerywall.LocalMediaData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * One folder of the gallery picker: its path and the media found in it, newest first.
 */
public class ImageFolder {
    private final String dirPath;
    private final List<LocalMediaData> mediaList = new ArrayList<>();

    public ImageFolder(String dirPath) {
        this.dirPath = dirPath;
    }

    public String getDirPath() {
        return dirPath;
    }

    /** The last segment of the path, e.g. "Camera" for "/sdcard/DCIM/Camera". */
    public String getName() {
        return new File(dirPath).getName();
    }

    public List<LocalMediaData> getMediaList() {
        return mediaList;
    }

    public void add(LocalMediaData data) {
        mediaList.add(data);
    }
}
