/*
 * Names four translation strategies, two of which carry a SKY suffix.
 */
package com.galvemex.mobileapps.application;

public enum TranslationStrategyKey {
    PALIO3_STRATEGY30,
    PALIO3_STRATEGY30_SKY,
    PRINCE_STRATEGY,
    PRINCE_STRATEGY_SKY
}
