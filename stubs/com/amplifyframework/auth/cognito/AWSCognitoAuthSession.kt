/*
 * Stand-in for com.amplifyframework.auth.cognito.AWSCognitoAuthSession of aws-auth-cognito (not
 * served): the session that the AWSCognitoAuthPlugin stand-in reports, with the identity id, user
 * sub, credentials and user pool tokens results that callers read (getIdentityIdResult...).
 */
package com.amplifyframework.auth.cognito

import com.amplifyframework.auth.AWSAuthSessionBehavior
import com.amplifyframework.auth.AWSCognitoUserPoolTokens
import com.amplifyframework.auth.AWSCredentials
import com.amplifyframework.auth.result.AuthSessionResult

class AWSCognitoAuthSession(
    isSignedIn: Boolean,
    identityIdResult: AuthSessionResult<String>,
    awsCredentialsResult: AuthSessionResult<AWSCredentials>,
    userSubResult: AuthSessionResult<String>,
    val userPoolTokensResult: AuthSessionResult<AWSCognitoUserPoolTokens>
) : AWSAuthSessionBehavior<AWSCognitoUserPoolTokens>(
    isSignedIn, identityIdResult, awsCredentialsResult, userSubResult, userPoolTokensResult
) {
    override val accessToken: String?
        get() = userPoolTokensResult.value?.accessToken
}
