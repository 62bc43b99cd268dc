/*
 * Service kinds with integer type codes; values run 1 to 5, then 8.
 */
package com.ralvidex.guohao.utils

enum class ServiceType(var type: Int) {
    COURSE(1),
    CONSULTATION(2),
    PRESCRIPTION(3),
    CONSULTATION_HOSPITAL(4),
    CONSULTANT(5),
    MEDICINAL(8);
}
