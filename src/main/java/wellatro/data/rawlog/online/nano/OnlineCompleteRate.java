/*
 * Carries three string fields, a total length, a completed length and a completion rate, all kept
 * as text, and encodes or decodes them as a protocol buffer message through the nano runtime. The
 * constructor calls clear, so every field starts as an empty string. writeTo and
 * computeSerializedSize both omit null or empty fields and handle fields 1 to 3 in order.
 * mergeFrom overwrites only the fields present in its input.
 */
package wellatro.data.rawlog.online.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class OnlineCompleteRate extends MessageNano {
    /**
     * Lazily built shared empty array; the double check under the runtime lock, together with
     * volatile, creates it only once even with concurrent callers.
     */
    private static volatile OnlineCompleteRate[] _emptyArray;
    public String completeLength;
    public String completeRate;
    public String totalLength;

    public static OnlineCompleteRate[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new OnlineCompleteRate[0];
                }
            }
        }
        return _emptyArray;
    }

    public OnlineCompleteRate() {
        clear();
    }

    public OnlineCompleteRate clear() {
        this.totalLength = "";
        this.completeLength = "";
        this.completeRate = "";
        // Resetting cachedSize to -1 forces the next size query to recount.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!(this.totalLength == null || "".equals(this.totalLength))) {
            output.writeString(1, this.totalLength);
        }
        if (!(this.completeLength == null || "".equals(this.completeLength))) {
            output.writeString(2, this.completeLength);
        }
        if (!(this.completeRate == null || "".equals(this.completeRate))) {
            output.writeString(3, this.completeRate);
        }
        super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!(this.totalLength == null || "".equals(this.totalLength))) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.totalLength);
        }
        if (!(this.completeLength == null || "".equals(this.completeLength))) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.completeLength);
        }
        // The last field returns early instead of adding, which gives the same total as the
        // pattern above.
        if (this.completeRate == null || "".equals(this.completeRate)) {
            return size;
        }
        return size + CodedOutputByteBufferNano.computeStringSize(3, this.completeRate);
    }

    @Override
    public OnlineCompleteRate mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tags 10, 18 and 26 are fields 1, 2 and 3 with wire type 2, each computed as the
            // field number times eight plus two.
            if (tag == 10) {
                this.totalLength = input.readString();
            } else if (tag == 18) {
                this.completeLength = input.readString();
            } else if (tag == 26) {
                this.completeRate = input.readString();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static OnlineCompleteRate parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new OnlineCompleteRate(), data);
    }

    public static OnlineCompleteRate parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new OnlineCompleteRate().mergeFrom(input);
    }
}
