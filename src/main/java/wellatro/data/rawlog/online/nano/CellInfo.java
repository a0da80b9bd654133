/*
 * Holds a protobuf message of three string fields for the nano protobuf runtime. clear sets each
 * field to empty. Size computation and writeTo skip empty or null strings, in the same field
 * order, and mergeFrom reads fields 1 to 3 by tag until the input ends.
 */
package wellatro.data.rawlog.online.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class CellInfo extends MessageNano {
    private static volatile CellInfo[] _emptyArray;
    public String lac;
    public String cid;
    public String type;

    public static CellInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new CellInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    public CellInfo() {
        clear();
    }

    public CellInfo clear() {
        lac = "";
        cid = "";
        type = "";
        // Marks MessageNano's cached size as stale so the next size query recomputes it.
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // A field counts only when it is non-null and non-empty, so both null and "" are omitted
        // and parse back as the empty default from clear.
        if (!"".equals(lac) && lac != null) {
            size += CodedOutputByteBufferNano.computeStringSize(1, lac);
        }
        if (!"".equals(cid) && cid != null) {
            size += CodedOutputByteBufferNano.computeStringSize(2, cid);
        }
        if (!"".equals(type) && type != null) {
            size += CodedOutputByteBufferNano.computeStringSize(3, type);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        if (!"".equals(lac) && lac != null) {
            output.writeString(1, lac);
        }
        if (!"".equals(cid) && cid != null) {
            output.writeString(2, cid);
        }
        if (!"".equals(type) && type != null) {
            output.writeString(3, type);
        }
        super.writeTo(output);
    }

    @Override
    public CellInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                break;
            }
            switch (tag) {
                // 10, 18 and 26 are fields 1, 2 and 3 with the length-delimited wire type; a
                // repeated tag overwrites the earlier value.
                case 10:
                    lac = input.readString();
                    break;
                case 18:
                    cid = input.readString();
                    break;
                case 26:
                    type = input.readString();
                    break;
                default:
                    // Unknown fields are skipped; when skipping fails, the partly read message is
                    // returned.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
        return this;
    }

    public static CellInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new CellInfo(), data);
    }

    public static CellInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new CellInfo().mergeFrom(input);
    }
}
