package app.callbacks;

import bd.a_2;
import bd.l_2;

import cd.i_2;

import pc.t_2;

public final class AddListenerAction extends i_2 implements a_2 {
    public final NetworkMonitor appCompatActivity;
    public final l_2 holder;

    @Override
    public final Object invoke() {
        // The listener given at construction is added; no check for an existing entry is made
        // here.
        this.appCompatActivity.listeners.add(this.holder);
        return t_2.a;
    }

    public AddListenerAction(NetworkMonitor networkMonitor, l_2 listener) {
        super(0);
        this.appCompatActivity = networkMonitor;
        this.holder = listener;
    }
}
