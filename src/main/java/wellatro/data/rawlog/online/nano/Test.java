/*
 * Holds two string fields, numbered 1 and 2, as a protocol buffer message and converts it to and
 * from the protobuf wire format with the nano runtime. Fields holding the empty string or null are
 * left out when sizing and writing.
 */
package wellatro.data.rawlog.online.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class Test extends
        MessageNano {

    private static volatile Test[] _emptyArray;

    public static Test[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new Test[0];
                }
            }
        }
        return _emptyArray;
    }

    // String fromId = 1;
    public String fromId;
    // String froId = 2;
    public String froId;

    public Test() {
        clear();
    }

    public static Test parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(
                new Test(),
                data);
    }

    public static Test parseFrom(
            CodedInputByteBufferNano input)
            throws IOException {
        return new Test().mergeFrom(input);
    }

    public Test clear() {
        fromId = "";
        froId = "";
        // Resetting cachedSize to -1 forces the next size query to recompute it after the fields
        // change.
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Uses the same tests as writeTo, so the computed size equals the number of bytes actually
        // written.
        if (!"".equals(fromId) && fromId != null) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(1, fromId);
        }
        if (!"".equals(froId) && froId != null) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(2, froId);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        if (!"".equals(fromId) && fromId != null) {
            output.writeString(1, fromId);
        }
        if (!"".equals(froId) && froId != null) {
            output.writeString(2, froId);
        }
        super.writeTo(output);
    }

    @Override
    public Test mergeFrom(
            CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            int tag = input.readTag();
            // Tag 10 is field 1 and tag 18 is field 2, both length-delimited; tag 0 marks the end
            // of input, and any other tag goes to the default branch.
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    fromId = input.readString();
                    break;
                }
                case 18: {
                    froId = input.readString();
                    break;
                }
                default: {
                    // Unknown fields are skipped; a false return comes from an end-group tag and
                    // ends parsing of this message.
                    if (!WireFormatNano.parseUnknownField(
                            input,
                            tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

}  // public final class Test
