/*
 * Holds five text fields about a network connection and its mobile carrier as a protobuf nano
 * message, and converts them to and from the protobuf wire format. The constructor runs clear, so
 * every field starts as an empty string. computeSerializedSize and writeTo must agree field for
 * field, because the writer sizes its buffer from one and fills it with the other. Parsing creates
 * a fresh instance and lets mergeFrom fill it tag by tag.
 */
package wellatro.data.rawlog.online.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class OnlineNetwork extends MessageNano {
    /**
     * Zero-length array created once and shared by every caller of emptyArray; volatile, so a
     * thread that sees it non-null also sees the finished array.
     */
    private static volatile OnlineNetwork[] _emptyArray;
    public String carrierCountryCode;
    public String carrierMobileCountryCode;
    public String carrierMobileNetworkCode;
    public String carrierName;
    public String netName;

    public OnlineNetwork() {
        clear();
    }

    public static OnlineNetwork[] emptyArray() {
        // Double-checked locking: the unlocked test keeps the usual path free of the lock, and the
        // second test inside the shared library lock stops two threads from each creating an
        // array.
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new OnlineNetwork[0];
                }
            }
        }
        return _emptyArray;
    }

    public static OnlineNetwork parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new OnlineNetwork(), data);
    }

    public static OnlineNetwork parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new OnlineNetwork().mergeFrom(input);
    }

    /**
     * Sets strings to empty rather than null, and sets the cached size to -1 so a later size query
     * recomputes it instead of reusing a stale value.
     */
    public OnlineNetwork clear() {
        this.netName = "";
        this.carrierName = "";
        this.carrierCountryCode = "";
        this.carrierMobileNetworkCode = "";
        this.carrierMobileCountryCode = "";
        this.cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Empty is the protobuf default that a reader assumes for an absent field, so it is not
        // written; a null field fails both checks and is skipped too, so writeString never
        // receives null.
        if (!"".equals(this.netName)) {
            String netName = this.netName;
            if (netName != null) {
                output.writeString(1, netName);
            }
        }
        if (!"".equals(this.carrierName)) {
            String carrierName = this.carrierName;
            if (carrierName != null) {
                output.writeString(2, carrierName);
            }
        }
        if (!"".equals(this.carrierCountryCode)) {
            String carrierCountryCode = this.carrierCountryCode;
            if (carrierCountryCode != null) {
                output.writeString(3, carrierCountryCode);
            }
        }
        if (!"".equals(this.carrierMobileNetworkCode)) {
            String carrierMobileNetworkCode = this.carrierMobileNetworkCode;
            if (carrierMobileNetworkCode != null) {
                output.writeString(4, carrierMobileNetworkCode);
            }
        }
        if (!"".equals(this.carrierMobileCountryCode)) {
            String carrierMobileCountryCode = this.carrierMobileCountryCode;
            if (carrierMobileCountryCode != null) {
                output.writeString(5, carrierMobileCountryCode);
            }
        }
        super.writeTo(output);
    }

    /**
     * A field added to or removed from writeTo needs the same change here, or the computed size
     * will not match the bytes written.
     */
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!"".equals(this.netName)) {
            String netName = this.netName;
            if (netName != null) {
                size += CodedOutputByteBufferNano.computeStringSize(1, netName);
            }
        }
        if (!"".equals(this.carrierName)) {
            String carrierName = this.carrierName;
            if (carrierName != null) {
                size += CodedOutputByteBufferNano.computeStringSize(2, carrierName);
            }
        }
        if (!"".equals(this.carrierCountryCode)) {
            String carrierCountryCode = this.carrierCountryCode;
            if (carrierCountryCode != null) {
                size += CodedOutputByteBufferNano.computeStringSize(3, carrierCountryCode);
            }
        }
        if (!"".equals(this.carrierMobileNetworkCode)) {
            String carrierMobileNetworkCode = this.carrierMobileNetworkCode;
            if (carrierMobileNetworkCode != null) {
                size += CodedOutputByteBufferNano.computeStringSize(4, carrierMobileNetworkCode);
            }
        }
        if (!"".equals(this.carrierMobileCountryCode)) {
            String carrierMobileCountryCode = this.carrierMobileCountryCode;
            if (carrierMobileCountryCode != null) {
                return size + CodedOutputByteBufferNano.computeStringSize(5, carrierMobileCountryCode);
            }
        }
        return size;
    }

    public OnlineNetwork mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // A tag packs the field number times 8 plus the wire type, so 10 is field 1 with type
            // 2 (length-delimited), 18 is field 2, and so on to 42 for field 5; zero means the
            // input is exhausted. A repeated tag overwrites the earlier value, so the last one
            // wins.
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 10) {
                this.netName = input.readString();
            } else if (tag == 18) {
                this.carrierName = input.readString();
            } else if (tag == 26) {
                this.carrierCountryCode = input.readString();
            } else if (tag == 34) {
                this.carrierMobileNetworkCode = input.readString();
            } else if (tag == 42) {
                this.carrierMobileCountryCode = input.readString();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
