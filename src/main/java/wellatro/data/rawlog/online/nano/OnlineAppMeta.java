/*
 * Holds one app-and-device metadata record as plain public fields and converts it to and from the
 * protobuf binary wire format through the nano runtime. clear puts every field at its protobuf
 * default. writeTo emits only the fields that differ from those defaults, in field-number order.
 * computeSerializedSize adds up the byte count for exactly the same set of fields, so the two
 * methods must keep matching conditions. mergeFrom walks tags from an input buffer and overwrites
 * the fields it recognises, and the parseFrom helpers start that walk on a freshly cleared
 * instance.
 */
package wellatro.data.rawlog.online.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * Field numbers 1 to 37 are each used once with no gaps, and every field is singular. A value that
 * appears again on the wire therefore replaces the earlier one rather than being appended.
 */
public final class OnlineAppMeta extends MessageNano
{
    /**
     * Shared zero-length array, built once on first use. volatile guarantees that a thread which
     * sees a non-null reference also sees the finished array under the double-checked
     * initialization below.
     */
    private static volatile OnlineAppMeta[] _emptyArray;

    /**
     * Returns the same empty array on every call after the first, so callers can use it as a
     * default without allocating each time. The outer null check keeps the common path lock-free.
     * The inner check, made while holding the lock, stops two racing threads from each creating
     * their own array.
     */
    public static OnlineAppMeta[] emptyArray()
    {
        if ( _emptyArray == null )
        {
            // Synchronizes on a lock object held by the nano runtime rather than on this class.
            synchronized ( InternalNano.LAZY_INIT_LOCK )
            {
                if ( _emptyArray == null )
                {
                    _emptyArray = new OnlineAppMeta[0];
                }
            }
        }
        return _emptyArray;
    }

    // string appId = 1;
    public String appId;

    // string bundleVersion = 2;
    public String bundleVersion;

    // string distributionChannel = 3;
    public String distributionChannel;

    // string deviceId = 4;
    public String deviceId;

    // int32 platform = 5; only values 0-2 are accepted
    public int platform;

    // int32 clientType = 6; only values 0-3 are accepted
    public int clientType;

    // int64 bucketId = 7;
    public long bucketId;

    // string imei = 8;
    public String imei;

    // string macId = 9;
    public String macId;

    // string androidId = 10;
    public String androidId;

    // string androidAdvertisingId = 11;
    public String androidAdvertisingId;

    // string iosAdvertisingIdentifier = 12;
    public String iosAdvertisingIdentifier;

    // string iosIdentifierForVendor = 13;
    public String iosIdentifierForVendor;

    // bool iosJailbreak = 14;
    public boolean iosJailbreak;

    // string deviceName = 15;
    public String deviceName;

    // string brand = 16;
    public String brand;

    // string screenDensity = 17;
    public String screenDensity;

    // int32 processorCount = 18;
    public int processorCount;

    // string physicalMemory = 19;
    public String physicalMemory;

    // int32 screenWidth = 20;
    public int screenWidth;

    // int32 screenHeight = 21;
    public int screenHeight;

    // string operatingSystem = 22;
    public String operatingSystem;

    // string language = 23;
    public String language;

    // string country = 24;
    public String country;

    // string tmZone = 25;
    public String tmZone;

    // string apiVersion = 26;
    public String apiVersion;

    // bool isSuperAccount = 27;
    public boolean isSuperAccount;

    // string uniqueDeviceIdentifier = 28;
    public String uniqueDeviceIdentifier;

    // string openAnonymousDeviceIdentifier = 29;
    public String openAnonymousDeviceIdentifier;

    // string venderAnonymousDeviceIdentifier = 30;
    public String venderAnonymousDeviceIdentifier;

    // string applicationAnonymousDeviceIdentifier = 31;
    public String applicationAnonymousDeviceIdentifier;

    // string giuid = 32;
    public String giuid;

    // string androidVersion = 33;
    public String androidVersion;

    // string ydDeviceId = 34;
    public String ydDeviceId;

    // string uUID = 35;
    public String uUID;

    // string wellatroUuid = 36;
    public String wellatroUuid;

    // string homepageMode = 37;
    public String homepageMode;

    /**
     * Starts every instance from the defaults set in clear, so a new object writes none of its own
     * fields until one is given a non-default value.
     */
    public OnlineAppMeta()
    {
        clear();
    }

    /**
     * Resets strings to "", numbers to 0 and flags to false, then returns this so the call can be
     * chained, as parseFrom does with a new instance. Strings end up as "" rather than null. The
     * writers treat both as absent, but code that reads the public fields directly may not.
     */
    public OnlineAppMeta clear()
    {
        appId = "";
        bundleVersion = "";
        distributionChannel = "";
        deviceId = "";
        platform = 0;
        clientType = 0;
        bucketId = 0L;
        imei = "";
        macId = "";
        androidId = "";
        androidAdvertisingId = "";
        iosAdvertisingIdentifier = "";
        iosIdentifierForVendor = "";
        iosJailbreak = false;
        deviceName = "";
        brand = "";
        screenDensity = "";
        processorCount = 0;
        physicalMemory = "";
        screenWidth = 0;
        screenHeight = 0;
        operatingSystem = "";
        language = "";
        country = "";
        tmZone = "";
        apiVersion = "";
        isSuperAccount = false;
        uniqueDeviceIdentifier = "";
        openAnonymousDeviceIdentifier = "";
        venderAnonymousDeviceIdentifier = "";
        applicationAnonymousDeviceIdentifier = "";
        giuid = "";
        androidVersion = "";
        ydDeviceId = "";
        uUID = "";
        wellatroUuid = "";
        homepageMode = "";
        // Marks the cached serialized size as unknown (-1), so a size computed before the reset is
        // not reused for the now-empty message.
        cachedSize = -1;
        return this;
    }

    /**
     * Writes each field with its tag in ascending field-number order and skips any field holding
     * its default. Because defaults are never written, a reader cannot tell a field deliberately
     * set to "", 0 or false from one that was never set.
     */
    @Override
    public void writeTo( CodedOutputByteBufferNano output ) throws java.io.IOException
    {
        // Every string field follows this pattern. "".equals(null) is false, so a null passes the
        // outer test and is stopped by the inner one; both "" and null are therefore skipped.
        if ( !"".equals(appId) )
        {
            if ( appId != null )
            {
                output.writeString(1, appId);
            }
        }
        if ( !"".equals(bundleVersion) )
        {
            if ( bundleVersion != null )
            {
                output.writeString(2, bundleVersion);
            }
        }
        if ( !"".equals(distributionChannel) )
        {
            if ( distributionChannel != null )
            {
                output.writeString(3, distributionChannel);
            }
        }
        if ( !"".equals(deviceId) )
        {
            if ( deviceId != null )
            {
                output.writeString(4, deviceId);
            }
        }
        // Numeric and boolean fields are skipped only when zero or false. Any other value is
        // written exactly as stored, including a platform outside 0 to 2 that was assigned
        // directly; this class's own mergeFrom would later drop such a value.
        if ( platform != 0 )
        {
            // A negative int32 is sign-extended to 64 bits on the wire, so it takes ten value
            // bytes plus its tag byte.
            output.writeInt32(5, platform);
        }
        if ( clientType != 0 )
        {
            output.writeInt32(6, clientType);
        }
        // bucketId is a 64-bit varint. For example, 300 encodes as two value bytes after the
        // one-byte tag.
        if ( bucketId != 0L )
        {
            output.writeInt64(7, bucketId);
        }
        if ( !"".equals(imei) )
        {
            if ( imei != null )
            {
                output.writeString(8, imei);
            }
        }
        if ( !"".equals(macId) )
        {
            if ( macId != null )
            {
                output.writeString(9, macId);
            }
        }
        if ( !"".equals(androidId) )
        {
            if ( androidId != null )
            {
                output.writeString(10, androidId);
            }
        }
        if ( !"".equals(androidAdvertisingId) )
        {
            if ( androidAdvertisingId != null )
            {
                output.writeString(11, androidAdvertisingId);
            }
        }
        if ( !"".equals(iosAdvertisingIdentifier) )
        {
            if ( iosAdvertisingIdentifier != null )
            {
                output.writeString(12, iosAdvertisingIdentifier);
            }
        }
        if ( !"".equals(iosIdentifierForVendor) )
        {
            if ( iosIdentifierForVendor != null )
            {
                output.writeString(13, iosIdentifierForVendor);
            }
        }
        // Testing != false is the same as testing for true. A true flag costs two bytes here: tag
        // 112 and the value 1.
        if ( iosJailbreak != false )
        {
            output.writeBool(14, iosJailbreak);
        }
        if ( !"".equals(deviceName) )
        {
            if ( deviceName != null )
            {
                output.writeString(15, deviceName);
            }
        }
        // From field 16 onward, field number times 8 plus the wire type is at least 128, so each
        // tag takes two varint bytes. Here 16*8+2 = 130.
        if ( !"".equals(brand) )
        {
            if ( brand != null )
            {
                output.writeString(16, brand);
            }
        }
        if ( !"".equals(screenDensity) )
        {
            if ( screenDensity != null )
            {
                output.writeString(17, screenDensity);
            }
        }
        if ( processorCount != 0 )
        {
            output.writeInt32(18, processorCount);
        }
        if ( !"".equals(physicalMemory) )
        {
            if ( physicalMemory != null )
            {
                output.writeString(19, physicalMemory);
            }
        }
        if ( screenWidth != 0 )
        {
            output.writeInt32(20, screenWidth);
        }
        if ( screenHeight != 0 )
        {
            output.writeInt32(21, screenHeight);
        }
        if ( !"".equals(operatingSystem) )
        {
            if ( operatingSystem != null )
            {
                output.writeString(22, operatingSystem);
            }
        }
        if ( !"".equals(language) )
        {
            if ( language != null )
            {
                output.writeString(23, language);
            }
        }
        if ( !"".equals(country) )
        {
            if ( country != null )
            {
                output.writeString(24, country);
            }
        }
        if ( !"".equals(tmZone) )
        {
            if ( tmZone != null )
            {
                output.writeString(25, tmZone);
            }
        }
        if ( !"".equals(apiVersion) )
        {
            if ( apiVersion != null )
            {
                output.writeString(26, apiVersion);
            }
        }
        // Field 27 is a bool, so its tag is 27*8+0 = 216.
        if ( isSuperAccount != false )
        {
            output.writeBool(27, isSuperAccount);
        }
        if ( !"".equals(uniqueDeviceIdentifier) )
        {
            if ( uniqueDeviceIdentifier != null )
            {
                output.writeString(28, uniqueDeviceIdentifier);
            }
        }
        if ( !"".equals(openAnonymousDeviceIdentifier) )
        {
            if ( openAnonymousDeviceIdentifier != null )
            {
                output.writeString(29, openAnonymousDeviceIdentifier);
            }
        }
        if ( !"".equals(venderAnonymousDeviceIdentifier) )
        {
            if ( venderAnonymousDeviceIdentifier != null )
            {
                output.writeString(30, venderAnonymousDeviceIdentifier);
            }
        }
        if ( !"".equals(applicationAnonymousDeviceIdentifier) )
        {
            if ( applicationAnonymousDeviceIdentifier != null )
            {
                output.writeString(31, applicationAnonymousDeviceIdentifier);
            }
        }
        if ( !"".equals(giuid) )
        {
            if ( giuid != null )
            {
                output.writeString(32, giuid);
            }
        }
        if ( !"".equals(androidVersion) )
        {
            if ( androidVersion != null )
            {
                output.writeString(33, androidVersion);
            }
        }
        if ( !"".equals(ydDeviceId) )
        {
            if ( ydDeviceId != null )
            {
                output.writeString(34, ydDeviceId);
            }
        }
        if ( !"".equals(uUID) )
        {
            if ( uUID != null )
            {
                output.writeString(35, uUID);
            }
        }
        if ( !"".equals(wellatroUuid) )
        {
            if ( wellatroUuid != null )
            {
                output.writeString(36, wellatroUuid);
            }
        }
        if ( !"".equals(homepageMode) )
        {
            if ( homepageMode != null )
            {
                output.writeString(37, homepageMode);
            }
        }
        // Runs after all declared fields, so whatever the base class writes comes last in the
        // output.
        super.writeTo(output);
    }

    /**
     * Returns the number of bytes writeTo will produce, starting from the base class's count. For
     * each non-default field it adds the tag, the length prefix and the payload. For appId "abc"
     * that is 1 tag byte + 1 length byte + 3 data bytes = 5. Every condition here must match
     * writeTo; otherwise a buffer sized from this count would be too small or would keep unused
     * bytes.
     */
    @Override
    public int computeSerializedSize()
    {
        int size = super.computeSerializedSize();
        if ( !"".equals(appId) )
        {
            if ( appId != null )
            {
                // String sizes count UTF-8 bytes, not Java chars, so each non-ASCII character adds
                // two to four bytes to the total.
                size += CodedOutputByteBufferNano.computeStringSize(1, appId);
            }
        }
        if ( !"".equals(bundleVersion) )
        {
            if ( bundleVersion != null )
            {
                size += CodedOutputByteBufferNano.computeStringSize(2, bundleVersion);
            }
        }
        if ( !"".equals(distributionChannel) )
        {
            if ( distributionChannel != null )
            {
                size += CodedOutputByteBufferNano.computeStringSize(3, distributionChannel);
            }
        }
        if ( !"".equals(deviceId) )
        {
            if ( deviceId != null )
            {
                size += CodedOutputByteBufferNano.computeStringSize(4, deviceId);
            }
        }
        if ( platform != 0 )
        {
            // computeInt32Size mirrors writeInt32, so a negative platform counts as ten value
            // bytes plus one tag byte, 11 in all.
            size += CodedOutputByteBufferNano.computeInt32Size(5, platform);
        }
        if ( clientType != 0 )
        {
            size += CodedOutputByteBufferNano.computeInt32Size(6, clientType);
        }
        if ( bucketId != 0L )
        {
            // For example, bucketId 300 adds 1 tag byte + 2 varint bytes = 3.
            size += CodedOutputByteBufferNano.computeInt64Size(7, bucketId);
        }
        if ( !"".equals(imei) )
        {
            if ( imei != null )
            {
                size += CodedOutputByteBufferNano.computeStringSize(8, imei);
            }
        }
        if ( !"".equals(macId) )
        {
            if ( macId != null )
            {
                size += CodedOutputByteBufferNano.computeStringSize(9, macId);
            }
        }
        if ( !"".equals(androidId) )
        {
            if ( androidId != null )
            {
                size += CodedOutputByteBufferNano.computeStringSize(10, androidId);
            }
        }
        if ( !"".equals(androidAdvertisingId) )
        {
            if ( androidAdvertisingId != null )
            {
                size += CodedOutputByteBufferNano.computeStringSize(11, androidAdvertisingId);
            }
        }
        if ( !"".equals(iosAdvertisingIdentifier) )
        {
            if ( iosAdvertisingIdentifier != null )
            {
                size += CodedOutputByteBufferNano.computeStringSize(12, iosAdvertisingIdentifier);
            }
        }
        if ( !"".equals(iosIdentifierForVendor) )
        {
            if ( iosIdentifierForVendor != null )
            {
                size += CodedOutputByteBufferNano.computeStringSize(13, iosIdentifierForVendor);
            }
        }
        if ( iosJailbreak != false )
        {
            // A true flag always adds exactly 2 bytes, one for tag 112 and one for the value.
            size += CodedOutputByteBufferNano.computeBoolSize(14, iosJailbreak);
        }
        if ( !"".equals(deviceName) )
        {
            if ( deviceName != null )
            {
                // Field 15's tag, 15*8+2 = 122, still fits in one byte. brand, below, is the first
                // field whose tag needs two bytes.
                size += CodedOutputByteBufferNano.computeStringSize(15, deviceName);
            }
        }
        if ( !"".equals(brand) )
        {
            if ( brand != null )
            {
                // brand "ab" costs 2 tag bytes + 1 length byte + 2 data bytes = 5.
                size += CodedOutputByteBufferNano.computeStringSize(16, brand);
            }
        }
        if ( !"".equals(screenDensity) )
        {
            if ( screenDensity != null )
            {
                size += CodedOutputByteBufferNano.computeStringSize(17, screenDensity);
            }
        }
        if ( processorCount != 0 )
        {
            size += CodedOutputByteBufferNano.computeInt32Size(18, processorCount);
        }
        if ( !"".equals(physicalMemory) )
        {
            if ( physicalMemory != null )
            {
                size += CodedOutputByteBufferNano.computeStringSize(19, physicalMemory);
            }
        }
        if ( screenWidth != 0 )
        {
            size += CodedOutputByteBufferNano.computeInt32Size(20, screenWidth);
        }
        if ( screenHeight != 0 )
        {
            size += CodedOutputByteBufferNano.computeInt32Size(21, screenHeight);
        }
        if ( !"".equals(operatingSystem) )
        {
            if ( operatingSystem != null )
            {
                size += CodedOutputByteBufferNano.computeStringSize(22, operatingSystem);
            }
        }
        if ( !"".equals(language) )
        {
            if ( language != null )
            {
                size += CodedOutputByteBufferNano.computeStringSize(23, language);
            }
        }
        if ( !"".equals(country) )
        {
            if ( country != null )
            {
                size += CodedOutputByteBufferNano.computeStringSize(24, country);
            }
        }
        if ( !"".equals(tmZone) )
        {
            if ( tmZone != null )
            {
                size += CodedOutputByteBufferNano.computeStringSize(25, tmZone);
            }
        }
        if ( !"".equals(apiVersion) )
        {
            if ( apiVersion != null )
            {
                size += CodedOutputByteBufferNano.computeStringSize(26, apiVersion);
            }
        }
        if ( isSuperAccount != false )
        {
            size += CodedOutputByteBufferNano.computeBoolSize(27, isSuperAccount);
        }
        if ( !"".equals(uniqueDeviceIdentifier) )
        {
            if ( uniqueDeviceIdentifier != null )
            {
                size += CodedOutputByteBufferNano.computeStringSize(28, uniqueDeviceIdentifier);
            }
        }
        if ( !"".equals(openAnonymousDeviceIdentifier) )
        {
            if ( openAnonymousDeviceIdentifier != null )
            {
                size += CodedOutputByteBufferNano.computeStringSize(29, openAnonymousDeviceIdentifier);
            }
        }
        if ( !"".equals(venderAnonymousDeviceIdentifier) )
        {
            if ( venderAnonymousDeviceIdentifier != null )
            {
                size += CodedOutputByteBufferNano.computeStringSize(30, venderAnonymousDeviceIdentifier);
            }
        }
        if ( !"".equals(applicationAnonymousDeviceIdentifier) )
        {
            if ( applicationAnonymousDeviceIdentifier != null )
            {
                size += CodedOutputByteBufferNano.computeStringSize(31, applicationAnonymousDeviceIdentifier);
            }
        }
        if ( !"".equals(giuid) )
        {
            if ( giuid != null )
            {
                size += CodedOutputByteBufferNano.computeStringSize(32, giuid);
            }
        }
        if ( !"".equals(androidVersion) )
        {
            if ( androidVersion != null )
            {
                size += CodedOutputByteBufferNano.computeStringSize(33, androidVersion);
            }
        }
        if ( !"".equals(ydDeviceId) )
        {
            if ( ydDeviceId != null )
            {
                size += CodedOutputByteBufferNano.computeStringSize(34, ydDeviceId);
            }
        }
        if ( !"".equals(uUID) )
        {
            if ( uUID != null )
            {
                size += CodedOutputByteBufferNano.computeStringSize(35, uUID);
            }
        }
        if ( !"".equals(wellatroUuid) )
        {
            if ( wellatroUuid != null )
            {
                size += CodedOutputByteBufferNano.computeStringSize(36, wellatroUuid);
            }
        }
        if ( !"".equals(homepageMode) )
        {
            if ( homepageMode != null )
            {
                // homepageMode's tag, 37*8+2 = 298, takes two bytes, like every tag from field 16
                // on.
                size += CodedOutputByteBufferNano.computeStringSize(37, homepageMode);
            }
        }
        // The result reflects field values at the moment of the call, so changing a field
        // afterwards makes any earlier count wrong.
        return size;
    }

    /**
     * Reads tag after tag and overwrites the matching field. Fields absent from the input keep
     * their current values, so merging into an instance that was not cleared combines old and new
     * data. Each case label is field number times 8 plus the wire type: 2 for length-delimited
     * strings, 0 for varint numbers and bools. For example, deviceId is 4*8+2 = 34.
     */
    @Override
    public OnlineAppMeta mergeFrom( CodedInputByteBufferNano input ) throws java.io.IOException
    {
        while (true)
        {
            // The decoded tag number is returned even when it took two bytes on the wire. A result
            // of 0 means the input is exhausted and ends the loop through case 0.
            int tag = input.readTag();
            switch (tag)
            {
                case 0:
                    return this;
                // Catches unknown field numbers, and also known numbers arriving with another wire
                // type, such as appId sent as varint tag 8. parseUnknownField skips the payload
                // and the loop goes on. When it returns false, parsing stops and every field read
                // so far is kept.
                default:
                    {
                        if ( !WireFormatNano.parseUnknownField(input, tag) )
                        {
                            return this;
                        }
                        break;
                    }
                // Field 1, length-delimited: 1*8+2 = 10.
                case 10:
                    {
                        appId = input.readString();
                        break;
                    }
                case 18:
                    {
                        bundleVersion = input.readString();
                        break;
                    }
                case 26:
                    {
                        distributionChannel = input.readString();
                        break;
                    }
                case 34:
                    {
                        deviceId = input.readString();
                        break;
                    }
                // Field 5 as a varint. The value is always read so the input moves on to the next
                // tag, even if the value is then rejected. An input of 7 is consumed and dropped,
                // and platform keeps what it held before, which is 0 on a fresh instance.
                case 40:
                    {
                        int value = input.readInt32();
                        switch (value)
                        {
                            case 0:
                            case 1:
                            case 2:
                            {
                                platform = value;
                                break;
                            }
                        }
                        break;
                    }
                // Same filtering as platform, but with 0 to 3 allowed. Any other value leaves
                // clientType untouched.
                case 48:
                    {
                        int value = input.readInt32();
                        switch (value)
                        {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            {
                                clientType = value;
                                break;
                            }
                        }
                        break;
                    }
                // Field 7 is read as a full 64-bit varint, so values beyond the int range keep
                // their precision.
                case 56:
                    {
                        bucketId = input.readInt64();
                        break;
                    }
                case 66:
                    {
                        imei = input.readString();
                        break;
                    }
                case 74:
                    {
                        macId = input.readString();
                        break;
                    }
                case 82:
                    {
                        androidId = input.readString();
                        break;
                    }
                case 90:
                    {
                        androidAdvertisingId = input.readString();
                        break;
                    }
                case 98:
                    {
                        iosAdvertisingIdentifier = input.readString();
                        break;
                    }
                case 106:
                    {
                        iosIdentifierForVendor = input.readString();
                        break;
                    }
                // readBool treats any non-zero varint as true, so a sender's 2 still reads as true
                // and later writes back as 1.
                case 112:
                    {
                        iosJailbreak = input.readBool();
                        break;
                    }
                case 122:
                    {
                        deviceName = input.readString();
                        break;
                    }
                // Case labels from here on compare against the decoded tag number, for example 130
                // for field 16, not against its two raw bytes.
                case 130:
                    {
                        brand = input.readString();
                        break;
                    }
                case 138:
                    {
                        screenDensity = input.readString();
                        break;
                    }
                // Unlike platform and clientType, plain int fields such as this one accept any
                // value, including negative ones.
                case 144:
                    {
                        processorCount = input.readInt32();
                        break;
                    }
                case 154:
                    {
                        physicalMemory = input.readString();
                        break;
                    }
                case 160:
                    {
                        screenWidth = input.readInt32();
                        break;
                    }
                case 168:
                    {
                        screenHeight = input.readInt32();
                        break;
                    }
                case 178:
                    {
                        operatingSystem = input.readString();
                        break;
                    }
                case 186:
                    {
                        language = input.readString();
                        break;
                    }
                case 194:
                    {
                        country = input.readString();
                        break;
                    }
                case 202:
                    {
                        tmZone = input.readString();
                        break;
                    }
                case 210:
                    {
                        apiVersion = input.readString();
                        break;
                    }
                case 216:
                    {
                        // Field 27 as a varint: 27*8+0 = 216.
                        isSuperAccount = input.readBool();
                        break;
                    }
                case 226:
                    {
                        uniqueDeviceIdentifier = input.readString();
                        break;
                    }
                case 234:
                    {
                        openAnonymousDeviceIdentifier = input.readString();
                        break;
                    }
                case 242:
                    {
                        venderAnonymousDeviceIdentifier = input.readString();
                        break;
                    }
                case 250:
                    {
                        applicationAnonymousDeviceIdentifier = input.readString();
                        break;
                    }
                case 258:
                    {
                        giuid = input.readString();
                        break;
                    }
                case 266:
                    {
                        androidVersion = input.readString();
                        break;
                    }
                case 274:
                    {
                        ydDeviceId = input.readString();
                        break;
                    }
                case 282:
                    {
                        uUID = input.readString();
                        break;
                    }
                case 290:
                    {
                        wellatroUuid = input.readString();
                        break;
                    }
                // Highest known field, 37*8+2 = 298. Anything above it falls to the default case
                // and is skipped.
                case 298:
                    {
                        homepageMode = input.readString();
                        break;
                    }
            }
        }
    }

    /**
     * Parses a complete byte array into a new, cleared instance through the base helper, which
     * drives mergeFrom over the bytes. Malformed data is reported as
     * InvalidProtocolBufferNanoException instead of the broader IOException.
     */
    public static OnlineAppMeta parseFrom( byte[] data ) throws InvalidProtocolBufferNanoException
    {
        return MessageNano.mergeFrom(new OnlineAppMeta(), data);
    }

    /**
     * Reads from a caller's buffer until it ends or mergeFrom stops early. Unlike the byte-array
     * form, this adds no checks of its own and passes any IOException through unchanged.
     */
    public static OnlineAppMeta parseFrom( CodedInputByteBufferNano input ) throws java.io.IOException
    {
        return new OnlineAppMeta().mergeFrom(input);
    }
}
