/*
 * Defines a protobuf-nano message that records one network request's identity, result codes and
 * per-phase timings, plus an optional nested traceroute record. The constructor calls clear to set
 * every field to its default, writeTo and computeSerializedSize emit only fields that differ from
 * those defaults, and mergeFrom reads tagged fields back in any order. The nested TracerouteResult
 * follows the same pattern with three strings and a repeated string list. Every field written in
 * writeTo needs the same condition in computeSerializedSize and a matching tag case in mergeFrom,
 * or sizes and round trips stop agreeing.
 */
package com.wellatro.news.report.protoc;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class CommunicationLog extends MessageNano {

    /**
     * Shared zero-length array handed out by emptyArray, created once on first request.
     */
    private static volatile CommunicationLog[] _emptyArray;

    public boolean isErrorLog;
    public int reqType;
    public String url;
    public String alias;
    public int latency;
    public int resLength;
    public int httpMethod;
    public int apiResCode;
    public int httpResCode;
    public String glbsIp;

    public int totalTime;
    public int namelookupTime;
    public int connectTime;
    public int pretransferTime;
    public int starttransferTime;
    public int redirectTime;
    public int appconnectTime;

    /**
     * Nested message written as field 100; null means absent and is neither sized nor written.
     */
    public CommunicationLog.TracerouteResult traceroute;


    /**
     * Lazily builds the shared empty array under the library-wide lazy-init lock; the second null
     * check stops two threads that both saw null from creating separate arrays.
     */
    public static CommunicationLog[] emptyArray() {
        if (CommunicationLog._emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (CommunicationLog._emptyArray == null) {
                    CommunicationLog._emptyArray = new CommunicationLog[0];
                }

            }
        }

        return CommunicationLog._emptyArray;
    }

    /**
     * Builds a fresh message and fills it from a complete serialized byte array; malformed input
     * surfaces as InvalidProtocolBufferNanoException.
     */
    public static CommunicationLog parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new CommunicationLog(), data);
    }

    public CommunicationLog() {
        this.clear();
    }


    /**
     * Resets every field to its default, which is also the value serialization omits, and sets
     * cachedSize to -1 so a size computed before the reset is not reused.
     */
    public CommunicationLog clear() {
        this.isErrorLog = false;
        this.reqType = 0;
        this.url = "";
        this.alias = "";
        this.latency = 0;
        this.resLength = 0;
        this.httpMethod = 0;
        this.apiResCode = 0;
        this.httpResCode = 0;
        this.glbsIp = "";
        this.totalTime = 0;
        this.namelookupTime = 0;
        this.connectTime = 0;
        this.pretransferTime = 0;
        this.starttransferTime = 0;
        this.redirectTime = 0;
        this.appconnectTime = 0;
        this.traceroute = null;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        // Starts from the base class's size so any contribution it makes is counted alongside the
        // fields below.
        int size = super.computeSerializedSize();
        // Each check here must match the one in writeTo: default-valued fields add nothing, and a
        // mismatch would make the computed size disagree with the bytes actually written.
        if (this.isErrorLog != false) {
            size += CodedOutputByteBufferNano.computeBoolSize(1, this.isErrorLog);
        }

        if (this.reqType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.reqType);
        }

        // Both an empty and a null string count as absent, so a null url is skipped rather than
        // passed to the size calculation.
        if (!"".equals(this.url) && this.url != null) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.url);
        }

        if (!"".equals(this.alias) && this.alias != null) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.alias);
        }

        if (this.latency != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(5, this.latency);
        }

        if (this.resLength != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(7, this.resLength);
        }

        if (this.httpMethod != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(8, this.httpMethod);
        }

        if (this.apiResCode != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(10, this.apiResCode);
        }

        if (this.httpResCode != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(11, this.httpResCode);
        }
        if (!"".equals(this.glbsIp) && this.glbsIp != null) {
            size += CodedOutputByteBufferNano.computeStringSize(12, this.glbsIp);
        }

        // Timing fields use numbers 30 to 36; as with the others, a zero timing is treated as
        // unset and omitted.
        if (this.totalTime != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(30, this.totalTime);
        }
        if (this.namelookupTime != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(31, this.namelookupTime);
        }
        if (this.connectTime != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(32, this.connectTime);
        }
        if (this.pretransferTime != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(33, this.pretransferTime);
        }
        if (this.starttransferTime != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(34, this.starttransferTime);
        }

        if (this.redirectTime != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(35, this.redirectTime);
        }

        if (this.appconnectTime != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(36, this.appconnectTime);
        }

        if (this.traceroute != null) {
            // computeMessageSize covers the tag, the length prefix and the nested message's own
            // computed size.
            size += CodedOutputByteBufferNano.computeMessageSize(100, this.traceroute);
        }

        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Fields are written in ascending field-number order, each under the same default-skipping
        // condition used in computeSerializedSize.
        if (this.isErrorLog != false) {
            output.writeBool(1, this.isErrorLog);
        }

        if (this.reqType != 0) {
            output.writeInt32(2, this.reqType);
        }

        if (!"".equals(this.url) && this.url != null) {
            output.writeString(3, this.url);
        }

        if (!"".equals(this.alias) && this.alias != null) {
            output.writeString(4, this.alias);
        }

        if (this.latency != 0) {
            output.writeInt32(5, this.latency);
        }

        if (this.resLength != 0) {
            output.writeInt32(7, this.resLength);
        }

        if (this.httpMethod != 0) {
            output.writeInt32(8, this.httpMethod);
        }

        if (this.apiResCode != 0) {
            output.writeInt32(10, this.apiResCode);
        }

        if (this.httpResCode != 0) {
            output.writeInt32(11, this.httpResCode);
        }

        if (!"".equals(this.glbsIp) && this.glbsIp != null) {
            output.writeString(12, this.glbsIp);
        }

        if (this.totalTime != 0) {
            output.writeInt32(30, this.totalTime);
        }
        if (this.namelookupTime != 0) {
            output.writeInt32(31, this.namelookupTime);
        }
        if (this.connectTime != 0) {
            output.writeInt32(32, this.connectTime);
        }
        if (this.pretransferTime != 0) {
            output.writeInt32(33, this.pretransferTime);
        }
        if (this.starttransferTime != 0) {
            output.writeInt32(34, this.starttransferTime);
        }
        if (this.redirectTime != 0) {
            output.writeInt32(35, this.redirectTime);
        }
        if (this.appconnectTime != 0) {
            output.writeInt32(36, this.appconnectTime);
        }

        if (this.traceroute != null) {
            // writeMessage prefixes the nested message with its length, so the traceroute's own
            // size calculation has to agree with what its writeTo emits.
            output.writeMessage(100, this.traceroute);
        }

        // The base class writes last, after all known fields.
        super.writeTo(output);
    }

    /**
     * Parses a fresh message from an already positioned coded input stream, reading until the
     * stream's tags run out.
     */
    public static CommunicationLog parseFrom(CodedInputByteBufferNano input) throws IOException {
        return (new CommunicationLog()).mergeFrom(input);
    }

    @Override
    public CommunicationLog mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // Reads tags until readTag returns 0 at end of input or an unknown field cannot be
        // skipped; each tag is the field number shifted left three bits plus the wire type, so 8
        // is field 1 as a varint and 26 is field 3 as a length-delimited string.
        parseLoop:
        while (true) {
            int tmpArray;
            do {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        break parseLoop;
                    case 8:
                        this.isErrorLog = input.readBool();
                        break;
                    // reqType only accepts the values 0 to 2 listed in ReqType; any other number
                    // is read and discarded, leaving the previous value, e.g. 5 on a fresh message
                    // leaves reqType at 0.
                    case 16:
                        tmpArray = input.readInt32();
                        if (tmpArray == 0 || tmpArray == 1 || tmpArray == 2) {
                            this.reqType = tmpArray;
                        }
                        break;
                    case 26:
                        this.url = input.readString();
                        break;
                    case 34:
                        this.alias = input.readString();
                        break;
                    case 40:
                        this.latency = input.readInt32();
                        break;
                    case 56:
                        this.resLength = input.readInt32();
                        break;
                    // httpMethod likewise only accepts 0 or 1, matching HttpMethod, and ignores
                    // any other number.
                    case 64:
                        tmpArray = input.readInt32();
                        if (tmpArray == 0 || tmpArray == 1) {
                            this.httpMethod = tmpArray;
                        }
                        break;
                    case 80:
                        this.apiResCode = input.readInt32();
                        break;
                    case 88:
                        this.httpResCode = input.readInt32();
                        break;
                    case 98:
                        this.glbsIp = input.readString();
                        break;
                    // Tags 240 through 288 are fields 30 through 36 as varints, since 30 << 3 =
                    // 240 and each next field adds 8.
                    case 240:
                        this.totalTime = input.readInt32();
                        break;
                    case 248:
                        this.namelookupTime = input.readInt32();
                        break;
                    case 256:
                        this.connectTime = input.readInt32();
                        break;
                    case 264:
                        this.pretransferTime = input.readInt32();
                        break;
                    case 272:
                        this.starttransferTime = input.readInt32();
                        break;
                    case 280:
                        this.redirectTime = input.readInt32();
                        break;
                    case 288:
                        this.appconnectTime = input.readInt32();
                        break;
                    // 802 is field 100 as a length-delimited message (100 << 3 | 2); an existing
                    // traceroute instance is reused, so repeated occurrences merge into the same
                    // object instead of replacing it.
                    case 802:
                        if (this.traceroute == null) {
                            this.traceroute = new CommunicationLog.TracerouteResult();
                        }

                        input.readMessage(this.traceroute);
                        break;
                    // Unrecognised fields are skipped via parseUnknownField; when it returns false
                    // parsing stops and the message built so far is returned.
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        break parseLoop;
                }
            } while (true);
        }

        CommunicationLog result = this;
        return result;
    }

    /**
     * Allowed reqType values; mergeFrom drops anything outside this set.
     */
    public interface ReqType {
        int API = 0;
        int IMAGE = 1;
        int OTHER = 2;
    }

    /**
     * Allowed httpMethod values; mergeFrom drops anything outside this set.
     */
    public interface HttpMethod {
        int GET = 0;
        int POST = 1;
    }


    /**
     * Nested traceroute record with three optional strings and a repeated string list, serialized
     * inside CommunicationLog as field 100.
     */
    public static final class TracerouteResult extends MessageNano {
        private static volatile CommunicationLog.TracerouteResult[] _emptyArray;

        public String targetDomain;
        public String targetIp;
        public String dnsParseTime;
        /**
         * Repeated field 4; after clear it is the library's shared empty string array rather than
         * null, and null elements are skipped on write.
         */
        public String[] tracerouteResult;


        public static CommunicationLog.TracerouteResult[] emptyArray() {
            if (CommunicationLog.TracerouteResult._emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (CommunicationLog.TracerouteResult._emptyArray == null) {
                        CommunicationLog.TracerouteResult._emptyArray = new CommunicationLog.TracerouteResult[0];
                    }

                }
            }

            return CommunicationLog.TracerouteResult._emptyArray;
        }

        public static CommunicationLog.TracerouteResult parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CommunicationLog.TracerouteResult(), data);
        }

        public TracerouteResult() {
            this.clear();
        }


        /**
         * Resets the strings to empty and the list to the shared empty array, and invalidates the
         * cached size.
         */
        public CommunicationLog.TracerouteResult clear() {
            this.targetDomain = "";
            this.targetIp = "";
            this.dnsParseTime = "";
            this.tracerouteResult = WireFormatNano.EMPTY_STRING_ARRAY;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!"".equals(this.targetDomain) && this.targetDomain != null) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.targetDomain);
            }

            if (!"".equals(this.targetIp) && this.targetIp != null) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.targetIp);
            }

            if (!"".equals(this.dnsParseTime) && this.dnsParseTime != null) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.dnsParseTime);
            }

            // Each non-null element adds its length-prefixed string size plus one byte for its
            // tag, since tag 34 fits in one varint byte; e.g. two ASCII elements of 3 and 5
            // characters give (1+3)+(1+5)+2 = 12 bytes. Null elements count for nothing, matching
            // writeTo.
            if (this.tracerouteResult != null && this.tracerouteResult.length > 0) {
                int dataCount = 0;
                int dataSize = 0;

                for (int i = 0; i < this.tracerouteResult.length; ++i) {
                    String element = this.tracerouteResult[i];
                    if (element != null) {
                        ++dataCount;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }

                size += dataSize;
                size += 1 * dataCount;
            }

            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!"".equals(this.targetDomain) && this.targetDomain != null) {
                output.writeString(1, this.targetDomain);
            }

            if (!"".equals(this.targetIp) && this.targetIp != null) {
                output.writeString(2, this.targetIp);
            }

            if (!"".equals(this.dnsParseTime) && this.dnsParseTime != null) {
                output.writeString(3, this.dnsParseTime);
            }

            // Each non-null element is written as its own field-4 entry, so order is preserved and
            // nulls simply drop out of the output.
            if (this.tracerouteResult != null && this.tracerouteResult.length > 0) {
                for (int i = 0; i < this.tracerouteResult.length; ++i) {
                    String element = this.tracerouteResult[i];
                    if (element != null) {
                        output.writeString(4, element);
                    }
                }
            }

            super.writeTo(output);
        }

        public static CommunicationLog.TracerouteResult parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new CommunicationLog.TracerouteResult()).mergeFrom(input);
        }

        @Override
        public CommunicationLog.TracerouteResult mergeFrom(CodedInputByteBufferNano input) throws IOException {
            parseLoop:
            while (true) {
                int tag;
                do {
                    tag = input.readTag();
                    switch (tag) {
                        case 0:
                            break parseLoop;
                        case 10:
                            this.targetDomain = input.readString();
                            break;
                        case 18:
                            this.targetIp = input.readString();
                            break;
                        case 26:
                            this.dnsParseTime = input.readString();
                            break;
                        // getRepeatedFieldArrayLength counts how many field-4 entries follow in a
                        // row, starting with the one whose tag was just read, then rewinds the
                        // input so they can be read here.
                        case 34:
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                            // New entries are appended after any already present, so merging twice
                            // accumulates the lists rather than replacing them.
                            int i = this.tracerouteResult == null ? 0 : this.tracerouteResult.length;
                            String[] newArray = new String[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(this.tracerouteResult, 0, newArray, 0, i);
                            }


                            // Reads all but the last element, consuming the repeated tag before
                            // each following one; e.g. with 2 existing and 3 new entries the array
                            // has 5 slots, slots 2 and 3 are filled here and slot 4 below.
                            while (i < newArray.length - 1) {
                                newArray[i] = input.readString();
                                input.readTag();
                                ++i;
                            }

                            // The last element is read without consuming a following tag, leaving
                            // that to the outer readTag call.
                            newArray[i] = input.readString();
                            this.tracerouteResult = newArray;
                            break;
                        default:
                            if (WireFormatNano.parseUnknownField(input, tag)) {
                                break;
                            }
                            break parseLoop;
                    }
                } while (true);
            }

            CommunicationLog.TracerouteResult result = this;
            return result;
        }

    }

}
