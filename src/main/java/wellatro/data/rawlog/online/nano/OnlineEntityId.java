/*
 * Protobuf-nano message pairing an int32 type (field 1) with a string id (field 2). Serialization
 * leaves out each field at its default, 0 or "", and mergeFrom restores them by tag while skipping
 * any other field.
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
 * Names an entity: its kind (type) and its id.
 */
public final class OnlineEntityId extends MessageNano {
    private static volatile OnlineEntityId[] _emptyArray;
    public int type;
    public String id;

    public OnlineEntityId() {
        clear();
    }

    public static OnlineEntityId[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new OnlineEntityId[0];
                }
            }
        }
        return _emptyArray;
    }

    public static OnlineEntityId parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new OnlineEntityId(), data);
    }

    public static OnlineEntityId parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new OnlineEntityId().mergeFrom(input);
    }

    public OnlineEntityId clear() {
        this.type = 0;
        this.id = "";
        this.cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // A type of 0 is not written, so an absent field and an explicit 0 read back the same; a
        // negative type takes ten bytes as an int32 varint.
        if (this.type != 0) {
            output.writeInt32(1, this.type);
        }
        if (!this.id.equals("")) {
            output.writeString(2, this.id);
        }
        super.writeTo(output);
    }

    /**
     * For type 1 and id "ab": 1+1 bytes for the type, and 1+1+2 for the id's tag, length and text,
     * giving 6.
     */
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.type != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
        }
        if (!this.id.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.id);
        }
        return size;
    }

    /**
     * Tag 8 is field 1 as a varint (1<<3|0), and tag 18 is field 2 as length-delimited (2<<3|2).
     */
    public OnlineEntityId mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.type = input.readInt32();
            } else if (tag == 18) {
                this.id = input.readString();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
