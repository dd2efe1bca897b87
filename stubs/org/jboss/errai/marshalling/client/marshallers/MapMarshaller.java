// Stand-in for the outside marshalling framework's marshaller of Map, decoded to HashMap; the
// other map marshallers name the map they decode to.
package org.jboss.errai.marshalling.client.marshallers;

import java.util.HashMap;
import java.util.Map;
import java.util.StringJoiner;
import java.util.function.Supplier;

import org.jboss.errai.marshalling.client.api.Marshaller;
import org.jboss.errai.marshalling.client.api.MarshallingSession;
import org.jboss.errai.marshalling.client.api.json.EJValue;

public class MapMarshaller implements Marshaller<Map> {

    private final Supplier<Map> create;
    private final Map[] emptyArray;

    public MapMarshaller() {
        this(HashMap::new, new Map[0]);
    }

    protected MapMarshaller(Supplier<Map> create, Map[] emptyArray) {
        this.create = create;
        this.emptyArray = emptyArray;
    }

    @Override
    public Map[] getEmptyArray() {
        return emptyArray;
    }

    @Override
    public String marshall(Map o, MarshallingSession ctx) {
        if (o == null) return "null";
        Marshaller value = ctx.getMarshaller("java.lang.Object");
        StringJoiner json = new StringJoiner(",", "{", "}");
        for (Object entry : o.entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            json.add(ScalarMarshaller.quote(e.getKey()) + ":" + value.marshall(e.getValue(), ctx));
        }
        return json.toString();
    }

    @Override
    public Map demarshall(EJValue o, MarshallingSession ctx) {
        Marshaller value = CollectionMarshaller.elementMarshaller(ctx);
        if (o == null || !o.getNode().isObject()) return null;
        Map map = create.get();
        o.getNode().properties().forEach(e -> map.put(e.getKey(), value.demarshall(new EJValue(e.getValue()), ctx)));
        return map;
    }
}
