/*
 * Creates InfoAccessXmlParser objects for a given XML string and Charset, adding a
 * CoroutineDispatcher from the injected provider. get pulls the dispatcher on each call and
 * forwards all three values to newInstance, which keeps the order xml, charset, dispatcher.
 */
package com.galvemex.mobilecore.device.infodb;

import dagger.internal.Provider;

import java.nio.charset.Charset;

import kotlinx.coroutines.CoroutineDispatcher;

public final class InfoAccessXmlParser_Factory {
    private final Provider<CoroutineDispatcher> dispatcherProvider;

    private InfoAccessXmlParser_Factory(Provider<CoroutineDispatcher> dispatcherProvider) {
        this.dispatcherProvider = dispatcherProvider;
    }

    /**
     * Both the text and its charset vary per call; only the dispatcher is injected.
     */
    public InfoAccessXmlParser get(String xml, Charset charset) {
        return newInstance(xml, charset, dispatcherProvider.get());
    }

    public static InfoAccessXmlParser_Factory create(
            Provider<CoroutineDispatcher> dispatcherProvider) {
        return new InfoAccessXmlParser_Factory(dispatcherProvider);
    }

    public static InfoAccessXmlParser newInstance(String xml, Charset charset,
                                                  CoroutineDispatcher dispatcher) {
        return new InfoAccessXmlParser(xml, charset, dispatcher);
    }
}
