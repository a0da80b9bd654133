/*
 * Holds one online log record as a protobuf-nano message and converts it to and from the wire
 * format. Scalar, string and nested-message fields are written only when they hold a non-default
 * value. computeSerializedSize and writeTo walk the fields in the same order with the same checks,
 * so the computed size matches the bytes written. mergeFrom reads tags until the input ends,
 * merges nested messages into instances already present, appends repeated entries to existing
 * arrays, and drops enum values it does not accept. The nested TransInfoEntry is the key/value
 * message carried by repeated field 12.
 */
package wellatro.data.rawlog.online.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class OnlineLog extends MessageNano {
    /**
     * Shared zero-length array handed out by emptyArray; volatile so the double-checked lazy
     * creation below publishes a fully built array.
     */
    private static volatile OnlineLog[] _emptyArray;
    public OnlineAntiSpamReport antiSpamReport;
    public OnlineAppInfo appInfo;
    public OnlineAppMeta appMeta;
    public int batch;
    public OnlineContext context;
    public OnlineDeeplink deeplinkMessage;
    public OnlineDislike dislike;
    /**
     * Repeated field 9; defaults to the shared empty array, and null elements are skipped when
     * sizing and writing.
     */
    public OnlineEntity[] entities;
    public String eventId;
    public String impid;
    public OnlineLocalPromotionReport localPromotionReport;
    public long localRequestTimeMs;
    public OnlineLocation location;
    public OnlineNetwork netInfo;
    /**
     * Field 10; mergeFrom only stores values 0 through 3.
     */
    public int netType;
    public long receiveTimeMs;
    public long requestTimeMs;
    public String senderIp;
    /**
     * Repeated field 12 of key/value pairs, appended to on every merge.
     */
    public TransInfoEntry[] transInfo;
    public OnlineUserActionReport userActionReport;
    public long userId;
    /**
     * Field 7; mergeFrom only stores values from its accepted set and leaves the field unchanged
     * otherwise.
     */
    public int action;

    public OnlineLog() {
        clear();
    }

    /**
     * Creates the zero-length array at most once, under the library's lazy-init lock, and returns
     * the same instance on every later call.
     */
    public static OnlineLog[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new OnlineLog[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Builds a fresh instance and merges the whole byte array into it; malformed bytes raise
     * InvalidProtocolBufferNanoException.
     */
    public static OnlineLog parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new OnlineLog(), data);
    }

    /**
     * Resets every field to its wire default (0, null, empty string, or the shared empty array),
     * which are exactly the values the serializer omits; the constructor relies on this for
     * initial state.
     */
    public OnlineLog clear() {
        this.userId = 0;
        this.appMeta = null;
        this.requestTimeMs = 0;
        this.receiveTimeMs = 0;
        this.impid = "";
        this.batch = 0;
        this.action = 0;
        this.context = null;
        this.entities = OnlineEntity.emptyArray();
        this.netType = 0;
        this.senderIp = "";
        this.transInfo = TransInfoEntry.emptyArray();
        this.netInfo = null;
        this.userActionReport = null;
        this.localRequestTimeMs = 0;
        this.location = null;
        this.antiSpamReport = null;
        this.localPromotionReport = null;
        this.deeplinkMessage = null;
        this.appInfo = null;
        this.dislike = null;
        this.eventId = "";
        // -1 marks the cached size as not computed, so the next size query recomputes it after the
        // reset.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int i;
        int j;
        // Each field below adds its tag plus encoded value only when it would actually be written.
        int size = super.computeSerializedSize();
        if (this.userId != 0) {
            // sint64 uses zigzag encoding, so small negative ids stay short: userId -1 zigzags to
            // 1, giving one tag byte plus one value byte, 2 bytes in total.
            size += CodedOutputByteBufferNano.computeSInt64Size(1, this.userId);
        }
        if (this.appMeta != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, this.appMeta);
        }
        if (this.requestTimeMs != 0) {
            // uint64 treats the long as unsigned, so a negative timestamp would take the full
            // ten-byte varint.
            size += CodedOutputByteBufferNano.computeUInt64Size(3, this.requestTimeMs);
        }
        if (this.receiveTimeMs != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(4, this.receiveTimeMs);
        }
        if (!(this.impid == null || "".equals(this.impid))) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.impid);
        }
        if (this.batch != 0) {
            size += CodedOutputByteBufferNano.computeSInt32Size(6, this.batch);
        }
        if (this.action != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(7, this.action);
        }
        if (this.context != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(8, this.context);
        }
        // Each non-null element counts as its own length-delimited field 9 entry; null slots add
        // nothing, matching writeTo.
        if (this.entities != null && this.entities.length > 0) {
            i = 0;
            while (i < this.entities.length) {
                OnlineEntity element = this.entities[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(9, element);
                }
                i++;
            }
        }
        if (this.netType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(10, this.netType);
        }
        if (!(this.senderIp == null || "".equals(this.senderIp))) {
            size += CodedOutputByteBufferNano.computeStringSize(11, this.senderIp);
        }
        if (this.transInfo != null && this.transInfo.length > 0) {
            j = 0;
            while (j < this.transInfo.length) {
                TransInfoEntry element2 = this.transInfo[j];
                if (element2 != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(12, element2);
                }
                j++;
            }
        }
        if (this.netInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(13, this.netInfo);
        }
        if (this.userActionReport != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(14, this.userActionReport);
        }
        if (this.localRequestTimeMs != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(15, this.localRequestTimeMs);
        }
        if (this.location != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(16, this.location);
        }
        if (this.antiSpamReport != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(17, this.antiSpamReport);
        }
        if (this.localPromotionReport != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(18, this.localPromotionReport);
        }
        if (this.deeplinkMessage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(19, this.deeplinkMessage);
        }
        if (this.appInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(20, this.appInfo);
        }
        if (this.dislike != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(21, this.dislike);
        }
        // eventId, field 22, is the last field sized; an empty or null string contributes nothing.
        return (this.eventId == null || "".equals(this.eventId)) ? size : size + CodedOutputByteBufferNano.computeStringSize(22, this.eventId);
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int i;
        if (this.userId != 0) {
            output.writeSInt64(1, this.userId);
        }
        if (this.appMeta != null) {
            output.writeMessage(2, this.appMeta);
        }
        if (this.requestTimeMs != 0) {
            output.writeUInt64(3, this.requestTimeMs);
        }
        if (this.receiveTimeMs != 0) {
            output.writeUInt64(4, this.receiveTimeMs);
        }
        if (!(this.impid == null || "".equals(this.impid))) {
            output.writeString(5, this.impid);
        }
        if (this.batch != 0) {
            output.writeSInt32(6, this.batch);
        }
        if (this.action != 0) {
            output.writeInt32(7, this.action);
        }
        if (this.context != null) {
            output.writeMessage(8, this.context);
        }
        if (this.entities != null && this.entities.length > 0) {
            i = 0;
            while (i < this.entities.length) {
                OnlineEntity element = this.entities[i];
                if (element != null) {
                    output.writeMessage(9, element);
                }
                i++;
            }
        }
        if (this.netType != 0) {
            output.writeInt32(10, this.netType);
        }
        if (!(this.senderIp == null || "".equals(this.senderIp))) {
            output.writeString(11, this.senderIp);
        }
        if (this.transInfo != null && this.transInfo.length > 0) {
            i = 0;
            while (i < this.transInfo.length) {
                TransInfoEntry element2 = this.transInfo[i];
                if (element2 != null) {
                    output.writeMessage(12, element2);
                }
                i++;
            }
        }
        if (this.netInfo != null) {
            output.writeMessage(13, this.netInfo);
        }
        if (this.userActionReport != null) {
            output.writeMessage(14, this.userActionReport);
        }
        if (this.localRequestTimeMs != 0) {
            output.writeUInt64(15, this.localRequestTimeMs);
        }
        if (this.location != null) {
            output.writeMessage(16, this.location);
        }
        if (this.antiSpamReport != null) {
            output.writeMessage(17, this.antiSpamReport);
        }
        if (this.localPromotionReport != null) {
            output.writeMessage(18, this.localPromotionReport);
        }
        if (this.deeplinkMessage != null) {
            output.writeMessage(19, this.deeplinkMessage);
        }
        if (this.appInfo != null) {
            output.writeMessage(20, this.appInfo);
        }
        if (this.dislike != null) {
            output.writeMessage(21, this.dislike);
        }
        if (!(this.eventId == null || "".equals(this.eventId))) {
            output.writeString(22, this.eventId);
        }
        // Anything the base class writes follows all known fields.
        super.writeTo(output);
    }

    @Override
    public OnlineLog mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // Each tag is the field number shifted left three bits OR'd with the wire type, e.g. 130 =
        // (16 << 3) | 2 for the length-delimited location field.
        while (true) {
            int tag = input.readTag();
            int value;
            switch (tag) {
                // Tag 0 means the input is exhausted, so the merge is complete.
                case 0:
                    return this;
                case 8:
                    // Scalar and string fields keep the last value seen when a field appears more
                    // than once.
                    this.userId = input.readSInt64();
                    break;
                case 18:
                    // Nested messages are merged into any existing instance rather than replaced,
                    // so two occurrences combine their fields.
                    if (this.appMeta == null) {
                        this.appMeta = new OnlineAppMeta();
                    }
                    input.readMessage(this.appMeta);
                    break;
                case 24:
                    this.requestTimeMs = input.readUInt64();
                    break;
                case 32:
                    this.receiveTimeMs = input.readUInt64();
                    break;
                case 42:
                    this.impid = input.readString();
                    break;
                case 48:
                    this.batch = input.readSInt32();
                    break;
                case 56:
                    value = input.readInt32();
                    // Accepted values are 0 to 36, 38 to 49, 51 to 55, 68, 69 and 73 to 76. For
                    // example 69 skips the inner switches and is stored, while 37 falls through
                    // every default into the continue and leaves action as it was.
                    if (value != 68 && value != 69) {
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                            case 12:
                            case 13:
                            case 14:
                            case 16:
                            case 17:
                            case 18:
                            case 19:
                            case 20:
                            case 21:
                            case 22:
                            case 23:
                            case 24:
                            case 25:
                            case 26:
                            case 27:
                            case 28:
                            case 29:
                            case 30:
                            case 31:
                            case 32:
                            case 33:
                            case 34:
                            case 35:
                            case 36:
                                break;
                            case 15:
                                break;
                            default:
                                switch (value) {
                                    case 38:
                                    case 39:
                                    case 40:
                                    case 41:
                                    case 42:
                                    case 43:
                                    case 44:
                                    case 45:
                                    case 46:
                                    case 47:
                                    case 48:
                                    case 49:
                                        break;
                                    default:
                                        switch (value) {
                                            case 51:
                                            case 52:
                                            case 53:
                                            case 54:
                                            case 55:
                                                break;
                                            default:
                                                switch (value) {
                                                    case 73:
                                                    case 74:
                                                    case 75:
                                                    case 76:
                                                        break;
                                                    default:
                                                        // unknown action values are ignored
                                                        continue;
                                                }
                                        }
                                }
                                // Values matched in any of the nested switches reach this break
                                // and go on to be stored.
                                break;
                        }
                    }
                    // Reached only for accepted values; rejected ones have already continued the
                    // outer read loop.
                    this.action = value;
                    break;
                case 66:
                    if (this.context == null) {
                        this.context = new OnlineContext();
                    }
                    input.readMessage(this.context);
                    break;
                case 74:
                    int totalLength = 0;
                    // Counts the run of consecutive tag-74 entries starting with the current one,
                    // so the array can be grown once for the whole run.
                    totalLength = WireFormatNano.getRepeatedFieldArrayLength(input, 74);
                    int arrayLength = this.entities == null ? 0 : this.entities.length;
                    // The new array holds the old entries plus the run, so entities from earlier
                    // runs or earlier merges are kept and the new ones appended.
                    OnlineEntity[] newArray = new OnlineEntity[(totalLength + arrayLength)];
                    if (arrayLength != 0) {
                        System.arraycopy(this.entities, 0, newArray, 0, arrayLength);
                    }
                    // Every entry except the last reads its message and then consumes the next
                    // tag, which is known to be 74; the last one leaves the following tag for the
                    // main loop. With 2 existing entries and a run of 3, the array has 5 slots,
                    // the loop fills slots 2 and 3, and the final read fills slot 4.
                    while (arrayLength < newArray.length - 1) {
                        newArray[arrayLength] = new OnlineEntity();
                        input.readMessage(newArray[arrayLength]);
                        input.readTag();
                        arrayLength++;
                    }
                    newArray[arrayLength] = new OnlineEntity();
                    input.readMessage(newArray[arrayLength]);
                    this.entities = newArray;
                    break;
                case 80:
                    value = input.readInt32();
                    // A value outside 0 to 3 is dropped, leaving the previous netType in place; it
                    // is not kept as an unknown field.
                    if (value == 0 || value == 1 || value == 2 || value == 3) {
                        this.netType = value;
                        break;
                    }
                    break;
                case 90:
                    this.senderIp = input.readString();
                    break;
                case 98:
                    // Same append scheme as entities, with arrayLength reused here to hold the run
                    // length of tag-98 entries.
                    arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 98);
                    int i = this.transInfo == null ? 0 : this.transInfo.length;
                    TransInfoEntry[] newArray2 = new TransInfoEntry[(arrayLength + i)];
                    if (i != 0) {
                        System.arraycopy(this.transInfo, 0, newArray2, 0, i);
                    }
                    while (i < newArray2.length - 1) {
                        newArray2[i] = new TransInfoEntry();
                        input.readMessage(newArray2[i]);
                        input.readTag();
                        i++;
                    }
                    // Final entry of the run is read without consuming a tag, leaving the next tag
                    // for the main loop.
                    newArray2[i] = new TransInfoEntry();
                    input.readMessage(newArray2[i]);
                    this.transInfo = newArray2;
                    break;
                case 106:
                    if (this.netInfo == null) {
                        this.netInfo = new OnlineNetwork();
                    }
                    input.readMessage(this.netInfo);
                    break;
                case 114:
                    if (this.userActionReport == null) {
                        this.userActionReport = new OnlineUserActionReport();
                    }
                    input.readMessage(this.userActionReport);
                    break;
                case 120:
                    this.localRequestTimeMs = input.readUInt64();
                    break;
                case 130:
                    if (this.location == null) {
                        this.location = new OnlineLocation();
                    }
                    input.readMessage(this.location);
                    break;
                case 138:
                    if (this.antiSpamReport == null) {
                        this.antiSpamReport = new OnlineAntiSpamReport();
                    }
                    input.readMessage(this.antiSpamReport);
                    break;
                case 146:
                    if (this.localPromotionReport == null) {
                        this.localPromotionReport = new OnlineLocalPromotionReport();
                    }
                    input.readMessage(this.localPromotionReport);
                    break;
                case 154:
                    if (this.deeplinkMessage == null) {
                        this.deeplinkMessage = new OnlineDeeplink();
                    }
                    input.readMessage(this.deeplinkMessage);
                    break;
                case 162:
                    if (this.appInfo == null) {
                        this.appInfo = new OnlineAppInfo();
                    }
                    input.readMessage(this.appInfo);
                    break;
                case 170:
                    if (this.dislike == null) {
                        this.dislike = new OnlineDislike();
                    }
                    input.readMessage(this.dislike);
                    break;
                case 178:
                    this.eventId = input.readString();
                    break;
                default:
                    // Unrecognized tags are skipped over; a false result, as for an end-group tag,
                    // stops parsing and returns what has been read so far.
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    }
                    return this;
            }
        }
    }

    /**
     * Parses a new instance from the stream until input ends or a tag stops the merge.
     */
    public static OnlineLog parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new OnlineLog().mergeFrom(input);
    }

    /**
     * Key/value pair message: key is field 1 and value is field 2, both strings, each omitted from
     * the output when null or empty.
     */
    public static final class TransInfoEntry extends MessageNano {
        private static volatile TransInfoEntry[] _emptyArray;
        public String key;
        public String value;

        public TransInfoEntry() {
            clear();
        }

        public static TransInfoEntry[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TransInfoEntry[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static TransInfoEntry parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TransInfoEntry(), data);
        }

        /**
         * Empty strings are the defaults that writeTo omits; cachedSize -1 forces the size to be
         * recomputed.
         */
        public TransInfoEntry clear() {
            this.key = "";
            this.value = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!(this.key == null || "".equals(this.key))) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.key);
            }
            // The value string is sized only when non-empty, in the same order writeTo uses.
            return (this.value == null || "".equals(this.value)) ? size : size + CodedOutputByteBufferNano.computeStringSize(2, this.value);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!(this.key == null || "".equals(this.key))) {
                output.writeString(1, this.key);
            }
            if (!(this.value == null || "".equals(this.value))) {
                output.writeString(2, this.value);
            }
            super.writeTo(output);
        }

        @Override
        public TransInfoEntry mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 10) {
                    if (tag != 18) {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    } else {
                        this.value = input.readString();
                    }
                } else {
                    this.key = input.readString();
                }
            }
        }

        public static TransInfoEntry parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TransInfoEntry().mergeFrom(input);
        }
    }
}
