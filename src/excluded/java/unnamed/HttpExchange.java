/*
 * Declares the steps of one HTTP exchange: writing request headers and body, flushing and
 * finishing the request, reading response headers, opening the response body, and cancelling.
 */
package unnamed;

import java.io.IOException;

public interface HttpExchange {
    Sink createRequestBody(Request request, long contentLength);

    void cancel();

    void flushRequest() throws IOException;

    void writeRequestHeaders(Request request) throws IOException;

    HttpConnection connection();

    long reportedContentLength(Response response);

    Source openResponseBody(Response response);

    ResponseBuilder readResponseHeaders(boolean expectContinue) throws IOException;

    void finishRequest() throws IOException;
}
