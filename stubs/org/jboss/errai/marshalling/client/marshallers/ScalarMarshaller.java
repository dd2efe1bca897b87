// Stand-in for the outside marshalling framework: the shared part of its marshallers of single
// values, each of which names how its type is written and read.
package org.jboss.errai.marshalling.client.marshallers;

import java.util.function.Function;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.TextNode;

import org.jboss.errai.marshalling.client.api.Marshaller;
import org.jboss.errai.marshalling.client.api.MarshallingSession;
import org.jboss.errai.marshalling.client.api.json.EJValue;

public abstract class ScalarMarshaller<T> implements Marshaller<T> {

    private final T[] emptyArray;
    private final Function<T, String> write;
    private final Function<JsonNode, T> read;

    protected ScalarMarshaller(T[] emptyArray, Function<T, String> write, Function<JsonNode, T> read) {
        this.emptyArray = emptyArray;
        this.write = write;
        this.read = read;
    }

    /** The value's text as a JSON string. */
    static String quote(Object value) {
        return TextNode.valueOf(value.toString()).toString();
    }

    @Override
    public T[] getEmptyArray() {
        return emptyArray;
    }

    @Override
    public String marshall(T o, MarshallingSession ctx) {
        return o == null ? "null" : write.apply(o);
    }

    @Override
    public T demarshall(EJValue o, MarshallingSession ctx) {
        return o == null || o.isNull() ? null : read.apply(o.getNode());
    }
}
