// Stand-in for the outside marshalling framework's marshaller of java.lang.Object: values of any
// type, through the marshaller of their runtime class or of their JSON form.
package org.jboss.errai.marshalling.client.marshallers;

import com.fasterxml.jackson.databind.JsonNode;

import org.jboss.errai.marshalling.client.api.MarshallingSession;
import org.jboss.errai.marshalling.client.api.Marshaller;
import org.jboss.errai.marshalling.client.api.json.EJValue;

public class ObjectMarshaller implements Marshaller<Object> {

    @Override
    public Object[] getEmptyArray() {
        return new Object[0];
    }

    @Override
    public String marshall(Object o, MarshallingSession ctx) {
        return o == null ? "null" : ctx.getMarshaller(o.getClass().getName()).marshall(o, ctx);
    }

    @Override
    public Object demarshall(EJValue o, MarshallingSession ctx) {
        if (o == null || o.isNull()) return null;
        JsonNode node = o.getNode();
        if (node.has("^EncodedType")) {
            return ctx.getMarshaller(node.get("^EncodedType").textValue()).demarshall(o, ctx);
        }
        if (node.isTextual()) return node.textValue();
        if (node.isBoolean()) return node.booleanValue();
        if (node.isIntegralNumber()) return node.longValue();
        if (node.isNumber()) return node.doubleValue();
        return ctx.getMarshaller(node.isArray() ? "java.util.List" : "java.util.Map").demarshall(o, ctx);
    }
}
