/*
 * Records the device's network state, a connection type code plus a name and carrier strings, as a
 * protobuf-nano message with fields 1, 2 and 4 to 7. writeTo and computeSerializedSize share the
 * same skip rules for zero and for empty or null values, so the precomputed size matches the
 * output. For field 1, mergeFrom accepts only the values declared in the nested Type annotation;
 * it reads strings as they are. The parseFrom helpers run mergeFrom on a freshly cleared instance.
 */
package com.wellatro.news.report.protoc;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class ActionNetwork extends MessageNano {

    private static volatile ActionNetwork[] _emptyArray;

    /**
     * Creates one shared zero-length array on first use, with double-checked locking on
     * InternalNano.LAZY_INIT_LOCK.
     */
    public static ActionNetwork[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ActionNetwork[0];
                }
            }
        }
        return _emptyArray;
    }

    public int type;

    public String name;

    public String carrierName;

    public String carrierCountryCode;

    public String carrierMobileNetworkCode;

    public String carrierMobileCountryCode;

    public ActionNetwork() {
        clear();
    }

    /**
     * Setting cachedSize to -1 invalidates the size that MessageNano caches, so a changed message
     * is measured again before it is written.
     */
    public ActionNetwork clear() {
        type = 0;
        name = "";
        carrierName = "";
        carrierCountryCode = "";
        carrierMobileNetworkCode = "";
        carrierMobileCountryCode = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // A type of 0 equals NET_UNKNOWN and is left off the wire; a reader then falls back to 0,
        // the same value.
        if (this.type != 0) {
            output.writeInt32(1, this.type);
        }
        // Empty and null strings are both skipped. No member of this class writes field 3.
        if (!"".equals(this.name) && this.name != null) {
            output.writeString(2, this.name);
        }
        if (!"".equals(this.carrierName) && this.carrierName != null) {
            output.writeString(4, this.carrierName);
        }
        if (!"".equals(this.carrierCountryCode) && this.carrierCountryCode != null) {
            output.writeString(5, this.carrierCountryCode);
        }
        if (!"".equals(this.carrierMobileNetworkCode) && this.carrierMobileNetworkCode != null) {
            output.writeString(6, this.carrierMobileNetworkCode);
        }
        if (!"".equals(this.carrierMobileCountryCode) && this.carrierMobileCountryCode != null) {
            output.writeString(7, this.carrierMobileCountryCode);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Each branch must match the one in writeTo. A carrierName of two ASCII characters adds 1
        // tag byte + 1 length byte + 2 data bytes = 4.
        if (this.type != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
        }
        if (!"".equals(this.name) && this.name != null) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
        }
        if (!"".equals(this.carrierName) && this.carrierName != null) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.carrierName);
        }
        if (!"".equals(this.carrierCountryCode) && this.carrierCountryCode != null) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.carrierCountryCode);
        }
        if (!"".equals(this.carrierMobileNetworkCode) && this.carrierMobileNetworkCode != null) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.carrierMobileNetworkCode);
        }
        if (!"".equals(this.carrierMobileCountryCode) && this.carrierMobileCountryCode != null) {
            size += CodedOutputByteBufferNano.computeStringSize(7, this.carrierMobileCountryCode);
        }
        return size;
    }

    @Override
    public ActionNetwork mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 8 is field 1 as a varint. The value is always read off the stream, but type
                // is only set for 0 to 3. Any other value, such as 4, is dropped, and the earlier
                // type stays.
                case 8: {
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            this.type = value;
                            break;
                    }
                    continue;
                }

                // Tags 18, 34, 42, 50 and 58 are fields 2 and 4 to 7 with length-delimited wire
                // type; for example, 58 = 7 << 3 | 2.
                case 18:
                    this.name = input.readString();
                    continue;

                case 34:
                    this.carrierName = input.readString();
                    continue;

                case 42:
                    this.carrierCountryCode = input.readString();
                    continue;

                case 50:
                    this.carrierMobileNetworkCode = input.readString();
                    continue;

                case 58:
                    this.carrierMobileCountryCode = input.readString();
                    continue;

                // Unrecognized fields, such as a field 3, are skipped rather than kept. A false
                // return ends parsing.
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag))
                        return this;
                    break;
                }
            }
        }
    }

    public static ActionNetwork parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ActionNetwork(), data);
    }

    public static ActionNetwork parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ActionNetwork().mergeFrom(input);
    }

    /**
     * Lists the four values that mergeFrom accepts for type. A value added here without a matching
     * case in that switch is discarded on read.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {

        int NET_UNKNOWN = 0;
        int NET_OFFLINE = 1;
        int NET_WIFI = 2;
        int NET_CELLULAR = 3;
    }
}
