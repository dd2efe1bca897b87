// Stand-in for the outside marshalling framework's API: the state of one encode or one decode.
package org.jboss.errai.marshalling.client.api;

public interface MarshallingSession {

    /** Whether an object was recorded under this id while decoding. */
    boolean hasObject(String id);

    /** Whether this object already has an id in this session while encoding. */
    boolean hasObject(Object o);

    /** The object recorded under this id. */
    <T> T getObject(Class<T> type, String id);

    /** The object's id in this session, a new one on first sight. */
    String getObject(Object o);

    void recordObject(String id, Object o);

    /** The type name of the elements of the collection decoded next; null for none. */
    void setAssumedElementType(String typeName);

    String getAssumedElementType();

    /** The marshaller registered under this type name, null for none. */
    Marshaller getMarshaller(String typeName);
}
