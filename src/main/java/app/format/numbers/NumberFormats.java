/*
 * Builds one DecimalFormatSymbols with comma as the decimal separator and period as grouping
 * separator, and four DecimalFormat instances from the pattern fields, all using it. The static
 * block reads the separator and pattern fields once at class load, so assigning them later leaves
 * the built formatters unchanged.
 */
package app.format.numbers;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

// Centralized number formatting rules and pre-built decimal formatters.
public final class NumberFormats {
    public static final char[] digitChars = "0123456789.,".toCharArray();
    public static char decimalSeparator = ',';
    public static char groupingSeparator = '.';
    public static String wholeNumberPattern = "#,##0";
    /**
     * Ends in the decimal separator with no fraction digits; AmountTextWatcher appends zeros to it
     * with applyPattern.
     */
    public static String fractionPrefixPattern = "#,##0.";
    public static String fractionPattern = "#,##0.00";
    public static String preciseFractionPattern = "#,##0.0000";
    public static DecimalFormatSymbols decimalFormatSymbols;
    public static DecimalFormat wholeNumberFormat;
    public static DecimalFormat fractionPrefixFormat;
    public static DecimalFormat fractionFormat;
    public static DecimalFormat preciseFormat;

    static {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator(NumberFormats.decimalSeparator);
        symbols.setGroupingSeparator(NumberFormats.groupingSeparator);
        NumberFormats.decimalFormatSymbols = symbols;
        NumberFormats.wholeNumberFormat = new DecimalFormat(NumberFormats.wholeNumberPattern, NumberFormats.decimalFormatSymbols);
        NumberFormats.fractionPrefixFormat = new DecimalFormat(NumberFormats.fractionPrefixPattern, NumberFormats.decimalFormatSymbols);
        NumberFormats.fractionFormat = new DecimalFormat(NumberFormats.fractionPattern, NumberFormats.decimalFormatSymbols);
        NumberFormats.preciseFormat = new DecimalFormat(NumberFormats.preciseFractionPattern, NumberFormats.decimalFormatSymbols);
    }

    /**
     * Returns the shared static instance itself, so settings changed through it affect every
     * caller.
     */
    public static DecimalFormat getDecimalFormat() {
        return NumberFormats.fractionFormat;
    }

}
