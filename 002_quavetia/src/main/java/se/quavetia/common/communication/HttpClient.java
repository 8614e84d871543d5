package se.quavetia.common.communication;

import java.io.IOException;
import java.util.Map;

import net.iharder.Base64;

import se.quavetia.common.handlers.SnowConfigHandler;

/**
 * HttpClient that handles the requests and sends them to the correct site endpoint.
 * 
 * 
 */
public final class HttpClient {

    private final IHttpMessageHandler httpMessageHandler;
    private final TransportContext context;
    private final HttpHeaders defaultRequestHeaders;

    private HttpClient(IHttpMessageHandler handler) {
        httpMessageHandler = handler;
        // One context per client, passed to the handler chain on every send.
        context = new HttpTransportContext();
        defaultRequestHeaders = new HttpHeaders();
    }

    /**
     * Create a new client of the given handler.
     * 
     * @param handler
     *            The handler to create with.
     * @return HttpClient created.
     */
    public static final HttpClient createClient(IHttpMessageHandler handler) {
        return new HttpClient(handler);
    }

    /**
     * Send a HttpRequestMessage.
     * 
     * @param request
     *            The request to be sent.
     * @return HttpResponseMessage
     * @throws IOException
     *             If communication doesn't succeed.
     */
    public HttpResponseMessage send(HttpRequestMessage request) throws IOException {
        // Default headers are added only where the request has no value for that key, so
        // per-request headers win.
        if (defaultRequestHeaders.hasHeaders()) {
            for (Map.Entry<String, String> header : defaultRequestHeaders.getEntrySet()) {
                if (!request.getHeaders().containsKey(header.getKey())) {
                    request.getHeaders().put(header);
                }
            }
        }

        // Every request carries the site name Base64-encoded in snow-site-name, overwriting any
        // value the caller set. getBytes() uses the platform charset. A null site name throws
        // NullPointerException.
        String siteName = SnowConfigHandler.getHandler().getSiteName();
        request.getHeaders().put("snow-site-name", Base64.encodeBytes(siteName.getBytes()));

        return httpMessageHandler.send(request, context);
    }

    public HttpHeaders getDefaultRequestHeaders() {
        return defaultRequestHeaders;
    }
}
