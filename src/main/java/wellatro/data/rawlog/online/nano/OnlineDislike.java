/*
 * Holds a list of dislike reasons plus two string fields and encodes them as a protocol buffer
 * message through the nano runtime. The reasons form repeated string field 1, written as one
 * tagged entry per non-null element. Null elements are skipped both on write and in the size
 * count. mergeFrom appends newly read reasons to the existing array rather than replacing it,
 * while the two single strings are overwritten.
 */
package wellatro.data.rawlog.online.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class OnlineDislike extends MessageNano {
    private static volatile OnlineDislike[] _emptyArray;
    public String channelFromids;
    public String[] dislikeReason;
    public String wemediaFromids;

    public static OnlineDislike[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new OnlineDislike[0];
                }
            }
        }
        return _emptyArray;
    }

    public OnlineDislike() {
        clear();
    }

    public OnlineDislike clear() {
        // Starts from the runtime's shared empty string array instead of null, so code that loops
        // over dislikeReason after clear finds a zero-length array.
        this.dislikeReason = WireFormatNano.EMPTY_STRING_ARRAY;
        this.channelFromids = "";
        this.wemediaFromids = "";
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Null entries are dropped, so three reasons with one null encode as two field-1 entries.
        if (this.dislikeReason != null && this.dislikeReason.length > 0) {
            for (String element : this.dislikeReason) {
                if (element != null) {
                    output.writeString(1, element);
                }
            }
        }
        if (!(this.channelFromids == null || "".equals(this.channelFromids))) {
            output.writeString(2, this.channelFromids);
        }
        if (!(this.wemediaFromids == null || "".equals(this.wemediaFromids))) {
            output.writeString(3, this.wemediaFromids);
        }
        super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.dislikeReason != null && this.dislikeReason.length > 0) {
            int dataCount = 0;
            int dataSize = 0;
            for (String element : this.dislikeReason) {
                if (element != null) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                }
            }
            // Each field-1 tag (value 10) fits in one byte, so the tag cost is dataCount times
            // one; dataSize already includes each element's length prefix and bytes.
            size = (size + dataSize) + (dataCount * 1);
        }
        if (!(this.channelFromids == null || "".equals(this.channelFromids))) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.channelFromids);
        }
        if (this.wemediaFromids == null || "".equals(this.wemediaFromids)) {
            return size;
        }
        return size + CodedOutputByteBufferNano.computeStringSize(3, this.wemediaFromids);
    }

    @Override
    public OnlineDislike mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 10) {
                // Counts how many consecutive field-1 entries start here, including the tag
                // already read, so the array grows once for the whole run.
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                // Existing reasons are copied first, so with two stored and three read the new
                // array holds five, with the old ones in front.
                int i = this.dislikeReason == null ? 0 : this.dislikeReason.length;
                String[] newArray = new String[(i + arrayLength)];
                if (i != 0) {
                    System.arraycopy(this.dislikeReason, 0, newArray, 0, i);
                }
                // Each element but the last is followed by a read of the next tag, which is the
                // known field-1 tag; the last is read outside the loop so the tag after the run is
                // left for the outer loop.
                for (int j = i; j < newArray.length - 1; j++) {
                    newArray[j] = input.readString();
                    input.readTag();
                }
                newArray[newArray.length - 1] = input.readString();
                this.dislikeReason = newArray;
            } else if (tag == 18) {
                this.channelFromids = input.readString();
            } else if (tag == 26) {
                this.wemediaFromids = input.readString();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static OnlineDislike parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new OnlineDislike(), data);
    }

    public static OnlineDislike parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new OnlineDislike().mergeFrom(input);
    }
}
