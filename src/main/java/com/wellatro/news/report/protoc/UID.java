/*
 * UID is a protocol-buffer nano message holding seven strings, an int type restricted on read to
 * the nested Type codes, and an int64 bucketId. Field numbers are 1 to 5 and 7 to 10; number 6 has
 * no field, so a field-6 entry in the input is skipped as unknown. clear() sets strings to "" and
 * numbers to 0. The writer and the size computation leave out those defaults under matching tests.
 * mergeFrom() reads tags until the input ends.
 */
package com.wellatro.news.report.protoc;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;

public final class UID extends MessageNano {
    /**
     * Shared zero-length array from emptyArray(). It is volatile so threads that skip the lock see
     * it fully built.
     */
    private static volatile UID[] _emptyArray;
    public long bucketId;
    public String deviceId;
    public String macId;
    public String referUid;
    public int type;
    public String userId;
    public String userName;
    public String userType;
    public String wuid;

    /**
     * Allowed values for the type field. mergeFrom() keeps only these two, while writeTo() writes
     * whatever int the field holds.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        public static final int MD5 = 1;
        public static final int NONE = 0;
    }

    public static UID[] emptyArray() {
        // Checked once without the lock for speed, and again under the shared library lock so only
        // one array is ever stored.
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new UID[0];
                }
            }
        }
        return _emptyArray;
    }

    public UID() {
        clear();
    }

    /**
     * Zero and "" are the defaults the writer omits, so a cleared instance writes none of its
     * declared fields. -1 marks the cached size as stale.
     */
    public UID clear() {
        this.userId = "";
        this.type = 0;
        this.deviceId = "";
        this.macId = "";
        this.wuid = "";
        this.referUid = "";
        this.userName = "";
        this.userType = "";
        this.bucketId = 0;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!"".equals(this.userId) && this.userId != null) {
            output.writeString(1, this.userId);
        }
        // A type of 0 (Type.NONE) is not written. A reader that never sees field 2 leaves type at
        // 0, so NONE survives a round trip.
        if (this.type != 0) {
            output.writeInt32(2, this.type);
        }
        if (!"".equals(this.deviceId) && this.deviceId != null) {
            output.writeString(3, this.deviceId);
        }
        if (!"".equals(this.macId) && this.macId != null) {
            output.writeString(4, this.macId);
        }
        if (!"".equals(this.wuid) && this.wuid != null) {
            output.writeString(5, this.wuid);
        }
        if (!"".equals(this.referUid) && this.referUid != null) {
            output.writeString(7, this.referUid);
        }
        if (!"".equals(this.userName) && this.userName != null) {
            output.writeString(8, this.userName);
        }
        if (!"".equals(this.userType) && this.userType != null) {
            output.writeString(9, this.userType);
        }
        // bucketId goes out as an int64 varint; a negative value costs 10 bytes plus the tag byte.
        if (this.bucketId != 0) {
            output.writeInt64(10, this.bucketId);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Adds each field under exactly the tests writeTo() uses; the totals must agree for a
        // length prefix built from this size to match. Example: type 1 alone is 1 tag byte + 1
        // value byte = 2.
        int size = super.computeSerializedSize();
        if (!"".equals(this.userId) && this.userId != null) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.userId);
        }
        if (this.type != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.type);
        }
        if (!"".equals(this.deviceId) && this.deviceId != null) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.deviceId);
        }
        if (!"".equals(this.macId) && this.macId != null) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.macId);
        }
        if (!"".equals(this.wuid) && this.wuid != null) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.wuid);
        }
        if (!"".equals(this.referUid) && this.referUid != null) {
            size += CodedOutputByteBufferNano.computeStringSize(7, this.referUid);
        }
        if (!"".equals(this.userName) && this.userName != null) {
            size += CodedOutputByteBufferNano.computeStringSize(8, this.userName);
        }
        if (!"".equals(this.userType) && this.userType != null) {
            size += CodedOutputByteBufferNano.computeStringSize(9, this.userType);
        }
        if (this.bucketId != 0) {
            return size + CodedOutputByteBufferNano.computeInt64Size(10, this.bucketId);
        }
        return size;
    }

    @Override
    public UID mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    break;
                case 10:
                    this.userId = input.readString();
                    continue;
                // Tag 16 is (2 << 3) | 0, field 2 as a varint. The continue statements inside the
                // inner switch go back to the outer while loop. A value other than 0 or 1 leaves
                // type at whatever it held before.
                case 16: {
                    // Only known Type values are accepted; others are dropped
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                            this.type = value;
                            continue;
                        default:
                            continue;
                    }
                }
                case 26:
                    this.deviceId = input.readString();
                    continue;
                case 34:
                    this.macId = input.readString();
                    continue;
                case 42:
                    this.wuid = input.readString();
                    continue;
                case 58:
                    this.referUid = input.readString();
                    continue;
                case 66:
                    this.userName = input.readString();
                    continue;
                case 74:
                    this.userType = input.readString();
                    continue;
                case 80:
                    this.bucketId = input.readInt64();
                    continue;
                default:
                    // Unknown tags, including any for field 6, are skipped. A false result from
                    // parseUnknownField means an end-group tag and ends the message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    }
                    continue;
            }
            return this;
        }
    }

    public static UID parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Parses into a fresh instance, so fields missing from data keep their cleared defaults.
        return MessageNano.mergeFrom(new UID(), data);
    }

    public static UID parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new UID().mergeFrom(input);
    }
}
