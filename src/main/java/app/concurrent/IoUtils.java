/*
 * Offers one shared helper that copies a stream into another and closes streams, printing any
 * error from close instead of throwing it.
 */
package app.concurrent;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class IoUtils  {

    public static final IoHelper instance = new IoHelper();

    public static final class IoHelper {

        public final void closeInput(InputStream closee) {
            try {
                closee.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        public final void closeOutput(OutputStream closee) {
            try {
                closee.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        /**
         * Copies in 1024-byte chunks until read returns -1 or 0, then closes both streams. An
         * IOException from read or write propagates to the caller, and the streams are not closed
         * in that case.
         */
        public final void copy(InputStream inputStream, OutputStream outputStream) throws IOException {
            byte[] buffer = new byte[1024];

            while(true) {
                int read = inputStream.read(buffer, 0, 1024);
                if (read <= 0) {
                    this.closeInput(inputStream);
                    this.closeOutput(outputStream);
                    return;
                }

                outputStream.write(buffer, 0, read);
            }
        }
    }
}
