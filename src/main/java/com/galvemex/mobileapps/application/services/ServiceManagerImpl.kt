package com.galvemex.mobileapps.application.services
