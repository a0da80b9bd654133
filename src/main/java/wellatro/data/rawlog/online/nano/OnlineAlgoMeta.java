/*
 * Holds one record of string attributes, a list of unsigned bucket ids, a list of bucket names and
 * two lists of key/value entries, and converts it to and from the protocol buffer wire format
 * using the nano runtime. The constructor calls clear, which sets every string to "" and every
 * list to a shared zero-length array. writeTo and computeSerializedSize walk the same fields in
 * ascending field-number order and skip the same values, because the runtime sizes the output from
 * getSerializedSize before writeTo fills it. mergeFrom reads tags in a loop and dispatches on each
 * tag value, overwriting single strings and appending to lists. The two nested entry types follow
 * the same pattern, each with one key and one value string.
 */
package wellatro.data.rawlog.online.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Every field is public and mutable, and callers read and assign them directly. After construction
 * no field is null, but a caller may assign null; writeTo and computeSerializedSize then treat
 * null exactly like "" or an empty array and write nothing for it.
 */
public final class OnlineAlgoMeta extends MessageNano {

    /**
     * Each string below is a length-delimited field whose number is fixed in writeTo and mergeFrom
     * (mashType 1, factor 2, env 4, and so on up to tunnel 36). An empty string is never written,
     * so after a round trip a field set to "" cannot be told apart from one never set.
     */
    public String mashType;
    public String factor;
    public String env;
    public String point;
    public String vfactor;
    /**
     * Field 11, written as one unsigned varint per element. Values are handled as unsigned 32-bit,
     * so a negative int costs 5 bytes on the wire and reads back as the same int bit pattern.
     */
    public int[] bucketId;
    /**
     * Field 12, one length-delimited string per element in array order. Null elements are skipped
     * on write, so the parsed array can be shorter than the one written.
     */
    public String[] bucketName;
    public String relevance;
    public String sourceId;
    public String pscore;
    public String reason;
    public String predictId;
    public String type;
    public String score;
    public String feaPscore;
    public String tag;
    public String demand;
    public String factors;
    public String ct;
    public String userType;
    public String feaModel2NewsDistance;
    public String dirtyScore;
    public String feaUsercfDocScore;
    public String feaUsercfGlobalClick;
    public String feaUsercfRelevanceScore;
    public String feaUsercfPrescore;
    public String feaUsercfGlobalCtr;
    public String feaUsercfRank;
    public String feaUsercfDwellClickRate;
    public String feaClicksetRelevanceScore;
    public String feaClicksetGlobalClick;
    public String feaClicksetScore;
    public String feaModel2NewsPscore;
    public String feaModel2NewsScore;
    public String tunnel;
    /**
     * Field 100, each element sent as a nested message. Duplicate keys are kept as separate
     * entries in their parsed order; nothing here merges them by key.
     */
    public TransInfoEntry[] transInfo;
    /**
     * Field 101, with the same encoding and the same ordering rules as transInfo.
     */
    public ScoresEntry[] scores;


    /**
     * A nested message with a key string as field 1 and a value string as field 2. It is parsed
     * and written on its own, and the outer message embeds it once per element of scores.
     */
    public static final class ScoresEntry extends
            MessageNano {


        /**
         * Volatile so that a reference published by one thread under the lock is seen fully built
         * by the others that read it without taking the lock.
         */
        private static volatile ScoresEntry[] _emptyArray;

        /**
         * Returns one shared zero-length array. Since a zero-length array has no slots to change,
         * sharing it is harmless, and clear can reset scores without allocating.
         */
        public static ScoresEntry[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                // The outer check lets later calls skip the lock; the inner check stops a second
                // thread that was waiting on the lock from replacing the array the first thread
                // already made.
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray =
                                new ScoresEntry[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String key;

        public String value;

        /**
         * Calling clear here means key and value start as "" rather than null.
         */
        public ScoresEntry() {
            super();
            clear();
        }

        /**
         * Returns this so a reset can be chained with other calls on the same entry.
         */
        public ScoresEntry clear() {
            key = "";

            value = "";

            // -1 marks the cached size as unknown, so the next getSerializedSize recomputes it
            // instead of reusing a size from before the reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // "".equals(null) is false, so a null key passes the first test and is only stopped by
            // the second; both null and "" end up writing nothing.
            if (!"".equals(this.key ) && this

                    .key != null) {
                output.writeString(1, this.key
                );
            }
            if (!"".equals(this.value ) && this

                    .value != null) {
                output.writeString(2, this.value
                );
            }
            // Adds whatever the base class writes after the entry's own fields.
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // Must add exactly the bytes writeTo emits, with the same skip rule for null and ""; a
            // mismatch would leave the presized output buffer too small or with unfilled bytes.
            int ret = super.computeSerializedSize();
            if (!"".equals(this.key ) && this

                    .key != null) {
                ret += CodedOutputByteBufferNano.computeStringSize(1, this.key
                );
            }
            if (!"".equals(this.value ) && this

                    .value != null) {
                ret += CodedOutputByteBufferNano.computeStringSize(2, this.value
                );
            }
            return ret;
        }

        public static ScoresEntry parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Starts from a fresh entry, so the result holds only what the bytes contain;
            // truncated or malformed input raises InvalidProtocolBufferNanoException.
            return MessageNano.mergeFrom(new ScoresEntry(), data);
        }

        public static ScoresEntry parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            // Reads from the stream's current position until the end of input or an end-group tag,
            // whichever comes first.
            return new ScoresEntry().mergeFrom(input);
        }

        @Override
        public ScoresEntry mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            // Each pass consumes one tag and its value; the loop only exits through a return.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag gives 0 at the end of the input, which ends the entry.
                    case 0:
                        return this;
                    default: {
                        // An unknown tag's value is skipped and dropped, so it is not written back
                        // later. A false result means an end-group tag was reached, which also
                        // ends this entry.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 is field 1 shifted left by three bits with wire type 2
                    // (length-delimited): (1 << 3) | 2 = 10. If the key appears twice, the last
                    // one read wins.
                    case 10: {
                        this.key = input.readString();
                        break;
                    }
                    // Tag 18 is (2 << 3) | 2, the value field.
                    case 18: {
                        this.value = input.readString();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Same two-field layout and encoding as ScoresEntry; the outer message carries it in field 100
     * instead of 101.
     */
    public static final class TransInfoEntry extends
            MessageNano {


        private static volatile TransInfoEntry[] _emptyArray;

        /**
         * Same lazy shared zero-length array as ScoresEntry.emptyArray, but under this class's own
         * volatile slot.
         */
        public static TransInfoEntry[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray =
                                new TransInfoEntry[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String key;

        public String value;

        /**
         * As in ScoresEntry, the call to clear keeps key and value from starting as null.
         */
        public TransInfoEntry() {
            super();
            clear();
        }

        public TransInfoEntry clear() {
            key = "";

            value = "";

            // Forces the cached size to be recomputed after the reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Null and "" are both skipped, keeping the output in step with computeSerializedSize
            // below.
            if (!"".equals(this.key ) && this

                    .key != null) {
                output.writeString(1, this.key
                );
            }
            if (!"".equals(this.value ) && this

                    .value != null) {
                output.writeString(2, this.value
                );
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // Counts the tag, length prefix and UTF-8 bytes of each written string, under the same
            // skip rule as writeTo.
            int ret = super.computeSerializedSize();
            if (!"".equals(this.key ) && this

                    .key != null) {
                ret += CodedOutputByteBufferNano.computeStringSize(1, this.key
                );
            }
            if (!"".equals(this.value ) && this

                    .value != null) {
                ret += CodedOutputByteBufferNano.computeStringSize(2, this.value
                );
            }
            return ret;
        }

        public static TransInfoEntry parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Builds a fresh entry from the whole array and fails on truncated or malformed bytes.
            return MessageNano.mergeFrom(new TransInfoEntry(), data);
        }

        public static TransInfoEntry parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new TransInfoEntry().mergeFrom(input);
        }

        @Override
        public TransInfoEntry mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            // Repeated key or value tags overwrite earlier ones, so the last occurrence in the
            // input wins.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Unknown fields are skipped and lost; an end-group tag stops parsing of
                        // this entry.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        this.key = input.readString();
                        break;
                    }
                    case 18: {
                        this.value = input.readString();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Shared zero-length array of outer messages, created lazily under the runtime's common init
     * lock, the same way as in the nested types.
     */
    private static volatile OnlineAlgoMeta[] _emptyArray;

    public static OnlineAlgoMeta[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new OnlineAlgoMeta[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Runs clear so every string is "" and every array is non-null before any parse or write.
     */
    public OnlineAlgoMeta() {
        super();
        clear();
    }

    /**
     * Resets every field to its default and returns this. The four arrays are set to shared
     * zero-length instances, so clearing allocates nothing.
     */
    public OnlineAlgoMeta clear() {
        mashType = "";

        factor = "";

        env = "";

        point = "";

        vfactor = "";

        // Library constants are used for the primitive and string arrays, and each entry class's
        // own shared array for the message lists.
        bucketId = WireFormatNano.EMPTY_INT_ARRAY;

        bucketName = WireFormatNano.EMPTY_STRING_ARRAY;

        transInfo = TransInfoEntry.emptyArray();

        scores = ScoresEntry.emptyArray();

        relevance = "";

        sourceId = "";

        pscore = "";

        reason = "";

        predictId = "";

        type = "";

        score = "";

        feaPscore = "";

        tag = "";

        demand = "";

        factors = "";

        ct = "";

        userType = "";

        feaModel2NewsDistance = "";

        dirtyScore = "";

        feaUsercfDocScore = "";

        feaUsercfGlobalClick = "";

        feaUsercfRelevanceScore = "";

        feaUsercfPrescore = "";

        feaUsercfGlobalCtr = "";

        feaUsercfRank = "";

        feaUsercfDwellClickRate = "";

        feaClicksetRelevanceScore = "";

        feaClicksetGlobalClick = "";

        feaClicksetScore = "";

        feaModel2NewsPscore = "";

        feaModel2NewsScore = "";

        tunnel = "";

        // Invalidates the cached size so getSerializedSize recomputes it on the next call.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        // Fields are written in ascending field-number order. Each string is written only when it
        // is non-null and non-empty.
        if (!"".equals(this.mashType ) && this

                .mashType != null) {
            output.writeString(1, this.mashType
            );
        }
        if (!"".equals(this.factor ) && this

                .factor != null) {
            output.writeString(2, this.factor
            );
        }
        // Field number 3 is never written here, and on parse its tag falls to the default branch
        // and is skipped.
        if (!"".equals(this.env ) && this

                .env != null) {
            output.writeString(4, this.env
            );
        }
        if (!"".equals(this.point ) && this

                .point != null) {
            output.writeString(5, this.point
            );
        }
        if (!"".equals(this.vfactor ) && this

                .vfactor != null) {
            output.writeString(6, this.vfactor
            );
        }
        if (!"".equals(this.relevance ) && this

                .relevance != null) {
            output.writeString(7, this.relevance
            );
        }
        if (!"".equals(this.sourceId ) && this

                .sourceId != null) {
            output.writeString(8, this.sourceId
            );
        }
        if (!"".equals(this.pscore ) && this

                .pscore != null) {
            output.writeString(9, this.pscore
            );
        }
        if (!"".equals(this.reason ) && this

                .reason != null) {
            output.writeString(10, this.reason
            );
        }
        // Written unpacked: one tag plus one varint per element. mergeFrom reads both this form
        // and the packed form.
        if (this.bucketId != null &&
                this.bucketId.length > 0) {
            for (int i = 0;
                 i < this.bucketId.length; ++i) {
                output.writeUInt32(11, this.bucketId[i]);
            }
        }
        // Null elements are skipped, and computeSerializedSize leaves them out of its count as
        // well.
        if (this.bucketName != null &&
                this.bucketName.length > 0) {
            for (int i = 0;
                 i < this.bucketName.length; ++i) {
                String element = this.bucketName[i];
                if (element != null) {
                    output.writeString(12, element);
                }
            }
        }
        // Field 13 comes after the two list fields because the writes follow field numbers, not
        // declaration order.
        if (!"".equals(this.predictId ) && this

                .predictId != null) {
            output.writeString(13, this.predictId
            );
        }
        if (!"".equals(this.type ) && this

                .type != null) {
            output.writeString(14, this.type
            );
        }
        if (!"".equals(this.score ) && this

                .score != null) {
            output.writeString(15, this.score
            );
        }
        // From field 16 on, the tag needs two varint bytes, and writeString handles that without
        // any change here.
        if (!"".equals(this.feaPscore ) && this

                .feaPscore != null) {
            output.writeString(16, this.feaPscore
            );
        }
        if (!"".equals(this.tag ) && this

                .tag != null) {
            output.writeString(17, this.tag
            );
        }
        if (!"".equals(this.demand ) && this

                .demand != null) {
            output.writeString(18, this.demand
            );
        }
        if (!"".equals(this.factors ) && this

                .factors != null) {
            output.writeString(19, this.factors
            );
        }
        if (!"".equals(this.ct ) && this

                .ct != null) {
            output.writeString(20, this.ct
            );
        }
        if (!"".equals(this.userType ) && this

                .userType != null) {
            output.writeString(21, this.userType
            );
        }
        if (!"".equals(this.feaModel2NewsDistance ) && this

                .feaModel2NewsDistance != null) {
            output.writeString(22, this.feaModel2NewsDistance
            );
        }
        if (!"".equals(this.dirtyScore ) && this

                .dirtyScore != null) {
            output.writeString(23, this.dirtyScore
            );
        }
        if (!"".equals(this.feaUsercfDocScore ) && this

                .feaUsercfDocScore != null) {
            output.writeString(24, this.feaUsercfDocScore
            );
        }
        if (!"".equals(this.feaUsercfGlobalClick ) && this

                .feaUsercfGlobalClick != null) {
            output.writeString(25, this.feaUsercfGlobalClick
            );
        }
        if (!"".equals(this.feaUsercfRelevanceScore ) && this

                .feaUsercfRelevanceScore != null) {
            output.writeString(26, this.feaUsercfRelevanceScore
            );
        }
        if (!"".equals(this.feaUsercfPrescore ) && this

                .feaUsercfPrescore != null) {
            output.writeString(27, this.feaUsercfPrescore
            );
        }
        if (!"".equals(this.feaUsercfGlobalCtr ) && this

                .feaUsercfGlobalCtr != null) {
            output.writeString(28, this.feaUsercfGlobalCtr
            );
        }
        if (!"".equals(this.feaUsercfRank ) && this

                .feaUsercfRank != null) {
            output.writeString(29, this.feaUsercfRank
            );
        }
        if (!"".equals(this.feaUsercfDwellClickRate ) && this

                .feaUsercfDwellClickRate != null) {
            output.writeString(30, this.feaUsercfDwellClickRate
            );
        }
        if (!"".equals(this.feaClicksetRelevanceScore ) && this

                .feaClicksetRelevanceScore != null) {
            output.writeString(31, this.feaClicksetRelevanceScore
            );
        }
        if (!"".equals(this.feaClicksetGlobalClick ) && this

                .feaClicksetGlobalClick != null) {
            output.writeString(32, this.feaClicksetGlobalClick
            );
        }
        if (!"".equals(this.feaClicksetScore ) && this

                .feaClicksetScore != null) {
            output.writeString(33, this.feaClicksetScore
            );
        }
        if (!"".equals(this.feaModel2NewsPscore ) && this

                .feaModel2NewsPscore != null) {
            output.writeString(34, this.feaModel2NewsPscore
            );
        }
        if (!"".equals(this.feaModel2NewsScore ) && this

                .feaModel2NewsScore != null) {
            output.writeString(35, this.feaModel2NewsScore
            );
        }
        if (!"".equals(this.tunnel ) && this

                .tunnel != null) {
            output.writeString(36, this.tunnel
            );
        }
        // Each entry is written as tag 100, then a length prefix, then the entry's own bytes; the
        // length comes from that entry's getSerializedSize. Null elements are skipped.
        if (this.transInfo != null &&
                this.transInfo.length > 0) {
            for (int i = 0;
                 i < this.transInfo.length; ++i) {
                TransInfoEntry element = this.transInfo[i];
                if (element != null) {
                    output.writeMessage(100, element);
                }
            }
        }
        // Written after transInfo because 101 follows 100; null elements are skipped the same way.
        if (this.scores != null &&
                this.scores.length > 0) {
            for (int i = 0;
                 i < this.scores.length; ++i) {
                ScoresEntry element = this.scores[i];
                if (element != null) {
                    output.writeMessage(101, element);
                }
            }
        }
        // Base-class output goes last, after all declared fields.
        super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
        // Sums the same fields, with the same skip conditions, that writeTo emits, so the two
        // methods must be changed together.
        int ret = super.computeSerializedSize();
        if (!"".equals(this.mashType ) && this

                .mashType != null) {
            ret += CodedOutputByteBufferNano.computeStringSize(1, this.mashType
            );
        }
        if (!"".equals(this.factor ) && this

                .factor != null) {
            ret += CodedOutputByteBufferNano.computeStringSize(2, this.factor
            );
        }
        if (!"".equals(this.env ) && this

                .env != null) {
            ret += CodedOutputByteBufferNano.computeStringSize(4, this.env
            );
        }
        if (!"".equals(this.point ) && this

                .point != null) {
            ret += CodedOutputByteBufferNano.computeStringSize(5, this.point
            );
        }
        if (!"".equals(this.vfactor ) && this

                .vfactor != null) {
            ret += CodedOutputByteBufferNano.computeStringSize(6, this.vfactor
            );
        }
        if (!"".equals(this.relevance ) && this

                .relevance != null) {
            ret += CodedOutputByteBufferNano.computeStringSize(7, this.relevance
            );
        }
        if (!"".equals(this.sourceId ) && this

                .sourceId != null) {
            ret += CodedOutputByteBufferNano.computeStringSize(8, this.sourceId
            );
        }
        if (!"".equals(this.pscore ) && this

                .pscore != null) {
            ret += CodedOutputByteBufferNano.computeStringSize(9, this.pscore
            );
        }
        if (!"".equals(this.reason ) && this

                .reason != null) {
            ret += CodedOutputByteBufferNano.computeStringSize(10, this.reason
            );
        }
        if (this.bucketId != null &&
                this.bucketId.length > 0) {
            // The varint bytes of every element are summed first; the tags are added separately
            // below.
            int dataSize = 0;
            for (int i = 0;
                 i < this.bucketId.length; ++i) {
                dataSize +=
                        CodedOutputByteBufferNano
                                .computeUInt32SizeNoTag(this.bucketId[i]);
            }
            ret += dataSize;

            // Tag 88 is below 128, so each element's tag takes one byte. Example: bucketId {1,
            // 300} gives 1 + 2 data bytes plus 2 tag bytes, 5 in all.
            ret += 1 * this.bucketId.length;
        }
        if (this.bucketName != null &&
                this.bucketName.length > 0) {
            int dataSize = 0;
            // Counts only the non-null names that writeTo will actually write.
            int dataCount = 0;
            for (int i = 0;
                 i < this.bucketName.length; ++i) {
                String element = this.bucketName[i];
                if (element != null) {
                    ++dataCount;
                    // computeStringSizeNoTag covers the length prefix and UTF-8 bytes, but not the
                    // tag.
                    dataSize +=
                            CodedOutputByteBufferNano
                                    .computeStringSizeNoTag(element);
                }
            }
            ret += dataSize;

            // Tag 98 also fits in one byte, so each written name adds one byte for its tag.
            ret += 1 * dataCount;
        }
        if (!"".equals(this.predictId ) && this

                .predictId != null) {
            ret += CodedOutputByteBufferNano.computeStringSize(13, this.predictId
            );
        }
        if (!"".equals(this.type ) && this

                .type != null) {
            ret += CodedOutputByteBufferNano.computeStringSize(14, this.type
            );
        }
        if (!"".equals(this.score ) && this

                .score != null) {
            ret += CodedOutputByteBufferNano.computeStringSize(15, this.score
            );
        }
        // Tag 130 for field 16 takes two varint bytes, and computeStringSize includes them.
        if (!"".equals(this.feaPscore ) && this

                .feaPscore != null) {
            ret += CodedOutputByteBufferNano.computeStringSize(16, this.feaPscore
            );
        }
        if (!"".equals(this.tag ) && this

                .tag != null) {
            ret += CodedOutputByteBufferNano.computeStringSize(17, this.tag
            );
        }
        if (!"".equals(this.demand ) && this

                .demand != null) {
            ret += CodedOutputByteBufferNano.computeStringSize(18, this.demand
            );
        }
        if (!"".equals(this.factors ) && this

                .factors != null) {
            ret += CodedOutputByteBufferNano.computeStringSize(19, this.factors
            );
        }
        if (!"".equals(this.ct ) && this

                .ct != null) {
            ret += CodedOutputByteBufferNano.computeStringSize(20, this.ct
            );
        }
        if (!"".equals(this.userType ) && this

                .userType != null) {
            ret += CodedOutputByteBufferNano.computeStringSize(21, this.userType
            );
        }
        if (!"".equals(this.feaModel2NewsDistance ) && this

                .feaModel2NewsDistance != null) {
            ret += CodedOutputByteBufferNano.computeStringSize(22, this.feaModel2NewsDistance
            );
        }
        if (!"".equals(this.dirtyScore ) && this

                .dirtyScore != null) {
            ret += CodedOutputByteBufferNano.computeStringSize(23, this.dirtyScore
            );
        }
        if (!"".equals(this.feaUsercfDocScore ) && this

                .feaUsercfDocScore != null) {
            ret += CodedOutputByteBufferNano.computeStringSize(24, this.feaUsercfDocScore
            );
        }
        if (!"".equals(this.feaUsercfGlobalClick ) && this

                .feaUsercfGlobalClick != null) {
            ret += CodedOutputByteBufferNano.computeStringSize(25, this.feaUsercfGlobalClick
            );
        }
        if (!"".equals(this.feaUsercfRelevanceScore ) && this

                .feaUsercfRelevanceScore != null) {
            ret += CodedOutputByteBufferNano.computeStringSize(26, this.feaUsercfRelevanceScore
            );
        }
        if (!"".equals(this.feaUsercfPrescore ) && this

                .feaUsercfPrescore != null) {
            ret += CodedOutputByteBufferNano.computeStringSize(27, this.feaUsercfPrescore
            );
        }
        if (!"".equals(this.feaUsercfGlobalCtr ) && this

                .feaUsercfGlobalCtr != null) {
            ret += CodedOutputByteBufferNano.computeStringSize(28, this.feaUsercfGlobalCtr
            );
        }
        if (!"".equals(this.feaUsercfRank ) && this

                .feaUsercfRank != null) {
            ret += CodedOutputByteBufferNano.computeStringSize(29, this.feaUsercfRank
            );
        }
        if (!"".equals(this.feaUsercfDwellClickRate ) && this

                .feaUsercfDwellClickRate != null) {
            ret += CodedOutputByteBufferNano.computeStringSize(30, this.feaUsercfDwellClickRate
            );
        }
        if (!"".equals(this.feaClicksetRelevanceScore ) && this

                .feaClicksetRelevanceScore != null) {
            ret += CodedOutputByteBufferNano.computeStringSize(31, this.feaClicksetRelevanceScore
            );
        }
        if (!"".equals(this.feaClicksetGlobalClick ) && this

                .feaClicksetGlobalClick != null) {
            ret += CodedOutputByteBufferNano.computeStringSize(32, this.feaClicksetGlobalClick
            );
        }
        if (!"".equals(this.feaClicksetScore ) && this

                .feaClicksetScore != null) {
            ret += CodedOutputByteBufferNano.computeStringSize(33, this.feaClicksetScore
            );
        }
        if (!"".equals(this.feaModel2NewsPscore ) && this

                .feaModel2NewsPscore != null) {
            ret += CodedOutputByteBufferNano.computeStringSize(34, this.feaModel2NewsPscore
            );
        }
        if (!"".equals(this.feaModel2NewsScore ) && this

                .feaModel2NewsScore != null) {
            ret += CodedOutputByteBufferNano.computeStringSize(35, this.feaModel2NewsScore
            );
        }
        if (!"".equals(this.tunnel ) && this

                .tunnel != null) {
            ret += CodedOutputByteBufferNano.computeStringSize(36, this.tunnel
            );
        }
        // computeMessageSize adds the two-byte tag for field 100, the length varint and the
        // entry's own size. The last of these also refreshes that entry's cached size, which
        // writeMessage uses later.
        if (this.transInfo != null &&
                this.transInfo.length > 0) {
            for (int i = 0;
                 i < this.transInfo.length; ++i) {
                TransInfoEntry element = this.transInfo[i];
                if (element != null) {
                    ret += CodedOutputByteBufferNano
                            .computeMessageSize(100, element);
                }
            }
        }
        // Same sizing for scores; null elements are left out, as they are in writeTo.
        if (this.scores != null &&
                this.scores.length > 0) {
            for (int i = 0;
                 i < this.scores.length; ++i) {
                ScoresEntry element = this.scores[i];
                if (element != null) {
                    ret += CodedOutputByteBufferNano
                            .computeMessageSize(101, element);
                }
            }
        }
        return ret;
    }

    public static OnlineAlgoMeta parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        // Starts from a cleared message; truncated or malformed bytes raise
        // InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new OnlineAlgoMeta(), data);
    }

    public static OnlineAlgoMeta parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        // Stops at the end of input or at an end-group tag, leaving any later bytes of the stream
        // unread.
        return new OnlineAlgoMeta().mergeFrom(input);
    }

    @Override
    public OnlineAlgoMeta mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        // One tag is read per pass. A single string field seen twice keeps its last value, while
        // list fields grow with each occurrence.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unknown tags, including the one for field 3, are skipped and dropped; an
                    // end-group tag ends the message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tag 10 is (1 << 3) | 2: field 1, length-delimited.
                case 10: {
                    this.mashType = input.readString();
                    break;
                }
                case 18: {
                    this.factor = input.readString();
                    break;
                }
                // Tag 34 is (4 << 3) | 2, for field 4.
                case 34: {
                    this.env = input.readString();
                    break;
                }
                case 42: {
                    this.point = input.readString();
                    break;
                }
                case 50: {
                    this.vfactor = input.readString();
                    break;
                }
                case 58: {
                    this.relevance = input.readString();
                    break;
                }
                case 66: {
                    this.sourceId = input.readString();
                    break;
                }
                case 74: {
                    this.pscore = input.readString();
                    break;
                }
                case 82: {
                    this.reason = input.readString();
                    break;
                }
                // Tag 88 is (11 << 3) | 0: one unpacked varint element of bucketId.
                case 88: {
                    // Counts how many tags equal to 88 follow in a row, including the current one,
                    // and then rewinds. The result is therefore at least 1, so the last slot below
                    // always exists.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 88);
                    // New elements are appended after any existing ones. Example: two ids already
                    // held and a run of three gives an array of 5, with slots 2 to 4 filled from
                    // input.
                    int i = this.bucketId == null ? 0 : this.bucketId.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.bucketId, 0, newArray, 0, i);
                    }
                    // Every element but the last is followed by its next tag, which is consumed
                    // here because it is known to be 88 again.
                    for (; i < newArray.length - 1; ++i) {
                        newArray[i] = input.readUInt32();
                        input.readTag();
                    }

                    // The last element is read without its following tag, so the main loop's
                    // readTag picks up whatever field comes next.
                    newArray[i] = input.readUInt32();
                    this.bucketId = newArray;
                    break;
                }
                // Tag 90 is (11 << 3) | 2: bucketId in packed form, as one length-prefixed run of
                // varints.
                case 90: {
                    int length = input.readRawVarint32();
                    // Limits reads to the packed payload; pushLimit returns the outer limit, which
                    // must be restored afterwards.
                    int limit = input.pushLimit(length);
                    // Count the packed values before allocating
                    int start = input.getPosition();
                    int arrayLength = 0;
                    // An empty payload leaves arrayLength at 0, so the array is just copied and
                    // nothing is appended.
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt32();
                        arrayLength++;
                    }
                    // Returns to the first packed value so the loop below reads each value a
                    // second time, this time keeping it.
                    input.rewindToPosition(start);
                    int i = this.bucketId == null ? 0 : this.bucketId.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.bucketId, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length; ++i) {
                        newArray[i] = input.readUInt32();
                    }
                    this.bucketId = newArray;
                    // Restores the outer limit; without this the rest of the message would look
                    // like it ends at the packed payload.
                    input.popLimit(limit);
                    break;
                }
                // Tag 98 is (12 << 3) | 2. Runs of bucketName strings are appended with the same
                // count, read and tag pattern as the unpacked bucketId case.
                case 98: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 98);
                    int i = this.bucketName == null ? 0 : this.bucketName.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.bucketName, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; ++i) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }

                    // The final string is read without consuming the following tag, which the main
                    // loop then reads.
                    newArray[i] = input.readString();
                    this.bucketName = newArray;
                    break;
                }
                case 106: {
                    this.predictId = input.readString();
                    break;
                }
                case 114: {
                    this.type = input.readString();
                    break;
                }
                case 122: {
                    this.score = input.readString();
                    break;
                }
                // Tag 130 is (16 << 3) | 2. It takes two bytes on the wire, but readTag returns it
                // as one int.
                case 130: {
                    this.feaPscore = input.readString();
                    break;
                }
                case 138: {
                    this.tag = input.readString();
                    break;
                }
                case 146: {
                    this.demand = input.readString();
                    break;
                }
                case 154: {
                    this.factors = input.readString();
                    break;
                }
                case 162: {
                    this.ct = input.readString();
                    break;
                }
                case 170: {
                    this.userType = input.readString();
                    break;
                }
                case 178: {
                    this.feaModel2NewsDistance = input.readString();
                    break;
                }
                case 186: {
                    this.dirtyScore = input.readString();
                    break;
                }
                case 194: {
                    this.feaUsercfDocScore = input.readString();
                    break;
                }
                case 202: {
                    this.feaUsercfGlobalClick = input.readString();
                    break;
                }
                case 210: {
                    this.feaUsercfRelevanceScore = input.readString();
                    break;
                }
                case 218: {
                    this.feaUsercfPrescore = input.readString();
                    break;
                }
                case 226: {
                    this.feaUsercfGlobalCtr = input.readString();
                    break;
                }
                case 234: {
                    this.feaUsercfRank = input.readString();
                    break;
                }
                case 242: {
                    this.feaUsercfDwellClickRate = input.readString();
                    break;
                }
                case 250: {
                    this.feaClicksetRelevanceScore = input.readString();
                    break;
                }
                case 258: {
                    this.feaClicksetGlobalClick = input.readString();
                    break;
                }
                case 266: {
                    this.feaClicksetScore = input.readString();
                    break;
                }
                case 274: {
                    this.feaModel2NewsPscore = input.readString();
                    break;
                }
                case 282: {
                    this.feaModel2NewsScore = input.readString();
                    break;
                }
                // Tag 290 is (36 << 3) | 2, the last string field.
                case 290: {
                    this.tunnel = input.readString();
                    break;
                }
                // Tag 802 is (100 << 3) | 2. Each run of consecutive transInfo entries is appended
                // to those already held.
                case 802: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 802);
                    int i = this.transInfo == null ? 0 : this.transInfo.length;
                    TransInfoEntry[] newArray = new TransInfoEntry[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.transInfo, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; ++i) {
                        // Each element gets a fresh entry. readMessage reads the length prefix and
                        // merges that many bytes into the entry.
                        newArray[i] = new TransInfoEntry();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }

                    // The last entry of the run is read without its trailing tag, leaving that tag
                    // for the main loop.
                    newArray[i] = new TransInfoEntry();
                    input.readMessage(newArray[i]);
                    this.transInfo = newArray;
                    break;
                }
                // Tag 810 is (101 << 3) | 2. Runs of score entries are appended in the same way as
                // transInfo.
                case 810: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 810);
                    int i = this.scores == null ? 0 : this.scores.length;
                    ScoresEntry[] newArray = new ScoresEntry[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.scores, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; ++i) {
                        newArray[i] = new ScoresEntry();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }

                    // The final entry is read without consuming the next tag, which is left for
                    // the main loop's readTag.
                    newArray[i] = new ScoresEntry();
                    input.readMessage(newArray[i]);
                    this.scores = newArray;
                    break;
                }
            }
        }
    }
}
