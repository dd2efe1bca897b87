// Stand-in for the outside marshalling framework's marshaller of Float.
package org.jboss.errai.marshalling.client.marshallers;

import com.fasterxml.jackson.databind.JsonNode;

public class FloatMarshaller extends ScalarMarshaller<Float> {

    public FloatMarshaller() {
        super(new Float[0], String::valueOf, JsonNode::floatValue);
    }
}
