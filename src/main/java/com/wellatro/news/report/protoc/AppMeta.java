/*
 * Carries app build and release details plus device, screen, locale and platform details as a
 * protobuf nano message, and converts it to and from the wire format. clear sets every field to
 * its default. writeTo emits only non-default fields, in ascending field-number order, and
 * computeSerializedSize must add up exactly those fields. mergeFrom reads tags in any order,
 * overwrites the matching field and skips unknown ones. The two int fields market and platform
 * accept only a fixed set of values when read.
 */
package com.wellatro.news.report.protoc;

import java.io.IOException;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;

public final class AppMeta extends MessageNano {
    /**
     * Lazily built shared zero-length array, published through a volatile field so unlocked
     * readers see it fully built.
     */
    private static volatile AppMeta[] _emptyArray;
    public String androidId;
    public String appId;
    public String brand;
    public String buildNumber;
    public String bundleVersion;
    public String country;
    public String deviceName;
    public String distributionChannel;
    public String iosAdvertisingIdentifier;
    public String iosIdentifierForVendor;
    public boolean iosJailbreak;
    public String language;
    /**
     * Decoded only when the wire value is 0, 1 or 2; writeTo sends whatever nonzero value is set.
     */
    public int market;
    public String operatingSystem;
    public String physicalMemory;
    /**
     * Decoded only when the wire value is 0, 1 or 3; writeTo sends whatever nonzero value is set.
     */
    public int platform;
    public int processorCount;
    public String screenDensity;
    public int screenWidth;
    /**
     * Sent as field 18; the name is used as spelled throughout.
     */
    public int screentHeight;
    public String tmZone;
    public String udid;

    /**
     * The first null test skips the lock once the array exists, and the second test inside the
     * lock stops two threads that both saw null from each creating one.
     */
    public static AppMeta[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new AppMeta[0];
                }
            }
        }
        return _emptyArray;
    }

    public AppMeta() {
        clear();
    }

    /**
     * The -1 in cachedSize marks the stored size as stale, so a size query after the reset
     * recomputes it.
     */
    public AppMeta clear() {
        this.appId = "";
        this.buildNumber = "";
        this.bundleVersion = "";
        this.distributionChannel = "";
        this.market = 0;
        this.udid = "";
        this.androidId = "";
        this.deviceName = "";
        this.brand = "";
        this.screenDensity = "";
        this.processorCount = 0;
        this.physicalMemory = "";
        this.screenWidth = 0;
        this.screentHeight = 0;
        this.platform = 0;
        this.operatingSystem = "";
        this.language = "";
        this.country = "";
        this.tmZone = "";
        this.iosJailbreak = false;
        this.iosAdvertisingIdentifier = "";
        this.iosIdentifierForVendor = "";
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Null and empty strings both count as the default and are not written, so a reader sees
        // an empty string either way.
        if (!("".equals(this.appId) || this.appId == null)) {
            output.writeString(1, this.appId);
        }
        if (!("".equals(this.buildNumber) || this.buildNumber == null)) {
            output.writeString(2, this.buildNumber);
        }
        if (!("".equals(this.bundleVersion) || this.bundleVersion == null)) {
            output.writeString(3, this.bundleVersion);
        }
        if (!("".equals(this.distributionChannel) || this.distributionChannel == null)) {
            output.writeString(4, this.distributionChannel);
        }
        // Ints are written only when nonzero; a negative value is sign-extended by writeInt32 into
        // a ten-byte varint.
        if (this.market != 0) {
            output.writeInt32(5, this.market);
        }
        if (!("".equals(this.udid) || this.udid == null)) {
            output.writeString(6, this.udid);
        }
        if (!("".equals(this.androidId) || this.androidId == null)) {
            output.writeString(7, this.androidId);
        }
        // Field numbers jump from 7 to 11 here, and later skip 13, 19-20 and 26-50. The numbers
        // are part of the wire format, so each must match a case in mergeFrom and must not be
        // reused for other data.
        if (!("".equals(this.deviceName) || this.deviceName == null)) {
            output.writeString(11, this.deviceName);
        }
        if (!("".equals(this.brand) || this.brand == null)) {
            output.writeString(12, this.brand);
        }
        if (!("".equals(this.screenDensity) || this.screenDensity == null)) {
            output.writeString(14, this.screenDensity);
        }
        if (this.processorCount != 0) {
            output.writeInt32(15, this.processorCount);
        }
        if (!("".equals(this.physicalMemory) || this.physicalMemory == null)) {
            output.writeString(16, this.physicalMemory);
        }
        if (this.screenWidth != 0) {
            output.writeInt32(17, this.screenWidth);
        }
        if (this.screentHeight != 0) {
            output.writeInt32(18, this.screentHeight);
        }
        if (this.platform != 0) {
            output.writeInt32(21, this.platform);
        }
        if (!("".equals(this.operatingSystem) || this.operatingSystem == null)) {
            output.writeString(22, this.operatingSystem);
        }
        if (!("".equals(this.language) || this.language == null)) {
            output.writeString(23, this.language);
        }
        if (!("".equals(this.country) || this.country == null)) {
            output.writeString(24, this.country);
        }
        if (!("".equals(this.tmZone) || this.tmZone == null)) {
            output.writeString(25, this.tmZone);
        }
        // Booleans are written only when true, so false costs no bytes.
        if (this.iosJailbreak) {
            output.writeBool(51, this.iosJailbreak);
        }
        if (!("".equals(this.iosAdvertisingIdentifier) || this.iosAdvertisingIdentifier == null)) {
            output.writeString(56, this.iosAdvertisingIdentifier);
        }
        if (!("".equals(this.iosIdentifierForVendor) || this.iosIdentifierForVendor == null)) {
            output.writeString(57, this.iosIdentifierForVendor);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Starts from the base class size so the total matches what writeTo produces, including
        // its final super.writeTo call.
        int size = super.computeSerializedSize();
        if (!("".equals(this.appId) || this.appId == null)) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.appId);
        }
        if (!("".equals(this.buildNumber) || this.buildNumber == null)) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.buildNumber);
        }
        if (!("".equals(this.bundleVersion) || this.bundleVersion == null)) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.bundleVersion);
        }
        if (!("".equals(this.distributionChannel) || this.distributionChannel == null)) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.distributionChannel);
        }
        if (this.market != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(5, this.market);
        }
        if (!("".equals(this.udid) || this.udid == null)) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.udid);
        }
        if (!("".equals(this.androidId) || this.androidId == null)) {
            size += CodedOutputByteBufferNano.computeStringSize(7, this.androidId);
        }
        if (!("".equals(this.deviceName) || this.deviceName == null)) {
            size += CodedOutputByteBufferNano.computeStringSize(11, this.deviceName);
        }
        if (!("".equals(this.brand) || this.brand == null)) {
            size += CodedOutputByteBufferNano.computeStringSize(12, this.brand);
        }
        if (!("".equals(this.screenDensity) || this.screenDensity == null)) {
            size += CodedOutputByteBufferNano.computeStringSize(14, this.screenDensity);
        }
        if (this.processorCount != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(15, this.processorCount);
        }
        if (!("".equals(this.physicalMemory) || this.physicalMemory == null)) {
            size += CodedOutputByteBufferNano.computeStringSize(16, this.physicalMemory);
        }
        if (this.screenWidth != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(17, this.screenWidth);
        }
        if (this.screentHeight != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(18, this.screentHeight);
        }
        if (this.platform != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(21, this.platform);
        }
        if (!("".equals(this.operatingSystem) || this.operatingSystem == null)) {
            size += CodedOutputByteBufferNano.computeStringSize(22, this.operatingSystem);
        }
        if (!("".equals(this.language) || this.language == null)) {
            size += CodedOutputByteBufferNano.computeStringSize(23, this.language);
        }
        if (!("".equals(this.country) || this.country == null)) {
            size += CodedOutputByteBufferNano.computeStringSize(24, this.country);
        }
        if (!("".equals(this.tmZone) || this.tmZone == null)) {
            size += CodedOutputByteBufferNano.computeStringSize(25, this.tmZone);
        }
        if (this.iosJailbreak) {
            size += CodedOutputByteBufferNano.computeBoolSize(51, this.iosJailbreak);
        }
        if (!("".equals(this.iosAdvertisingIdentifier) || this.iosAdvertisingIdentifier == null)) {
            size += CodedOutputByteBufferNano.computeStringSize(56, this.iosAdvertisingIdentifier);
        }
        // Field 57 ends the method with an early return instead of an add; the include test still
        // has to match the one writeTo uses.
        if ("".equals(this.iosIdentifierForVendor) || this.iosIdentifierForVendor == null) {
            return size;
        }
        return size + CodedOutputByteBufferNano.computeStringSize(57, this.iosIdentifierForVendor);
    }

    @Override
    public AppMeta mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Tags past 127 take two varint bytes: field 16 as a string gives 16 << 3 | 2 = 130
            // and field 21 as a varint gives 168, and readTag returns the decoded value either
            // way.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    this.appId = input.readString();
                    continue;
                case 18:
                    this.buildNumber = input.readString();
                    continue;
                case 26:
                    this.bundleVersion = input.readString();
                    continue;
                case 34:
                    this.distributionChannel = input.readString();
                    continue;
                case 40:
                    // values outside the known enum range are ignored
                    int value = input.readInt32();
                    // The value is consumed from the input even when rejected, and a rejected
                    // value leaves market as it was rather than resetting it to 0.
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                            this.market = value;
                            continue;
                        default:
                            continue;
                    }
                case 50:
                    this.udid = input.readString();
                    continue;
                case 58:
                    this.androidId = input.readString();
                    continue;
                case 90:
                    this.deviceName = input.readString();
                    continue;
                case 98:
                    this.brand = input.readString();
                    continue;
                case 114:
                    this.screenDensity = input.readString();
                    continue;
                case 120:
                    this.processorCount = input.readInt32();
                    continue;
                case 130:
                    this.physicalMemory = input.readString();
                    continue;
                case 136:
                    this.screenWidth = input.readInt32();
                    continue;
                case 144:
                    this.screentHeight = input.readInt32();
                    continue;
                case 168:
                    // The variable declared under case 40 is in scope for the whole switch block,
                    // so this case reuses it and assigns it before the test.
                    value = input.readInt32();
                    // A 2 or any value other than 0, 1 or 3 is dropped, and platform keeps its
                    // previous value.
                    switch (value) {
                        case 0:
                        case 1:
                        case 3:
                            this.platform = value;
                            continue;
                        default:
                            continue;
                    }
                case 178:
                    this.operatingSystem = input.readString();
                    continue;
                case 186:
                    this.language = input.readString();
                    continue;
                case 194:
                    this.country = input.readString();
                    continue;
                case 202:
                    this.tmZone = input.readString();
                    continue;
                // Field 51 as a varint bool: 51 << 3 | 0 = 408.
                case 408:
                    this.iosJailbreak = input.readBool();
                    continue;
                // Field 56 as a string gives 450, and field 57 gives 458.
                case 450:
                    this.iosAdvertisingIdentifier = input.readString();
                    continue;
                case 458:
                    this.iosIdentifierForVendor = input.readString();
                    continue;
                default:
                    // Unknown tags are skipped so input with extra fields still parses; a false
                    // result means an end-group tag, which ends this message.
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        continue;
                    } else {
                        return this;
                    }
            }
        }
    }

    /**
     * Parses a whole byte array into a fresh object, so fields missing from the data stay at their
     * defaults; malformed data throws InvalidProtocolBufferNanoException.
     */
    public static AppMeta parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new AppMeta(), data);
    }

    /**
     * Reads until tag 0 or an end-group tag, so the caller must bound the input, for example with
     * a length limit when the message is nested.
     */
    public static AppMeta parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new AppMeta().mergeFrom(input);
    }
}
