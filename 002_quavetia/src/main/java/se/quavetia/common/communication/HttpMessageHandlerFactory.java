package se.quavetia.common.communication;

import java.util.List;

import se.quavetia.common.exceptions.EndpointException;
import se.quavetia.common.handlers.SnowConfigHandler;
import se.quavetia.common.logging.SnowLogger;
import se.quavetia.xml.schemaobjects.snowsettings.ServerEndpoint;

public class HttpMessageHandlerFactory {

    private HttpMessageHandlerFactory() {
    }

    /**
     * Cached default chain. reset() clears it so that the next call rebuilds it from the
     * configuration current at that time.
     */
    private static IHttpMessageHandler theHandler = null;

    private static final SnowLogger LOGGER = SnowLogger.getLogger(HttpMessageHandlerFactory.class.getName());

    /**
     * Create a HttpHandler without special settings, e.g. send to configured Server in the standard way.
     * 
     * @return IHttpMessageHandler
     */
    public static IHttpMessageHandler createHttpMessageHandler() {
        if (theHandler == null) {
            theHandler = createHandlerInternal(SnowConfigHandler.getHandler().getServer().getEndpoint());
        }
        return theHandler;
    }

    /**
     * Chain order from the outside in is BaseAddressHandler, RetryPolicyHandler,
     * UrlConnectionMessageHandler. The endpoint is chosen before the retry policy runs, and each
     * endpoint switch sends through the full retry policy again.
     */
    private static IHttpMessageHandler createHandlerInternal(List<ServerEndpoint> endpoints) {

        IHttpMessageHandler handler;

        handler = UrlConnectionMessageHandler.createHandler();
        handler = RetryPolicyHandler.createHandler(handler);
        handler = BaseAddressHandler.createHandler(handler);

        try {
            ((BaseAddressHandler) handler).setServer(endpoints);
        } catch (EndpointException e) {
            LOGGER.severe("No server found. Contact your administrator", e);
        }
        return handler;
    }

    /**
     * Create a HttpHandler with special endpoints that angle for another endpoint. This is used for droping
     * packets at other location.
     * 
     * @param endpoints
     *            The alternative endpoints that should be contacted.
     * @return IHttpMessageHandler
     */
    public static IHttpMessageHandler createHttpMessageHandler(List<ServerEndpoint> endpoints) {

        return createHandlerInternal(endpoints);
    }

    /**
     * Remove the current handler and start with a fresh.
     */
    public static void reset() {
        theHandler = null;
    }
}
