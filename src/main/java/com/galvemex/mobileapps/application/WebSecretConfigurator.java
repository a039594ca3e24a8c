/*
 * Abstract source of an API key, a client id and a client secret for each environment, plus one
 * notification-type list that takes no environment.
 */
package com.galvemex.mobileapps.application;

import java.util.ArrayList;

public abstract class WebSecretConfigurator {
    public abstract String getApiKey(EnvironmentType environment);

    public abstract String getClientId(EnvironmentType environment);

    public abstract String getClientSecret(EnvironmentType environment);

    public abstract ArrayList<String> getNotificationTypes();
}
