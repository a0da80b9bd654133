package unnamed;

/**
 * Where an inter video (an ad played with the main video) is put: a position in the main video
 * in seconds, or -2 for after it ends.
 */
public class InterVideoInfo {
    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setType(int type) {
        setPosition(type);
    }

    public void setInsertType(int insertType) {
        setPosition(insertType);
    }
}
