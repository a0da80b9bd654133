/*
 * Protobuf-nano message carrying five string fields, an id plus identifiers and names for a left
 * and a top menu, all defaulting to the empty string. The constructor calls clear, writeTo emits
 * each non-empty field in field-number order, computeSerializedSize predicts exactly those bytes,
 * and mergeFrom fills the fields back in from any tag order.
 */
package com.wellatro.news.report.protoc;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class DetailedList extends MessageNano {

    private static volatile DetailedList[] _emptyArray;

    public String id;
    public String leftMenuId;
    public String topMenuId;
    public String topMenuName;
    public String leftMenuName;

    /**
     * Lazily creates one shared zero-length array; the second null check inside the lock keeps two
     * threads from each creating one.
     */
    public static DetailedList[] emptyArray() {
        if (DetailedList._emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (DetailedList._emptyArray == null) {
                    DetailedList._emptyArray = new DetailedList[0];
                }

            }
        }

        return DetailedList._emptyArray;
    }

    /**
     * Parses a complete serialized byte array into a new message, throwing
     * InvalidProtocolBufferNanoException on malformed data.
     */
    public static DetailedList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new DetailedList(), data);
    }

    public DetailedList() {
        this.clear();
    }

    /**
     * The empty string is both the default and the value treated as unset, so a cleared message
     * writes none of its own fields; cachedSize is reset so an older size isn't reused.
     */
    public DetailedList clear() {
        this.id = "";
        this.leftMenuId = "";
        this.topMenuId = "";
        this.topMenuName = "";
        this.leftMenuName = "";
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Null and empty strings are both skipped; each check mirrors one in writeTo so the
        // computed size matches the bytes written.
        if (!"".equals(this.id) && this.id != null) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.id);
        }

        if (!"".equals(this.leftMenuId) && this.leftMenuId != null) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.leftMenuId);
        }

        if (!"".equals(this.topMenuId) && this.topMenuId != null) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.topMenuId);
        }

        if (!"".equals(this.topMenuName) && this.topMenuName != null) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.topMenuName);
        }

        if (!"".equals(this.leftMenuName) && this.leftMenuName != null) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.leftMenuName);
        }

        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!"".equals(this.id) && this.id != null) {
            output.writeString(1, this.id);
        }

        if (!"".equals(this.leftMenuId) && this.leftMenuId != null) {
            output.writeString(2, this.leftMenuId);
        }

        if (!"".equals(this.topMenuId) && this.topMenuId != null) {
            output.writeString(3, this.topMenuId);
        }

        if (!"".equals(this.topMenuName) && this.topMenuName != null) {
            output.writeString(4, this.topMenuName);
        }

        if (!"".equals(this.leftMenuName) && this.leftMenuName != null) {
            output.writeString(5, this.leftMenuName);
        }

        super.writeTo(output);
    }

    public static DetailedList parseFrom(CodedInputByteBufferNano input) throws IOException {
        return (new DetailedList()).mergeFrom(input);
    }

    @Override
    public DetailedList mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // Tags 10, 18, 26, 34 and 42 are fields 1 to 5 as length-delimited strings (field << 3 |
        // 2); a repeated field overwrites the earlier value, and an unknown field is skipped
        // unless parseUnknownField returns false, which ends parsing.
        parseLoop:
        while (true) {
            int tag;
            do {
                tag = input.readTag();
                switch (tag) {
                    case 0:
                        break parseLoop;
                    case 10:
                        this.id = input.readString();
                        break;
                    case 18:
                        this.leftMenuId = input.readString();
                        break;
                    case 26:
                        this.topMenuId = input.readString();
                        break;
                    case 34:
                        this.topMenuName = input.readString();
                        break;
                    case 42:
                        this.leftMenuName = input.readString();
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        break parseLoop;
                }
            } while (true);
        }

        DetailedList result = this;
        return result;
    }
}
