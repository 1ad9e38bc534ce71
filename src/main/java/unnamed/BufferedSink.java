/*
 * Interface that joins an okio Sink with a NIO WritableByteChannel and adds writes for bytes, text
 * and numbers. Each write method returns a BufferedSink, so calls can be chained in one
 * expression.
 */
package unnamed;

import java.nio.channels.WritableByteChannel;

import okio.Buffer;
import okio.ByteString;
import okio.Sink;
import okio.Source;

public interface BufferedSink
        extends Sink, WritableByteChannel
{
    Buffer buffer();

    BufferedSink write(ByteString byteString);

    BufferedSink write(byte[] bytes);

    BufferedSink write(byte[] bytes, int offset, int byteCount);

    long writeAll(Source source);

    BufferedSink writeUtf8(String s);

    BufferedSink writeByte(int i);

    BufferedSink writeShort(int i);

    BufferedSink writeInt(int i);

    BufferedSink writeDecimalLong(long l);

    BufferedSink writeHexadecimalUnsignedLong(long l);

    BufferedSink emitCompleteSegments();

    BufferedSink emit();

    @Override
    void flush();
}
