/*
 * Protobuf-nano message for one logged entity: nested messages for id, position and algorithm
 * meta, plus five strings. writeTo and computeSerializedSize walk the same fields in the same
 * order under the same skip conditions, and mergeFrom reads them back by tag. A field left at its
 * default, null or the empty string, is never written, so after a round trip it comes back as that
 * default.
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
 * One shown or clicked item: its id, where it stood, and the card's impression, content and display types, page, card id and algorithm meta.
 */
public final class OnlineEntity extends MessageNano {
    private static volatile OnlineEntity[] _emptyArray;
    public OnlineEntityId id;
    public OnlinePosition position;
    public String impid;
    public String ctype;
    public String dtype;
    public String pageId;
    public String cardId;
    public OnlineAlgoMeta algoMeta;

    /**
     * clear sets every string to "". writeTo calls equals on each string, so a null string would
     * throw there.
     */
    public OnlineEntity() {
        clear();
    }

    public static OnlineEntity[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new OnlineEntity[0];
                }
            }
        }
        return _emptyArray;
    }

    public static OnlineEntity parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new OnlineEntity(), data);
    }

    public static OnlineEntity parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new OnlineEntity().mergeFrom(input);
    }

    /**
     * Resets to defaults and marks the cached size as unknown; nested messages are dropped, not
     * cleared.
     */
    public OnlineEntity clear() {
        this.id = null;
        this.position = null;
        this.impid = "";
        this.ctype = "";
        this.dtype = "";
        this.pageId = "";
        this.cardId = "";
        this.algoMeta = null;
        this.cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.id != null) {
            output.writeMessage(1, this.id);
        }
        if (this.position != null) {
            output.writeMessage(2, this.position);
        }
        if (!this.impid.equals("")) {
            output.writeString(3, this.impid);
        }
        if (!this.ctype.equals("")) {
            output.writeString(4, this.ctype);
        }
        if (!this.dtype.equals("")) {
            output.writeString(5, this.dtype);
        }
        if (!this.pageId.equals("")) {
            output.writeString(6, this.pageId);
        }
        if (!this.cardId.equals("")) {
            output.writeString(7, this.cardId);
        }
        if (this.algoMeta != null) {
            output.writeMessage(8, this.algoMeta);
        }
        super.writeTo(output);
    }

    /**
     * Must skip exactly what writeTo skips; a mismatch would give a wrong length prefix when this
     * message is nested in another.
     */
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.id != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.id);
        }
        if (this.position != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, this.position);
        }
        if (!this.impid.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.impid);
        }
        if (!this.ctype.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.ctype);
        }
        if (!this.dtype.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.dtype);
        }
        if (!this.pageId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.pageId);
        }
        if (!this.cardId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(7, this.cardId);
        }
        if (this.algoMeta != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(8, this.algoMeta);
        }
        return size;
    }

    /**
     * Each tag is the field number shifted left by three, plus wire type 2 (length-delimited),
     * which every field here uses: 10 is field 1, 18 is field 2, up to 66 for field 8. Tag 0 means
     * the input is used up.
     */
    public OnlineEntity mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 10) {
                // A nested message seen again is merged into the existing object, not replaced, as
                // protobuf does for repeated occurrences of a singular message.
                if (this.id == null) {
                    this.id = new OnlineEntityId();
                }
                input.readMessage(this.id);
            } else if (tag == 18) {
                if (this.position == null) {
                    this.position = new OnlinePosition();
                }
                input.readMessage(this.position);
            } else if (tag == 26) {
                // Strings simply overwrite, so the last occurrence in the input wins.
                this.impid = input.readString();
            } else if (tag == 34) {
                this.ctype = input.readString();
            } else if (tag == 42) {
                this.dtype = input.readString();
            } else if (tag == 50) {
                this.pageId = input.readString();
            } else if (tag == 58) {
                this.cardId = input.readString();
            } else if (tag == 66) {
                if (this.algoMeta == null) {
                    this.algoMeta = new OnlineAlgoMeta();
                }
                input.readMessage(this.algoMeta);
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
