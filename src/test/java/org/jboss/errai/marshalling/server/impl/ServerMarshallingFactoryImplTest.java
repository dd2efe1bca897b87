/*
 * Checks the server marshalling factory by looking up marshallers by type name, encoding values to
 * JSON text, and decoding them again. Each pass uses its own ServerMarshallingSession. The helpers
 * encode, decode and roundTrip chain these steps; decode takes its session from the caller, so a
 * test can inspect that session afterwards. The tests cover registry lookups, the example beans,
 * shared references, absent and null fields, JDK value types, and the command-line example run
 * against swapped standard streams.
 */
package org.jboss.errai.marshalling.server.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.TreeSet;

import org.jboss.errai.aerogear.api.pipeline.auth.User;
import org.jboss.errai.example.shared.Project;
import org.jboss.errai.example.shared.Tag;
import org.jboss.errai.example.shared.Task;
import org.jboss.errai.marshalling.client.api.MarshallingSession;
import org.jboss.errai.marshalling.server.ServerMarshallingSession;
import org.jboss.errai.ui.shared.api.Locale;
import org.junit.Test;

import cli.RoundTrip;

public class ServerMarshallingFactoryImplTest {

    /**
     * Type name of the example Task, used both for marshaller lookup and inside the expected
     * ^EncodedType text.
     */
    private static final String TASK = "org.jboss.errai.example.shared.Task";

    /**
     * JUnit builds a new instance for each test method, so every test gets its own factory.
     */
    private final ServerMarshallingFactoryImpl factory = new ServerMarshallingFactoryImpl();

    /**
     * A fresh session on each call means object ids never carry over from one encode to the next.
     */
    private String encode(String type, Object value) {
        return factory.getMarshaller(null, type).marshall(value, new ServerMarshallingSession(factory));
    }

    /**
     * The cast is unchecked: the caller's variable type picks T. A wrong type name therefore shows
     * up as a ClassCastException at the caller's assignment, not here. A parse failure propagates
     * as an exception.
     */
    private <T> T decode(String type, String json, MarshallingSession session) throws Exception {
        return (T) factory.getMarshaller(null, type).demarshall(ServerMarshallingSession.parse(json), session);
    }

    /**
     * Encodes in one session and decodes in another, so decoding can only resolve ids found in the
     * JSON text itself.
     */
    private <T> T roundTrip(String type, T value) throws Exception {
        return decode(type, encode(type, value), new ServerMarshallingSession(factory));
    }

    /**
     * With no tag ids, the list is empty rather than null. Arrays.asList gives a fixed-size list
     * backed by the varargs array.
     */
    private static Task task(String title, Long... tags) {
        Task task = new Task();
        task.setTitle(title);
        task.setTags(Arrays.asList(tags));
        return task;
    }

    @Test
    public void registryGivesTheMarshallerLastPutUnderANameAndNullForAnUnknownOne() {
        // Lookups that differ in the first argument and name List and the unmodifiable-list
        // wrapper class give the very same marshaller instance.
        assertSame(factory.getMarshaller(null, "java.util.List"),
                factory.getMarshaller("ignored", "java.util.Collections$UnmodifiableList"));
        assertNotSame(factory.getMarshaller(null, "java.util.SortedSet"), factory.getMarshaller(null, "java.util.TreeSet"));
        // An unregistered name gives null rather than an exception; RoundTrip relies on this
        // check.
        assertNull(factory.getMarshaller(null, "org.nowhere.Thing"));
    }

    @Test
    public void projectDecodesItsTasksAsTasksAndTheirTagsAsLongs() throws Exception {
        Project project = new Project();
        project.setId(1L);
        project.setTitle("Home");
        project.setStyle("blue");
        // LinkedHashSet keeps insertion order in the encoded text. The check below compares
        // through a map, so order does not matter there.
        project.setTasks(new LinkedHashSet<Task>(Arrays.asList(task("Paint", 3L, 4L), task("Clean", 4L))));

        MarshallingSession session = new ServerMarshallingSession(factory);
        Project back = decode("org.jboss.errai.example.shared.Project", encode("org.jboss.errai.example.shared.Project", project), session);

        assertEquals(Arrays.asList(1L, "Home", "blue"), Arrays.asList(back.getId(), back.getTitle(), back.getStyle()));
        Map<String, List<Long>> tags = new HashMap<String, List<Long>>();
        // Elements are read as Object and cast, so the check fails with a ClassCastException if
        // the set held anything other than Task.
        for (Object task : back.getTasks()) {
            tags.put(((Task) task).getTitle(), ((Task) task).getTags());
        }
        assertEquals(Map.of("Paint", List.of(3L, 4L), "Clean", List.of(4L)), tags);
        // No assumed element type may be left over once decoding ends. Otherwise the next
        // collection decoded in this session would take its elements as that type.
        assertNull(session.getAssumedElementType());
    }

    @Test
    public void taskKeepsTagsProjectAndDate() throws Exception {
        Task task = task("Buy milk", 1L, 2L);
        task.setId(5L);
        task.setDescription("two litres");
        // The date is kept as text and must come back character for character.
        task.setDate("2026-12-15");
        task.setProject(7L);

        Task back = roundTrip(TASK, task);

        assertEquals(Arrays.asList(5L, "Buy milk", "two litres", "2026-12-15", Arrays.asList(1L, 2L), 7L),
                Arrays.asList(back.getId(), back.getTitle(), back.getDescription(), back.getDate(), back.getTags(), back.getProject()));
    }

    @Test
    public void tagEncodesARepeatedTaskAsItsReferenceAndDecodesItToOneInstance() throws Exception {
        Tag tag = new Tag();
        tag.setId(3L);
        tag.setTitle("urgent");
        tag.setStyle("red");
        Task task = task("Shared");
        tag.setTasks(Arrays.asList(task, task));

        String json = encode("org.jboss.errai.example.shared.Tag", tag);
        // Splitting with limit -1 keeps trailing empty pieces, so the piece count minus one counts
        // occurrences even when a match ends the text. Here the task's fields must appear exactly
        // once.
        assertEquals(1, json.split("\"title\":\"Shared\"", -1).length - 1);
        // The second list slot carries only the type and ^ObjectID "2", the id the task received
        // the first time it was encoded.
        assertTrue(json.endsWith(",{\"^EncodedType\":\"" + TASK + "\",\"^ObjectID\":\"2\"}]}"));

        Tag back = decode("org.jboss.errai.example.shared.Tag", json, new ServerMarshallingSession(factory));
        assertEquals(Arrays.asList(3L, "urgent", "red"), Arrays.asList(back.getId(), back.getTitle(), back.getStyle()));
        assertEquals("Shared", back.getTasks().get(0).getTitle());
        // Decoding resolves that reference to the instance recorded under id 2, so both slots hold
        // one object.
        assertSame(back.getTasks().get(0), back.getTasks().get(1));
    }

    @Test
    public void userKeepsAllEightFields() throws Exception {
        User user = new User();
        user.setUsername("ann");
        user.setFirstName("Ann");
        user.setLastName("Lee");
        user.setEmail("ann@example.org");
        user.setPassword("secret");
        user.setOtp("123456");
        user.setUri("/users/ann");
        user.setRole("admin");

        User back = roundTrip("org.jboss.errai.aerogear.api.pipeline.auth.User", user);

        assertEquals(Arrays.asList("ann", "Ann", "Lee", "ann@example.org", "secret", "123456", "/users/ann", "admin"),
                Arrays.asList(back.getUsername(), back.getFirstName(), back.getLastName(), back.getEmail(),
                        back.getPassword(), back.getOtp(), back.getUri(), back.getRole()));
    }

    @Test
    public void localeKeepsItsFieldsAndDecodesAMissingLabelAsNull() throws Exception {
        Locale back = roundTrip("org.jboss.errai.ui.shared.api.Locale", new Locale("de_DE", "Deutsch"));
        assertEquals(Arrays.asList("de_DE", "Deutsch"), Arrays.asList(back.getLocale(), back.getLabel()));

        // The JSON has no label key at all. Decoding leaves the label null rather than failing.
        Locale unlabelled = decode("org.jboss.errai.ui.shared.api.Locale",
                "{\"^EncodedType\":\"org.jboss.errai.ui.shared.api.Locale\",\"^ObjectID\":\"1\",\"locale\":\"fr\"}",
                new ServerMarshallingSession(factory));
        assertEquals(Arrays.asList("fr", null), Arrays.asList(unlabelled.getLocale(), unlabelled.getLabel()));
    }

    @Test
    public void entityKeepsDefaultsForAbsentOrNullFieldsAndDecodesNonObjectsToNull() throws Exception {
        // Explicit nulls for title and tags, and an absent description, all leave the new Task's
        // defaults, which are null for each.
        Task task = decode(TASK, "{\"^EncodedType\":\"" + TASK + "\",\"^ObjectID\":\"1\",\"title\":null,\"tags\":null}",
                new ServerMarshallingSession(factory));
        assertEquals(Arrays.asList(null, null, null), Arrays.asList(task.getTitle(), task.getDescription(), task.getTags()));

        // Neither JSON null nor a JSON string is an object, so the entity marshaller returns null
        // for both instead of throwing.
        assertNull(decode(TASK, "null", new ServerMarshallingSession(factory)));
        assertNull(decode(TASK, "\"a task\"", new ServerMarshallingSession(factory)));
    }

    @Test
    public void jdkValuesComeBackEqualThroughTheRegistry() throws Exception {
        // A LinkedHashMap makes the samples run, and fail, in a fixed order. Keys are marshaller
        // type names and values are the samples.
        Map<String, Object> values = new LinkedHashMap<String, Object>();
        values.put("java.lang.Long", 9007199254740993L);
        values.put("java.lang.Integer", -5);
        values.put("java.lang.Short", (short) 300);
        values.put("java.lang.Byte", (byte) -7);
        values.put("java.lang.Float", 1.25f);
        values.put("java.lang.Double", 2.5);
        values.put("java.lang.Boolean", true);
        values.put("java.lang.Character", 'x');
        // The quote, the backslash and the non-ASCII letter exercise escaping in both directions.
        values.put("java.lang.String", "quote \" and \\ and é");
        values.put("java.math.BigInteger", new BigInteger("123456789012345678901234567890"));
        // BigDecimal.equals also compares scale, so the trailing zero must survive the round trip.
        values.put("java.math.BigDecimal", new BigDecimal("12345678901234567890.1230"));
        values.put("java.util.Date", new Date(1765843200123L));
        values.put("java.sql.Date", new java.sql.Date(1765843200000L));
        values.put("java.sql.Time", new java.sql.Time(45296000L));
        values.put("java.sql.Timestamp", new Timestamp(1765843200123L));
        // TreeSet and HashMap equality ignore order, so these entries check contents only.
        values.put("java.util.TreeSet", new TreeSet<String>(Arrays.asList("b", "a")));
        // The null element must come back as null, and 1L as a Long.
        values.put("java.util.LinkedList", new LinkedList<Object>(Arrays.asList("a", 1L, null)));
        values.put("java.util.LinkedHashMap", new LinkedHashMap<String, Object>(Map.of("k", Arrays.asList(true))));
        values.put("java.util.HashMap", new HashMap<String, Object>(Map.of("a", 1.5, "b", "two")));
        for (Map.Entry<String, Object> value : values.entrySet()) {
            Object back = roundTrip(value.getKey(), value.getValue());
            assertEquals(value.getKey(), value.getValue(), back);
            // Equality alone could pass for a neighbouring type: java.util.Date.equals compares
            // only the time value, so a java.sql.Date decoded as java.util.Date would still match.
            // The class check catches this.
            assertEquals(value.getKey(), value.getValue().getClass(), back.getClass());
        }
        // A null value encodes as "null" and decodes back to null.
        assertNull(roundTrip("java.lang.Integer", null));
        // StringBuilder does not override equals, so content is compared through toString.
        assertEquals("text", roundTrip("java.lang.StringBuilder", new StringBuilder("text")).toString());

        // PriorityQueue iterates in heap order, not sorted order. Polling checks that the decoded
        // queue orders its elements again.
        PriorityQueue<Long> queue = roundTrip("java.util.PriorityQueue", new PriorityQueue<Long>(Arrays.asList(3L, 1L, 2L)));
        assertEquals(Arrays.asList(1L, 2L, 3L), Arrays.asList(queue.poll(), queue.poll(), queue.poll()));

        // Under the Object type, each element picks its own marshaller. The string stays a String,
        // 2L comes back as a Long because integral JSON numbers decode to long, and the Task is
        // decoded through its ^EncodedType.
        List<Object> mixed = roundTrip("java.lang.Object", Arrays.asList("a", 2L, task("Nested", 1L)));
        assertEquals(Arrays.asList("a", 2L), mixed.subList(0, 2));
        assertEquals(Arrays.asList("Nested", List.of(1L)), Arrays.asList(((Task) mixed.get(2)).getTitle(), ((Task) mixed.get(2)).getTags()));
    }

    @Test
    public void exampleReadsJsonOnStandardInputAndPrintsItEncodedAgain() throws Exception {
        // The real streams are saved and restored in finally, so later tests are unaffected even
        // if main throws.
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        try {
            // Input id 5 and the unknown "extra" key check, respectively, that ids are renumbered
            // and that unknown keys are dropped.
            System.setIn(new ByteArrayInputStream(("{\"^EncodedType\":\"" + TASK + "\",\"^ObjectID\":\"5\",\"title\":\"Buy milk\","
                    + "\"tags\":[3,4],\"project\":2,\"extra\":1}").getBytes(StandardCharsets.UTF_8)));
            System.setOut(new PrintStream(printed, true, "UTF-8"));
            // main reaches System.exit only on its error paths, so on valid input it returns and
            // the test continues.
            RoundTrip.main(new String[] {TASK});
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        // Expected output: id 1 from the fresh encoding session, every Task field with absent ones
        // as null, and no "extra" key. trim drops the newline that println adds.
        assertEquals("{\"^EncodedType\":\"" + TASK + "\",\"^ObjectID\":\"1\",\"id\":null,\"title\":\"Buy milk\",\"description\":null,"
                + "\"date\":null,\"tags\":[3,4],\"project\":2}", printed.toString("UTF-8").trim());
    }
}
