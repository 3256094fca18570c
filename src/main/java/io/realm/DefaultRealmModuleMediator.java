/*
 * Routes each per-class operation of a Realm schema to code written for one of 25 model classes.
 * Each method tests the class with a chain of equals checks and throws RealmProxyMediator.e for
 * anything not listed. MODEL_CLASSES, d(), b() and i() describe the schema: the class set, each
 * class's schema info field, column info built from an OsSchemaInfo, and a name string. a() and
 * j() move objects into a Realm, reusing or overwriting a row found by primary key, while c()
 * fills new plain instances from row-bound ones and l() builds an instance between the set and
 * clear calls on BaseRealm's object context. The same class-to-helper pairings (g1_2 for
 * InviEvent, m1_2 with field f for Print, s0_2 with field e for Event, and so on) recur in every
 * method, so a model change means editing every chain together.
 */
package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import jp.co.draratia.prm.data.local.data.AdminLogs;
import jp.co.draratia.prm.data.local.data.AppConfig;
import jp.co.draratia.prm.data.local.data.Color;
import jp.co.draratia.prm.data.local.data.DeviceToken;
import jp.co.draratia.prm.data.local.data.Event;
import jp.co.draratia.prm.data.local.data.ExportedEvents;
import jp.co.draratia.prm.data.local.data.Group;
import jp.co.draratia.prm.data.local.data.GroupConfig;
import jp.co.draratia.prm.data.local.data.GroupUser;
import jp.co.draratia.prm.data.local.data.ImportedEvents;
import jp.co.draratia.prm.data.local.data.Information;
import jp.co.draratia.prm.data.local.data.InviEvent;
import jp.co.draratia.prm.data.local.data.Invitation;
import jp.co.draratia.prm.data.local.data.Print;
import jp.co.draratia.prm.data.local.data.PrintImage;
import jp.co.draratia.prm.data.local.data.SendRequest;
import jp.co.draratia.prm.data.local.data.SignupConfig;
import jp.co.draratia.prm.data.local.data.SignupEvent;
import jp.co.draratia.prm.data.local.data.Suggest;
import jp.co.draratia.prm.data.local.data.SyncProperties;
import jp.co.draratia.prm.data.local.data.Tag;
import jp.co.draratia.prm.data.local.data.Task;
import jp.co.draratia.prm.data.local.data.Terms;
import jp.co.draratia.prm.data.local.data.User;
import jp.co.draratia.prm.data.local.data.UserSupportLog;

/**
 * Every override below except m() tests the requested class against the same 25 model classes, in
 * the same order as MODEL_CLASSES, before doing any work. A class added to one chain but not the
 * others would be accepted by some operations and rejected by the rest.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Fixed set of the 25 model classes handled here. f() returns this same instance, so all
     * callers share one set and none can change it. Membership must match the branches in every
     * dispatch method, or a listed class would still be rejected by RealmProxyMediator.e
     * somewhere.
     */
    public static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The capacity of 25 equals the number of add calls that follow. The finished set iterates
        // in HashSet hash order, not in the order the classes are written here, so nothing may
        // depend on that order.
        final HashSet<Class<? extends RealmModel>> modelClasses = new HashSet<>(25);
        modelClasses.add(jp.co.draratia.prm.data.local.data.InviEvent.class);
        modelClasses.add(jp.co.draratia.prm.data.local.data.Group.class);
        modelClasses.add(jp.co.draratia.prm.data.local.data.SendRequest.class);
        modelClasses.add(jp.co.draratia.prm.data.local.data.Tag.class);
        modelClasses.add(jp.co.draratia.prm.data.local.data.DeviceToken.class);
        modelClasses.add(jp.co.draratia.prm.data.local.data.Terms.class);
        modelClasses.add(jp.co.draratia.prm.data.local.data.SignupEvent.class);
        modelClasses.add(jp.co.draratia.prm.data.local.data.User.class);
        modelClasses.add(jp.co.draratia.prm.data.local.data.Print.class);
        modelClasses.add(jp.co.draratia.prm.data.local.data.ExportedEvents.class);
        modelClasses.add(jp.co.draratia.prm.data.local.data.Invitation.class);
        modelClasses.add(jp.co.draratia.prm.data.local.data.Event.class);
        modelClasses.add(jp.co.draratia.prm.data.local.data.GroupUser.class);
        modelClasses.add(jp.co.draratia.prm.data.local.data.Information.class);
        modelClasses.add(jp.co.draratia.prm.data.local.data.SignupConfig.class);
        modelClasses.add(jp.co.draratia.prm.data.local.data.UserSupportLog.class);
        modelClasses.add(jp.co.draratia.prm.data.local.data.Task.class);
        modelClasses.add(jp.co.draratia.prm.data.local.data.Suggest.class);
        modelClasses.add(jp.co.draratia.prm.data.local.data.GroupConfig.class);
        modelClasses.add(jp.co.draratia.prm.data.local.data.SyncProperties.class);
        modelClasses.add(jp.co.draratia.prm.data.local.data.ImportedEvents.class);
        modelClasses.add(jp.co.draratia.prm.data.local.data.AdminLogs.class);
        modelClasses.add(jp.co.draratia.prm.data.local.data.AppConfig.class);
        modelClasses.add(jp.co.draratia.prm.data.local.data.Color.class);
        modelClasses.add(jp.co.draratia.prm.data.local.data.PrintImage.class);
        // Wrapping in unmodifiableSet makes add or remove on the published set throw
        // UnsupportedOperationException. The local HashSet goes out of scope when the static block
        // ends, so no other path can reach the modifiable set.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Copies obj into realm, or finds it already there, and returns the object to use from now on.
     * The checks run in a fixed order: a non-frozen managed object that passes the b and c.c tests
     * comes back as is, then a cache hit comes back, then with update set a row whose primary key
     * equals obj's is rewritten, and otherwise a new row is built. In the branches written out
     * here, each newly made result is stored in cache under obj, so a second reference to the same
     * source yields the same result.
     */
    @Override
    public final <E extends RealmModel> E a(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") final Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // InviEvent is keyed on invitationCode, and its eight fields map to columns e through l of
        // the column info. The ID strings go through builder.S, updatedTimestamp through C, and
        // exp and version through z. The insert builder, the update builder and the InviEvent
        // branch of j() must keep this same field-to-column mapping.
        if (clazz.equals(jp.co.draratia.prm.data.local.data.InviEvent.class)) {
            // The column info returned by realm.j.b for this class is cast to g1_2.a_2 because its
            // fields e through l are read directly as column keys. If a different type came back,
            // the cast would fail here with ClassCastException before any row is touched.
            g1_2.a_2 columnInfo = (g1_2.a_2) realm.j.b(InviEvent.class);
            InviEvent event = (InviEvent) obj;
            // Reading the schema info makes sure the proxy class is initialized.
            OsObjectSchemaInfo expectedSchemaInfo = g1_2.c;
            // Only non-frozen objects that implement RealmObjectProxy are tested here. Plain
            // instances and frozen ones skip straight to the cache lookup and are copied like any
            // new data.
            if (event instanceof RealmObjectProxy && !RealmObject.isFrozen(event)) {
                RealmObjectProxy proxy = (RealmObjectProxy) event;
                // When e is null there is no BaseRealm to compare against, so the object falls
                // through to the cache lookup and is copied.
                if (proxy.b().e != null) {
                    BaseRealm otherRealm = proxy.b().e;
                    // The two BaseRealm instances are compared on field b by reference. A mismatch
                    // refuses the copy with IllegalArgumentException before the cache or the table
                    // is touched, so nothing is left half-written.
                    if (otherRealm.b != realm.b) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    // When c.c is equal for both realms, the object itself is returned. No copy is
                    // made and no cache entry is written. This test runs only after the b
                    // comparison has passed.
                    if (otherRealm.c.c.equals(realm.c.c)) {
                        return clazz.cast(event);
                    }
                }
            }
            // The context fetched here is used only if an update finds a matching row. The insert
            // path further down fetches it again for its own binding.
            BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.i.get();
            // A cache hit means this source was already handled under the same cache, so the
            // earlier result is reused instead of writing a second row. The result is cast back
            // through InviEvent before clazz.cast.
            RealmObjectProxy cachedObject = cache.get(event);
            if (cachedObject != null) {
                return clazz.cast((InviEvent) cachedObject);
            }
            // canUpdate becomes true only when update is set and a row with a matching primary key
            // exists. existingObject then holds the object bound to that row, and stays null
            // otherwise.
            boolean canUpdate = false;
            RealmObject existingObject = null;
            // With update false no lookup is made at all, so obj always goes down the insert path,
            // even if its primary key is already stored.
            if (update) {
                Table table = realm.i0(InviEvent.class);
                long pkColumn = columnInfo.e;
                String primaryKey = event.realmGet$invitationCode();
                long rowIndex;
                // A null invitationCode is searched with table.e on the key column, and any other
                // value with table.f. For example, the code "A1" is matched through f(pkColumn,
                // "A1"). The test that follows treats -1 from either call as no match.
                if (primaryKey == null) {
                    rowIndex = table.e(pkColumn);
                } else {
                    rowIndex = table.f(pkColumn, primaryKey);
                }
                // Any index other than -1 is taken as the matching row. That row is read with
                // table.q and bound through the object context before the g1_2 object is
                // constructed, so the object is tied to that row.
                if (rowIndex != -1L) {
                    g1_2 existingProxy;
                    // The try/finally pairs objectContext.b with objectContext.a even if
                    // construction throws. The cache entry is made inside the try, so a failed
                    // construction leaves no entry behind.
                    try {
                        objectContext.b(realm, table.q(rowIndex), columnInfo, false, Collections.emptyList());
                        existingProxy = new g1_2();
                        cache.put(event, existingProxy);
                    } finally {
                        objectContext.a();
                    }
                    // existingObject is what the update path returns at the end, after the builder
                    // has set every column again from obj.
                    existingObject = existingProxy;
                    canUpdate = true;
                }
            }
            // Reached when update is false or when no row matched the primary key; in both cases a
            // new row is built.
            if (!canUpdate) {
                // The cache is checked again right before a row is built. A hit here returns that
                // stored result, and no row is added.
                RealmObjectProxy cachedCopy = cache.get(event);
                if (cachedCopy != null) {
                    return clazz.cast((InviEvent) cachedCopy);
                }
                Table table = realm.i0(InviEvent.class);
                // The caller's flags go to the builder as given, and the builder is tied to the
                // InviEvent table fetched just above.
                OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                builder.S(columnInfo.e, event.realmGet$invitationCode());
                builder.S(columnInfo.f, event.realmGet$groupId());
                builder.S(columnInfo.g, event.realmGet$toUserId());
                builder.S(columnInfo.h, event.realmGet$fromUserId());
                builder.C(columnInfo.i, event.realmGet$updatedTimestamp());
                builder.S(columnInfo.j, event.realmGet$createUserId());
                builder.z(columnInfo.k, event.realmGet$exp());
                builder.z(columnInfo.l, event.realmGet$version());
                // X() yields the UncheckedRow for the values set above. The new object is then
                // bound to that row through a freshly fetched context, with column info taken from
                // realm.j.b again rather than from columnInfo.
                UncheckedRow row = builder.X();
                BaseRealm.RealmObjectContext newObjectContext = (BaseRealm.RealmObjectContext) BaseRealm.i.get();
                newObjectContext.b(realm, row, realm.j.b(InviEvent.class), false, Collections.emptyList());
                g1_2 newObject = new g1_2();
                // a() is called once the object exists. This follows the same b-then-a pairing
                // around construction as the update path.
                newObjectContext.a();
                // Stored under the source object, so later references to the same source within
                // this cache resolve to this new object instead of creating another row.
                cache.put(event, newObject);
                return clazz.cast(newObject);
            }
            // Update path: every column, invitationCode included, is set again from event, and
            // a0() is called in place of X(). No new object is built. The object bound to the
            // matched row before the write is the one returned.
            Table table = realm.i0(InviEvent.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            builder.S(columnInfo.e, event.realmGet$invitationCode());
            builder.S(columnInfo.f, event.realmGet$groupId());
            builder.S(columnInfo.g, event.realmGet$toUserId());
            builder.S(columnInfo.h, event.realmGet$fromUserId());
            builder.C(columnInfo.i, event.realmGet$updatedTimestamp());
            builder.S(columnInfo.j, event.realmGet$createUserId());
            builder.z(columnInfo.k, event.realmGet$exp());
            builder.z(columnInfo.l, event.realmGet$version());
            builder.a0();
            return clazz.cast(existingObject);
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.Group.class)) {
            y0_2.a_2 columnInfo = (y0_2.a_2) realm.j.b(Group.class);
            Group group = (Group) obj;
            OsObjectSchemaInfo expectedSchemaInfo = y0_2.c;
            // These are the same ownership tests as for InviEvent: a b mismatch throws, equal c.c
            // returns group itself, and a null e falls through to copying.
            if (group instanceof RealmObjectProxy && !RealmObject.isFrozen(group)) {
                RealmObjectProxy proxy = (RealmObjectProxy) group;
                if (proxy.b().e != null) {
                    BaseRealm otherRealm = proxy.b().e;
                    if (otherRealm.b != realm.b) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.c.c.equals(realm.c.c)) {
                        return clazz.cast(group);
                    }
                }
            }
            BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.i.get();
            // A Group already present in cache is returned as stored, without checking whether its
            // fields changed since it was first handled.
            RealmObjectProxy cachedObject = cache.get(group);
            if (cachedObject != null) {
                return clazz.cast((Group) cachedObject);
            }
            boolean canUpdate = false;
            RealmObject existingObject = null;
            if (update) {
                Table table = realm.i0(Group.class);
                // The lookup key is groupId. A Group whose groupId is null goes through table.e
                // and matches whatever row that search returns.
                long pkColumn = columnInfo.e;
                String primaryKey = group.realmGet$groupId();
                long rowIndex;
                if (primaryKey == null) {
                    rowIndex = table.e(pkColumn);
                } else {
                    rowIndex = table.f(pkColumn, primaryKey);
                }
                // A matching Group row is bound and wrapped in a y0_2 object inside try/finally,
                // with the cache entry made before the context is cleared.
                if (rowIndex != -1L) {
                    y0_2 existingProxy;
                    try {
                        objectContext.b(realm, table.q(rowIndex), columnInfo, false, Collections.emptyList());
                        existingProxy = new y0_2();
                        cache.put(group, existingProxy);
                    } finally {
                        objectContext.a();
                    }
                    existingObject = existingProxy;
                    canUpdate = true;
                }
            }
            // No matching row, or update not requested: after a second cache check, a new row is
            // built from all seven group fields.
            if (!canUpdate) {
                RealmObjectProxy cachedCopy = cache.get(group);
                if (cachedCopy != null) {
                    return clazz.cast((Group) cachedCopy);
                }
                Table table = realm.i0(Group.class);
                OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                builder.S(columnInfo.e, group.realmGet$groupId());
                builder.S(columnInfo.f, group.realmGet$eventId());
                builder.S(columnInfo.g, group.realmGet$taskId());
                builder.S(columnInfo.h, group.realmGet$printId());
                builder.S(columnInfo.i, group.realmGet$imageId());
                builder.S(columnInfo.j, group.realmGet$colorId());
                builder.S(columnInfo.k, group.realmGet$tagId());
                // The row from X() is bound with column info fetched again through realm.j.b, and
                // the y0_2 object is created between the context's b and a calls.
                UncheckedRow row = builder.X();
                BaseRealm.RealmObjectContext newObjectContext = (BaseRealm.RealmObjectContext) BaseRealm.i.get();
                newObjectContext.b(realm, row, realm.j.b(Group.class), false, Collections.emptyList());
                y0_2 newObject = new y0_2();
                newObjectContext.a();
                cache.put(group, newObject);
                return clazz.cast(newObject);
            }
            // Update path for Group: all seven string columns, groupId included, are set again and
            // applied with a0(). The earlier-bound object is returned.
            Table table = realm.i0(Group.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            builder.S(columnInfo.e, group.realmGet$groupId());
            builder.S(columnInfo.f, group.realmGet$eventId());
            builder.S(columnInfo.g, group.realmGet$taskId());
            builder.S(columnInfo.h, group.realmGet$printId());
            builder.S(columnInfo.i, group.realmGet$imageId());
            builder.S(columnInfo.j, group.realmGet$colorId());
            builder.S(columnInfo.k, group.realmGet$tagId());
            builder.a0();
            return clazz.cast(existingObject);
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.SendRequest.class)) {
            o1_2.a_2 columnInfo = (o1_2.a_2) realm.j.b(SendRequest.class);
            SendRequest request = (SendRequest) obj;
            OsObjectSchemaInfo expectedSchemaInfo = o1_2.c;
            // This is the ownership test for SendRequest. A foreign b throws, and an equal c.c
            // returns request unchanged, before any cache work.
            if (request instanceof RealmObjectProxy && !RealmObject.isFrozen(request)) {
                RealmObjectProxy proxy = (RealmObjectProxy) request;
                if (proxy.b().e != null) {
                    BaseRealm otherRealm = proxy.b().e;
                    if (otherRealm.b != realm.b) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.c.c.equals(realm.c.c)) {
                        return clazz.cast(request);
                    }
                }
            }
            BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.i.get();
            RealmObjectProxy cachedObject = cache.get(request);
            if (cachedObject != null) {
                return clazz.cast((SendRequest) cachedObject);
            }
            boolean canUpdate = false;
            RealmObject existingObject = null;
            if (update) {
                Table table = realm.i0(SendRequest.class);
                long pkColumn = columnInfo.e;
                // Keyed on id. With update set and a row with that id already stored, that row is
                // rewritten instead of a second one being added.
                String primaryKey = request.realmGet$id();
                long rowIndex;
                if (primaryKey == null) {
                    rowIndex = table.e(pkColumn);
                } else {
                    rowIndex = table.f(pkColumn, primaryKey);
                }
                // A matching row is wrapped in an o1_2 object inside try/finally, and the cache
                // entry is made before the context is cleared.
                if (rowIndex != -1L) {
                    o1_2 existingProxy;
                    try {
                        objectContext.b(realm, table.q(rowIndex), columnInfo, false, Collections.emptyList());
                        existingProxy = new o1_2();
                        cache.put(request, existingProxy);
                    } finally {
                        objectContext.a();
                    }
                    existingObject = existingProxy;
                    canUpdate = true;
                }
            }
            // On the insert path, five values are set, key first, and X() produces the new row
            // that the o1_2 object is bound to.
            if (!canUpdate) {
                RealmObjectProxy cachedCopy = cache.get(request);
                if (cachedCopy != null) {
                    return clazz.cast((SendRequest) cachedCopy);
                }
                Table table = realm.i0(SendRequest.class);
                OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                builder.S(columnInfo.e, request.realmGet$id());
                builder.S(columnInfo.f, request.realmGet$recordId());
                builder.S(columnInfo.g, request.realmGet$table());
                builder.S(columnInfo.h, request.realmGet$type());
                builder.C(columnInfo.i, request.realmGet$timestamp());
                UncheckedRow row = builder.X();
                BaseRealm.RealmObjectContext newObjectContext = (BaseRealm.RealmObjectContext) BaseRealm.i.get();
                newObjectContext.b(realm, row, realm.j.b(SendRequest.class), false, Collections.emptyList());
                o1_2 newObject = new o1_2();
                newObjectContext.a();
                cache.put(request, newObject);
                return clazz.cast(newObject);
            }
            // Update path: id, recordId, table, type and timestamp are written again and applied
            // with a0(). The object bound before the write is returned.
            Table table = realm.i0(SendRequest.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            builder.S(columnInfo.e, request.realmGet$id());
            builder.S(columnInfo.f, request.realmGet$recordId());
            builder.S(columnInfo.g, request.realmGet$table());
            builder.S(columnInfo.h, request.realmGet$type());
            builder.C(columnInfo.i, request.realmGet$timestamp());
            builder.a0();
            return clazz.cast(existingObject);
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.Tag.class)) {
            y1.a_2 columnInfo = (y1.a_2) realm.j.b(Tag.class);
            Tag tag = (Tag) obj;
            OsObjectSchemaInfo expectedSchemaInfo = y1.c;
            // This is the ownership test for Tag. It follows the same order as the other branches:
            // the frozen check, then the e null check, then b, then c.c.
            if (tag instanceof RealmObjectProxy && !RealmObject.isFrozen(tag)) {
                RealmObjectProxy proxy = (RealmObjectProxy) tag;
                if (proxy.b().e != null) {
                    BaseRealm otherRealm = proxy.b().e;
                    if (otherRealm.b != realm.b) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.c.c.equals(realm.c.c)) {
                        return clazz.cast(tag);
                    }
                }
            }
            BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.i.get();
            RealmObjectProxy cachedObject = cache.get(tag);
            if (cachedObject != null) {
                return clazz.cast((Tag) cachedObject);
            }
            boolean canUpdate = false;
            RealmObject existingObject = null;
            if (update) {
                Table table = realm.i0(Tag.class);
                long pkColumn = columnInfo.e;
                // Tags are matched on tagId. A null tagId uses table.e and a non-null one uses
                // table.f, with -1 meaning no row.
                String primaryKey = tag.realmGet$tagId();
                long rowIndex;
                if (primaryKey == null) {
                    rowIndex = table.e(pkColumn);
                } else {
                    rowIndex = table.f(pkColumn, primaryKey);
                }
                // A matching Tag row is wrapped in a y1 object. The cache entry is added before
                // objectContext.a() runs in the finally block.
                if (rowIndex != -1L) {
                    y1 existingProxy;
                    try {
                        objectContext.b(realm, table.q(rowIndex), columnInfo, false, Collections.emptyList());
                        existingProxy = new y1();
                        cache.put(tag, existingProxy);
                    } finally {
                        objectContext.a();
                    }
                    existingObject = existingProxy;
                    canUpdate = true;
                }
            }
            // Insert path for Tag: after the repeated cache check, nine values are set, the two
            // timestamps through C and the two counters through z.
            if (!canUpdate) {
                RealmObjectProxy cachedCopy = cache.get(tag);
                if (cachedCopy != null) {
                    return clazz.cast((Tag) cachedCopy);
                }
                Table table = realm.i0(Tag.class);
                OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                builder.S(columnInfo.e, tag.realmGet$tagId());
                builder.S(columnInfo.f, tag.realmGet$name());
                builder.C(columnInfo.g, tag.realmGet$createdTimestamp());
                builder.C(columnInfo.h, tag.realmGet$updatedTimestamp());
                builder.S(columnInfo.i, tag.realmGet$createUserId());
                builder.S(columnInfo.j, tag.realmGet$updateUserId());
                builder.S(columnInfo.k, tag.realmGet$status());
                builder.z(columnInfo.l, tag.realmGet$exp());
                builder.z(columnInfo.m, tag.realmGet$version());
                UncheckedRow row = builder.X();
                BaseRealm.RealmObjectContext newObjectContext = (BaseRealm.RealmObjectContext) BaseRealm.i.get();
                newObjectContext.b(realm, row, realm.j.b(Tag.class), false, Collections.emptyList());
                y1 newObject = new y1();
                newObjectContext.a();
                cache.put(tag, newObject);
                return clazz.cast(newObject);
            }
            // Update path: every Tag column, tagId included, is set again from tag and applied
            // through a0(). The object bound before the write is returned.
            Table table = realm.i0(Tag.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            builder.S(columnInfo.e, tag.realmGet$tagId());
            builder.S(columnInfo.f, tag.realmGet$name());
            builder.C(columnInfo.g, tag.realmGet$createdTimestamp());
            builder.C(columnInfo.h, tag.realmGet$updatedTimestamp());
            builder.S(columnInfo.i, tag.realmGet$createUserId());
            builder.S(columnInfo.j, tag.realmGet$updateUserId());
            builder.S(columnInfo.k, tag.realmGet$status());
            builder.z(columnInfo.l, tag.realmGet$exp());
            builder.z(columnInfo.m, tag.realmGet$version());
            builder.a0();
            return clazz.cast(existingObject);
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.DeviceToken.class)) {
            q0_2.a_2 columnInfo = (q0_2.a_2) realm.j.b(DeviceToken.class);
            DeviceToken token = (DeviceToken) obj;
            OsObjectSchemaInfo expectedSchemaInfo = q0_2.c;
            // This is the ownership test for DeviceToken; it is identical in order and outcome to
            // the one for InviEvent.
            if (token instanceof RealmObjectProxy && !RealmObject.isFrozen(token)) {
                RealmObjectProxy proxy = (RealmObjectProxy) token;
                if (proxy.b().e != null) {
                    BaseRealm otherRealm = proxy.b().e;
                    if (otherRealm.b != realm.b) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.c.c.equals(realm.c.c)) {
                        return clazz.cast(token);
                    }
                }
            }
            BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.i.get();
            RealmObjectProxy cachedObject = cache.get(token);
            if (cachedObject != null) {
                return clazz.cast((DeviceToken) cachedObject);
            }
            boolean canUpdate = false;
            RealmObject existingObject = null;
            if (update) {
                Table table = realm.i0(DeviceToken.class);
                long pkColumn = columnInfo.e;
                // The lookup uses groupId. A token whose groupId is null is searched with table.e.
                String primaryKey = token.realmGet$groupId();
                long rowIndex;
                if (primaryKey == null) {
                    rowIndex = table.e(pkColumn);
                } else {
                    rowIndex = table.f(pkColumn, primaryKey);
                }
                // A matching DeviceToken row is wrapped in a q0_2 object, and the cache entry is
                // made before the context is cleared.
                if (rowIndex != -1L) {
                    q0_2 existingProxy;
                    try {
                        objectContext.b(realm, table.q(rowIndex), columnInfo, false, Collections.emptyList());
                        existingProxy = new q0_2();
                        cache.put(token, existingProxy);
                    } finally {
                        objectContext.a();
                    }
                    existingObject = existingProxy;
                    canUpdate = true;
                }
            }
            if (!canUpdate) {
                RealmObjectProxy cachedCopy = cache.get(token);
                if (cachedCopy != null) {
                    return clazz.cast((DeviceToken) cachedCopy);
                }
                Table table = realm.i0(DeviceToken.class);
                OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                builder.S(columnInfo.e, token.realmGet$groupId());
                builder.S(columnInfo.f, token.realmGet$endpointArn());
                builder.S(columnInfo.g, token.realmGet$deviceToken());
                builder.S(columnInfo.h, token.realmGet$deviceFlag());
                builder.S(columnInfo.i, token.realmGet$userId());
                // subscriptionArn goes through builder.c, the call used for User's boolean flags,
                // and j() stores it with nativeSetBoolean. The code therefore treats it as a
                // boolean value whatever its name suggests.
                builder.c(columnInfo.j, token.realmGet$subscriptionArn());
                builder.z(columnInfo.k, token.realmGet$exp());
                UncheckedRow row = builder.X();
                BaseRealm.RealmObjectContext newObjectContext = (BaseRealm.RealmObjectContext) BaseRealm.i.get();
                newObjectContext.b(realm, row, realm.j.b(DeviceToken.class), false, Collections.emptyList());
                q0_2 newObject = new q0_2();
                newObjectContext.a();
                cache.put(token, newObject);
                return clazz.cast(newObject);
            }
            // Update path: all seven DeviceToken columns are set again, groupId first, and applied
            // with a0().
            Table table = realm.i0(DeviceToken.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            builder.S(columnInfo.e, token.realmGet$groupId());
            builder.S(columnInfo.f, token.realmGet$endpointArn());
            builder.S(columnInfo.g, token.realmGet$deviceToken());
            builder.S(columnInfo.h, token.realmGet$deviceFlag());
            builder.S(columnInfo.i, token.realmGet$userId());
            builder.c(columnInfo.j, token.realmGet$subscriptionArn());
            builder.z(columnInfo.k, token.realmGet$exp());
            builder.a0();
            return clazz.cast(existingObject);
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.Terms.class)) {
            // Terms, and every class from Print down to PrintImage, is handed to a static c method
            // on its helper class. Each call passes the column info cast to that class's a_2 type
            // and the caller's update, cache and flags unchanged. Only the cast result comes back,
            // so none of the ownership, cache or key logic written out above applies here
            // directly.
            return clazz.cast(c2_2.c(realm, (c2_2.a_2) realm.j.b(Terms.class), (Terms) obj, update, cache, flags));
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.SignupEvent.class)) {
            s1_2.a_2 columnInfo = (s1_2.a_2) realm.j.b(SignupEvent.class);
            SignupEvent event = (SignupEvent) obj;
            OsObjectSchemaInfo expectedSchemaInfo = s1_2.c;
            // This is the ownership test for SignupEvent. A managed event from a realm with a
            // different b throws, and one whose c.c matches is returned as is.
            if (event instanceof RealmObjectProxy && !RealmObject.isFrozen(event)) {
                RealmObjectProxy proxy = (RealmObjectProxy) event;
                if (proxy.b().e != null) {
                    BaseRealm otherRealm = proxy.b().e;
                    if (otherRealm.b != realm.b) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.c.c.equals(realm.c.c)) {
                        return clazz.cast(event);
                    }
                }
            }
            BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.i.get();
            RealmObjectProxy cachedObject = cache.get(event);
            if (cachedObject != null) {
                return clazz.cast((SignupEvent) cachedObject);
            }
            boolean canUpdate = false;
            RealmObject existingObject = null;
            if (update) {
                Table table = realm.i0(SignupEvent.class);
                long pkColumn = columnInfo.e;
                // With update set, a second SignupEvent under the same campaignId rewrites that
                // row's userId, timestamp and numbers instead of adding a row.
                String primaryKey = event.realmGet$campaignId();
                long rowIndex;
                if (primaryKey == null) {
                    rowIndex = table.e(pkColumn);
                } else {
                    rowIndex = table.f(pkColumn, primaryKey);
                }
                // A matching SignupEvent row is wrapped in an s1_2 object. The cache put is inside
                // the try, so a failed construction caches nothing.
                if (rowIndex != -1L) {
                    s1_2 existingProxy;
                    try {
                        objectContext.b(realm, table.q(rowIndex), columnInfo, false, Collections.emptyList());
                        existingProxy = new s1_2();
                        cache.put(event, existingProxy);
                    } finally {
                        objectContext.a();
                    }
                    existingObject = existingProxy;
                    canUpdate = true;
                }
            }
            if (!canUpdate) {
                RealmObjectProxy cachedCopy = cache.get(event);
                if (cachedCopy != null) {
                    return clazz.cast((SignupEvent) cachedCopy);
                }
                // Insert path for SignupEvent: six values, key first, then X() and binding of the
                // new s1_2 object.
                Table table = realm.i0(SignupEvent.class);
                OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                builder.S(columnInfo.e, event.realmGet$campaignId());
                builder.S(columnInfo.f, event.realmGet$userId());
                builder.C(columnInfo.g, event.realmGet$signupTimestamp());
                builder.z(columnInfo.h, event.realmGet$storageSize());
                builder.z(columnInfo.i, event.realmGet$exp());
                builder.z(columnInfo.j, event.realmGet$version());
                UncheckedRow row = builder.X();
                BaseRealm.RealmObjectContext newObjectContext = (BaseRealm.RealmObjectContext) BaseRealm.i.get();
                newObjectContext.b(realm, row, realm.j.b(SignupEvent.class), false, Collections.emptyList());
                s1_2 newObject = new s1_2();
                newObjectContext.a();
                cache.put(event, newObject);
                return clazz.cast(newObject);
            }
            // Update path: all six SignupEvent columns are set again and applied with a0().
            // existingObject is returned.
            Table table = realm.i0(SignupEvent.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            builder.S(columnInfo.e, event.realmGet$campaignId());
            builder.S(columnInfo.f, event.realmGet$userId());
            builder.C(columnInfo.g, event.realmGet$signupTimestamp());
            builder.z(columnInfo.h, event.realmGet$storageSize());
            builder.z(columnInfo.i, event.realmGet$exp());
            builder.z(columnInfo.j, event.realmGet$version());
            builder.a0();
            return clazz.cast(existingObject);
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.User.class)) {
            e2_2.a_2 columnInfo = (e2_2.a_2) realm.j.b(User.class);
            User user = (User) obj;
            OsObjectSchemaInfo expectedSchemaInfo = e2_2.c;
            // This is the ownership test for User, with the same order as the other branches:
            // frozen check, e null check, b comparison, c.c comparison.
            if (user instanceof RealmObjectProxy && !RealmObject.isFrozen(user)) {
                RealmObjectProxy proxy = (RealmObjectProxy) user;
                if (proxy.b().e != null) {
                    BaseRealm otherRealm = proxy.b().e;
                    if (otherRealm.b != realm.b) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.c.c.equals(realm.c.c)) {
                        return clazz.cast(user);
                    }
                }
            }
            BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.i.get();
            RealmObjectProxy cachedObject = cache.get(user);
            if (cachedObject != null) {
                return clazz.cast((User) cachedObject);
            }
            boolean canUpdate = false;
            RealmObject existingObject = null;
            if (update) {
                Table table = realm.i0(User.class);
                long pkColumn = columnInfo.e;
                // Users are matched on userId. A null userId is searched with table.e, any other
                // value with table.f.
                String primaryKey = user.realmGet$userId();
                long rowIndex;
                if (primaryKey == null) {
                    rowIndex = table.e(pkColumn);
                } else {
                    rowIndex = table.f(pkColumn, primaryKey);
                }
                if (rowIndex != -1L) {
                    e2_2 existingProxy;
                    try {
                        objectContext.b(realm, table.q(rowIndex), columnInfo, false, Collections.emptyList());
                        existingProxy = new e2_2();
                        cache.put(user, existingProxy);
                    } finally {
                        objectContext.a();
                    }
                    // Here canUpdate is set before existingObject, the reverse of the other
                    // branches. Nothing reads either value between the two assignments, so the
                    // order has no effect.
                    canUpdate = true;
                    existingObject = existingProxy;
                }
            }
            if (!canUpdate) {
                RealmObjectProxy cachedCopy = cache.get(user);
                if (cachedCopy != null) {
                    return clazz.cast((User) cachedCopy);
                }
                // Insert path for User: 17 values are set, and the builder call chosen for each
                // follows the field's type as listed above.
                Table table = realm.i0(User.class);
                OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                builder.S(columnInfo.e, user.realmGet$userId());
                builder.z(columnInfo.f, user.realmGet$sex());
                builder.c(columnInfo.g, user.realmGet$eventNotification());
                builder.c(columnInfo.h, user.realmGet$taskNotification());
                builder.z(columnInfo.i, user.realmGet$taskNotifyBeforeDays());
                builder.C(columnInfo.j, user.realmGet$birthday());
                builder.S(columnInfo.k, user.realmGet$startDayOfWeek());
                builder.c(columnInfo.l, user.realmGet$holidayShow());
                builder.z(columnInfo.m, user.realmGet$termsOfServiceAgreedRevision());
                builder.S(columnInfo.n, user.realmGet$signupCampaignId());
                builder.S(columnInfo.o, user.realmGet$taskNotifyTime());
                builder.S(columnInfo.p, user.realmGet$groupId());
                builder.S(columnInfo.q, user.realmGet$nickname());
                builder.S(columnInfo.r, user.realmGet$prefecture());
                builder.S(columnInfo.s, user.realmGet$zipcode());
                builder.S(columnInfo.t, user.realmGet$locality());
                builder.c(columnInfo.u, user.realmGet$cameraAutoSave());
                UncheckedRow row = builder.X();
                BaseRealm.RealmObjectContext newObjectContext = (BaseRealm.RealmObjectContext) BaseRealm.i.get();
                newObjectContext.b(realm, row, realm.j.b(User.class), false, Collections.emptyList());
                e2_2 newObject = new e2_2();
                newObjectContext.a();
                cache.put(user, newObject);
                return clazz.cast(newObject);
            }
            // Update path: all 17 User columns are written again, userId included, and applied
            // with a0().
            Table table = realm.i0(User.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            builder.S(columnInfo.e, user.realmGet$userId());
            builder.z(columnInfo.f, user.realmGet$sex());
            builder.c(columnInfo.g, user.realmGet$eventNotification());
            builder.c(columnInfo.h, user.realmGet$taskNotification());
            builder.z(columnInfo.i, user.realmGet$taskNotifyBeforeDays());
            builder.C(columnInfo.j, user.realmGet$birthday());
            builder.S(columnInfo.k, user.realmGet$startDayOfWeek());
            builder.c(columnInfo.l, user.realmGet$holidayShow());
            builder.z(columnInfo.m, user.realmGet$termsOfServiceAgreedRevision());
            builder.S(columnInfo.n, user.realmGet$signupCampaignId());
            builder.S(columnInfo.o, user.realmGet$taskNotifyTime());
            builder.S(columnInfo.p, user.realmGet$groupId());
            builder.S(columnInfo.q, user.realmGet$nickname());
            builder.S(columnInfo.r, user.realmGet$prefecture());
            builder.S(columnInfo.s, user.realmGet$zipcode());
            builder.S(columnInfo.t, user.realmGet$locality());
            builder.c(columnInfo.u, user.realmGet$cameraAutoSave());
            builder.a0();
            return clazz.cast(existingObject);
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.Print.class)) {
            // Print, like the classes after it, is passed with its m1_2.a_2 column info to m1_2.c.
            // The field-by-field work for these classes is done there, not in this method.
            return clazz.cast(m1_2.c(realm, (m1_2.a_2) realm.j.b(Print.class), (Print) obj, update, cache, flags));
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.ExportedEvents.class)) {
            return clazz.cast(u0_2.c(realm, (u0_2.a_2) realm.j.b(ExportedEvents.class), (ExportedEvents) obj, update, cache, flags));
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.Invitation.class)) {
            return clazz.cast(i1_2.c(realm, (i1_2.a_2) realm.j.b(Invitation.class), (Invitation) obj, update, cache, flags));
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.Event.class)) {
            return clazz.cast(s0_2.c(realm, (s0_2.a_2) realm.j.b(Event.class), (Event) obj, update, cache, flags));
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.GroupUser.class)) {
            return clazz.cast(a1_2.c(realm, (a1_2.a_2) realm.j.b(GroupUser.class), (GroupUser) obj, update, cache, flags));
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.Information.class)) {
            return clazz.cast(e1_2.c(realm, (e1_2.a_2) realm.j.b(Information.class), (Information) obj, update, cache, flags));
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.SignupConfig.class)) {
            return clazz.cast(q1_2.c(realm, (q1_2.a_2) realm.j.b(SignupConfig.class), (SignupConfig) obj, update, cache, flags));
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.UserSupportLog.class)) {
            return clazz.cast(g2_2.c(realm, (g2_2.a_2) realm.j.b(UserSupportLog.class), (UserSupportLog) obj, update, cache, flags));
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.Task.class)) {
            // Task uses helper a2 and its a2.a_2 column info, in the same call shape as the other
            // delegated classes.
            return clazz.cast(a2.c(realm, (a2.a_2) realm.j.b(Task.class), (Task) obj, update, cache, flags));
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.Suggest.class)) {
            return clazz.cast(u1_2.c(realm, (u1_2.a_2) realm.j.b(Suggest.class), (Suggest) obj, update, cache, flags));
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.GroupConfig.class)) {
            return clazz.cast(w0_2.c(realm, (w0_2.a_2) realm.j.b(GroupConfig.class), (GroupConfig) obj, update, cache, flags));
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.SyncProperties.class)) {
            return clazz.cast(w1_2.c(realm, (w1_2.a_2) realm.j.b(SyncProperties.class), (SyncProperties) obj, update, cache, flags));
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.ImportedEvents.class)) {
            return clazz.cast(c1_2.c(realm, (c1_2.a_2) realm.j.b(ImportedEvents.class), (ImportedEvents) obj, update, cache, flags));
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.AdminLogs.class)) {
            return clazz.cast(k0_2.c(realm, (k0_2.a_2) realm.j.b(AdminLogs.class), (AdminLogs) obj, update, cache, flags));
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.AppConfig.class)) {
            return clazz.cast(m0_2.c(realm, (m0_2.a_2) realm.j.b(AppConfig.class), (AppConfig) obj, update, cache, flags));
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.Color.class)) {
            return clazz.cast(o0_2.c(realm, (o0_2.a_2) realm.j.b(Color.class), (Color) obj, update, cache, flags));
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.PrintImage.class)) {
            // PrintImage is the last listed class. Anything past it is unknown to this mediator.
            return clazz.cast(k1_2.c(realm, (k1_2.a_2) realm.j.b(PrintImage.class), (PrintImage) obj, update, cache, flags));
        } else {
            // Reached for any class outside the 25 listed. The value thrown is whatever
            // RealmProxyMediator.e builds for clazz, so this method never returns null for an
            // unknown class.
            throw RealmProxyMediator.e(clazz);
        }
    }

    /**
     * Builds the column info for one model class by constructing that class's a_2 type from
     * schemaInfo. a() and j() cast what realm.j.b returns to these same a_2 types, so the pairings
     * here and in those methods must stay in step.
     */
    @Override
    public final ColumnInfo b(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {

        // Fails fast with a NullPointerException that carries this message. Without it, the first
        // clazz.equals call would throw one with no message.
        Objects.requireNonNull(clazz, "A class extending RealmObject must be provided");

        // Each branch reads the proxy's schema info so the proxy class is initialized.
        if (clazz.equals(jp.co.draratia.prm.data.local.data.InviEvent.class)) {
            // For InviEvent the g1_2 schema info field is read first, then the column info is
            // built from the given schemaInfo, not from that field.
            OsObjectSchemaInfo expectedSchemaInfo = g1_2.c;
            return new g1_2.a_2(schemaInfo);
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.Group.class)) {
            OsObjectSchemaInfo expectedSchemaInfo = y0_2.c;
            return new y0_2.a_2(schemaInfo);
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.SendRequest.class)) {
            OsObjectSchemaInfo expectedSchemaInfo = o1_2.c;
            return new o1_2.a_2(schemaInfo);
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.Tag.class)) {
            OsObjectSchemaInfo expectedSchemaInfo = y1.c;
            return new y1.a_2(schemaInfo);
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.DeviceToken.class)) {
            OsObjectSchemaInfo expectedSchemaInfo = q0_2.c;
            return new q0_2.a_2(schemaInfo);
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.Terms.class)) {
            // Terms, although delegated in a(), c() and j(), gets its column info built here in
            // the same way as every other class.
            OsObjectSchemaInfo expectedSchemaInfo = c2_2.c;
            return new c2_2.a_2(schemaInfo);
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.SignupEvent.class)) {
            OsObjectSchemaInfo expectedSchemaInfo = s1_2.c;
            return new s1_2.a_2(schemaInfo);
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.User.class)) {
            OsObjectSchemaInfo expectedSchemaInfo = e2_2.c;
            return new e2_2.a_2(schemaInfo);
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.Print.class)) {
            // Print reads field f of m1_2, and Event further down reads field e of s0_2, while the
            // other classes read field c. d() uses the same f and e fields for these two classes.
            OsObjectSchemaInfo expectedSchemaInfo = m1_2.f;
            return new m1_2.a_2(schemaInfo);
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.ExportedEvents.class)) {
            OsObjectSchemaInfo expectedSchemaInfo = u0_2.c;
            return new u0_2.a_2(schemaInfo);
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.Invitation.class)) {
            OsObjectSchemaInfo expectedSchemaInfo = i1_2.c;
            return new i1_2.a_2(schemaInfo);
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.Event.class)) {
            // Event is the second exception to the field-c pattern; its s0_2.e read matches d()
            // and the Event branches of c() and j().
            OsObjectSchemaInfo expectedSchemaInfo = s0_2.e;
            return new s0_2.a_2(schemaInfo);
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.GroupUser.class)) {
            OsObjectSchemaInfo expectedSchemaInfo = a1_2.c;
            return new a1_2.a_2(schemaInfo);
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.Information.class)) {
            OsObjectSchemaInfo expectedSchemaInfo = e1_2.c;
            return new e1_2.a_2(schemaInfo);
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.SignupConfig.class)) {
            OsObjectSchemaInfo expectedSchemaInfo = q1_2.c;
            return new q1_2.a_2(schemaInfo);
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.UserSupportLog.class)) {
            OsObjectSchemaInfo expectedSchemaInfo = g2_2.c;
            return new g2_2.a_2(schemaInfo);
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.Task.class)) {
            OsObjectSchemaInfo expectedSchemaInfo = a2.c;
            return new a2.a_2(schemaInfo);
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.Suggest.class)) {
            OsObjectSchemaInfo expectedSchemaInfo = u1_2.c;
            return new u1_2.a_2(schemaInfo);
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.GroupConfig.class)) {
            OsObjectSchemaInfo expectedSchemaInfo = w0_2.c;
            return new w0_2.a_2(schemaInfo);
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.SyncProperties.class)) {
            OsObjectSchemaInfo expectedSchemaInfo = w1_2.c;
            return new w1_2.a_2(schemaInfo);
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.ImportedEvents.class)) {
            OsObjectSchemaInfo expectedSchemaInfo = c1_2.c;
            return new c1_2.a_2(schemaInfo);
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.AdminLogs.class)) {
            OsObjectSchemaInfo expectedSchemaInfo = k0_2.c;
            return new k0_2.a_2(schemaInfo);
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.AppConfig.class)) {
            OsObjectSchemaInfo expectedSchemaInfo = m0_2.c;
            return new m0_2.a_2(schemaInfo);
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.Color.class)) {
            OsObjectSchemaInfo expectedSchemaInfo = o0_2.c;
            return new o0_2.a_2(schemaInfo);
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.PrintImage.class)) {
            // PrintImage builds a k1_2.a_2. It is the last class before the unknown-class
            // exception.
            OsObjectSchemaInfo expectedSchemaInfo = k1_2.c;
            return new k1_2.a_2(schemaInfo);
        } else {
            // An unlisted class produces the RealmProxyMediator.e exception. No column info is
            // built, so no partial schema is returned.
            throw RealmProxyMediator.e(clazz);
        }
    }

    /**
     * Produces a new plain instance of the model class, made with its own no-argument constructor
     * and filled from realmObject's getters. cache is raw and holds RealmObjectProxy.CacheData
     * entries: field a holds a number and b holds the copy. The same source therefore maps to one
     * copy across calls that share the cache.
     */
    @Override
    public final RealmModel c(RealmModel realmObject, Map cache) {

        // getSuperclass() is taken here without the RealmObjectProxy test used in a() and j().
        // Only objects whose direct superclass is one of the 25 model classes reach a branch;
        // anything else ends in the exception at the end.
        @SuppressWarnings("unchecked") final Class<RealmModel> clazz = (Class<RealmModel>) realmObject.getClass().getSuperclass();

        if (clazz.equals(jp.co.draratia.prm.data.local.data.InviEvent.class)) {
            InviEvent source = (InviEvent) realmObject;
            // Reading the schema info makes sure the proxy class is initialized.
            OsObjectSchemaInfo expectedSchemaInfo = g1_2.c;
            // cache must be a HashMap. Any other Map implementation fails this cast with
            // ClassCastException before the lookup.
            HashMap cacheMap = (HashMap) cache;
            // The lookup is keyed by the source object. A miss creates a new InviEvent and
            // registers it under the source with number 0 before any field is filled.
            RealmObjectProxy.CacheData cachedData = (RealmObjectProxy.CacheData) cacheMap.get(source);
            InviEvent copy;
            if (cachedData == null) {
                copy = new InviEvent();
                cacheMap.put(source, new RealmObjectProxy.CacheData<>(0, copy));
            } else {
                // An existing entry whose a is 0 or below is returned as stored, without
                // refilling. For example, an entry put earlier by this method with 0 comes back
                // untouched. Only an entry with a above 0 is reused as the target, after its a is
                // reset to 0.
                if (cachedData.a <= 0) {
                    return clazz.cast((InviEvent) cachedData.b);
                }
                copy = (InviEvent) cachedData.b;
                cachedData.a = 0;
            }
            // All eight InviEvent fields are copied through matching realmGet$/realmSet$ pairs.
            // Values are passed as returned by the getters, with no conversion.
            copy.realmSet$invitationCode(source.realmGet$invitationCode());
            copy.realmSet$groupId(source.realmGet$groupId());
            copy.realmSet$toUserId(source.realmGet$toUserId());
            copy.realmSet$fromUserId(source.realmGet$fromUserId());
            copy.realmSet$updatedTimestamp(source.realmGet$updatedTimestamp());
            copy.realmSet$createUserId(source.realmGet$createUserId());
            copy.realmSet$exp(source.realmGet$exp());
            copy.realmSet$version(source.realmGet$version());
            return clazz.cast(copy);
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.Group.class)) {
            Group source = (Group) realmObject;
            // The y0_2 schema info read happens before the cache lookup, as in every branch of
            // this method.
            OsObjectSchemaInfo expectedSchemaInfo = y0_2.c;
            HashMap cacheMap = (HashMap) cache;
            RealmObjectProxy.CacheData cachedData = (RealmObjectProxy.CacheData) cacheMap.get(source);
            Group copy;
            if (cachedData == null) {
                copy = new Group();
                cacheMap.put(source, new RealmObjectProxy.CacheData<>(0, copy));
            } else {
                // The same rule as for InviEvent applies: a stored number of 0 or less returns the
                // existing Group copy with no field copying.
                if (cachedData.a <= 0) {
                    return clazz.cast((Group) cachedData.b);
                }
                copy = (Group) cachedData.b;
                cachedData.a = 0;
            }
            // Group copies its seven string fields in key-first order. A null on the source stays
            // null on the copy.
            copy.realmSet$groupId(source.realmGet$groupId());
            copy.realmSet$eventId(source.realmGet$eventId());
            copy.realmSet$taskId(source.realmGet$taskId());
            copy.realmSet$printId(source.realmGet$printId());
            copy.realmSet$imageId(source.realmGet$imageId());
            copy.realmSet$colorId(source.realmGet$colorId());
            copy.realmSet$tagId(source.realmGet$tagId());
            return clazz.cast(copy);
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.SendRequest.class)) {
            SendRequest source = (SendRequest) realmObject;
            OsObjectSchemaInfo expectedSchemaInfo = o1_2.c;
            HashMap cacheMap = (HashMap) cache;
            RealmObjectProxy.CacheData cachedData = (RealmObjectProxy.CacheData) cacheMap.get(source);
            SendRequest copy;
            if (cachedData == null) {
                copy = new SendRequest();
                cacheMap.put(source, new RealmObjectProxy.CacheData<>(0, copy));
            } else {
                // A SendRequest entry whose a is above 0 is refilled in place after a is set to 0.
                if (cachedData.a <= 0) {
                    return clazz.cast((SendRequest) cachedData.b);
                }
                copy = (SendRequest) cachedData.b;
                cachedData.a = 0;
            }
            // The five SendRequest fields are copied as returned by their getters.
            copy.realmSet$id(source.realmGet$id());
            copy.realmSet$recordId(source.realmGet$recordId());
            copy.realmSet$table(source.realmGet$table());
            copy.realmSet$type(source.realmGet$type());
            copy.realmSet$timestamp(source.realmGet$timestamp());
            return clazz.cast(copy);
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.Tag.class)) {
            Tag source = (Tag) realmObject;
            OsObjectSchemaInfo expectedSchemaInfo = y1.c;
            HashMap cacheMap = (HashMap) cache;
            RealmObjectProxy.CacheData cachedData = (RealmObjectProxy.CacheData) cacheMap.get(source);
            Tag copy;
            if (cachedData == null) {
                copy = new Tag();
                cacheMap.put(source, new RealmObjectProxy.CacheData<>(0, copy));
            } else {
                // Tag follows the same cache rule: a count of 0 or less returns the stored copy
                // untouched.
                if (cachedData.a <= 0) {
                    return clazz.cast((Tag) cachedData.b);
                }
                copy = (Tag) cachedData.b;
                cachedData.a = 0;
            }
            // Tag's timestamps, exp and version are handed from getter to setter directly, so a
            // null value on the source is carried over to the copy.
            copy.realmSet$tagId(source.realmGet$tagId());
            copy.realmSet$name(source.realmGet$name());
            copy.realmSet$createdTimestamp(source.realmGet$createdTimestamp());
            copy.realmSet$updatedTimestamp(source.realmGet$updatedTimestamp());
            copy.realmSet$createUserId(source.realmGet$createUserId());
            copy.realmSet$updateUserId(source.realmGet$updateUserId());
            copy.realmSet$status(source.realmGet$status());
            copy.realmSet$exp(source.realmGet$exp());
            copy.realmSet$version(source.realmGet$version());
            return clazz.cast(copy);
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.DeviceToken.class)) {
            DeviceToken source = (DeviceToken) realmObject;
            OsObjectSchemaInfo expectedSchemaInfo = q0_2.c;
            HashMap cacheMap = (HashMap) cache;
            RealmObjectProxy.CacheData cachedData = (RealmObjectProxy.CacheData) cacheMap.get(source);
            DeviceToken copy;
            if (cachedData == null) {
                copy = new DeviceToken();
                cacheMap.put(source, new RealmObjectProxy.CacheData<>(0, copy));
            } else {
                // A DeviceToken already copied with number 0 comes back as stored.
                if (cachedData.a <= 0) {
                    return clazz.cast((DeviceToken) cachedData.b);
                }
                copy = (DeviceToken) cachedData.b;
                cachedData.a = 0;
            }
            // All seven DeviceToken fields are copied, including the subscriptionArn value that
            // j() writes as a boolean.
            copy.realmSet$groupId(source.realmGet$groupId());
            copy.realmSet$endpointArn(source.realmGet$endpointArn());
            copy.realmSet$deviceToken(source.realmGet$deviceToken());
            copy.realmSet$deviceFlag(source.realmGet$deviceFlag());
            copy.realmSet$userId(source.realmGet$userId());
            copy.realmSet$subscriptionArn(source.realmGet$subscriptionArn());
            copy.realmSet$exp(source.realmGet$exp());
            return clazz.cast(copy);
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.Terms.class)) {
            // Terms is copied by c2_2.d with 0 as the number argument and the same cache.
            // AppConfig's nested terms further down passes 1 instead.
            return clazz.cast(c2_2.d((Terms) realmObject, 0, cache));
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.SignupEvent.class)) {
            SignupEvent source = (SignupEvent) realmObject;
            OsObjectSchemaInfo expectedSchemaInfo = s1_2.c;
            HashMap cacheMap = (HashMap) cache;
            RealmObjectProxy.CacheData cachedData = (RealmObjectProxy.CacheData) cacheMap.get(source);
            SignupEvent copy;
            if (cachedData == null) {
                copy = new SignupEvent();
                cacheMap.put(source, new RealmObjectProxy.CacheData<>(0, copy));
            } else {
                // A SignupEvent entry with a at 0 or below is returned without copying any field.
                if (cachedData.a <= 0) {
                    return clazz.cast((SignupEvent) cachedData.b);
                }
                copy = (SignupEvent) cachedData.b;
                cachedData.a = 0;
            }
            // The six SignupEvent fields are copied in the same order as the column assignments in
            // a().
            copy.realmSet$campaignId(source.realmGet$campaignId());
            copy.realmSet$userId(source.realmGet$userId());
            copy.realmSet$signupTimestamp(source.realmGet$signupTimestamp());
            copy.realmSet$storageSize(source.realmGet$storageSize());
            copy.realmSet$exp(source.realmGet$exp());
            copy.realmSet$version(source.realmGet$version());
            return clazz.cast(copy);
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.User.class)) {
            User source = (User) realmObject;
            OsObjectSchemaInfo expectedSchemaInfo = e2_2.c;
            HashMap cacheMap = (HashMap) cache;
            RealmObjectProxy.CacheData cachedData = (RealmObjectProxy.CacheData) cacheMap.get(source);
            User copy;
            if (cachedData == null) {
                copy = new User();
                cacheMap.put(source, new RealmObjectProxy.CacheData<>(0, copy));
            } else {
                // A User whose stored a is 0 or below returns the existing copy; only a positive a
                // leads to refilling.
                if (cachedData.a <= 0) {
                    return clazz.cast((User) cachedData.b);
                }
                copy = (User) cachedData.b;
                cachedData.a = 0;
            }
            // All 17 User fields are copied. The boxed flags and numbers are passed through, so
            // nulls survive into the copy.
            copy.realmSet$userId(source.realmGet$userId());
            copy.realmSet$sex(source.realmGet$sex());
            copy.realmSet$eventNotification(source.realmGet$eventNotification());
            copy.realmSet$taskNotification(source.realmGet$taskNotification());
            copy.realmSet$taskNotifyBeforeDays(source.realmGet$taskNotifyBeforeDays());
            copy.realmSet$birthday(source.realmGet$birthday());
            copy.realmSet$startDayOfWeek(source.realmGet$startDayOfWeek());
            copy.realmSet$holidayShow(source.realmGet$holidayShow());
            copy.realmSet$termsOfServiceAgreedRevision(source.realmGet$termsOfServiceAgreedRevision());
            copy.realmSet$signupCampaignId(source.realmGet$signupCampaignId());
            copy.realmSet$taskNotifyTime(source.realmGet$taskNotifyTime());
            copy.realmSet$groupId(source.realmGet$groupId());
            copy.realmSet$nickname(source.realmGet$nickname());
            copy.realmSet$prefecture(source.realmGet$prefecture());
            copy.realmSet$zipcode(source.realmGet$zipcode());
            copy.realmSet$locality(source.realmGet$locality());
            copy.realmSet$cameraAutoSave(source.realmGet$cameraAutoSave());
            return clazz.cast(copy);
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.Print.class)) {
            Print source = (Print) realmObject;
            // Print reads m1_2.f rather than a c field, matching b() and d().
            OsObjectSchemaInfo expectedSchemaInfo = m1_2.f;
            HashMap cacheMap = (HashMap) cache;
            RealmObjectProxy.CacheData cachedData = (RealmObjectProxy.CacheData) cacheMap.get(source);
            Print copy;
            if (cachedData == null) {
                copy = new Print();
                cacheMap.put(source, new RealmObjectProxy.CacheData<>(0, copy));
            } else {
                // A Print entry with a at 0 or below returns the stored copy before any list work
                // is done.
                if (cachedData.a <= 0) {
                    return clazz.cast((Print) cachedData.b);
                }
                copy = (Print) cachedData.b;
                cachedData.a = 0;
            }
            copy.realmSet$printId(source.realmGet$printId());
            copy.realmSet$title(source.realmGet$title());
            copy.realmSet$star(source.realmGet$star());
            copy.realmSet$colorId(source.realmGet$colorId());
            // Each list field of the copy gets a new RealmList, and the source's elements are
            // added to it, so the copy's list is a different object from the source's. tagIds,
            // images and colorIds all follow this pattern.
            copy.realmSet$tagIds(new RealmList<>());
            copy.realmGet$tagIds().addAll(source.realmGet$tagIds());
            copy.realmSet$images(new RealmList<>());
            copy.realmGet$images().addAll(source.realmGet$images());
            // relationships is a plain string column in j(), so it is assigned directly instead of
            // being copied as a list.
            copy.realmSet$relationships(source.realmGet$relationships());
            copy.realmSet$colorIds(new RealmList<>());
            copy.realmGet$colorIds().addAll(source.realmGet$colorIds());
            // The remaining scalar Print fields, from colorCode to memo, are copied one for one.
            copy.realmSet$colorCode(source.realmGet$colorCode());
            copy.realmSet$createdTimestamp(source.realmGet$createdTimestamp());
            copy.realmSet$updatedTimestamp(source.realmGet$updatedTimestamp());
            copy.realmSet$printDate(source.realmGet$printDate());
            copy.realmSet$createUserId(source.realmGet$createUserId());
            copy.realmSet$updateUserId(source.realmGet$updateUserId());
            copy.realmSet$status(source.realmGet$status());
            copy.realmSet$exp(source.realmGet$exp());
            copy.realmSet$version(source.realmGet$version());
            copy.realmSet$imagePath(source.realmGet$imagePath());
            copy.realmSet$memo(source.realmGet$memo());
            return clazz.cast(copy);
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.ExportedEvents.class)) {
            ExportedEvents source = (ExportedEvents) realmObject;
            OsObjectSchemaInfo expectedSchemaInfo = u0_2.c;
            HashMap cacheMap = (HashMap) cache;
            RealmObjectProxy.CacheData cachedData = (RealmObjectProxy.CacheData) cacheMap.get(source);
            ExportedEvents copy;
            if (cachedData == null) {
                copy = new ExportedEvents();
                cacheMap.put(source, new RealmObjectProxy.CacheData<>(0, copy));
            } else {
                // ExportedEvents uses the same cache rule before its two fields are copied.
                if (cachedData.a <= 0) {
                    return clazz.cast((ExportedEvents) cachedData.b);
                }
                copy = (ExportedEvents) cachedData.b;
                cachedData.a = 0;
            }
            // ExportedEvents has only its key and eventIdentifier to copy.
            copy.realmSet$exportedEventId(source.realmGet$exportedEventId());
            copy.realmSet$eventIdentifier(source.realmGet$eventIdentifier());
            return clazz.cast(copy);
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.Invitation.class)) {
            Invitation source = (Invitation) realmObject;
            OsObjectSchemaInfo expectedSchemaInfo = i1_2.c;
            HashMap cacheMap = (HashMap) cache;
            RealmObjectProxy.CacheData cachedData = (RealmObjectProxy.CacheData) cacheMap.get(source);
            Invitation copy;
            if (cachedData == null) {
                copy = new Invitation();
                cacheMap.put(source, new RealmObjectProxy.CacheData<>(0, copy));
            } else {
                // An Invitation entry with a at 0 or below is returned as is.
                if (cachedData.a <= 0) {
                    return clazz.cast((Invitation) cachedData.b);
                }
                copy = (Invitation) cachedData.b;
                cachedData.a = 0;
            }
            // Invitation copies six fields. It has no toUserId or fromUserId, unlike InviEvent,
            // which shares its invitationCode key name.
            copy.realmSet$invitationCode(source.realmGet$invitationCode());
            copy.realmSet$groupId(source.realmGet$groupId());
            copy.realmSet$updatedTimestamp(source.realmGet$updatedTimestamp());
            copy.realmSet$createUserId(source.realmGet$createUserId());
            copy.realmSet$exp(source.realmGet$exp());
            copy.realmSet$version(source.realmGet$version());
            return clazz.cast(copy);
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.Event.class)) {
            Event source = (Event) realmObject;
            // Event reads s0_2.e rather than a c field, matching b() and d().
            OsObjectSchemaInfo expectedSchemaInfo = s0_2.e;
            HashMap cacheMap = (HashMap) cache;
            RealmObjectProxy.CacheData cachedData = (RealmObjectProxy.CacheData) cacheMap.get(source);
            Event copy;
            if (cachedData == null) {
                copy = new Event();
                cacheMap.put(source, new RealmObjectProxy.CacheData<>(0, copy));
            } else {
                // An Event entry with a at 0 or below returns the stored copy, skipping the list
                // rebuild below.
                if (cachedData.a <= 0) {
                    return clazz.cast((Event) cachedData.b);
                }
                copy = (Event) cachedData.b;
                cachedData.a = 0;
            }
            copy.realmSet$eventId(source.realmGet$eventId());
            copy.realmSet$title(source.realmGet$title());
            copy.realmSet$startTimestamp(source.realmGet$startTimestamp());
            copy.realmSet$endTimestamp(source.realmGet$endTimestamp());
            copy.realmSet$allDay(source.realmGet$allDay());
            // notifyTimestamps and colorIds each get a fresh RealmList filled from the source. The
            // Integer elements of notifyTimestamps are added as the same boxed values.
            copy.realmSet$notifyTimestamps(new RealmList<>());
            copy.realmGet$notifyTimestamps().addAll(source.realmGet$notifyTimestamps());
            copy.realmSet$colorId(source.realmGet$colorId());
            // relationships for Event is a string, as j() shows, and is assigned directly.
            copy.realmSet$relationships(source.realmGet$relationships());
            copy.realmSet$colorIds(new RealmList<>());
            copy.realmGet$colorIds().addAll(source.realmGet$colorIds());
            copy.realmSet$colorCode(source.realmGet$colorCode());
            copy.realmSet$parentEventId(source.realmGet$parentEventId());
            copy.realmSet$repeatRule(source.realmGet$repeatRule());
            copy.realmSet$createdTimestamp(source.realmGet$createdTimestamp());
            copy.realmSet$updatedTimestamp(source.realmGet$updatedTimestamp());
            copy.realmSet$memo(source.realmGet$memo());
            return clazz.cast(copy);
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.GroupUser.class)) {
            GroupUser source = (GroupUser) realmObject;
            OsObjectSchemaInfo expectedSchemaInfo = a1_2.c;
            HashMap cacheMap = (HashMap) cache;
            RealmObjectProxy.CacheData cachedData = (RealmObjectProxy.CacheData) cacheMap.get(source);
            GroupUser copy;
            if (cachedData == null) {
                copy = new GroupUser();
                cacheMap.put(source, new RealmObjectProxy.CacheData<>(0, copy));
            } else {
                // GroupUser follows the shared cache rule before copying.
                if (cachedData.a <= 0) {
                    return clazz.cast((GroupUser) cachedData.b);
                }
                copy = (GroupUser) cachedData.b;
                cachedData.a = 0;
            }
            // GroupUser copies five fields: userId, nickname, birthday, sex and prefecture.
            copy.realmSet$userId(source.realmGet$userId());
            copy.realmSet$nickname(source.realmGet$nickname());
            copy.realmSet$birthday(source.realmGet$birthday());
            copy.realmSet$sex(source.realmGet$sex());
            copy.realmSet$prefecture(source.realmGet$prefecture());
            return clazz.cast(copy);
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.Information.class)) {
            Information source = (Information) realmObject;
            OsObjectSchemaInfo expectedSchemaInfo = e1_2.c;
            HashMap cacheMap = (HashMap) cache;
            RealmObjectProxy.CacheData cachedData = (RealmObjectProxy.CacheData) cacheMap.get(source);
            Information copy;
            if (cachedData == null) {
                copy = new Information();
                cacheMap.put(source, new RealmObjectProxy.CacheData<>(0, copy));
            } else {
                // An Information entry whose a is 0 or below comes back without refilling.
                if (cachedData.a <= 0) {
                    return clazz.cast((Information) cachedData.b);
                }
                copy = (Information) cachedData.b;
                cachedData.a = 0;
            }
            // Information copies eight fields, isRead and url among them.
            copy.realmSet$informationId(source.realmGet$informationId());
            copy.realmSet$title(source.realmGet$title());
            copy.realmSet$body(source.realmGet$body());
            copy.realmSet$date(source.realmGet$date());
            copy.realmSet$createdAt(source.realmGet$createdAt());
            copy.realmSet$publishTimestamp(source.realmGet$publishTimestamp());
            copy.realmSet$isRead(source.realmGet$isRead());
            copy.realmSet$url(source.realmGet$url());
            return clazz.cast(copy);
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.SignupConfig.class)) {
            SignupConfig source = (SignupConfig) realmObject;
            OsObjectSchemaInfo expectedSchemaInfo = q1_2.c;
            HashMap cacheMap = (HashMap) cache;
            RealmObjectProxy.CacheData cachedData = (RealmObjectProxy.CacheData) cacheMap.get(source);
            SignupConfig copy;
            if (cachedData == null) {
                copy = new SignupConfig();
                cacheMap.put(source, new RealmObjectProxy.CacheData<>(0, copy));
            } else {
                // SignupConfig applies the same rule of returning a stored copy with a of 0 or
                // below.
                if (cachedData.a <= 0) {
                    return clazz.cast((SignupConfig) cachedData.b);
                }
                copy = (SignupConfig) cachedData.b;
                cachedData.a = 0;
            }
            // SignupConfig copies its eight fields: project and campaign IDs, the two timestamps,
            // the name, status, exp and version.
            copy.realmSet$projectId(source.realmGet$projectId());
            copy.realmSet$campaignId(source.realmGet$campaignId());
            copy.realmSet$availabilityTimestamp(source.realmGet$availabilityTimestamp());
            copy.realmSet$expirationTimestamp(source.realmGet$expirationTimestamp());
            copy.realmSet$campaignName(source.realmGet$campaignName());
            copy.realmSet$status(source.realmGet$status());
            copy.realmSet$exp(source.realmGet$exp());
            copy.realmSet$version(source.realmGet$version());
            return clazz.cast(copy);
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.UserSupportLog.class)) {
            UserSupportLog source = (UserSupportLog) realmObject;
            OsObjectSchemaInfo expectedSchemaInfo = g2_2.c;
            HashMap cacheMap = (HashMap) cache;
            RealmObjectProxy.CacheData cachedData = (RealmObjectProxy.CacheData) cacheMap.get(source);
            UserSupportLog copy;
            if (cachedData == null) {
                copy = new UserSupportLog();
                cacheMap.put(source, new RealmObjectProxy.CacheData<>(0, copy));
            } else {
                // A UserSupportLog entry with a at 0 or below returns the stored copy.
                if (cachedData.a <= 0) {
                    return clazz.cast((UserSupportLog) cachedData.b);
                }
                copy = (UserSupportLog) cachedData.b;
                cachedData.a = 0;
            }
            // UserSupportLog copies eleven fields, including the admin user IDs for creation and
            // update.
            copy.realmSet$userId(source.realmGet$userId());
            copy.realmSet$userSupportLogsId(source.realmGet$userSupportLogsId());
            copy.realmSet$title(source.realmGet$title());
            copy.realmSet$comment(source.realmGet$comment());
            copy.realmSet$createdTimestamp(source.realmGet$createdTimestamp());
            copy.realmSet$updatedTimestamp(source.realmGet$updatedTimestamp());
            copy.realmSet$createAdminUserId(source.realmGet$createAdminUserId());
            copy.realmSet$updateAdminUserId(source.realmGet$updateAdminUserId());
            copy.realmSet$status(source.realmGet$status());
            copy.realmSet$exp(source.realmGet$exp());
            copy.realmSet$version(source.realmGet$version());
            return clazz.cast(copy);
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.Task.class)) {
            Task source = (Task) realmObject;
            OsObjectSchemaInfo expectedSchemaInfo = a2.c;
            HashMap cacheMap = (HashMap) cache;
            RealmObjectProxy.CacheData cachedData = (RealmObjectProxy.CacheData) cacheMap.get(source);
            Task copy;
            if (cachedData == null) {
                copy = new Task();
                cacheMap.put(source, new RealmObjectProxy.CacheData<>(0, copy));
            } else {
                // A Task entry with a at 0 or below is returned without copying.
                if (cachedData.a <= 0) {
                    return clazz.cast((Task) cachedData.b);
                }
                copy = (Task) cachedData.b;
                cachedData.a = 0;
            }
            // Task copies twelve fields in order.
            copy.realmSet$taskId(source.realmGet$taskId());
            copy.realmSet$title(source.realmGet$title());
            copy.realmSet$eventId(source.realmGet$eventId());
            copy.realmSet$timestamp(source.realmGet$timestamp());
            copy.realmSet$taskType(source.realmGet$taskType());
            copy.realmSet$state(source.realmGet$state());
            copy.realmSet$sortNumber(source.realmGet$sortNumber());
            copy.realmSet$createdTimestamp(source.realmGet$createdTimestamp());
            copy.realmSet$updatedTimestamp(source.realmGet$updatedTimestamp());
            // relationship and taskList are assigned exactly as the source getters return them.
            // Unlike Print's lists, no new RealmList is made for taskList here.
            copy.realmSet$relationship(source.realmGet$relationship());
            copy.realmSet$taskList(source.realmGet$taskList());
            copy.realmSet$exp(source.realmGet$exp());
            return clazz.cast(copy);
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.Suggest.class)) {
            Suggest source = (Suggest) realmObject;
            OsObjectSchemaInfo expectedSchemaInfo = u1_2.c;
            HashMap cacheMap = (HashMap) cache;
            RealmObjectProxy.CacheData cachedData = (RealmObjectProxy.CacheData) cacheMap.get(source);
            Suggest copy;
            if (cachedData == null) {
                copy = new Suggest();
                cacheMap.put(source, new RealmObjectProxy.CacheData<>(0, copy));
            } else {
                // Suggest uses the shared cache rule.
                if (cachedData.a <= 0) {
                    return clazz.cast((Suggest) cachedData.b);
                }
                copy = (Suggest) cachedData.b;
                cachedData.a = 0;
            }
            // Suggest copies five fields: projectId, skId, status, exp and version.
            copy.realmSet$projectId(source.realmGet$projectId());
            copy.realmSet$skId(source.realmGet$skId());
            copy.realmSet$status(source.realmGet$status());
            copy.realmSet$exp(source.realmGet$exp());
            copy.realmSet$version(source.realmGet$version());
            return clazz.cast(copy);
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.GroupConfig.class)) {
            GroupConfig source = (GroupConfig) realmObject;
            OsObjectSchemaInfo expectedSchemaInfo = w0_2.c;
            HashMap cacheMap = (HashMap) cache;
            RealmObjectProxy.CacheData cachedData = (RealmObjectProxy.CacheData) cacheMap.get(source);
            GroupConfig copy;
            if (cachedData == null) {
                copy = new GroupConfig();
                cacheMap.put(source, new RealmObjectProxy.CacheData<>(0, copy));
            } else {
                // A GroupConfig entry with a at 0 or below returns the stored copy.
                if (cachedData.a <= 0) {
                    return clazz.cast((GroupConfig) cachedData.b);
                }
                copy = (GroupConfig) cachedData.b;
                cachedData.a = 0;
            }
            // GroupConfig copies five fields, the purchase info JSON string among them.
            copy.realmSet$groupId(source.realmGet$groupId());
            copy.realmSet$availableMaxPrintCount(source.realmGet$availableMaxPrintCount());
            copy.realmSet$purchaseAvailableMaxPrintCountByMonth(source.realmGet$purchaseAvailableMaxPrintCountByMonth());
            copy.realmSet$premiumWebUrl(source.realmGet$premiumWebUrl());
            copy.realmSet$latestPurchaseInfoJson(source.realmGet$latestPurchaseInfoJson());
            return clazz.cast(copy);
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.SyncProperties.class)) {
            SyncProperties source = (SyncProperties) realmObject;
            OsObjectSchemaInfo expectedSchemaInfo = w1_2.c;
            HashMap cacheMap = (HashMap) cache;
            RealmObjectProxy.CacheData cachedData = (RealmObjectProxy.CacheData) cacheMap.get(source);
            SyncProperties copy;
            if (cachedData == null) {
                copy = new SyncProperties();
                cacheMap.put(source, new RealmObjectProxy.CacheData<>(0, copy));
            } else {
                // SyncProperties uses the shared cache rule before copying.
                if (cachedData.a <= 0) {
                    return clazz.cast((SyncProperties) cachedData.b);
                }
                copy = (SyncProperties) cachedData.b;
                cachedData.a = 0;
            }
            // SyncProperties copies projectId and the two last-fetched values.
            copy.realmSet$projectId(source.realmGet$projectId());
            copy.realmSet$groupLastFetched(source.realmGet$groupLastFetched());
            copy.realmSet$informationLastFetched(source.realmGet$informationLastFetched());
            return clazz.cast(copy);
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.ImportedEvents.class)) {
            ImportedEvents source = (ImportedEvents) realmObject;
            OsObjectSchemaInfo expectedSchemaInfo = c1_2.c;
            HashMap cacheMap = (HashMap) cache;
            RealmObjectProxy.CacheData cachedData = (RealmObjectProxy.CacheData) cacheMap.get(source);
            ImportedEvents copy;
            if (cachedData == null) {
                copy = new ImportedEvents();
                cacheMap.put(source, new RealmObjectProxy.CacheData<>(0, copy));
            } else {
                // An ImportedEvents entry with a at 0 or below is returned as stored.
                if (cachedData.a <= 0) {
                    return clazz.cast((ImportedEvents) cachedData.b);
                }
                copy = (ImportedEvents) cachedData.b;
                cachedData.a = 0;
            }
            // ImportedEvents copies three fields: importedEventId, eventId and calendarId.
            copy.realmSet$importedEventId(source.realmGet$importedEventId());
            copy.realmSet$eventId(source.realmGet$eventId());
            copy.realmSet$calendarId(source.realmGet$calendarId());
            return clazz.cast(copy);
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.AdminLogs.class)) {
            AdminLogs source = (AdminLogs) realmObject;
            OsObjectSchemaInfo expectedSchemaInfo = k0_2.c;
            HashMap cacheMap = (HashMap) cache;
            RealmObjectProxy.CacheData cachedData = (RealmObjectProxy.CacheData) cacheMap.get(source);
            AdminLogs copy;
            if (cachedData == null) {
                copy = new AdminLogs();
                cacheMap.put(source, new RealmObjectProxy.CacheData<>(0, copy));
            } else {
                // AdminLogs uses the shared cache rule.
                if (cachedData.a <= 0) {
                    return clazz.cast((AdminLogs) cachedData.b);
                }
                copy = (AdminLogs) cachedData.b;
                cachedData.a = 0;
            }
            // AdminLogs copies eleven fields in a fixed order.
            copy.realmSet$treat(source.realmGet$treat());
            copy.realmSet$operationId(source.realmGet$operationId());
            copy.realmSet$timestamp(source.realmGet$timestamp());
            copy.realmSet$adminUserId(source.realmGet$adminUserId());
            copy.realmSet$action(source.realmGet$action());
            copy.realmSet$operation(source.realmGet$operation());
            copy.realmSet$method(source.realmGet$method());
            copy.realmSet$userAgent(source.realmGet$userAgent());
            copy.realmSet$ipAddress(source.realmGet$ipAddress());
            copy.realmSet$exp(source.realmGet$exp());
            copy.realmSet$version(source.realmGet$version());
            return clazz.cast(copy);
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.AppConfig.class)) {
            AppConfig source = (AppConfig) realmObject;
            OsObjectSchemaInfo expectedSchemaInfo = m0_2.c;
            HashMap cacheMap = (HashMap) cache;
            RealmObjectProxy.CacheData cachedData = (RealmObjectProxy.CacheData) cacheMap.get(source);
            AppConfig copy;
            if (cachedData == null) {
                copy = new AppConfig();
                cacheMap.put(source, new RealmObjectProxy.CacheData<>(0, copy));
            } else {
                // An AppConfig entry with a at 0 or below returns the stored copy, nested terms
                // included.
                if (cachedData.a <= 0) {
                    return clazz.cast((AppConfig) cachedData.b);
                }
                copy = (AppConfig) cachedData.b;
                cachedData.a = 0;
            }
            // AppConfig copies its limits, hours and URLs one for one. The only field that is not
            // copied directly is terms.
            copy.realmSet$projectId(source.realmGet$projectId());
            copy.realmSet$freeStorageLimitSize(source.realmGet$freeStorageLimitSize());
            copy.realmSet$invitationCodeExpireHour(source.realmGet$invitationCodeExpireHour());
            copy.realmSet$deactivateCancelExpireDay(source.realmGet$deactivateCancelExpireDay());
            copy.realmSet$printImageMaxCount(source.realmGet$printImageMaxCount());
            copy.realmSet$groupMemberMaxCount(source.realmGet$groupMemberMaxCount());
            copy.realmSet$groupColorMaxCount(source.realmGet$groupColorMaxCount());
            copy.realmSet$groupTagMaxCount(source.realmGet$groupTagMaxCount());
            copy.realmSet$eventRelatePrintMaxCount(source.realmGet$eventRelatePrintMaxCount());
            copy.realmSet$eventRelateTaskMaxCount(source.realmGet$eventRelateTaskMaxCount());
            copy.realmSet$relateColorMaxCount(source.realmGet$relateColorMaxCount());
            copy.realmSet$relateTagMaxCount(source.realmGet$relateTagMaxCount());
            copy.realmSet$morningHour(source.realmGet$morningHour());
            copy.realmSet$afternoonHour(source.realmGet$afternoonHour());
            copy.realmSet$eveningHour(source.realmGet$eveningHour());
            copy.realmSet$contactEmailAddress(source.realmGet$contactEmailAddress());
            copy.realmSet$faqUrl(source.realmGet$faqUrl());
            copy.realmSet$privacyPolicyUrl(source.realmGet$privacyPolicyUrl());
            copy.realmSet$helpUrl(source.realmGet$helpUrl());
            // terms is copied through c2_2.d with the same cache and 1 as the number argument. A
            // Terms reached here and one passed directly therefore share cache entries.
            copy.realmSet$terms(c2_2.d(source.realmGet$terms(), 1, cache));
            copy.realmSet$tokushouUrl(source.realmGet$tokushouUrl());
            copy.realmSet$childTaskMaxCount(source.realmGet$childTaskMaxCount());
            copy.realmSet$contactUrl(source.realmGet$contactUrl());
            copy.realmSet$bannerSwitchCount(source.realmGet$bannerSwitchCount());
            copy.realmSet$tutorialUrl(source.realmGet$tutorialUrl());
            copy.realmSet$qaUrl(source.realmGet$qaUrl());
            copy.realmSet$instagramUrl(source.realmGet$instagramUrl());
            copy.realmSet$facebookUrl(source.realmGet$facebookUrl());
            copy.realmSet$twitterUrl(source.realmGet$twitterUrl());
            copy.realmSet$officialUrl(source.realmGet$officialUrl());
            copy.realmSet$invitationStoreUrl(source.realmGet$invitationStoreUrl());
            copy.realmSet$recommendationStoreUrl(source.realmGet$recommendationStoreUrl());
            return clazz.cast(copy);
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.Color.class)) {
            Color source = (Color) realmObject;
            OsObjectSchemaInfo expectedSchemaInfo = o0_2.c;
            HashMap cacheMap = (HashMap) cache;
            RealmObjectProxy.CacheData cachedData = (RealmObjectProxy.CacheData) cacheMap.get(source);
            Color copy;
            if (cachedData == null) {
                copy = new Color();
                cacheMap.put(source, new RealmObjectProxy.CacheData<>(0, copy));
            } else {
                // Color follows the shared cache rule.
                if (cachedData.a <= 0) {
                    return clazz.cast((Color) cachedData.b);
                }
                copy = (Color) cachedData.b;
                cachedData.a = 0;
            }
            // Color copies seventeen fields, from colorId through deleteImage, as returned by
            // their getters.
            copy.realmSet$colorId(source.realmGet$colorId());
            copy.realmSet$nickname(source.realmGet$nickname());
            copy.realmSet$birthday(source.realmGet$birthday());
            copy.realmSet$sex(source.realmGet$sex());
            copy.realmSet$colorCode(source.realmGet$colorCode());
            copy.realmSet$mimeType(source.realmGet$mimeType());
            copy.realmSet$createdTimestamp(source.realmGet$createdTimestamp());
            copy.realmSet$updatedTimestamp(source.realmGet$updatedTimestamp());
            copy.realmSet$createUserId(source.realmGet$createUserId());
            copy.realmSet$updateUserId(source.realmGet$updateUserId());
            copy.realmSet$status(source.realmGet$status());
            copy.realmSet$exp(source.realmGet$exp());
            copy.realmSet$version(source.realmGet$version());
            copy.realmSet$colorLabel(source.realmGet$colorLabel());
            copy.realmSet$scanned(source.realmGet$scanned());
            copy.realmSet$attachment(source.realmGet$attachment());
            copy.realmSet$deleteImage(source.realmGet$deleteImage());
            return clazz.cast(copy);
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.PrintImage.class)) {
            PrintImage source = (PrintImage) realmObject;
            OsObjectSchemaInfo expectedSchemaInfo = k1_2.c;
            HashMap cacheMap = (HashMap) cache;
            RealmObjectProxy.CacheData cachedData = (RealmObjectProxy.CacheData) cacheMap.get(source);
            PrintImage copy;
            if (cachedData == null) {
                copy = new PrintImage();
                cacheMap.put(source, new RealmObjectProxy.CacheData<>(0, copy));
            } else {
                // A PrintImage entry with a at 0 or below returns the stored copy.
                if (cachedData.a <= 0) {
                    return clazz.cast((PrintImage) cachedData.b);
                }
                copy = (PrintImage) cachedData.b;
                cachedData.a = 0;
            }
            // PrintImage copies eleven fields, including seq, cover and orientation.
            copy.realmSet$imageId(source.realmGet$imageId());
            copy.realmSet$printId(source.realmGet$printId());
            copy.realmSet$fileSize(source.realmGet$fileSize());
            copy.realmSet$mimeType(source.realmGet$mimeType());
            copy.realmSet$orientation(source.realmGet$orientation());
            copy.realmSet$seq(source.realmGet$seq());
            copy.realmSet$scanned(source.realmGet$scanned());
            copy.realmSet$cover(source.realmGet$cover());
            copy.realmSet$createdTimestamp(source.realmGet$createdTimestamp());
            copy.realmSet$updatedTimestamp(source.realmGet$updatedTimestamp());
            copy.realmSet$exp(source.realmGet$exp());
            return clazz.cast(copy);
        } else {
            // A source whose superclass matched none of the 25 classes ends here with the
            // RealmProxyMediator.e exception.
            throw RealmProxyMediator.e(clazz);
        }
    }

    /**
     * Returns a new map on every call, with 25 entries keyed by the same classes as MODEL_CLASSES.
     * Each class maps to the schema info field of its helper: Print to m1_2.f, Event to s0_2.e,
     * and every other class to field c. A caller may change the returned map without affecting
     * later calls.
     */
    @Override
    public final Map<Class<? extends RealmModel>, OsObjectSchemaInfo> d() {
        // The capacity of 25 matches the number of put calls that follow.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<>(25);
        infoMap.put(jp.co.draratia.prm.data.local.data.InviEvent.class, g1_2.c);
        infoMap.put(jp.co.draratia.prm.data.local.data.Group.class, y0_2.c);
        infoMap.put(jp.co.draratia.prm.data.local.data.SendRequest.class, o1_2.c);
        infoMap.put(jp.co.draratia.prm.data.local.data.Tag.class, y1.c);
        infoMap.put(jp.co.draratia.prm.data.local.data.DeviceToken.class, q0_2.c);
        infoMap.put(jp.co.draratia.prm.data.local.data.Terms.class, c2_2.c);
        infoMap.put(jp.co.draratia.prm.data.local.data.SignupEvent.class, s1_2.c);
        infoMap.put(jp.co.draratia.prm.data.local.data.User.class, e2_2.c);
        infoMap.put(jp.co.draratia.prm.data.local.data.Print.class, m1_2.f);
        infoMap.put(jp.co.draratia.prm.data.local.data.ExportedEvents.class, u0_2.c);
        infoMap.put(jp.co.draratia.prm.data.local.data.Invitation.class, i1_2.c);
        infoMap.put(jp.co.draratia.prm.data.local.data.Event.class, s0_2.e);
        infoMap.put(jp.co.draratia.prm.data.local.data.GroupUser.class, a1_2.c);
        infoMap.put(jp.co.draratia.prm.data.local.data.Information.class, e1_2.c);
        infoMap.put(jp.co.draratia.prm.data.local.data.SignupConfig.class, q1_2.c);
        infoMap.put(jp.co.draratia.prm.data.local.data.UserSupportLog.class, g2_2.c);
        infoMap.put(jp.co.draratia.prm.data.local.data.Task.class, a2.c);
        infoMap.put(jp.co.draratia.prm.data.local.data.Suggest.class, u1_2.c);
        infoMap.put(jp.co.draratia.prm.data.local.data.GroupConfig.class, w0_2.c);
        infoMap.put(jp.co.draratia.prm.data.local.data.SyncProperties.class, w1_2.c);
        infoMap.put(jp.co.draratia.prm.data.local.data.ImportedEvents.class, c1_2.c);
        infoMap.put(jp.co.draratia.prm.data.local.data.AdminLogs.class, k0_2.c);
        infoMap.put(jp.co.draratia.prm.data.local.data.AppConfig.class, m0_2.c);
        infoMap.put(jp.co.draratia.prm.data.local.data.Color.class, o0_2.c);
        infoMap.put(jp.co.draratia.prm.data.local.data.PrintImage.class, k1_2.c);
        return infoMap;
    }

    /**
     * Writes object into realm by primary key without building any object to return. It finds the
     * row, creates it if absent, records its key in cache, then sets every other column.
     * Non-frozen objects already managed by a realm whose c.c matches realm's are left alone.
     * Unlike a(), there is no b check, so an object managed elsewhere is written like a plain one.
     */
    @Override
    public final void j(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") final Class<RealmModel> clazz = (Class<RealmModel>)
                ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        if (clazz.equals(jp.co.draratia.prm.data.local.data.InviEvent.class)) {
            InviEvent event = (InviEvent) object;
            // Reading the schema info makes sure the proxy class is initialized.
            OsObjectSchemaInfo expectedSchemaInfo = g1_2.c;
            // The early return applies only to non-frozen objects that have a BaseRealm in e with
            // c.c equal to realm's. getObjectKey is called, but nothing is written and cache gets
            // no entry.
            if (event instanceof RealmObjectProxy && !RealmObject.isFrozen(event)) {
                RealmObjectProxy proxy = (RealmObjectProxy) event;
                if (proxy.b().e != null && proxy.b().e.c.c.equals(realm.c.c)) {
                    proxy.b().c.getObjectKey();
                    return;
                }
            }
            Table table = realm.i0(InviEvent.class);
            // The value of table.a_5 is the first argument of every Table native call in this
            // branch. table itself is still needed for createRowWithPrimaryKey.
            long tableNativePtr = table.a_5;
            g1_2.a_2 columnInfo = (g1_2.a_2) realm.j.b(InviEvent.class);
            long pkColumnKey = columnInfo.e;
            String primaryKeyValue = event.realmGet$invitationCode();
            long objKey;
            // A null invitationCode is searched with nativeFindFirstNull and any other value with
            // nativeFindFirstString. The -1 test that follows treats that result as no row holding
            // the key.
            if (primaryKeyValue == null) {
                objKey = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            // With no match, a row is created from just the key value, so every later setter has a
            // row to work on. The key, found or new, is then stored in cache under the source
            // object.
            if (objKey == -1L) {
                objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            ((HashMap<RealmModel, Long>) cache).put(event, objKey);
            // Each nullable string is written with nativeSetString when present and nativeSetNull
            // otherwise. A field set to null on the object therefore replaces any earlier stored
            // value with null.
            String groupId = event.realmGet$groupId();
            if (groupId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, groupId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.f, objKey, false);
            }
            String toUserId = event.realmGet$toUserId();
            if (toUserId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, objKey, toUserId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.g, objKey, false);
            }
            String fromUserId = event.realmGet$fromUserId();
            if (fromUserId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.h, objKey, fromUserId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.h, objKey, false);
            }
            // updatedTimestamp is written with nativeSetLong directly from the getter, with no
            // null branch, and exp and version are handled the same way below.
            Table.nativeSetLong(tableNativePtr, columnInfo.i, objKey, event.realmGet$updatedTimestamp(), false);
            String createUserId = event.realmGet$createUserId();
            if (createUserId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.j, objKey, createUserId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.j, objKey, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.k, objKey, event.realmGet$exp(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.l, objKey, event.realmGet$version(), false);
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.Group.class)) {
            // Group writes its key, then six string columns f through k, each with the null-or-set
            // choice. For example, a Group with only eventId set writes eventId to f and nulls to
            // g through k.
            Group group = (Group) object;
            OsObjectSchemaInfo expectedSchemaInfo = y0_2.c;
            if (group instanceof RealmObjectProxy && !RealmObject.isFrozen(group)) {
                RealmObjectProxy proxy = (RealmObjectProxy) group;
                // The early return for Group has the same condition as for InviEvent: non-frozen,
                // e present, equal c.c.
                if (proxy.b().e != null && proxy.b().e.c.c.equals(realm.c.c)) {
                    proxy.b().c.getObjectKey();
                    return;
                }
            }
            Table table = realm.i0(Group.class);
            long tableNativePtr = table.a_5;
            y0_2.a_2 columnInfo = (y0_2.a_2) realm.j.b(Group.class);
            long pkColumnKey = columnInfo.e;
            // The groupId value drives both the lookup and, when absent, the new row created by
            // createRowWithPrimaryKey.
            String primaryKeyValue = group.realmGet$groupId();
            long objKey;
            if (primaryKeyValue == null) {
                objKey = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            if (objKey == -1L) {
                objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            ((HashMap<RealmModel, Long>) cache).put(group, objKey);
            // The string columns are written in the same f-to-k order as the builder calls in a().
            String eventId = group.realmGet$eventId();
            if (eventId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, eventId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.f, objKey, false);
            }
            String taskId = group.realmGet$taskId();
            if (taskId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, objKey, taskId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.g, objKey, false);
            }
            String printId = group.realmGet$printId();
            if (printId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.h, objKey, printId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.h, objKey, false);
            }
            String imageId = group.realmGet$imageId();
            if (imageId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.i, objKey, imageId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.i, objKey, false);
            }
            String colorId = group.realmGet$colorId();
            if (colorId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.j, objKey, colorId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.j, objKey, false);
            }
            String tagId = group.realmGet$tagId();
            if (tagId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.k, objKey, tagId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.k, objKey, false);
            }
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.SendRequest.class)) {
            // SendRequest writes its key plus four columns: three nullable strings and a
            // timestamp.
            SendRequest request = (SendRequest) object;
            OsObjectSchemaInfo expectedSchemaInfo = o1_2.c;
            if (request instanceof RealmObjectProxy && !RealmObject.isFrozen(request)) {
                RealmObjectProxy proxy = (RealmObjectProxy) request;
                if (proxy.b().e != null && proxy.b().e.c.c.equals(realm.c.c)) {
                    proxy.b().c.getObjectKey();
                    return;
                }
            }
            Table table = realm.i0(SendRequest.class);
            long tableNativePtr = table.a_5;
            o1_2.a_2 columnInfo = (o1_2.a_2) realm.j.b(SendRequest.class);
            long pkColumnKey = columnInfo.e;
            // id is the lookup key; -1 from the search leads to a new row holding just that id.
            String primaryKeyValue = request.realmGet$id();
            long objKey;
            if (primaryKeyValue == null) {
                objKey = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            if (objKey == -1L) {
                objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            ((HashMap<RealmModel, Long>) cache).put(request, objKey);
            String recordId = request.realmGet$recordId();
            if (recordId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, recordId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.f, objKey, false);
            }
            // tableName holds the request's table field. It is unrelated to the table variable
            // above.
            String tableName = request.realmGet$table();
            if (tableName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, objKey, tableName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.g, objKey, false);
            }
            String type = request.realmGet$type();
            if (type != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.h, objKey, type, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.h, objKey, false);
            }
            // timestamp has no null branch and goes straight to nativeSetLong.
            Table.nativeSetLong(tableNativePtr, columnInfo.i, objKey, request.realmGet$timestamp(), false);
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.Tag.class)) {
            // Tag writes its key plus eight columns. Unlike InviEvent, all its numeric values
            // arrive as Number and are null-checked.
            Tag tag = (Tag) object;
            OsObjectSchemaInfo expectedSchemaInfo = y1.c;
            if (tag instanceof RealmObjectProxy && !RealmObject.isFrozen(tag)) {
                RealmObjectProxy proxy = (RealmObjectProxy) tag;
                if (proxy.b().e != null && proxy.b().e.c.c.equals(realm.c.c)) {
                    proxy.b().c.getObjectKey();
                    return;
                }
            }
            Table table = realm.i0(Tag.class);
            long tableNativePtr = table.a_5;
            y1.a_2 columnInfo = (y1.a_2) realm.j.b(Tag.class);
            long pkColumnKey = columnInfo.e;
            // tagId is the lookup key. A Tag with the same tagId as a stored one overwrites that
            // row's columns.
            String primaryKeyValue = tag.realmGet$tagId();
            long objKey;
            if (primaryKeyValue == null) {
                objKey = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            if (objKey == -1L) {
                objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            ((HashMap<RealmModel, Long>) cache).put(tag, objKey);
            String name = tag.realmGet$name();
            if (name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.f, objKey, false);
            }
            // A null Number writes null to its column; otherwise its longValue() is stored.
            // createdTimestamp, updatedTimestamp, exp and version all follow this rule.
            Number createdTimestamp = tag.realmGet$createdTimestamp();
            if (createdTimestamp != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.g, objKey, createdTimestamp.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.g, objKey, false);
            }
            Number updatedTimestamp = tag.realmGet$updatedTimestamp();
            if (updatedTimestamp != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.h, objKey, updatedTimestamp.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.h, objKey, false);
            }
            String createUserId = tag.realmGet$createUserId();
            if (createUserId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.i, objKey, createUserId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.i, objKey, false);
            }
            String updateUserId = tag.realmGet$updateUserId();
            if (updateUserId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.j, objKey, updateUserId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.j, objKey, false);
            }
            // status is a nullable string column, written like the user ID columns above it.
            String status = tag.realmGet$status();
            if (status != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.k, objKey, status, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.k, objKey, false);
            }
            Number exp = tag.realmGet$exp();
            if (exp != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.l, objKey, exp.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.l, objKey, false);
            }
            Number version = tag.realmGet$version();
            if (version != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.m, objKey, version.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.m, objKey, false);
            }
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.DeviceToken.class)) {
            // DeviceToken writes its key plus six columns. Four are nullable strings, one is a
            // boolean and one is a long.
            DeviceToken token = (DeviceToken) object;
            OsObjectSchemaInfo expectedSchemaInfo = q0_2.c;
            if (token instanceof RealmObjectProxy && !RealmObject.isFrozen(token)) {
                RealmObjectProxy proxy = (RealmObjectProxy) token;
                if (proxy.b().e != null && proxy.b().e.c.c.equals(realm.c.c)) {
                    proxy.b().c.getObjectKey();
                    return;
                }
            }
            Table table = realm.i0(DeviceToken.class);
            long tableNativePtr = table.a_5;
            q0_2.a_2 columnInfo = (q0_2.a_2) realm.j.b(DeviceToken.class);
            long pkColumnKey = columnInfo.e;
            // The row is found by groupId, as in a(). Tokens sharing a groupId update the same
            // row.
            String primaryKeyValue = token.realmGet$groupId();
            long objKey;
            if (primaryKeyValue == null) {
                objKey = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            if (objKey == -1L) {
                objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            ((HashMap<RealmModel, Long>) cache).put(token, objKey);
            String endpointArn = token.realmGet$endpointArn();
            if (endpointArn != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, endpointArn, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.f, objKey, false);
            }
            String deviceToken = token.realmGet$deviceToken();
            if (deviceToken != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, objKey, deviceToken, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.g, objKey, false);
            }
            String deviceFlag = token.realmGet$deviceFlag();
            if (deviceFlag != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.h, objKey, deviceFlag, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.h, objKey, false);
            }
            String userId = token.realmGet$userId();
            if (userId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.i, objKey, userId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.i, objKey, false);
            }
            // subscriptionArn and exp go straight to nativeSetBoolean and nativeSetLong without
            // null branches.
            Table.nativeSetBoolean(tableNativePtr, columnInfo.j, objKey, token.realmGet$subscriptionArn(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.k, objKey, token.realmGet$exp(), false);
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.Terms.class)) {
            // Terms is written by c2_2.e with realm, the object and cache. The later delegated
            // classes use a d method with the same arguments.
            c2_2.e(realm, (Terms) object, cache);
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.SignupEvent.class)) {
            // SignupEvent writes campaignId as the key, then userId and four long columns.
            SignupEvent event = (SignupEvent) object;
            OsObjectSchemaInfo expectedSchemaInfo = s1_2.c;
            if (event instanceof RealmObjectProxy && !RealmObject.isFrozen(event)) {
                RealmObjectProxy proxy = (RealmObjectProxy) event;
                if (proxy.b().e != null && proxy.b().e.c.c.equals(realm.c.c)) {
                    proxy.b().c.getObjectKey();
                    return;
                }
            }
            Table table = realm.i0(SignupEvent.class);
            long tableNativePtr = table.a_5;
            s1_2.a_2 columnInfo = (s1_2.a_2) realm.j.b(SignupEvent.class);
            long pkColumnKey = columnInfo.e;
            // campaignId is the lookup key; a new row is created from it when the search returns
            // -1.
            String primaryKeyValue = event.realmGet$campaignId();
            long objKey;
            if (primaryKeyValue == null) {
                objKey = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            if (objKey == -1L) {
                objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            ((HashMap<RealmModel, Long>) cache).put(event, objKey);
            String userId = event.realmGet$userId();
            if (userId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, userId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.f, objKey, false);
            }
            // signupTimestamp, storageSize, exp and version are written without null checks.
            Table.nativeSetLong(tableNativePtr, columnInfo.g, objKey, event.realmGet$signupTimestamp(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.h, objKey, event.realmGet$storageSize(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.i, objKey, event.realmGet$exp(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.j, objKey, event.realmGet$version(), false);
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.User.class)) {
            // User writes userId as the key and then 16 columns, in the f-to-u order used by a().
            User user = (User) object;
            OsObjectSchemaInfo expectedSchemaInfo = e2_2.c;
            if (user instanceof RealmObjectProxy && !RealmObject.isFrozen(user)) {
                RealmObjectProxy proxy = (RealmObjectProxy) user;
                if (proxy.b().e != null && proxy.b().e.c.c.equals(realm.c.c)) {
                    proxy.b().c.getObjectKey();
                    return;
                }
            }
            Table table = realm.i0(User.class);
            long tableNativePtr = table.a_5;
            e2_2.a_2 columnInfo = (e2_2.a_2) realm.j.b(User.class);
            long pkColumnKey = columnInfo.e;
            // userId is searched first. A User not yet stored gets a new row holding only that key
            // before the columns are filled.
            String primaryKeyValue = user.realmGet$userId();
            long objKey;
            if (primaryKeyValue == null) {
                objKey = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            if (objKey == -1L) {
                objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            ((HashMap<RealmModel, Long>) cache).put(user, objKey);
            // sex, taskNotifyBeforeDays, birthday and termsOfServiceAgreedRevision are Number
            // values written as longs or nulls. For example, a null birthday stores null in column
            // j rather than 0.
            Number sex = user.realmGet$sex();
            if (sex != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.f, objKey, sex.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.f, objKey, false);
            }
            // A Boolean is passed to nativeSetBoolean only after the null check, so a null flag
            // stores null rather than false.
            Boolean eventNotification = user.realmGet$eventNotification();
            if (eventNotification != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.g, objKey, eventNotification, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.g, objKey, false);
            }
            Boolean taskNotification = user.realmGet$taskNotification();
            if (taskNotification != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.h, objKey, taskNotification, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.h, objKey, false);
            }
            Number taskNotifyBeforeDays = user.realmGet$taskNotifyBeforeDays();
            if (taskNotifyBeforeDays != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.i, objKey, taskNotifyBeforeDays.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.i, objKey, false);
            }
            Number birthday = user.realmGet$birthday();
            if (birthday != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.j, objKey, birthday.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.j, objKey, false);
            }
            // startDayOfWeek and taskNotifyTime are strings here, not numbers, and get the
            // null-or-set choice.
            String startDayOfWeek = user.realmGet$startDayOfWeek();
            if (startDayOfWeek != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.k, objKey, startDayOfWeek, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.k, objKey, false);
            }
            Boolean holidayShow = user.realmGet$holidayShow();
            if (holidayShow != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.l, objKey, holidayShow, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.l, objKey, false);
            }
            Number termsRevision = user.realmGet$termsOfServiceAgreedRevision();
            if (termsRevision != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.m, objKey, termsRevision.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.m, objKey, false);
            }
            String signupCampaignId = user.realmGet$signupCampaignId();
            if (signupCampaignId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.n, objKey, signupCampaignId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.n, objKey, false);
            }
            String taskNotifyTime = user.realmGet$taskNotifyTime();
            if (taskNotifyTime != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.o, objKey, taskNotifyTime, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.o, objKey, false);
            }
            String groupId = user.realmGet$groupId();
            if (groupId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.p, objKey, groupId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.p, objKey, false);
            }
            String nickname = user.realmGet$nickname();
            if (nickname != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.q, objKey, nickname, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.q, objKey, false);
            }
            String prefecture = user.realmGet$prefecture();
            if (prefecture != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.r, objKey, prefecture, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.r, objKey, false);
            }
            String zipcode = user.realmGet$zipcode();
            if (zipcode != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.s, objKey, zipcode, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.s, objKey, false);
            }
            String locality = user.realmGet$locality();
            if (locality != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.t, objKey, locality, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.t, objKey, false);
            }
            // cameraAutoSave is the only User value written with no null branch.
            Table.nativeSetBoolean(tableNativePtr, columnInfo.u, objKey, user.realmGet$cameraAutoSave(), false);
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.Print.class)) {
            // Print writes its key, nullable strings, three list columns, a boolean and several
            // longs. The list columns go through OsList instead of Table setters.
            Print print = (Print) object;
            OsObjectSchemaInfo expectedSchemaInfo = m1_2.f;
            if (print instanceof RealmObjectProxy && !RealmObject.isFrozen(print)) {
                RealmObjectProxy proxy = (RealmObjectProxy) print;
                if (proxy.b().e != null && proxy.b().e.c.c.equals(realm.c.c)) {
                    proxy.b().c.getObjectKey();
                    return;
                }
            }
            Table table = realm.i0(Print.class);
            long tableNativePtr = table.a_5;
            m1_2.a_2 columnInfo = (m1_2.a_2) realm.j.b(Print.class);
            long pkColumnKey = columnInfo.e;
            // printId is the lookup key. A found row keeps its key while every other column, lists
            // included, is written again.
            String primaryKeyValue = print.realmGet$printId();
            long objKey;
            if (primaryKeyValue == null) {
                objKey = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            if (objKey == -1L) {
                objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            ((HashMap<RealmModel, Long>) cache).put(print, objKey);
            String title = print.realmGet$title();
            if (title != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, title, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.f, objKey, false);
            }
            // star is written with nativeSetBoolean without a null branch.
            Table.nativeSetBoolean(tableNativePtr, columnInfo.g, objKey, print.realmGet$star(), false);
            String colorId = print.realmGet$colorId();
            if (colorId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.h, objKey, colorId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.h, objKey, false);
            }
            // For each list column, an OsList is opened on the row at objKey, and D() is called on
            // it before anything is added. Each element then goes through h() when null or k()
            // otherwise: tagIds ["t1", null, "t2"] gives k("t1"), h(), k("t2"). A null tagIds
            // skips the loop, leaving only the D() call.
            OsList tagIdsList = new OsList(table.q(objKey), columnInfo.i);
            tagIdsList.D();
            RealmList<String> tagIds = print.realmGet$tagIds();
            if (tagIds != null) {
                for (String tagId : tagIds) {
                    if (tagId == null) {
                        tagIdsList.h();
                        continue;
                    }
                    tagIdsList.k(tagId);
                }
            }
            // images uses the same OsList sequence on column j: D() first, then h() for null
            // elements and k() for strings.
            OsList imagesList = new OsList(table.q(objKey), columnInfo.j);
            imagesList.D();
            RealmList<String> images = print.realmGet$images();
            if (images != null) {
                for (String image : images) {
                    if (image == null) {
                        imagesList.h();
                        continue;
                    }
                    imagesList.k(image);
                }
            }
            // relationships is a single string column between the images and colorIds lists.
            String relationships = print.realmGet$relationships();
            if (relationships != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.k, objKey, relationships, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.k, objKey, false);
            }
            // colorIds is the third list column, on l, filled in the same way. Its loop variable
            // is listColorId so that it does not clash with the colorId string above.
            OsList colorIdsList = new OsList(table.q(objKey), columnInfo.l);
            colorIdsList.D();
            RealmList<String> colorIds = print.realmGet$colorIds();
            if (colorIds != null) {
                for (String listColorId : colorIds) {
                    if (listColorId == null) {
                        colorIdsList.h();
                        continue;
                    }
                    colorIdsList.k(listColorId);
                }
            }
            String colorCode = print.realmGet$colorCode();
            if (colorCode != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.m, objKey, colorCode, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.m, objKey, false);
            }
            // createdTimestamp, updatedTimestamp and printDate are written as longs without null
            // checks, and exp and version are handled the same way further down.
            Table.nativeSetLong(tableNativePtr, columnInfo.n, objKey, print.realmGet$createdTimestamp(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.o, objKey, print.realmGet$updatedTimestamp(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.p, objKey, print.realmGet$printDate(), false);
            String createUserId = print.realmGet$createUserId();
            if (createUserId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.q, objKey, createUserId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.q, objKey, false);
            }
            String updateUserId = print.realmGet$updateUserId();
            if (updateUserId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.r, objKey, updateUserId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.r, objKey, false);
            }
            String status = print.realmGet$status();
            if (status != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.s, objKey, status, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.s, objKey, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.t, objKey, print.realmGet$exp(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.u, objKey, print.realmGet$version(), false);
            // imagePath and memo are the last two nullable string columns, v and w.
            String imagePath = print.realmGet$imagePath();
            if (imagePath != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.v, objKey, imagePath, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.v, objKey, false);
            }
            String memo = print.realmGet$memo();
            if (memo != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.w, objKey, memo, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.w, objKey, false);
            }
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.ExportedEvents.class)) {
            // ExportedEvents writes its key and one nullable string column.
            ExportedEvents events = (ExportedEvents) object;
            OsObjectSchemaInfo expectedSchemaInfo = u0_2.c;
            if (events instanceof RealmObjectProxy && !RealmObject.isFrozen(events)) {
                RealmObjectProxy proxy = (RealmObjectProxy) events;
                if (proxy.b().e != null && proxy.b().e.c.c.equals(realm.c.c)) {
                    proxy.b().c.getObjectKey();
                    return;
                }
            }
            Table table = realm.i0(ExportedEvents.class);
            long tableNativePtr = table.a_5;
            u0_2.a_2 columnInfo = (u0_2.a_2) realm.j.b(ExportedEvents.class);
            long pkColumnKey = columnInfo.e;
            // exportedEventId is the lookup key; an unmatched value creates a new row.
            String primaryKeyValue = events.realmGet$exportedEventId();
            long objKey;
            if (primaryKeyValue == null) {
                objKey = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            if (objKey == -1L) {
                objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            ((HashMap<RealmModel, Long>) cache).put(events, objKey);
            String eventIdentifier = events.realmGet$eventIdentifier();
            if (eventIdentifier != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, eventIdentifier, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.f, objKey, false);
            }
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.Invitation.class)) {
            // Invitation writes invitationCode as the key, then two nullable strings and three
            // longs.
            Invitation invitation = (Invitation) object;
            OsObjectSchemaInfo expectedSchemaInfo = i1_2.c;
            if (invitation instanceof RealmObjectProxy && !RealmObject.isFrozen(invitation)) {
                RealmObjectProxy proxy = (RealmObjectProxy) invitation;
                if (proxy.b().e != null && proxy.b().e.c.c.equals(realm.c.c)) {
                    proxy.b().c.getObjectKey();
                    return;
                }
            }
            Table table = realm.i0(Invitation.class);
            long tableNativePtr = table.a_5;
            i1_2.a_2 columnInfo = (i1_2.a_2) realm.j.b(Invitation.class);
            long pkColumnKey = columnInfo.e;
            // The Invitation table is searched by invitationCode, independently of the InviEvent
            // table, which uses the same key name.
            String primaryKeyValue = invitation.realmGet$invitationCode();
            long objKey;
            if (primaryKeyValue == null) {
                objKey = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            if (objKey == -1L) {
                objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            ((HashMap<RealmModel, Long>) cache).put(invitation, objKey);
            String groupId = invitation.realmGet$groupId();
            if (groupId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, groupId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.f, objKey, false);
            }
            // updatedTimestamp, exp and version are written without null branches.
            Table.nativeSetLong(tableNativePtr, columnInfo.g, objKey, invitation.realmGet$updatedTimestamp(), false);
            String createUserId = invitation.realmGet$createUserId();
            if (createUserId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.h, objKey, createUserId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.h, objKey, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.i, objKey, invitation.realmGet$exp(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.j, objKey, invitation.realmGet$version(), false);
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.Event.class)) {
            // Event writes eventId as the key, then nullable strings, two Number timestamps, a
            // boolean and two list columns.
            Event event = (Event) object;
            OsObjectSchemaInfo expectedSchemaInfo = s0_2.e;
            if (event instanceof RealmObjectProxy && !RealmObject.isFrozen(event)) {
                RealmObjectProxy proxy = (RealmObjectProxy) event;
                if (proxy.b().e != null && proxy.b().e.c.c.equals(realm.c.c)) {
                    proxy.b().c.getObjectKey();
                    return;
                }
            }
            Table table = realm.i0(Event.class);
            long tableNativePtr = table.a_5;
            s0_2.a_2 columnInfo = (s0_2.a_2) realm.j.b(Event.class);
            long pkColumnKey = columnInfo.e;
            // eventId is the lookup key for the Event table.
            String primaryKeyValue = event.realmGet$eventId();
            long objKey;
            if (primaryKeyValue == null) {
                objKey = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            if (objKey == -1L) {
                objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            ((HashMap<RealmModel, Long>) cache).put(event, objKey);
            String title = event.realmGet$title();
            if (title != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, title, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.f, objKey, false);
            }
            // startTimestamp and endTimestamp are Number values. A null writes null, and any other
            // value writes its longValue().
            Number startTimestamp = event.realmGet$startTimestamp();
            if (startTimestamp != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.g, objKey, startTimestamp.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.g, objKey, false);
            }
            Number endTimestamp = event.realmGet$endTimestamp();
            if (endTimestamp != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.h, objKey, endTimestamp.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.h, objKey, false);
            }
            // allDay is written with nativeSetBoolean without a null branch.
            Table.nativeSetBoolean(tableNativePtr, columnInfo.i, objKey, event.realmGet$allDay(), false);
            // notifyTimestamps holds Integer elements. After D(), each non-null element is widened
            // with longValue() and passed to g(), and each null goes to h(). For example, [900,
            // null] gives g(900L) then h().
            OsList notifyTimestampsList = new OsList(table.q(objKey), columnInfo.j);
            notifyTimestampsList.D();
            RealmList<Integer> notifyTimestamps = event.realmGet$notifyTimestamps();
            if (notifyTimestamps != null) {
                for (Integer notifyTimestamp : notifyTimestamps) {
                    if (notifyTimestamp == null) {
                        notifyTimestampsList.h();
                        continue;
                    }
                    notifyTimestampsList.g(notifyTimestamp.longValue());
                }
            }
            String colorId = event.realmGet$colorId();
            if (colorId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.k, objKey, colorId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.k, objKey, false);
            }
            String relationships = event.realmGet$relationships();
            if (relationships != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.l, objKey, relationships, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.l, objKey, false);
            }
            // colorIds on column m uses the string form of the list sequence: D(), then h() or k()
            // for each element.
            OsList colorIdsList = new OsList(table.q(objKey), columnInfo.m);
            colorIdsList.D();
            RealmList<String> colorIds = event.realmGet$colorIds();
            if (colorIds != null) {
                for (String listColorId : colorIds) {
                    if (listColorId == null) {
                        colorIdsList.h();
                        continue;
                    }
                    colorIdsList.k(listColorId);
                }
            }
            String colorCode = event.realmGet$colorCode();
            if (colorCode != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.n, objKey, colorCode, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.n, objKey, false);
            }
            // parentEventId and repeatRule are plain nullable strings.
            String parentEventId = event.realmGet$parentEventId();
            if (parentEventId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.o, objKey, parentEventId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.o, objKey, false);
            }
            String repeatRule = event.realmGet$repeatRule();
            if (repeatRule != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.p, objKey, repeatRule, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.p, objKey, false);
            }
            // createdTimestamp and updatedTimestamp are written without null checks. memo is the
            // last column, s.
            Table.nativeSetLong(tableNativePtr, columnInfo.q, objKey, event.realmGet$createdTimestamp(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.r, objKey, event.realmGet$updatedTimestamp(), false);
            String memo = event.realmGet$memo();
            if (memo != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.s, objKey, memo, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.s, objKey, false);
            }
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.GroupUser.class)) {
            // GroupUser and the four classes after it are written by a static d method on their
            // helper classes, with realm, the object and cache.
            a1_2.d(realm, (GroupUser) object, cache);
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.Information.class)) {
            e1_2.d(realm, (Information) object, cache);
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.SignupConfig.class)) {
            q1_2.d(realm, (SignupConfig) object, cache);
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.UserSupportLog.class)) {
            g2_2.d(realm, (UserSupportLog) object, cache);
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.Task.class)) {
            a2.d(realm, (Task) object, cache);
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.Suggest.class)) {
            // Suggest is written out here instead of being delegated. Its key is projectId,
            // followed by two nullable strings and two longs.
            Suggest suggest = (Suggest) object;
            OsObjectSchemaInfo expectedSchemaInfo = u1_2.c;
            if (suggest instanceof RealmObjectProxy && !RealmObject.isFrozen(suggest)) {
                RealmObjectProxy proxy = (RealmObjectProxy) suggest;
                if (proxy.b().e != null && proxy.b().e.c.c.equals(realm.c.c)) {
                    proxy.b().c.getObjectKey();
                    return;
                }
            }
            Table table = realm.i0(Suggest.class);
            long tableNativePtr = table.a_5;
            u1_2.a_2 columnInfo = (u1_2.a_2) realm.j.b(Suggest.class);
            long pkColumnKey = columnInfo.e;
            // projectId is the lookup key for Suggest.
            String primaryKeyValue = suggest.realmGet$projectId();
            long objKey;
            if (primaryKeyValue == null) {
                objKey = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            if (objKey == -1L) {
                objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            ((HashMap<RealmModel, Long>) cache).put(suggest, objKey);
            String skId = suggest.realmGet$skId();
            if (skId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, skId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.f, objKey, false);
            }
            String status = suggest.realmGet$status();
            if (status != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, objKey, status, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.g, objKey, false);
            }
            // exp and version are written without null checks.
            Table.nativeSetLong(tableNativePtr, columnInfo.h, objKey, suggest.realmGet$exp(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.i, objKey, suggest.realmGet$version(), false);
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.GroupConfig.class)) {
            // GroupConfig and the remaining classes through PrintImage go to the d methods of
            // their helpers.
            w0_2.d(realm, (GroupConfig) object, cache);
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.SyncProperties.class)) {
            w1_2.d(realm, (SyncProperties) object, cache);
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.ImportedEvents.class)) {
            c1_2.d(realm, (ImportedEvents) object, cache);
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.AdminLogs.class)) {
            k0_2.d(realm, (AdminLogs) object, cache);
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.AppConfig.class)) {
            m0_2.d(realm, (AppConfig) object, cache);
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.Color.class)) {
            o0_2.d(realm, (Color) object, cache);
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.PrintImage.class)) {
            k1_2.d(realm, (PrintImage) object, cache);
        } else {
            // An unlisted class throws the RealmProxyMediator.e exception, and nothing has been
            // written at that point.
            throw RealmProxyMediator.e(clazz);
        }
    }

    /**
     * Creates the class-specific object for an existing row. The context is loaded with baseRealm,
     * row, columnInfo, acceptDefaultValue and excludeFields, the matching no-argument constructor
     * runs, and the context is cleared in finally whether construction succeeds or not. baseRealm
     * arrives as Object and must be a BaseRealm; otherwise the cast throws ClassCastException
     * before any class check.
     */
    @Override
    public final <E extends RealmModel> E l(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context is fetched from BaseRealm.i and must be set before construction, since each
        // constructor runs while b's values are in place.
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.i.get();
        try {
            objectContext.b((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // The null check runs after the context has been set. A null clazz throws here, and
            // the finally block still clears the context.
            Objects.requireNonNull(clazz, "A class extending RealmObject must be provided");

            if (clazz.equals(jp.co.draratia.prm.data.local.data.InviEvent.class)) {
                // InviEvent rows are wrapped in a new g1_2 instance and returned through
                // clazz.cast.
                return clazz.cast(new g1_2());
            } else if (clazz.equals(jp.co.draratia.prm.data.local.data.Group.class)) {
                return clazz.cast(new y0_2());
            } else if (clazz.equals(jp.co.draratia.prm.data.local.data.SendRequest.class)) {
                return clazz.cast(new o1_2());
            } else if (clazz.equals(jp.co.draratia.prm.data.local.data.Tag.class)) {
                return clazz.cast(new y1());
            } else if (clazz.equals(jp.co.draratia.prm.data.local.data.DeviceToken.class)) {
                return clazz.cast(new q0_2());
            } else if (clazz.equals(jp.co.draratia.prm.data.local.data.Terms.class)) {
                // Terms, delegated in other methods, is constructed directly here like every other
                // class.
                return clazz.cast(new c2_2());
            } else if (clazz.equals(jp.co.draratia.prm.data.local.data.SignupEvent.class)) {
                return clazz.cast(new s1_2());
            } else if (clazz.equals(jp.co.draratia.prm.data.local.data.User.class)) {
                return clazz.cast(new e2_2());
            } else if (clazz.equals(jp.co.draratia.prm.data.local.data.Print.class)) {
                // Print uses a plain m1_2 constructor here, even though its schema field is f
                // rather than c.
                return clazz.cast(new m1_2());
            } else if (clazz.equals(jp.co.draratia.prm.data.local.data.ExportedEvents.class)) {
                return clazz.cast(new u0_2());
            } else if (clazz.equals(jp.co.draratia.prm.data.local.data.Invitation.class)) {
                return clazz.cast(new i1_2());
            } else if (clazz.equals(jp.co.draratia.prm.data.local.data.Event.class)) {
                return clazz.cast(new s0_2());
            } else if (clazz.equals(jp.co.draratia.prm.data.local.data.GroupUser.class)) {
                return clazz.cast(new a1_2());
            } else if (clazz.equals(jp.co.draratia.prm.data.local.data.Information.class)) {
                return clazz.cast(new e1_2());
            } else if (clazz.equals(jp.co.draratia.prm.data.local.data.SignupConfig.class)) {
                return clazz.cast(new q1_2());
            } else if (clazz.equals(jp.co.draratia.prm.data.local.data.UserSupportLog.class)) {
                return clazz.cast(new g2_2());
            } else if (clazz.equals(jp.co.draratia.prm.data.local.data.Task.class)) {
                return clazz.cast(new a2());
            } else if (clazz.equals(jp.co.draratia.prm.data.local.data.Suggest.class)) {
                return clazz.cast(new u1_2());
            } else if (clazz.equals(jp.co.draratia.prm.data.local.data.GroupConfig.class)) {
                return clazz.cast(new w0_2());
            } else if (clazz.equals(jp.co.draratia.prm.data.local.data.SyncProperties.class)) {
                return clazz.cast(new w1_2());
            } else if (clazz.equals(jp.co.draratia.prm.data.local.data.ImportedEvents.class)) {
                return clazz.cast(new c1_2());
            } else if (clazz.equals(jp.co.draratia.prm.data.local.data.AdminLogs.class)) {
                return clazz.cast(new k0_2());
            } else if (clazz.equals(jp.co.draratia.prm.data.local.data.AppConfig.class)) {
                return clazz.cast(new m0_2());
            } else if (clazz.equals(jp.co.draratia.prm.data.local.data.Color.class)) {
                return clazz.cast(new o0_2());
            } else if (clazz.equals(jp.co.draratia.prm.data.local.data.PrintImage.class)) {
                return clazz.cast(new k1_2());
            } else {
                // An unlisted class throws inside the try, so objectContext.a() still runs before
                // the exception leaves.
                throw RealmProxyMediator.e(clazz);
            }
        } finally {
            // Clearing the context here means a failed or successful construction both leave the
            // context clear for the next caller.
            objectContext.a();
        }
    }

    /**
     * Public no-argument constructor. The class has only static state, so every instance behaves
     * the same.
     */
    public DefaultRealmModuleMediator() {}

    /**
     * Returns the shared unmodifiable MODEL_CLASSES instance, not a copy.
     */
    @Override
    public final Set<Class<? extends RealmModel>> f() {
        return MODEL_CLASSES;
    }

    /**
     * Maps each model class to its simple class name as a literal string, for example Print.class
     * to "Print". Renaming a model class does not change what is returned here.
     */
    @Override
    public final String i(Class<? extends RealmModel> originalClass) {

        if (originalClass.equals(jp.co.draratia.prm.data.local.data.InviEvent.class)) {
            // The returned strings match the class simple names exactly, with the same casing.
            return "InviEvent";
        } else if (originalClass.equals(jp.co.draratia.prm.data.local.data.Group.class)) {
            return "Group";
        } else if (originalClass.equals(jp.co.draratia.prm.data.local.data.SendRequest.class)) {
            return "SendRequest";
        } else if (originalClass.equals(jp.co.draratia.prm.data.local.data.Tag.class)) {
            return "Tag";
        } else if (originalClass.equals(jp.co.draratia.prm.data.local.data.DeviceToken.class)) {
            return "DeviceToken";
        } else if (originalClass.equals(jp.co.draratia.prm.data.local.data.Terms.class)) {
            return "Terms";
        } else if (originalClass.equals(jp.co.draratia.prm.data.local.data.SignupEvent.class)) {
            return "SignupEvent";
        } else if (originalClass.equals(jp.co.draratia.prm.data.local.data.User.class)) {
            return "User";
        } else if (originalClass.equals(jp.co.draratia.prm.data.local.data.Print.class)) {
            return "Print";
        } else if (originalClass.equals(jp.co.draratia.prm.data.local.data.ExportedEvents.class)) {
            return "ExportedEvents";
        } else if (originalClass.equals(jp.co.draratia.prm.data.local.data.Invitation.class)) {
            return "Invitation";
        } else if (originalClass.equals(jp.co.draratia.prm.data.local.data.Event.class)) {
            // Event maps to "Event" and Invitation to "Invitation", so names are not shortened or
            // prefixed.
            return "Event";
        } else if (originalClass.equals(jp.co.draratia.prm.data.local.data.GroupUser.class)) {
            return "GroupUser";
        } else if (originalClass.equals(jp.co.draratia.prm.data.local.data.Information.class)) {
            return "Information";
        } else if (originalClass.equals(jp.co.draratia.prm.data.local.data.SignupConfig.class)) {
            return "SignupConfig";
        } else if (originalClass.equals(jp.co.draratia.prm.data.local.data.UserSupportLog.class)) {
            return "UserSupportLog";
        } else if (originalClass.equals(jp.co.draratia.prm.data.local.data.Task.class)) {
            return "Task";
        } else if (originalClass.equals(jp.co.draratia.prm.data.local.data.Suggest.class)) {
            return "Suggest";
        } else if (originalClass.equals(jp.co.draratia.prm.data.local.data.GroupConfig.class)) {
            return "GroupConfig";
        } else if (originalClass.equals(jp.co.draratia.prm.data.local.data.SyncProperties.class)) {
            return "SyncProperties";
        } else if (originalClass.equals(jp.co.draratia.prm.data.local.data.ImportedEvents.class)) {
            return "ImportedEvents";
        } else if (originalClass.equals(jp.co.draratia.prm.data.local.data.AdminLogs.class)) {
            return "AdminLogs";
        } else if (originalClass.equals(jp.co.draratia.prm.data.local.data.AppConfig.class)) {
            return "AppConfig";
        } else if (originalClass.equals(jp.co.draratia.prm.data.local.data.Color.class)) {
            return "Color";
        } else if (originalClass.equals(jp.co.draratia.prm.data.local.data.PrintImage.class)) {
            return "PrintImage";
        } else {
            // An unlisted class gets the RealmProxyMediator.e exception rather than a fallback
            // name.
            throw RealmProxyMediator.e(originalClass);
        }
    }

    /**
     * Returns false for each of the 25 classes. An unlisted class gets the exception instead of an
     * answer, so false here always means a known class.
     */
    @Override
    public final <E extends RealmModel> boolean k(Class<E> clazz) {

        if (clazz.equals(jp.co.draratia.prm.data.local.data.InviEvent.class)) {
            return false;
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.Group.class)) {
            return false;
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.SendRequest.class)) {
            return false;
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.Tag.class)) {
            return false;
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.DeviceToken.class)) {
            return false;
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.Terms.class)) {
            return false;
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.SignupEvent.class)) {
            return false;
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.User.class)) {
            return false;
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.Print.class)) {
            return false;
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.ExportedEvents.class)) {
            return false;
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.Invitation.class)) {
            return false;
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.Event.class)) {
            return false;
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.GroupUser.class)) {
            return false;
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.Information.class)) {
            return false;
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.SignupConfig.class)) {
            return false;
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.UserSupportLog.class)) {
            return false;
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.Task.class)) {
            return false;
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.Suggest.class)) {
            return false;
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.GroupConfig.class)) {
            return false;
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.SyncProperties.class)) {
            return false;
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.ImportedEvents.class)) {
            return false;
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.AdminLogs.class)) {
            return false;
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.AppConfig.class)) {
            return false;
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.Color.class)) {
            return false;
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.PrintImage.class)) {
            // PrintImage, the last listed class, also answers false.
            return false;
        } else {
            throw RealmProxyMediator.e(clazz);
        }
    }

    /**
     * Always true; no state or argument is consulted.
     */
    @Override
    public final boolean m() {
        return true;
    }

    /**
     * Never returns normally. Each listed class throws what RealmProxyMediator.g builds from its
     * fully qualified name, and any other class throws RealmProxyMediator.e. realm,
     * unmanagedObject and cache are not read; only managedObject decides which exception is
     * thrown.
     */
    @Override
    public final void n(Realm realm, RealmModel unmanagedObject, RealmModel managedObject, Map cache) {
        // managedObject's direct superclass is used without a RealmObjectProxy test. An object
        // whose superclass is not a listed model reaches the final e branch.
        final Class<?> clazz = managedObject.getClass().getSuperclass();

        if (clazz.equals(jp.co.draratia.prm.data.local.data.InviEvent.class)) {
            // The string passed to g is the fully qualified class name, not the simple name
            // returned by i().
            throw RealmProxyMediator.g("jp.co.draratia.prm.data.local.data.InviEvent");
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.Group.class)) {
            throw RealmProxyMediator.g("jp.co.draratia.prm.data.local.data.Group");
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.SendRequest.class)) {
            throw RealmProxyMediator.g("jp.co.draratia.prm.data.local.data.SendRequest");
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.Tag.class)) {
            throw RealmProxyMediator.g("jp.co.draratia.prm.data.local.data.Tag");
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.DeviceToken.class)) {
            throw RealmProxyMediator.g("jp.co.draratia.prm.data.local.data.DeviceToken");
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.Terms.class)) {
            throw RealmProxyMediator.g("jp.co.draratia.prm.data.local.data.Terms");
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.SignupEvent.class)) {
            throw RealmProxyMediator.g("jp.co.draratia.prm.data.local.data.SignupEvent");
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.User.class)) {
            throw RealmProxyMediator.g("jp.co.draratia.prm.data.local.data.User");
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.Print.class)) {
            throw RealmProxyMediator.g("jp.co.draratia.prm.data.local.data.Print");
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.ExportedEvents.class)) {
            throw RealmProxyMediator.g("jp.co.draratia.prm.data.local.data.ExportedEvents");
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.Invitation.class)) {
            throw RealmProxyMediator.g("jp.co.draratia.prm.data.local.data.Invitation");
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.Event.class)) {
            throw RealmProxyMediator.g("jp.co.draratia.prm.data.local.data.Event");
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.GroupUser.class)) {
            throw RealmProxyMediator.g("jp.co.draratia.prm.data.local.data.GroupUser");
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.Information.class)) {
            throw RealmProxyMediator.g("jp.co.draratia.prm.data.local.data.Information");
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.SignupConfig.class)) {
            throw RealmProxyMediator.g("jp.co.draratia.prm.data.local.data.SignupConfig");
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.UserSupportLog.class)) {
            throw RealmProxyMediator.g("jp.co.draratia.prm.data.local.data.UserSupportLog");
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.Task.class)) {
            throw RealmProxyMediator.g("jp.co.draratia.prm.data.local.data.Task");
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.Suggest.class)) {
            throw RealmProxyMediator.g("jp.co.draratia.prm.data.local.data.Suggest");
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.GroupConfig.class)) {
            throw RealmProxyMediator.g("jp.co.draratia.prm.data.local.data.GroupConfig");
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.SyncProperties.class)) {
            throw RealmProxyMediator.g("jp.co.draratia.prm.data.local.data.SyncProperties");
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.ImportedEvents.class)) {
            throw RealmProxyMediator.g("jp.co.draratia.prm.data.local.data.ImportedEvents");
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.AdminLogs.class)) {
            throw RealmProxyMediator.g("jp.co.draratia.prm.data.local.data.AdminLogs");
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.AppConfig.class)) {
            throw RealmProxyMediator.g("jp.co.draratia.prm.data.local.data.AppConfig");
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.Color.class)) {
            throw RealmProxyMediator.g("jp.co.draratia.prm.data.local.data.Color");
        } else if (clazz.equals(jp.co.draratia.prm.data.local.data.PrintImage.class)) {
            // PrintImage is the last listed class, and it throws like every other.
            throw RealmProxyMediator.g("jp.co.draratia.prm.data.local.data.PrintImage");
        } else {
            // Any class outside the 25 throws the RealmProxyMediator.e exception.
            throw RealmProxyMediator.e(clazz);
        }
    }
}
