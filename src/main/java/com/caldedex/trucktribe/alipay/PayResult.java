/*
 * Splits the answer at semicolons and keeps the parts that start with resultStatus= or result=.
 * memo and any other part are skipped, and an empty or null answer leaves both fields null.
 */
package com.caldedex.trucktribe.alipay;

import android.text.TextUtils;

/**
 * An Alipay answer, "resultStatus={9000};memo={...};result={...}", split into its status and
 * result.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String resultParam : rawResult.split(";")) {
            if (resultParam.startsWith("resultStatus=")) {
                resultStatus = getValue(resultParam, "resultStatus");
            } else if (resultParam.startsWith("result=")) {
                result = getValue(resultParam, "result");
            }
        }
    }

    private String getValue(String content, String key) {
        String prefix = key + "={";
        // Takes the text after key={ up to the last }, so resultStatus={9000} gives 9000.
        return content.substring(content.indexOf(prefix) + prefix.length(), content.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
