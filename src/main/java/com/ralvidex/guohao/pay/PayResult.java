/*
 * Splits an Alipay result string into named fields. parse must run before resultStatus, which
 * returns null for a missing field or a null input.
 */
package com.ralvidex.guohao.pay;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Alipay's pay result string, "resultStatus={9000};memo={...};result={...}", read into its fields.
 */
public class PayResult {
    /**
     * A value ends at the first closing brace that is followed by ;key= or by the end, so
     * memo={a}b};result={x} gives memo a}b.
     */
    private static final Pattern FIELD = Pattern.compile("(resultStatus|memo|result)=\\{(.*?)\\}(?=;(?:resultStatus|memo|result)=|$)", Pattern.DOTALL);

    private final String raw;
    private final Map<String, String> fields = new HashMap<>();

    public PayResult(String raw) {
        this.raw = raw;
    }

    public void parse() {
        if (raw == null) return;
        Matcher m = FIELD.matcher(raw);
        while (m.find()) {
            fields.put(m.group(1), m.group(2));
        }
    }

    public String resultStatus() {
        return fields.get("resultStatus");
    }
}
