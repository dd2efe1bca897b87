// Stand-in for the outside marshalling framework's marshaller of BigDecimal.
package org.jboss.errai.marshalling.client.marshallers;

import java.math.BigDecimal;

import com.fasterxml.jackson.databind.JsonNode;

public class BigDecimalMarshaller extends ScalarMarshaller<BigDecimal> {

    public BigDecimalMarshaller() {
        super(new BigDecimal[0], String::valueOf, JsonNode::decimalValue);
    }
}
