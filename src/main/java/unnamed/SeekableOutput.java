/*
 * Byte output that, besides write, flush and close, can move its write position and resize its
 * target, so callers can write at any offset. seek and setLength can also throw
 * IllegalAccessException.
 */
package unnamed;

import java.io.IOException;

/**
 * 支持定位写入的输出
 *
 */
public interface SeekableOutput {

    void write(byte[] serializedData, int offset, int count) throws IOException;

    void flush() throws IOException;

    void seek(long writeIndex) throws IOException, IllegalAccessException;

    void setLength(long newLength) throws IOException, IllegalAccessException;

    void close() throws IOException;
}
