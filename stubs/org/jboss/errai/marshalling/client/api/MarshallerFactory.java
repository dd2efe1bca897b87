// Stand-in for the outside marshalling framework's API: the registry of marshallers by type name.
package org.jboss.errai.marshalling.client.api;

public interface MarshallerFactory {

    Marshaller getMarshaller(String fq, String typeName);
}
