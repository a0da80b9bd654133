/*
 * Holds three millisecond timings as protobuf-nano message fields 1 to 3 and converts them to and
 * from the wire format. writeTo and computeSerializedSize apply the same skip-if-zero test to each
 * field, so the size computed before writing matches the bytes written. mergeFrom reads tags until
 * the input ends. clear resets every field and the cached size, and both parseFrom helpers start
 * from a freshly cleared instance.
 */
package com.wellatro.news.report.protoc;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class ActionDuration extends MessageNano {

    private static volatile ActionDuration[] _emptyArray;

    /**
     * One shared zero-length array, created under InternalNano.LAZY_INIT_LOCK. The field is volatile so the
     * first check outside the lock sees a fully built array.
     */
    public static ActionDuration[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ActionDuration[0];
                }
            }
        }
        return _emptyArray;
    }

    public int pageLoadDurationMs;

    public int jsLoadDurationMs;

    public int actionDurationMs;

    public ActionDuration() {
        clear();
    }

    /**
     * Puts the object back into the state a new instance has and returns it for chaining. Setting
     * cachedSize to -1 marks the size that MessageNano caches as not yet computed, so the next
     * size query runs computeSerializedSize again.
     */
    public ActionDuration clear() {
        pageLoadDurationMs = 0;
        jsLoadDurationMs = 0;
        actionDurationMs = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Zero is the default and is not written, so a reader sees no field and keeps 0. A nonzero
        // value costs one tag byte plus its varint; for example, 300 takes 1 + 2 = 3 bytes.
        if (this.pageLoadDurationMs != 0) {
            output.writeInt32(1, this.pageLoadDurationMs);
        }
        if (this.jsLoadDurationMs != 0) {
            output.writeInt32(2, this.jsLoadDurationMs);
        }
        if (this.actionDurationMs != 0) {
            output.writeInt32(3, this.actionDurationMs);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Must test exactly the same conditions as writeTo. A negative value counts as a 10-byte
        // varint plus the tag byte.
        int size = super.computeSerializedSize();
        if (this.pageLoadDurationMs != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.pageLoadDurationMs);
        }
        if (this.jsLoadDurationMs != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.jsLoadDurationMs);
        }
        if (this.actionDurationMs != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, this.actionDurationMs);
        }
        return size;
    }

    @Override
    public ActionDuration mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 8 is field 1 with varint wire type (1 << 3 | 0); tags 16 and 24 are fields 2
                // and 3 built the same way. If a field appears twice, the later value overwrites
                // the earlier one.
                case 8: {
                    this.pageLoadDurationMs = input.readInt32();
                    continue;
                }

                case 16:
                    this.jsLoadDurationMs = input.readInt32();
                    continue;

                case 24:
                    this.actionDurationMs = input.readInt32();
                    continue;

                default: {
                    // Skips any other field without keeping it. A false result ends parsing and
                    // returns what was read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag))
                        return this;
                    break;
                }
            }
        }
    }

    public static ActionDuration parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ActionDuration(), data);
    }

    public static ActionDuration parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ActionDuration().mergeFrom(input);
    }
}
