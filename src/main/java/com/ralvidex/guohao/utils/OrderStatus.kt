/*
 * Order status values, each paired with a string code from "0" to "3".
 */
package com.ralvidex.guohao.utils

enum class OrderStatus(var code: String) {
    ORDER_ALL("0"),
    ORDER_OUT_STOCK("1"),
    ORDER_TO_BE_SIGNED("2"),
    ORDER_FINISH("3")
}
