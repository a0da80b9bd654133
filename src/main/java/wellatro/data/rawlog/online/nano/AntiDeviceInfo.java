/*
 * Holds one flat record of device and app attributes and converts it to and from the protocol
 * buffer wire format using the nano runtime. A caller fills the public fields. The runtime then
 * sizes the record with computeSerializedSize and emits it with writeTo. Reading goes through
 * parseFrom, which starts from a cleared instance and lets mergeFrom assign each field as its tag
 * arrives. Fields at their default (null or empty string, zero number, false, empty array, null
 * message) are not written, and clear restores exactly those defaults, so a default field survives
 * a round trip unchanged.
 */
package wellatro.data.rawlog.online.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Fields are declared alphabetically, but the wire numbers 1 to 87 follow the order used in clear,
 * writeTo, computeSerializedSize and mergeFrom. A new field has to appear in all four with the
 * same number and the same wire type, or sizes and parsing fall out of step.
 */
public final class AntiDeviceInfo extends MessageNano {
    /**
     * Shared zero-length array handed out by emptyArray. It is volatile so that a thread that
     * reads it as non-null also sees a fully built array.
     */
    private static volatile AntiDeviceInfo[] _emptyArray;
    public String aaid;
    public String abi;
    public String abtmac;
    /**
     * Nested message sent as field 3, where null means absent. On parse, mergeFrom merges into an
     * existing instance instead of replacing it.
     */
    public AccInfo acc;
    public long active;
    public int allowMockLocation;
    public String androidId;
    public String apkMD5;
    public String appId;
    /**
     * Repeated nested message, field 35. Each non-null element is written as its own
     * length-delimited entry, and parsing appends to whatever elements are already held.
     */
    public OnlineAppInfo[] appInfo;
    /**
     * Repeated string, field 4. Null elements inside the array are skipped by both sizing and
     * writing, so the two always count the same entries.
     */
    public String[] aps;
    /**
     * Double fields are tested by bit pattern. A value of 0.0 is omitted, but -0.0 is written
     * because its sign bit makes doubleToLongBits differ from that of 0.0.
     */
    public double availableMemory;
    public double availableStorage;
    public String axposed;
    public String band;
    public double batteryLevel;
    public String batteryStatus;
    public double batteryTemp;
    public String binderhook;
    public String board;
    /**
     * Written as uint64 while up and active use int64. For a negative long, both encodings take
     * ten varint bytes, so the choice fixes the schema type rather than the size.
     */
    public long boot;
    public String bootId;
    public String brand;
    /**
     * int32 field 14. A negative value is sign-extended to 64 bits on the wire and costs ten
     * bytes.
     */
    public int brightness;
    public String bssid;
    public String bundleVersion;
    public String carrierName;
    public CellInfo cellInfo;
    public String country;
    public long cpuFreq;
    public String cpuModel;
    public String cpuVendor;
    public long currentTime;
    public int debugger;
    public String deviceName;
    public String display;
    public int emu;
    public String host;
    public String iccid;
    public String idfa;
    public String idfv;
    public String imei;
    public String imei2;
    public String imsi;
    public String iosJailbreak;
    public String ip;
    public String isInternalip;
    public String isSuperAccount;
    public String isVpn;
    public String language;
    public double latitude;
    public double longitude;
    public String macId;
    public String manufacturer;
    public String netName;
    public String oaid;
    /**
     * Only true is written (field 34). False is the default and produces no bytes.
     */
    public boolean openMore;
    public String operator;
    public String os;
    public long osUpdateLast;
    public String osVersion;
    public String phoneNumber;
    public int processorCount;
    public long resett;
    public String root;
    public String screenDensity;
    public int screenHeight;
    public int screenWidth;
    public String[] sensor;
    public String serialP;
    public String serviceProvider;
    public String signMD5;
    public String simState;
    public String ssid;
    public long t;
    public String tags;
    public String tmZone;
    public String tmprFw;
    public String token;
    public double totalMemory;
    public double totalStorage;
    public long up;
    public String usbState;
    public String vaid;
    /**
     * Repeated string, field 29. It is handled in the same way as aps and sensor, with two-byte
     * tags.
     */
    public String[] xpCache;
    public String[] xpCallback;
    public String ydDeviceId;

    /**
     * Lazily creates the shared empty array with double-checked locking on the runtime's common
     * lock. The outer check skips locking once the array is set, and the inner check stops two
     * threads that both saw null from each creating one.
     */
    public static AntiDeviceInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new AntiDeviceInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Runs clear so every field starts at its wire default and cachedSize starts at -1 before
     * first use.
     */
    public AntiDeviceInfo() {
        clear();
    }

    /**
     * Parses one complete byte array into a new instance. Truncated or malformed input surfaces as
     * InvalidProtocolBufferNanoException from the runtime.
     */
    public static AntiDeviceInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new AntiDeviceInfo(), data);
    }

    /**
     * Reads from a stream that is already positioned, stopping at end of input or at an end-group
     * tag. If the stream holds more than this message, the caller has to limit it first.
     */
    public static AntiDeviceInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new AntiDeviceInfo().mergeFrom(input);
    }

    /**
     * Resets every field to the value writeTo treats as absent and returns this for chaining. An
     * instance that is reused must be cleared before mergeFrom, because merging keeps any field
     * the new input does not mention and appends to repeated fields.
     */
    public AntiDeviceInfo clear() {
        this.abtmac = "";
        this.ydDeviceId = "";
        this.acc = null;
        // Repeated fields default to empty arrays rather than null, so the length checks see zero.
        // writeTo and computeSerializedSize also accept null here.
        this.aps = WireFormatNano.EMPTY_STRING_ARRAY;
        this.axposed = "";
        this.band = "";
        // Plain assignment of 0.0, which is the one bit pattern writeTo treats as unset.
        this.batteryTemp = 0.0d;
        this.batteryLevel = 0.0d;
        this.binderhook = "";
        this.up = 0;
        this.boot = 0;
        this.active = 0;
        this.currentTime = 0;
        this.brightness = 0;
        this.bssid = "";
        this.cellInfo = null;
        this.cpuFreq = 0;
        this.cpuModel = "";
        this.cpuVendor = "";
        this.debugger = 0;
        this.allowMockLocation = 0;
        this.emu = 0;
        this.iccid = "";
        this.imsi = "";
        this.operator = "";
        this.sensor = WireFormatNano.EMPTY_STRING_ARRAY;
        this.ssid = "";
        this.t = 0;
        this.xpCache = WireFormatNano.EMPTY_STRING_ARRAY;
        this.xpCallback = WireFormatNano.EMPTY_STRING_ARRAY;
        this.ip = "";
        this.longitude = 0.0d;
        this.latitude = 0.0d;
        this.openMore = false;
        // Uses the element type's shared empty array, in the same way the string arrays use the
        // runtime's empty string array.
        this.appInfo = OnlineAppInfo.emptyArray();
        this.apkMD5 = "";
        this.signMD5 = "";
        this.totalStorage = 0.0d;
        this.availableStorage = 0.0d;
        this.totalMemory = 0.0d;
        this.availableMemory = 0.0d;
        this.osUpdateLast = 0;
        this.batteryStatus = "";
        this.phoneNumber = "";
        this.imei = "";
        this.imei2 = "";
        this.macId = "";
        this.androidId = "";
        this.os = "";
        this.osVersion = "";
        this.serviceProvider = "";
        this.root = "";
        this.isInternalip = "";
        this.deviceName = "";
        this.brand = "";
        this.screenDensity = "";
        // The int and long fields reset to 0, which the != 0 guards in writeTo read as absent.
        this.processorCount = 0;
        this.screenWidth = 0;
        this.screenHeight = 0;
        this.language = "";
        this.country = "";
        this.tmZone = "";
        this.netName = "";
        this.carrierName = "";
        this.oaid = "";
        this.vaid = "";
        this.aaid = "";
        this.idfa = "";
        this.idfv = "";
        this.simState = "";
        this.usbState = "";
        this.display = "";
        this.tags = "";
        this.host = "";
        this.serialP = "";
        this.board = "";
        this.manufacturer = "";
        this.abi = "";
        this.bootId = "";
        this.isVpn = "";
        this.resett = 0;
        this.tmprFw = "";
        this.iosJailbreak = "";
        this.isSuperAccount = "";
        this.appId = "";
        this.bundleVersion = "";
        this.token = "";
        // -1 marks the cached size as unknown. The runtime then recomputes it the next time it is
        // asked, instead of reusing a size from before the reset.
        this.cachedSize = -1;
        return this;
    }

    /**
     * Emits fields in ascending field-number order, each behind the same default test used in
     * computeSerializedSize. The two methods must agree, because an enclosing message writes this
     * message's length prefix from the computed size before calling writeTo.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Null and empty strings are both skipped. Otherwise writeString emits tag 10 (field 1,
        // length-delimited), then the UTF-8 byte length and the bytes.
        if (this.abtmac != null && !this.abtmac.equals("")) {
            output.writeString(1, this.abtmac);
        }
        // Same string rule, field 2. Every string field below repeats this pattern with its own
        // number.
        if (this.ydDeviceId != null && !this.ydDeviceId.equals("")) {
            output.writeString(2, this.ydDeviceId);
        }
        // writeMessage writes the nested message's size as a length prefix and then its fields, so
        // the nested size has to be computable at this point.
        if (this.acc != null) {
            output.writeMessage(3, this.acc);
        }
        // Each non-null element becomes a separate field-4 entry with its own tag. This is the
        // unpacked repeated form that mergeFrom reads back.
        if (this.aps != null && this.aps.length > 0) {
            for (String element : this.aps) {
                if (element != null) {
                    output.writeString(4, element);
                }
            }
        }
        if (this.axposed != null && !this.axposed.equals("")) {
            output.writeString(5, this.axposed);
        }
        if (this.band != null && !this.band.equals("")) {
            output.writeString(6, this.band);
        }
        // Compares bit patterns rather than using !=. As a result -0.0 and any NaN are written,
        // while only +0.0 is dropped. A double here is one tag byte plus eight fixed bytes.
        if (Double.doubleToLongBits(this.batteryTemp) != Double.doubleToLongBits(0.0d)) {
            output.writeDouble(7, this.batteryTemp);
        }
        if (Double.doubleToLongBits(this.batteryLevel) != Double.doubleToLongBits(0.0d)) {
            output.writeDouble(8, this.batteryLevel);
        }
        if (this.binderhook != null && !this.binderhook.equals("")) {
            output.writeString(9, this.binderhook);
        }
        // int64 values are varints. For example, up = 300 takes two bytes (0xAC 0x02) after the
        // one-byte tag.
        if (this.up != 0) {
            output.writeInt64(10, this.up);
        }
        if (this.boot != 0) {
            // uint64 encoding of the long as is. For example, a value of 1 costs one byte after
            // the tag.
            output.writeUInt64(11, this.boot);
        }
        if (this.active != 0) {
            output.writeInt64(12, this.active);
        }
        // Same uint64 rule for field 13. A zero value is never written, so it cannot be told apart
        // from an absent value after parsing.
        if (this.currentTime != 0) {
            output.writeUInt64(13, this.currentTime);
        }
        // Zero is omitted. Positive values take one to five bytes, and negative values take ten.
        if (this.brightness != 0) {
            output.writeInt32(14, this.brightness);
        }
        if (this.bssid != null && !this.bssid.equals("")) {
            output.writeString(15, this.bssid);
        }
        // Field 16 is the first whose tag needs two bytes. computeSerializedSize accounts for this
        // through computeMessageSize.
        if (this.cellInfo != null) {
            output.writeMessage(16, this.cellInfo);
        }
        // int64 field 17, written only when non-zero, in the same way as up and active.
        if (this.cpuFreq != 0) {
            output.writeInt64(17, this.cpuFreq);
        }
        if (this.cpuModel != null && !this.cpuModel.equals("")) {
            output.writeString(18, this.cpuModel);
        }
        if (this.cpuVendor != null && !this.cpuVendor.equals("")) {
            output.writeString(19, this.cpuVendor);
        }
        // The three int32 fields 20 to 22 share the zero-means-absent rule.
        if (this.debugger != 0) {
            output.writeInt32(20, this.debugger);
        }
        if (this.allowMockLocation != 0) {
            output.writeInt32(21, this.allowMockLocation);
        }
        if (this.emu != 0) {
            output.writeInt32(22, this.emu);
        }
        if (this.iccid != null && !this.iccid.equals("")) {
            output.writeString(23, this.iccid);
        }
        if (this.imsi != null && !this.imsi.equals("")) {
            output.writeString(24, this.imsi);
        }
        if (this.operator != null && !this.operator.equals("")) {
            output.writeString(25, this.operator);
        }
        // Same per-element scheme as aps, but under field 26.
        if (this.sensor != null && this.sensor.length > 0) {
            for (String element2 : this.sensor) {
                if (element2 != null) {
                    output.writeString(26, element2);
                }
            }
        }
        // String field 27. Its tag no longer fits in one byte, which computeStringSize includes.
        if (this.ssid != null && !this.ssid.equals("")) {
            output.writeString(27, this.ssid);
        }
        // uint64 field 28, skipped at zero.
        if (this.t != 0) {
            output.writeUInt64(28, this.t);
        }
        // Repeated strings for field 29. Null elements are dropped, and an empty array writes
        // nothing.
        if (this.xpCache != null && this.xpCache.length > 0) {
            for (String element3 : this.xpCache) {
                if (element3 != null) {
                    output.writeString(29, element3);
                }
            }
        }
        // Repeated strings for field 30, following the same rules as field 29.
        if (this.xpCallback != null && this.xpCallback.length > 0) {
            for (String element4 : this.xpCallback) {
                if (element4 != null) {
                    output.writeString(30, element4);
                }
            }
        }
        if (this.ip != null && !this.ip.equals("")) {
            output.writeString(31, this.ip);
        }
        // Doubles from field 32 on cost ten bytes: a two-byte tag plus eight fixed bytes.
        if (Double.doubleToLongBits(this.longitude) != Double.doubleToLongBits(0.0d)) {
            output.writeDouble(32, this.longitude);
        }
        if (Double.doubleToLongBits(this.latitude) != Double.doubleToLongBits(0.0d)) {
            output.writeDouble(33, this.latitude);
        }
        // writeBool emits the two-byte tag 272 and one byte holding 1.
        if (this.openMore) {
            output.writeBool(34, this.openMore);
        }
        // Each non-null element is written as its own field-35 message with a length prefix. Null
        // slots are skipped, and computeSerializedSize skips them too.
        if (this.appInfo != null && this.appInfo.length > 0) {
            for (OnlineAppInfo element5 : this.appInfo) {
                if (element5 != null) {
                    output.writeMessage(35, element5);
                }
            }
        }
        // From here to the end of the method, each field follows one of the patterns above,
        // differing only in number and type.
        if (this.apkMD5 != null && !this.apkMD5.equals("")) {
            output.writeString(36, this.apkMD5);
        }
        if (this.signMD5 != null && !this.signMD5.equals("")) {
            output.writeString(37, this.signMD5);
        }
        // The four storage and memory doubles (fields 38 to 41) each cost ten bytes when set.
        if (Double.doubleToLongBits(this.totalStorage) != Double.doubleToLongBits(0.0d)) {
            output.writeDouble(38, this.totalStorage);
        }
        if (Double.doubleToLongBits(this.availableStorage) != Double.doubleToLongBits(0.0d)) {
            output.writeDouble(39, this.availableStorage);
        }
        if (Double.doubleToLongBits(this.totalMemory) != Double.doubleToLongBits(0.0d)) {
            output.writeDouble(40, this.totalMemory);
        }
        if (Double.doubleToLongBits(this.availableMemory) != Double.doubleToLongBits(0.0d)) {
            output.writeDouble(41, this.availableMemory);
        }
        // uint64 field 42, zero omitted.
        if (this.osUpdateLast != 0) {
            output.writeUInt64(42, this.osUpdateLast);
        }
        if (this.batteryStatus != null && !this.batteryStatus.equals("")) {
            output.writeString(43, this.batteryStatus);
        }
        if (this.phoneNumber != null && !this.phoneNumber.equals("")) {
            output.writeString(44, this.phoneNumber);
        }
        if (this.imei != null && !this.imei.equals("")) {
            output.writeString(45, this.imei);
        }
        if (this.imei2 != null && !this.imei2.equals("")) {
            output.writeString(46, this.imei2);
        }
        if (this.macId != null && !this.macId.equals("")) {
            output.writeString(47, this.macId);
        }
        if (this.androidId != null && !this.androidId.equals("")) {
            output.writeString(48, this.androidId);
        }
        if (this.os != null && !this.os.equals("")) {
            output.writeString(49, this.os);
        }
        if (this.osVersion != null && !this.osVersion.equals("")) {
            output.writeString(50, this.osVersion);
        }
        if (this.serviceProvider != null && !this.serviceProvider.equals("")) {
            output.writeString(51, this.serviceProvider);
        }
        if (this.root != null && !this.root.equals("")) {
            output.writeString(52, this.root);
        }
        if (this.isInternalip != null && !this.isInternalip.equals("")) {
            output.writeString(53, this.isInternalip);
        }
        if (this.deviceName != null && !this.deviceName.equals("")) {
            output.writeString(54, this.deviceName);
        }
        if (this.brand != null && !this.brand.equals("")) {
            output.writeString(55, this.brand);
        }
        if (this.screenDensity != null && !this.screenDensity.equals("")) {
            output.writeString(56, this.screenDensity);
        }
        // int32 fields 57 to 59. Zero is indistinguishable from absent after a round trip.
        if (this.processorCount != 0) {
            output.writeInt32(57, this.processorCount);
        }
        if (this.screenWidth != 0) {
            output.writeInt32(58, this.screenWidth);
        }
        if (this.screenHeight != 0) {
            output.writeInt32(59, this.screenHeight);
        }
        if (this.language != null && !this.language.equals("")) {
            output.writeString(60, this.language);
        }
        if (this.country != null && !this.country.equals("")) {
            output.writeString(61, this.country);
        }
        if (this.tmZone != null && !this.tmZone.equals("")) {
            output.writeString(62, this.tmZone);
        }
        if (this.netName != null && !this.netName.equals("")) {
            output.writeString(63, this.netName);
        }
        if (this.carrierName != null && !this.carrierName.equals("")) {
            output.writeString(64, this.carrierName);
        }
        if (this.oaid != null && !this.oaid.equals("")) {
            output.writeString(65, this.oaid);
        }
        if (this.vaid != null && !this.vaid.equals("")) {
            output.writeString(66, this.vaid);
        }
        if (this.aaid != null && !this.aaid.equals("")) {
            output.writeString(67, this.aaid);
        }
        if (this.idfa != null && !this.idfa.equals("")) {
            output.writeString(68, this.idfa);
        }
        if (this.idfv != null && !this.idfv.equals("")) {
            output.writeString(69, this.idfv);
        }
        if (this.simState != null && !this.simState.equals("")) {
            output.writeString(70, this.simState);
        }
        if (this.usbState != null && !this.usbState.equals("")) {
            output.writeString(71, this.usbState);
        }
        if (this.display != null && !this.display.equals("")) {
            output.writeString(72, this.display);
        }
        if (this.tags != null && !this.tags.equals("")) {
            output.writeString(73, this.tags);
        }
        if (this.host != null && !this.host.equals("")) {
            output.writeString(74, this.host);
        }
        if (this.serialP != null && !this.serialP.equals("")) {
            output.writeString(75, this.serialP);
        }
        if (this.board != null && !this.board.equals("")) {
            output.writeString(76, this.board);
        }
        if (this.manufacturer != null && !this.manufacturer.equals("")) {
            output.writeString(77, this.manufacturer);
        }
        if (this.abi != null && !this.abi.equals("")) {
            output.writeString(78, this.abi);
        }
        if (this.bootId != null && !this.bootId.equals("")) {
            output.writeString(79, this.bootId);
        }
        if (this.isVpn != null && !this.isVpn.equals("")) {
            output.writeString(80, this.isVpn);
        }
        // uint64 field 81, skipped when zero.
        if (this.resett != 0) {
            output.writeUInt64(81, this.resett);
        }
        if (this.tmprFw != null && !this.tmprFw.equals("")) {
            output.writeString(82, this.tmprFw);
        }
        if (this.iosJailbreak != null && !this.iosJailbreak.equals("")) {
            output.writeString(83, this.iosJailbreak);
        }
        if (this.isSuperAccount != null && !this.isSuperAccount.equals("")) {
            output.writeString(84, this.isSuperAccount);
        }
        if (this.appId != null && !this.appId.equals("")) {
            output.writeString(85, this.appId);
        }
        if (this.bundleVersion != null && !this.bundleVersion.equals("")) {
            output.writeString(86, this.bundleVersion);
        }
        // Field 87 is the highest number. Its tag, 698, still fits in two varint bytes.
        if (this.token != null && !this.token.equals("")) {
            output.writeString(87, this.token);
        }
        // Writes whatever the base class contributes, after all known fields.
        super.writeTo(output);
    }

    /**
     * Adds up, field by field, the bytes writeTo emits for the same state, starting from the base
     * class amount. Callers usually reach it through getSerializedSize, which stores the result in
     * cachedSize.
     */
    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.abtmac != null && !this.abtmac.equals("")) {
            // computeStringSize covers the tag, the length varint and the UTF-8 bytes. For
            // example, a five-character ASCII value costs 1 + 1 + 5 = 7 bytes.
            size += CodedOutputByteBufferNano.computeStringSize(1, this.abtmac);
        }
        // Same formula for field 2, whose tag also fits in one byte.
        if (this.ydDeviceId != null && !this.ydDeviceId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.ydDeviceId);
        }
        // computeMessageSize includes the tag, the length prefix and the nested size, which the
        // runtime computes and caches on the nested message.
        if (this.acc != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, this.acc);
        }
        // Sizes the elements without tags and adds the tags afterward. Field 4's tag, 34, fits in
        // one byte, so each non-null element adds one tag byte.
        if (this.aps != null && this.aps.length > 0) {
            int dataCount = 0;
            int dataSize = 0;
            for (String element : this.aps) {
                if (element != null) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                }
            }
            // For aps = {"ab", null, "xyz"}, dataCount is 2 and dataSize is (1+2)+(1+3) = 7. That
            // gives 7 + 2*1 = 9 bytes, matching the two tagged entries that writeTo emits.
            size = (size + dataSize) + (dataCount * 1);
        }
        if (this.axposed != null && !this.axposed.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.axposed);
        }
        if (this.band != null && !this.band.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.band);
        }
        // A double with a one-byte tag costs 1 + 8 = 9 bytes, whatever its value.
        if (Double.doubleToLongBits(this.batteryTemp) != Double.doubleToLongBits(0.0d)) {
            size += CodedOutputByteBufferNano.computeDoubleSize(7, this.batteryTemp);
        }
        if (Double.doubleToLongBits(this.batteryLevel) != Double.doubleToLongBits(0.0d)) {
            size += CodedOutputByteBufferNano.computeDoubleSize(8, this.batteryLevel);
        }
        if (this.binderhook != null && !this.binderhook.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(9, this.binderhook);
        }
        if (this.up != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(10, this.up);
        }
        // For a uint64, computeUInt64Size gives the varint length of the raw long, from 1 up to 10
        // bytes for a negative value.
        if (this.boot != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(11, this.boot);
        }
        if (this.active != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(12, this.active);
        }
        // Sized with the same test as in writeTo, so a zero value adds nothing here either.
        if (this.currentTime != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(13, this.currentTime);
        }
        if (this.brightness != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(14, this.brightness);
        }
        if (this.bssid != null && !this.bssid.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(15, this.bssid);
        }
        // Field 16's tag takes two bytes, which computeMessageSize adds on top of the length
        // prefix and the body.
        if (this.cellInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(16, this.cellInfo);
        }
        if (this.cpuFreq != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(17, this.cpuFreq);
        }
        if (this.cpuModel != null && !this.cpuModel.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(18, this.cpuModel);
        }
        if (this.cpuVendor != null && !this.cpuVendor.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(19, this.cpuVendor);
        }
        // computeInt32Size counts ten bytes for a negative value, matching the sign extension in
        // writeTo.
        if (this.debugger != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(20, this.debugger);
        }
        if (this.allowMockLocation != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(21, this.allowMockLocation);
        }
        if (this.emu != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(22, this.emu);
        }
        if (this.iccid != null && !this.iccid.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(23, this.iccid);
        }
        if (this.imsi != null && !this.imsi.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(24, this.imsi);
        }
        if (this.operator != null && !this.operator.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(25, this.operator);
        }
        if (this.sensor != null && this.sensor.length > 0) {
            int dataCount2 = 0;
            int dataSize2 = 0;
            for (String element2 : this.sensor) {
                if (element2 != null) {
                    dataCount2++;
                    dataSize2 += CodedOutputByteBufferNano.computeStringSizeNoTag(element2);
                }
            }
            // Field 26's tag is 210, which is at least 128, so its varint needs two bytes and each
            // element adds 2. Fields 29 and 30 below use the same factor.
            size = (size + dataSize2) + (dataCount2 * 2);
        }
        if (this.ssid != null && !this.ssid.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(27, this.ssid);
        }
        // uint64 field 28, with a two-byte tag.
        if (this.t != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(28, this.t);
        }
        // Same two-byte-tag arithmetic as sensor, under field 29.
        if (this.xpCache != null && this.xpCache.length > 0) {
            int dataCount3 = 0;
            int dataSize3 = 0;
            for (String element3 : this.xpCache) {
                if (element3 != null) {
                    dataCount3++;
                    dataSize3 += CodedOutputByteBufferNano.computeStringSizeNoTag(element3);
                }
            }
            size = (size + dataSize3) + (dataCount3 * 2);
        }
        // Field 30 also has a tag above 127, hence the factor of 2.
        if (this.xpCallback != null && this.xpCallback.length > 0) {
            int dataCount4 = 0;
            int dataSize4 = 0;
            for (String element4 : this.xpCallback) {
                if (element4 != null) {
                    dataCount4++;
                    dataSize4 += CodedOutputByteBufferNano.computeStringSizeNoTag(element4);
                }
            }
            size = (size + dataSize4) + (dataCount4 * 2);
        }
        if (this.ip != null && !this.ip.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(31, this.ip);
        }
        // Tag 257 takes two bytes, so each of these doubles adds 10 when set.
        if (Double.doubleToLongBits(this.longitude) != Double.doubleToLongBits(0.0d)) {
            size += CodedOutputByteBufferNano.computeDoubleSize(32, this.longitude);
        }
        if (Double.doubleToLongBits(this.latitude) != Double.doubleToLongBits(0.0d)) {
            size += CodedOutputByteBufferNano.computeDoubleSize(33, this.latitude);
        }
        // A true bool costs 2 tag bytes plus 1 value byte, which is 3.
        if (this.openMore) {
            size += CodedOutputByteBufferNano.computeBoolSize(34, this.openMore);
        }
        // Each element's share includes its tag, its length prefix and the nested message's own
        // size.
        if (this.appInfo != null && this.appInfo.length > 0) {
            for (OnlineAppInfo element5 : this.appInfo) {
                if (element5 != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(35, element5);
                }
            }
        }
        if (this.apkMD5 != null && !this.apkMD5.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(36, this.apkMD5);
        }
        if (this.signMD5 != null && !this.signMD5.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(37, this.signMD5);
        }
        // The storage and memory doubles each add 10 bytes when their bits are non-zero.
        if (Double.doubleToLongBits(this.totalStorage) != Double.doubleToLongBits(0.0d)) {
            size += CodedOutputByteBufferNano.computeDoubleSize(38, this.totalStorage);
        }
        if (Double.doubleToLongBits(this.availableStorage) != Double.doubleToLongBits(0.0d)) {
            size += CodedOutputByteBufferNano.computeDoubleSize(39, this.availableStorage);
        }
        if (Double.doubleToLongBits(this.totalMemory) != Double.doubleToLongBits(0.0d)) {
            size += CodedOutputByteBufferNano.computeDoubleSize(40, this.totalMemory);
        }
        if (Double.doubleToLongBits(this.availableMemory) != Double.doubleToLongBits(0.0d)) {
            size += CodedOutputByteBufferNano.computeDoubleSize(41, this.availableMemory);
        }
        // Same uint64 sizing as for boot and currentTime.
        if (this.osUpdateLast != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(42, this.osUpdateLast);
        }
        if (this.batteryStatus != null && !this.batteryStatus.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(43, this.batteryStatus);
        }
        if (this.phoneNumber != null && !this.phoneNumber.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(44, this.phoneNumber);
        }
        if (this.imei != null && !this.imei.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(45, this.imei);
        }
        if (this.imei2 != null && !this.imei2.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(46, this.imei2);
        }
        if (this.macId != null && !this.macId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(47, this.macId);
        }
        if (this.androidId != null && !this.androidId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(48, this.androidId);
        }
        if (this.os != null && !this.os.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(49, this.os);
        }
        if (this.osVersion != null && !this.osVersion.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(50, this.osVersion);
        }
        if (this.serviceProvider != null && !this.serviceProvider.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(51, this.serviceProvider);
        }
        if (this.root != null && !this.root.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(52, this.root);
        }
        if (this.isInternalip != null && !this.isInternalip.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(53, this.isInternalip);
        }
        if (this.deviceName != null && !this.deviceName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(54, this.deviceName);
        }
        if (this.brand != null && !this.brand.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(55, this.brand);
        }
        if (this.screenDensity != null && !this.screenDensity.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(56, this.screenDensity);
        }
        if (this.processorCount != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(57, this.processorCount);
        }
        if (this.screenWidth != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(58, this.screenWidth);
        }
        if (this.screenHeight != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(59, this.screenHeight);
        }
        if (this.language != null && !this.language.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(60, this.language);
        }
        if (this.country != null && !this.country.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(61, this.country);
        }
        if (this.tmZone != null && !this.tmZone.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(62, this.tmZone);
        }
        if (this.netName != null && !this.netName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(63, this.netName);
        }
        if (this.carrierName != null && !this.carrierName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(64, this.carrierName);
        }
        if (this.oaid != null && !this.oaid.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(65, this.oaid);
        }
        if (this.vaid != null && !this.vaid.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(66, this.vaid);
        }
        if (this.aaid != null && !this.aaid.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(67, this.aaid);
        }
        if (this.idfa != null && !this.idfa.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(68, this.idfa);
        }
        if (this.idfv != null && !this.idfv.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(69, this.idfv);
        }
        if (this.simState != null && !this.simState.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(70, this.simState);
        }
        if (this.usbState != null && !this.usbState.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(71, this.usbState);
        }
        if (this.display != null && !this.display.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(72, this.display);
        }
        if (this.tags != null && !this.tags.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(73, this.tags);
        }
        if (this.host != null && !this.host.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(74, this.host);
        }
        if (this.serialP != null && !this.serialP.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(75, this.serialP);
        }
        if (this.board != null && !this.board.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(76, this.board);
        }
        if (this.manufacturer != null && !this.manufacturer.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(77, this.manufacturer);
        }
        if (this.abi != null && !this.abi.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(78, this.abi);
        }
        if (this.bootId != null && !this.bootId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(79, this.bootId);
        }
        if (this.isVpn != null && !this.isVpn.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(80, this.isVpn);
        }
        // uint64 field 81, counted only when non-zero, as in writeTo.
        if (this.resett != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(81, this.resett);
        }
        if (this.tmprFw != null && !this.tmprFw.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(82, this.tmprFw);
        }
        if (this.iosJailbreak != null && !this.iosJailbreak.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(83, this.iosJailbreak);
        }
        if (this.isSuperAccount != null && !this.isSuperAccount.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(84, this.isSuperAccount);
        }
        if (this.appId != null && !this.appId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(85, this.appId);
        }
        if (this.bundleVersion != null && !this.bundleVersion.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(86, this.bundleVersion);
        }
        // Returns early with the last field added. The result equals adding the value and falling
        // through to the final return.
        if (this.token != null && !this.token.equals("")) {
            return size + CodedOutputByteBufferNano.computeStringSize(87, this.token);
        }
        return size;
    }

    /**
     * Reads tag after tag and assigns the matching field. Scalars and strings are overwritten,
     * nested messages are merged into, and repeated fields are appended to. Each case label is the
     * field number shifted left three bits plus the wire type, so it is fixed by the number and
     * type that writeTo uses.
     */
    @Override
    public AntiDeviceInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // readTag returns 0 at the end of the input, which ends this message normally.
                case 0:
                    return this;
                // 10 = 1<<3 | 2: field 1, length-delimited.
                case 10:
                    this.abtmac = input.readString();
                    break;
                case 18:
                    this.ydDeviceId = input.readString();
                    break;
                case 26:
                    // An existing AccInfo is kept and merged into, so fields it already holds
                    // survive unless the input sets them again.
                    if (this.acc == null) {
                        this.acc = new AccInfo();
                    }
                    input.readMessage(this.acc);
                    break;
                case 34:
                    // Counts how many field-4 entries follow back to back, including the one whose
                    // tag was just read. The stream is left positioned at that first value.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                    // Old elements stay at the front. For example, two existing entries plus three
                    // consecutive new ones give a five-element array.
                    int i = this.aps == null ? 0 : this.aps.length;
                    String[] newArray = new String[(i + arrayLength)];
                    if (i != 0) {
                        System.arraycopy(this.aps, 0, newArray, 0, i);
                    }
                    // Each pass reads one string and then consumes the next tag, which the count
                    // guarantees is another 34. The loop stops one short so that the last element
                    // is read without swallowing the tag after the run, which the outer loop has
                    // to see.
                    while (i < newArray.length - 1) {
                        newArray[i] = input.readString();
                        input.readTag();
                        i++;
                    }
                    // Reads the final element of the run. arrayLength is at least 1 because the
                    // current entry counts, so the array always has a slot here.
                    newArray[i] = input.readString();
                    this.aps = newArray;
                    break;
                case 42:
                    this.axposed = input.readString();
                    break;
                case 50:
                    this.band = input.readString();
                    break;
                // 57 = 7<<3 | 1: a fixed 64-bit value, read as a double.
                case 57:
                    this.batteryTemp = input.readDouble();
                    break;
                case 65:
                    this.batteryLevel = input.readDouble();
                    break;
                case 74:
                    this.binderhook = input.readString();
                    break;
                // 80 = 10<<3 | 0: a varint, read as int64.
                case 80:
                    this.up = input.readInt64();
                    break;
                case 88:
                    this.boot = input.readUInt64();
                    break;
                case 96:
                    this.active = input.readInt64();
                    break;
                // 104 = 13<<3 | 0. readUInt64 returns the raw 64 bits, so values above the signed
                // range come back negative.
                case 104:
                    this.currentTime = input.readUInt64();
                    break;
                case 112:
                    this.brightness = input.readInt32();
                    break;
                case 122:
                    this.bssid = input.readString();
                    break;
                // 130 = 16<<3 | 2. From field 16 on, the tag takes two bytes on the wire, but
                // readTag returns the same integer.
                case 130:
                    if (this.cellInfo == null) {
                        this.cellInfo = new CellInfo();
                    }
                    input.readMessage(this.cellInfo);
                    break;
                // 136 = 17<<3 | 0, a varint read as int64.
                case 136:
                    this.cpuFreq = input.readInt64();
                    break;
                case 146:
                    this.cpuModel = input.readString();
                    break;
                case 154:
                    this.cpuVendor = input.readString();
                    break;
                // 160 = 20<<3 | 0. readInt32 keeps the low 32 bits of the varint.
                case 160:
                    this.debugger = input.readInt32();
                    break;
                case 168:
                    this.allowMockLocation = input.readInt32();
                    break;
                case 176:
                    this.emu = input.readInt32();
                    break;
                case 186:
                    this.iccid = input.readString();
                    break;
                case 194:
                    this.imsi = input.readString();
                    break;
                case 202:
                    this.operator = input.readString();
                    break;
                case 210:
                    // 210 = 26<<3 | 2. Uses the same counting-and-appending scheme as aps.
                    int arrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(input, 210);
                    int i2 = this.sensor == null ? 0 : this.sensor.length;
                    String[] newArray2 = new String[(i2 + arrayLength2)];
                    if (i2 != 0) {
                        System.arraycopy(this.sensor, 0, newArray2, 0, i2);
                    }
                    while (i2 < newArray2.length - 1) {
                        newArray2[i2] = input.readString();
                        input.readTag();
                        i2++;
                    }
                    newArray2[i2] = input.readString();
                    this.sensor = newArray2;
                    break;
                case 218:
                    this.ssid = input.readString();
                    break;
                // 224 = 28<<3 | 0.
                case 224:
                    this.t = input.readUInt64();
                    break;
                case 234:
                    // 234 = 29<<3 | 2. Uses the same append scheme.
                    int arrayLength3 = WireFormatNano.getRepeatedFieldArrayLength(input, 234);
                    int i3 = this.xpCache == null ? 0 : this.xpCache.length;
                    String[] newArray3 = new String[(i3 + arrayLength3)];
                    if (i3 != 0) {
                        System.arraycopy(this.xpCache, 0, newArray3, 0, i3);
                    }
                    while (i3 < newArray3.length - 1) {
                        newArray3[i3] = input.readString();
                        input.readTag();
                        i3++;
                    }
                    newArray3[i3] = input.readString();
                    this.xpCache = newArray3;
                    break;
                case 242:
                    // 242 = 30<<3 | 2. Uses the same append scheme.
                    int arrayLength4 = WireFormatNano.getRepeatedFieldArrayLength(input, 242);
                    int i4 = this.xpCallback == null ? 0 : this.xpCallback.length;
                    String[] newArray4 = new String[(i4 + arrayLength4)];
                    if (i4 != 0) {
                        System.arraycopy(this.xpCallback, 0, newArray4, 0, i4);
                    }
                    while (i4 < newArray4.length - 1) {
                        newArray4[i4] = input.readString();
                        input.readTag();
                        i4++;
                    }
                    newArray4[i4] = input.readString();
                    this.xpCallback = newArray4;
                    break;
                case 250:
                    this.ip = input.readString();
                    break;
                // 257 = 32<<3 | 1, a fixed 64-bit double.
                case 257:
                    this.longitude = input.readDouble();
                    break;
                case 265:
                    this.latitude = input.readDouble();
                    break;
                // 272 = 34<<3 | 0. Any non-zero varint reads as true.
                case 272:
                    this.openMore = input.readBool();
                    break;
                case 282:
                    // Uses the same append scheme as the string arrays, but each slot gets a fresh
                    // OnlineAppInfo that readMessage fills from its length-delimited bytes.
                    int arrayLength5 = WireFormatNano.getRepeatedFieldArrayLength(input, 282);
                    int i5 = this.appInfo == null ? 0 : this.appInfo.length;
                    OnlineAppInfo[] newArray5 = new OnlineAppInfo[(i5 + arrayLength5)];
                    if (i5 != 0) {
                        System.arraycopy(this.appInfo, 0, newArray5, 0, i5);
                    }
                    while (i5 < newArray5.length - 1) {
                        newArray5[i5] = new OnlineAppInfo();
                        input.readMessage(newArray5[i5]);
                        input.readTag();
                        i5++;
                    }
                    // Last message of the run. It is read without consuming the following tag.
                    newArray5[i5] = new OnlineAppInfo();
                    input.readMessage(newArray5[i5]);
                    this.appInfo = newArray5;
                    break;
                case 290:
                    this.apkMD5 = input.readString();
                    break;
                case 298:
                    this.signMD5 = input.readString();
                    break;
                // 305 = 38<<3 | 1, a fixed 64-bit double.
                case 305:
                    this.totalStorage = input.readDouble();
                    break;
                case 313:
                    this.availableStorage = input.readDouble();
                    break;
                case 321:
                    this.totalMemory = input.readDouble();
                    break;
                case 329:
                    this.availableMemory = input.readDouble();
                    break;
                // 336 = 42<<3 | 0.
                case 336:
                    this.osUpdateLast = input.readUInt64();
                    break;
                case 346:
                    this.batteryStatus = input.readString();
                    break;
                case 354:
                    this.phoneNumber = input.readString();
                    break;
                case 362:
                    this.imei = input.readString();
                    break;
                case 370:
                    this.imei2 = input.readString();
                    break;
                case 378:
                    this.macId = input.readString();
                    break;
                case 386:
                    this.androidId = input.readString();
                    break;
                case 394:
                    this.os = input.readString();
                    break;
                case 402:
                    this.osVersion = input.readString();
                    break;
                case 410:
                    this.serviceProvider = input.readString();
                    break;
                case 418:
                    this.root = input.readString();
                    break;
                case 426:
                    this.isInternalip = input.readString();
                    break;
                case 434:
                    this.deviceName = input.readString();
                    break;
                case 442:
                    this.brand = input.readString();
                    break;
                case 450:
                    this.screenDensity = input.readString();
                    break;
                // 456 = 57<<3 | 0, read as int32.
                case 456:
                    this.processorCount = input.readInt32();
                    break;
                case 464:
                    this.screenWidth = input.readInt32();
                    break;
                case 472:
                    this.screenHeight = input.readInt32();
                    break;
                // 482 = 60<<3 | 2, a length-delimited string.
                case 482:
                    this.language = input.readString();
                    break;
                case 490:
                    this.country = input.readString();
                    break;
                case 498:
                    this.tmZone = input.readString();
                    break;
                case 506:
                    this.netName = input.readString();
                    break;
                case 514:
                    this.carrierName = input.readString();
                    break;
                case 522:
                    this.oaid = input.readString();
                    break;
                case 530:
                    this.vaid = input.readString();
                    break;
                case 538:
                    this.aaid = input.readString();
                    break;
                case 546:
                    this.idfa = input.readString();
                    break;
                case 554:
                    this.idfv = input.readString();
                    break;
                case 562:
                    this.simState = input.readString();
                    break;
                case 570:
                    this.usbState = input.readString();
                    break;
                case 578:
                    this.display = input.readString();
                    break;
                case 586:
                    this.tags = input.readString();
                    break;
                case 594:
                    this.host = input.readString();
                    break;
                case 602:
                    this.serialP = input.readString();
                    break;
                case 610:
                    this.board = input.readString();
                    break;
                case 618:
                    this.manufacturer = input.readString();
                    break;
                case 626:
                    this.abi = input.readString();
                    break;
                case 634:
                    this.bootId = input.readString();
                    break;
                case 642:
                    this.isVpn = input.readString();
                    break;
                // 648 = 81<<3 | 0.
                case 648:
                    this.resett = input.readUInt64();
                    break;
                case 658:
                    this.tmprFw = input.readString();
                    break;
                case 666:
                    this.iosJailbreak = input.readString();
                    break;
                case 674:
                    this.isSuperAccount = input.readString();
                    break;
                case 682:
                    this.appId = input.readString();
                    break;
                case 690:
                    this.bundleVersion = input.readString();
                    break;
                // 698 = 87<<3 | 2, the highest field number handled.
                case 698:
                    this.token = input.readString();
                    break;
                // Tags not listed are skipped by parseUnknownField, including known numbers that
                // arrive with an unexpected wire type. It returns false on an end-group tag, which
                // ends this message without error.
                default:
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    } else {
                        return this;
                    }
            }
        }
    }
}
