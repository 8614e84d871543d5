package se.quavetia.common.communication;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import se.quavetia.common.handlers.SnowConfigHandler;
import se.quavetia.common.logging.SnowLogger;

/**
 * Handles any retry that are done in erros, intermitent 503s and timeouts.
 * 
 */
public final class RetryPolicyHandler implements IHttpMessageHandler {
    private static IHttpMessageHandler handler;
    private static final SnowLogger LOGGER = SnowLogger.getLogger(RetryPolicyHandler.class.getName());

    /**
     * Delays are in units that delayMultiplier turns into milliseconds. The first retry waits
     * 240–359 × 10 = 2400–3590 ms. The second and later retries wait 7200–10799 × 10 =
     * 72000–107990 ms.
     */
    private static final int FIRST_RETRY_MINIMUM_DELAY = 240;
    private static final int FIRST_RETRY_FUZZINESS = 120;
    private static final int SECOND_RETRY_MINIMUM_DELAY = 7200;
    private static final int SECOND_RETRY_FUZZINESS = 3600;

    private final long delayMultiplier = 10;
    /**
     * Upper bound in milliseconds for a Retry-After delay. Longer values are dropped and the fuzzy
     * delay is used instead.
     */
    private final long MAX_WAIT = 3600000; // 1 hour

    /**
     * Prevent instantiation from outside.
     */
    private RetryPolicyHandler() {
    }

    /**
     * Creates a RetryPolicyHandler.
     * 
     * @param hmh
     *            HTTP message handler.
     * @return RetryPolicyHandler.
     */
    public static RetryPolicyHandler createHandler(IHttpMessageHandler hmh) {
        handler = hmh;

        return new RetryPolicyHandler();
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

        LOGGER.finer("Sending request through RetryPolicyHandler.");

        if (context == null || request == null) {
            throw new NullPointerException("request and context must not be null.");
        }

        int sendCount = 0;

        HttpResponseMessage response = null;
        HttpTransportContext localContext = HttpTransportContext.create(context);
        HttpRequestMessage localRequest = HttpRequestMessage.create(request);

        long delayFor503 = 0;

        // 2xx and 3xx return at once. 4xx, 501 and 505 return and turn off further server
        // communication. 503 is retried with waits. Other statuses and timeouts are retried after
        // the first and second response.
        while (true) {
            try {
                response = handler.send(localRequest, localContext);

                // Counts sends that returned a response. A timeout counts only after a response, so
                // a timeout on the very first send ends in ConnectException.
                sendCount++;

                if ((200 <= response.getStatusCode() && response.getStatusCode() < 300)
                        || (300 <= response.getStatusCode() && response.getStatusCode() < 400)) {
                    // The client is satisfied.
                    break;
                }
                else if ((400 <= response.getStatusCode() && response.getStatusCode() < 500)
                        || response.getStatusCode() == 501
                        || response.getStatusCode() == 505) {
                    // the requested doesn't work. This will not change over time.
                    //turn off further communication with server.
                    SnowConfigHandler.getHandler().setDoServerCommunication(false);
                    break;
                }
                else if (response.getStatusCode() == 503) {
                    // Send the attempt counter to the server and regard any
                    // Retry-After headers.
                    delayFor503 = 0;

                    // Retry-Attempt carries the number of responses received so far; after the
                    // first 503 it is 1.
                    localRequest = HttpRequestMessage.create(localRequest);
                    localRequest.getHeaders().put("Retry-Attempt", String.valueOf(sendCount));

                    if (response.getHeaders().containsKey("Retry-After")) {
                        String value = response.getHeaders().getValue("Retry-After");

                        // The HTTP-date form is tried first, with English day and month names. A
                        // date in the past gives a delay of 0 or less, so the fuzzy delay is used.
                        // A value that is neither a date nor a number throws NumberFormatException
                        // out of send.
                        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.ENGLISH);

                        try {
                            Date d = format.parse(value);
                            delayFor503 = d.getTime() - new Date().getTime();
                        } catch (ParseException e) {
                            // Retry-After given in seconds.
                            delayFor503 = Long.parseLong(value) * 1000L;
                        }

                        if (delayFor503 > MAX_WAIT) {
                            delayFor503 = 0;
                        }
                    }
                }
            } catch (SocketTimeoutException e) {
                LOGGER.warning("A timeout from server received. " + sendCount + " attempts.", e);
                if (response != null) {
                    sendCount++;
                }
            }

            if (response != null && response.getStatusCode() == 503) {
                // A 503 is waited on for sendCount 1 to 10, so at most 11 sends are made and the
                // 11th 503 response is returned.
                if (sendCount <= 10) {
                    // finds all 503s and wait accordingly.

                    try {
                        if (delayFor503 > 0) {
                            Thread.sleep(delayFor503);
                        }
                        else {
                            sleepWithFuziness(sendCount);
                        }
                    } catch (InterruptedException e) {
                        LOGGER.warning("Couldn't wait before retry.");
                    }
                }
                else {
                    // there's no good answer from the server.
                    break;
                }
            }
            else if (1 <= sendCount && sendCount <= 2) {
                // only waits on errors when sending.

                try {
                    sleepWithFuziness(sendCount);
                } catch (InterruptedException e) {
                    LOGGER.warning("Couldn't wait before retry.");
                }
            }
            else {
                // 2 tries have been made and all is done.
                if (response == null) {
                    throw new ConnectException("Couldn't reach a server within timelimits.");
                }
                break;
            }
        }

        return response;
    }

    private void sleepWithFuziness(int sendCount) throws InterruptedException {
        long sleepTime = FIRST_RETRY_MINIMUM_DELAY;
        int fuzziness = FIRST_RETRY_FUZZINESS;

        // Wait some time depending on how many times the communication has been attempted.
        if (sendCount >= 2) {
            sleepTime = SECOND_RETRY_MINIMUM_DELAY;
            fuzziness = SECOND_RETRY_FUZZINESS;
        }

        // A fresh, explicitly seeded generator is built on each call. SecureRandom.getSeed may
        // block while the system gathers entropy.
        SecureRandom secRand = new SecureRandom(SecureRandom.getSeed(128));
        sleepTime += secRand.nextInt(fuzziness);

        LOGGER.finer("Retrying with delay: " + sleepTime * delayMultiplier);

        Thread.sleep(sleepTime * delayMultiplier);
    }
}
