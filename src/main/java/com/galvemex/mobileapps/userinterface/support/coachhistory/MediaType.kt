/*
 * Lists the three kinds of media a coach message item can carry.
 */
package com.galvemex.mobileapps.userinterface.support.coachhistory

enum class MediaType {
  Image,
  Lottie,
  Local
}
