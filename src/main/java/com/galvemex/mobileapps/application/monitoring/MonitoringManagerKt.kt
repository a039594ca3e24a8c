package com.galvemex.mobileapps.application.monitoring
