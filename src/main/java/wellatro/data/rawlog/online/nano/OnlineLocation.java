/*
 * Carries a location record (province, city, city id and coordinates, all as strings) as a
 * protobuf nano message. clear() resets every field to the empty string. computeSerializedSize()
 * and writeTo() emit only non-empty, non-null strings, as fields 1 to 5 in order. mergeFrom()
 * reads them back until the input ends.
 */
package wellatro.data.rawlog.online.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class OnlineLocation extends MessageNano {
    /**
     * Zero-length array shared by all callers, created once under the library lock in
     * emptyArray().
     */
    private static volatile OnlineLocation[] _emptyArray;
    public String province;
    public String city;
    public String cityId;
    /**
     * Coordinates are stored as text, so no numeric range or precision is enforced here.
     */
    public String longitude;
    public String latitude;

    public OnlineLocation() {
        clear();
    }

    public static OnlineLocation[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new OnlineLocation[0];
                }
            }
        }
        return _emptyArray;
    }

    public static OnlineLocation parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new OnlineLocation(), data);
    }

    public static OnlineLocation parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        return new OnlineLocation().mergeFrom(input);
    }

    public OnlineLocation clear() {
        province = "";
        city = "";
        cityId = "";
        longitude = "";
        latitude = "";
        // -1 invalidates any size cached before the reset, so the next query recomputes it.
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Example: city "Xi" alone costs tag 0x12, a one-byte length and 2 data bytes, which is 4
        // bytes; an empty or null string adds nothing.
        if (!"".equals(province)
                && province != null) {
            size += CodedOutputByteBufferNano.computeStringSize(1, province);
        }
        if (!"".equals(city)
                && city != null) {
            size += CodedOutputByteBufferNano.computeStringSize(2, city);
        }
        if (!"".equals(cityId)
                && cityId != null) {
            size += CodedOutputByteBufferNano.computeStringSize(3, cityId);
        }
        if (!"".equals(longitude)
                && longitude != null) {
            size += CodedOutputByteBufferNano.computeStringSize(4, longitude);
        }
        if (!"".equals(latitude)
                && latitude != null) {
            size += CodedOutputByteBufferNano.computeStringSize(5, latitude);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        // Uses the same skip conditions and order as computeSerializedSize, so the written byte
        // count matches the computed size.
        if (!"".equals(province)
                && province != null) {
            output.writeString(1, province);
        }
        if (!"".equals(city)
                && city != null) {
            output.writeString(2, city);
        }
        if (!"".equals(cityId)
                && cityId != null) {
            output.writeString(3, cityId);
        }
        if (!"".equals(longitude)
                && longitude != null) {
            output.writeString(4, longitude);
        }
        if (!"".equals(latitude)
                && latitude != null) {
            output.writeString(5, latitude);
        }
        super.writeTo(output);
    }

    @Override
    public OnlineLocation mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        // Fields not in the input keep their current values, because nothing is cleared first; a
        // repeated tag overwrites the earlier value.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unrecognized tags are skipped; false signals an end-group tag and ends this
                    // message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tags 10 through 42 are fields 1 to 5, each with wire type 2: tag = field * 8 +
                // 2, so 10 is province and 42 is latitude.
                case 10: {
                    this.province = input.readString();
                    break;
                }
                case 18: {
                    this.city = input.readString();
                    break;
                }
                case 26: {
                    this.cityId = input.readString();
                    break;
                }
                case 34: {
                    this.longitude = input.readString();
                    break;
                }
                case 42: {
                    this.latitude = input.readString();
                    break;
                }
            }
        }
    }

}
