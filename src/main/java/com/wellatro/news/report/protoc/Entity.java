/*
 * Entity is a protocol-buffer nano message with sixteen string fields, numbered 1 to 16. clear()
 * sets every field to the empty string. writeTo() and computeSerializedSize() emit only non-empty,
 * non-null fields, in field-number order. mergeFrom() reads tagged fields back until the input
 * ends. The size computation must apply the same tests as the writer, because a computed size is
 * used as the length prefix when the message is embedded. The static parseFrom methods merge into
 * a fresh instance, so they never carry over old values.
 */
package com.wellatro.news.report.protoc;

import java.io.IOException;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;

public final class Entity extends MessageNano {
    /**
     * Shared zero-length array handed out by emptyArray(). It is volatile so that a thread reading
     * it outside the lock sees the fully built array.
     */
    private static volatile Entity[] _emptyArray;
    public String actionId;
    public String channelFromId;
    public String channelId;
    public String channelName;
    public String ctype;
    public String docId;
    public String envChannelId;
    public String groupFromId;
    public String groupId;
    public String imageId;
    public String impressionId;
    public String interestId;
    public String pageId;
    public String sourceDocId;
    public String url;
    public String word;

    public static Entity[] emptyArray() {
        // Double-checked locking: the unlocked check keeps later calls cheap, and the second check
        // under the shared library lock stops two threads from each building an array.
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new Entity[0];
                }
            }
        }
        return _emptyArray;
    }

    public Entity() {
        // Fields start as empty strings rather than null, which is what the writer treats as
        // unset.
        clear();
    }

    /**
     * Resets every field to its default and returns this, so an instance can be reused or calls
     * chained.
     */
    public Entity clear() {
        this.docId = "";
        this.channelId = "";
        this.channelFromId = "";
        this.groupId = "";
        this.groupFromId = "";
        this.impressionId = "";
        this.pageId = "";
        this.interestId = "";
        this.sourceDocId = "";
        this.word = "";
        this.actionId = "";
        this.channelName = "";
        this.url = "";
        this.ctype = "";
        this.imageId = "";
        this.envChannelId = "";
        // -1 marks the cached size as stale, so the next size request recomputes it instead of
        // returning a value from before the reset.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // An empty or null value is skipped. The empty check runs first and also copes with null,
        // since "".equals(null) is false and the null test then rejects it. A reader gets "" back
        // either way, matching clear().
        if (!"".equals(this.docId) && this.docId != null) {
            output.writeString(1, this.docId);
        }
        if (!"".equals(this.channelId) && this.channelId != null) {
            output.writeString(2, this.channelId);
        }
        if (!"".equals(this.channelFromId) && this.channelFromId != null) {
            output.writeString(3, this.channelFromId);
        }
        if (!"".equals(this.groupId) && this.groupId != null) {
            output.writeString(4, this.groupId);
        }
        if (!"".equals(this.groupFromId) && this.groupFromId != null) {
            output.writeString(5, this.groupFromId);
        }
        if (!"".equals(this.impressionId) && this.impressionId != null) {
            output.writeString(6, this.impressionId);
        }
        if (!"".equals(this.pageId) && this.pageId != null) {
            output.writeString(7, this.pageId);
        }
        if (!"".equals(this.interestId) && this.interestId != null) {
            output.writeString(8, this.interestId);
        }
        if (!"".equals(this.sourceDocId) && this.sourceDocId != null) {
            output.writeString(9, this.sourceDocId);
        }
        if (!"".equals(this.word) && this.word != null) {
            output.writeString(10, this.word);
        }
        if (!"".equals(this.actionId) && this.actionId != null) {
            output.writeString(11, this.actionId);
        }
        if (!"".equals(this.channelName) && this.channelName != null) {
            output.writeString(12, this.channelName);
        }
        if (!"".equals(this.url) && this.url != null) {
            output.writeString(13, this.url);
        }
        if (!"".equals(this.ctype) && this.ctype != null) {
            output.writeString(14, this.ctype);
        }
        if (!"".equals(this.imageId) && this.imageId != null) {
            output.writeString(15, this.imageId);
        }
        if (!"".equals(this.envChannelId) && this.envChannelId != null) {
            output.writeString(16, this.envChannelId);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Starts from the base class size and adds each field under exactly the test writeTo()
        // uses. If the two drifted apart, a length prefix taken from this size would not match the
        // bytes written. Example: docId "abc" alone gives 1 tag byte + 1 length byte + 3 data
        // bytes = 5.
        int size = super.computeSerializedSize();
        if (!"".equals(this.docId) && this.docId != null) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.docId);
        }
        if (!"".equals(this.channelId) && this.channelId != null) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.channelId);
        }
        if (!"".equals(this.channelFromId) && this.channelFromId != null) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.channelFromId);
        }
        if (!"".equals(this.groupId) && this.groupId != null) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.groupId);
        }
        if (!"".equals(this.groupFromId) && this.groupFromId != null) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.groupFromId);
        }
        if (!"".equals(this.impressionId) && this.impressionId != null) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.impressionId);
        }
        if (!"".equals(this.pageId) && this.pageId != null) {
            size += CodedOutputByteBufferNano.computeStringSize(7, this.pageId);
        }
        if (!"".equals(this.interestId) && this.interestId != null) {
            size += CodedOutputByteBufferNano.computeStringSize(8, this.interestId);
        }
        if (!"".equals(this.sourceDocId) && this.sourceDocId != null) {
            size += CodedOutputByteBufferNano.computeStringSize(9, this.sourceDocId);
        }
        if (!"".equals(this.word) && this.word != null) {
            size += CodedOutputByteBufferNano.computeStringSize(10, this.word);
        }
        if (!"".equals(this.actionId) && this.actionId != null) {
            size += CodedOutputByteBufferNano.computeStringSize(11, this.actionId);
        }
        if (!"".equals(this.channelName) && this.channelName != null) {
            size += CodedOutputByteBufferNano.computeStringSize(12, this.channelName);
        }
        if (!"".equals(this.url) && this.url != null) {
            size += CodedOutputByteBufferNano.computeStringSize(13, this.url);
        }
        if (!"".equals(this.ctype) && this.ctype != null) {
            size += CodedOutputByteBufferNano.computeStringSize(14, this.ctype);
        }
        if (!"".equals(this.imageId) && this.imageId != null) {
            size += CodedOutputByteBufferNano.computeStringSize(15, this.imageId);
        }
        if (!"".equals(this.envChannelId) && this.envChannelId != null) {
            // The last field returns directly; the result is the same as adding to size and
            // falling through.
            return size + CodedOutputByteBufferNano.computeStringSize(16, this.envChannelId);
        }
        return size;
    }

    @Override
    public Entity mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // Reads one tag per pass. A tag is the field number shifted left three bits, or-ed with
        // the wire type, so 10 = (1 << 3) | 2 is field 1 as a length-delimited string.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // readTag() gives 0 at the end of the input; break leaves the switch and reaches
                // return this.
                case 0:
                    break;
                case 10:
                    // Each string case replaces the current value. A field repeated in the input
                    // keeps its last occurrence, and a field absent from the input keeps whatever
                    // the instance already held.
                    this.docId = input.readString();
                    continue;
                case 18:
                    this.channelId = input.readString();
                    continue;
                case 26:
                    this.channelFromId = input.readString();
                    continue;
                case 34:
                    this.groupId = input.readString();
                    continue;
                case 42:
                    this.groupFromId = input.readString();
                    continue;
                case 50:
                    this.impressionId = input.readString();
                    continue;
                case 58:
                    this.pageId = input.readString();
                    continue;
                case 66:
                    this.interestId = input.readString();
                    continue;
                case 74:
                    this.sourceDocId = input.readString();
                    continue;
                case 82:
                    this.word = input.readString();
                    continue;
                case 90:
                    this.actionId = input.readString();
                    continue;
                case 98:
                    this.channelName = input.readString();
                    continue;
                case 106:
                    this.url = input.readString();
                    continue;
                case 114:
                    this.ctype = input.readString();
                    continue;
                case 122:
                    this.imageId = input.readString();
                    continue;
                // Field 16 gives (16 << 3) | 2 = 130, which needs two bytes on the wire but still
                // arrives here as one int.
                case 130:
                    this.envChannelId = input.readString();
                    continue;
                default:
                    // Unrecognised tags are skipped so input with extra fields still parses.
                    // parseUnknownField returns false for an end-group tag, which also ends this
                    // message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    }
                    continue;
            }
            return this;
        }
    }

    /**
     * The byte-array form reports failures as InvalidProtocolBufferNanoException. The stream form reports them as
     * IOException.
     */
    public static Entity parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // A fresh instance means every field not present in data stays at its cleared default.
        return MessageNano.mergeFrom(new Entity(), data);
    }

    public static Entity parseFrom(CodedInputByteBufferNano input) throws IOException {
        // Reads from the stream's current position until a zero or end-group tag.
        return new Entity().mergeFrom(input);
    }
}
