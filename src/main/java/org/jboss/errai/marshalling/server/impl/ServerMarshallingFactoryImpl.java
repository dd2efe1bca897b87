/*
 * Maps class names to marshallers that turn Java values into Errai's JSON text and back. It covers
 * JDK wrappers, dates, big numbers, collections and maps, plus hand-written marshallers for
 * Project, User, Tag, Locale and Task. The constructor fills one HashMap, and getMarshaller is a
 * plain lookup in it. The entity marshallers delegate their fields to this factory's own String,
 * Long, List and Set marshaller fields, reading those fields at call time. Each entity is written
 * as a JSON object carrying ^EncodedType and ^ObjectID, and the MarshallingSession given to every
 * call tracks ids so that an instance seen earlier in the same session is written or read as a
 * bare reference.
 */
package org.jboss.errai.marshalling.server.impl;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.enterprise.context.Dependent;
import javax.enterprise.event.Event;
import javax.inject.Inject;

import org.jboss.errai.aerogear.api.pipeline.auth.User;
import org.jboss.errai.enterprise.client.cdi.internal.ObserverModel;
import org.jboss.errai.example.client.local.pipe.Projects;
import org.jboss.errai.example.client.local.pipe.Tags;
import org.jboss.errai.example.shared.Project;
import org.jboss.errai.example.shared.Tag;
import org.jboss.errai.example.shared.Task;
import org.jboss.errai.marshalling.client.api.Marshaller;
import org.jboss.errai.marshalling.client.api.MarshallerFactory;
import org.jboss.errai.marshalling.client.api.MarshallingSession;
import org.jboss.errai.marshalling.client.api.json.EJObject;
import org.jboss.errai.marshalling.client.api.json.EJValue;
import org.jboss.errai.marshalling.client.marshallers.BigDecimalMarshaller;
import org.jboss.errai.marshalling.client.marshallers.BigIntegerMarshaller;
import org.jboss.errai.marshalling.client.marshallers.BooleanMarshaller;
import org.jboss.errai.marshalling.client.marshallers.ByteMarshaller;
import org.jboss.errai.marshalling.client.marshallers.CharacterMarshaller;
import org.jboss.errai.marshalling.client.marshallers.DateMarshaller;
import org.jboss.errai.marshalling.client.marshallers.DoubleMarshaller;
import org.jboss.errai.marshalling.client.marshallers.FloatMarshaller;
import org.jboss.errai.marshalling.client.marshallers.IntegerMarshaller;
import org.jboss.errai.marshalling.client.marshallers.LinkedHashSetMarshaller;
import org.jboss.errai.marshalling.client.marshallers.LinkedListMarshaller;
import org.jboss.errai.marshalling.client.marshallers.LinkedMapMarshaller;
import org.jboss.errai.marshalling.client.marshallers.ListMarshaller;
import org.jboss.errai.marshalling.client.marshallers.LongMarshaller;
import org.jboss.errai.marshalling.client.marshallers.MapMarshaller;
import org.jboss.errai.marshalling.client.marshallers.ObjectMarshaller;
import org.jboss.errai.marshalling.client.marshallers.PriorityQueueMarshaller;
import org.jboss.errai.marshalling.client.marshallers.QualifyingMarshallerWrapper;
import org.jboss.errai.marshalling.client.marshallers.QueueMarshaller;
import org.jboss.errai.marshalling.client.marshallers.SQLDateMarshaller;
import org.jboss.errai.marshalling.client.marshallers.SetMarshaller;
import org.jboss.errai.marshalling.client.marshallers.ShortMarshaller;
import org.jboss.errai.marshalling.client.marshallers.SortedMapMarshaller;
import org.jboss.errai.marshalling.client.marshallers.SortedSetMarshaller;
import org.jboss.errai.marshalling.client.marshallers.StringBufferMarshaller;
import org.jboss.errai.marshalling.client.marshallers.StringBuilderMarshaller;
import org.jboss.errai.marshalling.client.marshallers.StringMarshaller;
import org.jboss.errai.marshalling.client.marshallers.TimeMarshaller;
import org.jboss.errai.marshalling.client.marshallers.TimestampMarshaller;
import org.jboss.errai.ui.shared.api.Locale;

/**
 * In CDI dependent scope each injection point gets its own instance, so each one also builds its
 * own map and its own set of marshaller objects in the constructor below.
 */
@Dependent
public class ServerMarshallingFactoryImpl implements MarshallerFactory {

    /**
     * Keyed by binary class name, so nested classes appear as Outer$Inner. Several names can share
     * one marshaller object, and a name never put here yields null from get.
     */
    private Map<String,Marshaller> marshallers;

    /**
     * Order of the puts matters because HashMap.put replaces the value of an existing key, so
     * where a name is registered twice the later put wins. For example, java.util.ArrayList is
     * first mapped to the shared java_util_List and then to java_util_ArrayList, so looking up
     * that name returns java_util_ArrayList. The same happens for TreeSet, AbstractList, Vector,
     * Stack, TreeMap, AbstractMap, HashMap, AbstractQueue, AbstractSet and HashSet.
     */
    public ServerMarshallingFactoryImpl() {
        marshallers = new HashMap<String, Marshaller>();
        // java_lang_Object is already non-null here even though it is declared further down,
        // because field initializers run before the constructor body.
        marshallers.put("java.lang.Object", java_lang_Object);
        java_lang_Boolean = new BooleanMarshaller();
        marshallers.put("java.lang.Boolean", java_lang_Boolean);
        // One SortedSetMarshaller serves SortedSet and the sorted-set wrapper classes of
        // java.util.Collections. The TreeSet key put with it is replaced a few statements later.
        java_util_SortedSet = new SortedSetMarshaller();
        marshallers.put("java.util.SortedSet", java_util_SortedSet);
        marshallers.put("java.util.TreeSet", java_util_SortedSet);
        marshallers.put("java.util.Collections$SynchronizedSortedSet", java_util_SortedSet);
        marshallers.put("java.util.Collections$UnmodifiableSortedSet", java_util_SortedSet);
        java_util_TreeSet = new SortedSetMarshaller();
        marshallers.put("java.util.TreeSet", java_util_TreeSet);
        java_lang_Integer = new IntegerMarshaller();
        marshallers.put("java.lang.Integer", java_lang_Integer);
        java_sql_Timestamp = new TimestampMarshaller();
        marshallers.put("java.sql.Timestamp", java_sql_Timestamp);
        // Shared marshaller for List, its JDK implementations and the private list classes of
        // Collections and Arrays. This is also the field the Tag and Task marshallers call for
        // their list fields.
        java_util_List = new ListMarshaller();
        marshallers.put("java.util.List", java_util_List);
        marshallers.put("java.util.AbstractList", java_util_List);
        marshallers.put("java.util.ArrayList", java_util_List);
        marshallers.put("java.util.Vector", java_util_List);
        marshallers.put("java.util.Stack", java_util_List);
        marshallers.put("java.util.Collections$SynchronizedRandomAccessList", java_util_List);
        marshallers.put("java.util.Collections$SingletonList", java_util_List);
        marshallers.put("java.util.Collections$SynchronizedList", java_util_List);
        marshallers.put("java.util.Collections$UnmodifiableRandomAccessList", java_util_List);
        marshallers.put("java.util.Collections$UnmodifiableList", java_util_List);
        marshallers.put("java.util.Collections$EmptyList", java_util_List);
        marshallers.put("java.util.Arrays$ArrayList", java_util_List);
        // Each of these four names was already mapped to java_util_List above; the put here
        // replaces that entry with a separate ListMarshaller instance.
        java_util_AbstractList = new ListMarshaller();
        marshallers.put("java.util.AbstractList", java_util_AbstractList);
        java_util_ArrayList = new ListMarshaller();
        marshallers.put("java.util.ArrayList", java_util_ArrayList);
        java_util_Vector = new ListMarshaller();
        marshallers.put("java.util.Vector", java_util_Vector);
        java_util_Stack = new ListMarshaller();
        marshallers.put("java.util.Stack", java_util_Stack);
        java_lang_String = new StringMarshaller();
        marshallers.put("java.lang.String", java_lang_String);
        java_util_PriorityQueue = new PriorityQueueMarshaller();
        marshallers.put("java.util.PriorityQueue", java_util_PriorityQueue);
        // Map-family marshallers are stored wrapped in QualifyingMarshallerWrapper together with
        // their marshaller class, while the list, set and queue marshallers are stored bare.
        java_util_SortedMap = new QualifyingMarshallerWrapper(new SortedMapMarshaller(), SortedMapMarshaller.class);
        marshallers.put("java.util.SortedMap", java_util_SortedMap);
        marshallers.put("java.util.TreeMap", java_util_SortedMap);
        marshallers.put("java.util.Collections$UnmodifiableSortedMap", java_util_SortedMap);
        marshallers.put("java.util.Collections$SynchronizedSortedMap", java_util_SortedMap);
        // Replaces the TreeMap entry just made for java_util_SortedMap with a second wrapper
        // around a fresh SortedMapMarshaller.
        java_util_TreeMap = new QualifyingMarshallerWrapper(new SortedMapMarshaller(), SortedMapMarshaller.class);
        marshallers.put("java.util.TreeMap", java_util_TreeMap);
        java_math_BigInteger = new BigIntegerMarshaller();
        marshallers.put("java.math.BigInteger", java_math_BigInteger);
        java_lang_Character = new CharacterMarshaller();
        marshallers.put("java.lang.Character", java_lang_Character);
        java_lang_Short = new ShortMarshaller();
        marshallers.put("java.lang.Short", java_lang_Short);
        java_lang_Byte = new ByteMarshaller();
        marshallers.put("java.lang.Byte", java_lang_Byte);
        java_sql_Time = new TimeMarshaller();
        marshallers.put("java.sql.Time", java_sql_Time);
        java_math_BigDecimal = new BigDecimalMarshaller();
        marshallers.put("java.math.BigDecimal", java_math_BigDecimal);
        java_util_Date = new DateMarshaller();
        marshallers.put("java.util.Date", java_util_Date);
        java_util_LinkedList = new LinkedListMarshaller();
        marshallers.put("java.util.LinkedList", java_util_LinkedList);
        java_lang_Long = new LongMarshaller();
        marshallers.put("java.lang.Long", java_lang_Long);
        // Covers Map, HashMap, AbstractMap and the Collections map wrappers. The HashMap and
        // AbstractMap keys are then overwritten by their own wrapper instances.
        java_util_Map = new QualifyingMarshallerWrapper(new MapMarshaller(), MapMarshaller.class);
        marshallers.put("java.util.Map", java_util_Map);
        marshallers.put("java.util.AbstractMap", java_util_Map);
        marshallers.put("java.util.HashMap", java_util_Map);
        marshallers.put("java.util.Collections$UnmodifiableMap", java_util_Map);
        marshallers.put("java.util.Collections$SingletonMap", java_util_Map);
        marshallers.put("java.util.Collections$EmptyMap", java_util_Map);
        marshallers.put("java.util.Collections$SynchronizedMap", java_util_Map);
        java_util_AbstractMap = new QualifyingMarshallerWrapper(new MapMarshaller(), MapMarshaller.class);
        marshallers.put("java.util.AbstractMap", java_util_AbstractMap);
        java_util_HashMap = new QualifyingMarshallerWrapper(new MapMarshaller(), MapMarshaller.class);
        marshallers.put("java.util.HashMap", java_util_HashMap);
        java_lang_StringBuffer = new StringBufferMarshaller();
        marshallers.put("java.lang.StringBuffer", java_lang_StringBuffer);
        // Queue and AbstractQueue start out sharing this QueueMarshaller; AbstractQueue is then
        // rebound to its own instance. PriorityQueue and LinkedList have dedicated marshallers
        // registered separately.
        java_util_Queue = new QueueMarshaller();
        marshallers.put("java.util.Queue", java_util_Queue);
        marshallers.put("java.util.AbstractQueue", java_util_Queue);
        java_util_AbstractQueue = new QueueMarshaller();
        marshallers.put("java.util.AbstractQueue", java_util_AbstractQueue);
        // LinkedHashMap is wrapped around LinkedMapMarshaller, a different marshaller class from
        // the one behind Map and HashMap.
        java_util_LinkedHashMap = new QualifyingMarshallerWrapper(new LinkedMapMarshaller(), LinkedMapMarshaller.class);
        marshallers.put("java.util.LinkedHashMap", java_util_LinkedHashMap);
        java_lang_Double = new DoubleMarshaller();
        marshallers.put("java.lang.Double", java_lang_Double);
        java_sql_Date = new SQLDateMarshaller();
        marshallers.put("java.sql.Date", java_sql_Date);
        // java_util_Set is the field the Project marshaller calls for its tasks, so replacing this
        // assignment changes how Project.tasks is read and written.
        java_util_Set = new SetMarshaller();
        marshallers.put("java.util.Set", java_util_Set);
        marshallers.put("java.util.AbstractSet", java_util_Set);
        marshallers.put("java.util.HashSet", java_util_Set);
        marshallers.put("java.util.Collections$SynchronizedSet", java_util_Set);
        marshallers.put("java.util.Collections$SingletonSet", java_util_Set);
        marshallers.put("java.util.Collections$UnmodifiableSet", java_util_Set);
        marshallers.put("java.util.Collections$EmptySet", java_util_Set);
        java_util_AbstractSet = new SetMarshaller();
        marshallers.put("java.util.AbstractSet", java_util_AbstractSet);
        java_util_HashSet = new SetMarshaller();
        marshallers.put("java.util.HashSet", java_util_HashSet);
        java_util_LinkedHashSet = new LinkedHashSetMarshaller();
        marshallers.put("java.util.LinkedHashSet", java_util_LinkedHashSet);
        java_lang_StringBuilder = new StringBuilderMarshaller();
        marshallers.put("java.lang.StringBuilder", java_lang_StringBuilder);
        java_lang_Float = new FloatMarshaller();
        marshallers.put("java.lang.Float", java_lang_Float);
        // Hand-written marshaller for Project. Its tasks go through the Set marshaller, and its
        // id, title and style go through the Long and String marshallers.
        org_jboss_errai_example_shared_Project = new Marshaller<Project>() {
            // A single zero-length array, returned by every getEmptyArray call on this marshaller,
            // so no new array is allocated per call.
            private Project[] EMPTY_ARRAY = new Project[0];

            @Override
            public Project[] getEmptyArray() {
                return EMPTY_ARRAY;
            }

            @Override
            public Project demarshall(final EJValue o,
                    final MarshallingSession ctx) {

                // When the value is not a JSON object, isObject gives null and the result is null;
                // marshall writes a null Project as the literal null, which lands here.
                if (o.isObject() == null) return null;

                // Read as a string because marshall always writes ^ObjectID as a quoted value.
                final String objectId
                        = o.isObject().get("^ObjectID")
                            .isString()
                                .stringValue();

                // An id already recorded in this session means this JSON repeats an object read
                // earlier. The earlier instance is returned and no other members are read,
                // matching the header-only form marshall emits for repeats.
                if (ctx.hasObject(objectId)) {
                    return ctx.getObject(Project.class, objectId);
                }

                final Project entity = new Project();

                // Recording the id before the fields are filled means any nested value below that
                // carries this same ^ObjectID resolves, through the check above, to this instance
                // rather than to a second copy.
                ctx.recordObject(objectId, entity);

                // Each field is set only when its key is present and not JSON null; otherwise the
                // setter is skipped and the field keeps what new Project() gave it. For example,
                // an input with "id":null leaves id at its constructor value.
                if (o.isObject().containsKey("id") && o.isObject().get("id")
                        .isNull() == false) {

                    entity.setId(java_lang_Long
                            .demarshall(o.isObject().get("id"), ctx));

                }

                if (o.isObject().containsKey("title") && o.isObject().get("title")
                        .isNull() == false) {

                    entity.setTitle(java_lang_String
                            .demarshall(o.isObject().get("title"), ctx));

                }

                if (o.isObject().containsKey("style") && o.isObject().get("style")
                        .isNull() == false) {

                    entity.setStyle(java_lang_String
                            .demarshall(o.isObject().get("style"), ctx));

                }

                if (o.isObject().containsKey("tasks") && o.isObject().get("tasks")
                        .isNull() == false) {

                    // The element type name is handed to the session before the Set marshaller
                    // runs, so the entries of tasks are read against the Task type. Tag does the
                    // same step before its List.
                    ctx.setAssumedElementType("org.jboss.errai.example.shared.Task");
                    // java_util_Set is read at call time, so this uses the SetMarshaller the
                    // constructor stored in that field.
                    entity.setTasks(java_util_Set
                            .demarshall(o.isObject().get("tasks"), ctx));

                }

                return entity;
            }

            @Override
            public String marshall(final Project project, final MarshallingSession ctx) {
                // A null Project becomes the JSON literal null, which demarshall turns back into
                // null because it is not an object.
                if (project == null) return "null";

                // Checked before getObject is called below, so the flag reflects whether the
                // session knew this instance before this call.
                final boolean alreadyEncoded = ctx.hasObject(project);

                final StringBuilder builder = new StringBuilder();
                // This header is shared by both output forms: the type name, then ^ObjectID
                // holding the session's id for this instance as a quoted string.
                builder.append("{\"^EncodedType\":\"org.jboss.errai.example.shared.Project\",\"^ObjectID\"");
                builder.append(":\"").append(ctx.getObject(project)).append("\"");

                // The two-member form written here is what the hasObject branch of demarshall
                // consumes, returning the already-built instance.
                if (alreadyEncoded) {
                    // already encoded in this session: emit only the reference
                    return builder.append("}").toString();
                }

                // Fields follow in a fixed order, each prefixed with a comma because the header
                // already opened the object. demarshall looks members up by key, so their order
                // does not matter when reading.
                builder.append(",").append("\"id\":");

                builder.append(java_lang_Long.marshall(project.getId(), ctx));

                builder.append(",").append("\"title\":");

                builder.append(java_lang_String.marshall(project.getTitle(), ctx));

                builder.append(",").append("\"style\":");

                builder.append(java_lang_String.marshall(project.getStyle(), ctx));

                builder.append(",").append("\"tasks\":");

                // The same session is passed on, so any ids written for the tasks come from the
                // same session that gave this Project its ^ObjectID.
                builder.append(java_util_Set.marshall(project.getTasks(), ctx));

                builder.append("}");

                return builder.toString();
            }
        };

        marshallers.put("org.jboss.errai.example.shared.Project", org_jboss_errai_example_shared_Project);
        // Marshaller for User, following the same id and reference scheme as Project. It has eight
        // String fields and no collections or nested entities.
        org_jboss_errai_aerogear_api_pipeline_auth_User = new Marshaller<User>() {
            private User[] EMPTY_ARRAY = new User[0];

            @Override
            public User[] getEmptyArray() {
                return EMPTY_ARRAY;
            }

            @Override
            public User demarshall(final EJValue o,
                    final MarshallingSession ctx) {

                // A value that is not a JSON object gives null, mirroring the null literal that
                // marshall writes for a null User.
                if (o.isObject() == null) return null;

                final String objectId
                        = o.isObject().get("^ObjectID")
                            .isString()
                                .stringValue();

                // A repeated ^ObjectID returns the instance already built in this session without
                // reading any fields.
                if (ctx.hasObject(objectId)) {
                    return ctx.getObject(User.class, objectId);
                }

                final User entity = new User();

                // Recorded before the fields are read, as in the Project marshaller.
                ctx.recordObject(objectId, entity);

                // Each of the eight members is applied only when present and not JSON null; an
                // absent or null member leaves that field as new User() set it.
                if (o.isObject().containsKey("username") && o.isObject().get("username")
                        .isNull() == false) {

                    entity.setUsername(java_lang_String
                            .demarshall(o.isObject().get("username"), ctx));

                }

                if (o.isObject().containsKey("firstName") && o.isObject().get("firstName")
                        .isNull() == false) {

                    entity.setFirstName(java_lang_String
                            .demarshall(o.isObject().get("firstName"), ctx));

                }

                if (o.isObject().containsKey("otp") && o.isObject().get("otp")
                        .isNull() == false) {

                    entity.setOtp(java_lang_String
                            .demarshall(o.isObject().get("otp"), ctx));

                }

                if (o.isObject().containsKey("password") && o.isObject().get("password")
                        .isNull() == false) {

                    entity.setPassword(java_lang_String
                            .demarshall(o.isObject().get("password"), ctx));

                }

                if (o.isObject().containsKey("email") && o.isObject().get("email")
                        .isNull() == false) {

                    entity.setEmail(java_lang_String
                            .demarshall(o.isObject().get("email"), ctx));

                }

                if (o.isObject().containsKey("lastName") && o.isObject().get("lastName")
                        .isNull() == false) {

                    entity.setLastName(java_lang_String
                            .demarshall(o.isObject().get("lastName"), ctx));

                }

                if (o.isObject().containsKey("uri") && o.isObject().get("uri")
                        .isNull() == false) {

                    entity.setUri(java_lang_String
                            .demarshall(o.isObject().get("uri"), ctx));

                }

                if (o.isObject().containsKey("role") && o.isObject().get("role")
                        .isNull() == false) {

                    entity.setRole(java_lang_String
                            .demarshall(o.isObject().get("role"), ctx));

                }

                return entity;
            }

            @Override
            public String marshall(final User user, final MarshallingSession ctx) {
                // A null User is written as the bare literal null.
                if (user == null) return "null";

                // Evaluated before getObject, so it reflects the session state from before this
                // call.
                final boolean alreadyEncoded = ctx.hasObject(user);

                final StringBuilder builder = new StringBuilder();
                builder.append("{\"^EncodedType\":\"org.jboss.errai.aerogear.api.pipeline.auth.User\",\"^ObjectID\"");
                builder.append(":\"").append(ctx.getObject(user)).append("\"");

                // The header-only form written here is what the hasObject branch of demarshall
                // expects.
                if (alreadyEncoded) {
                    // already encoded in this session: emit only the reference
                    return builder.append("}").toString();
                }

                // All eight fields are written on every full encoding, under the same key names
                // that demarshall looks up.
                builder.append(",").append("\"username\":");

                builder.append(java_lang_String.marshall(user.getUsername(), ctx));

                builder.append(",").append("\"firstName\":");

                builder.append(java_lang_String.marshall(user.getFirstName(), ctx));

                builder.append(",").append("\"otp\":");

                builder.append(java_lang_String.marshall(user.getOtp(), ctx));

                builder.append(",").append("\"password\":");

                builder.append(java_lang_String.marshall(user.getPassword(), ctx));

                builder.append(",").append("\"email\":");

                builder.append(java_lang_String.marshall(user.getEmail(), ctx));

                builder.append(",").append("\"lastName\":");

                builder.append(java_lang_String.marshall(user.getLastName(), ctx));

                builder.append(",").append("\"uri\":");

                builder.append(java_lang_String.marshall(user.getUri(), ctx));

                builder.append(",").append("\"role\":");

                builder.append(java_lang_String.marshall(user.getRole(), ctx));

                builder.append("}");

                return builder.toString();
            }
        };

        marshallers.put("org.jboss.errai.aerogear.api.pipeline.auth.User", org_jboss_errai_aerogear_api_pipeline_auth_User);
        // Marshaller for Tag. It matches Project field for field, except that tasks is read and
        // written with the List marshaller instead of the Set marshaller.
        org_jboss_errai_example_shared_Tag = new Marshaller<Tag>() {
            private Tag[] EMPTY_ARRAY = new Tag[0];

            @Override
            public Tag[] getEmptyArray() {
                return EMPTY_ARRAY;
            }

            @Override
            public Tag demarshall(final EJValue o,
                    final MarshallingSession ctx) {

                // A value that is not a JSON object, including the null literal written for a null
                // Tag, yields null.
                if (o.isObject() == null) return null;

                final String objectId
                        = o.isObject().get("^ObjectID")
                            .isString()
                                .stringValue();

                // An id already known to this session returns the earlier Tag instance, and no
                // members are read.
                if (ctx.hasObject(objectId)) {
                    return ctx.getObject(Tag.class, objectId);
                }

                final Tag entity = new Tag();

                // Recorded before the fields are read, so later occurrences of this id resolve to
                // this instance.
                ctx.recordObject(objectId, entity);

                // As elsewhere, a missing or JSON-null member leaves the field at its constructor
                // value.
                if (o.isObject().containsKey("id") && o.isObject().get("id")
                        .isNull() == false) {

                    entity.setId(java_lang_Long
                            .demarshall(o.isObject().get("id"), ctx));

                }

                if (o.isObject().containsKey("title") && o.isObject().get("title")
                        .isNull() == false) {

                    entity.setTitle(java_lang_String
                            .demarshall(o.isObject().get("title"), ctx));

                }

                if (o.isObject().containsKey("style") && o.isObject().get("style")
                        .isNull() == false) {

                    entity.setStyle(java_lang_String
                            .demarshall(o.isObject().get("style"), ctx));

                }

                if (o.isObject().containsKey("tasks") && o.isObject().get("tasks")
                        .isNull() == false) {

                    // The element type is set to Task before the List marshaller reads the tasks
                    // array.
                    ctx.setAssumedElementType("org.jboss.errai.example.shared.Task");
                    // This uses java_util_List, the marshaller stored under java.util.List, not
                    // the separate instance that the ArrayList key was rebound to.
                    entity.setTasks(java_util_List
                            .demarshall(o.isObject().get("tasks"), ctx));

                }

                return entity;
            }

            @Override
            public String marshall(final Tag tag, final MarshallingSession ctx) {
                // A null Tag yields the literal null.
                if (tag == null) return "null";

                // This has to run before getObject so that it reports whether the Tag was known
                // before this call.
                final boolean alreadyEncoded = ctx.hasObject(tag);

                final StringBuilder builder = new StringBuilder();
                builder.append("{\"^EncodedType\":\"org.jboss.errai.example.shared.Tag\",\"^ObjectID\"");
                builder.append(":\"").append(ctx.getObject(tag)).append("\"");

                // Returns only the type and id, which demarshall resolves through hasObject to the
                // first copy.
                if (alreadyEncoded) {
                    // already encoded in this session: emit only the reference
                    return builder.append("}").toString();
                }

                // Members are written in the order id, title, style, tasks; readers look them up
                // by key.
                builder.append(",").append("\"id\":");

                builder.append(java_lang_Long.marshall(tag.getId(), ctx));

                builder.append(",").append("\"title\":");

                builder.append(java_lang_String.marshall(tag.getTitle(), ctx));

                builder.append(",").append("\"style\":");

                builder.append(java_lang_String.marshall(tag.getStyle(), ctx));

                builder.append(",").append("\"tasks\":");

                // Written with the same List marshaller that demarshall uses, so a Tag's tasks
                // round-trip through one marshaller.
                builder.append(java_util_List.marshall(tag.getTasks(), ctx));

                builder.append("}");

                return builder.toString();
            }
        };

        marshallers.put("org.jboss.errai.example.shared.Tag", org_jboss_errai_example_shared_Tag);
        // Marshaller for Locale. Because the object is built through a two-argument constructor
        // rather than setters, its demarshall differs from the others.
        org_jboss_errai_ui_shared_api_Locale = new Marshaller<Locale>() {
            private Locale[] EMPTY_ARRAY = new Locale[0];

            @Override
            public Locale[] getEmptyArray() {
                return EMPTY_ARRAY;
            }

            @Override
            public Locale demarshall(final EJValue o,
                    final MarshallingSession ctx) {

                // A value that is not a JSON object gives null.
                if (o.isObject() == null) return null;

                final String objectId
                        = o.isObject().get("^ObjectID")
                            .isString()
                                .stringValue();

                // A repeated id returns the earlier Locale, and locale and label are not read
                // again.
                if (ctx.hasObject(objectId)) {
                    return ctx.getObject(Locale.class, objectId);
                }

                // locale and label are passed straight to the String marshaller, without the
                // containsKey and isNull guards the other entities use.
                final String localeName = java_lang_String.demarshall(o.isObject().get("locale"), ctx);

                final String label = java_lang_String.demarshall(o.isObject().get("label"), ctx);

                // Both values must be read before the Locale can be constructed.
                final Locale entity = new Locale(localeName, label);

                // Unlike the other entities, the id is recorded only after construction, since the
                // instance cannot exist before its two values are read. Its members are plain
                // strings, so nothing nested could refer back to this id meanwhile.
                ctx.recordObject(objectId, entity);

                return entity;
            }

            @Override
            public String marshall(final Locale locale, final MarshallingSession ctx) {
                // A null Locale yields the literal null.
                if (locale == null) return "null";

                // Read before getObject, as in the other marshall methods.
                final boolean alreadyEncoded = ctx.hasObject(locale);

                final StringBuilder builder = new StringBuilder();
                builder.append("{\"^EncodedType\":\"org.jboss.errai.ui.shared.api.Locale\",\"^ObjectID\"");
                builder.append(":\"").append(ctx.getObject(locale)).append("\"");

                // The header-only form written here is resolved by the hasObject branch of
                // demarshall.
                if (alreadyEncoded) {
                    // already encoded in this session: emit only the reference
                    return builder.append("}").toString();
                }

                // Written under the keys locale and label, the two names demarshall reads.
                builder.append(",").append("\"locale\":");

                builder.append(java_lang_String.marshall(locale.getLocale(), ctx));

                builder.append(",").append("\"label\":");

                builder.append(java_lang_String.marshall(locale.getLabel(), ctx));

                builder.append("}");

                return builder.toString();
            }
        };

        marshallers.put("org.jboss.errai.ui.shared.api.Locale", org_jboss_errai_ui_shared_api_Locale);
        // Marshaller for Task. A Task refers to its project and tags through Long values rather
        // than nested Project or Tag objects.
        org_jboss_errai_example_shared_Task = new Marshaller<Task>() {
            private Task[] EMPTY_ARRAY = new Task[0];

            @Override
            public Task[] getEmptyArray() {
                return EMPTY_ARRAY;
            }

            @Override
            public Task demarshall(final EJValue o,
                    final MarshallingSession ctx) {

                // A value that is not a JSON object yields null.
                if (o.isObject() == null) return null;

                final String objectId
                        = o.isObject().get("^ObjectID")
                            .isString()
                                .stringValue();

                // A repeated ^ObjectID returns the Task already built in this session.
                if (ctx.hasObject(objectId)) {
                    return ctx.getObject(Task.class, objectId);
                }

                final Task entity = new Task();

                // Recorded before the fields are read, so later occurrences of this id resolve to
                // this instance.
                ctx.recordObject(objectId, entity);

                // Each member is applied only when present and not JSON null; otherwise the field
                // keeps what new Task() gave it.
                if (o.isObject().containsKey("id") && o.isObject().get("id")
                        .isNull() == false) {

                    entity.setId(java_lang_Long
                            .demarshall(o.isObject().get("id"), ctx));

                }

                if (o.isObject().containsKey("title") && o.isObject().get("title")
                        .isNull() == false) {

                    entity.setTitle(java_lang_String
                            .demarshall(o.isObject().get("title"), ctx));

                }

                if (o.isObject().containsKey("description") && o.isObject().get("description")
                        .isNull() == false) {

                    entity.setDescription(java_lang_String
                            .demarshall(o.isObject().get("description"), ctx));

                }

                if (o.isObject().containsKey("date") && o.isObject().get("date")
                        .isNull() == false) {

                    // date is handled by the String marshaller, not by the Date marshaller
                    // registered above, so it travels as text.
                    entity.setDate(java_lang_String
                            .demarshall(o.isObject().get("date"), ctx));

                }

                if (o.isObject().containsKey("tags") && o.isObject().get("tags")
                        .isNull() == false) {

                    // The assumed element type here is java.lang.Long, so the tags list is read
                    // against Long elements rather than Tag objects.
                    ctx.setAssumedElementType("java.lang.Long");
                    entity.setTags(java_util_List
                            .demarshall(o.isObject().get("tags"), ctx));

                }

                if (o.isObject().containsKey("project") && o.isObject().get("project")
                        .isNull() == false) {

                    // project is read with the Long marshaller, so it holds a numeric value rather
                    // than a nested Project.
                    entity.setProject(java_lang_Long
                            .demarshall(o.isObject().get("project"), ctx));

                }

                return entity;
            }

            @Override
            public String marshall(final Task task, final MarshallingSession ctx) {
                // A null Task yields the literal null.
                if (task == null) return "null";

                // Must precede getObject so that it reflects the session state from before this
                // call.
                final boolean alreadyEncoded = ctx.hasObject(task);

                final StringBuilder builder = new StringBuilder();
                builder.append("{\"^EncodedType\":\"org.jboss.errai.example.shared.Task\",\"^ObjectID\"");
                builder.append(":\"").append(ctx.getObject(task)).append("\"");

                // The header-only form written here is resolved by the hasObject branch of
                // demarshall.
                if (alreadyEncoded) {
                    // already encoded in this session: emit only the reference
                    return builder.append("}").toString();
                }

                // Fields are written in the order id, title, description, date, tags, project,
                // using the same key names that demarshall reads.
                builder.append(",").append("\"id\":");

                builder.append(java_lang_Long.marshall(task.getId(), ctx));

                builder.append(",").append("\"title\":");

                builder.append(java_lang_String.marshall(task.getTitle(), ctx));

                builder.append(",").append("\"description\":");

                builder.append(java_lang_String.marshall(task.getDescription(), ctx));

                builder.append(",").append("\"date\":");

                builder.append(java_lang_String.marshall(task.getDate(), ctx));

                builder.append(",").append("\"tags\":");

                // The tags list is written with the shared List marshaller; demarshall reads it
                // back with Long as the element type.
                builder.append(java_util_List.marshall(task.getTags(), ctx));

                builder.append(",").append("\"project\":");

                // project is written with the Long marshaller, matching how demarshall reads it.
                builder.append(java_lang_Long.marshall(task.getProject(), ctx));

                builder.append("}");

                return builder.toString();
            }
        };

        marshallers.put("org.jboss.errai.example.shared.Task", org_jboss_errai_example_shared_Task);
    }

    /**
     * This is the only marshaller field with an initializer. It runs before the constructor body,
     * which is why the first put in the constructor sees a non-null value.
     */
    private ObjectMarshaller java_lang_Object = new ObjectMarshaller();
    /**
     * These fields start null and are assigned in the constructor. The entity marshallers read
     * them only when called, and by then every field they use is set.
     */
    private BooleanMarshaller java_lang_Boolean;
    private SortedSetMarshaller java_util_SortedSet;
    private SortedSetMarshaller java_util_TreeSet;
    private IntegerMarshaller java_lang_Integer;
    private TimestampMarshaller java_sql_Timestamp;
    private ListMarshaller java_util_List;
    private ListMarshaller java_util_AbstractList;
    private ListMarshaller java_util_ArrayList;
    private ListMarshaller java_util_Vector;
    private ListMarshaller java_util_Stack;
    private StringMarshaller java_lang_String;
    private PriorityQueueMarshaller java_util_PriorityQueue;
    /**
     * The raw type arguments only label the wrappers; both the SortedMap and TreeMap wrappers hold
     * a SortedMapMarshaller.
     */
    private QualifyingMarshallerWrapper<SortedMap> java_util_SortedMap;
    private QualifyingMarshallerWrapper<TreeMap> java_util_TreeMap;
    private BigIntegerMarshaller java_math_BigInteger;
    private CharacterMarshaller java_lang_Character;
    private ShortMarshaller java_lang_Short;
    private ByteMarshaller java_lang_Byte;
    private TimeMarshaller java_sql_Time;
    private BigDecimalMarshaller java_math_BigDecimal;
    private DateMarshaller java_util_Date;
    private LinkedListMarshaller java_util_LinkedList;
    private LongMarshaller java_lang_Long;
    /**
     * Map, AbstractMap and HashMap are three distinct wrappers, each around a separate
     * MapMarshaller. After construction, only the Map entry still points at java_util_Map.
     */
    private QualifyingMarshallerWrapper<Map> java_util_Map;
    private QualifyingMarshallerWrapper<AbstractMap> java_util_AbstractMap;
    private QualifyingMarshallerWrapper<HashMap> java_util_HashMap;
    private StringBufferMarshaller java_lang_StringBuffer;
    private QueueMarshaller java_util_Queue;
    private QueueMarshaller java_util_AbstractQueue;
    private QualifyingMarshallerWrapper<LinkedHashMap> java_util_LinkedHashMap;
    private DoubleMarshaller java_lang_Double;
    private SQLDateMarshaller java_sql_Date;
    /**
     * java_util_Set and java_util_List are the fields the entity marshallers call directly.
     * AbstractSet, HashSet, ArrayList and the similar fields are separate instances, reachable
     * only through the map.
     */
    private SetMarshaller java_util_Set;
    private SetMarshaller java_util_AbstractSet;
    private SetMarshaller java_util_HashSet;
    private LinkedHashSetMarshaller java_util_LinkedHashSet;
    private StringBuilderMarshaller java_lang_StringBuilder;
    private FloatMarshaller java_lang_Float;

    /**
     * The result depends on typeName alone. For example, "java.util.HashMap" returns the
     * java_util_HashMap wrapper, "java.util.TreeSet" returns java_util_TreeSet, and a name never
     * registered returns null from HashMap.get.
     */
    @Override
    public Marshaller getMarshaller(final String _fq, final String typeName) {
        return marshallers.get(typeName);
    }

    /**
     * Assigned in the constructor to anonymous classes. Each one reaches the sibling marshaller
     * fields through this enclosing instance.
     */
    private Marshaller<Project> org_jboss_errai_example_shared_Project;
    private Marshaller<User> org_jboss_errai_aerogear_api_pipeline_auth_User;
    private Marshaller<Tag> org_jboss_errai_example_shared_Tag;
    private Marshaller<Locale> org_jboss_errai_ui_shared_api_Locale;
    private Marshaller<Task> org_jboss_errai_example_shared_Task;

    /**
     * Filled by CDI field injection with the ObserverModel and Tags qualifiers after the
     * constructor returns, so it is still null while the constructor runs.
     */
    @Inject
    @ObserverModel
    @Tags
    private Event<List> tagsEvent;

    /**
     * Injected the same way with the Projects qualifier, and likewise null during construction.
     */
    @Inject
    @ObserverModel
    @Projects
    private Event<List> projectsEvent;
}
