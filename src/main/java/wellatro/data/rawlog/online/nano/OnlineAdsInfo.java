/*
 * Holds a small ad-state log record with two flags and a source string, and converts it to and
 * from the protobuf nano wire format. parseFrom builds a fresh instance, whose constructor calls
 * clear, and feeds the bytes to mergeFrom. writeTo and computeSerializedSize both skip any field
 * still at its default, so they must test the same conditions or the declared size and the written
 * bytes disagree.
 */
package wellatro.data.rawlog.online.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class OnlineAdsInfo extends MessageNano {
  private static volatile OnlineAdsInfo[] _emptyArray;
  public boolean adsInlist;
  public boolean adsRequested;
  public String adsfrom;

  public OnlineAdsInfo() {
    clear();
  }

  /**
   * Double-checked locking: the volatile field lets the unlocked first read see a fully built
   * array, and the second check inside the lock keeps two racing threads from each creating one.
   */
  public static OnlineAdsInfo[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new OnlineAdsInfo[0];
        }
      }
    }
    return _emptyArray;
  }

  public static OnlineAdsInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new OnlineAdsInfo(), data);
  }

  public static OnlineAdsInfo parseFrom(CodedInputByteBufferNano input)
      throws java.io.IOException {
    return new OnlineAdsInfo().mergeFrom(input);
  }

  /**
   * Resets to the defaults false, false and empty string; cachedSize -1 marks the cached wire size
   * as not yet computed.
   */
  public OnlineAdsInfo clear() {
    adsInlist = false;
    adsRequested = false;
    adsfrom = "";
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (adsInlist) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBoolSize(1, adsInlist);
    }
    if (adsRequested) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBoolSize(2, adsRequested);
    }
    // A null adsfrom also counts as absent: "".equals(null) is false, and the null test then skips
    // it instead of throwing.
    if (!"".equals(adsfrom) && adsfrom != null) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(3, adsfrom);
    }
    return size;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws java.io.IOException {
    if (adsInlist) {
      output.writeBool(1, adsInlist);
    }
    if (adsRequested) {
      output.writeBool(2, adsRequested);
    }
    if (!"".equals(adsfrom) && adsfrom != null) {
      output.writeString(3, adsfrom);
    }
    super.writeTo(output);
  }

  @Override
  public OnlineAdsInfo mergeFrom(
      CodedInputByteBufferNano input) throws java.io.IOException {
    while (true) {
      // Each tag is the field number shifted left 3, or'd with the wire type: 8 is field 1 varint,
      // 16 is field 2 varint and 26 is field 3 length-delimited. readTag returns 0 at end of
      // input.
      int tag = input.readTag();
      if (tag == 0) {
        return this;
      } else if (tag == 8) {
        adsInlist = input.readBool();

      } else if (tag == 16) {
        adsRequested = input.readBool();

      } else if (tag == 26) {
        adsfrom = input.readString();

      } else {
        // Any other tag is skipped. parseUnknownField returns false on an end-group tag, which
        // stops parsing.
        if (!WireFormatNano.parseUnknownField(input, tag)) {
          return this;
        }
      }
    }
  }
}
