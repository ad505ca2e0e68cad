/*
 * Stream listener whose only override answers handleRst by closing the stream with REFUSED_STREAM
 * and a null second argument.
 */
package unnamed;

// Refuses every incoming stream.
public final class ResetStreamHandler extends StreamListener
{
    @Override
    public final void handleRst(final Http2DataStream stream)
    {
        stream.close(StreamErrorCode.REFUSED_STREAM, null);
    }
}
