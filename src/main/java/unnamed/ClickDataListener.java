package unnamed;

/**
 * A view that wants the touch data of the click that hit the video container.
 */
public interface ClickDataListener {
    void setClickData(ClickData clickData);
}
