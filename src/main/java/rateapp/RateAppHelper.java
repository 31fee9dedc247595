/*
 * Decides whether to ask the user to rate the app, using counters and markers kept as strings in
 * the private RATE_APP shared-preferences file. initRateAppData seeds missing entries (stored
 * major version, install date, login count and three success counts). incrementCount bumps a
 * counter while enabled is set, resetCounts zeroes the success counts and clearRateAppData wipes
 * the file. shouldPromptRating checks those entries against the static minimums and returns false
 * whenever the version, install date or login count entry is missing, as happens right after a
 * clear.
 */
package rateapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import eu.fendavia.ibanking.mobile.otp.corporate.setup.utils.SharedPrefsEnums;
import dates.DateUtils;
import org.joda.time.Days;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

public final class RateAppHelper {
    /**
     * Shared instance; every member is static, so it carries no state of its own.
     */
    public static final RateAppHelper instance = new RateAppHelper();

    /**
     * Only incrementCount checks this flag; the other methods read and write whether or not it is
     * set.
     */
    public static boolean enabled = false;

    /**
     * The thresholds are compared with >= in shouldPromptRating, so a value left at 0 is met by
     * any stored count.
     */
    public static int minLoginCount = 0;

    public static int minDaysInstalled = 0;
    /**
     * The three success minimums are alternatives: reaching any one of them is enough.
     */
    public static int minSuccessfulPayments = 0;
    public static int minSuccessfulStatements = 0;
    public static int minSuccessfulConfirmations = 0;

    /**
     * Returns true only when the stored major version is at least two below the current one, the
     * install is at least minDaysInstalled days old, logins reach minLoginCount and one success
     * count reaches its minimum. Stored numbers are parsed with Integer.valueOf, so a non-numeric
     * entry throws NumberFormatException.
     */
    public static boolean shouldPromptRating(Context context) {
        boolean shouldPrompt;
        SharedPrefsEnums appVersion = SharedPrefsEnums.APP_VERSION;
        // Mode 0 is MODE_PRIVATE. With a null context every value below stays null and the method
        // returns false.
        SharedPreferences sharedPreferences = context != null ? context.getSharedPreferences(SharedPrefsEnums.RATE_APP.getValue(), 0) : null;
        String oldAppVersion = sharedPreferences != null ? sharedPreferences.getString(appVersion.getValue(), null) : null;
        Integer oldAppVersionInt = oldAppVersion != null ? Integer.valueOf(oldAppVersion) : null;

        String installedDate = sharedPreferences != null ? sharedPreferences.getString(SharedPrefsEnums.INSTALLED_DATE.getValue(), null) : null;

        String loginCountString = sharedPreferences != null ? sharedPreferences.getString(SharedPrefsEnums.LOGIN_COUNT.getValue(), null) : null;
        Integer loginCount = loginCountString != null ? Integer.valueOf(loginCountString) : null;

        String paymentCountString = sharedPreferences != null ? sharedPreferences.getString(SharedPrefsEnums.SUCCESSFUL_PAYMENT_COUNT.getValue(), null) : null;
        Integer paymentCount = paymentCountString != null ? Integer.valueOf(paymentCountString) : null;
        String statementCountString = sharedPreferences != null ? sharedPreferences.getString(SharedPrefsEnums.SUCCESSFUL_STATEMENT_COUNT.getValue(), null) : null;
        Integer statementCount = statementCountString != null ? Integer.valueOf(statementCountString) : null;
        String confirmationCountString = sharedPreferences != null ? sharedPreferences.getString(SharedPrefsEnums.SUCCESSFUL_CONFIRMATION_COUNT.getValue(), null) : null;
        Integer confirmationCount = confirmationCountString != null ? Integer.valueOf(confirmationCountString) : null;

        if (oldAppVersionInt != null && installedDate != null && loginCount != null) {
            boolean hasUpdated = false;
            String newAppVersion = "13.0.0";

            SharedPreferences sharedPrefs2 = context != null ? context.getSharedPreferences(SharedPrefsEnums.RATE_APP.getValue(), 0) : null;
            // Takes the text before the first dot as the major version: "13.0.0" gives 13.
            int newVersion = Integer.parseInt(kotlin.text.StringsKt.substringBefore(newAppVersion, ".", newAppVersion));

            SharedPreferences.Editor editor = sharedPrefs2 != null ? sharedPrefs2.edit() : null;
            // A stored 11 gives 13 >= 13 and passes; a stored 12 or 13 fails. Once 13 is stored,
            // no prompt is possible until the major version reaches 15.
            if (newVersion >= oldAppVersionInt + 2) {
                if (editor != null) {
                    // The new major is stored before the remaining checks run. Passing this gate
                    // once therefore closes it for this major version, even if the day, login or
                    // count checks below then fail.
                    editor.putString(appVersion.getValue(), String.valueOf(newVersion));
                }
                if (editor != null) {
                    editor.apply();
                }
                hasUpdated = true;
            }

            if (hasUpdated) {
                boolean daysSatisfied = false;
                // The installation date is stored as yyyy-MM-dd
                if (Build.VERSION.SDK_INT >= 26) {
                    DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
                    // Throws DateTimeParseException if the stored install date is not in
                    // yyyy-MM-dd form.
                    LocalDate installDate = LocalDate.parse(installedDate, formatter);
                    LocalDate currentDate = LocalDate.now();
                    long daysInstalled = ChronoUnit.DAYS.between(installDate, currentDate);
                    if (daysInstalled >= minDaysInstalled) daysSatisfied = true;
                } else {
                    // Platforms below API 26 lack java.time, so Joda-Time performs the same day
                    // count.
                    long timeMillis = DateUtils.ClockSource.now().getTime();
                    org.joda.time.LocalDate currentDate = new org.joda.time.LocalDate(timeMillis);
                    String substring = installedDate;
                    // The fixed offsets assume the yyyy-MM-dd layout: characters 0-3 are the year,
                    // 5-6 the month and 8-9 the day. A shorter string throws
                    // StringIndexOutOfBoundsException.
                    int year = Integer.parseInt(substring.substring(0, 4));
                    int month = Integer.parseInt(substring.substring(5, 7));
                    int day = Integer.parseInt(substring.substring(8, 10));
                    org.joda.time.LocalDate installDate = new org.joda.time.LocalDate(year, month, day);
                    Days diff = Days.ZERO;
                    // Counts whole days from the install date to today. An install on the same day
                    // gives 0, which still meets a minimum of 0.
                    Days daysDiff = Days.daysBetween(installDate, currentDate);
                    int daysInstalled = daysDiff.getDays();
                    if (daysInstalled >= minDaysInstalled) daysSatisfied = true;
                }

                // loginCount was checked for null above, so unboxing it here cannot fail.
                if (daysSatisfied && loginCount >= minLoginCount) {
                    // A missing success count never qualifies, because isAtLeast returns false for
                    // null.
                    if (isAtLeast(paymentCount, minSuccessfulPayments) ||
                            isAtLeast(statementCount, minSuccessfulStatements) ||
                            isAtLeast(confirmationCount, minSuccessfulConfirmations)) {
                        return true;
                    }
                }
            }
        }
        shouldPrompt = false;
        return shouldPrompt;
    }

    /**
     * Null-safe comparison: false if either side is null, otherwise count >= min after unboxing
     * both.
     */
    public static boolean isAtLeast(Integer count, Integer min) {
        if (count == null || min == null) {
            return false;
        }
        return count >= min;
    }

    /**
     * Adds one to the numeric string stored under key, treating a missing entry as 0 so that it
     * becomes 1. Nothing happens while enabled is false or when the context is null. A non-numeric
     * entry throws NumberFormatException, and at Integer.MAX_VALUE the increment wraps to a
     * negative value.
     */
    public static void incrementCount(Context context, String key) {
        if (!enabled) {
            return;
        }

        SharedPreferences prefs = context != null ? context.getSharedPreferences(SharedPrefsEnums.RATE_APP.getValue(), 0) : null;

        String countString = prefs != null ? prefs.getString(key, null) : null;
        Integer count = countString != null ? Integer.valueOf(countString) : null;
        if (count == null) {
            count = 1;
        } else {
            count ++;
        }

        SharedPreferences.Editor editor = prefs != null ? prefs.edit() : null;
        if (editor != null) {
            editor.putString(key, count.toString());
        }
        if (editor != null) {
            editor.apply();
        }
    }

    /**
     * Removes every entry in the rate-app file, including the version and install date, so
     * shouldPromptRating returns false until initRateAppData seeds them again.
     */
    public static void clearRateAppData(Context context) {
        SharedPreferences sharedPrefs = context != null ? context.getSharedPreferences(SharedPrefsEnums.RATE_APP.getValue(), 0) : null;
        SharedPreferences.Editor editor = sharedPrefs != null ? sharedPrefs.edit() : null;

        if (editor != null) {
            editor.clear();
        }
        if (editor != null) {
            editor.apply();
        }
    }

    /**
     * Zeroes only the three success counts. The login count, stored version and install date keep
     * their values, so the version gate is unaffected.
     */
    public static void resetCounts(Context context) {
        SharedPreferences sharedPrefs = context != null ? context.getSharedPreferences(SharedPrefsEnums.RATE_APP.getValue(), 0) : null;
        SharedPreferences.Editor editor = sharedPrefs != null ? sharedPrefs.edit() : null;

        if (editor != null) {
            editor.putString(SharedPrefsEnums.SUCCESSFUL_PAYMENT_COUNT.getValue(), "0");
        }
        if (editor != null) {
            editor.putString(SharedPrefsEnums.SUCCESSFUL_STATEMENT_COUNT.getValue(), "0");
        }
        if (editor != null) {
            editor.putString(SharedPrefsEnums.SUCCESSFUL_CONFIRMATION_COUNT.getValue(), "0");
        }
        if (editor != null) {
            editor.apply();
        }
    }

    /**
     * Writes a default only for each entry that is missing, so calling it again leaves values that
     * are already set unchanged.
     */
    public static void initRateAppData(Context context) {
        SharedPreferences sharedPrefs = context != null ? context.getSharedPreferences(SharedPrefsEnums.RATE_APP.getValue(), 0) : null;
        SharedPreferences.Editor editor = sharedPrefs != null ? sharedPrefs.edit() : null;

        String oldVersionString = sharedPrefs != null ? sharedPrefs.getString(SharedPrefsEnums.APP_VERSION.getValue(), null) : null;
        Integer oldVersion = oldVersionString != null ? Integer.valueOf(oldVersionString) : null;
        // Only the major part "13" is stored, matching the whole-number form that
        // shouldPromptRating parses with Integer.valueOf.
        if (oldVersion == null) {
            if (editor != null) {
                editor.putString(SharedPrefsEnums.APP_VERSION.getValue(), kotlin.text.StringsKt.substringBefore("13.0.0", ".", "13.0.0"));
            }
            if (editor != null) {
                editor.apply();
            }
        }

        String installedDate = sharedPrefs != null ? sharedPrefs.getString(SharedPrefsEnums.INSTALLED_DATE.getValue(), null) : null;
        if (installedDate == null) {
            String currentDate;
            // Both branches produce yyyy-MM-dd via LocalDate.toString, which is the layout
            // shouldPromptRating parses.
            if (Build.VERSION.SDK_INT >= 26) {
                LocalDate today = LocalDate.now();
                currentDate = today.toString();
            } else {
                long millis = DateUtils.ClockSource.now().getTime();
                org.joda.time.LocalDate date = new org.joda.time.LocalDate(millis);
                currentDate = date.toString();
            }

            // One editor serves every section, and each apply commits everything put on it so far.
            if (editor != null) {
                editor.putString(SharedPrefsEnums.INSTALLED_DATE.getValue(), currentDate);
            }
            if (editor != null) {
                editor.apply();
            }
        }

        String loginCountString = sharedPrefs != null ? sharedPrefs.getString(SharedPrefsEnums.LOGIN_COUNT.getValue(), null) : null;
        Integer loginCount = loginCountString != null ? Integer.valueOf(loginCountString) : null;
        // Counters start at "0" rather than being absent, so shouldPromptRating's null check on
        // the login count passes and isAtLeast has a number to compare.
        if (loginCount == null) {
            if (editor != null) {
                editor.putString(SharedPrefsEnums.LOGIN_COUNT.getValue(), "0");
            }
            if (editor != null) {
                editor.apply();
            }
        }

        String paymentCountString = sharedPrefs != null ? sharedPrefs.getString(SharedPrefsEnums.SUCCESSFUL_PAYMENT_COUNT.getValue(), null) : null;
        Integer paymentCount = paymentCountString != null ? Integer.valueOf(paymentCountString) : null;
        if (paymentCount == null) {
            if (editor != null) {
                editor.putString(SharedPrefsEnums.SUCCESSFUL_PAYMENT_COUNT.getValue(), "0");
            }
            if (editor != null) {
                editor.apply();
            }
        }

        String statementCountString = sharedPrefs != null ? sharedPrefs.getString(SharedPrefsEnums.SUCCESSFUL_STATEMENT_COUNT.getValue(), null) : null;
        Integer statementCount = statementCountString != null ? Integer.valueOf(statementCountString) : null;
        if (statementCount == null) {
            if (editor != null) {
                editor.putString(SharedPrefsEnums.SUCCESSFUL_STATEMENT_COUNT.getValue(), "0");
            }
            if (editor != null) {
                editor.apply();
            }
        }

        String confirmationCountString = sharedPrefs != null ? sharedPrefs.getString(SharedPrefsEnums.SUCCESSFUL_CONFIRMATION_COUNT.getValue(), null) : null;
        Integer confirmationCount = confirmationCountString != null ? Integer.valueOf(confirmationCountString) : null;
        if (confirmationCount == null) {
            if (editor != null) {
                editor.putString(SharedPrefsEnums.SUCCESSFUL_CONFIRMATION_COUNT.getValue(), "0");
            }
            if (editor != null) {
                editor.apply();
            }
        }
    }
}
