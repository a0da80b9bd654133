package unnamed;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.data.AdvertisementCardDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the managers of one type of stored ad card (a value of the TYPE column of the ad card
 * table): queries limited to that type and deletes by column values.
 */
public abstract class AdvertisementCardHelper {

    /** The TYPE value of this manager's rows. */
    public abstract int getType();

    /** The query limited to this manager's type. */
    protected QueryBuilder<AdvertisementCard> prepareQuery(QueryBuilder<AdvertisementCard> builder) {
        return builder.where(AdvertisementCardDao.Properties.Type.eq(getType()));
    }

    /**
     * Deletes this type's rows whose columns hold one of the given values, for every condition;
     * null or empty conditions delete every row of the type. Values go in as SQL parameters.
     */
    public void deleteByConditions(List<PropertyValuePair> conditions) {
        AdvertisementCardDao dao = DaoProvider.getAdvertisementCardDao();
        if (dao == null) {
            return;
        }
        StringBuilder sql = new StringBuilder("DELETE FROM ").append(AdvertisementCardDao.TABLENAME)
                .append(" WHERE ").append(AdvertisementCardDao.Properties.Type.columnName).append("=?");
        List<Object> args = new ArrayList<>();
        args.add(getType());
        if (conditions != null) {
            for (PropertyValuePair condition : conditions) {
                if (condition == null || condition.values == null || condition.values.isEmpty()) {
                    continue;
                }
                sql.append(" AND ").append(condition.property.columnName).append(" IN (");
                for (int i = 0; i < condition.values.size(); i++) {
                    sql.append(i == 0 ? "?" : ",?");
                }
                sql.append(")");
                args.addAll(condition.values);
            }
        }
        dao.getDatabase().execSQL(sql.toString(), args.toArray());
    }

    /**
     * This type's stored cards, in the older AdCard form the debug pages list (the local image file
     * as its extra); null when there is no ad database.
     */
    public List<AdCard> getCards() {
        AdvertisementCardDao dao = DaoProvider.getAdvertisementCardDao();
        if (dao == null) {
            return null;
        }
        List<AdCard> cards = new ArrayList<>();
        for (AdvertisementCard row : prepareQuery(dao.queryBuilder()).list()) {
            cards.add(new AdCard(row.getColId(), row.getAid(), row.getEid(), row.getTid(), row.getAdsFrom(), row.getEx(),
                    row.getClickMonitorUrlsStr(), row.getViewMonitorUrlsStr(), row.getDspName(), null, row.getTemplate(),
                    row.getExternalApp(), row.getShowShare(), row.getPlaySound(), 0, 0, row.getImageUrl(),
                    row.getLocalImageFilePath(), 0, row.getClickUrl(), row.getAdChannelId(), row.getAdChannelName(),
                    row.getAdChannelType(), row.getAdChannelImage(), row.getDocId(), row.getNet(), row.getEvent(), 0,
                    row.getPackageName(), row.getDownloadId(), row.getExpireTime(), row.getStartAppStore(), row.getPosition(),
                    0, 0, row.getDeeplinkUrl()));
        }
        return cards;
    }

    /**
     * The cards were shown: the stored rows matching the conditions are dropped, so they are not
     * offered again.
     */
    public void replaceCards(List<AdCard> cards, List<PropertyValuePair> conditions) {
        deleteByConditions(conditions);
    }
}
