/*
 * View is a protocol-buffer nano message holding eight strings plus two int32 values, position and
 * batch. Field numbers run 1 to 6 and 8 to 11; 7 has no field and is skipped as unknown on read.
 * clear() sets defaults of "" and 0, and writeTo() and computeSerializedSize() leave those out
 * under matching tests. mergeFrom() reads tags until the input ends, keeping the last value seen
 * for a repeated field.
 */
package com.wellatro.news.report.protoc;

import java.io.IOException;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;

public final class View extends MessageNano {
    /**
     * Shared zero-length array from emptyArray(). It is volatile so a reader outside the lock sees
     * a fully built array.
     */
    private static volatile View[] _emptyArray;
    public int batch;
    public String dtype;
    public String envid;
    public String factor;
    public String itemType;
    public String itemid;
    public String mashType;
    public String point;
    public int position;
    public String predictid;

    public static View[] emptyArray() {
        // Double-checked under the library's shared lock so concurrent first calls store only one
        // array.
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new View[0];
                }
            }
        }
        return _emptyArray;
    }

    public View() {
        clear();
    }

    /**
     * Defaults match what the writer omits, so a field set to its default is left out of the bytes
     * and reads back as the same default. -1 forces the size to be recomputed.
     */
    public View clear() {
        this.itemid = "";
        this.position = 0;
        this.batch = 0;
        this.mashType = "";
        this.factor = "";
        this.itemType = "";
        this.dtype = "";
        this.point = "";
        this.predictid = "";
        this.envid = "";
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!"".equals(this.itemid) && this.itemid != null) {
            output.writeString(1, this.itemid);
        }
        // A position of 0 is never written, so on read it cannot be told apart from a missing
        // position. A negative int32 is sign-extended and takes 10 bytes plus the tag.
        if (this.position != 0) {
            output.writeInt32(2, this.position);
        }
        if (this.batch != 0) {
            output.writeInt32(3, this.batch);
        }
        if (!"".equals(this.mashType) && this.mashType != null) {
            output.writeString(4, this.mashType);
        }
        if (!"".equals(this.factor) && this.factor != null) {
            output.writeString(5, this.factor);
        }
        if (!"".equals(this.itemType) && this.itemType != null) {
            output.writeString(6, this.itemType);
        }
        if (!"".equals(this.dtype) && this.dtype != null) {
            output.writeString(8, this.dtype);
        }
        if (!"".equals(this.point) && this.point != null) {
            output.writeString(9, this.point);
        }
        if (!"".equals(this.predictid) && this.predictid != null) {
            output.writeString(10, this.predictid);
        }
        if (!"".equals(this.envid) && this.envid != null) {
            output.writeString(11, this.envid);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Must test each field the same way writeTo() does, or a length prefix taken from this
        // size would not match the bytes. Example: position 300 alone costs 1 tag byte + 2 varint
        // bytes = 3.
        int size = super.computeSerializedSize();
        if (!"".equals(this.itemid) && this.itemid != null) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.itemid);
        }
        if (this.position != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.position);
        }
        if (this.batch != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, this.batch);
        }
        if (!"".equals(this.mashType) && this.mashType != null) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.mashType);
        }
        if (!"".equals(this.factor) && this.factor != null) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.factor);
        }
        if (!"".equals(this.itemType) && this.itemType != null) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.itemType);
        }
        if (!"".equals(this.dtype) && this.dtype != null) {
            size += CodedOutputByteBufferNano.computeStringSize(8, this.dtype);
        }
        if (!"".equals(this.point) && this.point != null) {
            size += CodedOutputByteBufferNano.computeStringSize(9, this.point);
        }
        if (!"".equals(this.predictid) && this.predictid != null) {
            size += CodedOutputByteBufferNano.computeStringSize(10, this.predictid);
        }
        if (!"".equals(this.envid) && this.envid != null) {
            // The last field returns directly, giving the same total as adding and falling
            // through.
            return size + CodedOutputByteBufferNano.computeStringSize(11, this.envid);
        }
        return size;
    }

    @Override
    public View mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Each tag is (field number << 3) | wire type. For example, 16 = (2 << 3) | 0 is
            // position as a varint, and 34 = (4 << 3) | 2 is mashType as a string.
            int tag = input.readTag();
            switch (tag) {
                // readTag() yields 0 at end of input; break leaves the switch and the method
                // returns this.
                case 0:
                    break;
                case 10:
                    this.itemid = input.readString();
                    continue;
                case 16:
                    this.position = input.readInt32();
                    continue;
                case 24:
                    this.batch = input.readInt32();
                    continue;
                case 34:
                    this.mashType = input.readString();
                    continue;
                case 42:
                    this.factor = input.readString();
                    continue;
                case 50:
                    this.itemType = input.readString();
                    continue;
                // Tag 66 is field 8, so a tag of 58 (field 7) falls to default.
                case 66:
                    this.dtype = input.readString();
                    continue;
                case 74:
                    this.point = input.readString();
                    continue;
                case 82:
                    this.predictid = input.readString();
                    continue;
                case 90:
                    this.envid = input.readString();
                    continue;
                default:
                    // Unknown tags are skipped so extra fields do not fail the parse. A false
                    // result from parseUnknownField means an end-group tag and ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    }
                    continue;
            }
            return this;
        }
    }

    /**
     * Failures are reported as InvalidProtocolBufferNanoException here. The stream form reports them as IOException.
     */
    public static View parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new View(), data);
    }

    public static View parseFrom(CodedInputByteBufferNano input) throws IOException {
        // Merges into a new instance, so fields absent from the stream keep their cleared
        // defaults.
        return new View().mergeFrom(input);
    }
}
