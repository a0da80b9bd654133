/*
 * Holds one video-playback record as a protocol buffer message with six fields, and converts it to
 * and from the protobuf wire format through the nano runtime. The constructor calls clear(), so
 * every field starts at 0 or the empty string. computeSerializedSize and writeTo test the same
 * conditions on each field, so the computed size matches the bytes written, and fields at their
 * default are left off the wire. mergeFrom reads tags until the input ends, overwrites each field
 * it finds, and drops enum-like values that fall outside their accepted ranges.
 */
package wellatro.data.rawlog.online.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class OnlineVideoInfo extends
        MessageNano {

    /**
     * Shared zero-length array returned by emptyArray; volatile so that, under double-checked
     * initialization, other threads see it only once it is fully built.
     */
    private static volatile OnlineVideoInfo[] _emptyArray;

    public static OnlineVideoInfo[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                // Checked again under the lock because another thread may have created the array
                // between the first test and taking the lock.
                if (_emptyArray == null) {
                    _emptyArray = new OnlineVideoInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    // int32 playMethod = 1;
    public int playMethod;
    // int32 playType = 2;
    public int playType;
    // string videoType = 3;
    public String videoType;
    // uint32 videoLength = 4;
    public int videoLength;
    // string videoAlbumCategory = 5;
    public String videoAlbumCategory;

    // int32 playMode = 6;
    public int playMode;

    public OnlineVideoInfo() {
        clear();
    }

    public static OnlineVideoInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(
                new OnlineVideoInfo(),
                data);
    }

    public static OnlineVideoInfo parseFrom(
            CodedInputByteBufferNano input)
            throws IOException {
        return new OnlineVideoInfo().mergeFrom(input);
    }

    public OnlineVideoInfo clear() {
        playMethod = 0;
        playType = 0;
        videoType = "";
        videoLength = 0;
        videoAlbumCategory = "";
        playMode = 0;
        // A cachedSize of -1 marks the serialized size as not yet computed, so the next size query
        // recomputes it instead of reusing a stale value.
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (playMethod != 0) {
            size += CodedOutputByteBufferNano
                    .computeInt32Size(1, playMethod);
        }
        if (playType != 0) {
            size += CodedOutputByteBufferNano
                    .computeInt32Size(2, playType);
        }
        // A null or empty string adds nothing, matching the test in writeTo, so the default costs
        // no bytes on the wire.
        if (!"".equals(videoType) && videoType != null) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(3, videoType);
        }
        if (videoLength != 0) {
            // videoLength is an unsigned 32-bit value held in a Java int, so a length above
            // 2147483647 reads as negative in Java but still encodes as an unsigned varint.
            size += CodedOutputByteBufferNano
                    .computeUInt32Size(4, videoLength);
        }
        if (!"".equals(videoAlbumCategory) && videoAlbumCategory != null) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(5, videoAlbumCategory);
        }

        if (playMode != 0) {
            size += CodedOutputByteBufferNano
                    .computeInt32Size(6, playMode);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        if (playMethod != 0) {
            output.writeInt32(1, playMethod);
        }
        if (playType != 0) {
            output.writeInt32(2, playType);
        }
        if (!"".equals(videoType) && videoType != null) {
            output.writeString(3, videoType);
        }
        if (videoLength != 0) {
            output.writeUInt32(4, videoLength);
        }
        if (!"".equals(videoAlbumCategory) && videoAlbumCategory != null) {
            output.writeString(5, videoAlbumCategory);
        }
        if (playMode != 0) {
            output.writeInt32(6, playMode);
        }

        super.writeTo(output);
    }

    @Override
    public OnlineVideoInfo mergeFrom(
            CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            // Each tag packs the field number and wire type as (field << 3) | type: 8 is field 1
            // varint, 26 is field 3 length-delimited and 48 is field 6 varint; a tag of 0 means
            // the input is exhausted.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    int value = input.readInt32();
                    // Only values 0 through 4 are stored; any other value, for example 7, is read
                    // and discarded, and playMethod keeps whatever it held before.
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            playMethod = value;
                            break;
                        default:
                            break;
                    }
                    break;
                }
                case 16: {
                    int value = input.readInt32();
                    // playType accepts 0 through 6; a value outside that range is read and ignored
                    // in the same way.
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            playType = value;
                            break;
                        default:
                            break;
                    }
                    break;
                }
                case 26: {
                    videoType = input.readString();
                    break;
                }
                case 32: {
                    videoLength = input.readUInt32();
                    break;
                }
                case 42: {
                    videoAlbumCategory = input.readString();
                    break;
                }
                case 48: {
                    int value = input.readInt32();
                    // playMode accepts only 0 and 1.
                    switch (value) {
                        case 0:
                        case 1:
                            playMode = value;
                            break;
                        default:
                            break;
                    }
                    break;
                }
                default: {
                    // Unrecognized fields are skipped; parseUnknownField returns false on an
                    // end-group tag, which ends this message.
                    if (!WireFormatNano.parseUnknownField(
                            input,
                            tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }
}
