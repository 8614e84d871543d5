/*
 * Talks to the server in two stages that share this object's state. handshake posts a manifest to
 * the hello path and, on a 200 reply, reads from the JSON body the command URL and the URL that
 * receives results. postSnowpackToServerAndDroplocations then uploads each result file in the data
 * directory to that receiving URL, copies accepted files to the configured drop targets and
 * deletes them. Every request goes through send, which records the status, reason phrase and body
 * of the latest response in fields the other methods read afterwards. receiverUrl stays null until
 * a handshake reply has been parsed, so uploads belong after a handshake.
 */
package se.quavetia.common.communication;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import se.quavetia.common.FileHelper;
import se.quavetia.common.handlers.SnowConfigHandler;
import se.quavetia.common.logging.SnowLogger;
import se.quavetia.xml.schemaobjects.snowsettings.ServerEndpoint;

/**
 * CommunicationHandler handles all communication with server.
 * 
 * 
 */
public final class CommunicationHandler implements ICommHandler {
    private static final SnowLogger LOGGER = SnowLogger.getLogger(CommunicationHandler.class.getName());
    /**
     * Every call to send goes through this client; saveToDroplocations builds separate clients for
     * its drop servers.
     */
    private HttpClient client;

    /**
     * Both URLs are filled only by parseInitResponse and are null before a handshake reply has
     * been parsed.
     */
    private String getCommandUrl;
    private String receiverUrl;

    /**
     * Status of the latest response recorded by send; it stays 0 until the first response arrives.
     */
    private int latestStatusCode = 0;
    /**
     * Body of the latest response that had content; a response without content leaves the earlier
     * body here.
     */
    private String latestStringContent;
    private String latestStatusReasonPhrase;

    /**
     * Set to true after a parsed handshake reply and never set back to false in this class.
     */
    private boolean handshakeComplete = false;

    /**
     * Uses the factory's cached default handler chain, so every instance built this way shares one
     * chain to the configured server endpoints.
     */
    public CommunicationHandler() {
        client = HttpClient.createClient(HttpMessageHandlerFactory.createHttpMessageHandler());
    }

    /**
     * Lets a caller supply its own client, for example one built on a different handler chain.
     */
    public CommunicationHandler(HttpClient client) {
        this.client = client;
    }

    /*
     * (non-Javadoc)
     * @see se.quavetia.common.communication.ICommHandler#handshake(byte[])
     */
    @Override
    public boolean handshake(byte[] manifest) {
        LOGGER.finest("Server init starting.");
        // Set up request message.
        HttpRequestMessage requestMessage = HttpRequestMessage.createMessageWithPath(HttpRequestMessage.Method.POST,
                "/api/client/hello");
        // The manifest bytes are sent as the request body exactly as given.
        HttpContent content = new HttpInputStreamContent(new ByteArrayInputStream(manifest));
        requestMessage.setContent(content);
        requestMessage.getHeaders().put("Content-Type", "application/json");

        LOGGER.finest("Sending INIT to server.");
        try {
            // Actual send.
            send(requestMessage);

            // Only 200 counts as success; any other status, including other 2xx codes, is logged,
            // and the method then returns the current flag value.
            if (latestStatusCode == 200) {
                try {
                    // The server behaves according to plan.
                    parseInitResponse();

                    // A reply missing GetCommand or Receive throws before this line, so the flag
                    // is not set, although GetCommand may already have been stored.
                    handshakeComplete = true;
                    LOGGER.finest("Server init done.");
                } catch (IOException | JSONException e) {
                    // The server didn't behave as expected.
                    LOGGER.finest("Could not parse init response: " + e.getMessage());
                }
            }
            else {
                // The server didn't behave as expected.
                LOGGER.warning("Could not contact server: " + latestStatusCode + " " + latestStatusReasonPhrase);
            }
        } catch (IOException e) {
            // The server didn't behave as expected.
            LOGGER.finest("Could not contact server: " + e.getMessage());
        }

        // The flag is never reset, so after one successful handshake, later calls return true even
        // when their own exchange fails.
        return handshakeComplete;
    }

    private void parseInitResponse() throws IOException {
        // {"GetCommand":"http://sn0wp4ck-s3rv3r.example.com/api/client/command","Receive":"http://sn0wp4ck-s3rv3r.example.com/api/client/result"}
        JSONObject json = new JSONObject(latestStringContent);
        // getString throws JSONException when a key is missing; if only Receive is missing,
        // getCommandUrl has already been replaced while receiverUrl keeps its old value.
        getCommandUrl = json.getString("GetCommand");
        receiverUrl = json.getString("Receive");

        LOGGER.finest("Receive: " + receiverUrl);
        LOGGER.finest("GetCommand: " + getCommandUrl);
    }

    /**
     * Creates HttpRequestMessage with the correct properties.
     * 
     * @param commandUrl
     *            The URL for communication.
     * @param operationResult
     *            The body containing the result.
     * @return HttpRequestMessage
     * @throws IOException
     *             If HttpContent cannot be handled.
     */
    public static HttpRequestMessage createRequestMessage(String commandUrl, JSONObject operationResult)
            throws IOException {
        // Static, so it builds a POST to commandUrl without touching any of this handler's state.
        HttpRequestMessage requestMessage = new HttpRequestMessage(HttpRequestMessage.Method.POST, commandUrl);

        ByteArrayInputStream oRBytes;
        // A null operationResult yields an empty body instead of an error; otherwise the JSON text
        // is encoded with the platform default charset.
        if (operationResult == null) {
            oRBytes = new ByteArrayInputStream("".getBytes());
        }
        else {
            oRBytes = new ByteArrayInputStream(operationResult.toString().getBytes());
        }
        HttpContent oRC = new HttpInputStreamContent(oRBytes);

        requestMessage.setContent(oRC);
        requestMessage.getHeaders().put("Content-Type", "application/json");
        oRC.close();

        return requestMessage;
    }

    /*
     * (non-Javadoc)
     * @see se.quavetia.common.communication.ICommHandler#postSnowpackToServerAndDroplocations()
     */
    @Override
    public void postSnowpackToServerAndDroplocations() throws IOException {
        // Collect all result files.
        List<File> resultFiles = FileHelper.getFiles(SnowConfigHandler.getHandler().getDataDirectory(), "result-*");

        // The files have to be treated in chronological order. Therefore
        // they are numbered and a sort is performed.
        Collections.sort(resultFiles);

        Iterator<File> filesIterator = resultFiles.iterator();

        // go through all files.
        while (filesIterator.hasNext()) {
            File resultFile = filesIterator.next();

            // Entries that are not regular files, such as directories that match the pattern, are
            // only logged and skipped.
            if (resultFile.isFile()) {
                LOGGER.finest("Found a result file: " + resultFile.getPath());

                // Each file goes to receiverUrl as raw bytes, one request per file.
                HttpRequestMessage requestMessage = HttpRequestMessage.createMessageWithPath(
                        HttpRequestMessage.Method.POST, receiverUrl);

                // Set content to request.
                FileInputStream fis = new FileInputStream(resultFile);
                HttpContent content = new HttpInputStreamContent(fis);
                requestMessage.setContent(content);
                requestMessage.getHeaders().put("Content-Type", "application/octet-stream");

                // send message.
                send(requestMessage);

                // The status checked below is the one send just stored in latestStatusCode for
                // this file's request.
                content.close();
                fis.close();

                // move the files to other locations.
                if (getStatusCode() == 204) {
                    // the server replied with 204 -> it received the file.
                    saveToDroplocations(resultFile);

                }
                else if (getStatusCode() == 400) {
                    // the file is corrupt and has to be deleted.
                    LOGGER.warning("The snowpack file was deemed corrupt by the server and will be deleted.");
                }
                else {
                    // the servers didn't repond with 204 and the file therefore
                    // needs to be saved.
                    throw new IOException("Couldn't send result file to sever.");
                }

                // Only the 204 and 400 cases reach this line; any other status throws first,
                // leaving that file and every later file in place. For example, with result-1,
                // result-2 and result-3, a 500 for result-2 deletes result-1 only, and result-2
                // and result-3 are tried again on the next call.
                if (!resultFile.delete()) {
                    LOGGER.warning("Couldn't remove sent snowpack file: "
                            + resultFile.getAbsolutePath());
                    // Until the JVM exits, the file still matches result-*, so a later call in
                    // this run posts it again.
                    resultFile.deleteOnExit();
                }
                else {
                    LOGGER.finest("Snowpack deleted: " + resultFile.getPath());
                }

            }
            else {
                LOGGER.warning("Snowpack file couldn't be located. Nothing sent to server:"
                        + resultFile.getAbsolutePath());
            }
        }
    }

    /**
     * Copies a file the server accepted to every configured drop directory and drop server. An
     * IOException at one target is logged, and the remaining targets are still tried.
     */
    private void saveToDroplocations(File snowPackFile) {
        SnowConfigHandler configHandler = SnowConfigHandler.getHandler();

        if (configHandler.hasDropLocation()) {
            // The context pushed here is popped at the end of this same block, so the push and pop
            // stay paired only inside the hasDropLocation check.
            SnowLogger.pushContext("Droplocations");

            if (configHandler.getDropLocationPaths() != null) {
                for (String dropLocation : configHandler.getDropLocationPaths()) {
                    try {
                        File testDropLocation = new File(dropLocation);

                        // Only an existing directory receives a copy under the original file name;
                        // a path that is not a directory is only logged.
                        if (testDropLocation.isDirectory()) {
                            FileHelper.fileCopy(snowPackFile.getAbsolutePath(), dropLocation + File.separator
                                    + snowPackFile.getName());

                            LOGGER.finest("Snowpack dropped at location: " + dropLocation + File.separator
                                    + snowPackFile.getName());
                        }
                        else {
                            LOGGER.warning("Drop location not present. " + dropLocation);
                        }
                    } catch (IOException e) {
                        String file = dropLocation + File.separator + snowPackFile.getName();
                        LOGGER.warning("File couldn't be written: " + file, e);
                    }
                }
            }

            if (configHandler.getDropLocationServerEndpoints() != null) {
                for (ServerEndpoint endpoint : configHandler.getDropLocationServerEndpoints()) {
                    List<ServerEndpoint> sendList = new ArrayList<ServerEndpoint>();
                    sendList.add(endpoint);
                    // A fresh handler chain is built from a one-element list, so it cannot fall
                    // back to another endpoint and does not replace the cached default chain.
                    IHttpMessageHandler msgHandler = HttpMessageHandlerFactory.createHttpMessageHandler(sendList);
                    HttpClient client = HttpClient.createClient(msgHandler);
                    // The request path is the same receiverUrl used for the main server.
                    HttpRequestMessage requestMessage = HttpRequestMessage.createMessageWithPath(
                            HttpRequestMessage.Method.POST, receiverUrl);

                    try {
                        // Set content to request.
                        FileInputStream fis = new FileInputStream(snowPackFile);
                        HttpContent content = new HttpInputStreamContent(fis);
                        requestMessage.setContent(content);
                        requestMessage.getHeaders().put("Content-Type", "application/octet-stream");
                        // Chunked transfer is turned off for drop servers only; the main upload
                        // does not call setUseChunked.
                        requestMessage.setUseChunked(false);

                        // The drop server's status is only logged; unlike the main upload, it does
                        // not decide whether the file is kept.
                        HttpResponseMessage response = client.send(requestMessage);

                        LOGGER.finer("Returned: " + response.getStatusCode() + " - " + response.getReasonPhrase());

                        if (response.getContent() != null) {
                            LOGGER.finer("Response content: " + response.getContent().readAsString());
                        }

                        response.close();
                        content.close();
                        fis.close();
                    } catch (IOException e) {
                        LOGGER.warning(
                                "File couldn't be written to end point at "
                                        + endpoint.getAddress(), e);
                    }
                }
            }

            SnowLogger.popContext();
        }
    }

    /*
     * (non-Javadoc)
     * @see se.quavetia.common.communication.ICommHandler#getGetCommandUrl()
     */
    @Override
    public String getGetCommandUrl() {
        // Null until a handshake reply has been parsed.
        return getCommandUrl;
    }

    /*
     * (non-Javadoc)
     * @see se.quavetia.common.communication.ICommHandler#getStatusCode()
     */
    @Override
    public int getStatusCode() {
        // Reflects only the most recent send, whether that came from handshake, the upload loop or
        // an outside caller.
        return latestStatusCode;
    }

    /*
     * (non-Javadoc)
     * @see se.quavetia.common.communication.ICommHandler#send(se.quavetia.common.communication.HttpRequestMessage)
     */
    @Override
    public void send(HttpRequestMessage requestMessage) throws IOException {
        // Stores the content, status code and reason phrase of the latest response.
        try (HttpResponseMessage response = client.send(requestMessage);
                HttpContent latestHttpContent = response.getContent()) {

            // A response without content keeps the previous latestStringContent, so
            // getContentAsString can return an earlier reply's body.
            if (latestHttpContent != null) {
                latestStringContent = latestHttpContent.readAsString();
                LOGGER.finest("Content from server: " + latestStringContent);
            }

            // These fields are written only after the body is read; if reading throws, the code
            // and reason phrase still hold the previous response's values.
            latestStatusCode = response.getStatusCode();
            latestStatusReasonPhrase = response.getReasonPhrase();

            LOGGER.finest("Server returned: " + latestStatusCode + " - " + latestStatusReasonPhrase);
        }
    }

    @Override
    public String getContentAsString() {
        return latestStringContent;
    }

    public String getReasonPhrase() {
        return latestStatusReasonPhrase;
    }
}
