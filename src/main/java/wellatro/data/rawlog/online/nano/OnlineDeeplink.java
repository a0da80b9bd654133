/*
 * Describes a deep link event as a protocol buffer message with two nested messages, an integer
 * type and five strings, encoded and decoded through the nano runtime. writeTo and
 * computeSerializedSize follow the same field order and skip null messages, a zero type and null
 * or empty strings, so the two must change together. Field number 6 is never written or read, and
 * a value for it in the input is skipped as an unknown field. mergeFrom merges nested messages
 * into any instance already present rather than replacing it, and keeps only types 0 to 19.
 */
package wellatro.data.rawlog.online.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class OnlineDeeplink extends MessageNano {
    /**
     * Shared empty array for callers that need a zero-length result; it is created once under the
     * nano runtime's lazy-init lock, and volatile lets the unlocked first check see the finished
     * array.
     */
    private static volatile OnlineDeeplink[] _emptyArray;
    public OnlineAppMeta apkMetaChannel;
    public String deeplinkDistributionChannal;
    public OnlineEntityId deeplinkId;
    public int deeplinkType;
    public String presetId;
    public String sourceAppId;
    public String triggerMethod;
    public String wuid;

    public static OnlineDeeplink[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new OnlineDeeplink[0];
                }
            }
        }
        return _emptyArray;
    }

    public OnlineDeeplink() {
        clear();
    }

    public OnlineDeeplink clear() {
        // Nested messages reset to null rather than to new instances, so they stay out of the
        // output until set or parsed.
        this.deeplinkId = null;
        this.deeplinkType = 0;
        this.presetId = "";
        this.apkMetaChannel = null;
        this.deeplinkDistributionChannal = "";
        this.wuid = "";
        this.triggerMethod = "";
        this.sourceAppId = "";
        // -1 marks the cached size as stale.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.deeplinkId != null) {
            output.writeMessage(1, this.deeplinkId);
        }
        // Zero is the default for deeplinkType and is not written, so a parsed message with no
        // field 2 also reads back as 0.
        if (this.deeplinkType != 0) {
            output.writeInt32(2, this.deeplinkType);
        }
        if (!(this.presetId == null || "".equals(this.presetId))) {
            output.writeString(3, this.presetId);
        }
        if (this.apkMetaChannel != null) {
            output.writeMessage(4, this.apkMetaChannel);
        }
        if (!(this.deeplinkDistributionChannal == null || "".equals(this.deeplinkDistributionChannal))) {
            output.writeString(5, this.deeplinkDistributionChannal);
        }
        // Field 7 follows field 5 directly; number 6 is not used by this message.
        if (!(this.wuid == null || "".equals(this.wuid))) {
            output.writeString(7, this.wuid);
        }
        if (!(this.triggerMethod == null || "".equals(this.triggerMethod))) {
            output.writeString(8, this.triggerMethod);
        }
        if (!(this.sourceAppId == null || "".equals(this.sourceAppId))) {
            output.writeString(9, this.sourceAppId);
        }
        super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.deeplinkId != null) {
            // computeMessageSize counts the tag, the nested message's length prefix and its
            // serialized size.
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.deeplinkId);
        }
        if (this.deeplinkType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.deeplinkType);
        }
        if (!(this.presetId == null || "".equals(this.presetId))) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.presetId);
        }
        if (this.apkMetaChannel != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, this.apkMetaChannel);
        }
        if (!(this.deeplinkDistributionChannal == null || "".equals(this.deeplinkDistributionChannal))) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.deeplinkDistributionChannal);
        }
        if (!(this.wuid == null || "".equals(this.wuid))) {
            size += CodedOutputByteBufferNano.computeStringSize(7, this.wuid);
        }
        if (!(this.triggerMethod == null || "".equals(this.triggerMethod))) {
            size += CodedOutputByteBufferNano.computeStringSize(8, this.triggerMethod);
        }
        if (this.sourceAppId == null || "".equals(this.sourceAppId)) {
            return size;
        }
        return size + CodedOutputByteBufferNano.computeStringSize(9, this.sourceAppId);
    }

    @Override
    public OnlineDeeplink mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // A repeated field 1 merges into the existing object instead of replacing it,
                    // so later occurrences add to or overwrite its fields.
                    if (this.deeplinkId == null) {
                        this.deeplinkId = new OnlineEntityId();
                    }
                    input.readMessage(this.deeplinkId);
                    break;
                // Tag 16 is field 2 with wire type 0, a varint.
                case 16:
                    int value = input.readInt32();
                    // Only values 0 to 19 are kept; any other value, for example 25, is read and
                    // dropped, and the previous deeplinkType stays in place.
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                        case 13:
                        case 14:
                        case 15:
                        case 16:
                        case 17:
                        case 18:
                        case 19:
                            this.deeplinkType = value;
                            break;
                        default:
                            break;
                    }
                    break;
                case 26:
                    this.presetId = input.readString();
                    break;
                case 34:
                    if (this.apkMetaChannel == null) {
                        this.apkMetaChannel = new OnlineAppMeta();
                    }
                    input.readMessage(this.apkMetaChannel);
                    break;
                case 42:
                    this.deeplinkDistributionChannal = input.readString();
                    break;
                // Tag 58 is field 7 (7 × 8 + 2); tags 66 and 74 are fields 8 and 9.
                case 58:
                    this.wuid = input.readString();
                    break;
                case 66:
                    this.triggerMethod = input.readString();
                    break;
                case 74:
                    this.sourceAppId = input.readString();
                    break;
                default:
                    // Unknown tags, including any for field 6, are skipped; a false return ends
                    // parsing early with the fields read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static OnlineDeeplink parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new OnlineDeeplink(), data);
    }

    public static OnlineDeeplink parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new OnlineDeeplink().mergeFrom(input);
    }
}
