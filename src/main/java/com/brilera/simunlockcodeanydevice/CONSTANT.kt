/*
 * Holds one app-wide integer constant, set to 2, for other code to read.
 */
package com.brilera.simunlockcodeanydevice

object CONSTANT {

    const val Show_IntersitialAd_After_ItemsButtons = 2

}
