/*
 * Splits a key={value} string with ; between pairs and keeps the values of resultStatus, result
 * and memo; a null input leaves all three null.
 */
package bee.application.com.shinpper.Utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 支付宝支付结果，如 resultStatus={9000};memo={...};result={...}
 */
public class PayResult {

    /**
     * A value ends only at a } followed by ;key={ or the end of the text, so braces inside a value
     * do not cut it short, and DOTALL lets values span lines.
     */
    private static final Pattern ITEM = Pattern.compile("(\\w+)=\\{(.*?)\\}(?=;\\w+=\\{|$)", Pattern.DOTALL);

    private String resultStatus;
    private String result;
    String memo;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        Matcher matcher = ITEM.matcher(rawResult);
        // A key absent from the text leaves its field null, an unknown key is skipped, and a
        // repeated key keeps its last value.
        while (matcher.find()) {
            String key = matcher.group(1);
            if (key.equals("resultStatus")) {
                resultStatus = matcher.group(2);
            } else if (key.equals("result")) {
                result = matcher.group(2);
            } else if (key.equals("memo")) {
                memo = matcher.group(2);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
