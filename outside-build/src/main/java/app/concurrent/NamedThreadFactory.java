/*
 * Wraps another ThreadFactory. Each thread comes from the delegate and is then adjusted by
 * whichever of the name format, daemon flag, priority and uncaught-exception handler were given; a
 * null field leaves the delegate's setting untouched. The counter is an AtomicLong passed in, so
 * factories given the same instance share one numbering sequence.
 */
package app.concurrent;

import java.util.Locale;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public class NamedThreadFactory implements ThreadFactory {

    public final ThreadFactory delegate;
    public final String nameFormat;
    public final AtomicLong threadCounter;
    public final Boolean daemon;
    public final Integer priority;
    public final Thread.UncaughtExceptionHandler uncaughtExceptionHandler;

    public NamedThreadFactory(ThreadFactory delegate, String nameFormat, AtomicLong threadCounter, Boolean daemon, Integer priority, Thread.UncaughtExceptionHandler uncaughtExceptionHandler) {
        this.delegate = delegate;
        this.nameFormat = nameFormat;
        this.threadCounter = threadCounter;
        this.daemon = daemon;
        this.priority = priority;
        this.uncaughtExceptionHandler = uncaughtExceptionHandler;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = this.delegate.newThread(runnable);
        String nameFormat = this.nameFormat;
        if (nameFormat != null) {
            // getAndIncrement gives each named thread a distinct number even when threads are
            // created concurrently. With format "worker-%d" and the counter at 4, the thread
            // becomes worker-4 and the counter moves to 5. The counter only advances when a format
            // is set, and Locale.ROOT keeps the digits the same on every device locale.
            Object[] objArr = {Long.valueOf(this.threadCounter.getAndIncrement())};
            Locale locale = Locale.ROOT;
            thread.setName(String.format(locale, nameFormat, objArr));
        }
        Boolean bool = this.daemon;
        if (bool != null) {
            thread.setDaemon(bool.booleanValue());
        }
        if (this.priority != null) {
            thread.setPriority(this.priority.intValue());
        }
        if (this.uncaughtExceptionHandler != null) {
            thread.setUncaughtExceptionHandler(this.uncaughtExceptionHandler);
        }
        return thread;
    }
}
