package com.dtk.lib_base.utinity;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class PriceUtil {

    /** The price as a number; 0 when it is missing or not a number. */
    public static double toDouble(String price) {
        try {
            return Double.parseDouble(price.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The price to two decimals without trailing zeros: "10.00" gives "10", "9.90" gives "9.9". */
    public static String format(String price) {
        // toPlainString avoids exponent form: "199" strips to 1.99E+2 but prints as "199".
        return BigDecimal.valueOf(toDouble(price)).setScale(2, RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString();
    }
}
