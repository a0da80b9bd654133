package unnamed;

import com.wellatro.news.data.payfm.PayOrderResult;

/**
 * A payment outcome the cashier passes on with its order, and for Ximalaya audio what was bought.
 */
public class PayResultEvent extends PayEvent {
    public final PayOrderResult order;
    public long[] ximaContent;
    public int ximaType;
    public long ximaAlbum;

    public PayResultEvent(PayEvent event, PayOrderResult order) {
        super(event.success);
        this.type = event.type;
        this.ids = event.ids;
        this.albumId = event.albumId;
        this.order = order;
    }
}
