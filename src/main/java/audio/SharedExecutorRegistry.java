/*
 * Plain statics with no volatile or atomics, so taking LOCK is also what makes updates visible
 * between threads.
 */
package audio;

import java.util.concurrent.ExecutorService;

/** The executor that releases audio tracks, shared by all players; change it only under LOCK. */
public final class SharedExecutorRegistry {

    public static final Object LOCK = new Object();

    /** Release tasks submitted and not yet finished. */
    public static int refCount;

    public static ExecutorService executor;
}
