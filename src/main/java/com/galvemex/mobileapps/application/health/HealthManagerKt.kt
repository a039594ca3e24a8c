package com.galvemex.mobileapps.application.health
