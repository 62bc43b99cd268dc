/*
 * Groups integer constants as compile-time values, with CODE_18 kept private.
 */
package com.ralvidex.guohao.ui.hospital

object HospitalCodes {
    const val CODE_144 = 144
    const val CODE_136 = 136
    const val CODE_137 = 137
    const val CODE_19 = 19
    private const val CODE_18 = 18
}
