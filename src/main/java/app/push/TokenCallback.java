package app.push;

import bd.l_2;

import cd.i_2;

import ld.e0_2;

import pc.t_2;

public final class TokenCallback extends i_2 implements l_2 {

    public final PushTokenHandler handler;

    public TokenCallback(PushTokenHandler pushTokenHandler) {
        super(1);
        this.handler = pushTokenHandler;
    }

    /**
     * Receives the push token string and passes it unchanged to the owning handler's handleToken.
     */
    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        e0_2.w(str, "_token");
        this.handler.this$0.handleToken(str);
        return t_2.a;
    }
}
