// Stand-in for the outside marshalling framework's API: turns one type into JSON text and back.
package org.jboss.errai.marshalling.client.api;

import org.jboss.errai.marshalling.client.api.json.EJValue;

public interface Marshaller<T> {

    /** The value as JSON text, "null" for null. */
    String marshall(T o, MarshallingSession ctx);

    /** The value that the JSON holds, null for JSON null or a missing value. */
    T demarshall(EJValue o, MarshallingSession ctx);

    T[] getEmptyArray();
}
