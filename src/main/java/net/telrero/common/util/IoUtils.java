package net.telrero.common.util;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public final class IoUtils {

	/**
	 * Closes whatever closable is passed in, suppressing any IOException.
	 */
	public static void closeQuietly(Closeable closeable) {
		// Only IOException is suppressed. A RuntimeException from close() still propagates, and
		// null is accepted.
		try {
			if (closeable != null) {
				closeable.close();
			}
		} catch (IOException ignored) {
		}
	}

	/**
	 * Reads the whole stream and decodes it as UTF-8.
	 */
	public static String readToString(InputStream is) throws IOException {
		// The stream is read to its end but not closed here. The caller keeps ownership.
		return new String(readBytes(is), Charset.forName("UTF-8"));
	}

	/**
	 * Reads bytes until the stream reports no more data.
	 * 
	 * @throws IOException
	 */
	private static byte[] readBytes(InputStream is)throws IOException  {
		ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = is.read(buffer);
		// read returns -1 at end of stream, which ends the loop. The 1024-byte buffer only sets
		// the chunk size.
		while (len > 0) {
			byteBuffer.write(buffer, 0, len);
			len = is.read(buffer);
		}
		return byteBuffer.toByteArray();
	}

}
