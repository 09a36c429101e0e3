/*
 * Part of the stand-in for aws-auth-cognito (see AWSCognitoAuthPlugin.kt): the session
 * fetchAuthSession hands out, with the user pool tokens of the signed-in user and the identity
 * pool credentials the API plugin signs gateway calls with.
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
    val userPoolTokensResult: AuthSessionResult<AWSCognitoUserPoolTokens>,
) : AWSAuthSessionBehavior<AWSCognitoUserPoolTokens>(
    isSignedIn,
    identityIdResult,
    awsCredentialsResult,
    userSubResult,
    userPoolTokensResult,
) {
    override val accessToken: String?
        get() = userPoolTokensResult.value?.accessToken
}
