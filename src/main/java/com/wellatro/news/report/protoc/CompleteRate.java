/*
 * Protobuf-nano message holding two int32 lengths and a double rate, all defaulting to zero. clear
 * sets the defaults and invalidates the cached size, writeTo and computeSerializedSize skip zero
 * fields under identical conditions, and mergeFrom reads them back by tag.
 */
package com.wellatro.news.report.protoc;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class CompleteRate extends MessageNano {

    private static volatile CompleteRate[] _emptyArray;

    public int totalLength;
    public double completeRate;
    public int completeLength;

    /**
     * Lazily creates one shared zero-length array under the library's lazy-init lock, with a
     * second null check inside the lock.
     */
    public static CompleteRate[] emptyArray() {
        if (CompleteRate._emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (CompleteRate._emptyArray == null) {
                    CompleteRate._emptyArray = new CompleteRate[0];
                }

            }
        }

        return CompleteRate._emptyArray;
    }

    public static CompleteRate parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new CompleteRate(), data);
    }

    public CompleteRate() {
        this.clear();
    }


    public CompleteRate clear() {
        this.totalLength = 0;
        this.completeRate = 0.0D;
        this.completeLength = 0;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.totalLength != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.totalLength);
        }

        // Compares raw bit patterns instead of using ==, so only positive zero is treated as
        // unset; -0.0 has different bits and is written, whereas a plain == test would have
        // dropped it.
        if (Double.doubleToLongBits(this.completeRate) != Double.doubleToLongBits(0.0D)) {
            size += CodedOutputByteBufferNano.computeDoubleSize(2, this.completeRate);
        }

        if (this.completeLength != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, this.completeLength);
        }

        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.totalLength != 0) {
            output.writeInt32(1, this.totalLength);
        }

        // Same bit-pattern test as in computeSerializedSize, which keeps the computed size and the
        // written bytes in agreement.
        if (Double.doubleToLongBits(this.completeRate) != Double.doubleToLongBits(0.0D)) {
            output.writeDouble(2, this.completeRate);
        }

        if (this.completeLength != 0) {
            output.writeInt32(3, this.completeLength);
        }

        super.writeTo(output);
    }

    public static CompleteRate parseFrom(CodedInputByteBufferNano input) throws IOException {
        return (new CompleteRate()).mergeFrom(input);
    }

    @Override
    public CompleteRate mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // Tag 8 is field 1 as a varint, 17 is field 2 as a fixed 64-bit value, and 24 is field 3
        // as a varint; a later occurrence of a field overwrites an earlier one.
        parseLoop:
        while (true) {
            int tag;
            do {
                tag = input.readTag();
                switch (tag) {
                    case 0:
                        break parseLoop;
                    case 8:
                        this.totalLength = input.readInt32();
                        break;
                    case 17:
                        this.completeRate = input.readDouble();
                        break;
                    case 24:
                        this.completeLength = input.readInt32();
                        break;
                    // Unknown fields are skipped; a false return from parseUnknownField ends
                    // parsing with whatever has been read.
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        break parseLoop;
                }
            } while (true);
        }

        CompleteRate result = this;
        return result;
    }
}
