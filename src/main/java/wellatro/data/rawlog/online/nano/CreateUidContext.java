/*
 * Holds nineteen fields, thirteen strings and six longs, as one protocol-buffer message and
 * converts them to and from the wire format. clear puts every field back to its default and drops
 * the cached size. writeTo and computeSerializedSize walk the fields in the same order under the
 * same skip tests, so the size one reports matches the bytes the other emits. mergeFrom reads tags
 * until the input ends and overwrites each field it meets, and both parseFrom helpers run it on a
 * fresh instance.
 */
package wellatro.data.rawlog.online.nano;

public final class CreateUidContext extends com.google.protobuf.nano.MessageNano {


  /**
   * Shared zero-length array, created on first use; volatile so a thread that sees it non-null
   * also sees the finished array.
   */
  private static volatile CreateUidContext[] _emptyArray;
  public static CreateUidContext[] emptyArray() {

    // Double-checked locking: the unlocked test skips the library-wide lock once the array exists,
    // and the second test under the lock stops two racing threads from each creating one.
    if (_emptyArray == null) {
      synchronized (
          com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new CreateUidContext[0];
        }
      }
    }
    return _emptyArray;
  }

  /**
   * Field 1. Strings default to "" and longs to 0, and writeTo never emits a default, so a reader
   * cannot tell an unset field from one set to its default.
   */
  public String iosVersion;

  public long attribution;

  public long orgId;

  public String orgName;

  public long campaignId;

  public String campaignName;

  public String conversionType;

  public String clickDate;

  public long adGroupId;

  public String adGroupName;

  public String countryOrRegion;

  public long keywordId;

  public String keyword;

  public String keyworkMatchType;

  public long creativeSetId;

  public String creativeSetName;

  public String simulateidfa;

  public String tokenId;

  public String fromType;

  /**
   * Starts from the defaults in clear, so no string field is null right after construction.
   */
  public CreateUidContext() {
    clear();
  }

  /**
   * Returns this so calls can chain; setting cachedSize to -1 makes the library recompute the size
   * rather than reuse one measured before the reset.
   */
  public CreateUidContext clear() {
    iosVersion = "";
    attribution = 0L;
    orgId = 0L;
    orgName = "";
    campaignId = 0L;
    campaignName = "";
    conversionType = "";
    clickDate = "";
    adGroupId = 0L;
    adGroupName = "";
    countryOrRegion = "";
    keywordId = 0L;
    keyword = "";
    keyworkMatchType = "";
    creativeSetId = 0L;
    creativeSetName = "";
    simulateidfa = "";
    tokenId = "";
    fromType = "";
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
      throws java.io.IOException {
    // Null and "" are both skipped: for null, "".equals(null) is false so the first test passes
    // but the null check fails; for "" the first test fails. Only text of one or more characters
    // is written.
    if (!"".equals(this.iosVersion)
        && this.iosVersion != null) {
      output.writeString(1, this.iosVersion);
    }
    // Longs go out as int64 varints only when non-zero; a negative value such as -1 is still
    // written and takes ten bytes.
    if (this.attribution != 0L) {
      output.writeInt64(2, this.attribution);
    }
    if (this.orgId != 0L) {
      output.writeInt64(3, this.orgId);
    }
    if (!"".equals(this.orgName)
        && this.orgName != null) {
      output.writeString(4, this.orgName);
    }
    if (this.campaignId != 0L) {
      output.writeInt64(5, this.campaignId);
    }
    if (!"".equals(this.campaignName)
        && this.campaignName != null) {
      output.writeString(6, this.campaignName);
    }
    if (!"".equals(this.conversionType)
        && this.conversionType != null) {
      output.writeString(7, this.conversionType);
    }
    if (!"".equals(this.clickDate)
        && this.clickDate != null) {
      output.writeString(8, this.clickDate);
    }
    if (this.adGroupId != 0L) {
      output.writeInt64(9, this.adGroupId);
    }
    if (!"".equals(this.adGroupName)
        && this.adGroupName != null) {
      output.writeString(10, this.adGroupName);
    }
    if (!"".equals(this.countryOrRegion)
        && this.countryOrRegion != null) {
      output.writeString(11, this.countryOrRegion);
    }
    if (this.keywordId != 0L) {
      output.writeInt64(12, this.keywordId);
    }
    if (!"".equals(this.keyword)
        && this.keyword != null) {
      output.writeString(13, this.keyword);
    }
    if (!"".equals(this.keyworkMatchType)
        && this.keyworkMatchType != null) {
      output.writeString(14, this.keyworkMatchType);
    }
    if (this.creativeSetId != 0L) {
      output.writeInt64(15, this.creativeSetId);
    }
    if (!"".equals(this.creativeSetName)
        && this.creativeSetName != null) {
      output.writeString(16, this.creativeSetName);
    }
    if (!"".equals(this.simulateidfa)
        && this.simulateidfa != null) {
      output.writeString(17, this.simulateidfa);
    }
    if (!"".equals(this.tokenId)
        && this.tokenId != null) {
      output.writeString(18, this.tokenId);
    }
    if (!"".equals(this.fromType)
        && this.fromType != null) {
      output.writeString(19, this.fromType);
    }
    // Any bytes the base class adds come after all of this message's fields.
    super.writeTo(output);
  }

  /**
   * Sums each field's tag plus payload size under exactly the tests writeTo uses; if the two
   * diverged, the reported size would not match the written bytes. Example: iosVersion "17" alone
   * gives 1 tag byte + 1 length byte + 2 text bytes = 4.
   */
  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (!"".equals(this.iosVersion)
        && this.iosVersion != null) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(1, this.iosVersion);
    }
    if (this.attribution != 0L) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt64Size(2, this.attribution);
    }
    if (this.orgId != 0L) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt64Size(3, this.orgId);
    }
    if (!"".equals(this.orgName)
        && this.orgName != null) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(4, this.orgName);
    }
    if (this.campaignId != 0L) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt64Size(5, this.campaignId);
    }
    if (!"".equals(this.campaignName)
        && this.campaignName != null) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(6, this.campaignName);
    }
    if (!"".equals(this.conversionType)
        && this.conversionType != null) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(7, this.conversionType);
    }
    if (!"".equals(this.clickDate)
        && this.clickDate != null) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(8, this.clickDate);
    }
    if (this.adGroupId != 0L) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt64Size(9, this.adGroupId);
    }
    if (!"".equals(this.adGroupName)
        && this.adGroupName != null) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(10, this.adGroupName);
    }
    if (!"".equals(this.countryOrRegion)
        && this.countryOrRegion != null) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(11, this.countryOrRegion);
    }
    if (this.keywordId != 0L) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt64Size(12, this.keywordId);
    }
    if (!"".equals(this.keyword)
        && this.keyword != null) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(13, this.keyword);
    }
    if (!"".equals(this.keyworkMatchType)
        && this.keyworkMatchType != null) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(14, this.keyworkMatchType);
    }
    if (this.creativeSetId != 0L) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt64Size(15, this.creativeSetId);
    }
    if (!"".equals(this.creativeSetName)
        && this.creativeSetName != null) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(16, this.creativeSetName);
    }
    if (!"".equals(this.simulateidfa)
        && this.simulateidfa != null) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(17, this.simulateidfa);
    }
    if (!"".equals(this.tokenId)
        && this.tokenId != null) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(18, this.tokenId);
    }
    if (!"".equals(this.fromType)
        && this.fromType != null) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(19, this.fromType);
    }
    return size;
  }

  /**
   * Each tag is the field number times 8 plus the wire type: 10 is field 1 length-delimited, 16 is
   * field 2 as a varint. A field seen twice is overwritten, so the last occurrence wins.
   */
  @Override
  public CreateUidContext mergeFrom(
          com.google.protobuf.nano.CodedInputByteBufferNano input)
      throws java.io.IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        // readTag returns 0 at the end of the input, which ends the merge normally.
        case 0:
          return this;
        // Tags not listed below land here wherever the case sits in the switch; parseUnknownField
        // skips the field's bytes and returns false on an end-group tag, which ends this message.
        default: {
          if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 10: {
          this.iosVersion = input.readString();
          break;
        }
        case 16: {
          this.attribution = input.readInt64();
          break;
        }
        case 24: {
          this.orgId = input.readInt64();
          break;
        }
        case 34: {
          this.orgName = input.readString();
          break;
        }
        case 40: {
          this.campaignId = input.readInt64();
          break;
        }
        case 50: {
          this.campaignName = input.readString();
          break;
        }
        case 58: {
          this.conversionType = input.readString();
          break;
        }
        case 66: {
          this.clickDate = input.readString();
          break;
        }
        case 72: {
          this.adGroupId = input.readInt64();
          break;
        }
        case 82: {
          this.adGroupName = input.readString();
          break;
        }
        case 90: {
          this.countryOrRegion = input.readString();
          break;
        }
        case 96: {
          this.keywordId = input.readInt64();
          break;
        }
        case 106: {
          this.keyword = input.readString();
          break;
        }
        case 114: {
          this.keyworkMatchType = input.readString();
          break;
        }
        case 120: {
          this.creativeSetId = input.readInt64();
          break;
        }
        // From field 16 on the tag value passes 127 and takes two bytes on the wire, yet readTag
        // still returns the plain number 130 = 16*8+2.
        case 130: {
          this.creativeSetName = input.readString();
          break;
        }
        case 138: {
          this.simulateidfa = input.readString();
          break;
        }
        case 146: {
          this.tokenId = input.readString();
          break;
        }
        case 154: {
          this.fromType = input.readString();
          break;
        }
      }
    }
  }

  /**
   * Reads a fresh instance to the end of the given stream; fields absent from the data keep their
   * defaults.
   */
  public static CreateUidContext parseFrom(
      com.google.protobuf.nano.CodedInputByteBufferNano input)
      throws java.io.IOException {
    return new CreateUidContext().mergeFrom(input);
  }

  /**
   * Merges the whole array into a fresh instance through the library helper, which reports
   * malformed data as InvalidProtocolBufferNanoException.
   */
  public static CreateUidContext parseFrom(byte[] data)
      throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
    return com.google.protobuf.nano.MessageNano.mergeFrom(new CreateUidContext(), data);
  }
}
