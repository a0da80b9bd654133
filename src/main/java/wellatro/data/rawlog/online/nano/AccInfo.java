/*
 * Holds a protobuf message with two int32 fields and a repeated string field, using the nano
 * protobuf runtime. The constructor runs clear to set defaults. computeSerializedSize and writeTo
 * handle only non-default fields, in the same field order. mergeFrom reads tags until the input
 * ends, appending incoming strings to any already in service.
 */
package wellatro.data.rawlog.online.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class AccInfo extends MessageNano {
    /**
     * Shared zero-length array, created lazily under the library lock; volatile plus the second
     * null check ensure it is assigned once.
     */
    private static volatile AccInfo[] _emptyArray;
    public int enable;
    public int suc;
    public String[] service;

    public static AccInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new AccInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    public AccInfo() {
        clear();
    }

    public AccInfo clear() {
        enable = 0;
        suc = 0;
        service = WireFormatNano.EMPTY_STRING_ARRAY;
        // Resets MessageNano's cached size so a size computed before clearing is not reused.
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int dynamicSize = 0;
        int size = super.computeSerializedSize();
        if (enable != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, enable);
        }
        if (suc != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, suc);
        }
        // Each non-null element costs its length-prefixed bytes plus a one-byte tag. For example,
        // "ab" and "c" give (1+2)+(1+1) plus 2 tag bytes, 7 in all. Null elements are skipped here
        // and in writeTo so the size matches the bytes actually written.
        if (service != null && service.length > 0) {
            int serviceCount = 0;
            for (int i = 0; i < service.length; i++) {
                String element = service[i];
                if (element != null) {
                    serviceCount++;
                    dynamicSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                }
            }
            size += dynamicSize;
            size += 1 * serviceCount;
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        if (enable != 0) {
            output.writeInt32(1, enable);
        }
        if (suc != 0) {
            output.writeInt32(2, suc);
        }
        if (service != null && service.length > 0) {
            for (int i = 0; i < service.length; i++) {
                String element = service[i];
                if (element != null) {
                    output.writeString(3, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    public AccInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                break;
            }
            // Tags combine field number and wire type: 8 and 16 are varint fields 1 and 2, and 26
            // is length-delimited field 3.
            switch (tag) {
                case 8:
                    enable = input.readInt32();
                    break;
                case 16:
                    suc = input.readInt32();
                    break;
                case 26: {
                    // Counts the consecutive field-3 entries ahead without consuming them, and the
                    // new array keeps the old strings; for example, 2 old plus 3 new gives length
                    // 5. The loop reads each string and then the next field-3 tag. The last string
                    // is read after the loop so the tag that follows the run is left for the outer
                    // readTag.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    int i = service == null ? 0 : service.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(service, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    newArray[i] = input.readString();
                    service = newArray;
                    break;
                }
                default:
                    // Unknown fields are skipped; if skipping fails, the message merged so far is
                    // returned.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
        return this;
    }

    public static AccInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new AccInfo(), data);
    }

    public static AccInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new AccInfo().mergeFrom(input);
    }
}
