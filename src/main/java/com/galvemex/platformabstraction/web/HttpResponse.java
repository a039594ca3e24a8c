package com.galvemex.platformabstraction.web;

/**
 * The status, status message and body of an HTTP exchange; a failed exchange has UNSPECIFIED status and the error as message.
 */
public final class HttpResponse {
  final HttpStatusCode mStatus;
  final String mResponseMessage;
  final String mResponseData;

  public HttpResponse(final HttpStatusCode status, final String responseMessage, final String responseData) {
    mStatus = status;
    mResponseMessage = responseMessage;
    mResponseData = responseData;
  }

  public HttpStatusCode getStatus() {
    return mStatus;
  }

  public String getResponseMessage() {
    return mResponseMessage;
  }

  public String getResponseData() {
    return mResponseData;
  }
}
