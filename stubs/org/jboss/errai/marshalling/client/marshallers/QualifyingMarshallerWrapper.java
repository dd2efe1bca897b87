// Stand-in for the outside marshalling framework's wrapper that tags a marshaller with its class;
// every call goes to the wrapped marshaller.
package org.jboss.errai.marshalling.client.marshallers;

import org.jboss.errai.marshalling.client.api.Marshaller;
import org.jboss.errai.marshalling.client.api.MarshallingSession;
import org.jboss.errai.marshalling.client.api.json.EJValue;

public class QualifyingMarshallerWrapper<T> implements Marshaller<T> {

    private final Marshaller<T> delegate;

    public QualifyingMarshallerWrapper(Marshaller<T> delegate, Class<?> type) {
        this.delegate = delegate;
    }

    @Override
    public String marshall(T o, MarshallingSession ctx) {
        return delegate.marshall(o, ctx);
    }

    @Override
    public T demarshall(EJValue o, MarshallingSession ctx) {
        return delegate.demarshall(o, ctx);
    }

    @Override
    public T[] getEmptyArray() {
        return delegate.getEmptyArray();
    }
}
