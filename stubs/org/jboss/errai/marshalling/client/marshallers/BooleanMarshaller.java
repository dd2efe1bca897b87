// Stand-in for the outside marshalling framework's marshaller of Boolean.
package org.jboss.errai.marshalling.client.marshallers;

import com.fasterxml.jackson.databind.JsonNode;

public class BooleanMarshaller extends ScalarMarshaller<Boolean> {

    public BooleanMarshaller() {
        super(new Boolean[0], String::valueOf, JsonNode::booleanValue);
    }
}
