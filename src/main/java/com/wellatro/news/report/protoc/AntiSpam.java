/*
 * Carries device-integrity flags and device identifiers as a protobuf nano message and converts it
 * to and from the wire format. clear sets every field to its default. writeTo emits only the
 * fields that differ from that default, and computeSerializedSize adds up the bytes for those same
 * fields. mergeFrom reads tagged fields back until the input ends.
 */
package com.wellatro.news.report.protoc;

import java.io.IOException;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;

public final class AntiSpam extends MessageNano {
    /**
     * Shared zero-length array, built on the first call to emptyArray; volatile so a thread
     * reading it outside the lock sees a fully built array.
     */
    private static volatile AntiSpam[] _emptyArray;
    public String androidId;
    public String cpuArchitecture;
    public String did;
    public String imei;
    public boolean isEmulator;
    public boolean isExistXposed;
    public boolean isRoot;
    public String macId;
    public String pkgName;

    /**
     * Double-checked locking: the unlocked null test keeps later calls lock-free, and the second
     * test inside the lock stops two racing threads from each creating an array, so every caller
     * gets one instance.
     */
    public static AntiSpam[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new AntiSpam[0];
                }
            }
        }
        return _emptyArray;
    }

    public AntiSpam() {
        clear();
    }

    /**
     * Returns this so calls can chain. A cachedSize of -1 marks the stored size as unknown, so the
     * next size query recomputes it instead of reusing a value from before the reset.
     */
    public AntiSpam clear() {
        this.cpuArchitecture = "";
        this.isRoot = false;
        this.isEmulator = false;
        this.isExistXposed = false;
        this.imei = "";
        this.androidId = "";
        this.macId = "";
        this.did = "";
        this.pkgName = "";
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Null counts as the default just like an empty string, so nothing is written and a reader
        // gets an empty string back, not null.
        if (!("".equals(this.cpuArchitecture) || this.cpuArchitecture == null)) {
            output.writeString(1, this.cpuArchitecture);
        }
        // Booleans are written only when true; false is the default and costs no bytes.
        if (this.isRoot) {
            output.writeBool(2, this.isRoot);
        }
        if (this.isEmulator) {
            output.writeBool(3, this.isEmulator);
        }
        if (this.isExistXposed) {
            output.writeBool(4, this.isExistXposed);
        }
        if (!("".equals(this.imei) || this.imei == null)) {
            output.writeString(5, this.imei);
        }
        if (!("".equals(this.androidId) || this.androidId == null)) {
            output.writeString(6, this.androidId);
        }
        if (!("".equals(this.macId) || this.macId == null)) {
            output.writeString(7, this.macId);
        }
        if (!("".equals(this.did) || this.did == null)) {
            output.writeString(8, this.did);
        }
        if (!("".equals(this.pkgName) || this.pkgName == null)) {
            output.writeString(9, this.pkgName);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!("".equals(this.cpuArchitecture) || this.cpuArchitecture == null)) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.cpuArchitecture);
        }
        if (this.isRoot) {
            size += CodedOutputByteBufferNano.computeBoolSize(2, this.isRoot);
        }
        if (this.isEmulator) {
            size += CodedOutputByteBufferNano.computeBoolSize(3, this.isEmulator);
        }
        if (this.isExistXposed) {
            size += CodedOutputByteBufferNano.computeBoolSize(4, this.isExistXposed);
        }
        if (!("".equals(this.imei) || this.imei == null)) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.imei);
        }
        if (!("".equals(this.androidId) || this.androidId == null)) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.androidId);
        }
        if (!("".equals(this.macId) || this.macId == null)) {
            size += CodedOutputByteBufferNano.computeStringSize(7, this.macId);
        }
        if (!("".equals(this.did) || this.did == null)) {
            size += CodedOutputByteBufferNano.computeStringSize(8, this.did);
        }
        // Uses the same include test as writeTo does for field 9; every branch here must mirror
        // one there, or the computed length and the bytes written disagree.
        if ("".equals(this.pkgName) || this.pkgName == null) {
            return size;
        }
        return size + CodedOutputByteBufferNano.computeStringSize(9, this.pkgName);
    }

    @Override
    public AntiSpam mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Each tag packs (field number << 3) | wire type: field 1 as a length-delimited string
            // (type 2) gives 10, field 2 as a varint bool (type 0) gives 16, and field 9 gives 74.
            int tag = input.readTag();
            switch (tag) {
                // Tag 0 means the input is exhausted, so parsing ends normally.
                case 0:
                    return this;
                case 10:
                    // A repeated field overwrites the earlier value, and fields absent from the
                    // input keep what this object already held.
                    this.cpuArchitecture = input.readString();
                    continue;
                case 16:
                    this.isRoot = input.readBool();
                    continue;
                case 24:
                    this.isEmulator = input.readBool();
                    continue;
                case 32:
                    this.isExistXposed = input.readBool();
                    continue;
                case 42:
                    this.imei = input.readString();
                    continue;
                case 50:
                    this.androidId = input.readString();
                    continue;
                case 58:
                    this.macId = input.readString();
                    continue;
                case 66:
                    this.did = input.readString();
                    continue;
                case 74:
                    this.pkgName = input.readString();
                    continue;
                default:
                    // Unknown tags are skipped, so input with extra fields still parses;
                    // parseUnknownField returns false on an end-group tag, which ends this
                    // message.
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        continue;
                    } else {
                        return this;
                    }
            }
        }
    }

    public static AntiSpam parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new AntiSpam(), data);
    }

    public static AntiSpam parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new AntiSpam().mergeFrom(input);
    }
}
