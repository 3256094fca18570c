package app.callbacks;

import bd.a_2;
import bd.l_2;

import cd.i_2;

import java.util.Iterator;

import pc.t_2;

public final class NotifyAction extends i_2 implements a_2 {
    public final NetworkMonitor appCompatActivity;
    public final boolean holder;

    @Override
    public final Object invoke() {
        // Every listener receives the same boolean that was passed to the constructor, in
        // iteration order.
        Iterator iterator = this.appCompatActivity.listeners.iterator();
        while (iterator.hasNext()) {
            ((l_2) iterator.next()).invoke(this.holder);
        }
        return t_2.a;
    }

    public NotifyAction(NetworkMonitor networkMonitor, boolean state) {
        super(0);
        this.appCompatActivity = networkMonitor;
        this.holder = state;
    }
}
