// Stand-in for the outside marshalling framework's marshaller of BigInteger.
package org.jboss.errai.marshalling.client.marshallers;

import java.math.BigInteger;

import com.fasterxml.jackson.databind.JsonNode;

public class BigIntegerMarshaller extends ScalarMarshaller<BigInteger> {

    public BigIntegerMarshaller() {
        super(new BigInteger[0], String::valueOf, JsonNode::bigIntegerValue);
    }
}
