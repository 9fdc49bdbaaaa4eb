/*
 * Pairs a per-path in-process ReentrantLock with an optional file lock, both looked up through the
 * ExclusiveLock companion.
 */
package app.concurrent;

import androidx.room.concurrent.ExclusiveLock;

import java.util.LinkedHashMap;
import java.util.concurrent.locks.ReentrantLock;

public final class LockHandle {
    public final ReentrantLock threadLock;
    public final PathFileLock fileLock;
    public static final LinkedHashMap lockMap;
    public static final ExclusiveLock.Companion Companion = new ExclusiveLock.Companion(null);
    public LockHandle(String path, boolean reentrant) {
        ExclusiveLock.Companion companion = Companion;
        this.threadLock = companion.getThreadLock(path);
        // The file lock is fetched only when reentrant is true; otherwise fileLock is null, so
        // users must check it first.
        this.fileLock = reentrant ? companion.getFileLock(path) : null;
    }
    static {
        lockMap = new LinkedHashMap();
    }
}
