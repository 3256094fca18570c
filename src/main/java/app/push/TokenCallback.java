/*
 * One-argument function that receives a token string, throws if it is null, and forwards it to
 * handleToken on the handler's this$0 before returning Unit.
 */
package app.push;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class TokenCallback extends Lambda implements Function1 {

    public final PushTokenHandler handler;

    public TokenCallback(PushTokenHandler pushTokenHandler) {
        super(1);
        this.handler = pushTokenHandler;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(str, "_token");
        this.handler.this$0.handleToken(str);
        return Unit.INSTANCE;
    }
}
