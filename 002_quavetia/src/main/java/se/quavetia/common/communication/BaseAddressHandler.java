package se.quavetia.common.communication;

import java.io.IOException;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.UnknownHostException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;

import se.quavetia.common.exceptions.EndpointException;
import se.quavetia.common.handlers.SnowConfigHandler;
import se.quavetia.common.logging.SnowLogger;
import se.quavetia.xml.schemaobjects.snowsettings.ServerEndpoint;

/**
 * Handles the BaseAddress for messages. The endpoints must be set by providing a list of ServerEndpoints.
 * 
 * An endpoint is picked at random; on connection failure another random remaining endpoint is tried.
 * 
 */
public final class BaseAddressHandler implements IHttpMessageHandler {
    private static IHttpMessageHandler handler;
    private static final SnowLogger LOGGER = SnowLogger.getLogger(BaseAddressHandler.class.getName());

    /**
     * serverEndpoints keeps the caller's list as given and only shows that setServer has run.
     * endPoints holds the working entries and loses one per selection, so after setServer each
     * endpoint is chosen at most once.
     */
    private List<ServerEndpoint> serverEndpoints;
    private List<ServerEndpoint> endPoints;
    private ServerEndpoint lastValidServerEndpoint;

    private BaseAddressHandler() {

    }

    /**
     * Creates a BaseAddressHandler.
     * 
     * @param hmh
     *            The message handler.
     * @return BaseAddressHandler.
     */
    public static BaseAddressHandler createHandler(IHttpMessageHandler hmh) {
        handler = hmh;

        return new BaseAddressHandler();
    }

    /*
     * (non-Javadoc)
     * @see
     * se.quavetia.common.communication.IHttpMessageHandler#send(se.quavetia.common.communication.HttpRequestMessage,
     * se.quavetia.common.communication.TransportContext)
     */
    @Override
    public HttpResponseMessage send(HttpRequestMessage request, TransportContext context)
            throws IOException {
        LOGGER.finer("Sending request through BaseAddressHandler.");

        if (context == null || request == null) {
            throw new NullPointerException("request and context must not be null.");
        }

        HttpResponseMessage response = null;

        HttpTransportContext localContext = HttpTransportContext.create(context);

        setLocalContextValues(localContext);

        try {
            // Loops until one send returns. Each SSL, connect, URL or unknown-host failure removes
            // one more endpoint. When none are left, nextEndpoint throws EndpointException, which
            // ends the loop as a ConnectException. Any other IOException propagates at once
            // without trying another endpoint.
            while (true) {
                try {
                    LOGGER.finer("Context set to: " + localContext);

                    response = handler.send(request, localContext);

                    break;
                }
                // SSLHandshakeException -- server identity couldn't be verified
                catch (SSLException e) {
                    if (e instanceof SSLHandshakeException) {
                        LOGGER.severe("Handshake with server couldn't be performed. "
                                + "You probably need a certificate for your server: " + lastValidServerEndpoint.getAddress(), e);
                    }
                    else {
                        LOGGER.severe("Couldn't connect to server: " + lastValidServerEndpoint.getAddress(), e);
                    }
                    // The next attempt goes to a newly drawn endpoint set into the same
                    // localContext.
                    switchToNextEndpoint(localContext);
                } catch (ConnectException e) {
                    LOGGER.severe("Couldn't connect to server: " + lastValidServerEndpoint.getAddress(), e);

                    switchToNextEndpoint(localContext);
                } catch (MalformedURLException e) {
                    LOGGER.severe("Couldn't connect to server: " + lastValidServerEndpoint.getAddress(), e);

                    switchToNextEndpoint(localContext);
                } catch (UnknownHostException e) {
                    LOGGER.severe("Unknown host. Couldn't find: " + lastValidServerEndpoint.getAddress(), e);

                    switchToNextEndpoint(localContext);
                }
            }
        } catch (EndpointException e) {
            // All endpoints are exhausted; report it as a connection failure.
            throw new ConnectException("No server endpoint found. " + e.getMessage());
        }

        return response;
    }

    private void switchToNextEndpoint(HttpTransportContext localContext) throws EndpointException,
            ProtocolException {

        nextEndpoint();

        setLocalContextValues(localContext);
    }

    /**
     * Sets the local values within the TransportContext.
     * 
     * @param localContext
     *            A local HttpTransportContext.
     * @throws ProtocolException
     *             If no protocol can be found.
     */
    public void setLocalContextValues(HttpTransportContext localContext) throws ProtocolException {
        localContext.setServerEndpoint(lastValidServerEndpoint);
    }

    /**
     * Sets the server with the list of endpoints.
     * 
     * @param endpoints
     *            Endpoints where the server is located.
     * @throws EndpointException
     *             If no endpoint can be selected.
     */
    public final void setServer(List<ServerEndpoint> endpoints) throws EndpointException {
        serverEndpoints = endpoints;
        // The working list is a new ArrayList filled from SnowConfigHandler.copyServerEndpoint, so
        // removals from it never touch the caller's list. A null list throws NullPointerException
        // here.
        endPoints = new ArrayList<ServerEndpoint>(endpoints.size());

        for (ServerEndpoint endPoint : endpoints) {
            endPoints.add(SnowConfigHandler.copyServerEndpoint(endPoint));
        }

        // The first endpoint is drawn at once, so an empty list fails here with EndpointException
        // rather than on the first send.
        nextEndpoint();
    }

    /**
     * Draws a random remaining endpoint and removes it. With three endpoints, at most three
     * selections succeed before this throws. It also throws when setServer has never run.
     */
    void nextEndpoint() throws EndpointException {
        if (serverEndpoints == null) {
            throw new EndpointException("No server settings is set.");
        }

        if (endPoints.size() <= 0) {
            throw new EndpointException("No more end points.");
        }

        SecureRandom sr = new SecureRandom();
        int endPointNr = sr.nextInt(endPoints.size());
        lastValidServerEndpoint = endPoints.get(endPointNr);
        endPoints.remove(endPointNr);
    }

    /**
     * Gives the currently selected ServerEndpoint.
     * 
     * @return ServerEndpoint
     */
    public final ServerEndpoint getLastValidServerEndpoint() {
        return lastValidServerEndpoint;
    }
}
