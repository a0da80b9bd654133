/*
 * Holds three strings, a flag and a list of key/value pairs as a protobuf nano message. Each pair
 * is a nested TransInfoEntry written as its own length-delimited field-4 record, so writing or
 * sizing the outer message walks the list and hands each entry to its own writer or size
 * computation. Parsing starts from a fresh instance, and mergeFrom grows the list as runs of
 * field-4 records arrive. A field left at its default (an empty string, false or an empty list) is
 * not written.
 */
package wellatro.data.rawlog.online.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class OnlinePushInfo extends MessageNano {
    private static volatile OnlinePushInfo[] _emptyArray;
    public boolean isPushRefresh;
    public String pID;
    public String rstype;
    public String rtype;
    public TransInfoEntry[] transInfo;

    /**
     * A key/value pair stored as a small message with string fields 1 and 2; keys are not checked
     * for duplicates, so the same key may appear in more than one entry.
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

        public static TransInfoEntry parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TransInfoEntry().mergeFrom(input);
        }

        public TransInfoEntry clear() {
            this.key = "";
            this.value = "";
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!"".equals(this.key)) {
                String key = this.key;
                if (key != null) {
                    output.writeString(1, key);
                }
            }
            if (!"".equals(this.value)) {
                String value = this.value;
                if (value != null) {
                    output.writeString(2, value);
                }
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo; the early return after field 2 gives the same total as falling through.
         */
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!"".equals(this.key)) {
                String key = this.key;
                if (key != null) {
                    size += CodedOutputByteBufferNano.computeStringSize(1, key);
                }
            }
            if (!"".equals(this.value)) {
                String value = this.value;
                if (value != null) {
                    return size + CodedOutputByteBufferNano.computeStringSize(2, value);
                }
            }
            return size;
        }

        public TransInfoEntry mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    this.key = input.readString();
                } else if (tag == 18) {
                    this.value = input.readString();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    public OnlinePushInfo() {
        clear();
    }

    public static OnlinePushInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new OnlinePushInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    public static OnlinePushInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new OnlinePushInfo(), data);
    }

    public static OnlinePushInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new OnlinePushInfo().mergeFrom(input);
    }

    public OnlinePushInfo clear() {
        this.rtype = "";
        this.rstype = "";
        this.pID = "";
        // Uses the shared zero-length array instead of null, so code that reads transInfo after
        // clear sees length 0.
        this.transInfo = TransInfoEntry.emptyArray();
        this.isPushRefresh = false;
        this.cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!"".equals(this.rtype)) {
            String rtype = this.rtype;
            if (rtype != null) {
                output.writeString(1, rtype);
            }
        }
        if (!"".equals(this.rstype)) {
            String rstype = this.rstype;
            if (rstype != null) {
                output.writeString(2, rstype);
            }
        }
        if (!"".equals(this.pID)) {
            String pID = this.pID;
            if (pID != null) {
                output.writeString(3, pID);
            }
        }
        // Each non-null entry becomes its own field-4 record (tag, length, body) in array order,
        // so three entries give three records; null slots are skipped without error.
        TransInfoEntry[] transInfo = this.transInfo;
        if (transInfo != null && transInfo.length > 0) {
            int i = 0;
            while (true) {
                TransInfoEntry[] entries = this.transInfo;
                if (i >= entries.length) {
                    break;
                }
                TransInfoEntry transInfoEntry = entries[i];
                if (transInfoEntry != null) {
                    output.writeMessage(4, transInfoEntry);
                }
                i++;
            }
        }
        // False is the wire default, so the flag is written only when true.
        boolean isPushRefresh = this.isPushRefresh;
        if (isPushRefresh) {
            output.writeBool(5, isPushRefresh);
        }
        super.writeTo(output);
    }

    /**
     * For each entry, computeMessageSize adds the tag, the length prefix and the entry's own
     * serialized size, matching the records that writeTo emits.
     */
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!"".equals(this.rtype)) {
            String rtype = this.rtype;
            if (rtype != null) {
                size += CodedOutputByteBufferNano.computeStringSize(1, rtype);
            }
        }
        if (!"".equals(this.rstype)) {
            String rstype = this.rstype;
            if (rstype != null) {
                size += CodedOutputByteBufferNano.computeStringSize(2, rstype);
            }
        }
        if (!"".equals(this.pID)) {
            String pID = this.pID;
            if (pID != null) {
                size += CodedOutputByteBufferNano.computeStringSize(3, pID);
            }
        }
        TransInfoEntry[] transInfo = this.transInfo;
        if (transInfo != null && transInfo.length > 0) {
            int i = 0;
            while (true) {
                TransInfoEntry[] entries = this.transInfo;
                if (i >= entries.length) {
                    break;
                }
                TransInfoEntry transInfoEntry = entries[i];
                if (transInfoEntry != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(4, transInfoEntry);
                }
                i++;
            }
        }
        boolean isPushRefresh = this.isPushRefresh;
        return isPushRefresh ? size + CodedOutputByteBufferNano.computeBoolSize(5, isPushRefresh) : size;
    }

    public OnlinePushInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 10) {
                this.rtype = input.readString();
            } else if (tag == 18) {
                this.rstype = input.readString();
            } else if (tag == 26) {
                this.pID = input.readString();
            } else if (tag == 34) {
                // getRepeatedFieldArrayLength counts the field-4 records that follow one another
                // from the current tag and rewinds the input, so the array is grown once for the
                // whole run.
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                TransInfoEntry[] oldArray = this.transInfo;
                int length = oldArray == null ? 0 : oldArray.length;
                // new entries are appended after the ones already present
                int i = length;
                // Worked example: with 2 entries already held and a run of 3 records, the new
                // array has 5 slots; the existing entries are copied into slots 0 and 1, and slots
                // 2 to 4 take the new ones.
                TransInfoEntry[] newArray = new TransInfoEntry[(arrayLength + length)];
                if (length != 0) {
                    System.arraycopy(oldArray, 0, newArray, 0, length);
                }
                // Each record but the last is followed by a readTag that consumes the next field-4
                // tag; the last is read after the loop without that call, leaving the next tag for
                // the outer loop. In the example, the loop fills slots 2 and 3 and stops at i = 4.
                while (i < newArray.length - 1) {
                    newArray[i] = new TransInfoEntry();
                    TransInfoEntry entry = newArray[i];
                    input.readMessage(entry);
                    input.readTag();
                    i++;
                }
                newArray[i] = new TransInfoEntry();
                TransInfoEntry lastEntry = newArray[i];
                input.readMessage(lastEntry);
                // The array is replaced only after the whole run has been read, so if readMessage
                // throws part-way, transInfo still holds the old array.
                this.transInfo = newArray;
            } else if (tag == 40) {
                // Tag 40 is field 5 with wire type 0 (varint); tags 10, 18, 26 and 34 are fields 1
                // to 4 with wire type 2 (length-delimited).
                this.isPushRefresh = input.readBool();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
