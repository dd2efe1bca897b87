// Stand-in for the outside marshalling framework's runtime: the session that it hands to the
// marshallers for one encode or one decode, and its reading of JSON text.
package org.jboss.errai.marshalling.server;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.cfg.JsonNodeFeature;
import com.fasterxml.jackson.databind.json.JsonMapper;

import org.jboss.errai.marshalling.client.api.Marshaller;
import org.jboss.errai.marshalling.client.api.MarshallerFactory;
import org.jboss.errai.marshalling.client.api.MarshallingSession;
import org.jboss.errai.marshalling.client.api.json.EJValue;

public class ServerMarshallingSession implements MarshallingSession {

    /** Keeps every digit of a number, so big and decimal values read back exactly. */
    private static final ObjectMapper JSON = JsonMapper.builder()
            .enable(DeserializationFeature.USE_BIG_DECIMAL_FOR_FLOATS)
            .disable(JsonNodeFeature.STRIP_TRAILING_BIGDECIMAL_ZEROES)
            .build();

    private final MarshallerFactory factory;
    /** Decoding: objects by the "^ObjectID" they were read under. */
    private final Map<String, Object> objects = new HashMap<String, Object>();
    /** Encoding: ids by object identity. */
    private final Map<Object, String> ids = new IdentityHashMap<Object, String>();
    private String assumedElementType;

    public ServerMarshallingSession(MarshallerFactory factory) {
        this.factory = factory;
    }

    public static EJValue parse(String json) throws JsonProcessingException {
        return new EJValue(JSON.readTree(json));
    }

    @Override
    public boolean hasObject(String id) {
        return objects.containsKey(id);
    }

    @Override
    public boolean hasObject(Object o) {
        return ids.containsKey(o);
    }

    @Override
    public <T> T getObject(Class<T> type, String id) {
        return type.cast(objects.get(id));
    }

    @Override
    public String getObject(Object o) {
        return ids.computeIfAbsent(o, k -> String.valueOf(ids.size() + 1));
    }

    @Override
    public void recordObject(String id, Object o) {
        objects.put(id, o);
    }

    @Override
    public void setAssumedElementType(String typeName) {
        assumedElementType = typeName;
    }

    @Override
    public String getAssumedElementType() {
        return assumedElementType;
    }

    @Override
    public Marshaller getMarshaller(String typeName) {
        return factory.getMarshaller(typeName, typeName);
    }
}
