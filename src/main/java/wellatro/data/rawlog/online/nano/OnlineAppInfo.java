/*
 * Carries three strings about installed apps and converts them to and from protobuf nano wire
 * format. Fields 1 to 3 are all length-delimited strings. Empty or null strings are neither
 * counted by computeSerializedSize nor written by writeTo, and mergeFrom fills whichever of the
 * three tags the input contains.
 */
package wellatro.data.rawlog.online.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class OnlineAppInfo extends MessageNano {
    /**
     * Lazily created zero-length array shared by every emptyArray caller.
     */
    private static volatile OnlineAppInfo[] _emptyArray;
    /**
     * 安装
     */
    public String installedAppNames;
    /**
     * 安装
     */
    public String installedApps;
    /**
     * 安装
     */
    public String installedState;

    /**
     * Starts every instance with empty strings rather than null, and with cachedSize -1.
     */
    public OnlineAppInfo() {
        clear();
    }

    /**
     * Double-checked locking on InternalNano.LAZY_INIT_LOCK creates the array at most once even
     * when threads race; the volatile field makes the unlocked read see a finished array.
     */
    public static OnlineAppInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new OnlineAppInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Decodes a complete byte array into a fresh instance; truncated or malformed data throws
     * InvalidProtocolBufferNanoException.
     */
    public static OnlineAppInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new OnlineAppInfo(), data);
    }

    public static OnlineAppInfo parseFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new OnlineAppInfo().mergeFrom(input);
    }

    /**
     * Returns this so calls can chain, for example info.clear().mergeFrom(input) to reuse an
     * object.
     */
    public OnlineAppInfo clear() {
        installedAppNames = "";
        installedApps = "";
        installedState = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Null is treated like empty: "".equals(null) is false, and the null check then excludes
        // it, so a null field is dropped instead of throwing.
        if (!"".equals(installedAppNames) && installedAppNames != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(1, installedAppNames);
        }
        if (!"".equals(installedApps) && installedApps != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(2, installedApps);
        }
        if (!"".equals(installedState) && installedState != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(3, installedState);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (!"".equals(installedAppNames) && installedAppNames != null) {
            output.writeString(1, installedAppNames);
        }
        if (!"".equals(installedApps) && installedApps != null) {
            output.writeString(2, installedApps);
        }
        if (!"".equals(installedState) && installedState != null) {
            output.writeString(3, installedState);
        }
        super.writeTo(output);
    }

    @Override
    public OnlineAppInfo mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            // Tags 10, 18 and 26 are fields 1, 2 and 3 with wire type 2; a second occurrence of a
            // tag overwrites the earlier string.
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            } else if (tag == 10) {
                installedAppNames = input.readString();

            } else if (tag == 18) {
                installedApps = input.readString();

            } else if (tag == 26) {
                installedState = input.readString();

            } else {
                // Unknown tags are skipped, so input carrying extra fields still parses; a false
                // result means an end-group tag ends this message.
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }
}
