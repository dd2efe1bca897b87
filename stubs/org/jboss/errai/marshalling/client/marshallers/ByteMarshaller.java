// Stand-in for the outside marshalling framework's marshaller of Byte.
package org.jboss.errai.marshalling.client.marshallers;

public class ByteMarshaller extends ScalarMarshaller<Byte> {

    public ByteMarshaller() {
        super(new Byte[0], String::valueOf, node -> (byte) node.intValue());
    }
}
