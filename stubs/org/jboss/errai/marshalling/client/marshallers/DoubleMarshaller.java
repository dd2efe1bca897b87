// Stand-in for the outside marshalling framework's marshaller of Double.
package org.jboss.errai.marshalling.client.marshallers;

import com.fasterxml.jackson.databind.JsonNode;

public class DoubleMarshaller extends ScalarMarshaller<Double> {

    public DoubleMarshaller() {
        super(new Double[0], String::valueOf, JsonNode::doubleValue);
    }
}
