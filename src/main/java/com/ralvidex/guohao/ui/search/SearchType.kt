package com.ralvidex.guohao.ui.search

/*类型: 1-医生, 2-论坛, 3-疾病, 4-课程,
   5-商品, 6-药店, 7-咨询, 8-健康前沿, 9-用户 */
enum class SearchType(var code: String) {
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
}
