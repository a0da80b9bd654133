/*
 * A protocol buffer nano message with two int32 fields. writeTo serializes it,
 * computeSerializedSize sizes it, and mergeFrom or parseFrom reads it.
 */
package com.wellatro.news.report.protoc;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/** Where an action happened: the page and the card type (field numbers 1 and 2). */
public final class ActionSource extends MessageNano {

    /**
     * A shared empty array created once, on first use, by double-checked locking on the library's
     * lock; volatile makes the published array visible to every thread.
     */
    private static volatile ActionSource[] _emptyArray;

    public static ActionSource[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ActionSource[0];
                }
            }
        }
        return _emptyArray;
    }

    public int page;

    public int card;

    public ActionSource() {
        clear();
    }

    public ActionSource clear() {
        page = 0;
        card = 0;
        // -1 marks the size as not yet computed, so the next size request recomputes it.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Zero is the default and is left out of the output; a reader gets zero back for an absent
        // field.
        if (this.page != 0) {
            output.writeInt32(1, this.page);
        }
        if (this.card != 0) {
            output.writeInt32(2, this.card);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.page != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.page);
        }
        if (this.card != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.card);
        }
        return size;
    }

    @Override
    public ActionSource mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // readTag returns 0 at the end of input, which ends the loop.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // A tag is the field number shifted left by 3, plus wire type 0 for a varint: 1·8
                // = 8 for page and 2·8 = 16 for card.
                case 8:
                    this.page = input.readInt32();
                    break;
                case 16:
                    this.card = input.readInt32();
                    break;
                default:
                    // Unknown fields are skipped; a false result stops parsing and returns what
                    // has been read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static ActionSource parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Fills a new message from the whole array; malformed bytes raise
        // InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new ActionSource(), data);
    }
}
