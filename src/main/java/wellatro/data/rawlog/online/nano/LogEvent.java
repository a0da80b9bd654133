/*
 * Pairs an optional LogHeader as field 1 with an optional OnlineLog body as field 2 in one
 * message; a null part is left off the wire. Reading merges repeated occurrences of a part into
 * the same nested object instead of replacing it.
 */
package wellatro.data.rawlog.online.nano;

public final class LogEvent extends com.google.protobuf.nano.MessageNano {

  /**
   * Shared empty array, built lazily under the library lock with the same double-checked pattern.
   */
  private static volatile LogEvent[] _emptyArray;
  public static LogEvent[] emptyArray() {

    if (_emptyArray == null) {
      synchronized (
          com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new LogEvent[0];
        }
      }
    }
    return _emptyArray;
  }

  public LogHeader header;

  public OnlineLog body;

  public LogEvent() {
    clear();
  }

  /**
   * Sets both parts to null instead of clearing them in place, so objects taken out earlier keep
   * their contents.
   */
  public LogEvent clear() {
    header = null;
    body = null;
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
      throws java.io.IOException {
    if (this.header != null) {
      output.writeMessage(1, this.header);
    }
    if (this.body != null) {
      output.writeMessage(2, this.body);
    }
    super.writeTo(output);
  }

  /**
   * computeMessageSize counts the tag, the length prefix and the nested message's own size, so
   * each part must report its size accurately.
   */
  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (this.header != null) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(1, this.header);
    }
    if (this.body != null) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(2, this.body);
    }
    return size;
  }

  @Override
  public LogEvent mergeFrom(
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
        // A second field-1 record merges into the existing header: its single values are
        // overwritten and its repeated lists appended, rather than a new LogHeader replacing it.
        case 10: {
          if (this.header == null) {
            this.header = new LogHeader();
          }
          input.readMessage(this.header);
          break;
        }
        case 18: {
          if (this.body == null) {
            this.body = new OnlineLog();
          }
          input.readMessage(this.body);
          break;
        }
      }
    }
  }

  public static LogEvent parseFrom(
      com.google.protobuf.nano.CodedInputByteBufferNano input)
      throws java.io.IOException {
    return new LogEvent().mergeFrom(input);
  }

  public static LogEvent parseFrom(byte[] data)
      throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
    return com.google.protobuf.nano.MessageNano.mergeFrom(new LogEvent(), data);
  }
}
