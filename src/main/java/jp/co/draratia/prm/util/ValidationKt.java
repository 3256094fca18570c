/*
 * Static input checks, each returning whether the whole string matches its rule: user name, email
 * through Android's Patterns.EMAIL_ADDRESS, phone number and password.
 */
package jp.co.draratia.prm.util;

import android.util.Patterns;

import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

public final class ValidationKt {
    public static final boolean validateUserName(String userName) {
        Intrinsics.checkNotNullParameter(userName, "userName");
        // Only ASCII letters, digits and underscore, at least 4 characters: abc_1 passes, ab1
        // fails.
        return Pattern.compile("^[a-zA-Z0-9_]{4,}$").matcher(userName).matches();
    }

    public static final boolean validateEmail(String email) {
        Intrinsics.checkNotNullParameter(email, "email");
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static final boolean validatePhoneNumber(String phone) {
        Intrinsics.checkNotNullParameter(phone, "phone");
        // matches() needs the whole string, so only 10 to 15 digits pass; a plus sign or spaces
        // fail.
        return Pattern.compile("[0-9]{10,15}$").matcher(phone).matches();
    }

    public static final boolean validatePassword(String password) {
        Intrinsics.checkNotNullParameter(password, "password");
        // Needs a digit, a lowercase and an uppercase letter, one of @#$%^&+=, no whitespace and
        // at least 6 characters: Abc1@x passes.
        return Pattern.compile("^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=.*[@#$%^&+=])(?=\\S+$).{6,}$").matcher(password).matches();
    }
}
