/*
 * Holds one album record as plain mutable data: album-level fields plus nested author, price,
 * latest-track and per-track objects, where each track can in turn carry an announcer, an id
 * wrapper and a subordinated album. No method computes anything; every getter returns the stored
 * value or reference and every setter replaces it, so callers share lists and nested objects with
 * the bean instead of receiving copies. Every class carries androidx @Keep, so code shrinking
 * leaves class and member names intact for any reflective mapper that matches data keys to these
 * snake_case field names. Every class implements Serializable and every nested class is static, so
 * an album or any nested part can be serialized on its own. No call order is required, and no
 * field is checked against another.
 */
package com.wellatro.apidatasource.api.xima.reponse;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class AlbumBean implements Serializable {
    /**
     * Field names stay in snake_case and the accessors mirror them (getA_score, isIs_paid), so a
     * field and its bean property share one spelling; renaming only one side splits them apart.
     */
    private int a_score;
    private String album_rich_intro;
    /**
     * No initializer, so this list is null until set; a caller that iterates it must check for
     * null first.
     */
    private List<String> album_tags;
    private AuthorInfo author_info;
    private String buy_notes;
    private boolean can_download;
    private int category_id;
    private int composed_price_type;
    /**
     * Timestamps are held as long so values beyond int range fit; the class attaches no unit and
     * does no conversion, so both created_at and updated_at are whatever the source supplied.
     */
    private long created_at;
    private String detail_banner_url;
    private String docid;
    private int estimated_track_count;
    private String expected_revenue;
    private int free_track_count;
    /**
     * Held as one String, unlike album_tags, which is a list; any splitting or parsing of the ids
     * is left to the caller, and the value is null until set.
     */
    private String free_track_ids;
    private boolean has_sample;
    /**
     * The album id is an int while Tracks.id is a long, so copying a track id into this field
     * narrows it; for example, (int) 3000000000L yields -1294967296.
     */
    private int id;
    private String image;
    private int include_track_count;
    /**
     * Stored as an int rather than a boolean, and the class does not limit it to any set of
     * values.
     */
    private int is_finished;
    private String kind;
    /**
     * A separate object holding its own track id and title; nothing here ties it to an entry in
     * the tracks list, so the two can disagree.
     */
    private LastUptrack last_uptrack;
    private String meta;
    private long play_times;
    /**
     * Null until set, and an empty list is stored as given; the class does not choose among
     * entries or check that price_type values are unique.
     */
    private List<PriceTypeInfo> price_type_info;
    private boolean removed;
    private String sale_intro;
    private long share_count;
    private String speaker_content;
    private String speaker_intro;
    private String speaker_title;
    private long subscribe_count;
    private String summary;
    private String title;
    /**
     * Each element is a Tracks instance. The class never sorts this list, and
     * tracks_natural_ordered below is only a stored flag that nothing here reads.
     */
    private List<Tracks> tracks;
    private boolean tracks_natural_ordered;
    private int up;
    private long updated_at;
    private String url;
    /**
     * These initializers equal Java's default for boolean, so the four flags start false whether
     * or not a constructor runs.
     */
    private boolean is_bought = false;
    private boolean is_like = false;
    private boolean is_paid = false;
    private boolean is_vipfree = false;
    /**
     * Zero and null are already the field defaults, so these two initializers change nothing about
     * the starting state.
     */
    private int __thirdid__ = 0;
    private Id _id = null;
    /**
     * audio_src and source are the only album fields whose starting value differs from Java's
     * default: an instance built through the implicit no-arg constructor reports "" rather than
     * null until set. A setter can still store null, and a mapper that allocates without running
     * the constructor would leave both null.
     */
    private String audio_src = "";
    private String source = "";

    /**
     * Wraps a single string; it has the same shape as Tracks.IdX but is a distinct type, so
     * neither can be assigned to the other.
     */
    @Keep
    public static class Id implements Serializable {
        /**
         * '$' is a legal Java identifier character, so the field and its accessors get$oid and
         * set$oid keep the name exactly as written.
         */
        private String $oid;

        public String get$oid() {
            return this.$oid;
        }

        public void set$oid(String oid) {
            this.$oid = oid;
        }
    }

    /**
     * Plain author data with no logic; is_verified defaults to false and xmly_ann_id to 0 until
     * set.
     */
    @Keep
    public static class AuthorInfo implements Serializable {
        private boolean is_verified;
        private String nickname;
        private String profile;
        private int xmly_ann_id;

        public String getNickname() {
            return this.nickname;
        }

        public String getProfile() {
            return this.profile;
        }

        public int getXmly_ann_id() {
            return this.xmly_ann_id;
        }

        public boolean isIs_verified() {
            return this.is_verified;
        }

        public void setIs_verified(boolean is_verified) {
            this.is_verified = is_verified;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setProfile(String profile) {
            this.profile = profile;
        }

        public void setXmly_ann_id(int xmly_ann_id) {
            this.xmly_ann_id = xmly_ann_id;
        }
    }

    /**
     * Prices and the discounted price are kept as strings and never parsed here, so any comparison
     * or arithmetic must parse them and handle null or non-numeric text.
     */
    @Keep
    public static class PriceTypeInfo implements Serializable {
        private String discounted_price;
        private String price;
        /**
         * An int code that this class stores without checking against any set of allowed values.
         */
        private int price_type;
        private String price_unit;

        public String getDiscounted_price() {
            return this.discounted_price;
        }

        public String getPrice() {
            return this.price;
        }

        public int getPrice_type() {
            return this.price_type;
        }

        public String getPrice_unit() {
            return this.price_unit;
        }

        public void setDiscounted_price(String discounted_price) {
            this.discounted_price = discounted_price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setPrice_type(int price_type) {
            this.price_type = price_type;
        }

        public void setPrice_unit(String price_unit) {
            this.price_unit = price_unit;
        }
    }

    /**
     * Snapshot of one track with its own timestamps and duration; it shares no fields or
     * references with the Tracks entries, so changing one does not change the other.
     */
    @Keep
    public static class LastUptrack implements Serializable {
        private long created_at;
        /**
         * An int with no unit attached; the class neither converts nor validates it.
         */
        private int duration;
        private int track_id;
        private String track_title;
        private long updated_at;

        public long getCreated_at() {
            return this.created_at;
        }

        public int getDuration() {
            return this.duration;
        }

        public int getTrack_id() {
            return this.track_id;
        }

        public String getTrack_title() {
            return this.track_title;
        }

        public long getUpdated_at() {
            return this.updated_at;
        }

        public void setCreated_at(long created_at) {
            this.created_at = created_at;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setTrack_id(int track_id) {
            this.track_id = track_id;
        }

        public void setTrack_title(String track_title) {
            this.track_title = track_title;
        }

        public void setUpdated_at(long updated_at) {
            this.updated_at = updated_at;
        }
    }

    /**
     * Despite the plural name, one instance describes one track; the album's tracks list holds
     * many of them.
     */
    @Keep
    public static class Tracks implements Serializable {
        /**
         * Unlike most fields this one is camelCase, so a mapper matching by field name expects the
         * key albumDocId, not a snake_case form.
         */
        private String albumDocId;
        private Announcer announcer;
        private int category_id;
        private int comment_count;
        private boolean contain_video;
        private String cover_url_large;
        private String cover_url_middle;
        private String cover_url_small;
        private long created_at;
        private String docid;
        private int duration;
        private int ec_3rd_id;
        /**
         * These camelCase fake* fields have no initializers, so they start false or 0 and change
         * only through their setters.
         */
        private boolean fakeAlbumIsLike;
        private boolean fakeAlbumIsPaid;
        private boolean fakeRemoved;
        private long fakeXimaLocalSubscribieCount;
        private long favorite_count;
        private boolean has_sample;
        /**
         * A long, unlike the int ids on the album, the announcer and the subordinated album.
         */
        private long id;
        /**
         * Null until set; the wrapper type is Tracks.IdX, not AlbumBean.Id.
         */
        private IdX _id = null;
        private boolean is_bought = false;
        private boolean is_free = false;
        private boolean is_paid = false;
        private boolean is_trailer = false;
        private boolean removed = false;
        /**
         * The double-underscore ints start at 0 and the double-underscore strings at null; their
         * accessors keep the underscores in their names (get__paid__, set__rid__).
         */
        private int __thirdid__ = 0;
        /**
         * __paid__ is an int kept apart from the boolean is_paid; setting one never updates the
         * other.
         */
        private int __paid__ = 0;
        private String __rid__;
        private String __globalid__;
        private String __cp_number__;
        private int __pthirdid__ = 0;
        private String kind;
        private int order_num = 0;
        /**
         * Each play_size_* int pairs by suffix with a play_url_* string below, but the class never
         * checks that a size has a matching non-null URL. Each size starts at 0 and each URL at
         * null.
         */
        private int play_size_24_m4a = 0;
        private int play_size_32 = 0;
        private int play_size_64 = 0;
        private int play_size_64_m4a = 0;
        private int play_size_amr = 0;
        private long play_times = 0;
        private String play_url_24_m4a;
        private String play_url_32;
        private String play_url_64;
        private String play_url_64_m4a;
        private String play_url_amr;
        private int sample_duration = 0;
        private int source = 0;
        /**
         * A separate object, not a link back to the enclosing AlbumBean; serializing a track also
         * serializes this object when it is set.
         */
        private SubordinatedAlbum subordinated_album = null;
        private String track_intro;
        private String track_tags;
        private String track_title;
        private long updated_at = 0;
        /**
         * Starts null here, while AlbumBean.audio_src and SubordinatedAlbum.audio_src start as "",
         * so code reading a track's source must handle null even when the album's value is empty.
         */
        private String audio_src = null;

        public String getAlbumDocId() {
            return this.albumDocId;
        }

        public Announcer getAnnouncer() {
            return this.announcer;
        }

        /**
         * Returns null unless a value was set, because this field's initializer is null.
         */
        public String getAudio_src() {
            return this.audio_src;
        }

        public int getCategory_id() {
            return this.category_id;
        }

        public int getComment_count() {
            return this.comment_count;
        }

        public String getCover_url_large() {
            return this.cover_url_large;
        }

        public String getCover_url_middle() {
            return this.cover_url_middle;
        }

        public String getCover_url_small() {
            return this.cover_url_small;
        }

        public long getCreated_at() {
            return this.created_at;
        }

        public String getDocid() {
            return this.docid;
        }

        public int getDuration() {
            return this.duration;
        }

        public int getEc_3rd_id() {
            return this.ec_3rd_id;
        }

        public long getFakeXimaLocalSubscribieCount() {
            return this.fakeXimaLocalSubscribieCount;
        }

        public long getFavorite_count() {
            return this.favorite_count;
        }

        /**
         * Returns the long id unchanged; storing it in an int-typed album or announcer id needs a
         * range check to avoid narrowing.
         */
        public long getId() {
            return this.id;
        }

        public String getKind() {
            return this.kind;
        }

        public int getOrder_num() {
            return this.order_num;
        }

        public int getPlay_size_24_m4a() {
            return this.play_size_24_m4a;
        }

        public int getPlay_size_32() {
            return this.play_size_32;
        }

        public int getPlay_size_64() {
            return this.play_size_64;
        }

        public int getPlay_size_64_m4a() {
            return this.play_size_64_m4a;
        }

        public int getPlay_size_amr() {
            return this.play_size_amr;
        }

        public long getPlay_times() {
            return this.play_times;
        }

        public String getPlay_url_24_m4a() {
            return this.play_url_24_m4a;
        }

        public String getPlay_url_32() {
            return this.play_url_32;
        }

        public String getPlay_url_64() {
            return this.play_url_64;
        }

        public String getPlay_url_64_m4a() {
            return this.play_url_64_m4a;
        }

        public String getPlay_url_amr() {
            return this.play_url_amr;
        }

        public int getSample_duration() {
            return this.sample_duration;
        }

        public int getSource() {
            return this.source;
        }

        public SubordinatedAlbum getSubordinated_album() {
            return this.subordinated_album;
        }

        public String getTrack_intro() {
            return this.track_intro;
        }

        public String getTrack_tags() {
            return this.track_tags;
        }

        public String getTrack_title() {
            return this.track_title;
        }

        public long getUpdated_at() {
            return this.updated_at;
        }

        public String get__cp_number__() {
            return this.__cp_number__;
        }

        public String get__globalid__() {
            return this.__globalid__;
        }

        public int get__paid__() {
            return this.__paid__;
        }

        public int get__pthirdid__() {
            return this.__pthirdid__;
        }

        public String get__rid__() {
            return this.__rid__;
        }

        public int get__thirdid__() {
            return this.__thirdid__;
        }

        /**
         * Returns null unless set_id was called with a wrapper.
         */
        public IdX get_id() {
            return this._id;
        }

        public boolean isContain_video() {
            return this.contain_video;
        }

        public boolean isFakeAlbumIsLike() {
            return this.fakeAlbumIsLike;
        }

        public boolean isFakeAlbumIsPaid() {
            return this.fakeAlbumIsPaid;
        }

        public boolean isFakeRemoved() {
            return this.fakeRemoved;
        }

        public boolean isHas_sample() {
            return this.has_sample;
        }

        public boolean isIs_bought() {
            return this.is_bought;
        }

        public boolean isIs_free() {
            return this.is_free;
        }

        public boolean isIs_paid() {
            return this.is_paid;
        }

        public boolean isIs_trailer() {
            return this.is_trailer;
        }

        public boolean isRemoved() {
            return this.removed;
        }

        public void setAlbumDocId(String albumDocId) {
            this.albumDocId = albumDocId;
        }

        public void setAnnouncer(Announcer announcer) {
            this.announcer = announcer;
        }

        public void setAudio_src(String audio_src) {
            this.audio_src = audio_src;
        }

        public void setCategory_id(int category_id) {
            this.category_id = category_id;
        }

        public void setComment_count(int comment_count) {
            this.comment_count = comment_count;
        }

        public void setContain_video(boolean contain_video) {
            this.contain_video = contain_video;
        }

        public void setCover_url_large(String cover_url_large) {
            this.cover_url_large = cover_url_large;
        }

        public void setCover_url_middle(String cover_url_middle) {
            this.cover_url_middle = cover_url_middle;
        }

        public void setCover_url_small(String cover_url_small) {
            this.cover_url_small = cover_url_small;
        }

        public void setCreated_at(long created_at) {
            this.created_at = created_at;
        }

        public void setDocid(String docid) {
            this.docid = docid;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setEc_3rd_id(int ec_3rd_id) {
            this.ec_3rd_id = ec_3rd_id;
        }

        public void setFakeAlbumIsLike(boolean fakeAlbumIsLike) {
            this.fakeAlbumIsLike = fakeAlbumIsLike;
        }

        public void setFakeAlbumIsPaid(boolean fakeAlbumIsPaid) {
            this.fakeAlbumIsPaid = fakeAlbumIsPaid;
        }

        public void setFakeRemoved(boolean fakeRemoved) {
            this.fakeRemoved = fakeRemoved;
        }

        public void setFakeXimaLocalSubscribieCount(long fakeXimaLocalSubscribieCount) {
            this.fakeXimaLocalSubscribieCount = fakeXimaLocalSubscribieCount;
        }

        public void setFavorite_count(long favorite_count) {
            this.favorite_count = favorite_count;
        }

        public void setHas_sample(boolean has_sample) {
            this.has_sample = has_sample;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setIs_bought(boolean is_bought) {
            this.is_bought = is_bought;
        }

        public void setIs_free(boolean is_free) {
            this.is_free = is_free;
        }

        public void setIs_paid(boolean is_paid) {
            this.is_paid = is_paid;
        }

        public void setIs_trailer(boolean is_trailer) {
            this.is_trailer = is_trailer;
        }

        public void setKind(String kind) {
            this.kind = kind;
        }

        public void setOrder_num(int order_num) {
            this.order_num = order_num;
        }

        public void setPlay_size_24_m4a(int play_size_24_m4a) {
            this.play_size_24_m4a = play_size_24_m4a;
        }

        public void setPlay_size_32(int play_size_32) {
            this.play_size_32 = play_size_32;
        }

        public void setPlay_size_64(int play_size_64) {
            this.play_size_64 = play_size_64;
        }

        public void setPlay_size_64_m4a(int play_size_64_m4a) {
            this.play_size_64_m4a = play_size_64_m4a;
        }

        public void setPlay_size_amr(int play_size_amr) {
            this.play_size_amr = play_size_amr;
        }

        public void setPlay_times(long play_times) {
            this.play_times = play_times;
        }

        public void setPlay_url_24_m4a(String play_url_24_m4a) {
            this.play_url_24_m4a = play_url_24_m4a;
        }

        public void setPlay_url_32(String play_url_32) {
            this.play_url_32 = play_url_32;
        }

        public void setPlay_url_64(String play_url_64) {
            this.play_url_64 = play_url_64;
        }

        public void setPlay_url_64_m4a(String play_url_64_m4a) {
            this.play_url_64_m4a = play_url_64_m4a;
        }

        public void setPlay_url_amr(String play_url_amr) {
            this.play_url_amr = play_url_amr;
        }

        public void setRemoved(boolean removed) {
            this.removed = removed;
        }

        public void setSample_duration(int sample_duration) {
            this.sample_duration = sample_duration;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public void setSubordinated_album(SubordinatedAlbum subordinatedAlbum) {
            this.subordinated_album = subordinatedAlbum;
        }

        public void setTrack_intro(String track_intro) {
            this.track_intro = track_intro;
        }

        public void setTrack_tags(String track_tags) {
            this.track_tags = track_tags;
        }

        public void setTrack_title(String track_title) {
            this.track_title = track_title;
        }

        public void setUpdated_at(long updated_at) {
            this.updated_at = updated_at;
        }

        public void set__cp_number__(String cpNumber) {
            this.__cp_number__ = cpNumber;
        }

        public void set__globalid__(String globalId) {
            this.__globalid__ = globalId;
        }

        public void set__paid__(int paid) {
            this.__paid__ = paid;
        }

        public void set__pthirdid__(int pthirdId) {
            this.__pthirdid__ = pthirdId;
        }

        public void set__rid__(String rid) {
            this.__rid__ = rid;
        }

        public void set__thirdid__(int thirdId) {
            this.__thirdid__ = thirdId;
        }

        public void set_id(IdX idX) {
            this._id = idX;
        }

        /**
         * Same one-string shape as AlbumBean.Id but a separate nested type, so code handling both
         * ids needs separate handling for each.
         */
        @Keep
        public static class IdX implements Serializable {
            private String $oid;

            public String get$oid() {
                return this.$oid;
            }

            public void set$oid(String oid) {
                this.$oid = oid;
            }
        }

        /**
         * Nested inside Tracks, so outside code refers to it as AlbumBean.Tracks.Announcer; being
         * static, it holds no reference to a Tracks instance.
         */
        @Keep
        public static class Announcer implements Serializable {
            private String avatar_url;
            /**
             * An int, unlike Tracks.id, which is a long.
             */
            private int id;
            private boolean is_verified;
            private String kind;
            private String nickname;

            public String getAvatar_url() {
                return this.avatar_url;
            }

            public int getId() {
                return this.id;
            }

            public String getKind() {
                return this.kind;
            }

            public String getNickname() {
                return this.nickname;
            }

            public boolean isIs_verified() {
                return this.is_verified;
            }

            public void setAvatar_url(String avatar_url) {
                this.avatar_url = avatar_url;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIs_verified(boolean is_verified) {
                this.is_verified = is_verified;
            }

            public void setKind(String kind) {
                this.kind = kind;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }
        }

        /**
         * Carries a title, cover URLs and an int id for an album related to the track; nothing
         * here keeps it consistent with the enclosing AlbumBean's title or id.
         */
        @Keep
        public static class SubordinatedAlbum implements Serializable {
            private String album_title;
            private String cover_url_large;
            private String cover_url_middle;
            private String cover_url_small;
            private int id;
            /**
             * The only field in this class with an initializer; "" holds when the constructor
             * runs, and setAudio_src can still store null.
             */
            private String audio_src = "";

            public String getAlbum_title() {
                return this.album_title;
            }

            public String getAudio_src() {
                return this.audio_src;
            }

            public String getCover_url_large() {
                return this.cover_url_large;
            }

            public String getCover_url_middle() {
                return this.cover_url_middle;
            }

            public String getCover_url_small() {
                return this.cover_url_small;
            }

            public int getId() {
                return this.id;
            }

            public void setAlbum_title(String album_title) {
                this.album_title = album_title;
            }

            public void setAudio_src(String audio_src) {
                this.audio_src = audio_src;
            }

            public void setCover_url_large(String cover_url_large) {
                this.cover_url_large = cover_url_large;
            }

            public void setCover_url_middle(String cover_url_middle) {
                this.cover_url_middle = cover_url_middle;
            }

            public void setCover_url_small(String cover_url_small) {
                this.cover_url_small = cover_url_small;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }

    public int getA_score() {
        return this.a_score;
    }

    public String getAlbum_rich_intro() {
        return this.album_rich_intro;
    }

    /**
     * Returns the stored list itself, so adding or removing tags through the result changes this
     * bean.
     */
    public List<String> getAlbum_tags() {
        return this.album_tags;
    }

    /**
     * Returns "" for a freshly constructed album, unlike the track accessor of the same name,
     * which starts at null.
     */
    public String getAudio_src() {
        return this.audio_src;
    }

    public AuthorInfo getAuthor_info() {
        return this.author_info;
    }

    public String getBuy_notes() {
        return this.buy_notes;
    }

    public int getCategory_id() {
        return this.category_id;
    }

    public int getComposed_price_type() {
        return this.composed_price_type;
    }

    public long getCreated_at() {
        return this.created_at;
    }

    public String getDetail_banner_url() {
        return this.detail_banner_url;
    }

    public String getDocid() {
        return this.docid;
    }

    public int getEstimated_track_count() {
        return this.estimated_track_count;
    }

    public String getExpected_revenue() {
        return this.expected_revenue;
    }

    public int getFree_track_count() {
        return this.free_track_count;
    }

    public String getFree_track_ids() {
        return this.free_track_ids;
    }

    /**
     * Returns the int album id; see Tracks.getId for the wider long track id.
     */
    public int getId() {
        return this.id;
    }

    public String getImage() {
        return this.image;
    }

    public int getInclude_track_count() {
        return this.include_track_count;
    }

    /**
     * Returns the raw int; callers decide how to read it, since the class defines no meaning for
     * its values.
     */
    public int getIs_finished() {
        return this.is_finished;
    }

    public String getKind() {
        return this.kind;
    }

    public LastUptrack getLast_uptrack() {
        return this.last_uptrack;
    }

    public String getMeta() {
        return this.meta;
    }

    public long getPlay_times() {
        return this.play_times;
    }

    /**
     * Returns the live list or null; the class does not pick a default price entry.
     */
    public List<PriceTypeInfo> getPrice_type_info() {
        return this.price_type_info;
    }

    public String getSale_intro() {
        return this.sale_intro;
    }

    public long getShare_count() {
        return this.share_count;
    }

    public String getSource() {
        return this.source;
    }

    public String getSpeaker_content() {
        return this.speaker_content;
    }

    public String getSpeaker_intro() {
        return this.speaker_intro;
    }

    public String getSpeaker_title() {
        return this.speaker_title;
    }

    public long getSubscribe_count() {
        return this.subscribe_count;
    }

    public String getSummary() {
        return this.summary;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Returns the stored list itself, so sorting or editing it reorders or changes this album's
     * tracks for every holder of the bean.
     */
    public List<Tracks> getTracks() {
        return this.tracks;
    }

    public int getUp() {
        return this.up;
    }

    public long getUpdated_at() {
        return this.updated_at;
    }

    public String getUrl() {
        return this.url;
    }

    public int get__thirdid__() {
        return this.__thirdid__;
    }

    /**
     * Returns null unless set_id was called, since _id starts null.
     */
    public Id get_id() {
        return this._id;
    }

    public boolean isCan_download() {
        return this.can_download;
    }

    public boolean isHas_sample() {
        return this.has_sample;
    }

    public boolean isIs_bought() {
        return this.is_bought;
    }

    public boolean isIs_like() {
        return this.is_like;
    }

    public boolean isIs_paid() {
        return this.is_paid;
    }

    public boolean isIs_vipfree() {
        return this.is_vipfree;
    }

    public boolean isRemoved() {
        return this.removed;
    }

    public boolean isTracks_natural_ordered() {
        return this.tracks_natural_ordered;
    }

    public void setA_score(int a_score) {
        this.a_score = a_score;
    }

    public void setAlbum_rich_intro(String album_rich_intro) {
        this.album_rich_intro = album_rich_intro;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list show up
     * in this bean.
     */
    public void setAlbum_tags(List<String> album_tags) {
        this.album_tags = album_tags;
    }

    public void setAudio_src(String audio_src) {
        this.audio_src = audio_src;
    }

    public void setAuthor_info(AuthorInfo authorInfo) {
        this.author_info = authorInfo;
    }

    public void setBuy_notes(String buy_notes) {
        this.buy_notes = buy_notes;
    }

    public void setCan_download(boolean can_download) {
        this.can_download = can_download;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public void setComposed_price_type(int composed_price_type) {
        this.composed_price_type = composed_price_type;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public void setDetail_banner_url(String detail_banner_url) {
        this.detail_banner_url = detail_banner_url;
    }

    public void setDocid(String docid) {
        this.docid = docid;
    }

    public void setEstimated_track_count(int estimated_track_count) {
        this.estimated_track_count = estimated_track_count;
    }

    public void setExpected_revenue(String expected_revenue) {
        this.expected_revenue = expected_revenue;
    }

    public void setFree_track_count(int free_track_count) {
        this.free_track_count = free_track_count;
    }

    public void setFree_track_ids(String free_track_ids) {
        this.free_track_ids = free_track_ids;
    }

    public void setHas_sample(boolean has_sample) {
        this.has_sample = has_sample;
    }

    /**
     * Accepts any int, including 0 or negatives; no check is made.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setInclude_track_count(int include_track_count) {
        this.include_track_count = include_track_count;
    }

    public void setIs_bought(boolean is_bought) {
        this.is_bought = is_bought;
    }

    /**
     * Accepts any int; no range or value check is made.
     */
    public void setIs_finished(int is_finished) {
        this.is_finished = is_finished;
    }

    public void setIs_like(boolean is_like) {
        this.is_like = is_like;
    }

    public void setIs_paid(boolean is_paid) {
        this.is_paid = is_paid;
    }

    public void setIs_vipfree(boolean is_vipfree) {
        this.is_vipfree = is_vipfree;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setLast_uptrack(LastUptrack lastUptrack) {
        this.last_uptrack = lastUptrack;
    }

    public void setMeta(String meta) {
        this.meta = meta;
    }

    public void setPlay_times(long play_times) {
        this.play_times = play_times;
    }

    /**
     * Stores the given reference as is, including null or an empty list.
     */
    public void setPrice_type_info(List<PriceTypeInfo> price_type_info) {
        this.price_type_info = price_type_info;
    }

    public void setRemoved(boolean removed) {
        this.removed = removed;
    }

    public void setSale_intro(String sale_intro) {
        this.sale_intro = sale_intro;
    }

    public void setShare_count(long share_count) {
        this.share_count = share_count;
    }

    /**
     * Replaces the "" starting value; passing null makes getSource return null.
     */
    public void setSource(String source) {
        this.source = source;
    }

    public void setSpeaker_content(String speaker_content) {
        this.speaker_content = speaker_content;
    }

    public void setSpeaker_intro(String speaker_intro) {
        this.speaker_intro = speaker_intro;
    }

    public void setSpeaker_title(String speaker_title) {
        this.speaker_title = speaker_title;
    }

    public void setSubscribe_count(long subscribe_count) {
        this.subscribe_count = subscribe_count;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Keeps the caller's list, so the album and the caller share one mutable list of tracks from
     * then on.
     */
    public void setTracks(List<Tracks> tracks) {
        this.tracks = tracks;
    }

    public void setTracks_natural_ordered(boolean tracks_natural_ordered) {
        this.tracks_natural_ordered = tracks_natural_ordered;
    }

    public void setUp(int up) {
        this.up = up;
    }

    public void setUpdated_at(long updated_at) {
        this.updated_at = updated_at;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void set__thirdid__(int thirdId) {
        this.__thirdid__ = thirdId;
    }

    /**
     * Accepts null, which resets the field to its starting state.
     */
    public void set_id(Id id) {
        this._id = id;
    }
}
