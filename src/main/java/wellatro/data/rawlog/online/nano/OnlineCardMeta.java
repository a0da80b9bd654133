/*
 * Holds five optional string fields about a card action and converts them to and from the protocol
 * buffer wire format through the nano runtime. The constructor calls clear, which sets every field
 * to the empty string. writeTo and computeSerializedSize both skip any field that is null or
 * empty, so an all-empty instance encodes to zero bytes. mergeFrom reads tags until the input ends
 * and overwrites each field it meets, so parsing into a used instance keeps any field absent from
 * the input.
 */
package wellatro.data.rawlog.online.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class OnlineCardMeta extends MessageNano {
    /**
     * Shared zero-length array, created at most once under the nano runtime's lazy-init lock;
     * volatile lets the unlocked first check see a fully built array.
     */
    private static volatile OnlineCardMeta[] _emptyArray;
    public String cardId;
    public String cardSubId;
    public String cardSubType;
    public String cardType;
    public String operation;

    public static OnlineCardMeta[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new OnlineCardMeta[0];
                }
            }
        }
        return _emptyArray;
    }

    public OnlineCardMeta() {
        clear();
    }

    public OnlineCardMeta clear() {
        this.cardId = "";
        this.cardType = "";
        this.cardSubType = "";
        this.operation = "";
        this.cardSubId = "";
        // Minus one marks the cached size as not yet computed, so the next size query recounts
        // after the reset.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Fields 1 to 5 are written in field-number order; computeSerializedSize must test the
        // same conditions or the reported size will not match the written bytes.
        if (!(this.cardId == null || "".equals(this.cardId))) {
            output.writeString(1, this.cardId);
        }
        if (!(this.cardType == null || "".equals(this.cardType))) {
            output.writeString(2, this.cardType);
        }
        if (!(this.cardSubType == null || "".equals(this.cardSubType))) {
            output.writeString(3, this.cardSubType);
        }
        if (!(this.operation == null || "".equals(this.operation))) {
            output.writeString(4, this.operation);
        }
        if (!(this.cardSubId == null || "".equals(this.cardSubId))) {
            output.writeString(5, this.cardSubId);
        }
        super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!(this.cardId == null || "".equals(this.cardId))) {
            // For cardId "abc" this adds 5 bytes: one tag byte, one length byte and three UTF-8
            // bytes.
            size += CodedOutputByteBufferNano.computeStringSize(1, this.cardId);
        }
        if (!(this.cardType == null || "".equals(this.cardType))) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.cardType);
        }
        if (!(this.cardSubType == null || "".equals(this.cardSubType))) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.cardSubType);
        }
        if (!(this.operation == null || "".equals(this.operation))) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.operation);
        }
        if (this.cardSubId == null || "".equals(this.cardSubId)) {
            return size;
        }
        return size + CodedOutputByteBufferNano.computeStringSize(5, this.cardSubId);
    }

    @Override
    public OnlineCardMeta mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Tag 0 means the buffer has no more data.
            if (tag == 0) {
                return this;
            }
            // Each tag is the field number times eight plus wire type 2 for length-delimited data,
            // so 10, 18, 26, 34 and 42 are fields 1 to 5.
            if (tag == 10) {
                this.cardId = input.readString();
            } else if (tag == 18) {
                this.cardType = input.readString();
            } else if (tag == 26) {
                this.cardSubType = input.readString();
            } else if (tag == 34) {
                this.operation = input.readString();
            } else if (tag == 42) {
                this.cardSubId = input.readString();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static OnlineCardMeta parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new OnlineCardMeta(), data);
    }

    public static OnlineCardMeta parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new OnlineCardMeta().mergeFrom(input);
    }
}
