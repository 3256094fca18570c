package app.core;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

/**
 * Storage that reads and writes byte arrays by name.
 */
public interface FileStorage {

    String getDirectory();

    /**
     * The return type is Object; the continuation is typed to receive a byte array.
     */
    Object readBytes(String path, Continuation<? super byte[]> continuation);

    Object writeBytes(String path, byte[] data, Continuation<? super Unit> continuation);
}
