package se.quavetia.common.communication;

import java.io.IOException;
import java.net.ConnectException;
import java.net.MalformedURLException;

import javax.net.ssl.SSLException;

/**
 * Handlers form a chain: each one is created with the next handler and passes the request and
 * context on. BaseAddressHandler catches the listed exception types to switch to another endpoint.
 */
public interface IHttpMessageHandler {

    /**
     * 
     * @param request
     *            The HTTP request message to send.
     * @param context
     *            The HTTP transport context for the message used.
     * @return An HTTP response message.
     * @throws ConnectException
     *             Thrown when a connection fails.
     * @throws MalformedURLException
     *             Thrown if the computed URL does not conform to the standards.
     * @throws SSLException
     *             Thrown if there's a problem with the TLS handshake.
     * @throws IOException
     */
    HttpResponseMessage send(HttpRequestMessage request, TransportContext context) throws ConnectException,
            MalformedURLException, SSLException, IOException;
}
