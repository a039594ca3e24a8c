/*
 * Result of HttpClient.executeRequest: an HttpStatusCode plus a response message and the raw
 * response data as strings. Fields are final and stored unchecked, and toString prints all three,
 * including the whole data string.
 */
package com.galvemex.mobileapps.platformabstraction;

public final class HttpResponse {
    final HttpStatusCode status;
    final String responseMessage;
    final String responseData;

    public HttpResponse(HttpStatusCode status, String responseMessage, String responseData) {
        this.status = status;
        this.responseMessage = responseMessage;
        this.responseData = responseData;
    }

    public HttpStatusCode getStatus() {
        return status;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public String getResponseData() {
        return responseData;
    }

    @Override
    public String toString() {
        return "HttpResponse{"
               + "status=" + status + ","
               + "responseMessage=" + responseMessage + ","
               + "responseData=" + responseData
               + "}";
    }
}
