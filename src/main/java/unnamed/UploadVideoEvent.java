package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Events of a short video upload (published, given up ...), posted sticky to the video channel.
 */
public interface UploadVideoEvent extends IBaseEvent {
}
