/*
 * Stand-in for com.amplifyframework.auth.cognito.result.AWSCognitoAuthSignOutResult of
 * aws-auth-cognito (not served): the three outcomes the app tells apart after Amplify.Auth.signOut.
 */
package com.amplifyframework.auth.cognito.result

import com.amplifyframework.auth.AuthException
import com.amplifyframework.auth.result.AuthSignOutResult

sealed class AWSCognitoAuthSignOutResult : AuthSignOutResult() {
    /** Signed out here and, for a global sign-out, at the server. */
    object CompleteSignOut : AWSCognitoAuthSignOutResult()

    /** Signed out here, but the server could not be told. */
    data class PartialSignOut(val globalSignOutError: AuthException?) : AWSCognitoAuthSignOutResult()

    /** Still signed in. */
    data class FailedSignOut(val exception: AuthException) : AWSCognitoAuthSignOutResult()
}
