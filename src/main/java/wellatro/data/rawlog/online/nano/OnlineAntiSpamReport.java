/*
 * Holds one anti-spam report record (event id, token, inviting user id, IP address, phone number,
 * wxId, an amount, and login type, spam type, agent and result strings) and encodes it with
 * protobuf nano. computeSerializedSize and writeTo walk fields 1 to 11 in order and skip empty or
 * null strings and a zero amount. mergeFrom reads tags in any order, and for a repeated tag the
 * last value wins.
 */
package wellatro.data.rawlog.online.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class OnlineAntiSpamReport extends MessageNano {
  /**
   * Shared empty array returned by emptyArray; volatile, so a thread that sees it non-null also
   * sees the finished array.
   */
  private static volatile OnlineAntiSpamReport[] _emptyArray;
  public String eventId;
  public String token;
  public String invitationUserId;
  public String ipAddress;
  public String phoneNumber;
  public String wxId;
  public double amount;
  public String loginType;
  public String antiSpamType;
  public String antiSpamAgent;
  public String checkResult;

  public OnlineAntiSpamReport() {
    clear();
  }

  public static OnlineAntiSpamReport[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new OnlineAntiSpamReport[0];
        }
      }
    }
    return _emptyArray;
  }

  /**
   * Parses a whole byte array into a new cleared report; malformed bytes raise
   * InvalidProtocolBufferNanoException.
   */
  public static OnlineAntiSpamReport parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new OnlineAntiSpamReport(), data);
  }

  /**
   * Reads from an existing stream until tag 0 or an end-group tag; read errors surface as
   * IOException.
   */
  public static OnlineAntiSpamReport parseFrom(CodedInputByteBufferNano input)
      throws java.io.IOException {
    return new OnlineAntiSpamReport().mergeFrom(input);
  }

  /**
   * Restores empty strings and a 0 amount, which the encoders treat as absent, and sets cachedSize
   * to -1 so the size is recomputed.
   */
  public OnlineAntiSpamReport clear() {
    eventId = "";
    token = "";
    invitationUserId = "";
    ipAddress = "";
    phoneNumber = "";
    wxId = "";
    amount = 0D;
    loginType = "";
    antiSpamType = "";
    antiSpamAgent = "";
    checkResult = "";
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    // Each string field costs a one-byte tag (fields 1 to 11 all fit in one byte), a varint length
    // and the UTF-8 bytes. For example, eventId "abc" adds 1 + 1 + 3 = 5 bytes.
    if (!"".equals(eventId) && eventId != null) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(1, eventId);
    }
    if (!"".equals(token) && token != null) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(2, token);
    }
    if (!"".equals(invitationUserId) && invitationUserId != null) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(3, invitationUserId);
    }
    if (!"".equals(ipAddress) && ipAddress != null) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(4, ipAddress);
    }
    if (!"".equals(phoneNumber) && phoneNumber != null) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(5, phoneNumber);
    }
    if (!"".equals(wxId) && wxId != null) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(6, wxId);
    }
    // Comparing bit patterns rather than values means -0.0 and NaN are counted and written, while
    // only +0.0 is skipped. A written amount adds 1 tag byte plus 8 data bytes, 9 in all.
    if (Double.doubleToLongBits(amount) != Double.doubleToLongBits(0D)) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeDoubleSize(7, amount);
    }
    if (!"".equals(loginType) && loginType != null) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(8, loginType);
    }
    if (!"".equals(antiSpamType) && antiSpamType != null) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(9, antiSpamType);
    }
    if (!"".equals(antiSpamAgent) && antiSpamAgent != null) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(10, antiSpamAgent);
    }
    if (!"".equals(checkResult) && checkResult != null) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(11, checkResult);
    }
    return size;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws java.io.IOException {
    if (!"".equals(eventId) && eventId != null) {
      output.writeString(1, eventId);
    }
    if (!"".equals(token) && token != null) {
      output.writeString(2, token);
    }
    if (!"".equals(invitationUserId) && invitationUserId != null) {
      output.writeString(3, invitationUserId);
    }
    if (!"".equals(ipAddress) && ipAddress != null) {
      output.writeString(4, ipAddress);
    }
    if (!"".equals(phoneNumber) && phoneNumber != null) {
      output.writeString(5, phoneNumber);
    }
    if (!"".equals(wxId) && wxId != null) {
      output.writeString(6, wxId);
    }
    if (Double.doubleToLongBits(amount) != Double.doubleToLongBits(0D)) {
      output.writeDouble(7, amount);
    }
    if (!"".equals(loginType) && loginType != null) {
      output.writeString(8, loginType);
    }
    if (!"".equals(antiSpamType) && antiSpamType != null) {
      output.writeString(9, antiSpamType);
    }
    if (!"".equals(antiSpamAgent) && antiSpamAgent != null) {
      output.writeString(10, antiSpamAgent);
    }
    if (!"".equals(checkResult) && checkResult != null) {
      output.writeString(11, checkResult);
    }
    super.writeTo(output);
  }

  /**
   * Merges into the current object: fields absent from the input keep their present values, so
   * call clear first when reusing an instance.
   */
  @Override
  public OnlineAntiSpamReport mergeFrom(
      CodedInputByteBufferNano input) throws java.io.IOException {
    while (true) {
      int tag = input.readTag();
      // The default label is listed first, but Java matches by value, so it runs only for tags no
      // case names and skips those fields.
      switch (tag) {
        case 0:
          return this;
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        // String tags are the field number shifted left 3, or'd with 2: 10 for field 1 up to 90
        // for field 11.
        case 10: {
          eventId = input.readString();
          break;
        }
        case 18: {
          token = input.readString();
          break;
        }
        case 26: {
          invitationUserId = input.readString();
          break;
        }
        case 34: {
          ipAddress = input.readString();
          break;
        }
        case 42: {
          phoneNumber = input.readString();
          break;
        }
        case 50: {
          wxId = input.readString();
          break;
        }
        // 57 is field 7 (7 << 3 = 56) with wire type 1, a fixed 64-bit value, so readDouble
        // consumes exactly 8 bytes.
        case 57: {
          amount = input.readDouble();
          break;
        }
        case 66: {
          loginType = input.readString();
          break;
        }
        case 74: {
          antiSpamType = input.readString();
          break;
        }
        case 82: {
          antiSpamAgent = input.readString();
          break;
        }
        case 90: {
          checkResult = input.readString();
          break;
        }
      }
    }
  }
}
