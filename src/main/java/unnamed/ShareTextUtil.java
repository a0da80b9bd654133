package unnamed;

/**
 * Picks the share wrapper by content type. The first matching check wins, and other types give
 * null.
 */
public class ShareTextUtil {
    public static ShareInfo createShareContent(Object content) {
        ShareInfo shareInfo = null;
        if (content instanceof Channel) {
            shareInfo = new ShareContent((Channel) content);
        }   // 段子
        else if (content instanceof AmazingCommentBlock){
            shareInfo = new JokeShareContent((AmazingCommentBlock) content);
        }
        else if (content instanceof PictureCard){
            shareInfo = new PhotoShareContent((PictureCard) content);
        }
        else if ((content instanceof AudioCard) ){
            shareInfo = new WrappedShareContent((AudioCard) content);
        }
        else if(content instanceof NewsItem) {
            if(content instanceof ColumnItem){
                shareInfo = new VideoShareContent((ColumnItem) content);
            }
            else{
                shareInfo = new ShareInfo2((NewsItem)content);
            }
        }
        return shareInfo;
    }
}
