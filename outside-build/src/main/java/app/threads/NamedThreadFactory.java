/*
 * Creates threads through a wrapped factory, then changes the name, daemon flag, priority and
 * uncaught-exception handler of each new thread where that setting is non-null. Names come from
 * formatting a counter with the format string. Because the counter is passed in, several factories
 * given the same AtomicLong draw names from one sequence.
 */
package app.threads;

import java.util.Locale;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Wraps another factory and can rename each thread and set its daemon flag, priority and
 * uncaught-exception handler. A null format, flag, priority or handler keeps the delegate's own
 * setting.
 */
public class NamedThreadFactory implements ThreadFactory {

    public final ThreadFactory delegate;
    public final String nameFormat;
    /**
     * Must be non-null whenever nameFormat is set. getAndIncrement returns the value before adding
     * one, so a format of "worker-%d" with a counter at 0 gives worker-0, then worker-1.
     */
    public final AtomicLong count;
    public final Boolean daemon;
    public final Integer priority;
    public final Thread.UncaughtExceptionHandler uncaughtExceptionHandler;

    public NamedThreadFactory(
            ThreadFactory backingFactory,
            String nameFormat,
            AtomicLong count,
            Boolean daemon,
            Integer priority,
            Thread.UncaughtExceptionHandler uncaughtExceptionHandler) {
        delegate = backingFactory;
        this.nameFormat = nameFormat;
        this.count = count;
        this.daemon = daemon;
        this.priority = priority;
        this.uncaughtExceptionHandler = uncaughtExceptionHandler;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = delegate.newThread(runnable);
        if (nameFormat != null) {
            // Locale.ROOT keeps the formatted number independent of the device locale. The counter
            // advances only when a format is set.
            thread.setName(
                    String.format(Locale.ROOT, nameFormat, count.getAndIncrement()));
        }
        if (daemon != null) {
            thread.setDaemon(daemon);
        }
        if (priority != null) {
            thread.setPriority(priority);
        }
        if (uncaughtExceptionHandler != null) {
            thread.setUncaughtExceptionHandler(uncaughtExceptionHandler);
        }
        return thread;
    }
}
