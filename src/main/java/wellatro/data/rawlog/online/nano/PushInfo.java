/*
 * Holds a push-related record as a protocol buffer message made of three strings, a repeated list
 * of key/value entries and a boolean flag, and reads and writes it in the protobuf wire format
 * through the nano runtime. The nested TransInfoEntry is the message type of the repeated field,
 * and its emptyArray supplies the shared default that clear() installs. When sizing and writing,
 * both paths skip empty or null strings, null or empty entry arrays, null elements and a false
 * flag, so the size matches the output. Parsing appends entries to any already present instead of
 * replacing them.
 */
package wellatro.data.rawlog.online.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class PushInfo extends
        MessageNano {

    /**
     * Shared zero-length array built once under the nano runtime's lock; volatile so
     * double-checked initialization publishes it safely.
     */
    private static volatile PushInfo[] _emptyArray;

    public static PushInfo[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new PushInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    // String rtype = 1;
    public String rtype;
    // String rstype = 2;
    public String rstype;
    // String pID = 3;
    public String pID;
    // repeated TransInfoEntry transInfo = 4;
    public TransInfoEntry[] transInfo;
    // bool isPushRefresh = 5;
    public boolean isPushRefresh;

    public PushInfo() {
        clear();
    }

    public static PushInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(
                new PushInfo(),
                data);
    }

    public static PushInfo parseFrom(
            CodedInputByteBufferNano input)
            throws IOException {
        return new PushInfo().mergeFrom(input);
    }

    public PushInfo clear() {
        rtype = "";
        rstype = "";
        pID = "";
        // clear() installs the shared zero-length array rather than null, so transInfo is non-null
        // after construction.
        transInfo =
                TransInfoEntry.emptyArray();
        isPushRefresh = false;
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!"".equals(rtype) && rtype != null) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(1, rtype);
        }
        if (!"".equals(rstype) && rstype != null) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(2, rstype);
        }
        if (!"".equals(pID) && pID != null) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(3, pID);
        }
        if (transInfo != null && transInfo.length > 0) {
            for (int i = 0; i < transInfo.length; i++) {
                TransInfoEntry element = transInfo[i];
                // A null slot is skipped rather than failing, so fewer entries can be counted than
                // transInfo.length holds.
                if (element != null) {
                    size += CodedOutputByteBufferNano
                            .computeMessageSize(4, element);
                }
            }
        }
        if (isPushRefresh) {
            size += CodedOutputByteBufferNano
                    .computeBoolSize(5, isPushRefresh);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        if (!"".equals(rtype) && rtype != null) {
            output.writeString(1, rtype);
        }
        if (!"".equals(rstype) && rstype != null) {
            output.writeString(2, rstype);
        }
        if (!"".equals(pID) && pID != null) {
            output.writeString(3, pID);
        }
        // Each non-null element becomes its own field 4 record, in array order, mirroring the size
        // loop above.
        if (transInfo != null && transInfo.length > 0) {
            for (int i = 0; i < transInfo.length; i++) {
                TransInfoEntry element = transInfo[i];
                if (element != null) {
                    output.writeMessage(4, element);
                }
            }
        }
        if (isPushRefresh) {
            output.writeBool(5, isPushRefresh);
        }
        super.writeTo(output);
    }

    @Override
    public PushInfo mergeFrom(
            CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    rtype = input.readString();
                    break;
                }
                case 18: {
                    rstype = input.readString();
                    break;
                }
                case 26: {
                    pID = input.readString();
                    break;
                }
                case 34: {
                    // Counts the field 4 records that appear back to back from here, including the
                    // one whose tag was just read, then returns the stream to this position so
                    // they can be read.
                    int length = WireFormatNano
                            .getRepeatedFieldArrayLength(
                                    input,
                                    34);
                    // New entries go after any existing ones: with 2 existing entries and 3
                    // consecutive records, the new array has 5 slots, and the old 2 are copied
                    // into slots 0 and 1.
                    int i = transInfo == null ? 0
                            : transInfo.length;
                    TransInfoEntry[] newArray = new TransInfoEntry[i
                            + length];
                    if (i != 0) {
                        System.arraycopy(
                                transInfo,
                                0,
                                newArray,
                                0,
                                i);
                    }
                    // Every entry except the last is followed by another tag 34, which is read and
                    // discarded here; in the example, slots 2 and 3 are filled by this loop and
                    // their trailing tags consumed.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] =
                                new TransInfoEntry();
                        input.readMessage(
                                newArray[i]);
                        input.readTag();
                    }
                    // The last entry is read without reading the tag after it, so the outer
                    // readTag sees whatever field follows the run; field 4 records separated by
                    // other fields come back through this case later and append again.
                    newArray[i] =
                            new TransInfoEntry();
                    input.readMessage(newArray[i]);
                    transInfo = newArray;
                    break;
                }
                case 40: {
                    // Field 5 arrives as a varint; any nonzero value reads as true.
                    isPushRefresh = input.readBool();
                    break;
                }
                default: {
                    if (!WireFormatNano.parseUnknownField(
                            input,
                            tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * One pair of strings, with the key in field 1 and the value in field 2; empty strings are the
     * defaults and are left off the wire.
     */
    public static final class TransInfoEntry extends
            MessageNano {

        private static volatile TransInfoEntry[] _emptyArray;

        public static TransInfoEntry[] emptyArray() {
            // Lazily initializes the empty
            // array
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

        // String key = 1;
        public String key;
        // String value = 2;
        public String value;

        public TransInfoEntry() {
            clear();
        }

        public static TransInfoEntry parseFrom(
                byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(
                    new TransInfoEntry(),
                    data);
        }

        public static TransInfoEntry parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            return new TransInfoEntry()
                    .mergeFrom(input);
        }

        public TransInfoEntry clear() {
            key = "";
            value = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size =
                    super.computeSerializedSize();
            if (!"".equals(key) && key != null) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(1, key);
            }
            if (!"".equals(value) && value != null) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(2, value);
            }
            return size;
        }

        @Override
        public void writeTo(
                CodedOutputByteBufferNano output)
                throws IOException {
            if (!"".equals(key) && key != null) {
                output.writeString(1, key);
            }
            if (!"".equals(value) && value != null) {
                output.writeString(2, value);
            }
            super.writeTo(output);
        }

        @Override
        public TransInfoEntry mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1 and tag 18 is field 2, both length-delimited strings; a
                    // repeated field simply overwrites the earlier value.
                    case 10: {
                        key = input.readString();
                        break;
                    }
                    case 18: {
                        value = input.readString();
                        break;
                    }
                    default: {
                        // Returning on false stops at an end-group tag; any other unknown field is
                        // skipped and the loop continues.
                        if (!WireFormatNano
                                .parseUnknownField(
                                        input,
                                        tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }
}
