package com.dordador.passcodelock.door;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class StreamUtils {

    /**
     * Copies the input to its end. Neither stream is closed.
     */
    static void copyStream(InputStream is, OutputStream os) throws IOException {
        byte[] bytes = new byte[1024];
        int count;
        while ((count = is.read(bytes)) != -1)
            os.write(bytes, 0, count);
    }
}
