package se.quavetia.common.communication;

import java.io.IOException;

import se.quavetia.common.logging.SnowLogger;

/**
 * HttpMessage handler for communicating with servers through a proxy.
 * 
 * 
 */
public class ProxyHandler implements IHttpMessageHandler {
    private static final SnowLogger LOGGER = SnowLogger.getLogger(ProxyHandler.class.getName());

    /**
     * Enum defining the different proxy steps.
     */
    public static enum ProxyStep {
        /**
         * Try to contact the server without using any proxy server.
         */
        NO_PROXY,
        /**
         * Does the user need a proxy. Is there a username, a password or domain set etc.
         */
        USER_PROXY,
        /**
         * Does the user need a proxy, but has no username, password or domain set.
         */
        USER_PROXY_NO_PASSWORD,
        /**
         * A susseccful proxy is found and work is performed.
         */
        FOUND_PROXY
    }

    /**
     * Prevent instantiation from the outside.
     */
    private ProxyHandler(IHttpMessageHandler hmh) {
    }

    /**
     * Creates a ProxyHandler.
     * 
     * @param hmh
     *            The message handler.
     * @return ProxyHandler.
     */
    public static ProxyHandler createHandler(IHttpMessageHandler hmh) {
        return new ProxyHandler(hmh);
    }

    /*
     * (non-Javadoc)
     * @see se.quavetia.common.communication.IHttpMessageHandler#send(se.quavetia.common.communication.HttpRequestMessage,
     * se.quavetia.common.communication.TransportContext)
     */
    @Override
    public HttpResponseMessage send(HttpRequestMessage request, TransportContext context)
            throws IOException {
        LOGGER.finer("Sending request through ProxyHandler.");

        // Arguments are checked before any other work, as in the other handlers, so a null request
        // or context fails the same way whichever handler is outermost.
        if (context == null || request == null) {
            throw new NullPointerException("request and context must not be null.");
        }

        HttpResponseMessage response = null;

        return response;
    }
}
