/*
 * Wraps one InsightsActivationFragment in the shared single-fragment activity base.
 */
package com.galvemex.mobileapps.userinterface.insightsactivation

import com.galvemex.mobileapps.userinterface.common.framework.SingleFragmentActivityBase

class InsightsActivationActivity : SingleFragmentActivityBase(InsightsActivationFragment())
