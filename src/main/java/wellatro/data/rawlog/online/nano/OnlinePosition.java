/*
 * Holds a position as three signed integers, an index plus x and y, in a protobuf nano message
 * that encodes and decodes them. The fields use zigzag sint32 encoding, so small negative values
 * stay as short as small positive ones. Zero fields are not written, and they read back as zero
 * because clear, run by the constructor, sets them to 0.
 */
package wellatro.data.rawlog.online.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class OnlinePosition extends MessageNano {
    private static volatile OnlinePosition[] _emptyArray;
    public int pos;
    public int posX;
    public int posY;

    public OnlinePosition() {
        clear();
    }

    public static OnlinePosition[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new OnlinePosition[0];
                }
            }
        }
        return _emptyArray;
    }

    public static OnlinePosition parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new OnlinePosition(), data);
    }

    public static OnlinePosition parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new OnlinePosition().mergeFrom(input);
    }

    public OnlinePosition clear() {
        this.pos = 0;
        this.posX = 0;
        this.posY = 0;
        this.cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // writeSInt32 zigzag-maps the value before writing, so -1 becomes 1 and 1 becomes 2, and
        // each takes one byte after the one-byte tag.
        int pos = this.pos;
        if (pos != 0) {
            output.writeSInt32(1, pos);
        }
        int posX = this.posX;
        if (posX != 0) {
            output.writeSInt32(2, posX);
        }
        int posY = this.posY;
        if (posY != 0) {
            output.writeSInt32(3, posY);
        }
        super.writeTo(output);
    }

    /**
     * Counts exactly the fields that writeTo emits; a zero field adds nothing, so an all-zero
     * position adds nothing to the base-class size.
     */
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        int pos = this.pos;
        if (pos != 0) {
            size += CodedOutputByteBufferNano.computeSInt32Size(1, pos);
        }
        int posX = this.posX;
        if (posX != 0) {
            size += CodedOutputByteBufferNano.computeSInt32Size(2, posX);
        }
        int posY = this.posY;
        return posY != 0 ? size + CodedOutputByteBufferNano.computeSInt32Size(3, posY) : size;
    }

    public OnlinePosition mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tags 8, 16 and 24 are fields 1, 2 and 3 with wire type 0 (varint), as field number
            // times 8 plus type; a repeated tag overwrites the earlier value.
            if (tag == 8) {
                this.pos = input.readSInt32();
            } else if (tag == 16) {
                this.posX = input.readSInt32();
            } else if (tag == 24) {
                this.posY = input.readSInt32();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
