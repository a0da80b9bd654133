/*
 * Protobuf-nano message with no declared fields. Parsing reads tags until the input ends and skips
 * each one, and clear only resets the cached size. The static emptyArray hands out one shared
 * zero-length array.
 */
package wellatro.data.rawlog.online.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * The context of an online log. No field of it is read or set here yet; unknown fields are skipped.
 */
public final class OnlineContext extends MessageNano {
    private static volatile OnlineContext[] _emptyArray;

    public OnlineContext() {
        clear();
    }

    public static OnlineContext[] emptyArray() {
        // Double-checked lazy init: the volatile field lets a thread that skips the lock still see
        // the finished array.
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new OnlineContext[0];
                }
            }
        }
        return _emptyArray;
    }

    public static OnlineContext parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new OnlineContext(), data);
    }

    public static OnlineContext parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new OnlineContext().mergeFrom(input);
    }

    public OnlineContext clear() {
        // -1 marks the serialized size as not yet computed, so the next size query recomputes it.
        this.cachedSize = -1;
        return this;
    }

    public OnlineContext mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // parseUnknownField skips the field; it returns false on an end-group tag, which ends
            // this message.
            if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
