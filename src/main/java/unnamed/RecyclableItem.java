package unnamed;

/**
 * A view or row holder in a chameleon template that hears when its row is attached, detached or
 * recycled (the same as RecyclerAware, under the name the template widgets use).
 */
public interface RecyclableItem extends RecyclerAware {
}
