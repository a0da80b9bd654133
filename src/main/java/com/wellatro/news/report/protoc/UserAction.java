/*
 * Holds one report-log record of a user action as a protobuf nano message and converts it to and
 * from the wire format. writeTo and computeSerializedSize walk the fields in the same order with
 * the same skip rules, so the size the library caches matches the bytes actually written.
 * mergeFrom reads tags until the input ends and dispatches on each one. Nested messages such as
 * appMeta or entity serialize themselves. The repeated context field is made of ContextEntry
 * messages, each a key/value pair. clear puts every field back to its default, which is also the
 * value left off the wire.
 */
package com.wellatro.news.report.protoc;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/** One user action as the report log sends it: who (uid, appMeta, network), what (actionMethod, entity...), where (actionSource) and when, plus free key/value context. Field numbers follow the order of the fields. */
public final class UserAction extends MessageNano {

    /** One extra key/value pair of an action. */
    public static final class ContextEntry extends MessageNano {

        /**
         * A zero-length array shared by every caller. It is created only on first use; the
         * volatile field plus the second check inside the nano lock make concurrent first calls
         * end up with one instance.
         */
        private static volatile ContextEntry[] _emptyArray;

        /**
         * Hands out the one shared empty array, so a repeated field can be reset without
         * allocating a new array each time.
         */
        public static ContextEntry[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ContextEntry[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String key;

        public String value;

        public ContextEntry() {
            clear();
        }

        /**
         * Resets both strings to empty, the value that is left off the wire. Setting cachedSize to
         * -1 makes the next size query recompute instead of reusing a stale figure. Returns this
         * for chaining.
         */
        public ContextEntry clear() {
            key = "";
            value = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Null and empty strings are both skipped. An empty key therefore is not written and
            // reads back as the empty default that clear sets.
            if (this.key != null && !this.key.isEmpty()) {
                output.writeString(1, this.key);
            }
            if (this.value != null && !this.value.isEmpty()) {
                output.writeString(2, this.value);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Must add exactly the fields writeTo writes, under the same conditions, because the
            // library sizes the output and length prefixes from this figure.
            int size = super.computeSerializedSize();
            if (this.key != null && !this.key.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.key);
            }
            if (this.value != null && !this.value.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.value);
            }
            return size;
        }

        @Override
        public ContextEntry mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // A tag is the field number times eight plus the wire type. 10 is field 1 and 18
                // is field 2, both length-delimited (type 2). 0 means the input is exhausted.
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.key = input.readString();
                        break;
                    case 18:
                        this.value = input.readString();
                        break;
                    default:
                        // Fields this class does not know are skipped rather than rejected.
                        // parseUnknownField returns false on an end-group tag, which ends this
                        // message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a whole byte array into a fresh entry; malformed bytes raise
         * InvalidProtocolBufferNanoException.
         */
        public static ContextEntry parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ContextEntry(), data);
        }
    }

    private static volatile UserAction[] _emptyArray;

    /**
     * The same lazily made shared empty array as ContextEntry's, here for arrays of whole actions.
     */
    public static UserAction[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new UserAction[0];
                }
            }
        }
        return _emptyArray;
    }

    public int logVersion;

    public long rawLogId;

    public long actionTimestampMs;

    public AppMeta appMeta;

    public UID uid;

    public ActionNetwork network;

    /**
     * An int code; EnumNames.fromActionMethod turns it into the name of its ActionMethod constant,
     * or "" when no constant has that value.
     */
    public int actionMethod;

    public String actionName;

    public ActionSource actionSource;

    public int sourceType;

    public int entityType;

    public Entity entity;

    public String attachment;

    public int targetType;

    public int loginWay;

    public int referSocial;

    public int status;

    public int actionDurationMs;

    public String meta;

    public String rawJson;

    public AntiSpam antiSpam;

    public ContextEntry[] context;

    public UserAction() {
        clear();
    }

    /**
     * Scalars go to 0, strings to empty, nested messages to null and context to the shared empty
     * array. None of these values is written, so a freshly cleared action contributes no field
     * bytes.
     */
    public UserAction clear() {
        logVersion = 0;
        rawLogId = 0L;
        actionTimestampMs = 0L;
        appMeta = null;
        uid = null;
        network = null;
        actionMethod = 0;
        actionName = "";
        actionSource = null;
        sourceType = 0;
        entityType = 0;
        entity = null;
        attachment = "";
        targetType = 0;
        loginWay = 0;
        referSocial = 0;
        status = 0;
        actionDurationMs = 0;
        meta = "";
        rawJson = "";
        antiSpam = null;
        // Never null right after clear. writeTo and computeSerializedSize still accept a null that
        // is assigned later.
        context = ContextEntry.emptyArray();
        // -1 marks the cached size as unknown, so it is recomputed on next use.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Zero values are skipped. An explicit 0, say status 0, therefore cannot be told apart
        // from an unset field after parsing.
        if (this.logVersion != 0) {
            output.writeInt32(1, this.logVersion);
        }
        if (this.rawLogId != 0L) {
            output.writeInt64(2, this.rawLogId);
        }
        if (this.actionTimestampMs != 0L) {
            output.writeInt64(3, this.actionTimestampMs);
        }
        // Nested messages are written with a length prefix taken from the nested message's own
        // computed size.
        if (this.appMeta != null) {
            output.writeMessage(4, this.appMeta);
        }
        if (this.uid != null) {
            output.writeMessage(5, this.uid);
        }
        if (this.network != null) {
            output.writeMessage(6, this.network);
        }
        if (this.actionMethod != 0) {
            output.writeInt32(7, this.actionMethod);
        }
        // Null and empty strings are treated alike: neither is written.
        if (this.actionName != null && !this.actionName.isEmpty()) {
            output.writeString(8, this.actionName);
        }
        if (this.actionSource != null) {
            output.writeMessage(9, this.actionSource);
        }
        if (this.sourceType != 0) {
            output.writeInt32(10, this.sourceType);
        }
        if (this.entityType != 0) {
            output.writeInt32(11, this.entityType);
        }
        if (this.entity != null) {
            output.writeMessage(12, this.entity);
        }
        if (this.attachment != null && !this.attachment.isEmpty()) {
            output.writeString(13, this.attachment);
        }
        if (this.targetType != 0) {
            output.writeInt32(14, this.targetType);
        }
        if (this.loginWay != 0) {
            output.writeInt32(15, this.loginWay);
        }
        if (this.referSocial != 0) {
            output.writeInt32(16, this.referSocial);
        }
        if (this.status != 0) {
            output.writeInt32(17, this.status);
        }
        if (this.actionDurationMs != 0) {
            output.writeInt32(18, this.actionDurationMs);
        }
        if (this.meta != null && !this.meta.isEmpty()) {
            output.writeString(19, this.meta);
        }
        if (this.rawJson != null && !this.rawJson.isEmpty()) {
            output.writeString(20, this.rawJson);
        }
        if (this.antiSpam != null) {
            output.writeMessage(21, this.antiSpam);
        }
        // Each entry becomes its own field-22 record, in array order. Null slots are skipped, so
        // an array {a, null, b} parses back as {a, b}.
        if (this.context != null) {
            for (ContextEntry element : this.context) {
                if (element != null) {
                    output.writeMessage(22, element);
                }
            }
        }
        // Called after the fields, so anything the base class writes follows them.
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Mirrors writeTo field by field. If one condition here differed from writeTo, the cached
        // size would disagree with the bytes written and break the length prefixes of any
        // enclosing message.
        int size = super.computeSerializedSize();
        if (this.logVersion != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.logVersion);
        }
        if (this.rawLogId != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(2, this.rawLogId);
        }
        if (this.actionTimestampMs != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(3, this.actionTimestampMs);
        }
        if (this.appMeta != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, this.appMeta);
        }
        if (this.uid != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(5, this.uid);
        }
        if (this.network != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(6, this.network);
        }
        if (this.actionMethod != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(7, this.actionMethod);
        }
        if (this.actionName != null && !this.actionName.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(8, this.actionName);
        }
        if (this.actionSource != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(9, this.actionSource);
        }
        if (this.sourceType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(10, this.sourceType);
        }
        if (this.entityType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(11, this.entityType);
        }
        if (this.entity != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(12, this.entity);
        }
        if (this.attachment != null && !this.attachment.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(13, this.attachment);
        }
        if (this.targetType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(14, this.targetType);
        }
        if (this.loginWay != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(15, this.loginWay);
        }
        if (this.referSocial != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(16, this.referSocial);
        }
        if (this.status != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(17, this.status);
        }
        if (this.actionDurationMs != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(18, this.actionDurationMs);
        }
        if (this.meta != null && !this.meta.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(19, this.meta);
        }
        if (this.rawJson != null && !this.rawJson.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(20, this.rawJson);
        }
        if (this.antiSpam != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(21, this.antiSpam);
        }
        // Counts the same non-null entries that writeTo writes, one record each.
        if (this.context != null) {
            for (ContextEntry element : this.context) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(22, element);
                }
            }
        }
        return size;
    }

    @Override
    public UserAction mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // Loops until readTag returns 0 at the end of the input. A scalar tag overwrites its
        // field, so when a field appears twice the last value wins.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // 8 is field 1 with wire type 0 (varint): 1 × 8 + 0.
                case 8:
                    this.logVersion = input.readInt32();
                    break;
                case 16:
                    this.rawLogId = input.readInt64();
                    break;
                case 24:
                    this.actionTimestampMs = input.readInt64();
                    break;
                // 34 is field 4 length-delimited (4 × 8 + 2). Nested messages merge into an
                // existing instance instead of replacing it, so two field-4 records combine; an
                // instance is created only when the field is absent.
                case 34:
                    if (this.appMeta == null) {
                        this.appMeta = new AppMeta();
                    }
                    input.readMessage(this.appMeta);
                    break;
                case 42:
                    if (this.uid == null) {
                        this.uid = new UID();
                    }
                    input.readMessage(this.uid);
                    break;
                case 50:
                    if (this.network == null) {
                        this.network = new ActionNetwork();
                    }
                    input.readMessage(this.network);
                    break;
                case 56:
                    this.actionMethod = input.readInt32();
                    break;
                case 66:
                    this.actionName = input.readString();
                    break;
                case 74:
                    if (this.actionSource == null) {
                        this.actionSource = new ActionSource();
                    }
                    input.readMessage(this.actionSource);
                    break;
                case 80:
                    this.sourceType = input.readInt32();
                    break;
                case 88:
                    this.entityType = input.readInt32();
                    break;
                case 98:
                    if (this.entity == null) {
                        this.entity = new Entity();
                    }
                    input.readMessage(this.entity);
                    break;
                case 106:
                    this.attachment = input.readString();
                    break;
                case 112:
                    this.targetType = input.readInt32();
                    break;
                case 120:
                    this.loginWay = input.readInt32();
                    break;
                case 128:
                    this.referSocial = input.readInt32();
                    break;
                case 136:
                    this.status = input.readInt32();
                    break;
                case 144:
                    this.actionDurationMs = input.readInt32();
                    break;
                case 154:
                    this.meta = input.readString();
                    break;
                case 162:
                    this.rawJson = input.readString();
                    break;
                case 170:
                    if (this.antiSpam == null) {
                        this.antiSpam = new AntiSpam();
                    }
                    input.readMessage(this.antiSpam);
                    break;
                // 178 is field 22 length-delimited: 22 × 8 + 2.
                case 178:
                {
                    // Counts how many field-22 records follow back to back, the current one
                    // included, without consuming them.
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 178);
                    // New entries are appended after any already present, so merging twice
                    // accumulates context entries.
                    int i = this.context == null ? 0 : this.context.length;
                    ContextEntry[] array = new ContextEntry[i + count];
                    if (i != 0) {
                        System.arraycopy(this.context, 0, array, 0, i);
                    }
                    // Every entry but the last is followed by readTag, which steps over the next
                    // record's tag (already known to be 178). The last entry is read without it,
                    // leaving the following tag for the main loop. Example: 2 existing entries and
                    // a count of 3 give an array of 5; slots 2 and 3 are read in this loop, slot 4
                    // after it.
                    for (; i < array.length - 1; i++) {
                        array[i] = new ContextEntry();
                        input.readMessage(array[i]);
                        input.readTag();
                    }
                    array[i] = new ContextEntry();
                    input.readMessage(array[i]);
                    this.context = array;
                }
                    break;
                default:
                    // Unknown tags are skipped; a false return means an end-group tag, which ends
                    // parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    /**
     * Parses a whole byte array into a fresh action; malformed input raises
     * InvalidProtocolBufferNanoException.
     */
    public static UserAction parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new UserAction(), data);
    }
}
