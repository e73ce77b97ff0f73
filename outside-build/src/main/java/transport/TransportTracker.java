/*
 * Holds public message and byte counters, sent and received, plus a last-activity time in
 * nanoseconds. The counters start at zero, and the constructor sets only the logger.
 */
package transport;

import app.support.CoreUtils;

public final class TransportTracker 
{
    public long messagesSent;
    public long messagesReceived;
    
    public long bytesSent;
    public long bytesReceived;

    public long lastActiveNanos;
    public final Logger logger;

    public static final TrackerConfig defaultConfig = new TrackerConfig(Logger.DEFAULT);

    public TransportTracker(Logger logger, TransportListener callback)
    {
        this.logger = logger;
    }

    public static final class TrackerConfig
    {
        public final Logger logger;

        public TrackerConfig(Logger logger)
        {
            this.logger = logger;
        }
    }

    public final Clock clock = CoreUtils.newRandom();
}
