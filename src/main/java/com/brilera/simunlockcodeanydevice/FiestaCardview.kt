/*
 * Holds one list row's title and its image URL, which may be null.
 */
package com.brilera.simunlockcodeanydevice

class FiestaCardview(
        var mainimg: String?, var maintitle: String
)
