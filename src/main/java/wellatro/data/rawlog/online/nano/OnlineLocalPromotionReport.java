/*
 * Holds one promotion report as a protobuf nano message and converts it to and from the wire
 * format. clear() sets every field to its zero default. computeSerializedSize() and writeTo() both
 * skip any field still at that default, or any null string, using identical checks. mergeFrom()
 * reads tagged fields back until the input ends. Instances are plain mutable objects with public
 * fields and no locking; only emptyArray() synchronizes.
 */
package wellatro.data.rawlog.online.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class OnlineLocalPromotionReport extends MessageNano {
    /**
     * Shared zero-length array, created on first use by emptyArray(); it is volatile so the
     * double-checked read below sees a fully published array.
     */
    private static volatile OnlineLocalPromotionReport[] _emptyArray;
    /**
     * Field 1, sent as a varint; mergeFrom only stores values from its accepted list.
     */
    public int action;
    public String promotionUserName;
    public String promotionUserId;
    public String promotionTeamId;
    /**
     * Kept as text rather than as a number, so whoever fills it decides the formatting.
     */
    public String kilometerDiff;
    /**
     * Field 6, written as an unsigned 32-bit varint, so a negative int encodes as a large unsigned
     * value taking five bytes.
     */
    public int timeDiffMs;
    public String promotionState;
    public String promotionReason;

    /**
     * Starting from clear() gives non-null empty strings, so the write path sees null only if a
     * caller sets one.
     */
    public OnlineLocalPromotionReport() {
        clear();
    }

    public static OnlineLocalPromotionReport[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            // The second check under the shared library lock stops two threads from each creating
            // an array.
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new OnlineLocalPromotionReport[0];
                }
            }
        }
        return _emptyArray;
    }

    public static OnlineLocalPromotionReport parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        // Throws InvalidProtocolBufferNanoException when the bytes are not a valid encoding.
        return MessageNano.mergeFrom(new OnlineLocalPromotionReport(), data);
    }

    public static OnlineLocalPromotionReport parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        return new OnlineLocalPromotionReport().mergeFrom(input);
    }

    public OnlineLocalPromotionReport clear() {
        action = 0;
        promotionUserName = "";
        promotionUserId = "";
        promotionTeamId = "";
        kilometerDiff = "";
        timeDiffMs = 0;
        promotionState = "";
        promotionReason = "";
        // -1 marks the cached size as stale, so the next size query recomputes it after the reset.
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        // Starts from the base class contribution, then adds each non-default field. Example:
        // action = 3 costs tag byte 0x08 plus one value byte, which is 2 bytes. promotionUserName
        // "ab" costs tag 0x12, a one-byte length and 2 data bytes, which is 4 bytes. The total is
        // 6.
        int size = super.computeSerializedSize();
        if (action != 0) {
            // computeInt32Size sign-extends negatives, so a negative action takes ten bytes here
            // and in writeTo.
            size += CodedOutputByteBufferNano.computeInt32Size(1, action);
        }
        if (!"".equals(promotionUserName)
                && promotionUserName != null) {
            size += CodedOutputByteBufferNano.computeStringSize(2, promotionUserName);
        }
        if (!"".equals(promotionUserId)
                && promotionUserId != null) {
            size += CodedOutputByteBufferNano.computeStringSize(3, promotionUserId);
        }
        if (!"".equals(promotionTeamId)
                && promotionTeamId != null) {
            size += CodedOutputByteBufferNano.computeStringSize(4, promotionTeamId);
        }
        if (!"".equals(kilometerDiff)
                && kilometerDiff != null) {
            size += CodedOutputByteBufferNano.computeStringSize(5, kilometerDiff);
        }
        if (timeDiffMs != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(6, timeDiffMs);
        }
        if (!"".equals(promotionState)
                && promotionState != null) {
            size += CodedOutputByteBufferNano.computeStringSize(7, promotionState);
        }
        if (!"".equals(promotionReason)
                && promotionReason != null) {
            size += CodedOutputByteBufferNano.computeStringSize(8, promotionReason);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        // Field order and skip rules mirror computeSerializedSize exactly, so a buffer sized from
        // it is filled completely; changing one side alone breaks that match.
        if (action != 0) {
            output.writeInt32(1, action);
        }
        if (!"".equals(promotionUserName)
                && promotionUserName != null) {
            output.writeString(2, promotionUserName);
        }
        if (!"".equals(promotionUserId)
                && promotionUserId != null) {
            output.writeString(3, promotionUserId);
        }
        if (!"".equals(promotionTeamId)
                && promotionTeamId != null) {
            output.writeString(4, promotionTeamId);
        }
        if (!"".equals(kilometerDiff)
                && kilometerDiff != null) {
            output.writeString(5, kilometerDiff);
        }
        if (timeDiffMs != 0) {
            output.writeUInt32(6, timeDiffMs);
        }
        if (!"".equals(promotionState)
                && promotionState != null) {
            output.writeString(7, promotionState);
        }
        if (!"".equals(promotionReason)
                && promotionReason != null) {
            output.writeString(8, promotionReason);
        }
        // Base-class output is appended after all known fields.
        super.writeTo(output);
    }

    @Override
    public OnlineLocalPromotionReport mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        // Reads tag by tag, and each known tag overwrites its field, so a repeated field keeps its
        // last value. Fields absent from the input keep what the instance already held, because
        // nothing is cleared first.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // Tag 0 means the input is exhausted.
                case 0:
                    return this;
                default: {
                    // Unknown tags are skipped; a false return, for an end-group tag, ends this
                    // message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tag 8 is field 1 with varint wire type (1 * 8 + 0).
                case 8: {
                    int value = input.readInt32();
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
                        case 20:
                        case 21:
                        case 22:
                        case 23:
                        case 24:
                        case 25:
                        case 26:
                        case 27:
                        case 28:
                        case 29:
                        case 30:
                        case 31:
                        case 32:
                        case 33:
                        case 34:
                        case 35:
                        case 36:
                        case 38:
                        case 39:
                        case 40:
                        case 41:
                        case 42:
                        case 43:
                        case 44:
                        case 45:
                        case 46:
                        case 47:
                        case 48:
                        case 49:
                        case 51:
                        case 52:
                        case 53:
                        case 54:
                        case 55:
                        case 68:
                        case 69:
                        case 73:
                        case 74:
                        case 75:
                        case 76:
                            // Only values in this list are stored; for example 37 or 50 is read
                            // and consumed but leaves action unchanged.
                            this.action = value;
                            break;
                        default:
                            // continue resumes the outer while loop, so an unlisted value is
                            // dropped entirely rather than kept as an unknown field.
                            continue;
                    }
                    break;
                }
                // The remaining tags are field number times 8 plus wire type: 2 for strings (e.g.
                // 18 = 2 * 8 + 2), and 0 for the varint timeDiffMs (48 = 6 * 8 + 0).
                case 18: {
                    this.promotionUserName = input.readString();
                    break;
                }
                case 26: {
                    this.promotionUserId = input.readString();
                    break;
                }
                case 34: {
                    this.promotionTeamId = input.readString();
                    break;
                }
                case 42: {
                    this.kilometerDiff = input.readString();
                    break;
                }
                case 48: {
                    this.timeDiffMs = input.readUInt32();
                    break;
                }
                case 58: {
                    this.promotionState = input.readString();
                    break;
                }
                case 66: {
                    this.promotionReason = input.readString();
                    break;
                }
            }
        }
    }

}
