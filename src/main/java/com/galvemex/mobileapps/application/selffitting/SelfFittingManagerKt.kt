package com.galvemex.mobileapps.application.selffitting
