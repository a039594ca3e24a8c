/*
 * Creates a PrivacyPolicyFragment and passes it to the SingleFragmentActivityBase constructor.
 */
package com.galvemex.mobileapps.userinterface.insightsactivation.privacypolicy

import com.galvemex.mobileapps.userinterface.common.framework.SingleFragmentActivityBase

class PrivacyPolicyActivity : SingleFragmentActivityBase(PrivacyPolicyFragment())
