/*
 * Wraps the shared indexer from ApplicationSettingFragment, forwarding lookups to it and releasing
 * it on close, which makes it suitable for try-with-resources.
 */
package app.model2;

import app.analytics.queue.AnalyticsQueue;

import java.io.Closeable;
import java.util.List;

public final class ManagedIndexer implements Closeable, Indexer {

    public final Lifecycle lifecycle;
    public final Indexer delegate;

    public ManagedIndexer() {
        ApplicationSettingFragment.SharedIndexer shared = ApplicationSettingFragment.sharedIndexer;
        this.delegate = shared;
        // The shared indexer must also be a Lifecycle for this cast to succeed; each construction
        // acquires it once, and close releases it to balance that.
        this.lifecycle = (Lifecycle) this.delegate;
        ((ApplicationSettingFragment.SharedIndexer)this.lifecycle).acquire();
    }

    @Override
    public final int findIndex(BaseParams key) {
        return this.delegate.findIndex(key);
    }

    @Override
    public final List filter(List list, String query) {
        // 触发类初始化
        AnalyticsQueue.Holder holder = AnalyticsQueue.Holder.INSTANCE;
        return this.delegate.filter(list, query);
    }

    @Override
    public final void close() {
        this.lifecycle.release();
    }
}
