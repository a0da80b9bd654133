/*
 * Holds nano protobuf messages: QuoteRequest wraps repeated QuoteItem messages, and QuoteResponse
 * wraps a QuotePush of repeated QuoteEntry messages. Each class pairs writeTo with
 * computeSerializedSize, which must list the same fields with the same numbers so the size matches
 * the bytes written. mergeFrom reads them back, looping over tags until the end of the input.
 * Responses are decoded through QuoteResponse.parseFrom.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Messages of the stock quote service: a request lists stocks (market, code, type); the answer
 * carries a code (0 is success) and a push with one entry per stock (status, price, change rate
 * and ratio).
 */
public final class QuoteProto {

    /**
     * Only a holder for the nested message classes; it is never instantiated.
     */
    private QuoteProto() {
    }

    /** One stock asked for. */
    public static final class QuoteItem extends MessageNano {
        public int market;
        public String stockCode = "";
        public int stockType;

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Every field is written even at its default, so a zero market still costs two bytes:
            // the tag and a zero varint.
            output.writeInt32(1, market);
            // A null code is written as the empty string rather than failing.
            output.writeString(2, stockCode == null ? "" : stockCode);
            output.writeInt32(3, stockType);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Must stay in step with writeTo, field for field, or the length prefix that the
            // parent writes for this item would be wrong.
            return super.computeSerializedSize()
                    + CodedOutputByteBufferNano.computeInt32Size(1, market)
                    + CodedOutputByteBufferNano.computeStringSize(2, stockCode == null ? "" : stockCode)
                    + CodedOutputByteBufferNano.computeInt32Size(3, stockType);
        }

        @Override
        public QuoteItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // readTag returns 0 at the end of the input, which ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // A tag is the field number times 8 plus the wire type. So 8 is field 1 as a
                    // varint, 18 is field 2 length-delimited (16+2), and 24 is field 3 as a
                    // varint.
                    case 8:
                        market = input.readInt32();
                        break;
                    case 18:
                        stockCode = input.readString();
                        break;
                    case 24:
                        stockType = input.readInt32();
                        break;
                    default:
                        // Unknown fields are skipped; parseUnknownField returns false for an
                        // end-group tag, which also ends this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }
    }

    public static final class QuoteRequest extends MessageNano {
        /**
         * Starts empty so mergeFrom can grow it from the first item.
         */
        public QuoteItem[] items = new QuoteItem[0];

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (items != null) {
                // Null slots in the array are left out of the output.
                for (QuoteItem item : items) {
                    if (item != null) {
                        output.writeMessage(1, item);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (items != null) {
                for (QuoteItem item : items) {
                    if (item != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, item);
                    }
                }
            }
            return size;
        }

        @Override
        public QuoteRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    QuoteItem item = new QuoteItem();
                    input.readMessage(item);
                    // Each item grows the array by one copy, so three items leave a three-element
                    // array in wire order.
                    QuoteItem[] grown = new QuoteItem[items.length + 1];
                    System.arraycopy(items, 0, grown, 0, items.length);
                    grown[items.length] = item;
                    items = grown;
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /** The quote of one stock. */
    public static final class QuoteEntry extends MessageNano {
        public String stockCode = "";
        public int stockType;
        /** 2 and 107: no quote (suspended or unknown). */
        public int status;
        public float price;
        public float rate;
        public float ratio;

        public float getRate() {
            return rate;
        }

        public float getRatio() {
            return ratio;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields here are numbered from 1 with the code first, unlike QuoteItem, where the
            // code is field 2.
            output.writeString(1, stockCode == null ? "" : stockCode);
            output.writeInt32(2, stockType);
            output.writeInt32(3, status);
            // Floats use fixed 32-bit encoding, so each takes 5 bytes: one tag byte and four data
            // bytes.
            output.writeFloat(4, price);
            output.writeFloat(5, rate);
            output.writeFloat(6, ratio);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            return super.computeSerializedSize()
                    + CodedOutputByteBufferNano.computeStringSize(1, stockCode == null ? "" : stockCode)
                    + CodedOutputByteBufferNano.computeInt32Size(2, stockType)
                    + CodedOutputByteBufferNano.computeInt32Size(3, status)
                    + CodedOutputByteBufferNano.computeFloatSize(4, price)
                    + CodedOutputByteBufferNano.computeFloatSize(5, rate)
                    + CodedOutputByteBufferNano.computeFloatSize(6, ratio);
        }

        @Override
        public QuoteEntry mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Here 10 is field 1 as a string, and 16 is field 2 as a varint (16+0).
                    case 10:
                        stockCode = input.readString();
                        break;
                    case 16:
                        stockType = input.readInt32();
                        break;
                    case 24:
                        status = input.readInt32();
                        break;
                    // Wire type 5 is fixed32: 37=4*8+5 for price, 45 for rate and 53 for ratio.
                    case 37:
                        price = input.readFloat();
                        break;
                    case 45:
                        rate = input.readFloat();
                        break;
                    case 53:
                        ratio = input.readFloat();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }
    }

    public static final class QuotePush extends MessageNano {
        /**
         * Starts empty so mergeFrom can append from the first entry.
         */
        public QuoteEntry[] entries = new QuoteEntry[0];

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (entries != null) {
                // Same layout as QuoteRequest: entries repeat as field 1, and nulls are skipped.
                for (QuoteEntry e : entries) {
                    if (e != null) {
                        output.writeMessage(1, e);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (entries != null) {
                for (QuoteEntry e : entries) {
                    if (e != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, e);
                    }
                }
            }
            return size;
        }

        @Override
        public QuotePush mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    QuoteEntry e = new QuoteEntry();
                    input.readMessage(e);
                    QuoteEntry[] grown = new QuoteEntry[entries.length + 1];
                    System.arraycopy(entries, 0, grown, 0, entries.length);
                    grown[entries.length] = e;
                    entries = grown;
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    public static final class QuoteResponse extends MessageNano {
        public int code;
        /**
         * Stays null until field 2 is read.
         */
        public QuotePush push;

        public static QuoteResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            // Decodes a whole byte array; malformed bytes raise
            // InvalidProtocolBufferNanoException.
            return MessageNano.mergeFrom(new QuoteResponse(), data);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // The code is always written, even when it is 0, while a null push is left out.
            output.writeInt32(1, code);
            if (push != null) {
                output.writeMessage(2, push);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize() + CodedOutputByteBufferNano.computeInt32Size(1, code);
            // The push adds its own size plus its tag and length prefix, and only when it is
            // present.
            return push == null ? size : size + CodedOutputByteBufferNano.computeMessageSize(2, push);
        }

        @Override
        public QuoteResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        code = input.readInt32();
                        break;
                    case 18:
                        // A second field-2 message merges into the existing push instead of
                        // replacing it, so its entries append to those already read.
                        if (push == null) {
                            push = new QuotePush();
                        }
                        input.readMessage(push);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }
    }
}
