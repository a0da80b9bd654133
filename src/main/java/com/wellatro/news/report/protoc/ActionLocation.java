/*
 * Describes where an action happened: an int page code, restricted on read to a fixed set of
 * values, plus three strings, serialized as protobuf-nano fields 1, 3, 4 and 5. writeTo and
 * computeSerializedSize skip the same defaults (page 0, empty or null strings), which keeps the
 * computed size equal to the written length. mergeFrom decodes tags until the input ends and fills
 * fields in place, so the parseFrom helpers call it on a newly cleared instance.
 */
package com.wellatro.news.report.protoc;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class ActionLocation extends MessageNano {

    private static volatile ActionLocation[] _emptyArray;

    /**
     * Creates one shared zero-length array on first use, with double-checked locking on
     * InternalNano.LAZY_INIT_LOCK. The volatile field lets the unlocked first read see the
     * finished array.
     */
    public static ActionLocation[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ActionLocation[0];
                }
            }
        }
        return _emptyArray;
    }

    public int page;

    public String pageId;

    public String moduleId;

    public String name;

    public ActionLocation() {
        clear();
    }

    /**
     * Returns this so calls can be chained. Setting cachedSize to -1 forces the next size query to
     * recompute.
     */
    public ActionLocation clear() {
        page = 0;
        pageId = "";
        moduleId = "";
        name = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.page != 0) {
            output.writeInt32(1, this.page);
        }
        // The empty check runs first, and a null string is skipped as well, so null never reaches
        // writeString. No member of this message uses field number 2.
        if (!"".equals(this.pageId) && this.pageId != null) {
            output.writeString(3, this.pageId);
        }
        if (!"".equals(this.moduleId) && this.moduleId != null) {
            output.writeString(4, this.moduleId);
        }
        if (!"".equals(this.name) && this.name != null) {
            output.writeString(5, this.name);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.page != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.page);
        }
        // Mirrors writeTo exactly. For a pageId of "abc" this adds 1 tag byte, 1 length byte and 3
        // data bytes, 5 bytes in all.
        if (!"".equals(this.pageId) && this.pageId != null) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.pageId);
        }
        if (!"".equals(this.moduleId) && this.moduleId != null) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.moduleId);
        }
        if (!"".equals(this.name) && this.name != null) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.name);
        }
        return size;
    }

    @Override
    public ActionLocation mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // The varint is always consumed, but page only changes when the value is one of
                // the listed codes: 0 to 50 except 33 and 40, then 100, 102, 103, 200 and 300. A
                // value such as 33 is dropped, and page keeps whatever it held before.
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
                        case 34:
                        case 35:
                        case 36:
                        case 37:
                        case 38:
                        case 39:
                        case 41:
                        case 42:
                        case 43:
                        case 44:
                        case 45:
                        case 46:
                        case 47:
                        case 48:
                        case 49:
                        case 50:
                        case 100:
                        case 102:
                        case 103:
                        case 200:
                        case 300:
                            this.page = value;
                            break;
                    }
                    continue;
                }

                // Tag 26 is field 3 with length-delimited wire type (3 << 3 | 2); tags 34 and 42
                // are fields 4 and 5.
                case 26:
                    this.pageId = input.readString();
                    continue;

                case 34:
                    this.moduleId = input.readString();
                    continue;

                case 42:
                    this.name = input.readString();
                    continue;

                // Fields this class does not know, including any field 2, are skipped and
                // discarded. A false result ends parsing early.
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag))
                        return this;
                    break;
                }
            }
        }
    }

    /**
     * Parses a whole byte array; read failures surface as InvalidProtocolBufferNanoException.
     */
    public static ActionLocation parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ActionLocation(), data);
    }

    public static ActionLocation parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ActionLocation().mergeFrom(input);
    }
}
