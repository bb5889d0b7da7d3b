/*
 * Adapts field-by-field writes onto a CodedOutput, turning each typed value into the form the
 * output's methods take. The constructor links the output back to this writer, which writeGroup
 * relies on when it hands output.writer to a schema for the nested fields. Signed 32- and 64-bit
 * varint values are zigzag-mapped and floats and doubles become raw bit patterns here; the other
 * writes pass straight through. Methods that take a long put the value before the field number,
 * the others put the field number first.
 */
package app.ads;

import java.nio.charset.Charset;

public final class ProtoFieldWriter {
    public final CodedOutput output;

    public ProtoFieldWriter(CodedOutput output) {
        Charset charset = ProtoInternal.CHARSET;
        // Null is rejected before any state changes, so a failed constructor leaves no output
        // pointing at a half-built writer.
        if (output == null) {
            throw new NullPointerException("output");
        }
        this.output = output;
        // Back-reference used by writeGroup when the nested schema writes its fields.
        output.writer = this;
    }

    public final void writeInt32(int i, int value) throws CodedOutput.WriteException {
        this.output.writeInt32(i, value);
    }

    /**
     * int64 goes out through the same unsigned 64-bit varint call as writeUInt64, so a negative
     * value is sent as its two's complement bit pattern.
     */
    public final void writeInt64(long value, int i) throws CodedOutput.WriteException {
        this.output.writeUInt64(value, i);
    }

    public final void writeUInt32(int i, int value) {
        this.output.writeUInt32(i, value);
    }

    public final void writeUInt64(long value, int i) throws CodedOutput.WriteException {
        this.output.writeUInt64(value, i);
    }

    // Zigzag encoding.
    public final void writeSInt32(int i, int value) {
        // Example: 0 becomes 0, -1 becomes 1, 1 becomes 2 and -2 becomes 3, so small magnitudes of
        // either sign stay short varints.
        this.output.writeUInt32(i, (value >> 31) ^ (value << 1));
    }

    // Zigzag encoding.
    public final void writeSInt64(long value, int i) throws CodedOutput.WriteException {
        // Same mapping with a 63-bit arithmetic shift, so -1L becomes 1L and 1L becomes 2L.
        this.output.writeUInt64((value >> 63) ^ (value << 1), i);
    }

    public final void writeFixed32(int i, int value) throws CodedOutput.WriteException {
        this.output.writeFixed32(i, value);
    }

    public final void writeFixed64(long value, int i) throws CodedOutput.WriteException {
        this.output.writeFixed64(value, i);
    }

    public final void writeSFixed32(int i, int value) throws CodedOutput.WriteException {
        // Signed fixed values share the unsigned fixed call because the stored bit pattern is
        // identical.
        this.output.writeFixed32(i, value);
    }

    public final void writeSFixed64(long value, int i) throws CodedOutput.WriteException {
        this.output.writeFixed64(value, i);
    }

    public final void writeFloat(int i, float f) throws CodedOutput.WriteException {
        CodedOutput output = this.output;
        // Raw bits keep NaN payloads as they are instead of folding them into a single canonical
        // NaN.
        int floatToRawIntBits = Float.floatToRawIntBits(f);
        output.getClass();
        output.writeFixed32(i, floatToRawIntBits);
    }

    public final void writeDouble(int i, double d) throws CodedOutput.WriteException {
        CodedOutput output = this.output;
        long doubleToRawLongBits = Double.doubleToRawLongBits(d);
        output.getClass();
        output.writeFixed64(doubleToRawLongBits, i);
    }

    public final void writeEnum(int i, int value) throws CodedOutput.WriteException {
        // Enum values go out as int32 values.
        this.output.writeInt32(i, value);
    }

    public final void writeBool(int i, boolean z) throws CodedOutput.WriteException {
        this.output.writeBool(i, z);
    }

    // Groups are written between a start tag (3) and an end tag (4).
    public final void writeGroup(int i, MessageSchema schema, Object obj) throws CodedOutput.WriteException {
        CodedOutput output = this.output;
        MessageLite messageLite = (MessageLite) obj;
        output.writeTag(i, 3);
        // The nested message is written through output.writer, the writer set in the constructor,
        // so its fields land between the two tags.
        schema.writeTo(messageLite, output.writer);
        output.writeTag(i, 4);
    }

    public final void writeBytes(int i, ByteSequence bytes) throws CodedOutput.WriteException {
        this.output.writeBytes(i, bytes);
    }

    public final void writeMessage(int i, MessageSchema schema, Object obj) throws CodedOutput.WriteException {
        this.output.writeMessageWithSchema(i, (MessageLite) obj, schema);
    }

    public final void writeAny(int i, Object obj) throws CodedOutput.WriteException {
        // ByteSequence values are written as message-set bytes; anything else must be a
        // MessageLite or the cast throws ClassCastException.
        if (obj instanceof ByteSequence) {
            this.output.writeMessageSetBytes(i, (ByteSequence) obj);
        } else {
            this.output.writeMessage(i, (MessageLite) obj);
        }
    }
}
