package unnamed;

/**
 * Settings of the download manager: its database and the folder, under the app's files, that
 * downloads go to.
 */
public class Config {
    public static final Config instance = new Config();

    public String getDatabaseName() {
        return "yd_download.db";
    }

    public int getDatabaseVersion() {
        return 1;
    }

    public String getDownloadDirName() {
        return "yddownload";
    }
}
