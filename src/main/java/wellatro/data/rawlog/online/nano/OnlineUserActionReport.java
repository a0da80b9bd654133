/*
 * Protobuf-nano message for one user action report: two int32 fields (1 and 2), then seven strings
 * (3 to 9). clear, writeTo, computeSerializedSize and mergeFrom each list the nine fields in
 * field-number order. writeTo and computeSerializedSize share the rule that a 0 int or an empty
 * string is left out. mergeFrom maps each tag back to its field and skips unknown ones, so a new
 * field needs an entry in all four methods.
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
 * A user action report: the action and widget type, the widget's name, where it came from and the choice made, an account status, a distribution channel and a bucket.
 */
public final class OnlineUserActionReport extends MessageNano {
    private static volatile OnlineUserActionReport[] _emptyArray;
    public int action;
    public int type;
    public String widgetName;
    public String widgetFrom;
    public String widgetChoose;
    public String status;
    public String distribution;
    public String bucketReturn;
    /**
     * Field 9; written, sized and read like the other strings.
     */
    public String generalAction;

    public OnlineUserActionReport() {
        clear();
    }

    public static OnlineUserActionReport[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new OnlineUserActionReport[0];
                }
            }
        }
        return _emptyArray;
    }

    public static OnlineUserActionReport parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new OnlineUserActionReport(), data);
    }

    public static OnlineUserActionReport parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new OnlineUserActionReport().mergeFrom(input);
    }

    /**
     * Every string starts as "", not null. writeTo and computeSerializedSize call equals on each,
     * so a null assigned later would throw there.
     */
    public OnlineUserActionReport clear() {
        this.action = 0;
        this.type = 0;
        this.widgetName = "";
        this.widgetFrom = "";
        this.widgetChoose = "";
        this.status = "";
        this.distribution = "";
        this.bucketReturn = "";
        this.generalAction = "";
        this.cachedSize = -1;
        return this;
    }

    /**
     * Example: action 3 and widgetName "ab", with all else at default, writes 08 03 and then 1A 02
     * 61 62. That is six bytes, the same as computeSerializedSize returns.
     */
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.action != 0) {
            output.writeInt32(1, this.action);
        }
        if (this.type != 0) {
            output.writeInt32(2, this.type);
        }
        if (!this.widgetName.equals("")) {
            output.writeString(3, this.widgetName);
        }
        if (!this.widgetFrom.equals("")) {
            output.writeString(4, this.widgetFrom);
        }
        if (!this.widgetChoose.equals("")) {
            output.writeString(5, this.widgetChoose);
        }
        if (!this.status.equals("")) {
            output.writeString(6, this.status);
        }
        if (!this.distribution.equals("")) {
            output.writeString(7, this.distribution);
        }
        if (!this.bucketReturn.equals("")) {
            output.writeString(8, this.bucketReturn);
        }
        if (!this.generalAction.equals("")) {
            output.writeString(9, this.generalAction);
        }
        super.writeTo(output);
    }

    public int computeSerializedSize() {
        // The same skip rule as writeTo, so the size matches the bytes actually written.
        int size = super.computeSerializedSize();
        if (this.action != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.action);
        }
        if (this.type != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.type);
        }
        if (!this.widgetName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.widgetName);
        }
        if (!this.widgetFrom.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.widgetFrom);
        }
        if (!this.widgetChoose.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.widgetChoose);
        }
        if (!this.status.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.status);
        }
        if (!this.distribution.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(7, this.distribution);
        }
        if (!this.bucketReturn.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(8, this.bucketReturn);
        }
        if (!this.generalAction.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(9, this.generalAction);
        }
        return size;
    }

    /**
     * Tags 8 and 16 are fields 1 and 2 as varints. Tags 26 through 74 step by 8 over the
     * length-delimited fields 3 to 9. A field that appears twice keeps the later value.
     */
    public OnlineUserActionReport mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.action = input.readInt32();
            } else if (tag == 16) {
                this.type = input.readInt32();
            } else if (tag == 26) {
                this.widgetName = input.readString();
            } else if (tag == 34) {
                this.widgetFrom = input.readString();
            } else if (tag == 42) {
                this.widgetChoose = input.readString();
            } else if (tag == 50) {
                this.status = input.readString();
            } else if (tag == 58) {
                this.distribution = input.readString();
            } else if (tag == 66) {
                this.bucketReturn = input.readString();
            } else if (tag == 74) {
                this.generalAction = input.readString();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
