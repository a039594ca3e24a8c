/*
 * Adapts Dagger's generated parser factory to the InfoAccessXmlParserFactory interface. create
 * passes the xml text and charset to the delegate's get, which returns the parser. Each static
 * method wraps one new instance in an InstanceFactory: the first is typed with
 * javax.inject.Provider, the second with Dagger's internal Provider.
 */
package com.galvemex.mobilecore.device.infodb;

import dagger.internal.InstanceFactory;

import java.nio.charset.Charset;

import javax.inject.Provider;

public final class InfoAccessXmlParserFactory_Impl implements InfoAccessXmlParserFactory {
  private final InfoAccessXmlParser_Factory delegateFactory;

  InfoAccessXmlParserFactory_Impl(InfoAccessXmlParser_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public InfoAccessXmlParser create(String xml, Charset charset) {
    return delegateFactory.get(xml, charset);
  }

  public static Provider<InfoAccessXmlParserFactory> create(InfoAccessXmlParser_Factory delegateFactory) {
    return InstanceFactory.create(new InfoAccessXmlParserFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<InfoAccessXmlParserFactory> createFactoryProvider(
      InfoAccessXmlParser_Factory delegateFactory) {
    return InstanceFactory.create(new InfoAccessXmlParserFactory_Impl(delegateFactory));
  }
}
