package unnamed;

import com.bumptech.glide.request.BaseRequestOptions;

/**
 * Glide request options whose setters return this type, so they chain (placeholder, error...).
 */
public class ImageRequestOptions extends BaseRequestOptions<ImageRequestOptions> {
}
