/*
 * Carries two strings, a repeated string list, a long, a boolean and a repeated list of
 * PropertiesEntry key/value messages as one protocol-buffer message. writeTo and
 * computeSerializedSize share the same skip rules. mergeFrom appends each repeated field's values
 * to what the arrays already hold, so merging two headers joins their lists while later single
 * values overwrite earlier ones.
 */
package wellatro.data.rawlog.online.nano;

public final class LogHeader extends com.google.protobuf.nano.MessageNano {

  /**
   * A key/value pair of strings kept as a plain array element, so the same key may appear more
   * than once and nothing here chooses between duplicates.
   */
  public static final class PropertiesEntry extends com.google.protobuf.nano.MessageNano {


    private static volatile PropertiesEntry[] _emptyArray;
    /**
     * LogHeader.clear uses this as the default properties array, so every cleared header shares
     * the one zero-length instance.
     */
    public static PropertiesEntry[] emptyArray() {

      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new PropertiesEntry[0];
          }
        }
      }
      return _emptyArray;
    }

    public String key;

    public String value;

    public PropertiesEntry() {
      clear();
    }

    /**
     * Both strings default to "", which writeTo leaves out, so an entry with neither set
     * serializes to no bytes yet still counts as an element of the outer array.
     */
    public PropertiesEntry clear() {
      key = "";
      value = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!"".equals(this.key)
          && this.key != null) {
        output.writeString(1, this.key);
      }
      if (!"".equals(this.value)
          && this.value != null) {
        output.writeString(2, this.value);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!"".equals(this.key)
          && this.key != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(1, this.key);
      }
      if (!"".equals(this.value)
          && this.value != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(2, this.value);
      }
      return size;
    }

    /**
     * Tag 10 is the key and 18 the value; if either repeats, the last one wins.
     */
    @Override
    public PropertiesEntry mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            this.key = input.readString();
            break;
          }
          case 18: {
            this.value = input.readString();
            break;
          }
        }
      }
    }

    public static PropertiesEntry parseFrom(
        com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new PropertiesEntry().mergeFrom(input);
    }

    public static PropertiesEntry parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new PropertiesEntry(), data);
    }
  }


  private static volatile LogHeader[] _emptyArray;
  public static LogHeader[] emptyArray() {

    if (_emptyArray == null) {
      synchronized (
          com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new LogHeader[0];
        }
      }
    }
    return _emptyArray;
  }

  public String userIp;

  /**
   * Repeated field 2; null elements are skipped both when writing and when sizing, so they vanish
   * after a round trip.
   */
  public String[] userForwardIp;

  public long receiveTimeMs;

  public boolean isInternalip;

  public String contentType;

  /**
   * Repeated field 10, one length-delimited record per entry.
   */
  public PropertiesEntry[] properties;

  public LogHeader() {
    clear();
  }

  /**
   * Repeated fields reset to zero-length shared arrays rather than null, so readers can loop
   * without a null check, and those arrays have no slots to alter.
   */
  public LogHeader clear() {
    userIp = "";
    userForwardIp = com.google.protobuf.nano.WireFormatNano.EMPTY_STRING_ARRAY;
    receiveTimeMs = 0L;
    isInternalip = false;
    contentType = "";
    properties = PropertiesEntry.emptyArray();
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
      throws java.io.IOException {
    if (!"".equals(this.userIp)
        && this.userIp != null) {
      output.writeString(1, this.userIp);
    }
    if (this.userForwardIp != null && this.userForwardIp.length > 0) {
      for (int i = 0; i < this.userForwardIp.length; i++) {
        String element = this.userForwardIp[i];
        if (element != null) {
          output.writeString(2, element);
        }
      }
    }
    if (this.receiveTimeMs != 0L) {
      output.writeInt64(3, this.receiveTimeMs);
    }
    // Written only when true; false is the default and leaves the field out.
    if (this.isInternalip != false) {
      output.writeBool(4, this.isInternalip);
    }
    if (!"".equals(this.contentType)
        && this.contentType != null) {
      output.writeString(5, this.contentType);
    }
    // Each non-null entry becomes its own field-10 record; null slots are skipped.
    if (this.properties != null && this.properties.length > 0) {
      for (int i = 0; i < this.properties.length; i++) {
        PropertiesEntry element = this.properties[i];
        if (element != null) {
          output.writeMessage(10, element);
        }
      }
    }
    super.writeTo(output);
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (!"".equals(this.userIp)
        && this.userIp != null) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(1, this.userIp);
    }
    // Every element's tag is 18, one varint byte, so the tag cost is 1 per written element.
    // Example: {"a", null, "bc"} gives dataSize (1+1)+(1+2) = 5 and dataCount 2, adding 7 bytes.
    if (this.userForwardIp != null && this.userForwardIp.length > 0) {
      int dataCount = 0;
      int dataSize = 0;
      for (int i = 0; i < this.userForwardIp.length; i++) {
        String element = this.userForwardIp[i];
        if (element != null) {
          dataCount++;
          dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSizeNoTag(element);
        }
      }
      size += dataSize;
      size += 1 * dataCount;
    }
    if (this.receiveTimeMs != 0L) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt64Size(3, this.receiveTimeMs);
    }
    if (this.isInternalip != false) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBoolSize(4, this.isInternalip);
    }
    if (!"".equals(this.contentType)
        && this.contentType != null) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(5, this.contentType);
    }
    if (this.properties != null && this.properties.length > 0) {
      for (int i = 0; i < this.properties.length; i++) {
        PropertiesEntry element = this.properties[i];
        if (element != null) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(10, element);
        }
      }
    }
    return size;
  }

  @Override
  public LogHeader mergeFrom(
          com.google.protobuf.nano.CodedInputByteBufferNano input)
      throws java.io.IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 10: {
          this.userIp = input.readString();
          break;
        }
        case 18: {
          // getRepeatedFieldArrayLength counts the consecutive field-2 tags starting here, the
          // current one included, then rewinds, so arrayLength is at least 1.
          int arrayLength = com.google.protobuf.nano.WireFormatNano
              .getRepeatedFieldArrayLength(input, 18);
          // New values are appended after any already present. Example: 2 existing strings and 3
          // consecutive tags give a 5-slot array; the loop fills slots 2 and 3, each followed by
          // readTag to consume the next 18, and slot 4 is filled last.
          int i = this.userForwardIp == null ? 0 : this.userForwardIp.length;
          String[] newArray = new String[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.userForwardIp, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readString();
            input.readTag();
          }
          // Last one without readTag.
          newArray[i] = input.readString();
          this.userForwardIp = newArray;
          break;
        }
        case 24: {
          this.receiveTimeMs = input.readInt64();
          break;
        }
        case 32: {
          this.isInternalip = input.readBool();
          break;
        }
        case 42: {
          this.contentType = input.readString();
          break;
        }
        // Same append pattern for field 10; each element is a fresh PropertiesEntry filled by
        // readMessage, which reads the length prefix and parses only that many bytes.
        case 82: {
          int arrayLength = com.google.protobuf.nano.WireFormatNano
              .getRepeatedFieldArrayLength(input, 82);
          int i = this.properties == null ? 0 : this.properties.length;
          PropertiesEntry[] newArray = new PropertiesEntry[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.properties, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new PropertiesEntry();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          // Last one without readTag.
          newArray[i] = new PropertiesEntry();
          input.readMessage(newArray[i]);
          this.properties = newArray;
          break;
        }
      }
    }
  }

  public static LogHeader parseFrom(
      com.google.protobuf.nano.CodedInputByteBufferNano input)
      throws java.io.IOException {
    return new LogHeader().mergeFrom(input);
  }

  /**
   * Parses into a new header, reporting malformed input as InvalidProtocolBufferNanoException.
   */
  public static LogHeader parseFrom(byte[] data)
      throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
    return com.google.protobuf.nano.MessageNano.mergeFrom(new LogHeader(), data);
  }
}
