/*
 * When run, wraps the builder's current text in an ERROR status and reports it to the sink with
 * the flag true.
 */
package transport;

import rpc.RpcStatus;

public class MessageWriteTask implements Runnable
{
    public final StringBuilder builder;
    public final MessageSink sink;

    public MessageWriteTask(MessageSink sink, StringBuilder builder)
    {
        this.sink = sink;
        this.builder = builder;
    }

    public void run()
    {
        RpcStatus buffer = RpcStatus.ERROR.withDescription(builder.toString());
        sink.reportStatus(buffer, true);
    }
}
