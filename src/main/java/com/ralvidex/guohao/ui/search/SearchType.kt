package com.ralvidex.guohao.ui.search

/*类型: 1-医生, 2-论坛, 3-疾病, 4-课程,
   5-商品, 6-药店, 7-咨询, 8-健康前沿, 9-用户 */
enum class SearchType(private var code: String) {
    /**
     * ALl carries "-1", outside the 1 to 9 codes listed above.
     */
    ALl("-1"),
    DOCTOR("1"),
    FORUM("2"),
    ILLNESS("3"),
    COURSE("4"),
    PRODUCT("5"),
    STORE("6"),
    CONSULTANT("7"),
    NEWS("8"),
    USER("9");

    fun getCode(): String {
        return code
    }

    /**
     * Enum entries are single shared instances, so a changed code is seen everywhere.
     */
    fun setCode(code: String) {
        this.code = code
    }
}
