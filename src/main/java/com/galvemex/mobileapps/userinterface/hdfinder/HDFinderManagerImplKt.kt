package com.galvemex.mobileapps.userinterface.hdfinder
