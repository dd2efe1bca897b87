// Stand-in for the outside marshalling framework: the shared part of its collection marshallers,
// each of which names the collection it decodes to.
package org.jboss.errai.marshalling.client.marshallers;

import java.util.Collection;
import java.util.StringJoiner;
import java.util.function.Supplier;

import com.fasterxml.jackson.databind.JsonNode;

import org.jboss.errai.marshalling.client.api.Marshaller;
import org.jboss.errai.marshalling.client.api.MarshallingSession;
import org.jboss.errai.marshalling.client.api.json.EJValue;

public abstract class CollectionMarshaller<C extends Collection> implements Marshaller<C> {

    private final Supplier<C> create;
    private final C[] emptyArray;

    protected CollectionMarshaller(Supplier<C> create, C[] emptyArray) {
        this.create = create;
        this.emptyArray = emptyArray;
    }

    /**
     * The marshaller of the elements of the collection or map decoded now: that of the assumed
     * element type, which is cleared so that nested values neither inherit nor overwrite it, else
     * the Object marshaller.
     */
    static Marshaller elementMarshaller(MarshallingSession ctx) {
        String type = ctx.getAssumedElementType();
        ctx.setAssumedElementType(null);
        return ctx.getMarshaller(type == null ? "java.lang.Object" : type);
    }

    @Override
    public C[] getEmptyArray() {
        return emptyArray;
    }

    @Override
    public String marshall(C o, MarshallingSession ctx) {
        if (o == null) return "null";
        Marshaller element = ctx.getMarshaller("java.lang.Object");
        StringJoiner json = new StringJoiner(",", "[", "]");
        for (Object value : o) {
            json.add(element.marshall(value, ctx));
        }
        return json.toString();
    }

    @Override
    public C demarshall(EJValue o, MarshallingSession ctx) {
        Marshaller element = elementMarshaller(ctx);
        if (o == null || !o.getNode().isArray()) return null;
        C values = create.get();
        for (JsonNode value : o.getNode()) {
            values.add(element.demarshall(new EJValue(value), ctx));
        }
        return values;
    }
}
